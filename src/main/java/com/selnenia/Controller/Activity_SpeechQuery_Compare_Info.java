/*
 * Runs a six-step spoken dialogue that picks a model, version and report for side A and then for
 * side B, and then opens a comparison screen with the six ids. Each press of the talk button
 * starts a new recognition. The final text is stored in receiveWords and signalled with setVar(1),
 * and the listener registered in onCreate reads it and runs the step given by flowInt. A matched
 * answer only sets flowStatus, and flowInt moves on at the start of the next answer, so a fetch
 * that finds nothing can call resetState first and send the dialogue back to step 1. Every step
 * fetches the next list over SOAP into a shared list field, appends it as a numbered chat item and
 * speaks a prompt. The static getDrawable overloads decode the recording overlay's background from
 * assets.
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
import com.selnenia.model.Human;
import com.selnenia.model.ModelInfo;
import com.selnenia.model.Rdata;
import com.selnenia.model.RdataSon;
import com.selnenia.model.Robot;
import com.selnenia.model.UpmvModel;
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

/**
 * 语音查询版本对比的页面功能实现
 */
public class Activity_SpeechQuery_Compare_Info extends AppCompatActivity {

    private Button btnBack;

    private ListView list_content;

    /**
     * Chat items shown by TalkAdapter: Human for recognized answers, Rdata for numbered option
     * lists and Robot for plain replies; items are only appended, so the conversation grows for
     * the life of the screen.
     */
    private ArrayList<Object> mData = new ArrayList<>();

    /**
     * Rebuilt over the whole mData list after every append rather than updated in place.
     */
    private TalkAdapter myAdapter = null;
    /**
     * Replaced at the start of every recognition, so segments of an earlier answer never join the
     * next one.
     */
    private StringBuilder receiveMessage = new StringBuilder();// 用StringBuilder拼接讯飞返回的信息
    /**
     * Final converted text of the last answer; the step listener in onCreate reads it, so it has
     * to be set before the step is triggered.
     */
    private String receiveWords = "";// 接收到的语音转换的文字

    /**
     * Replaced, not cleared, by every list fetch, so each Rdata already in mData keeps its own
     * rows.
     */
    ArrayList<RdataSon> DataSon = new ArrayList<RdataSon>();//服务器返回的数据保存在这个集合中

    /**
     * Shared by step 1 and step 4; both model fetches overwrite it with the same project's list.
     */
    private List<ModelInfo> Modellist = new ArrayList<ModelInfo>();// 用于保存返回的模型信息
    /**
     * Holds the versions of whichever model was picked last, A or B.
     */
    private List<VersionModel> Versionlist = new ArrayList<VersionModel>();// 用于保存返回的版本信息
    /**
     * Holds the reports of whichever model and version were picked last, A or B.
     */
    private List<UpmvModel> Reportlist = new ArrayList<UpmvModel>();// 用于保存返回的清单统计报告信息


    //获取保存的用户信息
    private String UserId = "";
    /**
     * Both ids come from the launching intent and go into every SOAP request.
     */
    private String ProjectId = "";
    /**
     * The A-side choices; model and version are also written to TextViews, and later steps read
     * them back from there as request parameters.
     */
    private String ModelA_Value = "";
    private String VersionA_Value = "";
    private String ListA_Value = "";
    private TextView ModelAId_Value;
    private TextView VersionAId_Value;
    private TextView ListAId_Value;

    /**
     * B-side choices; ListB_Value is never put in a TextView, and step 6 passes the field itself
     * on.
     */
    private String ModelB_Value = "";
    private String VersionB_Value = "";
    private String ListB_Value = "";
    private TextView ModelBId_Value;
    private TextView VersionBId_Value;
    private TextView ListBId_Value;
    //讯飞声音设置

    private String ViocePerson = "xiaoyan";// 默认发音人
    /**
     * These defaults are overwritten in onCreate by the saved preferences.
     */
    private String VioceLevel = "80";//音量
    private String VioceSpeed = "80";//语速

    private String List_Code;
    private String priceType;
    private long startTime;

    /**
     * Current step, 1 to 6: model A, version A, report A, model B, version B, report B.
     */
    private int flowInt = 1;// 由于需要用户按照流程进行查询，所以需要初始化一个参数1
    /**
     * Set when the current answer matched; the next answer first moves flowInt on by one and
     * clears it.
     */
    private boolean flowStatus = false;
    /**
     * Set when step 6 opens the comparison; the next answer then only restarts the dialogue, and
     * its words are not matched.
     */
    private boolean EndStatus = false;

    private String TAG = "SpeechIflytek";//日志标志

    //用户语音查询设置
    private SpeechRecognizer mlat;//讯飞语音识别器

    RelativeLayout layout;
    ClipCircleView circleView;
    Random rand = new Random();
    /**
     * Turns a volume value into a random wave height for the circle view.
     */
    Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj is the Float boxed in onRmsChanged.
            float rms = (float) msg.obj;
            rms = rms / 1.0f;
            // The bound has to be at least 1 because Random.nextInt throws for 0; volume 7 gives
            // nextInt(7), a height from 0 to 6, and volumes under 1 leave the circle unchanged.
            if (rms >= 1) {
                circleView.initPath(rand.nextInt((int) rms));
                circleView.invalidate();
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    };
    /**
     * Built while the activity is constructed, so handleMessage runs on that thread's looper, the
     * main one for an activity.
     */
    Handler circleHandler = new Handler(callback);

    //讯飞配置信息设置
    PreferencesSetService sp = new PreferencesSetService(this);

