/*
 * Runs a spoken two-step query: it asks which of three price types (招标价, 中标价, 合同价) to look up,
 * fetches that type's versions from a SOAP service, and lets the user pick one by saying its
 * ordinal. It then opens Activity_Result_QueryPriceType with the project, type and version.
 * Holding the talk button records speech, and the final text is kept in receiveWords and shown as
 * a Human bubble. setVar(1) is then called on the HumanMessageChange instance whose BroadListener
 * advances the dialog. Every prompt is appended to mData, redrawn through a fresh TalkAdapter and
 * spoken by a newly created synthesizer.
 */
package com.selnenia.Controller;

import android.content.Context;
import android.content.Intent;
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
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.jcm001.xfapp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.selnenia.model.PriceVersionModel;
import com.selnenia.model.Rdata;
import com.selnenia.model.RdataSon;
import com.selnenia.model.Robot;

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

public class Activity_SpeechQuery_PriceInfo extends AppCompatActivity {
    /**
     * Chat history of Robot, Human and Rdata entries; it only grows while the activity lives, and
     * each update wraps the whole list in a new TalkAdapter.
     */
    private ArrayList<Object> mData = new ArrayList<Object>();
    private ListView list_content;
    private TalkAdapter myAdapter = null;
    private Button btnBack;
    /**
     * Collects the partial recognition results of one button press; initSpeechRecognizer replaces
     * it on every press.
     */
    private StringBuilder receiveMessage = new StringBuilder();
    /**
     * Text of the last finished utterance after HelpUtil.WordConvert; the BroadListener reads it
     * as the user's answer.
     */
    private String receiveWords = "";
    /**
     * Rows of the version-list bubble, rebuilt from scratch by each getPriceList call.
     */
    ArrayList<RdataSon> DataSon = new ArrayList<RdataSon>();
    /**
     * Versions of the type currently asked about; entry i is the one the user selects by saying
     * "第(i+1)" or "第(i+1)项".
     */
    private List<PriceVersionModel> Versionlist = new ArrayList<PriceVersionModel>(); // 定义一个用来接数据的list
    PreferencesSetService sp = new PreferencesSetService(this);
    private String UserId = "";
    private String ProjectId = "";
    /**
     * Set by getPriceList before its request, even when the request returns nothing, and passed on
     * to the result screen.
     */
    private String strPriceType = "";
    /**
     * These three defaults hold only until onCreate loads the stored preferences.
     */
    private String ViocePerson = "xiaoyan";
    private String VioceLevel = "80";
    private String VioceSpeed = "80";
    /**
     * Dialog step: 1 asks for the price type, 2 asks for the version.
     */
    private int flowInt = 1;
    /**
     * Set once a type is understood, so the next answer first moves flowInt from 1 to 2 and clears
     * this flag; a wrong version answer leaves the step at 2.
     */
    private boolean flowStatus = false;
    /**
     * When true, any answer restarts the query by asking for the type again.
     */
    private boolean EndStatus = false;
    /**
     * 1, 2 or 3 for the understood type, in the order of the three prompts below; 0 until a type
     * is chosen. It picks which list is re-fetched after a wrong version answer.
     */
    private int ErroVersionStatus = 0;
    private SpeechRecognizer mlat; // 语音识别对象
    private String TAG = "SpeechIflytek";
    ClipCircleView circleView;//自定义风
    RelativeLayout layout;//布局
    Random rand=new Random();
    /**
     * Turns a volume value into a random figure for the circle view, e.g. volume 7.6 gives value 7
     * and a random 0..6. Volumes below 1 are skipped, which also keeps nextInt from receiving 0,
     * since nextInt(0) throws.
     */
    Handler.Callback callback= new Handler.Callback(){
        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj carries the Float boxed by onRmsChanged and is unboxed here.
            float volume=(float)msg.obj;
            if(volume>=1){
                int value=(int)(volume/1);
                circleView.initPath(rand.nextInt(value));
                circleView.invalidate();
            }
            return false;
        }
    };
    /**
     * Created during field initialisation, so its messages are handled on the thread that built
     * the activity.
     */
    Handler circleHandler = new Handler(callback);
    HumanMessageChange SpeechQuery_PriceInfo = new HumanMessageChange();


