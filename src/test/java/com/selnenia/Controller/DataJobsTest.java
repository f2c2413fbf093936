/*
 * Runs each project query flow under Robolectric the way a user reaches it, from the project list
 * through the query menu to the price, list, total and compare screens and their result lists,
 * with the service set up by StandIn. The static helpers build intents, open the menus, type
 * searches and test for a bare no-data toast; most assertions compare the text of list rows,
 * keeping only those after the first through subList(1). Each test expects the service up; the
 * no-reply test stops it and restores it in finally.
 */
package com.selnenia.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.StandInService;

@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {

    /**
     * Runs before every test; the no-reply test stops StandInService and calls StandIn.start again
     * in finally, so later tests find the same setup.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Takes alternating keys and values: extras("UserId", "1", "ProjectId", "101") puts two string
     * extras, and an odd count throws on the last key. Key spelling differs per screen (User_Id,
     * UserId, strProjectId, Project_Id), so each test passes the spelling used for that screen.
     */
    static Intent extras(String... keysAndValues) {
        Intent intent = new Intent();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        return intent;
    }

    /** The query menu of project 101 for user 1, as the project list opens it. */
    static Activity_Query_Info queryMenu() {
        // The keys UserId, ProjectId and pName match those the project list puts on the intent, as
        // the first test asserts.
        return Robolectric.buildActivity(Activity_Query_Info.class,
                extras("UserId", "1", "ProjectId", "101", "pName", "城南小学教学楼")).setup().get();
    }

    /** The list menu, as the query menu opens it. */
    static Activity_Query_List_Info listMenu() {
        // Each call builds a new query menu, so the list menu returned never shares state with an
        // earlier one.
        Activity_Query_Info menu = queryMenu();
        menu.findViewById(R.id.btn_query_qingdan).performClick();
        return StandIn.next(menu, Activity_Query_List_Info.class);
    }

    /**
     * submit false only changes the text, so the screen reacts through its query-text-change
     * listener, not through a submit.
     */
    static void search(android.app.Activity screen, String text) {
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery(text, false);
    }

    static ListView list(android.app.Activity screen, int id) {
        return (ListView) screen.findViewById(id);
    }

    /** Clicks the view and tells whether that only toasted 暂无数据, with no picker opened. */
    static boolean onlyNoData(android.app.Activity screen, int id) {
        // Toasts are counted and the latest dialog compared by identity: with 3 toasts before, the
        // click must bring the count to 4 with 暂无数据 as its text, and no new dialog may appear.
        int toasts = ShadowToast.shownToastCount();
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(id).performClick();
        return ShadowToast.shownToastCount() == toasts + 1 && "暂无数据".equals(ShadowToast.getTextOfLatestToast())
                && ShadowDialog.getLatestDialog() == before;
    }

    @Test
    public void projectListOffersTheQueryMenuAndTheVoiceHubOfAProject() {
        // The screen is opened with the key User_Id but must pass UserId on, as asserted below.
        ProjectListActivity projects = Robolectric.buildActivity(ProjectListActivity.class,
                extras("User_Id", "1")).setup().get();
        ListView list = list(projects, R.id.Plist);
        // Row 0 is the header and each project shows as name|description, so position 2 taps
        // project 102.
        assertEquals(Arrays.asList("项目列表", "城南小学教学楼|四层框架结构，建筑面积5200平方米", "滨江路综合管廊|单舱管廊，全长1.2公里"),
                StandIn.rows(list));

        String[] expected = {Activity_Query_Info.class.getName(), Activity_SpeechQuery.class.getName()};
        // Each round taps the project again to get a new chooser; choice 0 must start the query
        // menu and choice 1 Activity_SpeechQuery, both carrying user 1, project 102 and its name.
        for (int choice = 0; choice < 2; choice++) {
            StandIn.tap(list, 2);
            AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
            StandIn.tap(chooser.getListView(), choice);
            Intent started = Shadows.shadowOf(projects).getNextStartedActivity();
            assertEquals(expected[choice], started.getComponent().getClassName());
            assertEquals("1", started.getStringExtra("UserId"));
            assertEquals("102", started.getStringExtra("ProjectId"));
            assertEquals("滨江路综合管廊", started.getStringExtra("pName"));
        }
    }

    @Test
    public void unitPriceShowsTheRowsOfThePickedTypeAndVersion() {
        Activity_Query_Info menu = queryMenu();
        menu.findViewById(R.id.btn_query_danjia).performClick();
        Activity_Query_PriceInfo price = StandIn.next(menu, Activity_Query_PriceInfo.class);
        // Querying before any pick must only toast 请先选择价格版本.
        price.findViewById(R.id.btn_Query).performClick();
        assertEquals("请先选择价格版本", ShadowToast.getTextOfLatestToast());
        StandIn.pick(price, R.id.price_Value, 0);
        StandIn.pick(price, R.id.priceVersion, 0);
        // Picking another type after a version voids that version, which the assertNull below
        // checks: no result screen starts.
        StandIn.pick(price, R.id.price_Value, 1);
        price.findViewById(R.id.btn_Query).performClick();
        assertNull(Shadows.shadowOf(price).getNextStartedActivity());
        // After a fresh version pick the label must read 中标价第2版本 and the query opens the result.
        StandIn.pick(price, R.id.priceVersion, 1);
        assertEquals("中标价第2版本", MainAndSettingsTest.text(price, R.id.priceVersion));
        price.findViewById(R.id.btn_Query).performClick();

        Activity_Result_QueryPriceType result = StandIn.next(price, Activity_Result_QueryPriceType.class);
        List<String> rows = StandIn.rows(list(result, R.id.Plist));
        // Rows after the first read section|code|name|unit price.
        assertEquals(Arrays.asList("土石方工程|010101001001|平整场地|3.95", "土石方工程|010101004001|挖基坑土方|34.10",
                "混凝土工程|010501003001|独立基础|545.00"), rows.subList(1, rows.size()));
    }

    @Test
    public void listByCodeSuggestsCodesShowsTheirRowsAndKeepsTheCode() {
        Activity_Query_List_Info lists = listMenu();
        StandIn.press(lists, "按清单编码查询");
        Activity_Query_ListInfo_ListCode byCode = StandIn.next(lists, Activity_Query_ListInfo_ListCode.class);

        // Typing 0101 must show the suggestion list with the three matching codes; tapping
        // position 1 takes 010101002001 for the query.
        search(byCode, "0101");
        ListView suggestions = list(byCode, R.id.List_HistoryRecord);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(Arrays.asList("010101001001", "010101002001", "010101004001"), StandIn.rows(suggestions));
        StandIn.tap(suggestions, 1);
        byCode.findViewById(R.id.btn_Query).performClick();

        ListCodeActivity rows = StandIn.next(byCode, ListCodeActivity.class);
        // The header names the code and its name; each row's total is price times quantity, e.g.
        // 28.50 × 860 = 24510.00 and 26.80 × 860 = 23048.00.
        assertEquals(Arrays.asList("返回|清单编号:010101002001 | 清单名称:挖一般土方|模型|版本|价格类型|单价|工程量|合价|备注",
                "建筑模型|1|招标价|28.50|860|24510.00|报表版本1", "建筑模型|1|中标价|26.80|860|23048.00|报表版本2"),
                StandIn.rows(list(rows, R.id.codelist)));

        // A new screen for the same user and project must list the queried code in Code_History,
        // so the history outlives the screen that made it.
        Activity_Query_ListInfo_ListCode again = Robolectric.buildActivity(Activity_Query_ListInfo_ListCode.class,
                extras("User_Id", "1", "ProjectId", "101")).setup().get();
        assertTrue(StandIn.rows(list(again, R.id.Code_History)).contains("010101002001"));
    }

    @Test
    public void listByNameShowsTheFeaturesOfANameAndTheRowsOfThePickedOne() {
        Activity_Query_List_Info lists = listMenu();
        StandIn.press(lists, "按清单名称查询");
        Activity_Query_ListInfo_ListName byName = StandIn.next(lists, Activity_Query_ListInfo_ListName.class);

        // 土方 matches two names; the search is then replaced by 基础 and its first match picked,
        // which must reveal two features.
        search(byName, "土方");
        assertEquals(Arrays.asList("挖一般土方", "挖基坑土方"), StandIn.rows(list(byName, R.id.List_HistoryRecord)));
        search(byName, "基础");
        StandIn.tap(list(byName, R.id.List_HistoryRecord), 0);
        ListView features = list(byName, R.id.ListCode_HistoryRecord);
        assertEquals(View.VISIBLE, features.getVisibility());
        assertEquals(2, features.getAdapter().getCount());
        // Tapping feature 1 opens a dialog whose message must mention C35, and that feature's
        // code, 010501003002, is the one the query shows.
        StandIn.tap(features, 1);
        AlertDialog detail = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) detail.findViewById(android.R.id.message)).getText().toString().contains("C35"));
        byName.findViewById(R.id.btn_Query).performClick();

        ListCodeActivity rows = StandIn.next(byName, ListCodeActivity.class);
        List<String> shown = StandIn.rows(list(rows, R.id.codelist));
        assertTrue(shown.get(0).contains("清单编号:010501003002 | 清单名称:独立基础"));
        // Rows span two model versions and three price types; totals again equal price times
        // quantity, e.g. 590.00 × 126 = 74340.00.
        assertEquals(Arrays.asList("结构模型|1|招标价|590.00|120|70800.00|报表版本1", "结构模型|1|中标价|575.00|120|69000.00|报表版本2",
                "结构模型|2|招标价|590.00|126|74340.00|报表版本3", "结构模型|2|合同价|580.00|126|73080.00|报表版本4"),
                shown.subList(1, shown.size()));

        // The picked name must be kept in Name_History for a new screen of the same user and
        // project.
        Activity_Query_ListInfo_ListName again = Robolectric.buildActivity(Activity_Query_ListInfo_ListName.class,
                extras("User_Id", "1", "ProjectId", "101")).setup().get();
        assertTrue(StandIn.rows(list(again, R.id.Name_History)).contains("独立基础"));
    }

    @Test
    public void totalPriceNeedsAModelAndAVersionThenShowsTheReportSums() {
        Activity_Query_Info menu = queryMenu();
        menu.findViewById(R.id.btn_query_zongjia).performClick();
        Activity_Query_TotalPrice_Info total = StandIn.next(menu, Activity_Query_TotalPrice_Info.class);
        // Querying with no picks must only toast 请先选择模型和版本.
        total.findViewById(R.id.btn_Query).performClick();
        assertEquals("请先选择模型和版本", ShadowToast.getTextOfLatestToast());

        StandIn.pick(total, R.id.Model_Id, 1);
        StandIn.pick(total, R.id.Version_Id, 0);
        // Changing the model after a version voids the version, so this query must start nothing.
        StandIn.pick(total, R.id.Model_Id, 0);
        total.findViewById(R.id.btn_Query).performClick();
        assertNull(Shadows.shadowOf(total).getNextStartedActivity());
        StandIn.pick(total, R.id.Version_Id, 1);
        assertEquals("建筑模型", MainAndSettingsTest.text(total, R.id.Model_Id));
        assertEquals("施工图版", MainAndSettingsTest.text(total, R.id.Version_Id));
        total.findViewById(R.id.btn_Query).performClick();

        Activity_Result_QueryTotalPrice result = StandIn.next(total, Activity_Result_QueryTotalPrice.class);
        List<String> rows = StandIn.rows(list(result, R.id.ulist));
        // Rows after the first read model|version|price type|total.
        assertEquals(Arrays.asList("建筑模型|3|招标价|62980.00", "建筑模型|4|合同价|60712.00"), rows.subList(1, rows.size()));
    }

    @Test
    public void versionComparePairsTheRowsOfBothSidesByCode() {
        Activity_Query_Info menu = queryMenu();
        menu.findViewById(R.id.btn_query_banbenduibi).performClick();
        Activity_Query_Compare_info compare = StandIn.next(menu, Activity_Query_Compare_info.class);
        // Side A takes version 0 and side B version 1 of the same model, each with its first
        // report version.
        StandIn.pick(compare, R.id.ModelA_Id, 0);
        StandIn.pick(compare, R.id.VersionA_Id, 0);
        StandIn.pick(compare, R.id.Report_Version_IdA, 0);
        StandIn.pick(compare, R.id.ModelB_Id, 0);
        StandIn.pick(compare, R.id.VersionB_Id, 1);
        StandIn.pick(compare, R.id.Report_Version_IdB, 0);
        compare.findViewById(R.id.btn_Query).performClick();

        Activity_ListReportCompareInfo result = StandIn.next(compare, Activity_ListReportCompareInfo.class);
        List<String> rows = StandIn.rows(list(result, R.id.Plist));
        // Codes found on both sides give eight fields with A before B for price, quantity and
        // total, e.g. 4.20 × 1300 = 5460.00 and 4.20 × 1320 = 5544.00; codes on one side only give
        // five.
        assertEquals(Arrays.asList("010101001001|平整场地|4.20|4.20|1300|1320|5460.00|5544.00",
                "010101002001|挖一般土方|28.50|860|24510.00", "010101004001|挖基坑土方|35.60|410|14596.00",
                "010501001001|垫层|420.00|420.00|95|102|39900.00|42840.00"), rows.subList(1, rows.size()));
        ListView shown = list(result, R.id.Plist);
        // Binding another position into the view built for position 2 must leave Unit_PriceB with
        // no background, so a background set on one row cannot leak into a recycled one.
        View differing = shown.getAdapter().getView(2, null, shown);
        View reused = shown.getAdapter().getView(1, differing, shown);
        assertNull(reused.findViewById(R.id.Unit_PriceB).getBackground());
    }

    @Test
    public void pickersWithNothingToOfferOnlySayNoDataAndAnotherPickClearsThePicksBelowIt() {
        Activity_Query_TotalPrice_Info total = Robolectric.buildActivity(Activity_Query_TotalPrice_Info.class,
                extras("User_Id", "1", "ProjectId", "102")).setup().get();
        // In project 102 model 1 has no versions, so opening the version picker must only toast
        // 暂无数据.
        StandIn.pick(total, R.id.Model_Id, 1);
        assertTrue(onlyNoData(total, R.id.Version_Id));

        Activity_Query_Compare_info compare = Robolectric.buildActivity(Activity_Query_Compare_info.class,
                extras("User_Id", "1", "ProjectId", "102")).setup().get();
        StandIn.pick(compare, R.id.ModelA_Id, 1);
        assertTrue(onlyNoData(compare, R.id.VersionA_Id));
        // On the compare screen the same holds for each side: no versions under model 1 and no
        // report versions under version 1, which is why the usable picks are model 0 and version
        // 0.
        StandIn.pick(compare, R.id.ModelA_Id, 0);
        StandIn.pick(compare, R.id.VersionA_Id, 1);
        assertTrue(onlyNoData(compare, R.id.Report_Version_IdA));
        StandIn.pick(compare, R.id.VersionA_Id, 0);
        StandIn.pick(compare, R.id.Report_Version_IdA, 0);
        StandIn.pick(compare, R.id.ModelB_Id, 1);
        assertTrue(onlyNoData(compare, R.id.VersionB_Id));
        StandIn.pick(compare, R.id.ModelB_Id, 0);
        StandIn.pick(compare, R.id.VersionB_Id, 1);
        assertTrue(onlyNoData(compare, R.id.Report_Version_IdB));

        // Re-picking an upper picker resets the value of the one below it to 0: a new version
        // clears Report_Version_ValueA, a new model clears VersionA_Value.
        StandIn.pick(compare, R.id.VersionA_Id, 1);
        assertEquals("0", MainAndSettingsTest.text(compare, R.id.Report_Version_ValueA));
        StandIn.pick(compare, R.id.ModelA_Id, 1);
        assertEquals("0", MainAndSettingsTest.text(compare, R.id.VersionA_Value));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void screensShowNoDataWhenTheServiceGivesNoReply() throws Exception {
        // With the service stopped, every screen must fall back to its empty state; finally
        // restores the service for the tests that follow.
        StandInService.stop();
        try {
            // Pairs of screen class and the id of its list, each opened with only User_Id.
            Object[][] screens = {{Activity_Result_QueryPriceType.class, R.id.Plist},
                    {Activity_Result_QueryTotalPrice.class, R.id.ulist}, {Activity_ListReportCompareInfo.class, R.id.Plist},
                    {ListReportActivity.class, R.id.Plist}, {PriceQueryActivity.class, R.id.Plist},
                    {ListCodeActivity.class, R.id.codelist}};
            for (Object[] screen : screens) {
                Activity shown = Robolectric.buildActivity((Class<? extends Activity>) screen[0], extras("User_Id", "1")).setup().get();
                // The row after the first must read 暂无数据.
                assertEquals("暂无数据", StandIn.rows(list(shown, (Integer) screen[1])).get(1));
            }
            ProjectListActivity projects = Robolectric.buildActivity(ProjectListActivity.class, extras("User_Id", "1")).setup().get();
            // The project list must hold exactly one row, the 项目列表 header seen in the first test.
            assertEquals(1, list(projects, R.id.Plist).getAdapter().getCount());

            Activity_Query_ListInfo_ListCode byCode = Robolectric.buildActivity(Activity_Query_ListInfo_ListCode.class,
                    extras("User_Id", "1", "ProjectId", "101")).setup().get();
            // Searches that reach no service must leave the suggestion lists empty.
            search(byCode, "0101");
            assertEquals(0, list(byCode, R.id.List_HistoryRecord).getAdapter().getCount());
            Activity_Query_ListInfo_ListName byName = Robolectric.buildActivity(Activity_Query_ListInfo_ListName.class,
                    extras("User_Id", "1", "ProjectId", "101")).setup().get();
            search(byName, "土方");
            assertEquals(0, list(byName, R.id.List_HistoryRecord).getAdapter().getCount());

            // The voice screens report a missing model list in a dialog instead, each with its own
            // wording.
            Robolectric.buildActivity(Activity_SpeechQuery_TotalPrice_info.class, extras("User_Id", "1")).setup();
            assertEquals("暂无模型数据", VoiceJobsTest.dialogText());
            Robolectric.buildActivity(Activity_SpeechQuery_Compare_Info.class, extras("User_Id", "1")).setup();
            assertEquals("暂无没有模型数据！", VoiceJobsTest.dialogText());
        } finally {
            StandIn.start();
        }
    }

    @Test
    public void priceListOfATypeShowsItsNewestPricesAndNothingFoundShowsNoData() {
        // This screen takes strProjectId and strPriceType; for 合同价 it must list three rows as
        // section|code|name|price.
        PriceQueryActivity prices = Robolectric.buildActivity(PriceQueryActivity.class,
                extras("strProjectId", "101", "strPriceType", "合同价")).setup().get();
        List<String> rows = StandIn.rows(list(prices, R.id.Plist));
        assertEquals(Arrays.asList("土石方工程|010101001001|平整场地|4.05", "混凝土工程|010501003001|独立基础|550.00",
                "混凝土工程|010501003002|独立基础|580.00"), rows.subList(1, rows.size()));

        // An unknown code such as 999 must give the 暂无数据 row.
        ListCodeActivity none = Robolectric.buildActivity(ListCodeActivity.class,
                extras("User_Id", "1", "Project_Id", "101", "List_Code", "999")).setup().get();
        assertEquals("暂无数据", StandIn.rows(list(none, R.id.codelist)).get(1));
    }

    @Test
    public void portalHandsMyappLinksToTheSystem() {
        LoginActivity portal = Robolectric.setupActivity(LoginActivity.class);
        WebView webView = (WebView) portal.findViewById(R.id.LoginWebView);
        android.webkit.WebView platform = (android.webkit.WebView) webView.getView();
        // The platform view's client must claim myapp links and start an ACTION_VIEW intent
        // carrying the same URI.
        assertTrue(Shadows.shadowOf(platform).getWebViewClient().shouldOverrideUrlLoading(platform, "myapp://project/101"));
        Intent started = Shadows.shadowOf(portal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("myapp://project/101"), started.getData());
    }
}