    //广播相关对象的声名
    HumanMessageChange SpeechQuery_Compare_Info = new HumanMessageChange();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speechquery_compare_info);
        // Voice settings are read before the welcome prompt, so the first prompt already uses
        // them.
        ViocePerson = getVioce();// 设置声音配置
        VioceLevel = getVioceLevel();// 设置 音量配置
        VioceSpeed = getVioceSpeed();// 设置 语速配置

        btnBack = (Button) findViewById(R.id.btn_back);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回界面
                // Destroying the shared synthesizer cuts off any prompt still being spoken before
                // the screen closes.
                SpeechSynthesizer.getSynthesizer().destroy();//强制停止发音
                Activity_SpeechQuery_Compare_Info.this.finish();//关闭界面
            }
        });

        ImageButton btn = (ImageButton) findViewById(R.id.btn_talk);
        // The talk button is push-to-talk through buttonListener rather than a click handler.
        btn.setOnTouchListener(buttonListener);
        layout = (RelativeLayout) findViewById(R.id.bg_layout);
        circleView = (ClipCircleView) findViewById(R.id.fengview);

        //获取保存的用户信息
        Bundle bundle = getIntent().getExtras();
        String pName = bundle.getString("pName");
        // The launching intent has to carry extras with Project_Id and User_Id; both are sent with
        // the requests below.
        ProjectId = bundle.getString("Project_Id");
        UserId = bundle.getString("User_Id");

        final String WelcomeInfo = "欢迎使用版本对比功能，请问你想对比的模型A是下列信息的第几项？";
        // The first prompt is spoken and the model list fetched synchronously on the UI thread
        // before the listener is set, so flowInt is 1 for the first answer.
        initSpeechSynthesizer(WelcomeInfo);//对要发音的内容进行初始化
        getModelAList(WelcomeInfo);

        //界面启动加载广播相应动作
        SpeechQuery_Compare_Info.getInstance().setBroadListener(new BroadListener() {
            // Handles one finished answer: a pending advance is applied first, then the dialogue
            // either restarts after a finished comparison or runs the step named by flowInt.
            @Override
            public void onSuccess() {//广播接收成功的处理方法
                String Words = receiveWords;//接收到的消息
                /*判断返回信息状态，并进行后续操作流程*/
                if (flowStatus) {//如果返回字符串成功，那么流程就往下面推
                    // Advancing here, not at match time, lets a fetch that finds nothing call
                    // resetState and cancel the advance. At step 1, the answer 第2项 matches and the
                    // version fetch succeeds, so the next answer arrives with flowInt 2.
                    flowInt = flowInt + 1;
                    flowStatus = false;
                }

                // Checked before flowInt so the answer after step 6 always restarts; resetState
                // already put flowInt at 1 and flowStatus is false, so nothing advanced above.
                if (EndStatus) {//流程结束，开启新的查询
                    EndStatus = false;
                    final String WelcomeInfo = "开始新的一轮查询，请问你想对比的模型A是下列信息的第几项？";
                    initSpeechSynthesizer(WelcomeInfo);//对要发音的内容进行初始化
                    getModelAList(WelcomeInfo);
                } else if (flowInt == 1) {// 选择模型A
                    // With an empty list this answer does nothing.
                    if (Modellist.size() > 0) {
                        boolean erro = true;
                        for (int i = 0; i < Modellist.size(); i++) {
                            // Step 1 accepts any text whose digits make the 1-based index, so 第12项
                            // picks item 12, not item 1. Steps 2 to 6 need the exact text 第N or 第N项.
                            if (Words.replaceAll("[^0-9]", "").equals(String.valueOf(i + 1))) {

                                flowStatus = true;
                                // The stored value is the model's internal id, not the name read
                                // out in the list.
                                ModelA_Value = Modellist.get(i).getModel_Internal_Id();

                                //在布局文件中找出目标对象
                                ModelAId_Value = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.ModelAId_Value);
                                //显示目标对象内容
                                ModelAId_Value.setText(ModelA_Value);

                                String text = "请问您想对比的模型A的版本是下列信息的第几项？";
                                initSpeechSynthesizer(text);//对要发音的内容进行初始化
                                // The versions of the chosen model replace Versionlist; if that
                                // list is empty, resetState undoes the advance just flagged.
                                getVersionAList(ProjectId, ModelA_Value, text);
                                // Only one index is taken. Modellist is kept, so step 1 can be
                                // answered again when the fetch above has reset the flow.
                                erro = false;
                                break;
                            }
                        }
                        // No index matched, so the prompt is repeated and the model list is
                        // fetched and appended again.
                        if (erro) {
                            String text = "对不起,您想查询的信息不在下列列表中,请问您想对比模型A是下列信息的第几项？";
                            initSpeechSynthesizer(text);//对要发音的内容进行初始化
                            getModelAList(text);
                        }
                    }

                } else if (flowInt == 2) {// 选择模型A的版本
                    if (Versionlist.size() > 0) {
                        boolean erro = true;
                        for (int i = 0; i < Versionlist.size(); i++) {
                            // Only the exact forms 第N and 第N项 match here; 2 on its own, or 第二项,
                            // does not.
                            String title0 = "第" + String.valueOf(i + 1);
                            String title1 = "第" + String.valueOf(i + 1) + "项";

                            // There is no break, but each i builds different strings, so at most
                            // one entry matches.
                            if (Words.equals(title0) || Words.equals(title1)) {

                                flowStatus = true;
                                erro = false;

                                // The spoken list shows the user-defined version label, while the
                                // value stored and displayed here is the version code.
                                VersionA_Value = Versionlist.get(i).getVersion_Code();

                                //在布局文件中找出目标对象
                                VersionAId_Value = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.VersionAId_Value);
                                //显示目标对象内容
                                VersionAId_Value.setText(VersionA_Value);

                                String text = "请问您想对比的模型A的统计报告的版本编号是下列信息的第几项？";
                                initSpeechSynthesizer(text);//对要发音的内容进行初始化
                                //在布局文件中找出目标对象
                                ModelAId_Value = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.ModelAId_Value);
                                //将显示目标对象内容转为字符串
                                String ModelId = ModelAId_Value.getText().toString();
                                // The model id comes back from the TextView written in step 1, and
                                // the reports for that model and version replace Reportlist.
                                getListA(UserId, ProjectId, ModelId, VersionA_Value, text);

                            }
                        }
                        // Refetches the versions for the model id in the TextView and appends them
                        // again.
                        if (erro) {
                            String text = "对不起，您想查询的信息不在列表中，,请问您对比的模型A的版本是下列的第几项？";
                            initSpeechSynthesizer(text);//对要发音的内容进行初始化

                            //在布局文件中找出目标对象
                            ModelAId_Value = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.ModelAId_Value);//在布局文件中找出目标对象
                            String ModelId = ModelAId_Value.getText().toString();//将显示目标对象内容转为字符串
                            getVersionAList(ProjectId, ModelId, text);

                        }
                    }

                } else if (flowInt == 3) {// 选择模型A的清单统计报告的版本编号
                    if (Reportlist.size() > 0) {
                        boolean erro = true;
                        String title0, title1;
                        for (int i = 0; i < Reportlist.size(); i++) {
                            title0 = "第" + String.valueOf(i + 1);
                            title1 = "第" + String.valueOf(i + 1) + "项";

                            if (Words.equals(title0) || Words.equals(title1)) {

                                // The report version read out in the list is the value stored for
                                // side A.
                                ListA_Value = Reportlist.get(i).getReport_Version();

                                //在布局文件中找出目标对象
                                ListAId_Value = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.ListAId_Value);
                                //显示目标对象内容
                                ListAId_Value.setText(ListA_Value);

                                erro = false;
                                flowStatus = true;
                                String text = "请问您想对比的模型B是下列模型的第几项？";
                                initSpeechSynthesizer(text);//对要发音的内容进行初始化
                                // Model B is picked from a fresh fetch of the same project's
                                // models, which overwrites Modellist.
                                getModelBList(text);
                            }
                        }
                        if (erro) {
                            final String text = "对不起，您想要查询的信息不在列表中,请问你想对比的模型A的统计报告的版本编号是下列的第几项？";
                            initSpeechSynthesizer(text);//对要发音的内容进行初始化

                            TextView modelA = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.ModelAId_Value);//在布局文件中找出目标对象
                            String Model_IdA = modelA.getText().toString();//将显示目标对象内容转为字符串

                            TextView Version = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.VersionAId_Value);//在布局文件中找出目标对象
                            String Version_IdA = Version.getText().toString();//将显示目标对象内容转为字符串
                            // Both ids are read back from the TextViews written in steps 1 and 2.
                            getListA(UserId, ProjectId, Model_IdA, Version_IdA, text);
                        }
                    }

                } else if (flowInt == 4) {// 选择模型B
                    if (Modellist.size() > 0) {
                        boolean erro = true;
                        for (int i = 0; i < Modellist.size(); i++) {
                            String title0 = "第" + String.valueOf(i + 1);
                            String title1 = "第" + String.valueOf(i + 1) + "项";

                            // Unlike step 1, model B needs the exact form 第N or 第N项, so 12 alone
                            // does not match.
                            if (Words.equals(title0) || Words.equals(title1)) {

                                flowStatus = true;
                                // Holds the internal id of the chosen entry.
                                ModelB_Value = Modellist.get(i).getModel_Internal_Id();

                                //在布局文件中找出目标对象
                                ModelBId_Value = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.ModelBId_Value);
                                //显示目标对象内容
                                ModelBId_Value.setText(ModelB_Value);

                                String text = "请问您想对比的模型B的版本是下列信息的第几项？";
                                initSpeechSynthesizer(text);//对要发音的内容进行初始化
                                // Fetches model B's versions into Versionlist, replacing the
                                // A-side list.
                                getVersionBList(ProjectId, ModelB_Value, text);
                                erro = false;
                                break;

                            }
                        }
                        if (erro) {
                            final String text = "对不起，您想要查询的信息不在列表中,请问你想对比的模型B是下列信息的第几项？";
                            initSpeechSynthesizer(text);//对要发音的内容进行初始化
                            // Repeats the prompt and appends the model list again.
                            getModelBList(text);
                        }
                    }

                } else if (flowInt == 5) {// 选择模型B的版本
                    if (Versionlist.size() > 0) {
                        boolean erro = true;
                        for (int i = 0; i < Versionlist.size(); i++) {
                            String title0 = "第" + String.valueOf(i + 1);
                            String title1 = "第" + String.valueOf(i + 1) + "项";

                            if (Words.equals(title0) || Words.equals(title1)) {

                                flowStatus = true;
                                erro = false;

                                // As for side A, the version code is stored, not the label that
                                // was read out.
                                VersionB_Value = Versionlist.get(i).getVersion_Code();

                                //在布局文件中找出目标对象
                                VersionBId_Value = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.VersionBId_Value);
                                //显示目标对象内容
                                VersionBId_Value.setText(VersionB_Value);

                                String text = "请问您想对比的模型B的统计报告的版本编号是下列信息的第几项？";
                                initSpeechSynthesizer(text);//对要发音的内容进行初始化
                                //在布局文件中找出目标对象
                                ModelBId_Value = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.ModelBId_Value);
                                //将显示目标对象内容转为字符串
                                String ModelId = ModelBId_Value.getText().toString();
                                // The reports for model B and its version replace Reportlist.
                                getListB(UserId, ProjectId, ModelId, VersionB_Value, text);

                            }
                        }
                        if (erro) {
                            final String text = "对不起，您想要查询的信息不在列表中,请问您想要对比的模型B的版本是下列信息的第几项";
                            initSpeechSynthesizer(text);//对要发音的内容进行初始化
                            TextView modelB = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.ModelBId_Value);//在布局文件中找出目标对象
                            String Model_IdB = modelB.getText().toString();//将显示目标对象内容转为字符串
                            // Refetches model B's versions using the id held in its TextView.
                            getVersionBList(ProjectId, Model_IdB, text);
                        }
                    }

                } else if (flowInt == 6) {// 选择模型B的清单统计报告的版本编号
                    if (Reportlist.size() > 0) {
                        boolean erro = true;
                        for (int i = 0; i < Reportlist.size(); i++) {
                            String title0 = "第" + String.valueOf(i + 1);
                            String title1 = "第" + String.valueOf(i + 1) + "项";

                            if (Words.equals(title0) || Words.equals(title1)) {

                                // The B report stays in this field and goes straight into the
                                // intent.
                                ListB_Value = Reportlist.get(i).getReport_Version();
                                erro = false;

                                // Puts flowInt back to 1 and clears flowStatus, so the next answer
                                // does not advance and meets EndStatus first.
                                resetState();//重置状态

                                EndStatus = true;//对比环节完成

                                //在布局文件中找出相应的控件对象
                                TextView modelA = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.ModelAId_Value);
                                // Side A and model B values are read back from the TextViews
                                // written in earlier steps.
                                String Model_IdA = modelA.getText().toString();//将显示目标对象内容转为字符串

                                TextView Version = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.VersionAId_Value);
                                String Version_IdA = Version.getText().toString();//将显示目标对象内容转为字符串

                                TextView ListA = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.ListAId_Value);
                                String List_IdA = ListA.getText().toString();//将显示目标对象内容转为字符串

                                TextView modelB = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.ModelBId_Value);
                                String Model_IdB = modelB.getText().toString();//将显示目标对象内容转为字符串

                                TextView VersionB = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.VersionBId_Value);
                                String Version_IdB = VersionB.getText().toString();//将显示目标对象内容转为字符串

                                //===========================================================================
                                //保存参数通过bundle来传递参数
                                Bundle bundle = new Bundle();

                                // The extras carry the project, the user and, for each side, a
                                // model, version and report id under these keys.
                                bundle.putString("Project_Id", ProjectId);
                                bundle.putString("User_Id", UserId);

                                bundle.putString("Model_IdA", Model_IdA);
                                bundle.putString("Version_IdA", Version_IdA);
                                bundle.putString("List_IdA", List_IdA);

                                bundle.putString("Model_IdB", Model_IdB);
                                bundle.putString("Version_IdB", Version_IdB);
                                bundle.putString("List_IdB", ListB_Value);

                                //新建目标意图对象
                                Intent intent = new Intent();

                                intent.putExtras(bundle);
                                intent.setClass(Activity_SpeechQuery_Compare_Info.this, Activity_ListReportCompareInfo.class);

                                //执行意图，跳转页面
                                startActivity(intent);

                            }
                        }
                        if (erro) {
                            final String text = "对不起,您想要查询的信息不在列表中，请问您想查询的模型B的统计报告的版本编号是下列信息的第几项？";
                            initSpeechSynthesizer(text);//对要发音的内容进行初始化

                            TextView modelB = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.ModelBId_Value);//在布局文件中找出目标对象
                            String Model_IdB = modelB.getText().toString();//将显示目标对象内容转为字符串

                            TextView VersionB = (TextView) Activity_SpeechQuery_Compare_Info.this.findViewById(R.id.VersionBId_Value);
                            String Version_IdB = VersionB.getText().toString();//将显示目标对象内容转为字符串
                            // Refetches model B's reports for the model and version held in the
                            // TextViews.
                            getListB(UserId, ProjectId, Model_IdB, Version_IdB, text);
                        }
                    }

                    //-------------------------------------------------------------------------------------------------------------------
                    //界面主要功能结束
                }
            }

            // Failure broadcasts are ignored; the step state is left as it is.
            @Override
            public void onFail(String ErroeWord) {//广播接收失败的处理方法

            }
        });
        //onCreate end
    }

    /**
     * 按密度设置解码图片流
     */
    public static Bitmap getDrawable(Resources res, TypedValue value, InputStream is, Rect pad, BitmapFactory.Options opt) {
        // Densities are filled in only where the caller left them 0, so explicitly set options are
        // kept.
        if (null == opt) {
            opt = new BitmapFactory.Options();
        }

        // TypedValue.DENSITY_DEFAULT maps to the 160 dpi baseline; DENSITY_NONE leaves inDensity
        // 0, which turns density scaling off; any other value is used as it is.
        if (opt.inDensity == 0 && value != null) {
            final int density = value.density;
            if (density == TypedValue.DENSITY_DEFAULT) {
                opt.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            } else if (density != TypedValue.DENSITY_NONE) {
                opt.inDensity = density;
            }
        }

        // The target is the screen density, so the asset loader's 240 dpi source is decoded at
        // twice its size on a 480 dpi screen.
        if (opt.inTargetDensity == 0 && res != null) {
            opt.inTargetDensity = res.getDisplayMetrics().densityDpi;
        }
        // pad receives the nine-patch padding when the image carries it.
        return BitmapFactory.decodeStream(is, pad, opt);
    }

    /**
     * 根据图片及九宫格数据创建Drawable
     *
     * @param bm  source to create drawable
     * @param np  src nine patch chunk
     */
    private static Drawable getDrawable(Resources res, Bitmap bm, byte[] np, Rect pad, String src) {
        // A chunk gives a stretchable nine-patch with padding; without one a plain bitmap drawable
        // is returned.
        return np != null ? new NinePatchDrawable(res, bm, np, pad, src) : new BitmapDrawable(res, bm);
    }

    /**
     * 从图片流中读取图片的方法
     */
    public static Drawable getDrawable(Resources res, TypedValue value, InputStream is, String srcName, BitmapFactory.Options opts) {
        // Returns null when the stream is null or cannot be decoded.
        Drawable d = null;
        if (null != is) {
            Rect pad = new Rect();
            // Null options are replaced so the decoder has an object to write the densities into.
            Bitmap bitmap = getDrawable(res, value, is, pad, opts == null ? new BitmapFactory.Options() : opts);

            if (bitmap != null) {
                byte[] np = bitmap.getNinePatchChunk();
                // A missing or invalid chunk drops the padding too, so a plain bitmap is not given
                // padding.
                if (np == null || !NinePatch.isNinePatchChunk(np)) {
                    np = null;
                    pad = null;
                }
                d = getDrawable(res, bitmap, np, pad, srcName);
            }
        }
        return d;
    }

    /**
     * 从assets目录中读取图片的方法
     */
    public static Drawable getDrawable(Context context, String srcName) {

        Drawable drawable = null;
        try {
            Resources res = context.getResources();
            AssetManager am = context.getAssets();
            InputStream is = am.open(srcName);
            TypedValue value = new TypedValue();
            // Assets carry no density, so the image is treated as high density and scaled from 240
            // dpi to the screen.
            value.density = DisplayMetrics.DENSITY_HIGH;
            // The custom decoder runs on any SDK newer than CUPCAKE; older ones use the
            // framework's resource-stream loader.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.CUPCAKE) {
                drawable = getDrawable(res, value, is, srcName, null);
            } else {
                drawable = Drawable.createFromResourceStream(res, value, is, srcName);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    // 点击按钮，显示波浪，开始识别
    private View.OnTouchListener buttonListener = new View.OnTouchListener() {

        // Pressing shows the overlay and starts a new recognition; releasing stops recording and
        // hides the overlay.
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int action = event.getAction();
            // 按下开始录音
            if (action == MotionEvent.ACTION_DOWN) {
                layout.setVisibility(View.VISIBLE);
                // The overlay background is decoded from assets again on every press.
                layout.setBackgroundDrawable(getDrawable(
                        Activity_SpeechQuery_Compare_Info.this,
                        "voice_bg.9.png"));
                circleView.init();
                // A new recognizer is created for each press and stored in mlat, which ACTION_UP
                // then stops.
                initSpeechRecognizer();
            } else if (action == MotionEvent.ACTION_UP) {
                // Stopping ends recording; results still arrive through the listener set in
                // initSpeechRecognizer.
                mlat.stopListening();
                layout.setBackgroundResource(0);
                layout.setVisibility(View.INVISIBLE);
            }
            // Returning false leaves the gesture to the button's own touch handling, which keeps
            // later events, ACTION_UP among them, coming to this listener.
            return false;
        }
    };

    // 初始化，创建识别绑定
    private void initSpeechRecognizer() {
        // Done before listening starts, because onResult appends to this builder.
        receiveMessage = new StringBuilder();// 用StringBuilder拼接讯飞返回的信息

        // The init callback only logs; after a failed init, recognition is still started below.
        mlat = SpeechRecognizer.createRecognizer(this, new InitListener() {
            @Override
            public void onInit(int code) {
                Log.d(TAG, "SpeechRecognizer init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    System.out.println("初始化失败，错误码：" + code);
                }
            }
        });


        // 设置参数
        mlat.setParameter(SpeechConstant.DOMAIN, "iat");// 短信和日常用语：iat (默认)
        mlat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");// 设置中文
        mlat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // Without punctuation, an answer such as 第2项 arrives with no trailing full stop that would
        // spoil the exact matches in the steps.
        mlat.setParameter(SpeechConstant.ASR_PTT, "0");// 识别结果不带标点

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mlat.setParameter(SpeechConstant.VAD_BOS, "10000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mlat.setParameter(SpeechConstant.VAD_EOS, "10000");

        // The userwords asset is uploaded as the userword lexicon before each session.
        String contents = FucUtil.readFile(this, "userwords", "utf-8");
        // 指定引擎类型
        mlat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        mlat.setParameter(SpeechConstant.TEXT_ENCODING, "utf-8");
        int ret = mlat.updateLexicon("userword", contents, mLexiconListener);
        if (ret != ErrorCode.SUCCESS) {
        }

        // 开始识别
        mlat.startListening(new RecognizerListener() {

            @Override
            public void onVolumeChanged(int volume, byte[] data) {
                // Each volume sample goes to onRmsChanged, which forwards it to circleHandler.
                onRmsChanged(volume);
            }

            @Override
            public void onBeginOfSpeech() {

            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                String text = results.getResultString();
                JsonParser parser = new JsonParser();

                String result = parser.parseIatResult(text);
                receiveMessage.append(result);
                if (isLast) {

                    // The joined text is converted by HelpUtil.WordConvert before it is shown and
                    // matched.
                    receiveWords = HelpUtil.WordConvert(receiveMessage
                            .toString());//对识别出的文字进行转换

                    mData.add(new Human(R.drawable.mini_avatar_shadow,
                            receiveWords));

                    list_content = (ListView) findViewById(R.id.list_content);
                    // The adapter is rebuilt over the whole mData list, and setSelection scrolls
                    // to the newest item.
                    myAdapter = new TalkAdapter(Activity_SpeechQuery_Compare_Info.this, mData);
                    myAdapter.notifyDataSetChanged();
                    list_content.setAdapter(myAdapter);
                    list_content.setSelection(myAdapter.getCount());

                    //---------------------------------------------------------------------------------
                    //此位置用于广播通信，设置一个开始进行后续动作的代码段
                    SpeechQuery_Compare_Info.getInstance().setVar(1);//启动广播

                }
            }

            @Override
            public void onError(SpeechError arg0) {
                // Only error code 10118 shows the no-speech dialog; other errors are dropped
                // silently.
                int ErroeCode = arg0.getErrorCode();
                switch (ErroeCode) {
                    case 10118:
                        showAlertDialog("你好像没有说话呦");
                        break;
                }
            }

            @Override
            public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
            }

        });
    }

    // 按返回键结束查询
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops the synthesizer, then the default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK)// 确定按下退出键
        {
            SpeechSynthesizer.getSynthesizer().destroy();//强制停止发音
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Results of the lexicon upload are ignored.
     */
    private LexiconListener mLexiconListener = new LexiconListener() {
        @Override
        public void onLexiconUpdated(String lexiconId, SpeechError error) {

        }

    };

    /**
     * Boxes the value into a Message so the circle view is redrawn through circleHandler's looper.
     */
    public void onRmsChanged(float rmsdB) {
        Message message = new Message();
        message.obj = rmsdB;
        circleHandler.sendMessage(message);
    }

    //获取相应项目的模型列表
    public void getModelAList(String TipsWord) {
        // Synchronous SOAP call to getModelNameFromProject with intProjectId; the reply's first
        // property holds a JSON array that Gson turns into Modellist.
        String serviceURL = ConfigClass.ProjectSOAURL;// 用于WebService连接
        String nameSpace = ConfigClass.NameSpaceURL;
        List<Map<String, String>> propertiesList = new ArrayList<Map<String, String>>();
        Map<String, String> propertiesMap = new HashMap<String, String>();

        // A fresh list, so the Rdata added earlier keeps its rows.
        DataSon = new ArrayList<RdataSon>();//服务器返回的数据清空

        propertiesMap.put("intProjectId", ProjectId);

        propertiesList.add(propertiesMap);

        String methodName = "getModelNameFromProject";//Webservice目标方法名
        SoapObject reply = WebServiceUtil.getData(serviceURL, nameSpace,
                methodName, propertiesList);
        // A null reply is handled like an empty list.
        String detail = reply == null ? null : reply.getProperty(0).toString();

        if (detail != null) {
            Gson gson = new Gson();
            // Replaced only when a reply came back; after a null reply the previous list stays.
            Modellist = gson.fromJson(detail, new TypeToken<List<ModelInfo>>() {
            }.getType());

            if (Modellist.size() > 0) {
                // The first row carries the spoken prompt with an empty index, and the rows after
                // it are numbered from 1 to fit the step parser. For two models the rows are the
                // prompt, 第1项 with the first name and 第2项 with the second.
                RdataSon Databases = new RdataSon("", TipsWord);

                DataSon.add(Databases);

                for (int i = 0; i < Modellist.size(); i++) {
                    String Index = "第" + String.valueOf(i + 1) + "项";
                    RdataSon Database = new RdataSon(Index, Modellist.get(i).getModel_Name());
                    DataSon.add(Database);
                }
                mData.add(new Rdata(R.drawable.logonew, DataSon));

                list_content = (ListView) findViewById(R.id.list_content);
                myAdapter = new TalkAdapter(Activity_SpeechQuery_Compare_Info.this, mData);
                myAdapter.notifyDataSetChanged();//通知adapter，数据改变，需要重新加载

                list_content.setAdapter(myAdapter);
                list_content.setSelection(myAdapter.getCount());
            } else {

                // No models: the dialogue returns to step 1 and any pending advance is dropped.
                resetState();//暂无数据，初始化历史状态

                showAlertDialog("暂无没有模型数据！");
            }

        } else {

            resetState();//暂无数据，初始化历史状态

            showAlertDialog("暂无没有模型数据！");
        }
    }

    //获取相应项目的模型列表
    public void getModelBList(String TipsWord) {
        // Same request, rows and fallback as getModelAList, used for side B with a different alert
        // text.
        String serviceURL = ConfigClass.ProjectSOAURL;// 用于WebService连接
        String nameSpace = ConfigClass.NameSpaceURL;
        List<Map<String, String>> propertiesList = new ArrayList<Map<String, String>>();
        Map<String, String> propertiesMap = new HashMap<String, String>();

        DataSon = new ArrayList<RdataSon>();//服务器返回的数据清空

        propertiesMap.put("intProjectId", ProjectId);

        propertiesList.add(propertiesMap);

        String methodName = "getModelNameFromProject";//Webservice目标方法名
        SoapObject reply = WebServiceUtil.getData(serviceURL, nameSpace,
                methodName, propertiesList);
        String detail = reply == null ? null : reply.getProperty(0).toString();

        if (detail != null) {
            Gson gson = new Gson();
            Modellist = gson.fromJson(detail, new TypeToken<List<ModelInfo>>() {
            }.getType());

            if (Modellist.size() > 0) {
                RdataSon Databases = new RdataSon("", TipsWord);
                DataSon.add(Databases);
                for (int i = 0; i < Modellist.size(); i++) {
                    String Index = "第" + String.valueOf(i + 1) + "项";
                    RdataSon Database = new RdataSon(Index, Modellist.get(i).getModel_Name());
                    DataSon.add(Database);
                }
                mData.add(new Rdata(R.drawable.logonew, DataSon));

                list_content = (ListView) findViewById(R.id.list_content);
                myAdapter = new TalkAdapter(Activity_SpeechQuery_Compare_Info.this, mData);
                myAdapter.notifyDataSetChanged();//通知adapter，数据改变，需要重新加载

                list_content.setAdapter(myAdapter);
                list_content.setSelection(myAdapter.getCount());
            } else {

                resetState();//暂无数据，初始化历史状态

                showAlertDialog("暂无模型数据！");
            }

        } else {
            resetState();//暂无数据，初始化历史状态

            showAlertDialog("暂无模型数据！");
        }
    }

    /**
     * Calls getModelVersionInfo with the project and model ids and replaces Versionlist; the rows
     * show the user-defined version labels.
     */
    public void getVersionAList(String ProjectId, String ModelId, String TipsWord) {
        String serviceURL = ConfigClass.ProjectSOAURL;// 用于WebService连接
        String nameSpace = ConfigClass.NameSpaceURL;
        List<Map<String, String>> propertiesList = new ArrayList<Map<String, String>>();
        Map<String, String> propertiesMap = new HashMap<String, String>();

        DataSon = new ArrayList<RdataSon>();//服务器返回的数据清空

        propertiesMap.put("intProjectId", ProjectId);
        propertiesMap.put("intModelId", ModelId);

        propertiesList.add(propertiesMap);

        String methodName = "getModelVersionInfo";//Webservice目标方法名
        SoapObject reply = WebServiceUtil.getData(serviceURL, nameSpace,
                methodName, propertiesList);
        String detail = reply == null ? null : reply.getProperty(0).toString();

        if (detail != null) {
            Gson gson = new Gson();
            Versionlist = gson.fromJson(detail, new TypeToken<List<VersionModel>>() {
            }.getType());

            if (Versionlist.size() > 0) {
                RdataSon Databases = new RdataSon("", TipsWord);
                DataSon.add(Databases);

                for (int i = 0; i < Versionlist.size(); i++) {
                    String Index = "第" + String.valueOf(i + 1) + "项";
                    RdataSon Database = new RdataSon(Index, Versionlist.get(i).getUser_Defined_Version());
                    DataSon.add(Database);
                }
                mData.add(new Rdata(R.drawable.logonew, DataSon));

                list_content = (ListView) findViewById(R.id.list_content);
                myAdapter = new TalkAdapter(Activity_SpeechQuery_Compare_Info.this, mData);
                myAdapter.notifyDataSetChanged();//通知adapter，数据改变，需要重新加载

                list_content.setAdapter(myAdapter);
                list_content.setSelection(myAdapter.getCount());
            } else {
                // Empty version list: back to step 1 even mid-dialogue, so the next answer is
                // matched as a model A choice.
                resetState();//暂无数据，初始化历史状态

                showAlertDialog("暂无模型版本数据");
            }

        } else {
            resetState();//暂无数据，初始化历史状态

            showAlertDialog("暂无模型版本数据");
        }
    }

    /**
     * Mirror of getVersionAList for model B; the alert and resetState run in the other order,
     * which changes nothing.
     */
    public void getVersionBList(String ProjectId, String ModelId, String TipsWord) {
        String serviceURL = ConfigClass.ProjectSOAURL;// 用于WebService连接
        String nameSpace = ConfigClass.NameSpaceURL;
        List<Map<String, String>> propertiesList = new ArrayList<Map<String, String>>();
        Map<String, String> propertiesMap = new HashMap<String, String>();

        DataSon = new ArrayList<RdataSon>();//服务器返回的数据清空

        propertiesMap.put("intProjectId", ProjectId);
        propertiesMap.put("intModelId", ModelId);

        propertiesList.add(propertiesMap);

        String methodName = "getModelVersionInfo";//Webservice目标方法名
        SoapObject reply = WebServiceUtil.getData(serviceURL, nameSpace,
                methodName, propertiesList);
        String detail = reply == null ? null : reply.getProperty(0).toString();

        if (detail != null) {
            Gson gson = new Gson();
            Versionlist = gson.fromJson(detail, new TypeToken<List<VersionModel>>() {
            }.getType());

            if (Versionlist.size() > 0) {
                RdataSon Databases = new RdataSon("", TipsWord);
                DataSon.add(Databases);

                for (int i = 0; i < Versionlist.size(); i++) {
                    String Index = "第" + String.valueOf(i + 1) + "项";
                    RdataSon Database = new RdataSon(Index, Versionlist.get(i).getUser_Defined_Version());
                    DataSon.add(Database);
                }
                mData.add(new Rdata(R.drawable.logonew, DataSon));

                list_content = (ListView) findViewById(R.id.list_content);
                myAdapter = new TalkAdapter(Activity_SpeechQuery_Compare_Info.this, mData);
                myAdapter.notifyDataSetChanged();//通知adapter，数据改变，需要重新加载

                list_content.setAdapter(myAdapter);
                list_content.setSelection(myAdapter.getCount());
            } else {
                showAlertDialog("暂无模型版本数据!");

                resetState();//暂无数据，初始化历史状态
            }

        } else {
            resetState();//暂无数据，初始化历史状态
            showAlertDialog("暂无模型版本数据!");

        }
    }

    /**
     * Uses the report service with JsonDataByUPMV and the user, project, model and version ids;
     * the result replaces Reportlist, and each row shows a report version.
     */
    public void getListA(String User_Id, String ProjectId, String ModelId, String VersionId, String TipsWord) {
        String ReportServiceURL = ConfigClass.ReportSOAURL;// 用于WebService连接
        String nameSpace = ConfigClass.NameSpaceURL;
        List<Map<String, String>> propertiesList = new ArrayList<Map<String, String>>();
        Map<String, String> propertiesMap = new HashMap<String, String>();

        DataSon = new ArrayList<RdataSon>();//服务器返回的数据清空

        propertiesMap.put("User_Id", User_Id);

        propertiesMap.put("Project_Id", ProjectId);
        propertiesMap.put("Model_Id", ModelId);
        propertiesMap.put("Version_Id", VersionId);

        propertiesList.add(propertiesMap);

        String methodName = "JsonDataByUPMV";//Webservice目标方法名
        SoapObject reply = WebServiceUtil.getData(ReportServiceURL, nameSpace,
                methodName, propertiesList);
        String detail = reply == null ? null : reply.getProperty(0).toString();

        if (detail != null) {
            Gson gson = new Gson();
            Reportlist = gson.fromJson(detail, new TypeToken<List<UpmvModel>>() {
            }.getType());

            if (Reportlist.size() > 0) {
                RdataSon Databases = new RdataSon("", TipsWord);
                DataSon.add(Databases);

                for (int i = 0; i < Reportlist.size(); i++) {
                    String Index = "第" + String.valueOf(i + 1) + "项";
                    RdataSon Database = new RdataSon(Index, Reportlist.get(i).getReport_Version());
                    DataSon.add(Database);
                }
                mData.add(new Rdata(R.drawable.logonew, DataSon));

                list_content = (ListView) findViewById(R.id.list_content);
                myAdapter = new TalkAdapter(Activity_SpeechQuery_Compare_Info.this, mData);
                myAdapter.notifyDataSetChanged();//通知adapter，数据改变，需要重新加载

                list_content.setAdapter(myAdapter);
                list_content.setSelection(myAdapter.getCount());
            } else {
                // No reports: the dialogue falls back to step 1 and drops any pending advance.
                resetState();//暂无数据，初始化历史状态
                showAlertDialog("暂无清单统计报告数据!");
            }

        } else {
            resetState();//暂无数据，初始化历史状态
            showAlertDialog("暂无清单统计报告数据!");
        }
    }

    /**
     * Mirror of getListA for side B.
     */
    public void getListB(String User_Id, String ProjectId, String ModelId, String VersionId, String TipsWord) {
        String ReportServiceURL = ConfigClass.ReportSOAURL;// 用于WebService连接
        String nameSpace = ConfigClass.NameSpaceURL;
        List<Map<String, String>> propertiesList = new ArrayList<Map<String, String>>();
        Map<String, String> propertiesMap = new HashMap<String, String>();

        DataSon = new ArrayList<RdataSon>();//服务器返回的数据清空

        propertiesMap.put("User_Id", User_Id);

        propertiesMap.put("Project_Id", ProjectId);
        propertiesMap.put("Model_Id", ModelId);
        propertiesMap.put("Version_Id", VersionId);

        propertiesList.add(propertiesMap);

        String methodName = "JsonDataByUPMV";//Webservice目标方法名
        SoapObject reply = WebServiceUtil.getData(ReportServiceURL, nameSpace,
                methodName, propertiesList);
        String detail = reply == null ? null : reply.getProperty(0).toString();

        if (detail != null) {
            Gson gson = new Gson();
            Reportlist = gson.fromJson(detail, new TypeToken<List<UpmvModel>>() {
            }.getType());

            if (Reportlist.size() > 0) {
                RdataSon Databases = new RdataSon("", TipsWord);
                DataSon.add(Databases);

                for (int i = 0; i < Reportlist.size(); i++) {
                    String Index = "第" + String.valueOf(i + 1) + "项";
                    RdataSon Database = new RdataSon(Index, Reportlist.get(i).getReport_Version());
                    DataSon.add(Database);
                }
                mData.add(new Rdata(R.drawable.logonew, DataSon));

                list_content = (ListView) findViewById(R.id.list_content);
                myAdapter = new TalkAdapter(Activity_SpeechQuery_Compare_Info.this, mData);
                myAdapter.notifyDataSetChanged();//通知adapter，数据改变，需要重新加载

                list_content.setAdapter(myAdapter);
                list_content.setSelection(myAdapter.getCount());
            } else {
                showAlertDialog("暂无清单统计报告数据！");

                resetState();//暂无数据，初始化历史状态
            }

        } else {
            showAlertDialog("暂无清单统计报告数据！");

            resetState();//暂无数据，初始化历史状态
        }
    }

    //设置提示
    public void MessageReminder(String HtmlMessage, String Message) {
        // Shows HtmlMessage in the chat unless the check below picks Message, and always speaks
        // Message.
        String MessageReminder;

        if (HtmlMessage == "") {
            MessageReminder = Message;
        } else {
            MessageReminder = HtmlMessage;
        }

        // Robot is a plain text reply, unlike the numbered Rdata lists.
        mData.add(new Robot(R.drawable.logonew, MessageReminder));

        list_content = (ListView) findViewById(R.id.list_content);
        myAdapter = new TalkAdapter(Activity_SpeechQuery_Compare_Info.this, mData);
        myAdapter.notifyDataSetChanged();//通知adapter，数据改变，需要重新加载

        list_content.setAdapter(myAdapter);
        list_content.setSelection(myAdapter.getCount());

        //------------调用讯飞合成器实现声音播报---------------
        initSpeechSynthesizer(Message);//对要发音的内容进行初始化
    }

    //自定义dialog显示方法，用于提示操作相应信息
    private void showAlertDialog(String Content) {
        // Uses the support FragmentManager because the activity is an AppCompatActivity; the
        // dialog is added under the tag fragment_alert.
        FragmentManager fm = getSupportFragmentManager();//V4版本support
        MyDialog.newInstance(Content).show(fm,
                "fragment_alert");
    }

    //初始化讯飞合成器，并实现发音
    public void initSpeechSynthesizer(String speechText) {
        // A new synthesizer is created for every prompt, with the saved voice, speed and volume.
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(this, null);

        mTts.setParameter(SpeechConstant.VOICE_NAME, ViocePerson);//设置发音人
        mTts.setParameter(SpeechConstant.SPEED, VioceSpeed);//设置语速  范围0~100
        mTts.setParameter(SpeechConstant.VOLUME, VioceLevel);//设置音量 范围0~100
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);

        // Appending an empty string turns a null text into the word null instead of passing null.
        int code = mTts.startSpeaking(speechText + "", new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
            }

            @Override
            public void onBufferProgress(int i, int i1, int i2, String s) {
            }

            @Override
            public void onSpeakPaused() {
            }

            @Override
            public void onSpeakResumed() {
            }

            @Override
            public void onSpeakProgress(int i, int i1, int i2) {
            }

            @Override
            public void onCompleted(SpeechError speechError) {
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
            }
        });
    }

    /**
     * Has the View parameter that a layout onClick handler needs; the body is empty.
     */
    public void startSpeech(View view) {
    }

    /**
     * True when every character is a digit, and also for an empty string, where the loop never
     * runs. Character.isDigit accepts other Unicode digits, so a full-width digit passes too. For
     * example, 12 gives true and 1a gives false.
     */
    public static boolean IsNumber(String str) {
        boolean flag = false;
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                flag = false;
                return flag;
            }
        }
        flag = true;
        return flag;
    }

    /**
     * Sends the next answer back to step 1 and drops a pending advance; EndStatus and the fetched
     * lists are left as they are.
     */
    public void resetState() {//暂无数据，初始化历史状态
        flowInt = 1;
        flowStatus = false;
    }

    /**
     * Voice settings come from the preferences service built when the activity is constructed.
     */
    private String getVioce() {// 获取语音
        return sp.getViocePerson();
    }

    // 获取音量大小
    private String getVioceLevel() {
        return sp.getVioceLevel();
    }

    // 获取语速大小
    private String getVioceSpeed() {
        return sp.getVioceSpeed();
    }
}
