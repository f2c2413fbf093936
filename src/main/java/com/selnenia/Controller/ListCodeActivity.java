/*
 * Shows the rows of one list code for a project. onCreate reads the user, project and list codes
 * from the intent and calls the report web service synchronously. It then parses the JSON reply
 * with Gson into ListCodeModel rows for the adapter. A header shows the code and, when rows exist,
 * the first row's list name; an extra no-data header is added when the reply is empty. The
 * floating bar appears once the list scrolls past the header.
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
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnenia.adapter.ListCodeAdapter;
import com.selnenia.model.ListCodeModel;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ConfigClass;
import util.WebServiceUtil;

public class ListCodeActivity extends AppCompatActivity {

    private ListView Code_list;
    private Context mContext;
    private ListCodeAdapter mAdapter = null;
    private ArrayList<Object> mData= null;
    private Button btnBack;
    //用来控制浮动框显示和隐藏
    private LinearLayout invis;
    /**
     * All three come from the intent extras under the keys User_Id, Project_Id and List_Code.
     */
    private String UserId="",ProjectId="",ListCode="";
    private static final String methodName = "JsonDataByListCode";
    /**
     * Endpoint and namespace come from ConfigClass; methodName holds the same operation name that
     * is passed literally below.
     */
    private static final String serviceURL = ConfigClass.ReportSOAURL;
    private static final String nameSpace = ConfigClass.NameSpaceURL;
    private TextView headerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_code);

        //关于ListCode的相关参数
        Bundle bundle = getIntent().getExtras();
        // Needs extras on the launching intent; getExtras returns null without them, and the next
        // line would then throw.
        UserId=bundle.getString("User_Id");
        ProjectId=bundle.getString("Project_Id");
        ListCode=bundle.getString("List_Code");

        mContext = this;
        Code_list = (ListView) findViewById(R.id.codelist);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent so both views can be added to the list as headers.
        View headView = inflater.inflate(R.layout.list_code_header, null, false);//HeadView
        View nodataView=inflater.inflate(R.layout.item_nodata, null ,false);
        //回退按钮点击触发函数
        btnBack=(Button)headView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //浮动框
        invis = (LinearLayout) findViewById(R.id.invis);


        // One map of named parameters for the SOAP call; the call takes a list of such maps.
        List<Map<String, String>> rpc = new ArrayList<Map<String, String>>();
        Map<String, String> rpc1 = new HashMap<String, String>();
        rpc1.put("User_Id", UserId);
        rpc1.put("Project_Id", ProjectId);
        rpc1.put("List_Code", ListCode);
        rpc.add(rpc1);
        String json;
        // This blocks onCreate until the service answers. The first property of the reply holds
        // the JSON array; no reply counts as an empty array.
        SoapObject result = WebServiceUtil.getData(serviceURL, nameSpace, "JsonDataByListCode",rpc);
        json = result == null ? "[]" : result.getProperty(0).toString();

        Gson gson = new Gson();
        // The result is held as ArrayList<Object>, so each element must be cast back to
        // ListCodeModel, as done for the first row below.
        ArrayList<Object> listData = gson.fromJson(json, new TypeToken<List<ListCodeModel>>() {
        }.getType());
        mAdapter = new ListCodeAdapter(mContext, listData);
        headerTitle=(TextView)headView.findViewById(R.id.codetitle);
        // With an empty reply there is no row to take the list name from, so only the code is
        // shown.
        if(listData.size()==0){
            headerTitle.setText("清单编号:"+ListCode);
        }
        else {
            ListCodeModel codeModelFirst=  (ListCodeModel)listData.get(0);
            headerTitle.setText("清单编号:"+ListCode+" | 清单名称:"+codeModelFirst.getList_Name());
        }
        //添加头部
        Code_list.addHeaderView(headView);
        if(listData.size()==0) {
            // The no-data view sits under the main header as a second header, because the adapter
            // has no rows to show.
            Code_list.addHeaderView(nodataView);
        }
        Code_list.setAdapter(mAdapter);
        Code_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem counts header views, so a value of 1 or more means the main
                // header has scrolled off, and the floating bar is then shown.
                if (firstVisibleItem >= 1) {
                    invis.setVisibility(View.VISIBLE);
                } else {
                    invis.setVisibility(View.GONE);
                }
            }
        });
    }
}
