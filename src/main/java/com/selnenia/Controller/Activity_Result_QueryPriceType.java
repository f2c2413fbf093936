/*
 * Shows the price rows for one project, price type and version, passed in by
 * Activity_Query_PriceInfo. onCreate sends them to the JsongetDataPriceVersionInfo SOAP operation,
 * parses the reply into Price objects and hands them to PriceAdapter. A header with a back button
 * sits at list position 0, and an extra no-data header is added when nothing comes back. A scroll
 * listener shows the floating invis view once that header has scrolled out of sight.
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
import com.selnenia.adapter.PriceAdapter;
import com.selnenia.model.Price;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import util.ConfigClass;
import util.WebServiceUtil;

public class Activity_Result_QueryPriceType extends Activity{
    private Context mContext;
    private Button btnBack;
    private LinearLayout invis;  //被隐藏的View

    private static final String serviceURL = ConfigClass.PriceSOAURL;
    private static final String nameSpace = ConfigClass.NameSpaceURL;
    private static final String methodName = "JsongetDataPriceVersionInfo";
    private ListView list_price;
    private ArrayList<Object> mData = null;
    private PriceAdapter mAdapter = null;

    private String ProjectId = "";
    private String PriceType = "";
    private String strPriceVersion = "";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pricequery);
        Bundle bundle = getIntent().getExtras();
        // These keys match the ones Activity_Query_PriceInfo.btn_Query puts in the bundle.
        ProjectId = bundle.getString("strProjectId");
        PriceType = bundle.getString("strPriceType");
        strPriceVersion = bundle.getString("strPriceVersion");

        mContext = this;
        list_price = (ListView)findViewById(R.id.Plist);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the back button is looked up in this view and not in the
        // activity layout.
        View headView = inflater.inflate(R.layout.price_header, null, false);
        View nodataView = inflater.inflate(R.layout.item_nodata, null, false);

        btnBack =  (Button) headView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Lives in the activity layout outside the list, so it can stay on screen while the list
        // scrolls.
        invis = (LinearLayout) findViewById(R.id.invis);

        List<Map<String,String>> list=new ArrayList<Map<String, String>>();
        Map<String,String> map=new HashMap<String, String>();
        map.put("strProjectId", ProjectId);
        map.put("strPriceType", PriceType);
        map.put("strPriceVersion", strPriceVersion);
        list.add(map);

        // The reply is fetched in onCreate. Its first property is read as a JSON array of Price;
        // no reply counts as an empty array.
        SoapObject detail = WebServiceUtil.getData(serviceURL,nameSpace, methodName,list);
        String resultUser = detail == null ? "[]" : detail.getProperty(0).toString();
        Gson gson = new Gson();
        // Gson builds an ArrayList for a List type, which this cast depends on. The elements are
        // Price objects typed as Object for PriceAdapter.
        ArrayList<Object> ps = (ArrayList<Object> )gson.fromJson(resultUser, new TypeToken<List<Price>>(){}.getType());

        mAdapter = new PriceAdapter(mContext,ps);
        // Headers are added before setAdapter, as ListView requires on older platform versions.
        list_price.addHeaderView(headView);
        if(ps.size() == 0){
            // Added as a second header, so the empty state appears below the back-button header.
            list_price.addHeaderView(nodataView);
        }
        list_price.setAdapter(mAdapter);
        // 注册监听器
        list_price.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            /**
             * 如果第一个可见Item位置>=1，就显示悬浮的View，否则就隐藏悬浮的View。
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Position 0 is the header with the back button, so a value of 1 or more means it
                // has scrolled off and the floating copy is shown.
                if (firstVisibleItem >= 1) {
                    invis.setVisibility(View.VISIBLE);
                } else {
                    invis.setVisibility(View.GONE);
                }
            }
        });
    }
}
