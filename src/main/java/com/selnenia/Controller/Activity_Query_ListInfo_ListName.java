/*
 * Lets the user look up a list entry by name, then by project feature, and passes the chosen list
 * code on to ListCodeActivity. Typing, or a speech result written into the search field, calls the
 * JsonQueryLikeListName SOAP method and shows the matching names. Tapping a name calls
 * JsonListProjectFeatureByName and switches to the feature list. Tapping a feature stores its list
 * code in text_ListCode and shows the query button, which saves the chosen name under
 * "ListNameRecord". onCreate reads that store back into the history list. Handlers share state
 * through the list fields, which each fetch replaces, and through the text views text_ListCode and
 * text_historyName.
 */
package com.selnenia.Controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selnenia.adapter.ListName_HistoryRecord_Adapter;
import com.selnenia.adapter.Query_LikeName_Adapter;
import com.selnenia.adapter.Query_Project_Character_Adapter;
import com.selnenia.model.LikeNameModel;
import com.selnenia.model.Project_CharacterModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import util.ConfigClass;
import util.HelpUtil;
import util.JsonParser;
import util.MyDialog;
import util.SharedPreferencesJsonSave;
import util.WebServiceUtil;

public class Activity_Query_ListInfo_ListName extends AppCompatActivity {
    final String ReportServiceURL = ConfigClass.ReportSOAURL;
    final String nameSpace = ConfigClass.NameSpaceURL;
    /**
     * SOAP operation names passed to WebServiceUtil.getData: the first returns names matching a
     * fragment, the second returns the features of one chosen name.
     */
    final String  LmethodName = "JsonQueryLikeListName";
    final String  ProjectFeaturemethodName = "JsonListProjectFeatureByName";
    /**
     * Request code attached to the RECORD_AUDIO permission request made in
     * checkRecordAudioPermission.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private Context mContext;
    /**
     * Each DropSpinnerSingList call swaps in a new list, so an adapter only sees fresh results if
     * it is built after the fetch.
     */
    private List<LikeNameModel> LikeNamelist = new ArrayList<>();
    /**
     * Each DropProject_CharacterList call swaps in a new list in the same way, so the feature
     * adapter must also be built after its fetch.
     */
    private List<Project_CharacterModel> Project_Characterlist = new ArrayList<>();
    private List<LikeNameModel> LikeNameHistoryList = new ArrayList<>();

