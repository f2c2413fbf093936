/*
 * Runs a push-to-talk voice menu. On load it speaks a welcome prompt. While the talk button is
 * held, it records speech through the cloud recognizer and draws a volume ring. Recognized
 * fragments build up in receiveMessage, and the last result calls setVar(1) on the shared
 * HumanMessageChange instance. The BroadListener registered on that instance in onCreate then
 * reads the text. If the text holds one of four query phrases, the matching query activity opens
 * with the user and project ids; otherwise a dialog shows and speaks a re-prompt.
 */
package com.selnenia.Controller;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.jcm001.xfapp.R;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.selnenia.adapter.TalkAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import util.BroadListener;
import util.ClipCircleView;
import util.FucUtil;
import util.HumanMessageChange;
import util.JsonParser;
import util.MyDialog;
import util.PreferencesSetService;

public class Activity_SpeechQuery extends AppCompatActivity{

    /**
     * Request code attached to each RECORD_AUDIO permission request made by
     * checkRecordAudioPermission.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    private ArrayList<Object> mData = new ArrayList<Object>();
    private ListView list_content;
    private TalkAdapter myAdapter = null;
    /**
     * Collects recognized text for one press; initSpeechRecognizer swaps in a new builder, so each
     * hold of the talk button starts from empty.
     */
    private StringBuilder receiveMessage = new StringBuilder();
    private Button btnBack;
    private String UserId="",ProjectId="";
    /**
     * Defaults for synthesis voice, volume and speed; onCreate replaces all three with stored
     * preferences before the welcome prompt is spoken.
     */
    private String ViocePerson="xiaoyan",VioceLevel="80",VioceSpeed="80";

    //语音识别流程状态
    private boolean flowStatus = false;

    /**
     * Recognizer for the current press; a new one is created on each ACTION_DOWN and stopped on
     * ACTION_UP.
     */
    private SpeechRecognizer mlat;

    //日志标签
    private String TAG = "SpeechIflytek";


    //输出等级调节
    ClipCircleView circleView;
    Random rand = new Random();
    RelativeLayout layout;

