/*
 * Shows the report list for one user, project, model and version: onCreate reads those ids from
 * the launching intent, sends them as one parameter map to the JsonReportReads SOAP method, parses
 * the JSON in the reply's first property with Gson and hands the rows to ListReportAdapter. The
 * list always gets a header whose back button closes the activity, plus a no-data header when the
 * reply is empty or missing. A scroll listener shows or hides the invis layout depending on
 * whether that first header is still the top row.
 */
package com.selnenia.Controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.jcm001.xfapp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnenia.adapter.ListReportAdapter;
import com.selnenia.model.ReportModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import util.ConfigClass;
import util.WebServiceUtil;

public class ListReportActivity extends AppCompatActivity {
    private ListView list_report;
    private Context mContext;
    private ArrayList<Object> mData = null;
    private ListReportAdapter mAdapter = null;
    private static final String serviceURL = ConfigClass.ReportSOAURL;
    private static final String nameSpace = ConfigClass.NameSpaceURL;
    private static final String methodName = "JsonReportReads";
    private String UserId = "";
    private String ProjectId = "";
    private String ModelId = "";
    private String VersionId = "";
    private String Report_Version = "";
    private Button btnBack;
    private LinearLayout invis;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_report);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Held in a local rather than the UserId field; the request map below takes its value from
        // this local.
        String UserId = bundle.getString("User_Id");
        ProjectId = bundle.getString("Project_Id");
        ModelId = bundle.getString("Model_Id");
        VersionId= bundle.getString("Version_Id");
        Report_Version= bundle.getString("Report_Version");
        mContext = this;
        list_report=(ListView)findViewById(R.id.Plist);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View headView=mInflater.inflate(R.layout.list_report_header, null, false);
        View nodataView=mInflater.inflate(R.layout.item_nodata, null, false);
        btnBack=(Button)headView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        invis=(LinearLayout)findViewById(R.id.invis);
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("User_Id", UserId);
        map.put("Project_Id",ProjectId);
        map.put("Model_Id", ModelId);
        map.put("Version_Id", VersionId);
        map.put("Report_Version", Report_Version);
        list.add(map);
        SoapObject result = WebServiceUtil.getData(serviceURL,nameSpace,methodName, list);
        // A null reply becomes an empty JSON array, so parsing still yields a list and the no-data
        // header is shown.
        String detail=result == null ? "[]" : result.getProperty(0).toString();
        Gson gson = new Gson();
        // Gson builds an ArrayList for the List type token, which is why the result fits an
        // ArrayList<Object>.
        ArrayList<Object> ps = gson.fromJson(detail,new TypeToken<List<ReportModel>>() {}.getType());
        // Headers go in before setAdapter, which older platform versions require; headView sits at
        // position 0 and nodataView, if added, at 1.
        list_report.addHeaderView(headView);
        if(ps.size()==0){
            list_report.addHeaderView(nodataView);
        }
        mAdapter = new ListReportAdapter(mContext,ps);
        list_report.setAdapter(mAdapter);
        list_report.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // firstVisibleItem counts header views, so 1 or more means the back-button header has
            // scrolled off the top; with the no-data header present, 1 means only that second
            // header is in view.
            if(firstVisibleItem>=1){
                invis.setVisibility(View.VISIBLE);
            }else{
                invis.setVisibility(View.GONE);
            }
            }
        });
    }

}
