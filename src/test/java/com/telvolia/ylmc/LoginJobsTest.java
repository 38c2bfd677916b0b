/*
 * Starts the app through AppDriver against the test server and takes it from the login screen
 * through initialisation, password and gesture login, version update, heartbeat and session
 * expiry, the offline page, registration and password reset. Results are read from PreferenceCache
 * keys, local tables, files in external storage, the alarm manager and intents sent outside the
 * app. TestServer.whileDown resets server data around each test. Inside a test, the same call
 * makes the server forget its sessions.
 */
package com.telvolia.ylmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.gesturelockview.CustomLockView;
import com.telvolia.stub.server.UpdatePackage;
import com.telvolia.ylmc.db.HospitalDao;
import com.telvolia.ylmc.db.OfficialCityDao;
import com.telvolia.ylmc.hybrid.MCWebView;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.http.TestServer;
import com.telvolia.ylmc.ui.activity.LoadURLActivity;
import com.telvolia.ylmc.ui.activity.LoginActivity;
import com.telvolia.ylmc.ui.activity.MainTabActivity;
import com.telvolia.ylmc.ui.activity.ModifyPwdActivity;
import com.telvolia.ylmc.ui.activity.OffilineLoadURLActivity;
import com.telvolia.ylmc.ui.activity.RegisterActivity;
import com.telvolia.ylnmc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Client initialisation, password and gesture login, update, heartbeat, session expiry, offline package, registration, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Robolectric's application, used for the alarm manager, the package manager, the cache
     * directory and string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** These tests change accounts and versions on the stand-in: each starts from, and leaves, its seed data. */
    @Before
    @After
    public void freshServerData() {
        TestServer.whileDown(() -> { });
    }

    private static PreferenceCache prefs() {
        return PreferenceCache.getInstance();
    }

    /**
     * Paths are relative to external storage, where the app keeps its offline web files and the
     * downloaded apk.
     */
    private static File external(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    @Test
    public void initialisationExchangesKeysThenDownloadsNewerPackages() throws Exception {
        // Login runs initialisation first: ws and a non-empty AY are stored, OL becomes 10, the
        // offline index is unpacked, and OCV becomes 4, with city 310104 then readable from the
        // local table.
        AppDriver d = AppDriver.login("demo", "123456");
        assertEquals(d.server().baseUrl() + "AppSwitch.aspx", prefs().getString("ws"));
        assertFalse(prefs().getString("AY").isEmpty());
        assertEquals(10, prefs().getInt("OL", 0));
        assertTrue(new String(Files.readAllBytes(external("ylnmc/web/offline/index.html").toPath()), StandardCharsets.UTF_8)
                .contains("版本 1.0"));
        assertEquals(4, prefs().getInt("OCV", 0));
        assertEquals("徐汇区", new OfficialCityDao().findById(310104).getName());
    }

    @Test
    public void failedInitialisationOffersRetry() {
        AppDriver[] d = new AppDriver[1];
        // The server is down only while start runs, so the failure dialog appears; it is back up
        // by the time btn_OK is tapped, so the retry and the later login succeed.
        TestServer.whileDown(() -> d[0] = AppDriver.start());
        assertTrue(d[0].text("tv_message").startsWith("初始化失败将不能正常使用APP"));
        d[0].click("btn_OK");
        assertEquals(d[0].server().baseUrl() + "AppSwitch.aspx", prefs().getString("ws"));
        d[0].typeLogin("demo", "123456").current(MainTabActivity.class);
    }

    @Test
    public void passwordLoginKeepsUserMenusAndSession() {
        // A password login stores the user under ui, four menus under mu, the name and password
        // under N and P, and caches an AuthKey; the main tab then shows three tabs.
        AppDriver d = AppDriver.login("rep01", "123456");
        assertEquals("刘洋", ((LoginUser) prefs().getObject("ui")).getRealName());
        assertEquals(4, ((List<?>) prefs().getObject("mu")).size());
        assertEquals("rep01", prefs().getString("N"));
        assertEquals("123456", prefs().getString("P"));
        assertNotNull(prefs().getCached("AuthKey"));
        assertEquals(3, ((TabLayout) d.view("tab_bottom")).getTabCount());
    }

    @Test
    public void switchingAccountAsksThenClearsLocalVisitData() {
        AppDriver.login("demo", "123456");
        // A saved hospital from the first account must be gone once the switch is confirmed.
        HospitalDao.getInstance().save(new Hospital());
        AppDriver d = AppDriver.start().typeLogin("rep01", "123456"); // the app started again
        // Logging in as a user other than the stored one asks first; confirming clears HospitalDao
        // and stores the new name under N.
        assertEquals("切换账号将导致原账号数据丢失，是否继续？", d.text("tv_message"));
        d.click("btn_OK").current(MainTabActivity.class);
        assertTrue(HospitalDao.getInstance().findAll().isEmpty());
        assertEquals("rep01", prefs().getString("N"));
    }

    @Test
    public void loginRefusesWrongPasswordAndAccountTypesOutsideOneToThree() {
        // A wrong password toasts and stays on the login screen; 1500 ms pass before the second
        // login, which is refused as well and leaves nothing stored under ui.
        AppDriver d = AppDriver.start().typeLogin("demo", "wrong");
        assertEquals("用户名或密码错误", d.toast());
        d.waitFor(1500).typeLogin("partner", "123456");
        assertEquals("系统未维护您的信息,您不能登录此APP！", d.toast());
        d.current(LoginActivity.class);
        assertNull(prefs().getObject("ui"));
    }

    @Test
    public void mustChangePasswordOpensTheForcedChangeScreen() {
        // This account must change its password, so login opens ModifyPwdActivity with the extra
        // Login set to Login.
        AppDriver d = AppDriver.start().typeLogin("newstaff", "123456");
        assertEquals("Login", d.current(ModifyPwdActivity.class).getIntent().getStringExtra("Login"));
    }

    @Test
    public void deviceBoundElsewhereOffersTheRebindingPage() {
        // Confirming the bound-device dialog opens the rebinding page, and the account is passed
        // as Mobile at the end of its URL.
        AppDriver d = AppDriver.start().typeLogin("bound01", "123456");
        assertEquals("您的账号已绑定其他设备，请验证手机号后更换设备", d.text("tv_message"));
        String url = d.click("btn_OK").current(LoadURLActivity.class).getIntent().getStringExtra("TOURL");
        assertTrue(url, url.startsWith(d.server().baseUrl() + "DeviceCodeChangeVerify.aspx?titleinfo="));
        assertTrue(url, url.endsWith("&Mobile=bound01"));
    }

    @Test
    public void gestureLoginUsesTheStoredPasswordAndRefusesAWrongPattern() {
        AppDriver.login("demo", "123456");
        // The stored string lists the cells 0, 1, 2 and 5, so drawing only 0, 1, 2 is refused and
        // keeps the same LoginActivity, while drawing all four logs demo in with the saved
        // password.
        prefs().putString(CustomLockView.getSaveLockKey(), "0125");
        AppDriver d = AppDriver.start(); // the app started again
        LoginActivity login = d.current(LoginActivity.class);
        d.draw("lv_lock", 0, 1, 2);
        assertEquals("绘制错误，请重新绘制", d.text("tv_hint"));
        assertSame(login, d.current());
        d.draw("lv_lock", 0, 1, 2, 5).current(MainTabActivity.class);
        assertEquals("demo", ((LoginUser) prefs().getObject("ui")).getUserName());
    }

    /**
     * Edits the first AppVersion row before logging in as demo, so the version check after login
     * sees it; VersionName is the number plus .0, so 2 is shown as V2.0.
     */
    private AppDriver loginWithNewerVersion(int current, int mini) {
        AppDriver d = AppDriver.start();
        JsonObject version = d.server().store.table("AppVersion").get(0);
        version.addProperty("CurrentVersion", current);
        version.addProperty("MiniVersion", mini);
        version.addProperty("VersionName", current + ".0");
        return d.typeLogin("demo", "123456");
    }

    /** Tapping 立即更新: the package downloads, passes the app's check, and its install is asked of the system. */
    private static void installs(AppDriver d) {
        // outside() lists intents sent out of the app; the first must ask the system to view the
        // downloaded apk through the file provider's content URI.
        Intent install = d.click("bt_update").outside().get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.telvolia.ylnmc.fileprovider/external/ylnmc/ylnmc.apk", install.getData().toString());
    }

    @Test
    public void newerVersionOffersUpdateThenDownloadsAndInstallsIt() {
        // CurrentVersion 2 with MiniVersion 1 offers an optional update, and the downloaded file
        // must be a real package with version code 2 and name 2.0.
        AppDriver d = loginWithNewerVersion(2, 1);
        assertEquals("发现新版本，是否下载更新？", d.text("tv_upMessage"));
        assertEquals("V2.0", d.text("tv_Sversion"));
        installs(d);
        PackageInfo apk = app.getPackageManager().getPackageArchiveInfo(external("ylnmc/ylnmc.apk").getPath(), 0);
        assertEquals("com.telvolia.ylnmc", apk.packageName);
        assertEquals(2, apk.versionCode);
        assertEquals("2.0", apk.versionName);
    }

    @Test
    public void updateBelowMiniVersionIsForced() {
        // With MiniVersion 2 the running build is below the minimum, so the skip button is hidden.
        AppDriver d = loginWithNewerVersion(2, 2);
        assertEquals("本版本为必须更新版本，请及时下载更新。", d.text("tv_upMessage"));
        assertEquals(View.GONE, d.view("bt_noupdate").getVisibility());
        installs(d);
    }

    @Test
    public void aPackageSignedWithAnotherKeyIsRefused() throws Exception {
        AppDriver d = loginWithNewerVersion(2, 1);
        File keystore = new File(app.getCacheDir(), "other-key.p12");
        // A package signed with a freshly made key replaces ylnmc.apk on the server; the download
        // then fails the app's check, and no install intent is sent.
        UpdatePackage.newKey(keystore, "another key");
        d.server().store.files.put("ylnmc.apk", UpdatePackage.make("2", "2.0", keystore));
        d.click("bt_update");
        assertEquals("下载中断,请退后重试", d.text("tv_percent"));
        assertTrue(d.outside().isEmpty());
    }

    @Test
    public void optionalUpdateMayBeSkippedToTheMainTab() {
        // Skipping an optional update goes straight to the main tab.
        loginWithNewerVersion(2, 1).click("bt_noupdate").current(MainTabActivity.class);
    }

    @Test
    public void heartbeatAsksTheServerAndReArmsEveryFiveMinutes() throws Exception {
        AppDriver d = AppDriver.login("demo", "123456");
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The next alarm must fall about 300000 ms, five minutes, from now, within a 5000 ms
        // margin.
        assertEquals(SystemClock.elapsedRealtime() + 300000, alarms.peekNextScheduledAlarm().getTriggerAtMs(), 5000);
        Object authKey = prefs().getCached("AuthKey");
        // While the server still knows the session, the broadcast keeps the same AuthKey and the
        // main tab; after the restart, the same broadcast leads to login with a toast.
        d.broadcast(null).current(MainTabActivity.class);
        assertEquals(authKey, prefs().getCached("AuthKey"));
        TestServer.whileDown(() -> { }); // the server restarts: it knows the session no more
        d.broadcast(null).current(LoginActivity.class);
        assertEquals("长时间未操作，请重新登录！", d.toast());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLeadsBackToLogin() {
        // Registration needs a live session too: after the restart, asking for a code leads back
        // to login with the same toast as the heartbeat.
        AppDriver d = AppDriver.start().click("bt_register");
        d.current(RegisterActivity.class);
        TestServer.whileDown(() -> { });
        d.type("et_UserName", "王芳").type("et_Phone", "13900000007").click("chr_getVerify");
        d.current(LoginActivity.class);
        assertEquals("长时间未操作，请重新登录！", d.toast());
    }

    @Test
    public void offlinePackageOpensItsIndexWithTheSmsBridge() throws Exception {
        // The offline button opens the unpacked index from external storage in an MCWebView, whose
        // bridge sends SMS through an smsto intent.
        AppDriver d = AppDriver.start().click("bt_OffLine");
        d.current(OffilineLoadURLActivity.class);
        MCWebView web = (MCWebView) ((ViewGroup) d.view("ll_main")).getChildAt(0);
        assertEquals("file://" + external("ylnmc/web/offline/index.html").getAbsolutePath(), shadowOf(web).getLastLoadedUrl());
        d.js("SENDSHORTMESSAGE", "离线上报", "10086", "onSmsResult");
        Intent sms = d.outside().get(0);
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("离线上报", sms.getStringExtra("sms_body"));
        // The SMS outcome becomes the callback value: sent gives '1', failed gives '2' and draft
        // gives '0'.
        d.sms("sent");
        assertEquals("javascript:onSmsResult('1')", shadowOf(web).getLastLoadedUrl());
        d.js("SENDSHORTMESSAGE", "离线上报", "10086", "onSmsResult").sms("failed");
        assertEquals("javascript:onSmsResult('2')", shadowOf(web).getLastLoadedUrl());
        d.js("SENDSHORTMESSAGE", "离线上报", "10086", "onSmsResult").sms("draft");
        assertEquals("javascript:onSmsResult('0')", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void staffRegistersBySmsCodeThenLogsIn() {
        AppDriver d = AppDriver.start().click("bt_register");
        d.type("et_UserName", "王芳").type("et_Phone", "13900000007").click("chr_getVerify");
        assertEquals("验证码已发送，请注意查收！", d.toast());
        d.waitFor(31000).click("bt_VoiceCode"); // offered when the 30 s code countdown has ended
        assertEquals("语音验证码发送成功，请注意接听电话！", d.toast());
        // A wrong code toasts and stays on the form; the right code, read by smsCode for that
        // number, moves on and fills the e-mail field.
        d.type("et_VerifyCode", "000000").click("bt_Verify");
        assertEquals("验证码错误", d.toast());
        d.waitFor(1500).type("et_VerifyCode", d.smsCode("13900000007")).click("bt_Verify");
        assertEquals("wangfang@example.com", d.text("et_Email"));
        // Matching passwords register the account, which then logs in by phone number with the new
        // password.
        d.type("et_PassWord", "abc123").type("et_ReptPassWord", "abc123").click("bt_Register");
        assertEquals("注册成功,请注意接收短信", d.toast());
        d.current(LoginActivity.class);
        d.typeLogin("13900000007", "abc123").current(MainTabActivity.class);
        assertEquals("王芳", ((LoginUser) prefs().getObject("ui")).getRealName());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCodeThenLogsIn() {
        AppDriver d = AppDriver.start().click("bt_ForgetPassword");
        // Choosing 员工 as the account type makes this a staff reset, for the phone number of rep01.
        d.click("et_account").clickText("员工");
        d.type("et_Phone", "13800000002").click("chr_getVerify");
        d.type("et_VerifyCode", d.smsCode("13800000002")).click("bt_Next");
        // Mismatched passwords put register_error_VerifyPWD on the repeat field; after correcting
        // it, the reset succeeds and rep01 logs in with newpw1.
        d.waitFor(1500).type("et_PassWord", "newpw1").type("et_ReptPassWord", "newpw2").click("bt_Next");
        assertEquals(app.getString(R.string.register_error_VerifyPWD),
                String.valueOf(((TextInputLayout) d.view("tl_ReptPassWord")).getError()));
        d.waitFor(1500).type("et_ReptPassWord", "newpw1").click("bt_Next");
        assertEquals(app.getString(R.string.forgetpsd_resetSuc), d.toast());
        d.current(LoginActivity.class);
        d.typeLogin("rep01", "newpw1").current(MainTabActivity.class);
    }
}
