/*
 * Checks two adapters outside their own screens, on a plain Activity. The talk adapter must build
 * a nested list holding an answer's choices, and OptionAdapter must inflate rows with the context
 * it was built with.
 */
package com.selnenia.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.example.jcm001.xfapp.R;
import com.selnenia.model.Rdata;
import com.selnenia.model.RdataSon;
import com.selnenia.model.SinnerOptionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets a fresh activity from this
     * initializer.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void listInfoTalkShowsTheChoicesOfAnAnswerList() {
        ArrayList<RdataSon> choices = new ArrayList<RdataSon>(Arrays.asList(new RdataSon("第1项", "平整场地")));
        ArrayList<Object> talk = new ArrayList<Object>(Arrays.asList(new Rdata(R.drawable.logonew, choices)));
        View row = new Talk_ListInfo_Adapter(screen, talk).getView(0, null, new ListView(screen));
        // The nested list's adapter should hold exactly one entry for the one choice given.
        assertEquals(1, ((ListView) row.findViewById(R.id.list_rdata)).getAdapter().getCount());
    }

    @Test
    public void optionRowsAreMadeWithTheirOwnAdaptersScreen() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        List<SinnerOptionModel> options = Arrays.asList(new SinnerOptionModel());
        OptionAdapter adapter = new OptionAdapter(screen, options);
        // A second adapter is built on another activity over the same options. The assertion
        // checks that this does not change which context the first adapter's rows are made with.
        new OptionAdapter(other, options);
        assertSame(screen, adapter.getView(0, null, new ListView(screen)).getContext());
    }
}
