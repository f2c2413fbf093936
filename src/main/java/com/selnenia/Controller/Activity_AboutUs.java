/*
 * Shows the installed app's version name on an about screen. getContentView supplies the
 * activity_aboutus layout, and setContentViewAfter passes the inflated view to init. init reads
 * the version through getVersion and writes it after a fixed label.
 */
package com.selnenia.Controller;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;

public class Activity_AboutUs extends BaseActivity {

    private TextView VersionNames;

    @Override
    protected View getContentView() {
        return inflateView(R.layout.activity_aboutus);
    }

    @Override
    protected void setContentViewAfter(View contentView) {

        init(contentView);
    }

    //返回
    public void btn_back(View view) {
        finish();
    }


    public void init(View view) {
        String apkVersionName = getVersion(Activity_AboutUs.this);

        VersionNames = (TextView) view.findViewById(R.id.VersionName);

        VersionNames.setText("软件版本 :" + apkVersionName);


    }

    /**
     * Asks PackageManager for this package's own PackageInfo. On any exception it prints the stack
     * trace and returns the initial empty string, so the label shows only its prefix.
     */
    public String getVersion(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();

            PackageInfo mPackageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = mPackageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


}
