/*
 * Robolectric tests that log in through AppDriver and drive the main tab screen. They cover the
 * bottom tabs and pager pages built from the login's menu records, the module grid with badge
 * counts, and web module pages driven through MCWebView and its MCSAPPIF bridge. They also cover
 * the scan entry, the exit confirmation, the gesture-lock prompt and native module launches. The
 * helpers rebuild the URLs the app should load from the "ws" address and the cached AuthKey in
 * PreferenceCache, and fetch page bodies from the test server over HTTP to check what a URL
 * serves. freshServerData runs before and after every test.
 */
package com.telvolia.ylmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.adapter.FragmentListAdapter;
import com.telvolia.ylmc.db.WorkScheduleTypeDao;
import com.telvolia.ylmc.hybrid.JsBridge;
import com.telvolia.ylmc.hybrid.MCWebView;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.http.TestServer;
import com.telvolia.ylmc.ui.activity.GestureLockManageActivity;
import com.telvolia.ylmc.ui.activity.LoadURLActivity;
import com.telvolia.ylmc.ui.activity.MainTabActivity;
import com.telvolia.ylmc.ui.activity.MoreActivity;
import com.telvolia.ylmc.ui.activity.cm.Inventory_SignInActivity;
import com.telvolia.ylmc.ui.fragment.LoadModuleListFragment;
import com.telvolia.ylmc.ui.fragment.LoadURLFragment;
import com.telvolia.ylnmc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.net.URL;
import java.util.Scanner;

/** Main tab, module grid with badges, web module page, scan from the main tab. */
@RunWith(RobolectricTestRunner.class)
public class MainTabJobsTest {

    /** Logs in as demo and answers the gesture prompt with "暂不设置". */
    static AppDriver mainTab() {
        // The tests that must see or answer the gesture prompt themselves call AppDriver.login
        // instead.
        return AppDriver.mainTab("demo", "123456");
    }

    /** The first MCWebView under the view. */
    static MCWebView web(View v) {
        // Callers pass either the current activity's decor view or a pager fragment's root view.
        return AppDriver.find(v, MCWebView.class);
    }

    /**
     * Reads the last URL given to the current activity's web view through its Robolectric shadow,
     * so javascript: URLs the activity loads are also returned, as the URL-flags test relies on.
     */
    static String lastUrl(AppDriver d) {
        return shadowOf(web(d.current().getWindow().getDecorView())).getLastLoadedUrl();
    }

    /**
     * Returns the object the activity registered under the JavaScript name MCSAPPIF, so tests can
     * call JsCall exactly as page script would.
     */
    static JsBridge bridge(AppDriver d) {
        return (JsBridge) shadowOf(web(d.current().getWindow().getDecorView())).getJavascriptInterface("MCSAPPIF");
    }

