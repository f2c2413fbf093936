/*
 * Robolectric tests of the main menu and the voice settings screen. The first test taps each row
 * of the main screen's list and checks which screen each row starts. The second test turns the
 * three settings pickers, then reads the choices back twice: once through PreferencesSetService
 * and once from a newly created settings screen. That second check only passes if the choices are
 * stored in preferences rather than only in the first screen instance.
 */
package com.selnenia.Controller;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import util.PreferencesSetService;

@RunWith(RobolectricTestRunner.class)
public class MainAndSettingsTest {

    @Test
    public void mainScreenEntriesOpenTheirScreens() {
        // MainActivity gets the same two extras that sign-in hands it, and the row-0 check expects
        // User_Id to be passed on to the project list.
        Intent intent = new Intent().putExtra("User_Id", "1").putExtra("User_Name", "zhang@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ListView entries = (ListView) main.findViewById(R.id.Plist);
        // Index i is both the row tapped and the screen expected: row 0 opens the project list,
        // row 1 the language settings and row 2 the about screen.
        Class<?>[] expected = {ProjectListActivity.class, Activity_LanguageSet_Info.class, Activity_AboutUs.class};
        for (int i = 0; i < expected.length; i++) {
            StandIn.tap(entries, i);
            // getNextStartedActivity removes the intent it returns, so each tap is checked against
            // its own intent only.
            Intent started = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(expected[i].getName(), started.getComponent().getClassName());
            if (i == 0) {
                assertEquals("1", started.getStringExtra("User_Id"));
            }
        }
    }

    @Test
    public void pickedVoiceSpeedAndVolumeAreKeptAndShownAgain() {
        Activity_LanguageSet_Info settings = Robolectric.setupActivity(Activity_LanguageSet_Info.class);
        // The assertions expect the speed and volume wheels to store 50 plus ten per index: speed
        // index 5 gives 100, and volume index 0 gives 50.
        StandIn.pick(settings, R.id.text_voicePerson, 2);
        StandIn.pick(settings, R.id.text_voiceSpeed, 5);
        StandIn.pick(settings, R.id.text_voiceLevel, 0);

        PreferencesSetService preferences = new PreferencesSetService(settings);
        assertEquals("vils", preferences.getViocePerson());
        assertEquals("100", preferences.getVioceSpeed());
        assertEquals("50", preferences.getVioceLevel());

        // A second instance has to read the stored choices when it is created, so these checks
        // cover the displayed texts and not only the stored values.
        Activity_LanguageSet_Info again = Robolectric.setupActivity(Activity_LanguageSet_Info.class);
        assertEquals("老孙—中年男—（普通话）", text(again, R.id.text_voicePerson));
        assertEquals("100", text(again, R.id.text_voiceSpeed));
        assertEquals("50", text(again, R.id.text_voiceLevel));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
