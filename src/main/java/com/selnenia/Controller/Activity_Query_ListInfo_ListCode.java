/*
 * Lets the user pick a list code by typing it, by saying it, or by choosing a past entry, then
 * opens ListCodeActivity for that code. Every change to the search text triggers a web-service
 * lookup of matching codes, shown in List_HistoryRecord together with the Query button. Saved
 * history is loaded from SharedPreferences into Code_History before any listeners are attached.
 * Voice input goes through an iFlytek RecognizerDialog, and its text is written into the same
 * search box. Text set from voice or from a tapped list item reaches the SearchView's text
 * listener, so it starts the same lookup.
 */
package com.selnenia.Controller;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.selnenia.adapter.ListInfo_HistoryRecord_Adapter;
import com.selnenia.adapter.Query_LikeCode_Adapter;
import com.selnenia.model.LikeCodeModel;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ConfigClass;
import util.JsonParser;
import util.MyDialog;
import util.SharedPreferencesJsonSave;
import util.WebServiceUtil;

public class Activity_Query_ListInfo_ListCode extends AppCompatActivity {
    private String ProjectId;
    private String User_Id;

    /**
     * Endpoint and namespace come from ConfigClass, and LmethodName names the remote operation
     * that DropSpinnerSingList calls.
     */
    final String ReportServiceURL = ConfigClass.ReportSOAURL;
    final String nameSpace = ConfigClass.NameSpaceURL;
    final String LmethodName = "JsonQueryLikeCode";

    /**
     * DropSpinnerSingList replaces this list on every call, so any adapter built from it must be
     * created after that call returns.
     */
    private  List<LikeCodeModel> LikeCodelist = new ArrayList<>();
    private  List<LikeCodeModel>  LikeCodeHistoryList = new ArrayList<>();

    private Context mContext;
    private SearchView mySearchView;
    private ListView mListView;
    private Button btnBack;
    private Button btn_Query;

    private ListView Code_HistoryListView;
    private ImageButton btn_Speck;


