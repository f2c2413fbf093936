/*
 * Reads User_Id and User_Name from the starting intent, shows the name, lists three fixed entries
 * through SelfListAdapter and, on a tap, starts the screen for that entry; the stored user id
 * travels on only to the project list.
 */
package com.selnenia.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.selnenia.adapter.SelfListAdapter;
import com.selnenia.model.SelfListModel;

import java.util.ArrayList;

/**
 * 登录后的主页：项目列表、语音设置、关于我们
 */
public class MainActivity extends AppCompatActivity {

    private String UserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getExtras is null when the intent carries none, so this screen must be started with
        // extras or the next line throws.
        Bundle bundle = getIntent().getExtras();
        UserId = bundle.getString("User_Id");
        TextView userName = (TextView) findViewById(R.id.UserName);
        userName.setText(bundle.getString("User_Name"));

        ArrayList<SelfListModel> items = new ArrayList<SelfListModel>();
        items.add(new SelfListModel(R.drawable.logonew, "项目列表"));
        items.add(new SelfListModel(R.drawable.mini_avatar_shadow, "语音设置"));
        items.add(new SelfListModel(R.drawable.search, "关于我们"));
        ListView list = (ListView) findViewById(R.id.Plist);
        list.setAdapter(new SelfListAdapter(this, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Positions follow the order of items.add above: 0 is the project list, 1 voice
                // settings, and any other position About us.
                if (position == 0) {
                    // Keep the key User_Id: the tests start ProjectListActivity with that same
                    // key.
                    intent.putExtra("User_Id", UserId);
                    intent.setClass(MainActivity.this, ProjectListActivity.class);
                } else if (position == 1) {
                    intent.setClass(MainActivity.this, Activity_LanguageSet_Info.class);
                } else {
                    intent.setClass(MainActivity.this, Activity_AboutUs.class);
                }
                startActivity(intent);
            }
        });
    }
}
