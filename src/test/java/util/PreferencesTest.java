/*
 * Tests the SharedPreferencesJsonSave lists, each kept under the preference file name given, and
 * the saved passwords and voice defaults of PreferencesSetService. All of it runs on the
 * Robolectric application context.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selnenia.model.LikeCodeModel;
import com.selnenia.model.LikeNameModel;
import com.selnenia.model.LoginUserList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedAccountsAreListedWithTheGivenIconOnceEachAndCanBeDeleted() {
        SharedPreferencesJsonSave accounts = new SharedPreferencesJsonSave(context, "MyLoginList");
        // Each call saves a one-account list, with the first user saved twice. The empty list
        // saved afterwards must not wipe earlier accounts, and the listing must hold each user
        // once: two entries.
        for (String user : new String[]{"a@example.com", "b@example.com", "a@example.com"}) {
            LoginUserList account = new LoginUserList();
            account.setUser(user);
            accounts.setDataList(new ArrayList<LoginUserList>(Arrays.asList(account)));
        }
        accounts.setDataList(new ArrayList<LoginUserList>());
        // The argument becomes the icon of every listed entry: 42 in, 42 out.
        List<LoginUserList> listed = accounts.getDataList(42);
        assertEquals(2, listed.size());
        assertEquals(42, listed.get(0).getIcon());

        // Deleting by user name leaves only the other account.
        accounts.deleteData("a@example.com");
        listed = accounts.getDataList(42);
        assertEquals(1, listed.size());
        assertEquals("b@example.com", listed.get(0).getUser());
    }

    @Test
    public void codeAndNameHistoriesAreKeptApart() {
        SharedPreferencesJsonSave codeStore = new SharedPreferencesJsonSave(context, "ListCodeRecord");
        SharedPreferencesJsonSave nameStore = new SharedPreferencesJsonSave(context, "ListNameRecord");
        LikeCodeModel code = new LikeCodeModel();
        code.setList_Code("010101001001");
        codeStore.setListCodeHistory(Arrays.asList(code));
        LikeNameModel name = new LikeNameModel();
        name.setList_Name("平整场地");
        nameStore.setListNameHistory(Arrays.asList(name));

        // Reading through new instances shows the histories live in their preference files, not in
        // the objects that wrote them, and each file returns only its own kind.
        List<LikeCodeModel> codes = new SharedPreferencesJsonSave(context, "ListCodeRecord").getListCodeHistory();
        List<LikeNameModel> names = new SharedPreferencesJsonSave(context, "ListNameRecord").getListNameHistory();
        assertEquals(1, codes.size());
        assertEquals("010101001001", codes.get(0).getList_Code());
        assertEquals(1, names.size());
        assertEquals("平整场地", names.get(0).getList_Name());
    }

    @Test
    public void passwordIsKeptByAccountAndIsZeroWhenNoneWasSaved() {
        PreferencesSetService preferences = new PreferencesSetService(context);
        // An account that was never saved reads as "0", which differs from an account saved with
        // an empty password.
        assertEquals("0", preferences.getPsd("a@example.com"));
        preferences.savePsd("a@example.com", "secret");
        preferences.savePsd("b@example.com", "");
        assertEquals("secret", preferences.getPsd("a@example.com"));
        assertEquals("", preferences.getPsd("b@example.com"));
        // With nothing chosen, the voice defaults to xiaoyan at speed 80.
        assertTrue(preferences.getViocePerson().equals("xiaoyan") && preferences.getVioceSpeed().equals("80"));
    }
}
