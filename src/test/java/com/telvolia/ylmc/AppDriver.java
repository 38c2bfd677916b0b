package com.telvolia.ylmc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Service;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvolia.mcsappframework.BaseApplication;
import com.telvolia.mcsappframework.dialog.LoadingDialog;
import com.telvolia.mcsappframework.task.TaskExecutor;
import com.telvolia.mcsappframework.widget.BadgeView;
import com.telvolia.mcsappframework.widget.CircleView;
import com.telvolia.stub.phone.SmsStore;
import com.telvolia.stub.server.StubServer;
import com.telvolia.stub.server.UpdatePackage;
import com.telvolia.ylmc.database.DatabaseManager;
import com.telvolia.ylmc.hybrid.JsBridge;
import com.telvolia.ylmc.model.entity.AppModule;
import com.telvolia.ylmc.model.http.TestServer;
import com.telvolia.ylmc.ui.activity.LoginActivity;
import com.telvolia.ylmc.ui.activity.MainTabActivity;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.PrintStream;
import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Drives the app in a Robolectric test as a user does: the server stand-in in-process, the
 * manifest's permissions granted, the launcher activity started, and every activity the app
 * starts built as the new current screen; a finished one returns to the one before with its
 * result. Each action settles the main looper and background work before it returns.
 * Used by the job tests and by the start harness (LauncherSession).
 */
public final class AppDriver {
    /** Poll step, quiet time that ends a settle, its bounds (main clock, real time), how far ahead a due task counts, bound of start. */
    private static final long STEP = 5, QUIET = 60, BOUND = 5000, WAIT = 15000, AHEAD = 1000, START = 300000;
    private static final String FW = "com.telvolia.mcsappframework.", APP = "com.telvolia.ylmc.";
    /** Statics (singletons mostly) that keep the previous start's application, location client or session: to null. */
    private static final String[] SINGLETONS = {FW + "f.ActivityStack instance", FW + "f.PreferenceCache instance",
            FW + "entity.MCFilePath instance", FW + "task.TaskExecutor instance", APP + "model.http.HttpRequestImpl httpRequest",
            APP + "model.impl.MapsImpl INSTANCE", APP + "model.impl.ClientGPSImpl INSTANCE", APP + "model.impl.PublicService INSTANCE",
            APP + "common.DeviceInfo location", APP + "common.DeviceInfo downloadUrl", "org.greenrobot.eventbus.EventBus defaultInstance"};

    private static final int CREATED = 0, RESUMED = 1, PAUSED = 2, STOPPED = 3;

    /** One screen of the back stack and the request code it was started with. */
    private static final class Screen {
        final ActivityController<? extends Activity> c;
        final int requestCode;
        /** CREATED (finished in onCreate: never started), RESUMED, PAUSED or STOPPED. */
        int state = CREATED;

