/*
 * Two Robolectric checks that need no service: the About screen must show version 1.0 in
 * VersionName, and the terms screen must load the bundled index.html asset in its SDK WebView.
 */
package com.selnenia.Controller;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AboutAndTermsTest {

    @Test
    public void aboutShowsTheVersionName() {
        Activity_AboutUs about = Robolectric.setupActivity(Activity_AboutUs.class);
        TextView version = (TextView) about.findViewById(R.id.VersionName);
        assertEquals("软件版本 :1.0", version.getText().toString());
    }

    @Test
    public void termsLoadTheBundledPage() {
        Activity_TermOfService terms = Robolectric.setupActivity(Activity_TermOfService.class);
        WebView webView = (WebView) terms.findViewById(R.id.myWebView);
        // The SDK view is unwrapped to the platform WebView, whose shadow records the last loaded
        // URL.
        android.webkit.WebView platform = (android.webkit.WebView) webView.getView();
        assertEquals("file:///android_asset/index.html", Shadows.shadowOf(platform).getLastLoadedUrl());
    }
}
