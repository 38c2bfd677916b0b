package com.telvolia.ylnmc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Run by {@link AppMain} (not by surefire: its name does not end in Test). Starts the launcher
 * activity as Android does and follows the app: every activity it starts becomes the current
 * screen, a finished one returns to the one before with its result. Commands on stdin:
 * type ID TEXT | click ID | clicktext TEXT | item ID N | back | dump | dialog | quit.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherSession {
    private static final long STEP = 50, QUIET = 300, BOUND = 5000;

    /** One screen of the back stack and the request code it was started with. */
    private static final class Screen {
        final ActivityController<? extends Activity> c;
        final int requestCode;

        Screen(ActivityController<? extends Activity> c, int requestCode) {
            this.c = c;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private Application app;
    private ShadowApplication shadowApp;
    private int toasts;
    private Dialog shownDialog;

    @Test
    public void run() throws Exception {
        org.junit.Assume.assumeTrue("only started by AppMain", Boolean.getBoolean("app.session"));
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        String[] asked = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) shadowApp.grantPermissions(asked);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            open(new IntentForResult(main, -1));
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
        }
        settle();
        dump();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; !stack.isEmpty() && (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].equals("quit")) break;
            try {
                command(w);
            } catch (Exception e) {
                System.out.println("error " + e);
                if (!(e instanceof NoSuchElementException)) e.printStackTrace(System.out);
            }
            settle();
            System.out.println("ok " + line);
        }
        if (stack.isEmpty()) System.out.println("app closed");
    }

    private void command(String[] w) {
        Activity a = top().c.get();
        Dialog d = showingDialog();
        switch (w[0]) {
            case "dump": dump(); break;
            case "dialog": if (d != null) dumpTree(d.getWindow().getDecorView(), "  "); break;
            case "type": ((TextView) byName(a, d, w[1])).setText(w.length > 2 ? w[2] : ""); break;
            case "click": click(byName(a, d, w[1])); break;
            case "clicktext": {
                String text = line(w);
                View v = d != null ? byText(d.getWindow().getDecorView(), text) : null;
                click(v != null ? v : byText(a.getWindow().getDecorView(), text));
                break;
            }
            case "item": {
                View list = byName(a, d, w[1]);
                int n = Integer.parseInt(w[2]);
                if (list instanceof RecyclerView) {
                    click(((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView);
                } else {
                    AdapterView<?> av = (AdapterView<?>) list;
                    av.performItemClick(av.getChildAt(n - av.getFirstVisiblePosition()), n, av.getItemIdAtPosition(n));
                }
                break;
            }
            case "back":
                if (d != null) d.onBackPressed();
                else a.onBackPressed();
                break;
            default: System.out.println("commands: type ID TEXT | click ID | clicktext TEXT | item ID N | back | dump | dialog | quit");
        }
    }

    private static String line(String[] w) {
        return w.length > 2 ? w[1] + " " + w[2] : w.length > 1 ? w[1] : "";
    }

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    /** Builds the started activity as the new current screen; intents for other apps are only reported. */
    private void open(IntentForResult r) {
        Intent i = r.intent;
        ResolveInfo ri = app.getPackageManager().resolveActivity(i, 0);
        String name = i.getComponent() != null ? i.getComponent().getClassName() : ri != null ? ri.activityInfo.name : null;
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (Exception e) {
            System.out.println("outside the app: " + i);
            if (r.requestCode >= 0 && !stack.isEmpty()) shadowOf(top().c.get()).callOnActivityResult(r.requestCode, Activity.RESULT_CANCELED, null);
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
        Screen before = stack.isEmpty() ? null : top();
        if (before != null) before.c.pause();
        System.out.println("screen " + cls.getName());
        Screen s = new Screen(Robolectric.buildActivity(cls, i), r.requestCode);
        stack.add(s);
        s.c.setup();
        if (before != null) before.c.stop();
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
            s.c.pause();
            if (k > 0 && !stack.get(k - 1).c.get().isFinishing()) {
                ActivityController<? extends Activity> back = stack.get(k - 1).c;
                back.restart();
                if (s.requestCode >= 0) {
                    shadowOf(back.get()).callOnActivityResult(s.requestCode,
                            shadowOf(s.c.get()).getResultCode(), shadowOf(s.c.get()).getResultIntent());
                }
                back.resume();
                System.out.println("screen " + back.get().getClass().getName());
            }
            s.c.stop().destroy();
        }
    }

    /**
     * Idles the main looper in short steps (its clock moving with real time) until ~300 ms pass with
     * nothing due within a second and no background work running; 5 s at most.
     */
    private void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis(), quietSince = start;
        while (!stack.isEmpty()) {
            Duration next = main.getNextScheduledTaskTime();
            boolean busy = !main.isIdle() || (!next.isZero() && next.toMillis() <= SystemClock.uptimeMillis() + 1000)
                    || working();
            try {
                main.idleFor(Duration.ofMillis(STEP));
                busy |= follow() | report();
            } catch (RuntimeException e) {
                System.out.println("crash " + e);
                e.printStackTrace(System.out);
                busy = true;
            }
            long now = System.currentTimeMillis();
            if (busy) quietSince = now;
            if (now - quietSince >= QUIET || now - start >= BOUND) return;
            try {
                Thread.sleep(STEP);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Background work in progress: a running RxJava, OkHttp, AsyncTask or pool thread. */
    private static boolean working() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t != Thread.currentThread() && t.getState() == Thread.State.RUNNABLE
                    && t.getName().matches("(Rx|OkHttp|AsyncTask|pool-).*")) return true;
        }
        return false;
    }

        /** Prints toasts and dialogs as they appear. */
    private boolean report() {
        boolean toast = ShadowToast.shownToastCount() > toasts;
        if (toast) {
            toasts = ShadowToast.shownToastCount();
            printToast();
        }
        Dialog d = showingDialog();
        boolean dialog = d != null && d != shownDialog;
        if (dialog) {
            System.out.println("dialog:");
            dumpTree(d.getWindow().getDecorView(), "  ");
        }
        shownDialog = d;
        return toast || dialog;
    }

    private static Dialog showingDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static void printToast() {
        Toast t = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && t != null && t.getView() != null) {
            System.out.println("toast:");
            dumpTree(t.getView(), "  ");
        } else {
            System.out.println("toast: " + text);
        }
    }

    private void dump() {
        Activity a = top().c.get();
        System.out.println("screen " + a.getClass().getName() + " \"" + a.getTitle() + "\"");
        dumpTree(a.findViewById(android.R.id.content), "  ");
        if (ShadowToast.getLatestToast() != null) {
            System.out.print("last ");
            printToast();
        }
        Dialog d = showingDialog();
        if (d != null) {
            System.out.println("dialog:");
            dumpTree(d.getWindow().getDecorView(), "  ");
        }
    }

    /** The view tree without gone views: class, #id, "text", hint, [x] when checked. */
    private static void dumpTree(View v, String indent) {
        if (v.getVisibility() == View.GONE) return;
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
        if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
        if (v.getVisibility() == View.INVISIBLE) s.append(" (invisible)");
        System.out.println(s);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dumpTree(g.getChildAt(i), indent + "  ");
        }
    }

    /** A view by id name ("name" in the app, "android:name" for the platform's), in a shown dialog first. */
    private static View byName(Activity a, Dialog d, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = id == 0 ? null : d != null ? d.findViewById(id) : null;
        if (v == null && id != 0) v = a.findViewById(id);
        if (v == null) throw new NoSuchElementException("no view #" + idName);
        return v;
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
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

    /** Clicks the view, or the nearest enclosing view that listens, or the list item holding it. */
    private static void click(View v) {
        if (v == null) throw new NoSuchElementException("no such view");
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.hasOnClickListeners()) {
                c.performClick();
                return;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) c.getParent();
                int n = av.getPositionForView(c);
                av.performItemClick(c, n, av.getItemIdAtPosition(n));
                return;
            }
        }
        v.performClick();
    }
}
