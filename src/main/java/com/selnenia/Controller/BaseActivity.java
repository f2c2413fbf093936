package com.selnenia.Controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base of the screens that build their content view themselves: the view comes from
 * getContentView, is set as the content view, and is then handed to setContentViewAfter.
 */
public abstract class BaseActivity extends Activity {

    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        View contentView = getContentView();
        setContentView(contentView);
        setContentViewAfter(contentView);
    }

    protected abstract View getContentView();

    protected abstract void setContentViewAfter(View contentView);

    /**
     * Inflates with this activity, so the layout's android:onClick handlers resolve against it.
     */
    protected View inflateView(int layoutResId) {
        return LayoutInflater.from(this).inflate(layoutResId, null);
    }
}