    // 音量变化处理
    Handler.Callback callback =new Handler.Callback(){
        @Override
        public boolean handleMessage(Message msg) {
            // The message object is the boxed float volume sent by onRmsChanged; the cast unboxes
            // it.
            float offset =(float) msg.obj;
            float h = 1;
            //  offset用于响应语音强度
            if (offset >= h) {
                // Draws a random ring level below offset/h; for example offset 7 gives nextInt(7),
                // a level from 0 to 6. Volumes under 1 skip this branch, which also keeps the
                // nextInt bound positive.
                circleView.initPath(rand.nextInt((int) (offset / h)));
                circleView.invalidate();//通知view重新绘制。
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    };

    /**
     * Built on the main thread during field initialization, so messages from the recognizer's
     * volume callback are handled on the main thread, where the view may be redrawn.
     */
    Handler circleHandler=new Handler(callback);

    //人机交换语音播放完毕事件
    HumanMessageChange SpeechQueryHM=new HumanMessageChange();
    /**
     * Sets up views, reads voice settings and the ids, speaks the welcome prompt, then registers
     * the routing listener, which runs later, only after a recognition has finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speechquery);

        // Voice settings are read once per creation, so preference changes apply the next time
        // this screen opens.
        ViocePerson=this.getVioce();
        VioceLevel=this.getVioceLevel();
        VioceSpeed=this.getVioceSpeed();
        //回退按钮点击触发函数
        btnBack=(Button)findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Destroys the shared synthesizer so any prompt still playing stops before the
                // screen closes.
                SpeechSynthesizer mTts = SpeechSynthesizer.getSynthesizer();
                mTts.destroy();
                finish();
            }
        });

        ImageButton btn=(ImageButton)findViewById(R.id.btn_talk);
        // A touch listener rather than a click listener: ACTION_DOWN starts recognition and
        // ACTION_UP stops it, which gives push-to-talk.
        btn.setOnTouchListener(buttonListener);

        //输出等级图片
        layout = (RelativeLayout) findViewById(R.id.bg_layout);
        //音量变化圈
        circleView = (ClipCircleView) findViewById(R.id.fengview);

        // The launching intent must carry extras holding ProjectId and UserId; getExtras returns
        // null when there are none, and the next line would then throw.
        Bundle bundle = getIntent().getExtras();
        ProjectId=bundle.getString("ProjectId");
        UserId=bundle.getString("UserId");

        //页面加载完毕,默认讲话,方便用户识别
        String WelcomeInfo="欢迎您使用Acme语音查询功能,请您点击说话按钮,分别进行单价信息,总价信息,清单信息,版本对比的相关查询！";
        //进行语音合成.
        initSpeechSynthesizer(WelcomeInfo);

        //语音识别结束之后,根据识别结果进行处理
        SpeechQueryHM.getInstance().setBroadListener(new BroadListener() {
            @Override
            public void onSuccess() {
                // Text collected by the recognizer callbacks for the most recent press.
                String Words=Activity_SpeechQuery.this.receiveMessage.toString();
                if(flowStatus) {
                    flowStatus  = false;
                }
                // Any of the four phrases ends the flow before navigation. Matching is by
                // substring, so extra words around a phrase still match.
                if ( Words.contains("总价信息") || Words.contains("清单信息") || Words.contains("单价信息")||Words.contains("版本对比") ) {
                    resetState();
                }
                // Tested in this order, so an utterance naming several options opens only the
                // first match: total price, then list, then unit price, then comparison.
                if(Words.contains("总价信息")){
                    // Targets receive the keys User_Id and Project_Id, spelled differently from
                    // the ProjectId and UserId keys this screen reads.
                    Bundle bundle=new Bundle();
                    bundle.putString("User_Id",UserId);
                    bundle.putString("Project_Id",ProjectId);
                    Intent intent=new Intent();
                    intent.setClass(Activity_SpeechQuery.this, Activity_SpeechQuery_TotalPrice_info.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else if(Words.contains("清单信息")) {
                    Bundle bundle=new Bundle();
                    bundle.putString("User_Id",UserId);
                    bundle.putString("Project_Id",ProjectId);
                    Intent intent=new Intent();
                    intent.setClass(Activity_SpeechQuery.this, Activity_SpeechQuery_List_info.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else if(Words.contains("单价信息")){
                    Bundle bundle=new Bundle();
                    bundle.putString("User_Id",UserId);
                    bundle.putString("Project_Id",ProjectId);
                    Intent intent=new Intent();
                    intent.setClass(Activity_SpeechQuery.this, Activity_SpeechQuery_PriceInfo.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else if(Words.contains("版本对比")){
                    Bundle bundle=new Bundle();
                    bundle.putString("User_Id",UserId);
                    bundle.putString("Project_Id",ProjectId);
                    Intent intent=new Intent();
                    intent.setClass(Activity_SpeechQuery.this, Activity_SpeechQuery_Compare_Info.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else{
                    //再说一遍你的问题！
                    String htmlText="我不能理解你说的<font color=\"#FF0000\">"+receiveMessage.toString()+"</font>，请问你想查的是<font color=\"#FF0000\">总价信息</font>，<font color=\"#FF0000\">清单信息</font>，<font color=\"#FF0000\">单价信息</font>还是<font color=\"#FF0000\">版本对比</font>？";
                    // Plain-text form of the re-prompt; MessageReminder both shows and speaks this
                    // text.
                    String text="我不能理解你说的"+receiveMessage.toString()+"，请问你想查的是总价信息,清单信息,单价信息还是版本对比？";
                    MessageReminder(htmlText,text);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    //授权处理
    public boolean checkRecordAudioPermission() {
        // Returns true only when RECORD_AUDIO is already granted; otherwise it asks for the
        // permission and returns false at once, because the user's answer arrives later and
        // asynchronously.
        String permissionRECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
        boolean hasPermission = false;
            /*
             * 第 1 步: 检查是否有相应的权限
             */
        int recordAudioPermission = ContextCompat.checkSelfPermission(
                this, permissionRECORD_AUDIO);
        if (recordAudioPermission == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        } else {
            // 没有权限，向用户请求权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permissionRECORD_AUDIO)) {

                // 需要解释为何需要该权限，再次请求授权
                ActivityCompat.requestPermissions(
                        this,
                        new String[] { Manifest.permission.RECORD_AUDIO },
                        REQUEST_CODE_ASK_PERMISSIONS);
            } else {

                // 不需要解释为何需要该权限，直接请求授权
                ActivityCompat
                        .requestPermissions(
                                this,
                                new String[] { Manifest.permission.RECORD_AUDIO },
                                REQUEST_CODE_ASK_PERMISSIONS);
            }
        }
        return hasPermission;
    }