@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speechquery_priceinfo);
        // Voice settings must be loaded before the first prompt below is spoken.
        ViocePerson = getVioce();
        VioceLevel = getVioceLevel();
        VioceSpeed = getVioceSpeed();
        btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() { // 返回事件
            @Override
            public void onClick(View v) {
                // 点击返回之前要先关闭语音合成
                SpeechSynthesizer.getSynthesizer().destroy();
                finish();
            }
        });

        ImageButton btn = (ImageButton) findViewById(R.id.btn_talk);
        btn.setOnTouchListener(buttonListener);
        layout = (RelativeLayout) findViewById(R.id.bg_layout);
        circleView=(ClipCircleView)findViewById(R.id.fengview);
        // The launching intent must carry extras with Project_Id and User_Id; without extras,
        // bundle is null here.
        Bundle bundle = getIntent().getExtras();
        ProjectId = bundle.getString("Project_Id");
        UserId = bundle.getString("User_Id");
    final String WelcomeInfo = "请问您想要查询的单价类型是招标价、中标价还是合同价？";
        initSpeechSynthesizer(WelcomeInfo); //语音合成
        MessageReminder(WelcomeInfo, WelcomeInfo);

        // Handles each finished answer held in receiveWords according to flowInt and EndStatus.
        this.SpeechQuery_PriceInfo.getInstance().setBroadListener(new BroadListener(){
        @Override
        public void onSuccess() {
        final String Words = receiveWords; // 已经上传的问题
        if (flowStatus == true) {
        flowInt = flowInt + 1;
        flowStatus = false;
        }
        // 如果是第二轮询问了
        if (EndStatus) {
        final String WelcomeInfo = "开始新的一轮查询,请问您想要查询的单价类型是招标价、中标价还是合同价？";
        initSpeechSynthesizer(WelcomeInfo);
        MessageReminder(WelcomeInfo, WelcomeInfo);
        }
        // 如果还是第一轮询问
        else {
        if (flowInt == 1) {
        // Matching is by substring, and when several types appear, 招标价 wins over 中标价, which wins
        // over 合同价.
        if (Words.contains("招标价") || Words.contains("中标价") || Words.contains("合同价")) {
        if (Words.contains("招标价")) {
        flowStatus = true;
        ErroVersionStatus = 1;
final String text11 = "请问您想要查询的招标价的版本是下列的第几项?";
        // 先询问然后在把版本列表输出来
        initSpeechSynthesizer(text11);
        getPriceList("招标价", text11);
        } else if (Words.contains("中标价")) {
        flowStatus = true;
        ErroVersionStatus = 2;
final String text11 = "请问您想要查询的中标价的版本是下列的第几项?";
        initSpeechSynthesizer(text11);
        getPriceList("中标价", text11);
        } else {
        flowStatus = true;
        ErroVersionStatus = 3;
final String text11 = "请问您想要查询的合同价的版本是下列的第几项?";
        initSpeechSynthesizer(text11);
        getPriceList("合同价", text11);
        }
        } else {
final String WelcomeInfo = "您说的话我没有听明白，请问您想要查询的单价类型是招标价、中标价还是合同价？";
        initSpeechSynthesizer(WelcomeInfo);
        MessageReminder(WelcomeInfo, WelcomeInfo);
        }
        } else if (flowInt == 2) {

        // A version answer must equal "第N" or "第N项" exactly, with N in Arabic digits. With three
        // versions, "第2项" matches i = 1, while "第4" matches nothing and sets off the re-ask below.
        Boolean erro = true;
        for (int i = 0; i < Versionlist.size(); i++) {
        String key0 = "第" + String.valueOf(i + 1);
        String key1 = "第" + String.valueOf(i + 1) + "项";
        if (Words.equals(key0) || Words.equals(key1)) {
        // Returns the flow to step 1 before the result screen opens, so a returning user is asked
        // for the type again.
        resetState();
        erro = false;
        // The type being asked about goes as strPriceType and the chosen entry's Price_Version as
        // strPriceVersion.
        String strPriceVersion = Versionlist.get(i).getPrice_Version();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("strProjectId", ProjectId);
        bundle.putString("strPriceType", strPriceType);
        bundle.putString("strPriceVersion", strPriceVersion);
        intent.putExtras(bundle);
        intent.setClass(Activity_SpeechQuery_PriceInfo.this, Activity_Result_QueryPriceType.class);
        startActivity(intent);
        }
        }

        // On a miss, the same type's list is fetched and shown again with an apology prompt, and
        // flowInt stays at 2.
        if (erro == true) {
        if (ErroVersionStatus == 1) {
final String text11 = "对不起，您想查询的信息不在列表中，请问您想要查询的招标价的版本是下列的第几项?";
        initSpeechSynthesizer(text11);
        getPriceList("招标价", text11);
        } else if (ErroVersionStatus == 2) {
final String text11 = "对不起，您想查询的信息不在列表中，请问您想要查询的中标价的版本是下列的第几项?";
        initSpeechSynthesizer(text11);
        getPriceList("中标价", text11);
        } else if (ErroVersionStatus == 3) {
final String text11 = "对不起，您想查询的信息不在列表中，请问您想要查询的合同价的版本是下列的第几项?";
        initSpeechSynthesizer(text11);
        getPriceList("合同价", text11);
        }
        }
        }
        }
        }

@Override
public void onFail(String msg) {

        }
        });
        }

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The synthesizer is destroyed before the default back handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        // 点击返回之前要先关闭语音合成
        SpeechSynthesizer.getSynthesizer().destroy();
        }
        return super.onKeyDown(keyCode, event);
        }

