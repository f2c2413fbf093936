/*
 * main takes the port from the xfapp.server property, starts StandInService on it with the
 * stubs/server directory, and runs this class through JUnitCore so start() executes under the
 * Robolectric runner; the exit status is 0 only when that test passed. Both print overloads form
 * one walk: the activity overload lays out the window's decor view and the view overload recurses
 * through it.
 */
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.selnenia.Controller.LoginNewActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StandInService;

/**
 * Starts the app as its users do: the stand-in web service, then the launcher screen under
 * Robolectric, and prints what the screen shows. With an e-mail and a password (system properties
 * email and password) it also signs in and prints the screen that opens, or the toast.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) throws Exception {
        // Everything after the last colon is parsed as the port, so a value ending in :8080 gives
        // 8080; an unset property or a trailing path makes this line throw.
        String server = System.getProperty("xfapp.server");
        StandInService.start(Integer.parseInt(server.substring(server.lastIndexOf(':') + 1)), new File("stubs/server"));
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginNewActivity login = Robolectric.setupActivity(LoginNewActivity.class);
        print(login);
        String email = System.getProperty("email");
        if (email == null || email.isEmpty()) {
            return;
        }
        ((EditText) login.findViewById(R.id.username)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(System.getProperty("password", ""));
        login.findViewById(R.id.login).performClick();
        // Clicks launch nothing here; the shadow records each started intent, and null means the
        // handler started no screen, so the latest toast is shown instead.
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        if (next == null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        // Building with the recorded intent keeps the extras the login handler set, so the new
        // screen's onCreate reads them.
        Activity opened = Robolectric.buildActivity(activityClass(next), next).setup().get();
        print(opened);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        // ListView creates its row views only during layout, so without this fixed 1080x1920 pass
        // lists would print no rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        print(root);
    }

    private static void print(View view) {
        // Returning before the recursion drops the whole subtree of an INVISIBLE or GONE view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over hint: an empty field with hint Password prints (Password); a Button
            // always prints in brackets, even as [], while other empty text views print nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (view instanceof Button) {
                System.out.println("[" + shown + "]");
            } else if (!shown.isEmpty()) {
                System.out.println(shown);
            }
        } else if (view.getContentDescription() != null) {
            System.out.println("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