    /** The web page the stand-in serves for a URL. */
    static String page(String url) throws Exception {
        URL u = new URL(url);
        // The multi-argument URI constructor percent-encodes characters a URL may not carry, such
        // as the Chinese title text and the quotes and braces of titleinfo, so openStream gets a
        // valid ASCII address.
        String quoted = new URI(u.getProtocol(), u.getAuthority(), u.getPath(), u.getQuery(), null).toASCIIString();
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // response body as one token.
        return new Scanner(new URL(quoted).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    static String ws() {
        return PreferenceCache.getInstance().getString("ws");
    }

    /**
     * Rebuilds the exact unencoded URL the app loads for a menu module: ws, a titleinfo query with
     * the name as middle title and 首页 as right title, then PageID and AuthKey. For example,
     * moduleUrl("首页", 100) gives ws +
     * "?titleinfo={'MiddleTitle':'首页','RightTitle':'首页'}&PageID=100&AuthKey=" + the cached key.
     */
    static String moduleUrl(String name, int id) {
        return ws() + "?titleinfo={'MiddleTitle':'" + name + "','RightTitle':'首页'}&PageID=" + id + "&AuthKey="
                + PreferenceCache.getInstance().getCached("AuthKey");
    }

    private static GridView grid(AppDriver d, int page) {
        // The fragment at this pager index must already have a view, so its tab has to be opened
        // first, as the grid test does with openModule("服务").
        PagerAdapter pages = ((ViewPager) d.view("viewpager")).getAdapter();
        return (GridView) ((FragmentListAdapter) pages).getItem(page).getView().findViewById(R.id.gv_menu);
    }

    /** Tests that change the stand-in's data start from, and leave, its seed data. */
    @Before
    @After
    public void freshServerData() {
        // The empty task does nothing itself; the call is made only for its effect on the server.
        TestServer.whileDown(() -> { });
    }

    /** True once the image view shows the stand-in's icon of this colour (the image loader works in the background). */
    private static boolean showsIcon(AppDriver d, ImageView icon, int argb) throws InterruptedException {
        // Tries up to 100 times, sleeping 20 ms and then calling settle between tries, so it gives
        // up after roughly two seconds. A drawable that is not a BitmapDrawable counts as not
        // loaded yet, and only the pixel at (5, 5) is compared.
        for (int i = 0; i < 100; i++, Thread.sleep(20), d.settle()) {
            if (icon.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(5, 5) == argb)
                return true;
        }
        return false;
    }

    @Test
    public void mainTabBuildsTabsAndPagesFromTheLoginMenus() throws Exception {
        // The menu record with ID 80 is edited before logging in, so the tabs built at login get
        // both image URLs. showsIcon then expects one colour before the tab is selected and
        // another after.
        JsonObject service = TestServer.get().store.find("AppMenu", "ID", 80);
        service.addProperty("DefaultIcon", TestServer.get().baseUrl() + "Download/gift-1.png");
        service.addProperty("Description", TestServer.get().baseUrl() + "Download/gift-2.png");
        AppDriver d = AppDriver.login("demo", "123456");
        // Login without mainTab leaves the gesture prompt open, so its message can be checked. The
        // 不再提醒 button must store GestureTip as true.
        assertEquals("您还未设置登陆手势密码，是否立即设置？",
                ((TextView) d.dialog().findViewById(android.R.id.message)).getText().toString());
        d.clickText("不再提醒");
        assertTrue(PreferenceCache.getInstance().getBoolean("GestureTip", false));
        TabLayout tabs = d.view("tab_bottom");
        // Eight tabs come from the login menus; index 7 is the 服务 tab, whose pager page grid(d, 7)
        // reads in the next test.
        assertEquals(8, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText());
        assertEquals("服务", tabs.getTabAt(7).getText());
        FragmentListAdapter pages = (FragmentListAdapter) ((ViewPager) d.view("viewpager")).getAdapter();
        // The pager mixes kinds of page by menu: a web fragment at 0 and a module list at 2.
        assertTrue(pages.getItem(0) instanceof LoadURLFragment);
        assertTrue(pages.getItem(2) instanceof LoadModuleListFragment);
        assertEquals(moduleUrl("首页", 100), shadowOf(web(pages.getItem(0).getView())).getLastLoadedUrl());
        // Login must also fill the local WorkScheduleTypeDao table.
        assertFalse(WorkScheduleTypeDao.getInstance().queryAll().isEmpty());
        ImageView icon = (ImageView) tabs.getTabAt(7).getCustomView().findViewById(R.id.imageview);
        assertTrue(showsIcon(d, icon, 0xFFF4A7B9));
        tabs.getTabAt(7).select();
        assertTrue(showsIcon(d, icon, 0xFF7FB3D5));
        // The more control must open MoreActivity.
        d.click("tv_more").current(MoreActivity.class);
    }

    @Test
    public void moduleGridShowsTheServerBadgesAndOpensAWebModule() {
        AppDriver d = mainTab().openModule("服务");
        GridView grid = grid(d, 7);
        // The 服务 page holds three modules. AppDriver's dump shows a badge only where the server
        // reports a count, so 外勤轨迹 has none.
        assertEquals(3, grid.getCount());
        String shown = d.dump();
        assertTrue(shown, shown.contains("#textview \"客户服务\" badge \"2\"\n"));
        assertTrue(shown, shown.contains("#textview \"服务公告\" badge \"1\"\n"));
        assertTrue(shown, shown.contains("#textview \"外勤轨迹\"\n"));
        d.openModule("客户服务");
        Intent opened = d.current(LoadURLActivity.class).getIntent();
        // A web module opens LoadURLActivity with BackFlag Y and TOURL equal to moduleUrl for page
        // 801.
        assertEquals("Y", opened.getStringExtra("BackFlag"));
        assertEquals(moduleUrl("客户服务", 801), opened.getStringExtra("TOURL"));
    }

    @Test
    public void webModulePageShowsTheStandInPageItsBottomBarAndGoesBackThroughHistory() throws Exception {
        AppDriver d = mainTab().openModule("服务公告");
        assertEquals("服务公告", ((TextView) d.view("txtTitle")).getText().toString());
        assertEquals("首页", ((TextView) d.view("funBtn")).getText().toString());
        String url = lastUrl(d);
        assertEquals(moduleUrl("服务公告", 802), url);
        assertTrue(page(url).contains("<h1>服务公告</h1>"));
        // The bottom bar stays hidden until a member is set. SETCUSTOMER with Member 5001 as JSON
        // must show it and store that customer in PreferenceCache under CU.
        assertEquals(View.GONE, d.view("bottombar").getVisibility());
        String member = d.server().store.find("Member", "ID", 5001).toString();
        bridge(d).JsCall("SETCUSTOMER", member, "", "");
        assertEquals(View.VISIBLE, d.view("bottombar").getVisibility());
        assertEquals("李娜", ((Customer) PreferenceCache.getInstance().getObject("CU")).getRealName());
        MCWebView web = web(d.current().getWindow().getDecorView());
        // History entries are pushed on the shadow so the later back press has the module URL to
        // return to.
        shadowOf(web).pushEntryToHistory(url);
        d.click("intefralRechargeBtn");
        assertEquals("积分充值", ((TextView) d.view("txtTitle")).getText().toString());
        // The Sellout URL is the directory part of ws, up to and including its last slash, plus
        // Submodule/PNT/Sellout.aspx. A ws ending in /App/Main.aspx gives one ending in
        // /App/Submodule/PNT/Sellout.aspx.
        String sellout = ws().substring(0, ws().lastIndexOf('/') + 1) + "Submodule/PNT/Sellout.aspx";
        assertEquals(sellout, lastUrl(d));
        assertTrue(page(sellout).contains("<h1>Sellout.aspx</h1>"));
        shadowOf(web).pushEntryToHistory(sellout);
        // The first back returns the web view to the module URL and hides the bottom bar again.
        // The second, with no earlier entry, leaves the screen for MainTabActivity.
        d.back();
        assertEquals(url, web.getOriginalUrl());
        assertEquals(View.GONE, d.view("bottombar").getVisibility());
        d.back().current(MainTabActivity.class);
    }

    @Test
    public void scanFromTheMainTabOpensTheScanSwitchPage() throws Exception {
        // The code is typed into mcs_qr_input instead of being read from a camera. Confirming must
        // open ScanSwitch.aspx in the SubModule directory of ws, with the code as ScanCode.
        AppDriver d = mainTab().click("tv_Scan");
        d.type("mcs_qr_input", "6901234567892").click("mcs_qr_confirm");
        d.current(LoadURLActivity.class);
        String url = ws().substring(0, ws().lastIndexOf('/') + 1) + "SubModule/ScanSwitch.aspx?ScanCode=6901234567892";
        assertEquals(url, lastUrl(d));
        assertTrue(page(url).contains("ScanCode=6901234567892"));
    }

    @Test
    public void aCancelledScanStaysOnTheMainTab_theBackKeyAsksBeforeItLeaves() {
        // Backing out of the scanner returns to the main tab. A back press there shows an exit
        // confirmation: 取消 keeps the activity, and 确定 must close it.
        AppDriver d = mainTab().click("tv_Scan").back();
        d.current(MainTabActivity.class);
        d.back();
        assertTrue(d.dumpDialog().contains("请确认是否退出应用？"));
        d.clickText("取消").current(MainTabActivity.class);
        d.back().clickText("确定");
        assertTrue(d.closed());
    }

    @Test
    public void gesturePromptOpensTheGestureScreenOrIsNotAskedAgain() {
        // 立即设置 opens GestureLockManageActivity. After 不再提醒 is chosen on the second login, the
        // third login must show no AlertDialog.
        AppDriver.login("demo", "123456").clickText("立即设置").current(GestureLockManageActivity.class);
        AppDriver d = AppDriver.login("demo", "123456").clickText("不再提醒");
        d = AppDriver.login("demo", "123456");
        assertFalse(d.dialog() instanceof AlertDialog);
    }

    @Test
    public void nativeModulesGetTheirParamsAndAnUnknownScreenIsRefused() {
        // A native module receives its parameters as the Params extra (State:1 here) and its name
        // as ModuleName. A module with no screen in this app, 外勤轨迹, gives a toast and leaves the
        // user on the main tab.
        AppDriver d = mainTab().openModule("入库签收");
        Intent opened = d.current(Inventory_SignInActivity.class).getIntent();
        assertEquals("State:1", opened.getStringExtra("Params"));
        assertEquals("入库签收", opened.getStringExtra("ModuleName"));
        d.back().current(MainTabActivity.class);
        d.openModule("外勤轨迹");
        assertEquals("此版本暂不支持该功能", d.toast());
        d.current(MainTabActivity.class);
    }

    @Test
    public void urlFlagsHideTheTitleShowTheFootAndHandBackAndTheRightButtonToThePage() {
        AppDriver d = mainTab();
        // notitle=1 must hide the ll_nav title bar and ShowFoot=1 show the bottom bar. BackFlag=Y
        // makes the back key call the page's Back_Click instead of leaving the screen.
        String url = ws() + "?notitle=1&ShowFoot=1&BackFlag=Y";
        LoadURLActivity page = (LoadURLActivity) d.startScreen(new Intent(d.current(), LoadURLActivity.class).putExtra("TOURL", url));
        assertEquals(View.GONE, d.view("ll_nav").getVisibility());
        assertEquals(View.VISIBLE, d.view("bottombar").getVisibility());
        d.back();
        assertEquals("javascript:Back_Click()", lastUrl(d));
        assertTrue(d.current() == page);
        MCWebView web = web(page.getWindow().getDecorView());
        // When a page loads without notitle (PageID=802 here), the title bar must show again, so
        // the flag follows the page that finished loading.
        shadowOf(web).getWebViewClient().onPageFinished(web, ws() + "?PageID=802");
        assertEquals(View.VISIBLE, d.view("ll_nav").getVisibility());
        // After the page sets a right title through SETRIGHTTITLE, funBtn hands the click to the
        // page by loading javascript:AppRightClick().
        bridge(d).JsCall("SETRIGHTTITLE", "分享", "", "");
        d.click("funBtn");
        assertEquals("javascript:AppRightClick()", lastUrl(d));
    }
}
