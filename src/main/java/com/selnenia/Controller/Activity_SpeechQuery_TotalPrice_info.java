/*
 * Runs a spoken, three-step dialogue in which the user picks a model, then a model version, then a
 * total-price type by saying a list position, and then opens ListReportActivity with the chosen
 * ids. onCreate reads voice settings and the launching extras, speaks a prompt and fetches the
 * model list; each fetch appends a numbered list to the chat history mData and redraws the
 * ListView. Holding the talk button records speech; the final recognized text is added to the chat
 * and setVar(1) is called on the HumanMessageChange instance whose listener, registered in
 * onCreate, holds the step logic. flowInt, flowStatus and EndStatus track the step, and the
 * selected model and version ids are stored in two TextViews and read back in later steps.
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
import android.util.Log;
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
import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.selnenia.adapter.TalkAdapter;
import com.selnenia.model.FullListModel;
import com.selnenia.model.Human;
import com.selnenia.model.ModelInfo;
import com.selnenia.model.Rdata;
import com.selnenia.model.RdataSon;
import com.selnenia.model.Robot;
import com.selnenia.model.VersionModel;

import org.ksoap2.serialization.SoapObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import util.BroadListener;
import util.ClipCircleView;
import util.ConfigClass;
import util.FucUtil;
import util.HelpUtil;
import util.HumanMessageChange;
import util.JsonParser;
import util.MyDialog;
import util.PreferencesSetService;
import util.WebServiceUtil;

public class Activity_SpeechQuery_TotalPrice_info extends AppCompatActivity {

    /**
     * Looked up again with findViewById by each method that redraws the chat.
     */
    private ListView list_content; //声明会话窗口指针
    /**
     * Chat history of Human, Robot and Rdata entries; it only grows, and every redraw builds a new
     * TalkAdapter over the whole list.
     */
    private ArrayList<Object> mData = new ArrayList<Object>(); //用于存放历史对话数据
    private TalkAdapter myAdapter = null;//声明适配器
    private Button btnBack;//返回按钮
    /**
     * Replaced with a new recognizer on each press of the talk button and stopped on release.
     */
    private SpeechRecognizer mlat;    //语音听写对象
    /**
     * Cleared at the start of each recording; partial results are appended until the last one
     * arrives.
     */
    private StringBuilder receiveMessage = new StringBuilder();  //声明StringBuilder用于拼接语音识别输出
    /**
     * Final converted text of the latest utterance, read by the step logic in onCreate.
     */
    private String receiveWords = "";// 声明String用于存储处理后的语音
    /**
     * Rows of the list being shown; the first row holds the prompt with an empty index, and each
     * following row holds "第N项" and an item. It is replaced with a new list at the start of every
     * fetch.
     */
    ArrayList<RdataSon> DataSon = new ArrayList<RdataSon>();
    /**
     * Lists from the three fetches; spoken position N selects index N-1 of the list for the
     * current step.
     */
    private List<ModelInfo> Modellist = new ArrayList<>();
    private List<VersionModel> Versionlist = new ArrayList<>();
    private List<FullListModel> FullList = new ArrayList<>();
    private String UserId = "";
    private String ProjectId = "";
    private String ModelId = "";
    private String VersionId = "";
    /**
     * Used as storage for the chosen model id; later steps read the id back from its text.
     */
    private TextView Model_Id_Value;
    private TextView Version_Id_Value;

    //语音变量
    private String ViocePerson = "xiaoyan";   //声明变量，用于存储选用的发音人
    private String VioceLevel = "80";           //声明变量用于存储音量
    private String VioceSpeed = "80";           //声明变量用于存储语速

    private String List_Code;
    /**
     * Current step: 1 picks a model, 2 a version, 3 a price type. resetState sets it back to 1.
     */
    private int flowInt = 1;                    //用于展示流程节点
    /**
     * Set when an answer matches; flowInt is only increased at the start of the next answer, so
     * each answer is checked against the list fetched by the previous step.
     */
    private boolean flowStatus = false;         //用于判定流程的开关
    /**
     * Set once a report has been opened; the next utterance then starts a new round whatever was
     * said.
     */
    private boolean EndStatus = false;          //用于判定本轮对话是否完结


    ClipCircleView circleView;
    private long startTime;
    private String priceType;
    private String TAG = "SpeechIflytek";


    RelativeLayout layout;
    Random rand = new Random();
    /**
     * Draws the volume animation on the thread that owns circleHandler. For rms 7.0, ind is 7 and
     * initPath gets a random value from 0 to 6. Values below 1 are skipped, which also keeps
     * nextInt from receiving 0, since nextInt(0) throws.
     */
    Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            float rms = (float) message.obj;
            if (rms >= 1) {
                int ind = (int) (rms / 1);
                circleView.initPath(rand.nextInt(ind));
                circleView.invalidate();
            }
            return false;
        }
    };
    /**
     * Created during field initialization, so it posts to the thread that constructs the activity.
     */
    Handler circleHandler = new Handler(callback);


    //声明接口回调对象
    HumanMessageChange SpeechQuery_TotalPrice_Info = new HumanMessageChange();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speechquery_totalprice_info);

        // Loaded here so the welcome prompt already uses the stored voice, volume and speed.
        ViocePerson = getVioce();
        VioceLevel = getVioceLevel();
        VioceSpeed = getVioceSpeed();


        //返回按钮操作
        btnBack = (Button) findViewById(R.id.btn_back);
        // Destroys the shared synthesizer before finishing so speech does not continue after the
        // screen closes.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpeechSynthesizer.getSynthesizer().destroy();//销毁合成实例
                Activity_SpeechQuery_TotalPrice_info.this.finish();
            }
        });
        ImageButton btn = (ImageButton) findViewById(R.id.btn_talk);
        btn.setOnTouchListener(buttonListener);
        layout = (RelativeLayout) findViewById(R.id.bg_layout);
        circleView = (ClipCircleView) findViewById(R.id.fengview);

        // The launching intent must carry extras with Project_Id and User_Id; with no extras,
        // bundle is null and the next line throws.
        Bundle bundle = getIntent().getExtras();//获取上一级活动传来的参数

        ProjectId = bundle.getString("Project_Id");//获取项目ID

        UserId = bundle.getString("User_Id");//获取用户ID

        String WelcomeInfo = "请问想要查询的模型是下列信息的第几项？";//定义欢迎语

        // Speaks the prompt; getModelList then shows the same prompt as the first row of the model
        // list.
        initSpeechSynthesizer(WelcomeInfo);

        getModelList(WelcomeInfo);

        //接口回调部分代码体
        SpeechQuery_TotalPrice_Info.getInstance().setBroadListener(new BroadListener() {
            // Runs the step logic on the latest utterance. Only exact "第N" or "第N项" answers match;
            // any other text leads to an apology and the current list is fetched again.
            @Override
            public void onSuccess() {
                //以下体现语音识别功能
                String Words = receiveWords;

                // Example: at step 1 the user says "第2项", so flowStatus becomes true while flowInt
                // stays 1; on the next utterance flowInt becomes 2 before the words are matched
                // against Versionlist.
                if (flowStatus) {
                    flowInt = flowInt + 1;
                    flowStatus = false;
                }

                // A new round ignores the content of this utterance and only fetches the model
                // list again.
                if (EndStatus) {
                    String WelcomeInfo = "开始新的一轮查询,请问想要查询的模型是下列信息的第几项？";
                    initSpeechSynthesizer(WelcomeInfo);
                    getModelList(WelcomeInfo);
                    EndStatus = false;
                } else if (flowInt == 1) {
                    // With three models, "第3" or "第3项" selects index 2; "3" or "第三项" matches
                    // nothing.
                    boolean erro = true;
                    for (int i = 0; i < Modellist.size(); i++) {
                        String valueOfr = "第" + String.valueOf(i + 1);
                        String value1 = "第" + String.valueOf(i + 1) + "项";
                        if (Words.equals(valueOfr) || Words.equals(value1)) {
                            flowStatus = true;
                            ModelId = Modellist.get(i).getModel_Internal_Id();
                            Model_Id_Value = (TextView) findViewById(R.id.Model_Id_Value);
                            Model_Id_Value.setText(ModelId);
                            String t_Info = "请问你想查询的模型版本是下列信息的第几项？";
                            initSpeechSynthesizer(t_Info);
                            // Fills Versionlist for the next utterance, using the project id and
                            // the chosen internal model id.
                            getVersionList(ProjectId, Modellist.get(i).getModel_Internal_Id(), t_Info);
                            erro = false;
                            // Emptying the list ends the loop, because the condition is checked
                            // against the new, empty list.
                            Modellist = new ArrayList<>();
                        }
                    }
                    // No position matched, so the apology is spoken and a fresh model list is
                    // appended to the chat.
                    if (erro == true) {

                        String t_Info = "对不起，您查询的信息不在列表中,请问您想要查询的模型是下列信息的第几项？";
                        initSpeechSynthesizer(t_Info);
                        getModelList(t_Info);
                    }

                } else if (flowInt == 2) {
                    // If no versions were loaded, the utterance is ignored and nothing is spoken.
                    if (Versionlist.size() > 0) {
                        boolean erro = true;
                        for (int i = 0; i < Versionlist.size(); i++) {
                            String valueOfr = "第" + String.valueOf(i + 1);
                            String value1 = "第" + String.valueOf(i + 1) + "项";
                            if (Words.equals(valueOfr) || Words.equals(value1)) {
                                // The version code is stored here, while the list on screen showed
                                // getUser_Defined_Version for each row.
                                VersionId = Versionlist.get(i).getVersion_Code();
                                Model_Id_Value = (TextView) findViewById(R.id.Model_Id_Value);
                                // This local shadows the field and takes the model id from the
                                // TextView set at step 1.
                                String ModelId = Model_Id_Value.getText().toString();
                                Version_Id_Value = (TextView) findViewById(R.id.Version_Id_Value);
                                Version_Id_Value.setText(VersionId);
                                erro = false;
                                flowStatus = true;
                                String t_Info = "请问你想查询的总价类型是下列信息的第几项？";
                                initSpeechSynthesizer(t_Info);
                                getFullList(ModelId, VersionId, t_Info);
                            }
                        }
                        if (erro == true) {
                            String t_Info = "对不起,您查询的信息不在列表中,请问你想查询的模型版本是下列信息的第几项？";
                            Model_Id_Value = (TextView) findViewById(R.id.Model_Id_Value);
                            String ModelId = Model_Id_Value.getText().toString();
                            initSpeechSynthesizer(t_Info);
                            // Retrying fetches and appends the version list again for the same
                            // model.
                            getVersionList(ProjectId, ModelId, t_Info);
                        }
                    }
                } else if (flowInt == 3) {
                    // If no price types were loaded, the utterance is ignored and nothing is
                    // spoken.
                    if (FullList.size() > 0) {
                        boolean erro = true;
                        for (int i = 0; i < FullList.size(); i++) {
                            String valueOfr = "第" + String.valueOf(i + 1);
                            String value1 = "第" + String.valueOf(i + 1) + "项";
                            // getFullList numbers rows by FullList position, so spoken N maps to
                            // index N-1 even when rows with an empty data type were not displayed.
                            if (Words.equals(valueOfr) || Words.equals(value1)) {
                                erro = false;
                                // Marks the round as finished and returns flowInt to 1, so the
                                // next utterance goes to the EndStatus branch.
                                EndStatus = true;
                                resetState();
                                Model_Id_Value = (TextView) findViewById(R.id.Model_Id_Value);
                                String ModelId = Model_Id_Value.getText().toString();
                                Version_Id_Value = (TextView) findViewById(R.id.Version_Id_Value);
                                String VersionId = Version_Id_Value.getText().toString();
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("User_Id", UserId);
                                bundle.putString("Project_Id", ProjectId);
                                bundle.putString("Model_Id", ModelId);
                                bundle.putString("Version_Id", VersionId);
                                // Passes the report version of the chosen price type as an extra,
                                // together with the user, project, model and version ids.
                                bundle.putString("Report_Version", FullList.get(i).getReport_Version());
                                intent.putExtras(bundle);
                                intent.setClass(Activity_SpeechQuery_TotalPrice_info.this, ListReportActivity.class);
                                startActivity(intent);
                            }
                        }
                        if (erro == true) {
                            String t_Info = "对不起,您查询的信息不在列表中,请问您想查询的总价类型是下列信息的第几项？";
                            Model_Id_Value = (TextView) findViewById(R.id.Model_Id_Value);
                            String ModelId = Model_Id_Value.getText().toString();
                            initSpeechSynthesizer(t_Info);
                            // The retry uses the VersionId field that was stored at step 2.
                            getFullList(ModelId, VersionId, t_Info);
                        }
                    }
                }
            }

            @Override
            public void onFail(String str) {
            }
        });
    }

    /**
     * Decodes a stream into a bitmap scaled from the source density to the screen density. A
     * DENSITY_DEFAULT source maps to DisplayMetrics.DENSITY_DEFAULT (160), and DENSITY_NONE leaves
     * inDensity unset. For example, a 240 source on a 480 dpi screen is decoded at twice its size.
     * Densities already set in opts are kept, and pad receives any nine-patch padding.
     */
    public static Bitmap getDrawable(Resources res, TypedValue value, InputStream is, Rect pad, BitmapFactory.Options opts) {
        if (opts == null) opts = new BitmapFactory.Options();

        if (opts.inDensity == 0
                && value != null) {
            final int density = value.density;
            if (density == TypedValue.DENSITY_DEFAULT) {
                opts.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            } else if (density != TypedValue.DENSITY_NONE) {
                opts.inDensity = density;
            }
        }

        if (opts.inTargetDensity == 0
                && res != null) {
            opts.inTargetDensity = res.getDisplayMetrics().densityDpi;
        }
        return BitmapFactory.decodeStream(is, pad, opts);
    }

    /**
     * Wraps the bitmap as a NinePatchDrawable when a chunk is given, otherwise as a plain
     * BitmapDrawable.
     */
    private static Drawable getDrawable(final Resources res, final Bitmap b, final byte[] np, Rect pad, String srcName) {
        if (np != null) {
            return new NinePatchDrawable(res, b, np, pad, srcName);
        }
        return new BitmapDrawable(res, b);
    }

    /**
     * Returns null when the stream is null or decoding fails. The chunk is checked with
     * NinePatch.isNinePatchChunk, and a bitmap without a valid chunk is wrapped with no padding.
     */
    public static Drawable getDrawable(Resources res, TypedValue value, InputStream is, String srcName, BitmapFactory.Options opts) {

        Drawable dr = null;

        if (is != null) {
            final Rect pad = new Rect();
            if (opts == null) opts = new BitmapFactory.Options();
            final Bitmap bm = getDrawable(res, value, is, pad, opts);

            if (bm != null) {
                byte[] chunk = bm.getNinePatchChunk();
                if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                    dr = getDrawable(res, bm, chunk, pad, srcName);
                } else {
                    chunk = null;
                    dr = getDrawable(res, bm, chunk, null, srcName);
                }
            }
        }

        return dr;
    }

    /**
     * Loads an asset as a Drawable and treats it as high density (240). The stream is closed after
     * decoding; an IOException is printed and null is returned.
     */
    public static Drawable getDrawable(Context context, String assetName) {
        Drawable result = null;
        try {
            Resources res = context.getResources();
            InputStream is = context.getAssets().open(assetName);
            TypedValue value = new TypedValue();
            value.density = DisplayMetrics.DENSITY_HIGH;
            // Above API level 3 the local density-aware decoder is used; otherwise the framework's
            // createFromResourceStream is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.CUPCAKE) {
                result = getDrawable(res, value, is, assetName, null);
            } else {
                result = Drawable.createFromResourceStream(res, value, is, assetName);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    private void initSpeechRecognizer(){
        // Starts each recording with an empty buffer, so text from the previous utterance is not
        // carried over.
        receiveMessage = new StringBuilder();
        // The init listener only logs failures; setup and listening continue whatever the code is.
        mlat = SpeechRecognizer.createRecognizer(Activity_SpeechQuery_TotalPrice_info.this, new InitListener() {
            @Override
            public void onInit(int code) {
                Log.d(TAG, "SpeechRecognizer init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    System.out.println("初始化失败，错误码：" + code);
                }
            }
        });

        mlat.setParameter(SpeechConstant.DOMAIN, "iat"); // 设置识别模式（听写模式）
        mlat.setParameter(SpeechConstant.LANGUAGE, "zh_cn"); // 设置识别语种
        mlat.setParameter(SpeechConstant.ACCENT, "mandarin"); // 设置识别口音
        mlat.setParameter(SpeechConstant.ASR_PTT, "0");
        // Both silence timeouts are 10000 ms, before speech starts and after it ends.
        mlat.setParameter(SpeechConstant.VAD_BOS, "10000"); // 语音开头判断时长
        mlat.setParameter(SpeechConstant.VAD_EOS, "10000");// 语音结束判断时长

        //读取用户词表并设置引擎类型
        String contents = FucUtil.readFile(Activity_SpeechQuery_TotalPrice_info.this, "userwords","utf-8");
        mlat.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
        // 设置文本编码格式
        mlat.setParameter(SpeechConstant.TEXT_ENCODING,"utf-8");
        int ret = mlat.updateLexicon("userword", contents, mLexiconListener);
        if (ret != ErrorCode.SUCCESS)
            ;

        //识别开始
        mlat.startListening(new RecognizerListener() {
            public void onBeginOfSpeech() {
            }
            public void onEndOfSpeech() {
            }
            // Forwards the volume to the animation handler.
            public void onVolumeChanged(int i, byte[] data) {
                onRmsChanged(i);
            }

            //返回结果实现
            public void onResult(RecognizerResult recognizerResult, boolean islast) {
                String content = recognizerResult.getResultString();//返回的是json字符串
                JsonParser jsonParser = new JsonParser();
                String rec = jsonParser.parseIatResult(content);
                receiveMessage.append(rec);
                if (islast) {
                    receiveWords = HelpUtil.WordConvert(receiveMessage.toString());
                    mData.add(new Human(R.drawable.mini_avatar_shadow, receiveWords));
                    //对ListView进行绑定
                    list_content = (ListView) findViewById(R.id.list_content);
                    myAdapter = new TalkAdapter(Activity_SpeechQuery_TotalPrice_info.this, mData);
                    // A new adapter over mData is set, then the list is scrolled to the last row
                    // so the newest message is visible.
                    myAdapter.notifyDataSetChanged();
                    list_content.setAdapter(myAdapter);
                    list_content.setSelection(myAdapter.getCount());
                    //更新接口值
                    SpeechQuery_TotalPrice_Info.getInstance().setVar(1);
                }
            }

            // Only the no-speech error shows a dialog; other errors are not reported.
            public void onError(SpeechError speechError) {
                int errorReason = speechError.getErrorCode();
                switch (errorReason) {
                    case ErrorCode.MSP_ERROR_NO_DATA:
                        showAlertDialog("你好像没有说话呦");
                        break;
                }
            }
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });
    }


    /**
     * The float is stored as a Float in Message.obj, and the handler callback casts it back.
     */
    public void onRmsChanged(float rmsdB) {
        Message message = new Message();
        message.obj = rmsdB;
        circleHandler.sendMessage(message);
    }


    /*
    获取模型列表
     */
    public void getModelList(String TipsWords) {

        // Calls getModelNameFromProject with the project id and takes property 0 of the SOAP reply
        // as JSON for a list of ModelInfo. A non-empty list is shown as a numbered chat entry; a
        // null reply or an empty list resets the step and shows a dialog.
        String ServiceURL = ConfigClass.ProjectSOAURL;//调用webservice服务的url
        String NameSpace = ConfigClass.NameSpaceURL;
        List<Map<String, String>> parameter = new ArrayList<Map<String, String>>();//封装参数与参数值
        Map<String, String> requestParam = new HashMap<String, String>();
        DataSon = new ArrayList<RdataSon>();

        requestParam.put("intProjectId", ProjectId);
        parameter.add(requestParam);


        SoapObject reply = WebServiceUtil.getData(ServiceURL, NameSpace,
                "getModelNameFromProject", parameter);
        // A null reply is handled the same way as an empty list.
        String result = reply == null ? null : reply.getProperty(0).toString();
        if (result != null) {
            Gson gson = new Gson();
            // Replaces the list that step 1 matches spoken positions against.
            Modellist = gson.fromJson(result, new TypeToken<List<ModelInfo>>() {
            }.getType());
            if (Modellist.size() > 0) {
                RdataSon Database;
                Database = new RdataSon("", TipsWords);
                DataSon.add(Database);
                for (int j = 0; j < Modellist.size(); j++) {
                    // The label uses j+1, matching the "第N项" form the step logic accepts.
                    String Index = "第" + String.valueOf(j + 1) + "项";
                    Database = new RdataSon(Index, Modellist.get(j).getModel_Name());
                    DataSon.add(Database);
                }
                mData.add(new Rdata(R.drawable.logonew, DataSon));
                list_content = (ListView) findViewById(R.id.list_content);
                myAdapter = new TalkAdapter(this, mData);
                myAdapter.notifyDataSetChanged();
                list_content.setAdapter(myAdapter);
                //该方法用于实现聊天窗口自动跟随聊天消息置于最低端
                list_content.setSelection(myAdapter.getCount());
            } else {
                resetState();
                showAlertDialog("暂无模型数据");
            }
        } else {
            resetState();
            showAlertDialog("暂无模型数据");
        }
    }

    /*
    获取模型版本列表
     */
    public void getVersionList(String ProjectId, String ModelId, String TipsWords) {
        // Same steps as getModelList, using getModelVersionInfo with the project and model ids;
        // each row shows the user-defined version name.
        String ServiceURL = ConfigClass.ProjectSOAURL;//调用webservice服务的url
        String NameSpace = ConfigClass.NameSpaceURL;
        List<Map<String, String>> parameter = new ArrayList<Map<String, String>>();//封装参数与参数值
        Map<String, String> requestParam = new HashMap<String, String>();
        DataSon = new ArrayList<RdataSon>();

        requestParam.put("intProjectId", ProjectId);
        requestParam.put("intModelId", ModelId);

        parameter.add(requestParam);

        SoapObject reply = WebServiceUtil.getData(ServiceURL, NameSpace,
                "getModelVersionInfo", parameter);
        String result = reply == null ? null : reply.getProperty(0).toString();
        if (result != null) {
            Gson gson = new Gson();
            Versionlist = gson.fromJson(result, new TypeToken<List<VersionModel>>() {
            }.getType());
            if (Versionlist.size() > 0) {
                RdataSon Database;
                Database = new RdataSon("", TipsWords);
                DataSon.add(Database);
                for (int j = 0; j < Versionlist.size(); j++) {
                    String Index = "第" + String.valueOf(j + 1) + "项";
                    Database = new RdataSon(Index, Versionlist.get(j).getUser_Defined_Version());
                    DataSon.add(Database);
                }
                mData.add(new Rdata(R.drawable.logonew, DataSon));
                list_content = (ListView) findViewById(R.id.list_content);
                myAdapter = new TalkAdapter(this, mData);
                myAdapter.notifyDataSetChanged();
                list_content.setAdapter(myAdapter);
                //该方法用于实现聊天窗口自动跟随聊天消息置于最低端
                list_content.setSelection(myAdapter.getCount());
            } else {
                resetState();
                showAlertDialog("暂无模型版本数据");
            }

        } else {
            resetState();
            showAlertDialog("暂无模型版本数据");
        }
    }

    /*
    获取参数列表
     */
    public void getFullList(String ModelId, String VersionId, String TipsWords) {
        // Calls JsonDataByUPMVSpeak on the report endpoint with user, project, model and version
        // ids, and shows each entry as "data type,report version".
        String ServiceURL = ConfigClass.ReportSOAURL;//调用webservice服务的url
        String NameSpace = ConfigClass.NameSpaceURL;
        List<Map<String, String>> parameter = new ArrayList<Map<String, String>>();//封装参数与参数值
        Map<String, String> requestParam = new HashMap<String, String>();
        DataSon = new ArrayList<RdataSon>();

        requestParam.put("User_Id", UserId);
        requestParam.put("Project_Id", ProjectId);
        requestParam.put("Model_Id", ModelId);
        requestParam.put("Version_Id", VersionId);

        parameter.add(requestParam);


        SoapObject reply = WebServiceUtil.getData(ServiceURL, NameSpace,
                "JsonDataByUPMVSpeak", parameter);
        String result = reply == null ? null : reply.getProperty(0).toString();
        if (result != null) {
            Gson gson = new Gson();
            FullList = gson.fromJson(result, new TypeToken<List<FullListModel>>() {
            }.getType());
            if (FullList.size() > 0) {
                RdataSon Database;
                Database = new RdataSon("", TipsWords);
                DataSon.add(Database);
                for (int j = 0; j < FullList.size(); j++) {
                    // Entries with an empty data type are hidden but keep their number, so the
                    // visible labels can skip numbers.
                    if (!"".equals(FullList.get(j).getData_type())) {
                        String Index = "第" + String.valueOf(j + 1) + "项";
                        Database = new RdataSon(Index, FullList.get(j).getData_type() + "," + FullList.get(j).getReport_Version());
                        DataSon.add(Database);
                    }
                }
                // More than one row means at least one entry was shown besides the prompt row; if
                // all entries were hidden, the dialog is shown instead.
                if (DataSon.size() > 1) {
                    mData.add(new Rdata(R.drawable.logonew, DataSon));
                    list_content = (ListView) findViewById(R.id.list_content);
                    myAdapter = new TalkAdapter(this, mData);
                    myAdapter.notifyDataSetChanged();
                    list_content.setAdapter(myAdapter);
                    //该方法用于实现聊天窗口自动跟随聊天消息置于最低端
                    list_content.setSelection(myAdapter.getCount());
                } else {
                    resetState();
                    showAlertDialog("暂无价格类型数据");
                }
            } else {
                resetState();
                showAlertDialog("暂无价格类型数据");
            }

        } else {
            showAlertDialog("暂无价格类型数据");
            resetState();
        }
    }

    //显示消息信息并进行语音朗读
    public void MessageReminder(String HtmlMessage, String Message) {

        // Shows HtmlMessage unless it is empty, but always speaks Message.
        String consoleInfo;
        if ("".equals(HtmlMessage)) {
            consoleInfo = Message;
        } else {
            consoleInfo = HtmlMessage;
        }


        mData.add(new Robot(R.drawable.logonew, consoleInfo));
        //对ListView进行绑定
        list_content = (ListView) findViewById(R.id.list_content);
        myAdapter = new TalkAdapter(this, mData);
        myAdapter.notifyDataSetChanged();
        list_content.setAdapter(myAdapter);
        //该方法用于实现聊天窗口自动跟随聊天消息置于最低端
        list_content.setSelection(myAdapter.getCount());
        //调用initSpeechSynthesizer方法进行语音朗读
        initSpeechSynthesizer(Message);


    }
    /**
     * Pressing shows the overlay with the asset background, resets the circle and starts
     * recognition; releasing stops listening and hides the overlay. It returns false, so the event
     * is not consumed.
     */
    private View.OnTouchListener buttonListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                layout.setVisibility(View.VISIBLE);
                layout.setBackgroundDrawable(getDrawable(Activity_SpeechQuery_TotalPrice_info.this, "voice_bg.9.png"));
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
     * 显示弹出框
     */

    private void showAlertDialog(String Content) {
        // Shows the message as a MyDialog fragment tagged fragment_alert.
        FragmentManager fm = getSupportFragmentManager();
        MyDialog.newInstance(Content).show(fm, "fragment_alert");
    }


    /**
     * 初始化语音合成
     */
    public void initSpeechSynthesizer(String speechText) {
        //1.创建合成对象
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(Activity_SpeechQuery_TotalPrice_info.this, null);

        //2.合成参数设置
        //2.1设置发音人
        mTts.setParameter(SpeechConstant.VOICE_NAME, ViocePerson);
        //2.2设置语速
        mTts.setParameter(SpeechConstant.SPEED, VioceSpeed);
        //2.3设置音量
        mTts.setParameter(SpeechConstant.VOLUME, VioceLevel);
        //2.4设置引擎类型
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);

        //3.输入需要合成的文本
        mTts.startSpeaking(speechText + "", new SynthesizerListener() {

            // 缓冲进度回调
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            }

            //会话开始时回调
            public void onSpeakBegin() {
            }

            // 会话暂停时的回调
            public void onSpeakPaused() {
            }

            //播放进度回调
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
            }

            // 会话恢复时的回调
            public void onSpeakResumed() {
            }

            //  会话结束回调接口
            public void onCompleted(SpeechError error) {
            }

            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }

        });


    }

    public void startSpeech(View view) {

    }

    /**
     *
     * 判断一个字符串是否可以转成数字
     *
     *
     */

    public static boolean IsNumber(String value) {

        for (int i = 0; i < value.length(); i++) {

            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }

        return true;

    }


    //用户词表上传监听器
    private LexiconListener mLexiconListener = new LexiconListener() {
        @Override
        public void onLexiconUpdated(String s, SpeechError speechError) {

        }
    };

     @Override
     public boolean onKeyDown(int keyCode,KeyEvent event){
         if(keyCode== KeyEvent.KEYCODE_BACK){
             //退出活动之前释放资源
             SpeechSynthesizer.getSynthesizer().destroy();
         }
         return super.onKeyDown(keyCode,event);
     }


     /**
      * Only the step fields are reset; EndStatus and the fetched lists keep their values.
      */
     public void resetState(){
          flowInt = 1;                    //用于展示流程节点
          flowStatus = false;         //用于判定流程的开关
            }

    /**
     * 获取本地发音人缓存
     */
    private String getVioce() {
        PreferencesSetService sp = new PreferencesSetService(this);
        return sp.getViocePerson();
    }

    /**
     * 获取本地语音大小
     */
    private String getVioceLevel() {
        PreferencesSetService sp = new PreferencesSetService(this);
        return sp.getVioceLevel();
    }

    /**
     * 获取本地语速
     */
    private String getVioceSpeed() {
        PreferencesSetService sp = new PreferencesSetService(this);
        return sp.getVioceSpeed();
    }
}
