/*
 * Drives the voice query screens by writing words into the system property named by
 * SpeechRecognizer.HEARD and then pressing the talk button, so each screen reacts to those words.
 * tearDown clears the property after every test. The tests cover the hub's routing to four
 * screens, the numbered question-and-answer dialogs of those screens and the reports they open,
 * spoken input into the search boxes, and the voice settings that the speech output uses, read
 * back from ShadowLog. hub() builds the entry screen, and fromHub() speaks once there and returns
 * the screen that was started.
 */
package com.selnenia.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class VoiceJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        // Without clearing, a later test that never sets the property would hear the last words
        // spoken here.
        System.clearProperty(SpeechRecognizer.HEARD);
    }

    /** One press of 按住说话 while the given words are heard. */
    static void say(Activity screen, String words) {
        System.setProperty(SpeechRecognizer.HEARD, words);
        View talk = screen.findViewById(R.id.btn_talk);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant make one press; idling the main looper afterwards
        // runs whatever the release posted before the caller asserts.
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The voice hub of project 101 for user 1, as the project list opens it. */
    static Activity_SpeechQuery hub() {
        // The hub takes UserId and ProjectId, while the screens it opens are checked for User_Id
        // and Project_Id, so the hub renames these extras when it forwards them.
        return Robolectric.buildActivity(Activity_SpeechQuery.class,
                DataJobsTest.extras("UserId", "1", "ProjectId", "101", "pName", "城南小学教学楼")).setup().get();
    }

    /** The voice screen that the hub opens for the words. */
    static <T extends Activity> T fromHub(String words, Class<T> screen) {
        Activity_SpeechQuery hub = hub();
        say(hub, words);
        // StandIn.next throws unless the hub's last started intent names the requested screen.
        return StandIn.next(hub, screen);
    }

    /** What the conversation shows, one entry a row, nested choice lists laid out as on screen. */
    static List<String> conversation(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.list_content);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // Each row is measured at 1080 wide with free height and then laid out, so a choice
            // list nested in the row creates its item views. Without this, texts() would miss the
            // choices: a question row reads as the question, then "第1项|建筑模型|第2项|结构模型".
            row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, 1080, row.getMeasuredHeight());
            rows.add(StandIn.texts(row));
        }
        return rows;
    }

    static String last(List<String> rows) {
        // The last row is the newest prompt; an empty conversation throws here.
        return rows.get(rows.size() - 1);
    }

    static String dialogText() {
        // Idling first lets a dialog posted by the speech handling be shown before getLatestDialog
        // is read.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void hubOpensTheFourVoiceScreensAndRepliesToAnythingElse() {
        Activity_SpeechQuery hub = hub();
        // Parallel arrays: words[i] is expected to open screens[i].
        String[] words = {"总价信息", "清单信息", "单价信息", "版本对比"};
        Class<?>[] screens = {Activity_SpeechQuery_TotalPrice_info.class, Activity_SpeechQuery_List_info.class,
                Activity_SpeechQuery_PriceInfo.class, Activity_SpeechQuery_Compare_Info.class};
        for (int i = 0; i < words.length; i++) {
            // The keyword sits inside a longer sentence, so the hub must find it within the heard
            // words.
            say(hub, "我想查" + words[i]);
            Activity opened = StandIn.next(hub, screens[i].asSubclass(Activity.class));
            assertEquals("1", opened.getIntent().getStringExtra("User_Id"));
            assertEquals("101", opened.getIntent().getStringExtra("Project_Id"));
        }
        say(hub, "今天天气");
        assertTrue(dialogText().startsWith("我不能理解你说的今天天气"));
        // Empty words give a reply of their own, distinct from the not-understood reply above.
        say(hub, "");
        assertEquals("你好像没有说话呦", dialogText());
    }

    @Test
    public void voiceTotalPricePicksModelVersionAndTypeThenShowsTheReport() {
        Activity_SpeechQuery_TotalPrice_info total = fromHub("总价信息", Activity_SpeechQuery_TotalPrice_info.class);
        assertEquals("请问想要查询的模型是下列信息的第几项？|第1项|建筑模型|第2项|结构模型", last(conversation(total)));
        // Item nine of two choices is refused with an apology, and the next answer is still taken
        // as the model choice.
        say(total, "第九项");
        assertTrue(last(conversation(total)).startsWith("对不起"));
        say(total, "第二项");
        assertEquals("请问你想查询的模型版本是下列信息的第几项？|第1项|初设版|第2项|施工图版", last(conversation(total)));
        // The digit form is accepted just like the spoken numerals used elsewhere.
        say(total, "第1项");
        assertEquals("请问你想查询的总价类型是下列信息的第几项？|第1项|招标价,1|第2项|中标价,2", last(conversation(total)));
        say(total, "第二项");

        ListReportActivity report = StandIn.next(total, ListReportActivity.class);
        // subList(1, ...) skips row 0, the report header that StandIn.rows includes.
        List<String> rows = StandIn.rows(DataJobsTest.list(report, R.id.Plist));
        assertEquals(Arrays.asList("0|010501003001|独立基础|m3|545.00|130800.00",
                "1|010501003002|独立基础|m3|575.00|69000.00"), rows.subList(1, rows.size()));
    }

    @Test
    public void voiceListFindsANameThenItsCodesThenShowsTheRows() {
        Activity_SpeechQuery_List_info lists = fromHub("清单信息", Activity_SpeechQuery_List_info.class);
        // The first answer is free text, which lists matching names; the next two picks choose a
        // name and then its code.
        say(lists, "土方");
        assertTrue(last(conversation(lists)).endsWith("第1项|挖一般土方|第2项|挖基坑土方"));
        say(lists, "第二项");
        assertTrue(last(conversation(lists)).endsWith("第1项|1.土壤类别：三类土..."));
        say(lists, "第一项");

        ListCodeActivity rows = StandIn.next(lists, ListCodeActivity.class);
        assertTrue(StandIn.rows(DataJobsTest.list(rows, R.id.codelist)).get(0).contains("清单编号:010101004001"));
    }

    @Test
    public void voiceUnitPriceAsksAgainAfterAWrongAnswerThenShowsTheTypeAndVersion() {
        Activity_SpeechQuery_PriceInfo price = fromHub("单价信息", Activity_SpeechQuery_PriceInfo.class);
        // The price type is named in words; the answers then pick one of its numbered versions.
        say(price, "中标价");
        assertTrue(last(conversation(price)).endsWith("第1项|中标价第1版|第2项|中标价第2版"));
        say(price, "第三项");
        assertTrue(last(conversation(price)).startsWith("对不起"));
        say(price, "第二项");

        Activity_Result_QueryPriceType result = StandIn.next(price, Activity_Result_QueryPriceType.class);
        List<String> rows = StandIn.rows(DataJobsTest.list(result, R.id.Plist));
        assertEquals(Arrays.asList("土石方工程|010101001001|平整场地|3.95", "土石方工程|010101004001|挖基坑土方|34.10",
                "混凝土工程|010501003001|独立基础|545.00"), rows.subList(1, rows.size()));
    }

    @Test
    public void voiceCompareTakesSixPicksThenPairsTheRows() {
        Activity_SpeechQuery_Compare_Info compare = fromHub("版本对比", Activity_SpeechQuery_Compare_Info.class);
        // Item twelve is out of range and refused. The six picks that follow answer the six
        // questions in the order they are asked.
        say(compare, "第12项");
        assertTrue(last(conversation(compare)).startsWith("对不起"));
        for (String pick : new String[]{"第一项", "第一项", "第一项", "第一项", "第二项", "第一项"}) {
            say(compare, pick);
        }

        Activity_ListReportCompareInfo result = StandIn.next(compare, Activity_ListReportCompareInfo.class);
        List<String> rows = StandIn.rows(DataJobsTest.list(result, R.id.Plist));
        // Each value appears once per version, side by side, and the last pair is price times
        // quantity: 4.20 × 1300 = 5460.00 and 4.20 × 1320 = 5544.00. Five rows means a header plus
        // four pairs.
        assertEquals("010101001001|平整场地|4.20|4.20|1300|1320|5460.00|5544.00", rows.get(1));
        assertEquals(5, rows.size());

        // Built directly with the extras the hub forwards, for project 102, where model 2 has no
        // versions.
        Activity_SpeechQuery_Compare_Info other = Robolectric.buildActivity(Activity_SpeechQuery_Compare_Info.class,
                DataJobsTest.extras("User_Id", "1", "Project_Id", "102")).setup().get();
        // Picking a model without versions only shows a dialog, so choosing model 1 afterwards
        // still moves on to the version question for model A.
        say(other, "第2项");
        assertEquals("暂无模型版本数据", dialogText());
        say(other, "第1项");
        assertTrue(last(conversation(other)).startsWith("请问您想对比的模型A的版本"));
    }

    @Test
    public void voiceInputFillsTheSearchBoxesAndBringsSuggestions() {
        Activity_Query_ListInfo_ListCode byCode = Robolectric.buildActivity(Activity_Query_ListInfo_ListCode.class,
                DataJobsTest.extras("User_Id", "1", "ProjectId", "101")).setup().get();
        // The speak buttons read the same property without any touch. The heard code fills the
        // search box, and the suggestions are every code that starts with 0105.
        System.setProperty(SpeechRecognizer.HEARD, "0105");
        byCode.findViewById(R.id.btn_Speck).performClick();
        assertEquals("0105", ((SearchView) byCode.findViewById(R.id.search_view)).getQuery().toString());
        assertEquals(Arrays.asList("010501001001", "010501003001", "010501003002"),
                StandIn.rows(DataJobsTest.list(byCode, R.id.List_HistoryRecord)));

        Activity_Query_ListInfo_ListName byName = Robolectric.buildActivity(Activity_Query_ListInfo_ListName.class,
                DataJobsTest.extras("User_Id", "1", "ProjectId", "101")).setup().get();
        System.setProperty(SpeechRecognizer.HEARD, "土方");
        byName.findViewById(R.id.btn_Speck).performClick();
        // By name, the suggestions are the names containing the heard words.
        assertEquals(Arrays.asList("挖一般土方", "挖基坑土方"), StandIn.rows(DataJobsTest.list(byName, R.id.List_HistoryRecord)));
    }

    @Test
    public void voiceScreensSpeakWithTheChosenSettings() {
        // Person index 2 should give vils, speed index 1 should give 60 and volume index 4 should
        // give 90, the same 50-plus-ten-per-index rule as the settings test.
        Activity_LanguageSet_Info settings = Robolectric.setupActivity(Activity_LanguageSet_Info.class);
        StandIn.pick(settings, R.id.text_voicePerson, 2);
        StandIn.pick(settings, R.id.text_voiceSpeed, 1);
        StandIn.pick(settings, R.id.text_voiceLevel, 4);
        // The log is cleared so that the first SpeechSynthesizer entry comes from the greeting the
        // hub speaks on creation.
        ShadowLog.clear();
        hub();
        String spoken = ShadowLog.getLogsForTag("SpeechSynthesizer").get(0).msg;
        assertTrue(spoken, spoken.startsWith("voice=vils speed=60 volume=90: 欢迎您使用"));
    }
}
