/*
 * Menu screen that forwards the project and user ids it was started with to one of two query
 * screens: search by list code or search by list name. BaseActivity supplies the view through
 * getContentView and inflateView. Each button method reads the incoming extras when tapped and
 * starts its target with the same two keys.
 */
package com.selnenia.Controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.example.jcm001.xfapp.R;
import com.selnenia.adapter.ListInfoAdapter;

public class Activity_Query_List_Info extends BaseActivity {

    private String User_Id;
    private String ProjectId;
    private ListView QuerylistCode;
    private ListInfoAdapter mAdapter;
    private Context mContext;
    private Button btn_back;
    @Override
    protected View getContentView() {
        return inflateView(R.layout.activity_query_list_info);
    }

    /**
     * Nothing is prepared after the view is created; the handlers read their data from the intent
     * when tapped.
     */
    @Override
    protected void setContentViewAfter(View contentView) {

    }

    public void btn_back(View view){
        Activity_Query_List_Info.this.finish();
    }
    /**
     * Takes a single View parameter, the form a layout onClick handler needs. The launching intent
     * must carry "ProjectId" and "User_Id".
     */
    public void Btn_List_Code(View view){
        Bundle bundles = this.getIntent().getExtras();
        this.ProjectId = bundles.getString("ProjectId");
        this.User_Id = bundles.getString("User_Id");

        Intent intent = new Intent();
        Bundle  bundle = new Bundle();
        bundle.putString("ProjectId", this.ProjectId);
        bundle.putString("User_Id", this.User_Id);
        intent.putExtras(bundle);
        intent.setClass(Activity_Query_List_Info.this,Activity_Query_ListInfo_ListCode.class);
        startActivity(intent);

    }
    /**
     * Same forwarding as the list-code button, but it opens the name search, which reads these two
     * keys in its onCreate.
     */
    public void Btn_List_Name(View view){
        Bundle bundles = this.getIntent().getExtras();
        this.ProjectId = bundles.getString("ProjectId");
        this.User_Id = bundles.getString("User_Id");

        Intent intent = new Intent();
        Bundle  bundle = new Bundle();
        bundle.putString("ProjectId", this.ProjectId);
        bundle.putString("User_Id", this.User_Id);
        intent.putExtras(bundle);
        intent.setClass(Activity_Query_List_Info.this,Activity_Query_ListInfo_ListName.class);
        startActivity(intent);

    }

}
