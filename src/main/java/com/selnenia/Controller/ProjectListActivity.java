/*
 * Lists the user's projects and lets the user open a query for one. onCreate reads User_Id from
 * the intent, asks the getProjectInfo SOAP method for projects with status 0, parses the JSON in
 * the reply's first property into Project rows and shows them under a header. Tapping a project
 * opens a dialog with two choices, and the chosen one starts either the text query or the speech
 * query activity with the user id, project id and project name.
 */
package com.selnenia.Controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnenia.adapter.ProjectAdapter;
import com.selnenia.model.Project;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import util.ConfigClass;
import util.WebServiceUtil;

public class ProjectListActivity extends AppCompatActivity {

    private ListView list_project;
    private Context mContext;
    private ArrayList<Object> mData = null;
    private ProjectAdapter mAdapter = null;
    private static final String serviceURL = ConfigClass.ProjectSOAURL;
    private static final String nameSpace = ConfigClass.NameSpaceURL;
    private static final String methodName = "getProjectInfo";
    private String UserId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.projectlist);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        UserId = bundle.getString("User_Id");
        mContext = this;
        list_project=(ListView)findViewById(R.id.Plist);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View headView=mInflater.inflate(R.layout.project_header, null, false);
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("intUserId", UserId);
        // Status is sent as the string 0, since every value in this request map is a string.
        map.put("inProjectStatus", "0");
        list.add(map);
        SoapObject result = WebServiceUtil.getData(serviceURL,nameSpace,methodName, list);
        // A null reply becomes an empty JSON array, leaving an empty list; unlike the report and
        // price screens, no no-data row is added here.
        String detail=result == null ? "[]" : result.getProperty(0).toString();
        Gson gson = new Gson();
        ArrayList<Object> ps = gson.fromJson(detail,new TypeToken<List<Project>>() {}.getType());
        mAdapter = new ProjectAdapter(ps,mContext);
        // The header is added as not selectable, so taps on it do not reach the item listener.
        list_project.addHeaderView(headView, null, false);
        list_project.setAdapter(mAdapter);
        list_project.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                // Name and id are read from the tapped row's own TextViews, so the header offset
                // in position never has to be subtracted.
                TextView t = (TextView) view.findViewById(R.id.pName);
                String text=t.getText().toString();
                TextView projectIdView=(TextView) view.findViewById(R.id.projectId);
                String projectId=projectIdView.getText().toString();
                // Final so the dialog callback can use it; the keys are UserId, ProjectId and
                // pName, unlike the User_Id key this screen receives.
                final Bundle bundle = new Bundle();
                bundle.putString("UserId", UserId);
                bundle.putString("ProjectId", projectId);
                bundle.putString("pName", text);
                new AlertDialog.Builder(ProjectListActivity.this).setTitle(text)
                        .setItems(new String[]{"查询", "语音查询"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(ProjectListActivity.this,
                                        which == 0 ? Activity_Query_Info.class : Activity_SpeechQuery.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }).show();
            }
        });
    }
}