        Screen(ActivityController<? extends Activity> c, int requestCode) {
            this.c = c;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private final StubServer server;
    private final Application app;
    private final ShadowApplication shadowApp;
    /** Where screens, toasts, dialogs and crashes are reported as they come (null: silent). */
    private final PrintStream log;
    /** The harness goes on after a crash on the main looper; a test fails with it. */
    private final boolean keepGoing;
    private int toasts, jsCalls;
    private Dialog shownDialog;
    private PopupWindow shownPopup;
    private final List<Intent> outside = new ArrayList<>();

    /**
     * Starts the app: launcher, then the login screen once its client initialisation (key
     * exchange, version call, downloads; a loading dialog meanwhile) is over or the app has closed,
     * waited for up to five minutes (a busy machine's start-up is slow). -Ddriver.log=true prints what happens.
     */
    public static AppDriver start() {
        return new AppDriver(Boolean.getBoolean("driver.log") ? System.out : null, false);
    }

    /** start() for the harness: reports to log and goes on after crashes. */
    public static AppDriver session(PrintStream log) {
        return new AppDriver(log, true);
    }

    /** start(), then user and password typed on the login screen; ends on MainTabActivity. */
    public static AppDriver login(String user, String pwd) {
        AppDriver d = start();
        d.current(LoginActivity.class);
        if (d.dialog() != null) throw new AssertionError("login screen not ready\n" + d.dump());
        d.typeLogin(user, pwd).current(MainTabActivity.class);
        return d;
    }

    /** login(), then the gesture prompt (shown while no pattern is saved) answered with "暂不设置": the main tab to act on. */
    public static AppDriver mainTab(String user, String pwd) {
        AppDriver d = login(user, pwd);
        if (d.dumpDialog().contains("手势密码")) d.clickText("暂不设置");
        return d;
    }

    /** On the login screen: user and password typed, login tapped. */
    public AppDriver typeLogin(String user, String pwd) {
        current(LoginActivity.class);
        return type("et_UserName", user).type("et_PassWord", pwd).click("bt_login");
    }

    private AppDriver(PrintStream log, boolean keepGoing) {
        this.log = log;
        this.keepGoing = keepGoing;
        server = TestServer.get();
        freshProcess();
        watchIo();
        LoadedUrls.calls.clear();
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // the installed app holds its signer's certificate: the key the update package is signed with (README)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(UpdatePackage.certificate(UpdatePackage.keystore()))};
        try {
            String[] asked = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            List<String> denied = Arrays.asList(System.getProperty("ylmc.deny", "").split(","));
            for (String p : asked == null ? new String[0] : asked) if (!denied.contains(p)) shadowApp.grantPermissions(p);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(SmsStore.class, "sms");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            open(new IntentForResult(main, -1));
        } catch (RuntimeException e) {
            crash(e);
        }
        for (long end = System.currentTimeMillis() + START; ; ) {
            settle();
            if (stack.isEmpty() || current() instanceof LoginActivity && !(dialog() instanceof LoadingDialog)
                    || System.currentTimeMillis() > end) break;
        }
    }

    /**
     * Robolectric gives each test a new application, but the app's singletons live on in the
     * class loader: they are dropped so each start is a new process (the server keeps its data).
     */
    private static void freshProcess() {
        for (String s : SINGLETONS) set(s.split(" ")[0], s.split(" ")[1], null);
        set(FW + "crypto.AesCipher", "key", "");
        set(FW + "crypto.AesCipher", "iv", "");
        set(APP + "common.DeviceInfo", "appName", "");
        set(APP + "common.DeviceInfo", "serverUrl", "");
        set(APP + "component.CameraView", "isNeedChooseFromAlbum", true);
        set(APP + "component.CameraView", "pictureMaxCount", 6);
        // FileProvider keeps the folders of the first start's storage (each test has its own)
        set("android.support.v4.content.FileProvider", "sCache", new java.util.HashMap<>());
        // background work is counted from hand-over to its end: TaskExecutor's pool, AsyncTask
        try {
            Field pool = TaskExecutor.class.getDeclaredField("pool");
            pool.setAccessible(true);
            pool.set(TaskExecutor.getInstance(), new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>()) {
                @Override
                public void execute(Runnable r) {
                    super.execute(counted(r));
                }
            });
            // the image loader keeps the configuration (context, cache folder) it was first given
            ImageLoader.getInstance().destroy();
            Method init = BaseApplication.class.getDeclaredMethod("initImageLoader");
            init.setAccessible(true);
            init.invoke(BaseApplication.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowPausedAsyncTask.overrideExecutor(r -> AsyncTask.SERIAL_EXECUTOR.execute(counted(r)));
        // the DAOs keep the DatabaseManager; its helper is opened again on this test's files
        SQLiteDatabase db = (SQLiteDatabase) set("com.telvolia.ylmc.database.DatabaseManager", "database", null);
        if (db != null && db.isOpen()) db.close();
        set("com.telvolia.ylmc.database.DatabaseHelper", "instance", null);
        if (set("com.telvolia.ylmc.database.DatabaseManager", "helper", null) != null) DatabaseManager.getInstance();
    }

    /** Sets a static field, returns its value before. */
    private static Object set(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            Object before = f.get(null);
            f.set(null, value);
            return before;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public StubServer server() {
        return server;
    }

    /** True once the last screen has finished. */
    public boolean closed() {
        return stack.isEmpty();
    }

    /** The current screen (the top of the back stack). */
    public Activity current() {
        if (stack.isEmpty()) throw new IllegalStateException("the app has closed");
        return stack.get(stack.size() - 1).c.get();
    }

    /** The current screen, asserted to be of the given class. */
    public <T extends Activity> T current(Class<T> cls) {
        Activity a = current();
        if (!cls.isInstance(a)) throw new AssertionError("expected screen " + cls.getName() + "\n" + dump());
        return cls.cast(a);
    }

    /** A view by id name ("name" in the app, "android:name" for the platform's), in a shown popup or dialog first. */
    @SuppressWarnings("unchecked")
    public <V extends View> V view(String idName) {
        int id = id(idName);
        for (View root : roots()) {
            View v = id == 0 ? null : root.findViewById(id);
            if (v != null) return (V) v;
        }
        View v = id == 0 ? null : current().getWindow().getDecorView().findViewById(id);
        if (v != null) return (V) v;
        throw new NoSuchElementException("no view #" + idName);
    }

    /**
     * The shown view #idName, as a user finds it: in a shown popup or dialog only, on the page a
     * ViewPager shows; the hidden ones with the same id are passed over.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V shown(String idName) {
        int id = id(idName);
        for (View root : roots()) {
            View v = id == 0 ? null : shown(root, id);
            if (v != null) return (V) v;
        }
        throw new NoSuchElementException("no shown view #" + idName + (dialog() != null || popup() != null ? " in the shown dialog or popup" : ""));
    }

    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE || offPage(v)) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** A ViewPager's page that is not its current item (pages are laid out a pager's width apart). */
    private static boolean offPage(View v) {
        ViewPager pager = v.getParent() instanceof ViewPager ? (ViewPager) v.getParent() : null;
        return pager != null && pager.getWidth() > 0 && Math.round((float) v.getLeft() / pager.getWidth()) != pager.getCurrentItem();
    }

    private int id(String idName) {
        Activity a = current();
        boolean platform = idName.startsWith("android:");
        return a.getResources().getIdentifier(platform ? idName.substring(8) : idName, "id", platform ? "android" : a.getPackageName());
    }

    /** Where views are acted on: a shown popup and the shown dialog, else (none shown) the current screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        PopupWindow p = popup();
        if (p != null && p.getContentView() != null) roots.add(p.getContentView());
        Dialog d = dialog();
        if (d != null) roots.add(d.getWindow().getDecorView());
        if (roots.isEmpty()) roots.add(current().getWindow().getDecorView());
        return roots;
    }

    /** The current screen's window, to act on; refused while a dialog or popup is shown over it. */
    private View screen() {
        if (dialog() != null || popup() != null) throw new NoSuchElementException("a dialog or popup is shown over the screen");
        return current().getWindow().getDecorView();
    }

    /** The text of TextView #idName. */
    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** The code the stand-in's SMS gateway last sent to this mobile. */
    public String smsCode(String mobile) {
        String code = null;
        for (JsonObject row : server.store.table("VerifyCode")) {
            if (mobile.equals(row.get("Mobile").getAsString())) code = row.get("Code").getAsString();
        }
        return code;
    }

    /** Touches the points (0-8, row by row) of lock view #idName in one stroke. */
    public AppDriver draw(String idName, int... points) {
        draw(shown(idName), points);
        return settle();
    }

    /** Touches the points (0-8, row by row) of a 3x3 lock view in one stroke. */
    public static void draw(View lock, int... points) {
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k <= points.length; k++) {
            int p = points[Math.min(k, points.length - 1)];
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = (lock.getWidth() - 3 * cell) / 2 + (p % 3 + 0.5f) * cell;
            float y = (lock.getHeight() - 3 * cell) / 2 + (p / 3 + 0.5f) * cell;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, action, x, y, 0));
        }
    }

