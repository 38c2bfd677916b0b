/*
 * Robolectric tests that log in through AppDriver, open the quick tools screen from the main tab
 * and drive each of its features by view id. They check results on screen (texts, toasts,
 * dialogs), in local state (the PreferenceCache singleton and the DatabaseManager database) and in
 * the test server's store reached through d.server(). more() and dialogMessage() carry the shared
 * steps; savedPattern() and lockOn() read gesture-lock state; addRow(), rows(), webViews() and
 * sessions() seed or inspect data for the cache and logout tests.
 */
package com.telvolia.ylmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.gesturelockview.CustomLockView;
import com.telvolia.stub.server.Store;
import com.telvolia.ylmc.database.DatabaseManager;
import com.telvolia.ylmc.model.http.TestServer;
import com.telvolia.ylmc.ui.activity.ClientLocationActivity;
import com.telvolia.ylmc.ui.activity.FeedBackActivity;
import com.telvolia.ylmc.ui.activity.GestureLockActivity;
import com.telvolia.ylmc.ui.activity.GestureLockManageActivity;
import com.telvolia.ylmc.ui.activity.HelperActivity;
import com.telvolia.ylmc.ui.activity.LoginActivity;
import com.telvolia.ylmc.ui.activity.MainTabActivity;
import com.telvolia.ylmc.ui.activity.ModifyPwd2Activity;
import com.telvolia.ylmc.ui.activity.ModifyPwdActivity;
import com.telvolia.ylmc.ui.activity.MoreActivity;
import com.telvolia.ylnmc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Quick tools, password change (old password / SMS), gesture lock, cache, logout, feedback, FAQ, store map. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Local tables that the cache test fills with one row each and then expects empty after
     * clearing.
     */
    private static final String[] CLEARED = {"Product", "ShopCard", "Picture", "VisitWorks", "VisitWorkItem"};

    /** Passwords change on the stand-in: each test starts from its seed data. */
    @Before
    public void freshServerData() {
        TestServer.whileDown(() -> { });
    }

    private static PreferenceCache prefs() {
        return PreferenceCache.getInstance();
    }

    /** Logged in, on the quick tools screen opened by the main tab's more button. */
    private static AppDriver more(String user) {
        // Logs in with 123456, so it needs the account to still have its starting password.
        AppDriver d = AppDriver.mainTab(user, "123456");
        d.click("tv_more");
        d.current(MoreActivity.class);
        return d;
    }

    private static String dialogMessage(AppDriver d) {
        // Read before OK is tapped, because the tap closes the dialog and goes back to the screen
        // beneath.
        String message = d.text("tv_message");
        d.click("btn_OK");
        return message;
    }

    @Test
    public void quickToolsShowTheUserAndClientAndOpenTheSmsChangeForOtherThanStoreAccounts() {
        // The demo account's client label has three parts; store01 below shows two, and rep01 only
        // a name. Demo and rep01 get the SMS change screen; store01 gets the old-password one.
        AppDriver d = more("demo");
        assertEquals("快捷工具", d.text("txtTitle"));
        assertEquals("demo", d.text("tv_userName"));
        assertEquals("MD0001／康乐母婴店／张伟", d.text("tv_clientName"));
        d.click("bt_changePWD").current(ModifyPwdActivity.class);
        d.back().click("bt_gestureLock").current(GestureLockManageActivity.class);
        d.back().current(MoreActivity.class);
    }

    @Test
    public void passwordChangedWithTheOldOneIsTheOneThatLogsIn() {
        AppDriver d = more("store01");
        assertEquals("MD0001／康乐母婴店", d.text("tv_clientName"));
        d.click("bt_changePWD").current(ModifyPwd2Activity.class);
        // Each pair is a show-password box and its field. The box must share the field's parent,
        // the field must start masked, and one tap must unmask it.
        for (String[] box : new String[][]{{"cb_showoldPwd", "et_OldPassword"}, {"cb_showPwd", "userPwd"}, {"cb_shownewPwd", "confirmUserPwd"}}) {
            TextView field = d.view(box[1]);
            assertTrue(box[0] + " beside its field, masked", d.view(box[0]).getParent() == field.getParent()
                    && field.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
            d.click(box[0]);
            assertFalse(field.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        }
        // After the change, login refuses the old password and the new one reaches the main tab.
        d.type("et_OldPassword", "123456").type("userPwd", "abc789").type("confirmUserPwd", "abc789").click("funBtn");
        assertEquals("密码修改成功", d.toast());
        d.waitFor(1500).typeLogin("store01", "123456");
        assertEquals("用户名或密码错误", d.toast());
        d.waitFor(1500).typeLogin("store01", "abc789").current(MainTabActivity.class);
    }

    @Test
    public void changeWithTheOldPasswordChecksTheNewOneBeforeTheServerChecksTheOld() {
        AppDriver d = more("store01").click("bt_changePWD");
        // Each row holds the old password, the new one, the confirmation and the toast expected.
        // The earlier rows fail checks on the new password and its confirmation; only in the last
        // row is the old password wrong, so it is the only one the server answers.
        String[][] cases = {
                {"", "abc789", "abc789", "请输入原密码!"},
                {"123456", "", "", "请输入新密码!"},
                {"123456", "abc78", "abc78", "密码长度必须大于等于六位!"},
                {"123456", "abc789", "", "请输入确认密码!"},
                {"123456", "abc789", "abc780", "密码不一致，请重新输入!"},
                {"123456", "123456", "123456", "新密码不能与原密码相同！"},
                {"123456", "<INITIAL_PASSWORD>", "<INITIAL_PASSWORD>", "新密码不能为初始密码！"},
                {"654321", "abc789", "abc789", "原密码错误"}};
        for (String[] c : cases) {
            d.type("et_OldPassword", c[0]).type("userPwd", c[1]).type("confirmUserPwd", c[2]).click("funBtn");
            assertEquals(c[3], d.toast());
            // Each refused try leaves the user on the same screen.
            d.current(ModifyPwd2Activity.class);
            d.waitFor(1500); // the button is disabled for 1.5 s after a tap
        }
        // None of the tries changed the stored password.
        assertEquals("123456", d.server().store.find("User", "UserName", "store01").get("Password").getAsString());
    }

    @Test
    public void passwordChangedBySmsCodeIsTheOneThatLogsIn() {
        AppDriver d = more("rep01");
        assertEquals("刘洋", d.text("tv_clientName"));
        d.click("bt_changePWD").current(ModifyPwdActivity.class);
        // Too short for a mobile number, so a dialog answers instead of a toast.
        d.type("modify_tel", "1380000").click("funBtn");
        assertEquals("请输入正确的手机号码", dialogMessage(d));
        d.type("modify_tel", "13800000002").click("funBtn");
        assertEquals("验证码已发送，请注意查收！", d.toast());
        // The code the server sent to that number.
        String code = d.smsCode("13800000002");
        // Whichever of 000000 and 111111 differs from the real code, so this entry is wrong
        // whatever code was sent.
        d.type("modify_verifycode", code.equals("000000") ? "111111" : "000000").type("modify_pwd", "sms456")
                .type("modify_again_pwd", "sms456").click("funBtn");
        assertEquals("验证码错误", d.toast());
        // Only the code is typed again; the password fields still hold sms456.
        d.type("modify_verifycode", code).click("funBtn");
        assertEquals("密码修改成功", d.toast());
        d.waitFor(1500).typeLogin("rep01", "123456");
        assertEquals("用户名或密码错误", d.toast());
        d.waitFor(1500).typeLogin("rep01", "sms456").current(MainTabActivity.class);
    }

    @Test
    public void forcedChangeAfterLoginBlocksBackUntilANewPasswordIsSet() {
        // newstaff is sent straight to the SMS change screen after login, and back cannot leave
        // it.
        AppDriver d = AppDriver.start().typeLogin("newstaff", "123456");
        d.current(ModifyPwdActivity.class);
        d.back();
        assertEquals("当前账号必须修改密码", dialogMessage(d));
        d.current(ModifyPwdActivity.class);
        d.type("modify_tel", "13800000004").click("funBtn");
        // The code is left empty while the new password is filled in. dialogMessage closes each
        // dialog before the next try.
        d.type("modify_verifycode", "").type("modify_pwd", "new789").click("funBtn");
        assertEquals("请输入新密码和验证码", dialogMessage(d));
        d.type("modify_verifycode", d.smsCode("13800000004")).type("modify_again_pwd", "new780").click("funBtn");
        assertEquals("两次输入的密码不一致", dialogMessage(d));
        d.type("modify_pwd", "123456").type("modify_again_pwd", "123456").click("funBtn");
        assertEquals("新密码不能与原密码相同！", dialogMessage(d));
        d.type("modify_pwd", "new789").type("modify_again_pwd", "new789").click("funBtn");
        // Once the change succeeds, the login screen takes the new password.
        d.typeLogin("newstaff", "new789").current(MainTabActivity.class);
    }

    private static String savedPattern() {
        // The pattern is saved as the cell digits in drawing order, so cells 0, 1, 2, 5 are stored
        // as "0125".
        return prefs().getString(CustomLockView.getSaveLockKey());
    }

    private static boolean lockOn(AppDriver d) {
        // Also asserts that the manage screen is the current one.
        return d.current(GestureLockManageActivity.class).<CompoundButton>findViewById(R.id.sw_gestureLock).isChecked();
    }

    @Test
    public void gestureSetOnTheManageScreenIsTheOneTheLoginScreenAccepts() {
        AppDriver d = more("demo").click("bt_gestureLock");
        assertFalse(lockOn(d));
        d.click("ll_modify");
        assertEquals("手势密码未开启", d.toast());
        d.click("sw_gestureLock").current(GestureLockActivity.class);
        assertEquals("设置手势图案", d.text("txtTitle"));
        // Drawn twice: once to enter the pattern and once to confirm it.
        d.draw("lv_lock", 0, 1, 2, 5).draw("lv_lock", 0, 1, 2, 5);
        assertTrue(lockOn(d));
        assertEquals("0125", savedPattern());
        // A fresh start with a saved pattern opens the login screen, where drawing the pattern
        // alone logs in.
        d = AppDriver.start(); // the app started again
        d.current(LoginActivity.class);
        d.draw("lv_lock", 0, 1, 2, 5).current(MainTabActivity.class);
    }

    @Test
    public void gestureChangeAndClearVerifyTheSavedPatternFirst() {
        AppDriver d = more("demo").click("bt_gestureLock");
        // Written straight into preferences; going back and opening the screen again makes it show
        // the lock as on.
        prefs().putString(CustomLockView.getSaveLockKey(), "0125");
        d.back().click("bt_gestureLock").click("ll_modify").current(GestureLockActivity.class);
        assertEquals("请输入原手势密码", d.text("tv_hint"));
        // A pattern other than the saved one is refused with a hint.
        d.draw("lv_lock", 6, 7, 8, 5);
        assertEquals("绘制错误，请重新绘制", d.text("tv_hint"));
        // The right old pattern, then the new one twice.
        d.draw("lv_lock", 0, 1, 2, 5).draw("lv_lock", 6, 7, 8, 5).draw("lv_lock", 6, 7, 8, 5);
        assertEquals("6785", savedPattern());
        assertTrue(lockOn(d));
        // Turning the lock off asks for the current pattern first; after that, the key has no
        // value.
        d.click("sw_gestureLock").current(GestureLockActivity.class);
        assertEquals("验证手势图案", d.text("txtTitle"));
        d.draw("lv_lock", 6, 7, 8, 5);
        assertEquals("已清除", d.toast());
        assertNull(savedPattern());
        assertFalse(lockOn(d));
    }

    @Test
    public void forgottenGestureIsSetAnewAfterAnAccountLogin() {
        AppDriver d = more("demo").click("bt_gestureLock");
        prefs().putString(CustomLockView.getSaveLockKey(), "0125");
        // bt_toggle switches the lock screen from drawing to account verification.
        d.back().click("bt_gestureLock").click("ll_modify").click("bt_toggle");
        assertEquals("请输入账号验证", d.text("tv_hint"));
        d.type("user_name", "demo").type("user_pwd", "654321").click("bt_login");
        assertEquals("用户名或密码错误", d.toast());
        d.type("user_pwd", "123456").click("bt_login");
        assertEquals("请重新绘制解锁图案", d.toast());
        // After the account check, a new pattern is set with the usual two drawings.
        d.draw("lv_lock", 3, 4, 5, 8).draw("lv_lock", 3, 4, 5, 8);
        assertEquals("3458", savedPattern());
        d.current(GestureLockManageActivity.class);
    }

    /** The web views of a view tree (the main tab's web pages). */
    private static void webViews(View v, List<WebView> out) {
        // Depth-first in child order, so the first page in the list is the first in the tree.
        if (v instanceof WebView) out.add((WebView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webViews(((ViewGroup) v).getChildAt(i), out);
    }

    /** A row of the table with 1 in each column that must have a value. */
    private static void addRow(String table) {
        SQLiteDatabase db = DatabaseManager.getInstance().openWritableDatabase();
        ContentValues row = new ContentValues();
        try (Cursor c = db.rawQuery("SELECT * FROM pragma_table_info(?)", new String[]{table})) {
            while (c.moveToNext()) if (c.getInt(3) == 1) row.put(c.getString(1), "1");
        }
        // "_id" allows an empty row when no column is NOT NULL; insertOrThrow makes a failed
        // insert stop the test.
        db.insertOrThrow(table, "_id", row);
    }

    private static long rows(String table) {
        return DatabaseUtils.queryNumEntries(DatabaseManager.getInstance().openWritableDatabase(), table);
    }

    @Test
    public void clearingTheCacheEmptiesLocalDataAndTheMainPageReloads() throws Exception {
        AppDriver d = more("demo");
        for (String table : CLEARED) addRow(table);
        File old = new File(d.current().getCacheDir(), "img/old.jpg");
        // The file's modification time is set one minute back; each of the three steps must
        // succeed, or the test stops here.
        assertTrue(old.getParentFile().mkdirs() && old.createNewFile() && old.setLastModified(System.currentTimeMillis() - 60000));
        d.click("bt_clearCache");
        // The whole dialog dump is the failure message, so it shows what appeared instead.
        assertTrue(d.dumpDialog(), d.dumpDialog().contains("\"缓存清除完成\""));
        for (String table : CLEARED) assertEquals(table, 0, rows(table));
        assertFalse(old.exists());
        // After clearing, "cc" is set. Back on the main tab, the first web page has been reloaded
        // exactly once and "ccm" is false.
        assertTrue(prefs().getBoolean("cc", false));
        d.back().back().current(MainTabActivity.class);
        List<WebView> pages = new ArrayList<>();
        webViews(d.current().getWindow().getDecorView(), pages);
        assertEquals(1, shadowOf(pages.get(0)).getReloadInvocations());
        assertFalse(prefs().getBoolean("ccm", false));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, ?> sessions(AppDriver d) throws Exception {
        // The server store keeps its sessions in a private field, read here by reflection.
        Field f = Store.class.getDeclaredField("sessions");
        f.setAccessible(true);
        return (Map<String, ?>) f.get(d.server().store);
    }

    @Test
    public void logoutAsksThenEndsTheSessionAndClosesEveryScreen() throws Exception {
        AppDriver d = more("demo").click("bt_LogOut");
        // Read before logging out, while the key is still cached.
        String authKey = (String) prefs().getCached("AuthKey");
        // Closing the confirmation leaves the user logged in on the quick tools screen.
        d.click("ibtn_Close").current(MoreActivity.class);
        d.click("bt_LogOut").click("btn_OK");
        assertTrue(d.closed());
        // Polls every 20 ms for up to 5 s, so the session may end after the screens close; the
        // assertion below fails only if it never ends.
        for (long end = System.currentTimeMillis() + 5000; sessions(d).containsKey(authKey) && System.currentTimeMillis() < end; )
            Thread.sleep(20);
        assertFalse(sessions(d).containsKey(authKey));
    }

    @Test
    public void feedbackIsStoredUnderItsSubCategoryAndTheReplyShown() {
        AppDriver d = more("demo").click("bt_feedBack");
        d.current(FeedBackActivity.class);
        d.click("bt_dir");
        assertEquals("请选择问题分类", dialogMessage(d));
        // Picking another main category clears the chosen sub-category, as the empty bt_dir text
        // shows.
        d.click("bt_remark").clickText("问题反馈").click("bt_dir").clickText("闪退或卡顿");
        d.click("bt_remark").clickText("功能建议");
        assertEquals("", d.text("bt_dir"));
        d.type("et_content", "列表数据不刷新").click("bt_commit");
        // Content without a sub-category is still refused.
        assertEquals("请选择问题分类并填写反馈内容", dialogMessage(d));
        d.click("bt_dir").clickText("新增功能");
        d.type("et_content", "希望增加按门店筛选拜访记录的功能，方便主管按门店查看每位业务员的拜访情况并及时跟进，谢谢开发团队的支持！");
        // The input is cut to 50 characters, and the counter shows it.
        assertEquals(50, d.text("et_content").length());
        assertEquals("反馈内容（50/50)", d.text("tv_tip"));
        d.click("bt_commit");
        assertEquals("提交成功，感谢您的反馈", d.toast());
        d.current(MoreActivity.class);
        JsonObject advice = d.server().store.table("Advice").get(0);
        // The stored category code is the one for the chosen sub-category, and the advice is filed
        // under the logged-in user.
        assertEquals(12, advice.get("Classify").getAsInt());
        assertEquals("demo", advice.get("UserName").getAsString());
    }

    @Test
    public void faqListsTheServersArticlesAndUnfoldsOne() {
        AppDriver d = more("demo").click("bt_Question");
        d.current(HelperActivity.class);
        // Three articles; the second stays folded until its header row is tapped.
        assertEquals(3, ((ListView) d.view("lv_list")).getCount());
        View row = d.itemView("lv_list", 1);
        assertEquals("忘记密码怎么办？", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.expandable).getVisibility());
        d.item("lv_list", 1, "ll_show");
        assertEquals(View.VISIBLE, row.findViewById(R.id.expandable).getVisibility());
        assertTrue(((TextView) row.findViewById(R.id.tv_detail)).getText().toString().startsWith("在登录页点击“忘记密码”"));
    }

    @Test
    public void storeLocationOpensTheStoresMap() {
        AppDriver d = more("demo").click("bt_clientGPS");
        d.current(ClientLocationActivity.class);
        JsonObject user = d.server().store.find("User", "UserName", "demo");
        // The map dump must hold a marker at the coordinates the server stores for the user; the
        // dump itself is the failure message.
        assertTrue(d.dump(), d.dump().contains("marker " + user.get("Latitude").getAsDouble() + "," + user.get("Longitude").getAsDouble()));
    }
}
