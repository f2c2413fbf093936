package com.selnenia.Controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.StandInService;

/**
 * Starts the stand-in web service of stubs/ on the port that the xfapp.server setting names, and
 * walks screens the way the app joins them.
 */
public class StandIn {

    public static void start() throws IOException {
        String server = System.getProperty("xfapp.server");
        StandInService.start(Integer.parseInt(server.substring(server.lastIndexOf(':') + 1)),
                new File("stubs/server"));
    }

    /** Starts, resumes and shows the screen that the given one asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps a row of a list, after laying it out so that the row exists. */
    public static void tap(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(list).performItemClick(position);
        ShadowLooper.idleMainLooper();
    }

    /** Opens a picker by its view, turns the wheel to the index and presses OK. */
    public static void pick(Activity screen, int viewId, int index) {
        screen.findViewById(viewId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) dialog.findViewById(R.id.picker_ok).getParent().getParent();
        ((NumberPicker) content.getChildAt(content.getChildCount() - 1)).setValue(index);
        dialog.findViewById(R.id.picker_ok).performClick();
    }

    /** What each row of a list shows, headers included: the visible texts of a row joined by "|". */
    public static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(texts(adapter.getView(i, null, list)));
        }
        return rows;
    }

    public static String texts(View view) {
        if (view.getVisibility() == View.GONE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    texts.append(texts.length() > 0 ? "|" : "").append(text);
                }
            }
        }
        return texts.toString();
    }

    /** Clicks the view that shows the given text. */
    public static void press(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<View>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
