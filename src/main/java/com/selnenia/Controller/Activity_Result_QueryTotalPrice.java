/*
 * Shows the result rows for one user, project, model and version, passed in by
 * Activity_Query_TotalPrice_Info. onCreate sends all four to the JsonDataByUPMV operation on the
 * report service and parses the JSON reply into UpmvModel objects for UpmvAdapter. A header with a
 * back button sits at list position 0, and an extra no-data header is added when the result is
 * empty. A scroll listener shows the floating invis view once that header scrolls away.
 */
package com.selnenia.Controller;

import android.content.Context;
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
import com.selnenia.adapter.UpmvAdapter;
import com.selnenia.model.UpmvModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import util.ConfigClass;
import util.WebServiceUtil;

public class Activity_Result_QueryTotalPrice extends AppCompatActivity {
    private Context mContext;
    private Button btnBack;
    private LinearLayout invis;  //被隐藏的View


    private static final String serviceURL = ConfigClass.ReportSOAURL;
    private static final String nameSpace = ConfigClass.NameSpaceURL;
    private static final String methodName = "JsonDataByUPMV";
    private ListView list_Upmv;
    private ArrayList<Object> mData = null;
    private UpmvAdapter mAdapter = null;

    private String UserId = "";
    private String ProjectId = "";
    private String ModelId = "";
    private String VersionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_query_totalprice);
        Bundle bundle = getIntent().getExtras();
        // Keys match those set by Activity_Query_TotalPrice_Info.btn_Query. Model_Id and
        // Version_Id carry the internal model id and version code, not display labels.
        UserId = bundle.getString("User_Id");
        ProjectId = bundle.getString("Project_Id");
        ModelId = bundle.getString("Model_Id");
        VersionId = bundle.getString("Version_Id");

        mContext = this;
        list_Upmv = (ListView)findViewById(R.id.ulist);
        LayoutInflater inflater = LayoutInflater.from(this);
        View headView = inflater.inflate(R.layout.list_upmv_header, null, false);
        View nodataView = inflater.inflate(R.layout.item_nodata, null, false);

        // The back button belongs to the list header inflated above, so it scrolls with the list.
        btnBack =  (Button) headView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // In the activity layout outside the list, so the scroll listener can show it over the
        // list.
        invis = (LinearLayout) findViewById(R.id.invis);

        List<Map<String,String>> list=new ArrayList<Map<String, String>>();
        Map<String,String> map=new HashMap<String, String>();
        // The service parameters reuse the bundle key names.
        map.put("User_Id", UserId);
        map.put("Project_Id", ProjectId);
        map.put("Model_Id", ModelId);
        map.put("Version_Id", VersionId);
        list.add(map);
        // Stays an empty array when the service returns no reply.
        String resultUser = "[]";
        SoapObject detail = WebServiceUtil.getData(serviceURL,nameSpace, methodName,list);
        if (detail!=null){
            // The first property of the reply carries the JSON array text.
            resultUser = detail.getProperty(0).toString();
        }
        Gson gson = new Gson();
        // The cast relies on Gson producing an ArrayList for a List type. The elements are
        // UpmvModel objects typed as Object for UpmvAdapter.
        ArrayList<Object> ps = (ArrayList<Object> )gson.fromJson(resultUser, new TypeToken<List<UpmvModel>>(){}.getType());

        mAdapter = new UpmvAdapter(mContext,ps);
        // Headers are added before setAdapter, as ListView requires on older platform versions.
        list_Upmv.addHeaderView(headView);
        if(ps.size() == 0){
            // The empty-state view is a second header, so it shows directly under the back-button
            // header.
            list_Upmv.addHeaderView(nodataView);
        }
        list_Upmv.setAdapter(mAdapter);
        // 注册监听器
        list_Upmv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            /**
             * 如果第一个可见Item位置>=1，就显示悬浮的View，否则就隐藏悬浮的View。
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Position 0 is the back-button header. Once the first visible position is 1 or
                // more, that header is off screen and the floating view is shown.
                if (firstVisibleItem >= 1) {
                    invis.setVisibility(View.VISIBLE);
                } else {
                    invis.setVisibility(View.GONE);
                }
            }
        });
    }

}
