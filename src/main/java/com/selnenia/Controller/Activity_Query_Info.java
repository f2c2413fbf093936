/*
 * Serves as a menu that launches one of four query screens for the current user and project.
 * onCreate reads the incoming "UserId" and "ProjectId" extras into fields once. Each image
 * button's listener later copies those two fields into a fresh Bundle under "User_Id" and
 * "ProjectId" and starts its target activity. The back button finishes this activity.
 */
package com.selnenia.Controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.example.jcm001.xfapp.R;

public class Activity_Query_Info extends Activity {

    private Context mContext;
    private Button btnBack;

    private ImageButton btn_query_danjia;
    private ImageButton btn_query_qingdan;
    private ImageButton btn_query_zongjia;
    private ImageButton btn_query_banbendui;
    private String User_Id = "";
    private String ProjectId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_info);
        // getExtras() returns null when the launching Intent carries no extras, so this screen
        // must be started with both extras present or the next line throws.
        Bundle extras = getIntent().getExtras();
        // The key read here is "UserId", but every outgoing Bundle below writes the same value
        // under "User_Id", because the target screens read that spelling.
        User_Id = extras.getString("UserId");
        ProjectId = extras.getString("ProjectId");
        mContext=getApplicationContext();


        btnBack=(Button)findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 finish();
            }
        });

        // All four listeners read User_Id and ProjectId only when clicked, so each launch carries
        // whatever the fields hold after onCreate has filled them.
        btn_query_danjia =(ImageButton)findViewById(R.id.btn_query_danjia);
        btn_query_danjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("User_Id",User_Id);
                bundle.putString("ProjectId",ProjectId);
                intent.putExtras(bundle);
                intent.setClass(Activity_Query_Info.this, Activity_Query_PriceInfo.class);
                startActivity(intent);

            }
        });

        btn_query_qingdan =(ImageButton)findViewById(R.id.btn_query_qingdan);
        btn_query_qingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("User_Id",User_Id);
                bundle.putString("ProjectId",ProjectId);
                intent.putExtras(bundle);
                // Unlike the other three buttons, this one takes its Context from the clicked view
                // rather than from Activity_Query_Info.this.
                intent.setClass(v.getContext(), Activity_Query_List_Info.class);
                startActivity(intent);
            }
        });

        btn_query_zongjia =(ImageButton)findViewById(R.id.btn_query_zongjia);
        btn_query_zongjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("User_Id",User_Id);
                bundle.putString("ProjectId",ProjectId);
                intent.putExtras(bundle);
                intent.setClass(Activity_Query_Info.this, Activity_Query_TotalPrice_Info.class);
                startActivity(intent);

            }

        });

        // The layout id used here is btn_query_banbenduibi, not the field's name, so renaming
        // either side breaks the lookup.
        btn_query_banbendui =(ImageButton)findViewById(R.id.btn_query_banbenduibi);
        btn_query_banbendui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("User_Id",User_Id);
                bundle.putString("ProjectId",ProjectId);
                intent.putExtras(bundle);
                intent.setClass(Activity_Query_Info.this, Activity_Query_Compare_info.class);
                startActivity(intent);

            }
        });

    }




}
