/*
 * Runs once at process start and initialises the speech library with the application id before any
 * activity uses it.
 */
package com.selnenia.Controller;

import android.app.Application;

import com.iflytek.cloud.SpeechUtility;

public class MyApplication extends Application{
    private final String APPID = "YOUR_APPID";

    @Override
    public void onCreate() {
        super.onCreate();
        SpeechUtility.createUtility(MyApplication.this, "appid=" + APPID);
    }
}