    //语音识别----开始
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private Query_LikeCode_Adapter myAdapter = null;
    private ListInfo_HistoryRecord_Adapter HisRAdapter = null;
    /**
     * Holds the partial voice results of one recognition session; initDialog resets it before each
     * new dialog.
     */
    private StringBuilder receiveMessage = new StringBuilder();
    private String TAG = "SpeechIflytek";
    //语音识别----结束

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_listinfo_listcode);

        // Extras keys here are "User_Id" and "ProjectId", and getExtras() must not be null.
        Bundle extras = getIntent().getExtras();
        User_Id = extras.getString("User_Id");
        ProjectId = extras.getString("ProjectId");
        mContext = getApplicationContext();

        // This has to run before the listener on Code_HistoryListView is set further down, because
        // this call is where that field is assigned.
        getHistoryRecord();

        mySearchView =(SearchView)findViewById(R.id.search_view);

        mySearchView.setQueryHint("请输入清单编码");
        mySearchView.setIconifiedByDefault(false);
        // Text size is set to 12sp and height to 1 on the inner auto-complete field of the search
        // box.
        android.support.v7.widget.SearchView.SearchAutoComplete textView = (android.support.v7.widget.SearchView.SearchAutoComplete) mySearchView.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setHeight(1);

        ImageView mSearchViewIcon = (ImageView) mySearchView.findViewById(R.id.search_mag_icon);
        mSearchViewIcon.setImageResource(R.drawable.search);

        //查询按钮事件
        btn_Query =(Button)findViewById(R.id.btn_Query);
        btn_Query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mySearchView = (SearchView) findViewById(R.id.search_view);
                android.support.v7.widget.SearchView.SearchAutoComplete textView2 = (android.support.v7.widget.SearchView.SearchAutoComplete) mySearchView.findViewById(R.id.search_src_text);
                // The typed code is stored as history before navigating, so the next visit's
                // getHistoryRecord sees it.
                setHistoryRecord(textView2.getText().toString());

                Bundle bundle = new Bundle();
                // The project id goes out under "Project_Id", which differs from the "ProjectId"
                // key this activity reads.
                bundle.putString("Project_Id",ProjectId);
                bundle.putString("User_Id",User_Id);
                bundle.putString("List_Code",textView2.getText().toString());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(Activity_Query_ListInfo_ListCode.this, ListCodeActivity.class);
                startActivity(intent);
            }
        });


        // 为搜索框设置事件监听器
        mySearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView's default behaviour;
                // the explicit Query button is what navigates.
                return false;
            }

            // 当搜索内容改变时触发该方法
            @Override
            public boolean onQueryTextChange(String s) {
                // Clearing the box hides both the match list and the Query button, so a query
                // cannot be started with empty text from here.
                if (s.isEmpty()) {
                      mListView = (ListView) findViewById(R.id.List_HistoryRecord);
                      mListView.setVisibility(View.GONE);
                    btn_Query = (Button) findViewById(R.id.btn_Query);
                    btn_Query.setVisibility(View.GONE);

                } else {

                    // The lookup runs inline in the listener and refills LikeCodelist before the
                    // adapter below is built from it.
                    DropSpinnerSingList(s);

                    btn_Query = (Button) findViewById(R.id.btn_Query);
                    btn_Query.setVisibility(View.VISIBLE);

                    myAdapter = new Query_LikeCode_Adapter(mContext, LikeCodelist);
                    mListView = (ListView) findViewById(R.id.List_HistoryRecord);
                    mListView.setVisibility(View.VISIBLE);
                    // The previous filter is cleared before the new text is applied, so the list
                    // filter always matches the current box contents.
                    mListView.clearTextFilter();
                    mListView.setFilterText(s);
                    mListView.setAdapter(myAdapter);
                }
                // Returning true marks the change as handled by this listener.
                return true;
            }
        });

        mListView = (ListView) findViewById(R.id.List_HistoryRecord);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Copies the tapped match into the search box; that text change runs the lookup again
            // for the chosen code.
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                TextView t = (TextView) view.findViewById(R.id.ItemName);
                String pName = t.getText().toString();

                mySearchView = (SearchView) findViewById(R.id.search_view);
                android.support.v7.widget.SearchView.SearchAutoComplete textView2 = (android.support.v7.widget.SearchView.SearchAutoComplete) mySearchView.findViewById(R.id.search_src_text);
                textView2.setText(pName);

            }
        });


        btn_Speck = (ImageButton)findViewById(R.id.btn_Speck);
        btn_Speck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDialog();
            }
        });


        btnBack=(Button)findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Code_HistoryListView is non-null here only because getHistoryRecord ran earlier in
        // onCreate.
        Code_HistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView t = (TextView)  view.findViewById(R.id.ItemName);
                String ItemName = t.getText().toString();

                mySearchView = (SearchView)findViewById(R.id.search_view);
                // This looks up search_src_text from the whole activity view tree rather than
                // through mySearchView.
                android.support.v7.widget.SearchView.SearchAutoComplete textView2 = (android.support.v7.widget.SearchView.SearchAutoComplete) findViewById(R.id.search_src_text);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView2.setText(ItemName);

            }
        });

    }





    // 语音识别的方法---开始
    public boolean checkRecordAudioPermission() {
        // Returns true only when RECORD_AUDIO is already granted. Otherwise it starts a permission
        // request and returns false at once, because the user's answer arrives later.
        boolean canUseRecord = true;

        int permissionCheckRead = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.RECORD_AUDIO);
        if (permissionCheckRead != PackageManager.PERMISSION_GRANTED) {
            canUseRecord = false;
            // Both branches make the same request; the rationale check changes nothing about what
            // is asked.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.RECORD_AUDIO)) {

                ActivityCompat
                        .requestPermissions(
                                this,
                                new String[]{Manifest.permission.RECORD_AUDIO},
                                REQUEST_CODE_ASK_PERMISSIONS);

            } else {
                ActivityCompat
                        .requestPermissions(
                                this,
                                new String[]{Manifest.permission.RECORD_AUDIO},
                                REQUEST_CODE_ASK_PERMISSIONS);

            }
        } else {
            canUseRecord = true;
        }
        return canUseRecord;
    }


    private void initDialog() {
        // A new builder per dialog keeps text from an earlier session out of this one.
        receiveMessage = new StringBuilder();
        RecognizerDialog mDialog = new RecognizerDialog(this,
                new InitListener() {
                    @Override
                    public void onInit(int code) {
                        Log.d(TAG, "SpeechRecognizer init() code = " + code);
                        if (code != ErrorCode.SUCCESS) {
                            System.out.println("初始化失败，错误码：" + code);
                        }
                    }
                });

        // 2.设置accent、language等参数
        mDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");// 设置中文
        mDialog.setParameter(SpeechConstant.ACCENT, "mandarin");


        mDialog.setParameter(SpeechConstant.ASR_PTT, "0");

        mDialog.setParameter(SpeechConstant.VAD_BOS, "2000");

        mDialog.setParameter(SpeechConstant.VAD_EOS, "1000");


        // 3.设置回调接口
        mDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult,
                                 boolean isLast) {

                // Each callback carries a JSON chunk; JsonParser.parseIatResult extracts its
                // recognized text.
                String content = recognizerResult.getResultString();


                JsonParser jsonParser = new JsonParser();
                String str = jsonParser.parseIatResult(content);

                // Chunks arrive in order, so appending builds the full utterance across several
                // onResult calls.
                receiveMessage.append(str);

                // The search box is written only once, on the final chunk, so the lookup fires
                // once with the complete text rather than once per fragment.
                if (isLast) {
                    mySearchView = (SearchView)findViewById(R.id.search_view);
                    int textViewID = R.id.search_src_text;
                    TextView textView = (TextView) mySearchView.findViewById(textViewID);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    textView.setText(receiveMessage.toString());
                }
            }

            /**
             * 识别回调错误.
             */
            @Override
            public void onError(SpeechError error) {

                // Only two error codes are handled. Every other code is ignored, and the dialog's
                // own error display is left as is.
                int type = error.getErrorCode();
                //当type==20006时需要申请权限，但这里需要的是录音权限
                switch (type) {
                    case 10118:
                        showAlertDialog("你好像没有说话呢");
                        break;
                    case 20006:
                        checkRecordAudioPermission();
                        break;

                }
            }
        });

        // 4.显示dialog，接收语音输入
        mDialog.show();

    }

    private void showAlertDialog(String Content) {
        FragmentManager fm = getSupportFragmentManager();
        // The alert is shown as a fragment under the tag "fragment_alert" through the support
        // FragmentManager.
        MyDialog editNameDialog = MyDialog.newInstance(Content);
        editNameDialog.show(fm, "fragment_alert");

    }

    // 语音识别的方法---结束



    private void DropSpinnerSingList(String LikeCode){
        // A fresh list is assigned instead of clearing the old one, so an adapter already holding
        // the previous list keeps its old contents.
        LikeCodelist = new ArrayList<LikeCodeModel>();


        // WebServiceUtil.getData takes its arguments as a list of maps; here one map carries the
        // three named parameters.
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();

        map.put("Project_Id", ProjectId);
        map.put("User_Id", User_Id);
        map.put("LikeCode", LikeCode);
        list.add(map);
        SoapObject object = WebServiceUtil.getData(ReportServiceURL,nameSpace, LmethodName, list);

        // The first property holds the JSON array text that is parsed below; no reply counts as
        // an empty array.
        String detail	= object == null ? "[]" : object.getProperty(0).toString();

        Gson gson = new Gson();
        // For a reply such as [{"List_Code":"A01"},{"List_Code":"A02"}], ps holds two models and
        // LikeCodelist ends with two entries.
        List<LikeCodeModel> ps = gson.fromJson(detail,
                new TypeToken<List<LikeCodeModel>>() {
                }.getType());


        // Only List_Code is copied into new models, so any other fields from the reply are
        // dropped.
        for(int i = 0; i < ps.size(); i++){

            LikeCodeModel CodeModel =  new LikeCodeModel();
            CodeModel.setList_Code(ps.get(i).getList_Code());
            LikeCodelist.add(CodeModel);

        }

    }

    //保存清单历史记录
    private void setHistoryRecord(String KeyWords){
        // Builds a new one-element list holding just this keyword and hands it to the
        // "ListCodeRecord" store. How it merges with earlier entries is up to
        // SharedPreferencesJsonSave.
        LikeCodeModel LikeCodeHistoryModel = new LikeCodeModel();
        LikeCodeHistoryList = new ArrayList<LikeCodeModel>();
        LikeCodeHistoryModel.setList_Code(KeyWords);
        LikeCodeHistoryList.add(LikeCodeHistoryModel);
        SharedPreferencesJsonSave HistoryData = new SharedPreferencesJsonSave(mContext,"ListCodeRecord") ;
        HistoryData.setListCodeHistory(LikeCodeHistoryList);

    }

    //获取清单历史记录
    private void getHistoryRecord(){

        // This empty list is replaced by whatever getListCodeHistory returns.
        List<LikeCodeModel> list = new ArrayList<LikeCodeModel>();

        // Uses the same store name, "ListCodeRecord", as setHistoryRecord, so entries saved there
        // are read back here.
        SharedPreferencesJsonSave ListInfoData = new SharedPreferencesJsonSave(mContext,"ListCodeRecord") ;

        list = ListInfoData.getListCodeHistory();
        HisRAdapter = new ListInfo_HistoryRecord_Adapter(mContext, list);

        // Assigns Code_HistoryListView and binds the adapter, which onCreate needs done before the
        // field is used.
        Code_HistoryListView=(ListView) findViewById(R.id.Code_History);
        Code_HistoryListView.setAdapter(HisRAdapter);

    }

}
