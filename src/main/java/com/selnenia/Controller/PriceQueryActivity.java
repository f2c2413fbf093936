/*
 * Lists prices of one type for one project: onCreate takes the project id and price type from the
 * intent extras, calls the getDataPriceInfo SOAP method with them, parses the JSON in the reply's
 * first property into Price rows with Gson and shows them through PriceAdapter. A header with a
 * back button tops the list, a no-data header follows when nothing came back, and scrolling past
 * the first header shows the invis layout.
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
import com.selnenia.adapter.PriceAdapter;
import com.selnenia.model.Price;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import util.ConfigClass;
import util.WebServiceUtil;

public class PriceQueryActivity extends AppCompatActivity {
    private ListView list_price;
    private Context mContext;
    private ArrayList<Object> mData = null;
    private PriceAdapter mAdapter = null;
    private static final String serviceURL = ConfigClass.PriceSOAURL;
    private static final String nameSpace = ConfigClass.NameSpaceURL;
    private static final String methodName = "getDataPriceInfo";
    private String ProjectId = "";
    private String PriceType = "";
    private Button btnBack;
    private LinearLayout invis;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pricequery);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras use the keys strProjectId and strPriceType, the same names the request map
        // sends on.
        ProjectId = bundle.getString("strProjectId");
        PriceType = bundle.getString("strPriceType");
        mContext = this;
        list_price=(ListView)findViewById(R.id.Plist);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View headView=mInflater.inflate(R.layout.price_header, null, false);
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
        map.put("strProjectId", ProjectId);
        map.put("strPriceType", PriceType);
        list.add(map);
        SoapObject result = WebServiceUtil.getData(serviceURL,nameSpace,methodName, list);
        // A missing reply is treated as an empty JSON array, so ps is an empty list rather than
        // null and the no-data header shows.
        String detail=result == null ? "[]" : result.getProperty(0).toString();
        Gson gson = new Gson();
        ArrayList<Object> ps = gson.fromJson(detail,new TypeToken<List<Price>>() {}.getType());
        mAdapter = new PriceAdapter(mContext,ps);
        // The adapter is built first but attached only after the headers, because older platform
        // versions require headers before setAdapter.
        list_price.addHeaderView(headView);
        if(ps.size()==0){
            list_price.addHeaderView(nodataView);
        }
        list_price.setAdapter(mAdapter);
        list_price.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem includes header rows: 0 means the back-button header is still
                // the top row and invis is hidden; 1 or more, for example when the second header
                // or a price row is on top, shows it.
                if(firstVisibleItem>=1){
                    invis.setVisibility(View.VISIBLE);
                }else{
                    invis.setVisibility(View.GONE);
                }
            }
        });
    }

}
