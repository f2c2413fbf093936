/*
 * Hosts the web login page in a WebView with JavaScript turned on. Links whose scheme is myapp are
 * handed to the system as a view intent so another activity can take them, while other links load
 * inside the WebView. The back key walks the page history first and only closes the activity when
 * there is no earlier page.
 */
package com.selnenia.Controller;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.example.jcm001.xfapp.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class LoginActivity extends AppCompatActivity {
    WebView tbsContent;
    private String url ="https://www.app-portal.example:8801/View/Login.aspx";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // Translucent window format; the keyboard stays hidden on entry and resizes the layout
        // when it appears.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initView();
    }

    private void initView() {
        tbsContent = (WebView) findViewById(R.id.LoginWebView);
        tbsContent.loadUrl(url);
        WebSettings webSettings = tbsContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        tbsContent.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // 如果url的协议 = 预先约定的协议，就交给系统去打开
                if ( TextUtils.equals("myapp", uri.getScheme())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // Returning false lets the WebView load the link itself.
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && tbsContent.canGoBack()) {
            tbsContent.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so no menu entries are built.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishing right after the start means pressing back on the project list does not come back
     * to this login screen.
     */
    private void JumpActvity() {
        Intent intent = new Intent(LoginActivity.this,
                ProjectListActivity.class);
        startActivity(intent);
        finish();
    }
}
