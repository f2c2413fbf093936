/*
 * Robolectric tests of LoginNewActivity. Before each test, setUp starts the local service on the
 * port named by the xfapp.server property, grants the storage permission and creates the sign-in
 * screen. signIn fills the user, password and remember box and then clicks login. The tests cover
 * a good sign-in leading to MainActivity, a repeated permission request after a denial, toasts for
 * a wrong or empty password, and the drop-down of remembered accounts that fills in and deletes
 * entries.
 */
package com.selnenia.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.jcm001.xfapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Rebuilt by setUp before every test, so no test sees another test's fields or popups.
     */
    private LoginNewActivity login;

    @Before
    public void setUp() throws Exception {
        // Started before the screen is created, so the service is up by the time any test clicks
        // login.
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // Storage is granted by default here; the denial test takes the grant back itself before
        // signing in.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login = Robolectric.setupActivity(LoginNewActivity.class);
    }

    /**
     * remember sets the check box, which decides whether the account is saved for the drop-down.
     */
    private void signIn(String user, String password, boolean remember) {
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.click_CheckBox)).setChecked(remember);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void goodAccountOpensTheMainScreen() {
        signIn("zhang@example.com", "zhang123", false);
        // StandIn.next throws unless the last started intent names MainActivity, then builds that
        // activity from the same intent, so its extras can be read.
        MainActivity main = StandIn.next(login, MainActivity.class);
        assertEquals("1", main.getIntent().getStringExtra("User_Id"));
    }

    @Test
    public void storageIsAskedForAgainAfterItWasDenied() {
        Application app = RuntimeEnvironment.getApplication();
        // With the permission denied and a rationale due, the click is expected to ask for storage
        // again instead of going on; the assertion reads the first permission of the last request.
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Shadows.shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        signIn("zhang@example.com", "zhang123", false);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Shadows.shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreToasted() {
        signIn("zhang@example.com", "wrong", false);
        assertEquals("账号或者密码错误", ShadowToast.getTextOfLatestToast());
        // getTextOfLatestToast sees only the newest toast, so each message is checked right after
        // the sign-in that caused it.
        signIn("zhang@example.com", "", false);
        assertEquals("账号或者密码不能为空", ShadowToast.getTextOfLatestToast());
        // Null means that neither failed attempt started a screen.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberedAccountIsPickedAndDeletedFromTheDropDown() {
        // Signing in with remember on stores the account in the MyLoginList preferences. The
        // fields are then cleared so the fill-in from the drop-down can be observed.
        signIn("zhang@example.com", "zhang123", true);
        ((EditText) login.findViewById(R.id.username)).setText("");
        ((EditText) login.findViewById(R.id.password)).setText("");

        login.findViewById(R.id.dropdown_button).performClick();
        // The drop-down is the application's latest popup window, and its content view is the
        // account list.
        ListView accounts = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // StandIn.tap lays the list out first, so getChildAt(0) below finds a real row view.
        StandIn.tap(accounts, 0);
        accounts.getChildAt(0).findViewById(R.id.ItemName).performClick();
        assertEquals("zhang@example.com", ((EditText) login.findViewById(R.id.username)).getText().toString());
        assertEquals("zhang123", ((EditText) login.findViewById(R.id.password)).getText().toString());

        // Opening the drop-down again makes a new popup, so it is fetched afresh instead of
        // reusing the earlier list.
        login.findViewById(R.id.dropdown_button).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        StandIn.tap(list, 0);
        // The row's icon deletes the account: the popup must close and the user key must be gone
        // from MyLoginList.
        list.getChildAt(0).findViewById(R.id.ItemIcon).performClick();
        assertFalse(popup.isShowing());
        assertFalse(login.getSharedPreferences("MyLoginList", Context.MODE_PRIVATE).contains("zhang@example.com"));
    }
}