    private String User_Id;
    private String ProjectId;
    private ListView mListView;
    private SearchView mySearchView;
    private Query_LikeName_Adapter myAdapter = null;
    private Query_Project_Character_Adapter my_Project_CharaAdapter = null;
    private ListName_HistoryRecord_Adapter HisRAdapter = null;
    private LinearLayout Lay_HistoryList;
    private Button btn_Query;
    private ImageButton btn_Speck;
    private Button btnBack;
    private ListView Name_HistoryListView;
    private ListView mCodeListView;
    private TextView text_listCode;
    /**
     * Collects the partial speech results of one recognizer session until the last piece arrives.
     */
    private StringBuilder  receiveMessage = new StringBuilder();
    private String TAG = "SpeechIflytek";
    private TextView text_historyNames;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_listinfo_listname);
        Bundle bundle = this.getIntent().getExtras();
        // Requires extras carrying "User_Id" and "ProjectId", as
        // Activity_Query_List_Info.Btn_List_Name sends them; getExtras returns null if the intent
        // has no extras.
        this.User_Id = bundle.getString("User_Id");
        this.ProjectId = bundle.getString("ProjectId");
        mContext = getApplicationContext();

        // Must run after mContext is set, and before the Name_HistoryListView listener is attached
        // further down, because it assigns that view field.
        getHistoryRecord();

        mCodeListView = (ListView)findViewById(R.id.ListCode_HistoryRecord);

        mySearchView = (SearchView)findViewById(R.id.search_view);
        mySearchView = (SearchView)findViewById(R.id.search_view);
        mySearchView.setQueryHint("请输入清单名称");
        mySearchView.setIconifiedByDefault(false);
        SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) mySearchView.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        //改变默认的搜索图标
        ImageView searchImage = (ImageView) mySearchView.findViewById(R.id.search_mag_icon);
        searchImage.setImageResource(R.drawable.search);

        btn_Query = (Button)findViewById(R.id.btn_Query);
        btn_Query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The list code comes from the feature-row tap, and the name comes from the
               // name-row tap; only those taps fill these two text views.
               text_listCode = (TextView)findViewById(R.id.text_ListCode);
                String listCode =   text_listCode.getText().toString();
                 text_historyNames = (TextView)findViewById(R.id.text_historyName);
                String ItemNames = text_historyNames.getText().toString();
                setHistoryRecord(ItemNames);

                Bundle  bundle = new Bundle();
                // The outgoing key is "Project_Id", while this screen reads "ProjectId" in
                // onCreate; ListCodeActivity receives the value under "Project_Id".
                bundle.putString("Project_Id", ProjectId);
                bundle.putString("User_Id", User_Id);
                bundle.putString("List_Code", listCode);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(Activity_Query_ListInfo_ListName.this,ListCodeActivity.class);
                startActivity(intent);
            }
        });

        mySearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView default; results are fetched
                // only on text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String queryText) {
                // An empty field hides both the name list and the query button, and makes no
                // server call.
                if (queryText.isEmpty()) {
                    mListView = (ListView)findViewById(R.id.List_HistoryRecord);
                    mListView.setVisibility(View.GONE);

                    btn_Query = (Button)findViewById(R.id.btn_Query);
                    btn_Query.setVisibility(View.GONE);

                } else {
                    // The fetch completes before the next line, and the adapter is created
                    // afterwards because the fetch replaces LikeNamelist. Typing three characters
                    // runs three fetches, and the list shows the adapter from the last one.
                    DropSpinnerSingList(queryText);
                    myAdapter = new Query_LikeName_Adapter(mContext,LikeNamelist);

                    mListView = (ListView)findViewById(R.id.List_HistoryRecord);
                    mListView.setVisibility(View.VISIBLE);
                    // The old filter is cleared first, so the filter holds only the current query
                    // text.
                    mListView.clearTextFilter();
                    mListView.setFilterText(queryText);
                    mListView.setAdapter(myAdapter);
                }

                return true;
            }
        });

        mListView =(ListView) findViewById(R.id.List_HistoryRecord);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The name is read from the tapped row's ItemName view, not from the adapter by
                // position.
                TextView t = (TextView) view.findViewById(R.id.ItemName);
                String  pName =  t.getText().toString();
                mySearchView = (SearchView)findViewById(R.id.search_view);
                SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) mySearchView.findViewById(R.id.search_src_text);
                // Writing into the search field fires onQueryTextChange, which fetches names again
                // and makes mListView visible; the setVisibility(GONE) below must stay after this
                // call to hide it.
                textView.setText(pName);
                text_historyNames = (TextView)findViewById(R.id.text_historyName);
                // Keeps the chosen name so the query button can save it as history.
                text_historyNames.setText(pName);
                // Fetched before the adapter is built, because this call replaces
                // Project_Characterlist; with no server reply the feature list shows no rows.
                DropProject_CharacterList(User_Id,ProjectId,pName);

                Lay_HistoryList = (LinearLayout) findViewById(R.id.lay3);
                Lay_HistoryList.setVisibility(View.GONE);

                mListView.setVisibility(View.GONE);

                my_Project_CharaAdapter = new Query_Project_Character_Adapter(mContext,Project_Characterlist);
                mCodeListView =(ListView) findViewById(R.id.ListCode_HistoryRecord);
                mCodeListView.setVisibility(View.VISIBLE);
                mCodeListView.clearTextFilter();
                mCodeListView.setAdapter(my_Project_CharaAdapter);

            }
        });

        mCodeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped row's Item_Character text is copied into the search field and shown
                // in the dialog.
                TextView t = (TextView) view.findViewById(R.id.Item_Character);
                String  pName =  t.getText().toString();
                mySearchView = (SearchView)findViewById(R.id.search_view);
                SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) mySearchView.findViewById(R.id.search_src_text);
                textView.setText(pName);
                // The text change shows the name list again; it stays hidden under the features.
                mListView.setVisibility(View.GONE);

                // The row's Item_ListCode becomes the code that the query button later sends.
                TextView itemlistCode = (TextView)view.findViewById(R.id.Item_ListCode);
                text_listCode = (TextView)findViewById(R.id.text_ListCode);
                text_listCode.setText(itemlistCode.getText().toString());
                new AlertDialog.Builder(Activity_Query_ListInfo_ListName.this).setTitle("详细信息")
                        .setMessage("项目特征："+pName)
                        .setPositiveButton("确定",null)
                        .show();

                btn_Query = (Button)findViewById(R.id.btn_Query);
                // The query button appears only once a feature has been picked.
                btn_Query.setVisibility(View.VISIBLE);


            }
        });

        btn_Speck = (ImageButton)findViewById(R.id.btn_Speck);
        btn_Speck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds and shows a new recognizer dialog.
                initDialog();
            }
        });

        btnBack = (Button)findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Query_ListInfo_ListName.this.finish();
            }
        });
        // Tapping a saved name only fills the search field; that text change starts the name
        // search just as typing does.
        Name_HistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long ids) {
                TextView t = (TextView) view.findViewById(R.id.ItemName);
                String  ItemName =  t.getText().toString();
                mySearchView = (SearchView)findViewById(R.id.search_view);
                 mySearchView = (SearchView)findViewById(R.id.search_view);
                SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) mySearchView.findViewById(R.id.search_src_text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setText(ItemName);



            }
        });
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted. Otherwise both branches make the
     * same request and return false at once, whether or not a rationale should be shown. The
     * user's answer never reaches this return value.
     */
    public  boolean checkRecordAudioPermission() {
        boolean  isGranted = false;
        int hasReadContactPermission = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.RECORD_AUDIO);
        if (hasReadContactPermission != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.RECORD_AUDIO)) {
                ActivityCompat.requestPermissions(this, new String[] {android.Manifest.permission.RECORD_AUDIO},
                        REQUEST_CODE_ASK_PERMISSIONS);
                return isGranted;

            }
            ActivityCompat.requestPermissions(this, new String[] {android.Manifest.permission.RECORD_AUDIO},
                    REQUEST_CODE_ASK_PERMISSIONS);
            return isGranted;
        }
        isGranted = true;
        return isGranted;


    }
    private void initDialog() {
        // Reset for each session so that text from an earlier recognition is not put in front of
        // the new one.
        receiveMessage =new StringBuilder();
        RecognizerDialog mDialog = new RecognizerDialog( this, new InitListener() {
            @Override
            public void onInit(int code) {
                Log.d(TAG, "SpeechRecognizer init() code = " + code);
                // A failed init is only logged and printed; the dialog is still configured and
                // shown.
                if (code != ErrorCode.SUCCESS) {
                    System.out.println("初始化失败，错误码："+code);
                }
            }
        });

        //设置accent、language等参数
        mDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");// 设置中文
        mDialog.setParameter(SpeechConstant.ACCENT, "mandarin");
        mDialog.setParameter(SpeechConstant.ASR_PTT, "0");
        // VAD_BOS and VAD_EOS are the silence limits, in milliseconds, before speech starts and
        // after it ends.
        mDialog.setParameter(SpeechConstant.VAD_BOS,   "2000");

        mDialog.setParameter(SpeechConstant.VAD_EOS,   "1000");
        mDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                String content = recognizerResult.getResultString();
                JsonParser parser = new JsonParser();

                // parseIatResult takes the text out of each JSON piece, and appending the pieces
                // builds one phrase.
                String json = parser.parseIatResult(content);
                receiveMessage.append(json);
                // Only the last piece writes the whole phrase into the search field, which then
                // triggers the name search.
                if (isLast) {
                    mySearchView = (SearchView)findViewById(R.id.search_view);
                    SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) mySearchView.findViewById(R.id.search_src_text);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    textView.setText(receiveMessage.toString());

                }
            }

            @Override
            public void onError(SpeechError speechError) {
                int type = speechError.getErrorCode();
                // Only two codes are handled: 10118 shows a message that nothing was said, and
                // 20006 runs the permission check. Every other error is ignored.
                switch (type){
                    case 10118:
                        showAlertDialog("你好像没有说话呦");
                        break;
                    case 20006:
                        checkRecordAudioPermission();
                        break;
                }
            }
        });
        mDialog.show();
    }
    private void  showAlertDialog(String Content) {
        FragmentManager fm = getSupportFragmentManager();
        MyDialog alertDialog = MyDialog.newInstance(Content);
        alertDialog.show(fm, "fragment_alert");
    }
    private void DropSpinnerSingList(String LikeName){

        // The list is replaced rather than cleared, so an adapter that still holds the old list
        // keeps its rows until a new adapter is set.
        LikeNamelist = new ArrayList<>();
        LikeNameModel NameModel = new LikeNameModel();
        String returnMsg = "";

        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        // The server receives a single map with project, user and the typed fragment under
        // "LikeName".
        map.put("Project_Id", this.ProjectId);
        map.put("User_Id", this.User_Id);
        map.put("LikeName", LikeName);
        list.add(map);

        SoapObject detailSoapObj;
        // Request is a single map of named parameters; the first property of the reply is a JSON
        // array, and no reply counts as an empty one.
        detailSoapObj = WebServiceUtil.getData(ReportServiceURL, nameSpace, LmethodName, list);
        returnMsg = detailSoapObj == null ? "[]" : detailSoapObj.getProperty(0).toString();

        Gson gson = new Gson();
        // A missing reply yields "[]", which Gson turns into an empty list, so the loop simply
        // adds nothing.
        List<LikeNameModel> ps = gson.fromJson(returnMsg, new TypeToken<List<LikeNameModel>>() {
        }.getType());
        // Only List_Name is copied from each parsed entry into a fresh model.
        for (int i = 0; i < ps.size(); i++) {
            NameModel = new LikeNameModel();
            NameModel.setList_Name(ps.get(i).getList_Name());
            LikeNamelist.add(NameModel);
        }

    }

    private void DropProject_CharacterList(String UserId,String ProjectId ,String ListName){
        Project_Characterlist = new ArrayList<>();
        String returnMsg = "";

        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        // The same "LikeName" key is used here, but it carries the exact name the user tapped, not
        // a typed fragment.
        map.put("Project_Id", ProjectId);
        map.put("User_Id", UserId);
        map.put("LikeName", ListName);
        list.add(map);

        SoapObject detailSoapObj;
        detailSoapObj = WebServiceUtil.getData(ReportServiceURL, nameSpace, ProjectFeaturemethodName, list);
        if (detailSoapObj!=null) {
            returnMsg = detailSoapObj.getProperty(0).toString();
            Gson gson = new Gson();
            List<Project_CharacterModel> ps = gson.fromJson(returnMsg, new TypeToken<List<Project_CharacterModel>>() {
            }.getType());
            if (ps.size() > 0) {
                for (int i = 0; i < ps.size(); i++) {
                    // The HelpUtil.CutStr2 value is stored as the short form, next to the full
                    // feature text, the list name and the list code.
                    String Short_Project_Cha =  HelpUtil.CutStr2(ps.get(i).getProject_Chara());

                    Project_CharacterModel model = new Project_CharacterModel();
                    model.setProject_Chara(ps.get(i).getProject_Chara());
                    model.setList_Name(ps.get(i).getList_Name());
                    model.setShort_Project_Chara(Short_Project_Cha);
                    model.setList_Code(ps.get(i).getList_Code());
                    Project_Characterlist.add(model);
                }
            }
        }


    }

    private void  setHistoryRecord(String KeyWords) {
        LikeNameModel NameModel = new LikeNameModel();
        // Builds a list holding only this one name and hands it to the "ListNameRecord" store, the
        // same store getHistoryRecord reads.
        LikeNameHistoryList = new ArrayList<>();
        NameModel.setList_Name(KeyWords);
        LikeNameHistoryList.add(NameModel);
        SharedPreferencesJsonSave HistoryData = new SharedPreferencesJsonSave(this.mContext,"ListNameRecord");
        HistoryData.setListNameHistory(LikeNameHistoryList);
    }
    private void getHistoryRecord() {
        // Called only from onCreate, so the history list is bound once for each screen instance.
        SharedPreferencesJsonSave HistoryData = new SharedPreferencesJsonSave(this.mContext,"ListNameRecord");
        List<LikeNameModel> LikeNameList = HistoryData.getListNameHistory();
        HisRAdapter = new ListName_HistoryRecord_Adapter(this.mContext,LikeNameList);
        Name_HistoryListView = (ListView) this.findViewById(R.id.Name_History) ;
        Name_HistoryListView.setAdapter(HisRAdapter);
    }
}