    //从assets读取图片,支持.9图
    public static Drawable getDrawable(Context context, String drawableName) {
        // Opens the named asset and decodes it as high-density, keeping nine-patch stretch data
        // when present; on an IOException the trace is printed and null is returned.
        Drawable drawable = null;
        try {
            Resources res = context.getResources();
            AssetManager assets = context.getAssets();
            InputStream is = assets.open(drawableName);
            TypedValue typedValue = new TypedValue();
            // Marks the asset as high density, so decoding scales it from 240 dpi to the screen's
            // density.
            typedValue.density = DisplayMetrics.DENSITY_HIGH;
            // On any SDK above CUPCAKE the nine-patch-aware helpers below are used; otherwise the
            // framework's resource-stream decoder is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.CUPCAKE) {
                drawable = getDrawable(res, typedValue, is, drawableName, null);
            } else {
                drawable = Drawable.createFromResourceStream(res, typedValue,
                        is, drawableName);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }
    /**
     * Decodes with density scaling the way resource loading does: the source density comes from
     * value and the target from the display, so a 240 dpi source on a 320 dpi screen is scaled by
     * 320/240. pad receives any nine-patch padding.
     */
    public static Bitmap getDrawable(Resources res, TypedValue value,
                                     InputStream is, Rect pad, BitmapFactory.Options opts) {
        // Pseudo-  decoding where we force the target density to be the same
        // as the source density.
        if (opts == null) opts = new BitmapFactory.Options();
        // Fills only densities the caller left unset; DENSITY_DEFAULT maps to the 160 dpi
        // baseline, and DENSITY_NONE leaves inDensity at 0 so no source scaling is set.
        if (opts.inDensity == 0 && value != null) {
            final int density = value.density;
            if (density == TypedValue.DENSITY_DEFAULT) {
                opts.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            } else if (density != TypedValue.DENSITY_NONE) {
                opts.inDensity = density;
            }
        }
        // Target density comes from the current display only when res is given and the caller set
        // none.
        if (opts.inTargetDensity == 0 && res != null) {
            opts.inTargetDensity = res.getDisplayMetrics().densityDpi;
        }
        return BitmapFactory.decodeStream(is, pad, opts);
    }
    /**
     * Wraps the decoded bitmap as a NinePatchDrawable when it carries a valid nine-patch chunk,
     * else as a BitmapDrawable; returns null for a null stream or an image that fails to decode.
     */
    public static Drawable getDrawable(Resources res, TypedValue value,
                                       InputStream is, String srcName, BitmapFactory.Options opts) {
        Drawable drawable = null;
        if (is != null) {
            Rect pad = new Rect();
            Bitmap bm = getDrawable(res, value, is, pad,
                    opts == null ? new BitmapFactory.Options() : opts);
            if (bm != null) {
                byte[] np=bm.getNinePatchChunk();
                // Clearing pad along with the chunk makes the last helper build a plain
                // BitmapDrawable.
                if (np == null || !NinePatch.isNinePatchChunk(np)) {
                    np = null;
                    pad = null;
                }
                drawable = getDrawable(res, bm, np, pad, srcName);
            }
        }
        return drawable;
    }
    private static Drawable getDrawable(Resources res, Bitmap bitmap, byte[] np,
                                        Rect pad, String srcName) {
        // A non-null chunk selects the stretchable nine-patch form, which the overlay background
        // needs to resize around its content.
        return np != null ? new NinePatchDrawable(res, bitmap, np, pad,
                srcName)
                : new BitmapDrawable(res, bitmap);
    }

    //监听点击事件 & 按压事件
    private View.OnTouchListener buttonListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            switch(action){
                //按下即开始说话
                case MotionEvent.ACTION_DOWN:
                    // Asks for RECORD_AUDIO if it is not yet granted; the overlay and recognizer
                    // are set up in this same touch event.
                    checkRecordAudioPermission();
                    layout.setVisibility(View.VISIBLE);
                    // The background is decoded from assets again on each press.
                    layout.setBackgroundDrawable(getDrawable(Activity_SpeechQuery.this, "voice_bg.9.png"));
                    circleView.init();
                    // Creates a fresh recognizer for this press, which starts listening at once.
                    Activity_SpeechQuery.this.initSpeechRecognizer();
                    break;
                case MotionEvent.ACTION_UP:
                    //松开之后停止语音识别
                    mlat.stopListening();
                    // Clearing the background and hiding the overlay undoes the ACTION_DOWN setup.
                    layout.setBackgroundResource(0);
                    layout.setVisibility(View.INVISIBLE);

                    break;
            }
            // Returning false leaves the touch event unconsumed.
            return false;
        }
    };

    //词典更新监听
    private LexiconListener mLexiconListener = new LexiconListener() {
    @Override
    public void onLexiconUpdated(String lexiconId, SpeechError error) {
    }
    };


    //说话识别
    private void initSpeechRecognizer(){
        // A new builder for each press, so text from an earlier utterance never mixes with this
        // one.
        receiveMessage = new StringBuilder();
        // The InitListener only logs and prints a failing code; parameter setup and listening
        // continue regardless.
        mlat = SpeechRecognizer.createRecognizer(Activity_SpeechQuery.this, new InitListener() {
            public void onInit(int code) {
                Log.d(TAG, "SpeechRecognizer init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    System.out.println("初始化失败，错误码："+code);
                }
            }
        });
        mlat.setParameter(SpeechConstant.DOMAIN, "iat");
        mlat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mlat.setParameter(SpeechConstant.ACCENT, "mandarin");
        mlat.setParameter("asr_ptt", "0");
        mlat.setParameter("vad_bos","10000");
        mlat.setParameter("vad_eos","10000");



        // Reads the userwords asset as UTF-8 and uploads it under the name userword through
        // updateLexicon each time; mLexiconListener receives the outcome.
        String contents = FucUtil.readFile(Activity_SpeechQuery.this, "userwords", "utf-8");
        mlat.setParameter(SpeechConstant. ENGINE_TYPE, "cloud");
        // 设置文本编码格式
        mlat.setParameter(SpeechConstant.TEXT_ENCODING,"utf-8");
        int ret = mlat.updateLexicon("userword", contents, mLexiconListener);
        if(ret != ErrorCode.SUCCESS){

        }

        /**
         * startListening(RecognizerListener)
         * 开始倾听
         * 参数: 语音识别回调类,用于接收返回的语音信息
         */
        mlat.startListening(new RecognizerListener() {
                @Override
                public void onVolumeChanged(int i, byte[] bytes) {
                    // Passes the volume level to the ring through onRmsChanged and circleHandler.
                    onRmsChanged(i);
                }

                @Override
                public void onBeginOfSpeech() {

                }

                @Override
                public void onEndOfSpeech() {

                }

                /**
                 * 识别结果回调
                 */
                @Override
                public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                    String content = recognizerResult.getResultString();

                    String text = JsonParser.parseIatResult(content);
                    // Results can arrive over several callbacks; appending them builds the full
                    // utterance.
                    receiveMessage.append(text);

                    if (isLast) {
                        // Only the last result signals completion, so the routing listener sees
                        // the whole utterance.
                        SpeechQueryHM.getInstance().setVar(1);
                    }
                }

                @Override
                public void onError(SpeechError speechError) {
                    int type = speechError.getErrorCode();

                    // Code 10118 shows a dialog saying nothing was heard, 20006 runs the
                    // permission check again, and any other code is ignored; on every error path
                    // setVar is not called, so no routing happens.
                    switch (type)
                    {
                        case 10118:
                            showAlertDialog("你好像没有说话呦");
                            break;
                        case 20006:
                            //录音出错,重新检查录音权限
                            checkRecordAudioPermission();
                            break;
                    }
                }

                /**
                 * 扩展事件回调，一般不关注
                 */
                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {

                }
            }
        );



    }

    /**
     * 根据语音强度更新音量圈
     * @param rmsdB
     */
    public void onRmsChanged(float rmsdB) {
        //发送音量等级
        Message msg =new Message();
        // The float is autoboxed here; handleMessage casts it back.
        msg.obj = rmsdB;//语音强度
        circleHandler.sendMessage(msg);

    }


    //提示并播报消息
    public void MessageReminder(final String HtmlMessage,final String Message){
        // Shows and speaks the same plain text; only the Message argument is used.
        this.showAlertDialog(Message);
        this.initSpeechSynthesizer(Message);
    }

    //dialog显示自动回复
    private void showAlertDialog(String Content){
        FragmentManager fm=getSupportFragmentManager();
        MyDialog alerDialog=MyDialog.newInstance(Content);
        alerDialog.show(fm, "fragment_alert");
    }

    /**
     * 语音播报代码停止播报
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 回退
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Stops any prompt by destroying the synthesizer before the default back handling
            // closes the activity.
            SpeechSynthesizer mTts = SpeechSynthesizer.getSynthesizer();
            mTts.destroy();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 语音合成代码
     *
     * @param speechText
     */
    public void initSpeechSynthesizer(String speechText) {
        // 这里先做初始化
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(this, null);

        //设置发音人
        mTts.setParameter(SpeechConstant.VOICE_NAME, ViocePerson);
        //设置说话语速
        mTts.setParameter(SpeechConstant.SPEED, VioceSpeed);
        //设置说话音量
        mTts.setParameter(SpeechConstant.VOLUME, VioceLevel);
        //设置云端模式
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);

        // Each callback is empty, so speech plays without changing screen state and nothing runs
        // when it completes.
        SynthesizerListener listener = new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
                //开始播报
            }

            @Override
            public void onBufferProgress(int i, int i1, int i2, String s) {
                //缓冲进度回调
            }

            @Override
            public void onSpeakPaused() {
                //暂停播放
            }

            @Override
            public void onSpeakResumed() {
                //继续播放
            }

            @Override
            public void onSpeakProgress(int i, int i1, int i2) {
                //播放进度
            }

            @Override
            public void onCompleted(SpeechError speechError) {
                //播放结束
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
                //扩展用
            }
        };

        //设置合成文字和回调监听类
        //startSpeaking 开始讲话
        //参数一:需要播报的语句
        //参数二:上面创建的一个listener类
        mTts.startSpeaking(""+speechText, listener);
    }

    /**
     * 开始语音识别
     * @param view
     */
    public void startSpeech(View view) {

    }

    //判断是否是数字
    public static boolean IsNumber(String str) {
        // Returns false at the first non-digit. An empty string returns true because the loop
        // never runs. Character.isDigit also accepts other Unicode digits, such as full-width
        // ones, and not only 0 to 9.
        for (int i = 0; i < str.length(); i++) {
            if(Character.isDigit(str.charAt(i))){
            }else{
                return false;
            }
        }
        return true;
    }

    //重置为初态
    public void resetState(){
        flowStatus  = false;
    }

    //获取发音人
    private String getVioce(){
        // Each getter builds a new PreferencesSetService over this context and returns one stored
        // voice setting.
        PreferencesSetService sp=new PreferencesSetService(this);
        return sp.getViocePerson();
    }

    //获取发音等级
    private String getVioceLevel(){
        PreferencesSetService sp=new PreferencesSetService(this);
        return sp.getVioceLevel();
    }

    //获取发音速度
    private String getVioceSpeed() {
        PreferencesSetService sp=new PreferencesSetService(this);
        return sp.getVioceSpeed();
    }
}
