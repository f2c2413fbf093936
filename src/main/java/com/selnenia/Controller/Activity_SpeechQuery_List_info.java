/*
 * Runs a voice dialogue that finds a list record in three spoken steps: ask for a list name, pick
 * one of the matching names, then pick one of the records for that name, which opens
 * ListCodeActivity. Holding the talk button starts an iFlytek recognizer whose final text is
 * stored in receiveWords and shown as a chat bubble. The BroadListener registered in onCreate
 * reads that text and dispatches on flowInt, flowStatus and EndStatus. Each step queries a SOAP
 * service, turns its JSON into model lists, appends rows to the shared mData list behind
 * TalkAdapter, and speaks a prompt through a fresh synthesizer. The static getDrawable overloads
 * load the recording overlay background from assets.
 */
package com.selnenia.Controller;

import android.content.Context;
import android.content.Intent;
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
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.selnenia.adapter.TalkAdapter;
import com.selnenia.model.Human;
import com.selnenia.model.LikeNameModel;
import com.selnenia.model.Rdata;
import com.selnenia.model.RdataSon;
import com.selnenia.model.Robot;
import com.selnenia.model.SpeechLikeCodeModel;
import com.selnenia.model.SpeechQuery_ListCode_Rdata;
import com.selnenia.model.SpeechQuery_ListCode_RdataSon;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.ksoap2.serialization.SoapObject;

import util.BroadListener;
import util.ClipCircleView;
import util.ConfigClass;
import util.HelpUtil;
import util.HumanMessageChange;
import util.JsonParser;
import util.MyDialog;
import util.PreferencesSetService;
import util.WebServiceUtil;