//获得drawable
private static Drawable getDrawable(Resources res, Bitmap bitmap, byte[] data,
        Rect frame, String srcName) {

        // A non-null chunk means the bitmap is a nine-patch and gets a stretchable drawable;
        // otherwise a plain BitmapDrawable is returned.
        if (data != null) {
        return new NinePatchDrawable(res, bitmap, data, frame, srcName);
        }
        return new BitmapDrawable(res, bitmap);

        }

/**
 * Fills in missing density options so BitmapFactory scales the decode. For example, a source
 * marked 240 dpi on a 480 dpi screen is decoded at twice its size.
 */
public static Bitmap getDrawable(Resources res, TypedValue value,
        InputStream is, Rect pad, BitmapFactory.Options opts) {
        if (opts == null) {
        opts = new BitmapFactory.Options();
        }

        // DENSITY_DEFAULT maps to DisplayMetrics.DENSITY_DEFAULT (160), and DENSITY_NONE leaves
        // inDensity at 0, which means no scaling; values the caller already set are kept.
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
 * Returns null for a null stream or a failed decode. The padding rectangle is filled by the decode
 * and kept only for valid nine-patch chunks.
 */
public static Drawable getDrawable(Resources res, TypedValue value,
        InputStream is, String srcName, BitmapFactory.Options opts) {
        Drawable dr = null;
        if (is == null) {
        return null;
        }

final Rect pad = new Rect();
final Bitmap bm = getDrawable(res, value, is, pad,
        opts == null ? new BitmapFactory.Options() : opts);
        if (bm != null) {
        byte[] np = bm.getNinePatchChunk();
        // For anything that is not a valid nine-patch, the chunk and padding are dropped so a
        // plain bitmap drawable is built.
        if (np == null || !NinePatch.isNinePatchChunk(np)) {
        np = null;
        pad.set(0, 0, 0, 0);
        }
        dr = getDrawable(res, bm, np, pad, srcName);
        }

        return dr;

        }

/**
 * Loads an image from the app's assets, treating it as high-density (240 dpi), and returns null if
 * the asset cannot be opened.
 */
public static Drawable getDrawable(Context context, String srcName) {
final InputStream is;
final AssetManager ats;
        Drawable dr = null;
        try {
final Resources res = context.getResources();
        ats = context.getAssets();
        is = ats.open(srcName);
final TypedValue value = new TypedValue();
        value.density = DisplayMetrics.DENSITY_HIGH;
        // Above CUPCAKE the local decoding path is used; otherwise the framework's
        // createFromResourceStream builds the drawable.
        dr = Build.VERSION.SDK_INT > Build.VERSION_CODES.CUPCAKE ? getDrawable(res, value, is,
        srcName, null) : Drawable.createFromResourceStream(res,
        value, is, srcName);

        is.close();
        } catch (IOException e) {
        e.printStackTrace();
        }
        return dr;
        }

/**
 * Creates a new recognizer on every button press and starts listening at once; results and volume
 * arrive through the listener below.
 */
private void initSpeechRecognizer() {
        receiveMessage = new StringBuilder();
        mlat = SpeechRecognizer.createRecognizer(Activity_SpeechQuery_PriceInfo.this, new InitListener() {
@Override
public void onInit(int code) {
        Log.d(TAG, "SpeechRecognizer init() code = " + code);
        if (code != 0) {
        System.out.println("初始化失败，错误码：" + code);
        }
        }
        });
        mlat.setParameter("domain", "iat");
        mlat.setParameter("language", "zh_cn");// 设置中文
        mlat.setParameter("accent", "mandarin");
        mlat.setParameter("asr_ptt", "0"); // 标点符号不要
        // Both of these values are 10000.
        mlat.setParameter("vad_bos", "10000");
        mlat.setParameter("vad_eos", "10000");

        mlat.startListening(new RecognizerListener() {
@Override
public void onVolumeChanged(int volume, byte[] bytes) {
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
        // Partial results are appended until isLast, so one press yields one combined answer.
        String content = recognizerResult.getResultString();
        JsonParser jp = new JsonParser();
final String str = jp.parseIatResult(content);
        receiveMessage.append(str);
        if (isLast) {
        receiveWords = HelpUtil.WordConvert(receiveMessage.toString());
        mData.add(new Human(R.drawable.mini_avatar_shadow, receiveWords));
        list_content = (ListView) findViewById(R.id.list_content);
        myAdapter = new TalkAdapter(Activity_SpeechQuery_PriceInfo.this, mData);
        myAdapter.notifyDataSetChanged();
        list_content.setAdapter(myAdapter);
        // Sizes the list to its full content height before scrolling to the newest entry.
        setListViewHeight(list_content);
        list_content.setSelection(myAdapter.getCount());
        // Signals that receiveWords holds a new answer; the listener set in onCreate works on it.
        SpeechQuery_PriceInfo.getInstance().setVar(1);
        }

        }

@Override
public void onError(SpeechError speechError) {
        int iErrorCode = speechError.getErrorCode();
        switch (iErrorCode) {
        // Only this error code shows a dialog; other errors are ignored.
        case 10118:
        showAlertDialog("你好像没有说话呦");
        break;
        }
        }

@Override
public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
        });

        }

//声音更改
public void onRmsChanged(float rmsdB) {
        // Passes the volume through circleHandler, so the circle view is updated on that handler's
        // thread.
        Message msg = new Message();
        msg.obj = rmsdB;
        circleHandler.sendMessage(msg);
        }

// 获取版本号的信息
public void getPriceList(String PriceType, String TipsWord) {
final String serviceURL = ConfigClass.PriceSOAURL;
final String nameSpace = ConfigClass.NameSpaceURL;
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
final Map<String, String> map = new HashMap<String, String>();
        DataSon = new ArrayList<RdataSon>();
        strPriceType = PriceType;
        map.put("strProjectId", ProjectId);
        map.put("strPriceType", PriceType);
        list.add(map);
// Calls JsongetDataPriceVersion with a single parameter map holding strProjectId and strPriceType.
final SoapObject data = WebServiceUtil.getData(serviceURL, nameSpace,
        "JsongetDataPriceVersion", list);
        if (data != null) {

// The first property of the reply is read as a JSON array of PriceVersionModel.
final String detail = data.getProperty(0).toString();
final Gson g = new Gson();
        Versionlist = g.fromJson(detail,
        new TypeToken<List<PriceVersionModel>>() {
        }.getType());

// Rows read, for instance with versions 1 and 2 of 招标价: ("", prompt), ("第1项", "招标价第1版"), ("第2项",
// "招标价第2版").
final RdataSon Databases = new RdataSon("", TipsWord); // 先输出提示语再输出版本信息
        DataSon.add(Databases);
        for (int i = 0; i < Versionlist.size(); i++) {
final String Index = "第" + String.valueOf(i + 1) + "项";

final String TypeStr = PriceType + "第"
        + String.valueOf(Versionlist.get(i).getPrice_Version())
        + "版";
final RdataSon Database = new RdataSon(Index, TypeStr);
        DataSon.add(Database);
        }
        mData.add(new Rdata(R.drawable.logonew, DataSon));
        list_content = (ListView) findViewById(R.id.list_content);
        myAdapter = new TalkAdapter(this, mData);
        myAdapter.notifyDataSetChanged();
        list_content.setAdapter(myAdapter);
        list_content.setSelection(myAdapter.getCount());

        } else {
// When no data comes back, Versionlist keeps whatever the previous request loaded.
final String htmlText = "现在暂无价格类型数据!";
final String text11 = "现在暂无价格类型数据！";
        MessageReminder(htmlText, text11);

        }
        }

//发送消息提醒
public void MessageReminder(String HtmlMessage, String Message) {
        // 消息显示
final String info = "".equals(HtmlMessage) ? Message
        : HtmlMessage;
        mData.add(new Robot(R.drawable.logonew, info));
        list_content = (ListView) findViewById(R.id.list_content);
        myAdapter = new TalkAdapter(this, mData);
        myAdapter.notifyDataSetChanged();
        list_content.setAdapter(myAdapter);
        list_content.setSelection(myAdapter.getCount());
        // 对话框消息提醒
        initSpeechSynthesizer(Message); // 语音合成
        }

private void showAlertDialog(String Content) {
final FragmentManager fm = getSupportFragmentManager();
final MyDialog alertDialog = MyDialog.newInstance(Content);
        alertDialog.show(fm, "fragment_alert");
        }

/**
 * Builds a synthesizer per call from the stored voice name, speed and volume, using the cloud
 * engine. Playback starts immediately, and the listener reacts to no events.
 */
public void initSpeechSynthesizer(String speechText) {
final SpeechSynthesizer mTts = SpeechSynthesizer
        .createSynthesizer(this, null);
        mTts.setParameter(SpeechConstant.VOICE_NAME, ViocePerson); // 根据选择更换语音播放控制
        mTts.setParameter(SpeechConstant.SPEED, VioceSpeed);
        mTts.setParameter(SpeechConstant.VOLUME, VioceLevel);
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        mTts.startSpeaking(speechText + "", new SynthesizerListener() {
@Override
public void onSpeakBegin() {
        }

@Override
public void onBufferProgress(int percent, int beginPos, int endPos,
        String info) {

        }

@Override
public void onSpeakPaused() {
        }

@Override
public void onSpeakResumed() {

        }

@Override
public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

@Override
public void onCompleted(SpeechError error) {

        }

@Override
public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        });
        }

public void startSpeech(View v) {

        }

// 触摸后语音实现效果
private View.OnTouchListener buttonListener = new View.OnTouchListener() {
@Override
public boolean onTouch(View arg0, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        layout.setVisibility(View.VISIBLE);
        layout.setBackgroundDrawable(getDrawable(Activity_SpeechQuery_PriceInfo.this, "voice_bg.9.png"));
        circleView.init();
        initSpeechRecognizer();
        break;
        case MotionEvent.ACTION_UP:
        mlat.stopListening();
        layout.setBackgroundResource(0);
        layout.setVisibility(View.INVISIBLE);
        break;
        default:
        break;
        }

        // Returning false leaves the touch unconsumed, so the button's other handlers still
        // receive it.
        return false;
        }
        };

