/*
 * Compares two report selections, A and B, each made of a model, a version and a list id. It reads
 * them and the user and project ids from the intent extras. It then calls the JsonReportRead SOAP
 * method synchronously in onCreate. The JSON reply is parsed into ListCompareModel records, which
 * a ListCompareAdapter shows below a header row. A scroll listener shows the floating invis bar
 * once that header row scrolls off the top.
 */
package com.selnenia.Controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.jcm001.xfapp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnenia.adapter.ListCompareAdapter;
import com.selnenia.model.ListCompareModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import util.ConfigClass;
import util.WebServiceUtil;

public class Activity_ListReportCompareInfo extends Activity {

    private ListView list_report;
    private LinearLayout invis;
    private Button btnBack;
    /**
     * The adapter is built from the parsed local list in onCreate, not from this field.
     */
    private ArrayList<Object> mData = null;
    private Context mContext;
    private ListCompareAdapter mAdapter = null;

    private static final String serviceURL = ConfigClass.ReportSOAURL;
    private static final String nameSpace = ConfigClass.NameSpaceURL;
    private static final String methodName = "JsonReportRead";

    private String UserId = "", ProjectId = "", ModelIdA = "", VersionIdA = "", ListIdA = "";
    private String ModelIdB = "", VersionIdB = "", ListIdB = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listreportcompareinfo);
        Bundle bundle = this.getIntent().getExtras();

        // The extras must carry all eight keys read here. A missing one yields null, and that null
        // is put into the request map.
        UserId = bundle.getString("User_Id");
        ProjectId = bundle.getString("Project_Id");
        ModelIdA = bundle.getString("Model_IdA");
        VersionIdA = bundle.getString("Version_IdA");
        ListIdA = bundle.getString("List_IdA");

        ModelIdB = bundle.getString("Model_IdB");
        VersionIdB = bundle.getString("Version_IdB");
        ListIdB = bundle.getString("List_IdB");

        mContext = Activity_ListReportCompareInfo.this;
        list_report = (ListView) findViewById(R.id.Plist);

        LayoutInflater inflater = LayoutInflater.from(Activity_ListReportCompareInfo.this);
        View headView = inflater.inflate(R.layout.list_reportcompare_header, null, false);
        View nodataView = inflater.inflate(R.layout.item_nodata, null, false);

        btnBack = (Button) headView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //下探浮动头部
        invis = (LinearLayout) findViewById(R.id.invis);

        //获取数据源
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map = new HashMap<>();

        map.put("User_Id", UserId);
        map.put("Project_Id", ProjectId);
        map.put("Model_IdA", ModelIdA);
        map.put("Version_IdA", VersionIdA);
        // The list id from extra List_IdA is sent to the service under the key List_LevelA;
        // List_IdB is sent the same way as List_LevelB.
        map.put("List_LevelA", ListIdA);

        map.put("Model_IdB", ModelIdB);
        map.put("Version_IdB", VersionIdB);
        map.put("List_LevelB", ListIdB);

        // A single map holds every request parameter for WebServiceUtil.getData.
        list.add(map);

        SoapObject data = WebServiceUtil.getData(serviceURL, nameSpace, methodName, list);

        // Property 0 of the response holds a JSON array of ListCompareModel records; no reply
        // counts as an empty array.
        String detail = data == null ? "[]" : data.getProperty(0).toString();

        Gson gson = new Gson();
        // Gson yields an ArrayList for a List target type, which makes the cast hold.
        ArrayList<Object> ps = (ArrayList<Object>) gson.fromJson(detail, new TypeToken<List<ListCompareModel>>() {
        }.getType());

        //添加头部并设置Adapter
        list_report.addHeaderView(headView);

        if (ps.size() == 0) {
            // An empty result adds the no-data row as a second header under the main one, so the
            // list still shows a placeholder.
            list_report.addHeaderView(nodataView);
        }

        mAdapter = new ListCompareAdapter(mContext, ps);

        list_report.setAdapter(mAdapter);

        list_report.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // firstVisibleItem counts header rows, so position 0 is headView. When position 1,
                // the no-data row or the first record, reaches the top, the header has scrolled
                // away and invis is shown in its place.
                if (firstVisibleItem >= 1) {
                    invis.setVisibility(View.VISIBLE);
                } else {
                    invis.setVisibility(View.GONE);
                }

            }
        });

    }

}
