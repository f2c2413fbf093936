/*
 * Displays the terms of service: after the base activity inflates the layout, loadTerms points the
 * WebView at a page bundled in the app's assets, and btn_back closes the screen.
 */
package com.selnenia.Controller;

import android.view.View;
import android.widget.Toast;

import com.example.jcm001.xfapp.R;
import com.tencent.smtt.sdk.WebView;

public class Activity_TermOfService extends BaseActivity {
    private WebView webView;
    @Override
    protected View getContentView() {
        return inflateView(R.layout.activity_termofservice);
    }

    @Override
    protected void setContentViewAfter(View contentView) {
        loadTerms();
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void btn_back(View view) {
        finish();
    }
    public void loadTerms(){
            webView = (WebView) findViewById(R.id.myWebView);
            webView.loadUrl("file:///android_asset/index.html");

    }
}