/**
 * Returns true for an empty string, and Character.isDigit also accepts non-ASCII digits.
 */
public static boolean IsNumber(String str) {
        for (int i = 0; i < str.length(); i++) {
        if (!Character.isDigit(str.charAt(i))) {
        return false;
        }
        }
        return true;
        }

// 重置状态
public void resetState() {
        // ErroVersionStatus, Versionlist and strPriceType are left as they are.
        flowInt = 1;
        flowStatus = false;
        }

@Override
public void onDestroy() {
        super.onDestroy();
        Debug.stopMethodTracing();
        }

private String getVioce() {
        return sp.getViocePerson();
        }

private String getVioceLevel() {
        return sp.getVioceLevel();
        }

private String getVioceSpeed() {
        return sp.getVioceSpeed();
        }

/**
 * Makes the ListView as tall as all its rows, so an enclosing scroll container shows every entry.
 * Each row is measured with unspecified size, and the heights and dividers are added up, e.g.
 * three 100 px rows with a 2 px divider give 300 + 2 × 2 = 304.
 */
public void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
        return;
        }
final int desiredWidth = View.MeasureSpec.makeMeasureSpec(0,
        View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
        view = listAdapter.getView(i, null, listView);
        view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
        totalHeight += view.getMeasuredHeight();
        }

final ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
        + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        }
}