public class Activity_SpeechQuery_List_info extends AppCompatActivity {
    private TextView List_NameValue,List_CodeValue;
    private Button btnBack;
    ClipCircleView circleView;
    RelativeLayout layout;
    private ListView list_content;
    /**
     * Conversation items shown by every TalkAdapter built here; entries are only appended, so the
     * chat history grows for the life of the activity.
     */
    private ArrayList<Object> mData = new ArrayList<>();
    private TalkAdapter myAdapter = null;
    /**
     * Collects partial recognizer results for one press of the talk button.
     */
    private StringBuilder receiveMessage=new StringBuilder();
    /**
     * Final converted text of the last utterance; the BroadListener reads it from this field
     * rather than receiving it as an argument.
     */
    private String receiveWords="";
    ArrayList<SpeechQuery_ListCode_RdataSon> DataSonCode=new ArrayList<>();
    ArrayList<RdataSon> DataSon=new ArrayList<>();
    /**
     * Matches from the last name and record queries; their order defines the 第N项 numbers that the
     * user speaks back.
     */
    private List<LikeNameModel> LikeNamelist=new ArrayList<>();
    private List<SpeechLikeCodeModel> LikeCodelist=new ArrayList<>();
    /**
     * Dialogue step: 1 asks for a name, 2 expects a choice among LikeNamelist, 3 expects a choice
     * among LikeCodelist.
     */
    private int flowInt=1;
    /**
     * flowStatus marks that the current step succeeded, and flowInt is advanced only when the next
     * utterance arrives; EndStatus marks that a record was opened, so the next utterance starts a
     * new round instead of being read as an answer.
     */
    private boolean flowStatus=false,EndStatus=false;
    private String UserId="";
    private String ProjectId="";
    /**
     * Defaults, replaced in onCreate by the stored voice preferences before any speech is
     * synthesized.
     */
    private String ViocePerson="xiaoyan";
    private String VioceLevel="80";
    private String VioceSpeed="80";
    private String TAG="SpeechIflytek";
    Random rand = new Random();
    /**
     * Preference store, read once in onCreate for voice name, volume and speed.
     */
    PreferencesSetService sp =new PreferencesSetService(this);
    Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj is the Float boxed by onRmsChanged.
            float db = (float) msg.obj;
            // Volumes below 1 are skipped; the check also keeps x at least 1, since
            // Random.nextInt(0) throws. For example, 5.7 gives x = 5 and a random value from 0 to
            // 4 for initPath.
            if (db >= 1) {
                int x = (int) (db / 1f);
                circleView.initPath(rand.nextInt(x));
                circleView.invalidate();
            }
            return false;
        }
    };
    /**
     * Created while the activity is constructed on the main thread, so volume messages are handled
     * there and may touch circleView.
     */
    Handler circleHandler = new Handler(callback);
    /**
     * Its getInstance() is used both to register the BroadListener and, after each final
     * recognition, to call setVar(1).
     */
    HumanMessageChange SpeechQuery_List_Info=new HumanMessageChange();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speechquery_list_info);
        // Voice settings are read only here, so preference changes take effect when the activity
        // is created again.
        ViocePerson=getVioce();
        VioceLevel=getVioceLevel();
        VioceSpeed=getVioceSpeed();
        btnBack=(Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Releases the shared synthesizer before the activity finishes.
                SpeechSynthesizer mTts = SpeechSynthesizer.getSynthesizer();
                mTts.destroy();
                finish();
            }
        });
        ImageButton btn = (ImageButton) findViewById(R.id.btn_talk);
        btn.setOnTouchListener(buttonListener);
        layout = (RelativeLayout) findViewById(R.id.bg_layout);
        circleView = (ClipCircleView) findViewById(R.id.fengview);
        // The activity needs Project_Id and User_Id extras; both are sent with every SOAP query
        // and passed on to ListCodeActivity.
        Bundle bundle = this.getIntent().getExtras();
        ProjectId = bundle.getString("Project_Id");
        UserId = bundle.getString("User_Id");
        // The shown text keeps the question mark and the spoken text drops it.
        String WelcomeInfoColor="请问你想查询的清单名称是什么？";
        String WelcomeInfo="请问你想查询的清单名称是什么";
        mData.add(new Robot(R.drawable.logonew,WelcomeInfoColor));
        list_content = (ListView) findViewById(R.id.list_content);
        myAdapter = new TalkAdapter(this, mData);
        myAdapter.notifyDataSetChanged();
        list_content.setAdapter(myAdapter);
        initSpeechSynthesizer(WelcomeInfo);
        // Runs for each final recognition. A step that succeeded left flowStatus true, so flowInt
        // moves on here before the words are matched; for example, a name query at step 1 leaves
        // flowStatus true, and the next answer is then handled as step 2.
        SpeechQuery_List_Info.getInstance().setBroadListener(new BroadListener() {
            @Override
            public void onSuccess() {
                String Words=receiveWords;
                if(flowStatus){
                    flowInt++;
                    flowStatus=false;
                }
                // After a record was opened the words are ignored and only a new-round prompt is
                // shown; flowInt is already 1 from resetState.
                if(EndStatus){
                    String WelcomeInfo="开始新的一轮查询，请问你想查询的清单名称是什么？";
                    String WelcomeInfoColor="开始新的一轮查询，请问你想查询的清单名称是什么？";
                    mData.add(new Robot(R.drawable.logonew,WelcomeInfoColor));
                    list_content = (ListView) findViewById(R.id.list_content);
                    myAdapter = new TalkAdapter(Activity_SpeechQuery_List_info.this, mData);
                    myAdapter.notifyDataSetChanged();
                    list_content.setAdapter(myAdapter);
                    initSpeechSynthesizer(WelcomeInfo);
                    EndStatus=false;
                }else if(flowInt==1){
                    List_NameValue=(TextView)findViewById(R.id.List_NameValue);
                    List_NameValue.setText(Words);
                    flowStatus=true;
                    String text="以下是您可能查找的清单名称，请问您想选择第几项？";
                    initSpeechSynthesizer(text);
                    getListCodeName(Words,text);
                }else if(flowInt==2){
                    boolean erro=true;
                    for(int i = 0 ; i<LikeNamelist.size();i++){
                        String Str0="第"+String.valueOf(i+1);
                        String Str1="第"+String.valueOf(i+1)+"项";
                        if(Words.equals(Str0)||Words.equals(Str1)){
                            flowStatus=true;
                            erro=false;
                            // List_CodeValue is filled with the chosen list name; step 3
                            // re-queries with this text when the answer does not match.
                            List_CodeValue=(TextView)findViewById(R.id.List_CodeValue);
                            List_CodeValue.setText(LikeNamelist.get(i).getList_Name());
                            String HtmlText="以下是清单名称对应的多条特征记录，请问您想选择第几项？（点击可查看详细信息）";
                            String text="以下是清单名称对应的多条特征记录，请问您想选择第几项？";
                            initSpeechSynthesizer(text);
                            getListCode(LikeNamelist.get(i).getList_Name(),HtmlText);
                        }
                    }
                    // flowStatus stays false, so the next answer is again handled at step 2
                    // against the re-queried list; if that query finds nothing, resetState returns
                    // to step 1.
                    if(erro){
                        String HtmlText="对不起，您想查询的信息不在列表中，请问您想查询的清单名称是下列信息的第几项？";
                        List_NameValue=(TextView)findViewById(R.id.List_NameValue);
                        String Str=List_NameValue.getText().toString();
                        initSpeechSynthesizer(HtmlText);
                        getListCodeName(Str,HtmlText);
                    }
                }else if(flowInt==3){
                    // With no records loaded, nothing is shown or spoken for this answer.
                    if(LikeCodelist.size()>0){
                        boolean erro=true;
                        for(int i = 0 ; i<LikeCodelist.size();i++) {
                            String Str0 = "第" + String.valueOf(i + 1);
                            String Str1 = "第" + String.valueOf(i + 1) + "项";
                            if (Words.equals(Str0) || Words.equals(Str1)) {
                                // resetState puts flowInt back to 1, and EndStatus makes the next
                                // utterance start a new round.
                                resetState();
                                erro = false;
                                EndStatus=true;
                                // Passes the project, user and chosen record code to
                                // ListCodeActivity.
                                Bundle bundle=new Bundle();
                                bundle.putString("Project_Id", ProjectId);
                                bundle.putString("User_Id", UserId);
                                bundle.putString("List_Code",LikeCodelist.get(i).getList_Code());
                                Intent intent=new Intent();
                                intent.putExtras(bundle);
                                intent.setClass(Activity_SpeechQuery_List_info.this,ListCodeActivity.class);
                                startActivity(intent);
                            }
                        }
                        // Re-lists records for the name stored in List_CodeValue at step 2,
                        // keeping the dialogue at step 3.
                        if(erro){
                            String HtmlText="对不起，您想查询的信息不在列表中，请问您想查询的信息是下列的第几项？(点击可查看详细信息)";
                            List_CodeValue=(TextView)findViewById(R.id.List_CodeValue);
                            String Str=List_CodeValue.getText().toString();
                            initSpeechSynthesizer(HtmlText);
                            getListCode(Str,HtmlText);
                        }
                    }
                }
            }
            @Override
            public void onFail(String Message) {

            }
        });
    }
    /**
     * Decodes the stream with explicit densities so BitmapFactory scales it: a TypedValue density
     * of DENSITY_DEFAULT becomes 160 dpi, DENSITY_NONE leaves inDensity at 0 and so no scaling,
     * and any other value is used as is; values already set in opts win. The target is the device
     * dpi, so a 240 dpi source on a 480 dpi screen decodes at twice its size. Nine-patch padding
     * is written into pad.
     */
    public static Bitmap getDrawable(Resources res, TypedValue value, InputStream is, Rect pad, BitmapFactory.Options opts) {
        if (opts == null)
            opts = new BitmapFactory.Options();
        if (opts.inDensity == 0 && value != null) {
            final int density = value.density;
            if (density == TypedValue.DENSITY_DEFAULT) {
                opts.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            } else if (density != TypedValue.DENSITY_NONE) {
                opts.inDensity = density;
            }
        }
        if (opts.inTargetDensity == 0 && res != null) {
            opts.inTargetDensity = res.getDisplayMetrics().densityDpi;
        }
        return BitmapFactory.decodeStream(is, pad, opts);
    }
    /**
     * Wraps the bitmap as a NinePatchDrawable with its padding when a chunk is given, otherwise as
     * a plain BitmapDrawable.
     */
    private static Drawable getDrawable(Resources res, Bitmap bmp, byte[] np, Rect pad, String srcName) {
        if (np != null) {
            return new NinePatchDrawable(res, bmp, np, pad, srcName);
        }
        return new BitmapDrawable(res, bmp);
    }
    /**
     * Returns null when the stream is null or cannot be decoded. A chunk that is missing or fails
     * NinePatch.isNinePatchChunk is dropped together with the padding, so the image is drawn as a
     * plain bitmap without nine-patch stretching.
     */
    public static Drawable getDrawable(Resources res, TypedValue value, InputStream is, String srcName, BitmapFactory.Options opts) {
        Drawable dr = null;
        if (is != null) {
            Rect pad = new Rect();
            if (opts == null)
                opts = new BitmapFactory.Options();
            Bitmap bmp = getDrawable(res, value, is, pad, opts);
            if (bmp != null) {
                byte[] np = bmp.getNinePatchChunk();
                if (np == null || !NinePatch.isNinePatchChunk(np)) {
                    np = null;
                    pad = null;
                }
                dr = getDrawable(res, bmp, np, pad, srcName);
            }
        }
        return dr;
    }
    /**
     * Loads an asset image as if it were a 240 dpi resource, so it is scaled to the screen
     * density. Above CUPCAKE the manual decode path is used, otherwise the framework's
     * createFromResourceStream. An IOException is printed and null is returned.
     */
    public static Drawable getDrawable(Context context, String srcName) {
        Drawable dr = null;
        try {
            Resources res = context.getResources();
            InputStream assestIs = context.getAssets().open(srcName);
            TypedValue value = new TypedValue();
            value.density = DisplayMetrics.DENSITY_HIGH;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.CUPCAKE) {
                dr = getDrawable(res, value, assestIs, srcName, null);
            } else {
                dr = Drawable.createFromResourceStream(res, value, assestIs, srcName);
            }
            assestIs.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dr;
    }
    /**
     * Push-to-talk: pressing shows the overlay and starts a new recognizer; releasing stops
     * listening and hides the overlay. mlat is set by the press branch, so the release branch
     * relies on an earlier press. Returning false leaves the event to other handlers of the
     * button.
     */
    private View.OnTouchListener buttonListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                layout.setVisibility(View.VISIBLE);
                layout.setBackgroundDrawable(getDrawable(Activity_SpeechQuery_List_info.this, "voice_bg.9.png"));
                circleView.init();
                initSpeechRecognizer();
            } else if (action == MotionEvent.ACTION_UP) {
                mlat.stopListening();
                layout.setBackgroundResource(0);
                layout.setVisibility(View.INVISIBLE);
            }
            return false;
        }
    };
    /**
     * Recognizer of the current press; replaced on every press.
     */
    private SpeechRecognizer mlat;
    /**
     * 初始化讯飞语音识别
     */
    private void initSpeechRecognizer() {
        // Cleared for each press so onResult builds only this utterance.
        receiveMessage=new StringBuilder();
        // Init failures are only printed; listening is started regardless.
        mlat=SpeechRecognizer.createRecognizer(Activity_SpeechQuery_List_info.this, new InitListener() {
            @Override
            public void onInit(int code) {
                if (code != ErrorCode.SUCCESS) {
                    System.out.println("初始化失败，错误码：" + code);
                }
            }
        });
        // 设置听写领域
        mlat.setParameter("domain", "iat");
        // 设置语言
        mlat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mlat.setParameter(SpeechConstant.ACCENT, "mandarin");
        mlat.setParameter("asr_ptt","0");
        // 设置语音前端点:静音超时时间
        mlat.setParameter(SpeechConstant.VAD_BOS, "10000");
        // 设置语音后端点:后端点静音检测时间
        mlat.setParameter(SpeechConstant.VAD_EOS, "10000");
        mlat.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int volume, byte[] bytes) {
                // Forwards the volume to circleHandler to animate the circle.
                onRmsChanged(volume);
            }
            @Override
            public void onBeginOfSpeech() {
            }
            @Override
            public void onEndOfSpeech() {
            }
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                  /*显示识别语音*/
                String content = recognizerResult.getResultString();
                JsonParser jsonParser = new JsonParser();
                // Each partial result is parsed to plain text and appended; only the last one
                // completes the utterance.
                String str1 = jsonParser.parseIatResult(content);
                receiveMessage.append(str1);
                if(isLast){
                    // The whole utterance is normalized with HelpUtil.WordConvert before it is
                    // shown and compared with the 第N项 labels.
                    receiveWords= HelpUtil.WordConvert(receiveMessage.toString());
                    mData.add(new Human(R.drawable.mini_avatar_shadow,receiveWords));
                    list_content = (ListView) findViewById(R.id.list_content);
                    myAdapter = new TalkAdapter(Activity_SpeechQuery_List_info.this, mData);
                    myAdapter.notifyDataSetChanged();
                    list_content.setAdapter(myAdapter);
                    // Rebuilds the adapter over the same mData and moves the selection to the
                    // newest item.
                    list_content.setSelection(myAdapter.getCount());
                    // receiveWords is assigned before this call, since the registered
                    // BroadListener reads that field.
                    SpeechQuery_List_Info.getInstance().setVar(1);
                }
            }
            @Override
            public void onError(SpeechError speechError) {
                int type=speechError.getErrorCode();
                // Only the no-speech error is reported to the user; other errors are ignored.
                switch (type) {
                    case ErrorCode.MSP_ERROR_NO_DATA:
                        showAlertDialog("你好像没有说话呦");
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
            }
        });
    }
    /**
     * Boxes the volume into a Message for the main-thread handler.
     */
    public void onRmsChanged(float rmsdB) {
        Message message = new Message();
        message.obj = rmsdB;
        circleHandler.sendMessage(message);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Releases the shared synthesizer before the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SpeechSynthesizer mTts = SpeechSynthesizer.getSynthesizer();
            mTts.destroy();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取清单名称集合
     * @param LikeName 清单名称
     * @param TipsWord 显示提示词
     */
    public void getListCodeName(String LikeName,String TipsWord){
        String ReportServiceURL= ConfigClass.ReportSOAURL;
        //命名空间
        String nameSpace=ConfigClass.NameSpaceURL;
        // Both lists are replaced, not cleared, so rows already added to mData keep their old
        // contents.
        LikeNamelist=new ArrayList<>();
        DataSon=new ArrayList<>();
        List<Map<String,String>> soaplist=new ArrayList<>();
        Map<String, String> soapparam = new HashMap<>();
        soapparam.put("Project_Id",ProjectId);
        soapparam.put("User_Id", UserId);
        soapparam.put("LikeName", LikeName);
        soaplist.add(soapparam);
        // Blocking SOAP call with one parameter map; a null result is handled like an empty one.
        SoapObject result = WebServiceUtil.getData(ReportServiceURL, nameSpace, "JsonQueryLikeListNameNew", soaplist);
        if(result!=null){
            // Property 0 holds a JSON array deserialized into LikeNameModel entries.
            String json = result.getProperty(0).toString();
            Gson gson = new Gson();
            LikeNamelist = gson.fromJson(json, new TypeToken<List<LikeNameModel>>() {}.getType());
            if(LikeNamelist.size()>0){
                // The first row carries only the prompt; the following rows are labelled 第1项, 第2项
                // and so on, the same strings step 2 accepts.
                RdataSon Databases=new RdataSon("",TipsWord);
                DataSon.add(Databases);
                for(int i = 0 ; i<LikeNamelist.size();i++){
                    String Index="第"+String.valueOf(i+1)+"项";
                    RdataSon Database=new RdataSon(Index,LikeNamelist.get(i).getList_Name());
                    DataSon.add(Database);
                }
                mData.add(new Rdata(R.drawable.logonew, DataSon));
                list_content = (ListView) findViewById(R.id.list_content);
                myAdapter = new TalkAdapter(Activity_SpeechQuery_List_info.this, mData);
                myAdapter.notifyDataSetChanged();
                list_content.setAdapter(myAdapter);
                list_content.setSelection(myAdapter.getCount());
            }
            else{
                // Nothing found: tell the user and return to step 1, which also clears the
                // flowStatus set by the caller.
                String HtmlText="现在暂无清单名称数据!";
                String text="现在暂无清单名称数据！";
                MessageReminder(HtmlText,text);
                resetState();
            }
        }
        else
        {
            String HtmlText="现在暂无清单名称数据!";
            String text="现在暂无清单名称数据！";
            MessageReminder(HtmlText,text);
            resetState();
        }
    }
    /**
     * 查询对应清单名称的对应清单编号集合
     * @param ListName
     * @param TipsWord
     */
    public void getListCode(String  ListName,String TipsWord){
        String ReportServiceURL= ConfigClass.ReportSOAURL;
        //命名空间
        String nameSpace=ConfigClass.NameSpaceURL;
        // Both lists are replaced, so earlier record rows in mData keep their own lists.
        DataSonCode=new ArrayList<>();
        LikeCodelist=new ArrayList<>();
        List<Map<String,String>> soaplist=new ArrayList<>();
        Map<String, String> soapparam = new HashMap<>();
        soapparam.put("Project_Id",ProjectId);
        soapparam.put("User_Id", UserId);
        soapparam.put("LikeName", ListName);
        soaplist.add(soapparam);
        // Looks up records for the chosen name; the name is sent under the LikeName key.
        SoapObject result = WebServiceUtil.getData(ReportServiceURL, nameSpace, "JsonSpeechQueryListCodeByName", soaplist);
        if(result!=null){
            String json = result.getProperty(0).toString();
            Gson gson = new Gson();
            LikeCodelist = gson.fromJson(json, new TypeToken<List<SpeechLikeCodeModel>>() {}.getType());
            if(LikeCodelist.size()>0){
                SpeechQuery_ListCode_RdataSon Databases=new SpeechQuery_ListCode_RdataSon("",TipsWord,"","","");
                DataSonCode.add(Databases);
                for(int i = 0 ; i<LikeCodelist.size();i++) {
                    String Index="第"+String.valueOf(i+1)+"项";
                    // Each row shows a shortened Project_Chara from HelpUtil.CutStr and also
                    // carries the code, name and full characteristic text.
                    String shortlistChara= HelpUtil.CutStr(LikeCodelist.get(i).getProject_Chara());
                    SpeechQuery_ListCode_RdataSon Database=new SpeechQuery_ListCode_RdataSon(Index,shortlistChara,LikeCodelist.get(i).getList_Code(),
                            LikeCodelist.get(i).getList_Name(),LikeCodelist.get(i).getProject_Chara());
                    DataSonCode.add(Database);
                }
                mData.add(new SpeechQuery_ListCode_Rdata(R.drawable.logonew, DataSonCode));
                list_content = (ListView) findViewById(R.id.list_content);
                myAdapter = new TalkAdapter(Activity_SpeechQuery_List_info.this, mData);
                myAdapter.notifyDataSetChanged();
                list_content.setAdapter(myAdapter);
                list_content.setSelection(myAdapter.getCount());
            }
            else{
                // As in getListCodeName, an empty or failed result is reported and the dialogue
                // returns to step 1.
                String HtmlText="现在暂无清单数据!";
                String text="现在暂无价清单数据！";
                MessageReminder(HtmlText,text);
                resetState();
            }
        }
        else
        {
            String HtmlText="现在暂无清单数据!";
            String text="现在暂无价清单数据！";
            MessageReminder(HtmlText,text);
            resetState();
        }
    }
    /**
     * 界面上信息提示
     * @param HtmlMessage
     * @param Message
     */
    public void MessageReminder(String HtmlMessage,String Message)
    {
        // The bubble shows HtmlMessage with Message as the fallback, while Message is always what
        // is spoken.
        String HtmlText=Message;
        if(HtmlMessage!=""){
            HtmlText=HtmlMessage;
        }
        mData.add(new Robot(R.drawable.logonew, HtmlText));
        list_content = (ListView) findViewById(R.id.list_content);
        myAdapter = new TalkAdapter(Activity_SpeechQuery_List_info.this, mData);
        myAdapter.notifyDataSetChanged();
        list_content.setAdapter(myAdapter);
        list_content.setSelection(myAdapter.getCount());
        initSpeechSynthesizer(Message);
    }
    private void showAlertDialog(String Content){
        // Shows MyDialog through the support FragmentManager under the tag fragment_alert.
        FragmentManager fm = getSupportFragmentManager();
        MyDialog alertDialog = MyDialog.newInstance(Content);
        alertDialog.show(fm, "fragment_alert");
    }
    /**
     * 初始化语音合成资源
     * @param speechText 需要合成为语音的字符串
     */
    public void initSpeechSynthesizer(String speechText) {
        // Creates a synthesizer on each call with no init listener, then applies the voice name,
        // speed and volume read in onCreate and the cloud engine before speaking.
        SpeechSynthesizer mTts=SpeechSynthesizer.createSynthesizer(Activity_SpeechQuery_List_info.this, null);
        mTts.setParameter(SpeechConstant.VOICE_NAME, ViocePerson);
        mTts.setParameter(SpeechConstant.SPEED, VioceSpeed);
        mTts.setParameter(SpeechConstant.VOLUME, VioceLevel);
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // Concatenation turns a null text into the string "null".
        mTts.startSpeaking("" + speechText, new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
                //回调接口，开始语音播放播放
            }
            @Override
            public void onBufferProgress(int i, int i1, int i2, String s) {
            }
            @Override
            public void onSpeakPaused() {
                //回调接口，语音暂停
            }

            @Override
            public void onSpeakResumed() {
                //回调接口，语音恢复播放
            }

            @Override
            public void onSpeakProgress(int i, int i1, int i2) {
                //回调接口，语音播放进度
            }

            @Override
            public void onCompleted(SpeechError speechError) {
                //回调接口，当语音合成结束后，执行动作
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });
    }
    public void startSpeech(View view){

    }
    /**
     * 判断字符串是否为数字
     * @param str 待判断的字符串
     */
    public static boolean IsNumber(String str) {
        // Returns true only if every character passes Character.isDigit, which also accepts
        // non-ASCII digits; an empty string gives true and null throws NullPointerException.
        boolean ok = true;
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                ok = false;
                break;
            }
        }
        return ok;
    }
    /**
     * Returns the dialogue to step 1 without touching EndStatus.
     */
    public void resetState(){
        flowInt=1;
        flowStatus=false;
    }
    /**
     * Voice name, level and speed come from PreferencesSetService as strings passed straight to
     * the synthesizer.
     */
    private String getVioce(){
        return sp.getViocePerson();
    }
    private String getVioceLevel(){
        return sp.getVioceLevel();
    }
    private String getVioceSpeed(){
        return sp.getVioceSpeed();
    }
}