    /** Sets the text of shown view #idName; "-" names the shown dialog's only field. */
    public AppDriver type(String idName, String text) {
        TextView field = idName.equals("-") ? dialogField() : shown(idName);
        enabled(field).setText(text);
        return settle();
    }

    private TextView dialogField() {
        List<View> fields = new ArrayList<>();
        if (dialog() != null) fields(dialog().getWindow().getDecorView(), fields);
        if (fields.size() != 1) throw new NoSuchElementException("no dialog with one field");
        return (TextView) fields.get(0);
    }

    private static void fields(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof EditText) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) fields(((ViewGroup) v).getChildAt(i), out);
    }

    public AppDriver click(String idName) {
        click(shown(idName));
        return settle();
    }

    /** Clicks the view showing exactly this text, in a shown popup or dialog only, then in lists' rows scrolled to. */
    public AppDriver clickText(String text) {
        List<View> lists = new ArrayList<>();
        for (View root : roots()) {
            View v = byText(root, text);
            if (v != null) {
                click(v);
                return settle();
            }
            lists(root, lists);
        }
        for (View list : lists) {
            for (int n = 0; n < items(list); n++) {
                View v = byText(itemView(list, n), text);
                if (v != null) {
                    click(v);
                    return settle();
                }
            }
        }
        throw new NoSuchElementException("no view showing \"" + text + "\"");
    }

    /** The items of a list (AdapterView or RecyclerView with an adapter), 0 for another view. */
    private static int items(View v) {
        if (v instanceof AdapterView) return ((AdapterView<?>) v).getCount();
        return v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? ((RecyclerView) v).getAdapter().getItemCount() : 0;
    }

    private static void lists(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE || offPage(v)) return;
        if (v instanceof AdapterView || v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
    }

    /** Clicks item n of list #listId (AdapterView or RecyclerView). */
    public AppDriver item(String listId, int n) {
        View list = shown(listId), row = itemView(list, n);
        if (list instanceof AdapterView) ((AdapterView<?>) list).performItemClick(row, n, ((AdapterView<?>) list).getItemIdAtPosition(n));
        else click(row);
        return settle();
    }

    /** Scrolls list #listId to its end as a finger's swipes do (its scroll listeners told), then settles. */
    public AppDriver scroll(String listId) {
        View list = shown(listId);
        int swipes = 0;
        do swipe(list); while (list.canScrollVertically(1) && ++swipes < 200);
        return settle();
    }

    /** One slow swipe up over most of the view's height: down, moves, a pause, up (no fling). */
    private void swipe(View v) {
        float x = v.getWidth() / 2f, from = v.getHeight() * 0.9f, to = v.getHeight() * 0.1f;
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k <= 11; k++) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + 20 * k + (k == 11 ? 300 : 0), action, x, from + (to - from) * Math.min(k, 10) / 10, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
            idle();
        }
    }

    /** Clicks view #idName in item n of list #listId. */
    public AppDriver item(String listId, int n, String idName) {
        View v = sub(itemView(listId, n), idName);
        if (v == null) throw new NoSuchElementException("no view #" + idName + " in item " + n + " of #" + listId);
        click(v);
        return settle();
    }

    /** The view of item n of list #listId (AdapterView or RecyclerView), scrolled to when not laid out. */
    public View itemView(String listId, int n) {
        return itemView(shown(listId), n);
    }

    private View itemView(View list, int n) {
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            if (rv.findViewHolderForAdapterPosition(n) == null && n < rv.getAdapter().getItemCount()) {
                rv.scrollToPosition(n);
                idle();
            }
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) throw new NoSuchElementException("no item " + n + " in " + list);
            return h.itemView;
        }
        AdapterView<?> av = (AdapterView<?>) list;
        if (n >= av.getCount()) throw new NoSuchElementException("no item " + n + " in " + list);
        if (av.getChildAt(n - av.getFirstVisiblePosition()) == null) {
            av.setSelection(n);
            idle();
        }
        View child = av.getChildAt(n - av.getFirstVisiblePosition());
        return child != null ? child : av.getAdapter().getView(n, null, av);
    }

    /** The back key: closes a shown popup or dialog first. */
    public AppDriver back() {
        Dialog d = dialog();
        if (popup() != null) popup().dismiss();
        else if (d != null) d.onBackPressed();
        else current().onBackPressed();
        return settle();
    }

    /**
     * On the main tab: taps the module tile with this text (its tab selected first), else selects
     * the tab with this text.
     */
    public AppDriver openModule(String text) {
        MainTabActivity main = current(MainTabActivity.class);
        screen();
        TabLayout tabs = (TabLayout) main.findViewById(com.telvolia.ylnmc.R.id.tab_bottom);
        ViewPager pager = (ViewPager) main.findViewById(com.telvolia.ylnmc.R.id.viewpager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        for (int p = 0; pages != null && p < pages.getCount(); p++) {
            View page = pages.getItem(p).getView();
            AdapterView<?> grid = page == null ? null : (AdapterView<?>) page.findViewById(com.telvolia.ylnmc.R.id.gv_menu);
            for (int n = 0; grid != null && n < grid.getCount(); n++) {
                Object m = grid.getItemAtPosition(n);
                if (m instanceof AppModule && text.equals(((AppModule) m).getName())) {
                    if (tabs.getTabAt(p) != null && !tabs.getTabAt(p).isSelected()) tabs.getTabAt(p).select();
                    settle();
                    View child = grid.getChildAt(n - grid.getFirstVisiblePosition());
                    grid.performItemClick(child, n, grid.getItemIdAtPosition(n));
                    return settle();
                }
            }
        }
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (text.contentEquals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
                return settle();
            }
        }
        throw new NoSuchElementException("no module or tab \"" + text + "\"\n" + dump());
    }

    /** Starts a screen from the current one as the app would (startActivity), then settles. */
    public Activity startScreen(Intent intent) {
        current().startActivity(intent);
        settle();
        return current();
    }

    /** The text of the latest toast (of its view's texts for a custom toast), null if none. */
    public String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : text(t);
    }

    private static String text(Toast t) {
        String text = ReflectionHelpers.getField(Shadow.extract(t), "text");
        if (text != null || t.getView() == null) return text;
        StringBuilder s = new StringBuilder();
        texts(t.getView(), s);
        return s.toString().trim();
    }

    /** The dialog shown over the current screen (latest first), or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Activity a = stack.isEmpty() ? null : current();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (!d.isShowing()) continue;
            Activity owner = activityOf(d.getContext());
            if (owner == null || owner == a) return d;
        }
        return null;
    }

    /** The popup window shown over the current screen, or null. */
    public PopupWindow popup() {
        PopupWindow p = shadowApp.getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView() != null && !stack.isEmpty()
                && activityOf(p.getContentView().getContext()) == current() ? p : null;
    }

    /** The current screen: class, title, view tree (#id "text"), last toast, shown dialog. */
    public String dump() {
        StringBuilder s = new StringBuilder();
        if (stack.isEmpty()) return "app closed\n";
        Activity a = current();
        s.append("screen ").append(a.getClass().getName()).append(" \"").append(a.getTitle()).append("\"\n");
        tree(a.findViewById(android.R.id.content), "  ", s);
        if (ShadowToast.getLatestToast() != null) s.append("last toast: ").append(toast()).append('\n');
        Dialog d = dialog();
        if (d != null) tree(d.getWindow().getDecorView(), "  ", s.append("dialog:\n"));
        if (popup() != null) tree(popup().getContentView(), "  ", s.append("popup:\n"));
        return s.toString();
    }

    /** The view tree of the shown dialog ("" if none). */
    public String dumpDialog() {
        Dialog d = dialog();
        StringBuilder s = new StringBuilder();
        if (d != null) tree(d.getWindow().getDecorView(), "  ", s);
        return s.toString();
    }

    /**
     * Runs the main looper and waits for background work (a task handed to TaskExecutor, AsyncTask
     * or RxJava's io scheduler and not over, or a busy OkHttp/Rx/AsyncTask thread) until nothing is due
     * within a second and nothing runs for a short while; the main clock keeps pace with real time
     * while background work runs and jumps to the next due task otherwise. At most 5 s of the main
     * clock's jumps or 15 s of real time.
     */
    public AppDriver settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis(), clock0 = SystemClock.uptimeMillis(), quietSince = start;
        for (int quiet = 0; !stack.isEmpty(); quiet++) {
            boolean busy = !main.isIdle();
            try {
                main.idle();
                busy |= follow() | report();
                if (working()) {
                    busy = true;
                    sleep();
                    main.idleFor(Duration.ofMillis(STEP));
                } else {
                    Duration next = main.getNextScheduledTaskTime();
                    if (!next.isZero() && next.toMillis() <= SystemClock.uptimeMillis() + AHEAD) {
                        busy = true;
                        main.idleFor(Duration.ofMillis(Math.max(1, next.toMillis() - SystemClock.uptimeMillis())));
                    } else {
                        sleep();
                    }
                }
            } catch (RuntimeException e) {
                crash(e);
                busy = true;
            }
            long now = System.currentTimeMillis();
            if (busy) {
                quietSince = now;
                quiet = 0;
            }
            if (quiet >= 5 && now - quietSince >= QUIET || now - start >= WAIT || SystemClock.uptimeMillis() - clock0 >= BOUND) break;
        }
        return this;
    }

    private static void sleep() {
        try {
            Thread.sleep(STEP);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs what is due now on the main looper (layout passes after a change). */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
    }

    private void crash(RuntimeException e) {
        if (!keepGoing) throw e;
        say("crash " + e);
        if (log != null) e.printStackTrace(log);
    }

    private void say(String line) {
        if (log != null) log.println(line);
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Intents the app started for other apps (installer, SMS composer, settings...), oldest first. */
    public List<Intent> outside() {
        return outside;
    }

    /** Plays the web page's side of the JS bridge: JsCall(command, params) on the current screen's WebView. */
    public AppDriver js(String command, String params) {
        return js(command, params, "", "");
    }

    /** JsCall(command, params, content, funcName) on the current screen's WebView, as the page makes it: a page's script runs under a dialog too. */
    public AppDriver js(String command, String params, String content, String funcName) {
        WebView web = find(current().getWindow().getDecorView(), WebView.class);
        if (web == null) throw new NoSuchElementException("no WebView on this screen");
        ((JsBridge) shadowOf(web).getJavascriptInterface("MCSAPPIF")).JsCall(command, params, content, funcName);
        return settle();
    }

    /** The first view of this class in the tree, depth first. */
    static <V> V find(View v, Class<V> cls) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V w = find(((ViewGroup) v).getChildAt(i), cls);
            if (w != null) return w;
        }
        return cls.isInstance(v) ? cls.cast(v) : null;
    }

    /** A tap on the shown map at this position, handed to the click listener the app set on it. */
    public AppDriver mapClick(double latitude, double longitude) {
        MapView map = find(screen(), MapView.class);
        if (map == null) throw new NoSuchElementException("no map on this screen");
        try {
            Field f = AMap.class.getDeclaredField("onMapClickListener");
            f.setAccessible(true);
            AMap.OnMapClickListener listener = (AMap.OnMapClickListener) f.get(map.getMap());
            if (listener != null) listener.onMapClick(new LatLng(latitude, longitude));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** Sets the shown date (yyyy-MM-dd) or time (HH:mm) picker to the value and presses its OK. */
    public AppDriver pick(String value) {
        Dialog d = dialog();
        int[] f = Arrays.stream(value.split("[-:]")).mapToInt(Integer::parseInt).toArray();
        if (d instanceof DatePickerDialog && f.length == 3) ((DatePickerDialog) d).updateDate(f[0], f[1] - 1, f[2]);
        else if (d instanceof TimePickerDialog && f.length == 2) ((TimePickerDialog) d).updateTime(f[0], f[1]);
        else throw new NoSuchElementException("no shown picker for " + value);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return settle();
    }

    /**
     * Delivers a broadcast as the system does (the next scheduled alarm's when action is null) to
     * the receivers registered and those the manifest names, then creates the services they
     * started and gives them their start command.
     */
    public AppDriver broadcast(String action) {
        while (shadowApp.getNextStartedService() != null) {
            // services started before are not this broadcast's
        }
        ShadowAlarmManager.ScheduledAlarm alarm = action != null ? null : shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        if (action == null && alarm == null) throw new NoSuchElementException("no alarm scheduled");
        Intent intent = action != null ? new Intent(action) : shadowOf(alarm.operation).getSavedIntent();
        app.sendBroadcast(intent);
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            try {
                ((BroadcastReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, intent);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        settle();
        for (Intent started; (started = shadowApp.getNextStartedService()) != null; ) {
            try {
                Class<? extends Service> cls = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
                say("service " + cls.getName());
                Robolectric.buildService(cls, started).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                say("outside the app: " + started);
            }
            settle();
        }
        return this;
    }

    /** WeChat's answer with this error code, sent the way WeChat sends it, to the entry screen for payments or for shares. */
    public AppDriver weChat(boolean pay, int errCode) {
        BaseResp resp = pay ? new PayResp() : new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = current().getPackageName();
        args.targetClassName = args.targetPkgName + (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity");
        args.content = "weixin://sendresp";
        args.bundle = extras;
        MMessageActV2.send(current(), args);
        return settle();
    }

    /** Lets this much app time pass: the main clock moves on a second at a time, work due meanwhile runs. */
    public AppDriver waitFor(long ms) {
        for (long end = SystemClock.uptimeMillis() + ms; !stack.isEmpty() && SystemClock.uptimeMillis() < end; settle()) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(1000, end - SystemClock.uptimeMillis())));
            } catch (RuntimeException e) {
                crash(e);
            }
        }
        return settle();
    }

    /**
     * Builds the started activity as the new current screen, step by step as Android does: one
     * that finishes in onCreate is neither started nor resumed. Intents for other apps are kept in outside().
     */
    private void open(IntentForResult r) {
        Intent i = r.intent;
        ResolveInfo ri = app.getPackageManager().resolveActivity(i, 0);
        String name = i.getComponent() != null ? i.getComponent().getClassName() : ri != null ? ri.activityInfo.name : null;
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (Exception e) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()) && !stack.isEmpty()) {
                // the system's permission dialog: the user allows what the start granted and refuses the rest
                String[] names = i.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                int[] results = new int[names.length];
                for (int k = 0; k < names.length; k++) results[k] = current().checkSelfPermission(names[k]);
                current().onRequestPermissionsResult(r.requestCode, names, results);
                return;
            }
            say("outside the app: " + i);
            outside.add(i);
            if (r.requestCode >= 0 && !stack.isEmpty()) shadowOf(current()).callOnActivityResult(r.requestCode, Activity.RESULT_CANCELED, null);
            return;
        }
        if ((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int k = 0; k < stack.size(); k++) {
                if (stack.get(k).c.get().getClass() == cls) {
                    for (Screen s : stack.subList(k, stack.size())) s.c.get().finish();
                    break;
                }
            }
        }
        Screen before = null;
        for (int k = stack.size() - 1; k >= 0 && before == null; k--) if (stack.get(k).state != CREATED) before = stack.get(k);
        if (before != null && before.state == RESUMED) {
            before.c.pause();
            before.state = PAUSED;
        }
        say("screen " + cls.getName());
        Screen s = new Screen(Robolectric.buildActivity(cls, parcelled(i, cls)), r.requestCode);
        stack.add(s);
        if (s.c.create().get().isFinishing()) return;
        s.c.start().postCreate(null).resume().visible().topActivityResumed(true);
        // the views are told that their window shows, as Android tells them (a Chronometer runs only then);
        // Robolectric keeps the window itself hidden, so that it draws nothing
        s.c.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        s.state = RESUMED;
        if (before != null && before.state == PAUSED) {
            before.c.stop();
            before.state = STOPPED;
        }
    }

    /** The intent as a device hands it to a new screen: its extras are copies, through a parcel. */
    private static Intent parcelled(Intent i, Class<?> cls) {
        Parcel p = Parcel.obtain();
        try {
            i.writeToParcel(p, 0);
            p.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(p);
            copy.setExtrasClassLoader(cls.getClassLoader());
            return copy;
        } finally {
            p.recycle();
        }
    }

    /** Applies started and finished activities until the back stack is stable. */
    private boolean follow() {
        for (boolean changed = false; ; changed = true) {
            IntentForResult r = shadowApp.getNextStartedActivityForResult();
            if (r != null) {
                shadowApp.getNextStartedActivity();
                open(r);
                continue;
            }
            int k = stack.size() - 1;
            while (k >= 0 && !stack.get(k).c.get().isFinishing()) k--;
            if (k < 0) return changed;
            Screen s = stack.remove(k);
            if (k < stack.size()) {
                s.c.destroy();
                continue;
            }
            if (s.state == RESUMED) s.c.pause();
            Screen back = k > 0 ? stack.get(k - 1) : null;
            if (back != null && !back.c.get().isFinishing()) {
                if (back.state == STOPPED) back.c.restart();
                if (s.requestCode >= 0) {
                    shadowOf(back.c.get()).callOnActivityResult(s.requestCode,
                            shadowOf(s.c.get()).getResultCode(), shadowOf(s.c.get()).getResultIntent());
                }
                if (back.state != RESUMED) back.c.resume();
                back.state = RESUMED;
                say("screen " + back.c.get().getClass().getName());
            }
            if (s.state == RESUMED || s.state == PAUSED) s.c.stop();
            s.c.destroy();
        }
    }

    /** The WebView as Robolectric shadows it, with the page it loaded and each javascript: call kept. */
    @Implements(WebView.class)
    public static class LoadedUrls extends ShadowWebView {
        static final List<String> calls = new ArrayList<>();
        String page = "";

        @Implementation
        @Override
        protected void loadUrl(String url) {
            super.loadUrl(url);
            if (url.startsWith("javascript:")) calls.add(url);
            else page = url;
        }
    }

    /**
     * The activity as Robolectric shadows it, with its managed dialogs (showDialog) kept as Android
     * keeps them: each showing prepares the dialog again (onPrepareDialog), removeDialog dismisses it.
     */
    @Implements(Activity.class)
    public static class ManagedDialogs extends ShadowActivity {
        @Implementation
        @Override
        protected boolean showDialog(int id, Bundle args) {
            Dialog kept = getDialogById(id);
            if (kept == null) return super.showDialog(id, args);
            ReflectionHelpers.callInstanceMethod(Activity.class, realActivity, "onPrepareDialog",
                    ReflectionHelpers.ClassParameter.from(int.class, id), ReflectionHelpers.ClassParameter.from(Dialog.class, kept),
                    ReflectionHelpers.ClassParameter.from(Bundle.class, args));
            kept.show();
            return true;
        }

        @Implementation
        @Override
        protected void removeDialog(int id) {
            Dialog kept = getDialogById(id);
            if (kept != null) kept.dismiss();
            super.removeDialog(id);
        }
    }

    /**
     * The instrumentation as Robolectric shadows it, refusing as Android does an explicit intent
     * for a screen of this app that its manifest does not declare; intents for other apps go on.
     */
    @Implements(Instrumentation.class)
    public static class DeclaredActivities extends ShadowInstrumentation {
        @Implementation
        @Override
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
                Activity target, Intent intent, int requestCode, Bundle options) {
            ComponentName c = intent.getComponent();
            if (c != null && c.getPackageName().equals(who.getPackageName()) && who.getPackageManager().resolveActivity(intent, 0) == null)
                throw new ActivityNotFoundException("Unable to find explicit activity class " + c.toShortString());
            return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
        }
    }

    /** Tasks given to RxJava's io scheduler (the app's server calls) to run now, kept until done or disposed. */
    private static final List<Disposable> ioTasks = new ArrayList<>();

    /** Watches the io scheduler: a task handed over counts as work even before its thread runs. */
    private static void watchIo() {
        if (RxJavaPlugins.getIoSchedulerHandler() != null) return;
        RxJavaPlugins.setIoSchedulerHandler(io -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker w = io.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        Disposable task = w.schedule(run, delay, unit);
                        if (delay <= 0) synchronized (ioTasks) {
                            ioTasks.add(task);
                        }
                        return task;
                    }

                    @Override
                    public void dispose() {
                        w.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return w.isDisposed();
                    }
                };
            }
        });
    }

    /** TaskExecutor and AsyncTask tasks handed over and not yet over. */
    private static final AtomicInteger running = new AtomicInteger();

    private static Runnable counted(Runnable r) {
        running.incrementAndGet();
        return () -> {
            try {
                r.run();
            } finally {
                running.decrementAndGet();
            }
        };
    }

    /**
     * Background work in progress: a TaskExecutor or AsyncTask task or an io task handed over and
     * not over, or an RxJava, OkHttp or AsyncTask thread that runs or waits elsewhere than for its next task.
     */
    private static boolean working() {
        if (running.get() > 0) return true;
        synchronized (ioTasks) {
            ioTasks.removeIf(Disposable::isDisposed);
            if (!ioTasks.isEmpty()) return true;
        }
        ThreadGroup g = Thread.currentThread().getThreadGroup();
        while (g.getParent() != null) g = g.getParent();
        Thread[] all = new Thread[g.activeCount() + 16];
        for (Thread t : Arrays.copyOf(all, g.enumerate(all, true))) {
            if (t == Thread.currentThread() || !t.getName().matches("(Rx|OkHttp|AsyncTask).*")
                    || t.getName().startsWith("OkHttp ConnectionPool") || t.getState() == Thread.State.TERMINATED) continue;
            if (t.getState() == Thread.State.RUNNABLE || !waitsForTask(t)) return true;
        }
        return false;
    }

    private static boolean waitsForTask(Thread t) {
        for (StackTraceElement e : t.getStackTrace()) {
            if (e.getMethodName().equals("getTask") && e.getClassName().endsWith("ThreadPoolExecutor")) return true;
        }
        return false;
    }

    /** Reports toasts and dialogs as they appear; true when one did. */
    private boolean report() {
        List<Toast> shown = shadowApp.getShownToasts();
        boolean toast = shown.size() > toasts;
        for (; toasts < shown.size(); toasts++) say("toast: " + text(shown.get(toasts)));
        for (; jsCalls < LoadedUrls.calls.size(); jsCalls++) say(LoadedUrls.calls.get(jsCalls));
        Dialog d = stack.isEmpty() ? null : dialog();
        boolean dialog = d != null && d != shownDialog;
        if (dialog && log != null) say("dialog:\n" + dumpDialog().replaceAll("\n$", ""));
        shownDialog = d;
        PopupWindow p = stack.isEmpty() ? null : popup();
        boolean popup = p != null && p != shownPopup;
        if (popup && log != null) {
            StringBuilder tree = new StringBuilder("popup:\n");
            tree(p.getContentView(), "  ", tree);
            say(tree.toString().trim());
        }
        shownPopup = p;
        return toast || dialog || popup;
    }

    /** The view tree without gone views: class, #id, "text", hint, [x] when checked. */
    private static void tree(View v, String indent, StringBuilder out) {
        if (v == null || v.getVisibility() == View.GONE) return;
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() > 0) {
            try {
                String pkg = v.getResources().getResourcePackageName(v.getId());
                s.append(" #").append(pkg.equals("android") ? "android:" : "").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            s.append(" \"").append(t.getText()).append('"');
            if (t.getText().length() == 0 && t.getHint() != null) s.append(" hint \"").append(t.getHint()).append('"');
        }
        if (v instanceof CircleView) s.append(" \"").append(((CircleView) v).getText()).append('"');
        Reference<BadgeView> held = ReflectionHelpers.<Map<View, Reference<BadgeView>>>getStaticField(BadgeView.class, "BADGES").get(v);
        BadgeView badge = held == null ? null : held.get();
        if (badge != null && badge.getVisibility() == View.VISIBLE) s.append(" badge \"").append(badge.getText()).append('"');
        if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
        if (v instanceof WebView) s.append(" url \"").append(((LoadedUrls) Shadow.extract(v)).page).append('"');
        if (v.getVisibility() == View.INVISIBLE) s.append(" (invisible)");
        out.append(s).append('\n');
        markers(v, indent + "  ", out);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) tree(g.getChildAt(i), indent + "  ", out);
            if (items(v) > g.getChildCount()) out.append(indent).append("  (").append(items(v)).append(" items in all)\n");
        }
    }

    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE || offPage(v)) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A view a user can act on: refused when not enabled. */
    private static <V extends View> V enabled(V v) {
        if (!v.isEnabled()) throw new NoSuchElementException("view not enabled: " + v);
        return v;
    }

    /**
     * Clicks the view, or the nearest enclosing view that listens, is clickable (a CheckBox) or is a
     * tab (a tab selects itself), or the list item holding it.
     */
    private static void click(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.hasOnClickListeners() || c.isClickable() || c.getParent() instanceof View && c.getParent().getParent() instanceof TabLayout) {
                enabled(c).performClick();
                return;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) c.getParent();
                int n = av.getPositionForView(c);
                av.performItemClick(c, n, av.getItemIdAtPosition(n));
                return;
            }
        }
        enabled(v).performClick();
    }

    /** View #sub in this item, or (sub no id name) the shown view showing exactly that text, e.g. a stepper's "+". */
    private View sub(View item, String sub) {
        int id = id(sub);
        return id != 0 ? item.findViewById(id) : byText(item, sub);
    }

    /** The markers the app put on a 3D map view: position, title. */
    private static void markers(View v, String indent, StringBuilder out) {
        if (!(v instanceof com.amap.api.maps.MapView)) return;
        for (com.amap.api.maps.model.Marker m : ((com.amap.api.maps.MapView) v).getMap().getMapScreenMarkers()) {
            out.append(indent).append("marker ").append(m.getPosition().latitude).append(',').append(m.getPosition().longitude)
                    .append(" \"").append(m.getTitle()).append("\"\n");
        }
    }

    /**
     * The phone's SMS app records the message last composed (address from the smsto: intent, its
     * sms_body) as sent, failed or draft, dated now; the SMS store tells content://sms.
     */
    public AppDriver sms(String state) {
        int k = Arrays.asList("sent", "draft", "failed").indexOf(state);
        Intent composed = null;
        for (Intent i : outside) if ("smsto".equals(i.getScheme())) composed = i;
        if (k < 0 || composed == null) throw new NoSuchElementException(k < 0 ? "sent, failed or draft" : "no message composed");
        ContentValues v = new ContentValues();
        v.put("address", composed.getData().getSchemeSpecificPart());
        v.put("body", composed.getStringExtra("sms_body"));
        v.put("date", System.currentTimeMillis());
        v.put("type", new int[]{2, 3, 5}[k]); // Telephony's types of sent, draft, failed
        app.getContentResolver().insert(SmsStore.URI, v);
        return settle();
    }
}
