package com.telvolia.mcsappframework.f;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, in the order they were created. Screens are named by class name or by any
 * ending of it ("ui.activity.LoginActivity", ".CM_IntegralMallActivity", "ExchangeDirAcivity").
 */
public class ActivityStack {

    private static ActivityStack instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityStack getInstance() {
        if (instance == null)
            instance = new ActivityStack();
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Takes the named screen off the stack and finishes it. A screen of that name that is already
     * finishing or destroyed is taken first, so a closing screen never finishes a newer one of the
     * same class.
     */
    public void removeActivity(String name) {
        Activity found = null;
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            if (!a.getClass().getName().endsWith(name))
                continue;
            if (a.isFinishing() || a.isDestroyed()) {
                found = a;
                break;
            }
            if (found == null)
                found = a;
        }
        if (found == null)
            return;
        activities.remove(found);
        if (!found.isFinishing())
            found.finish();
    }

    public void finishActivity(String name) {
        removeActivity(name);
    }

    public void finishAll() {
        finishAllExcept(null);
    }

    public void finishAllExcept(String name) {
        for (Activity a : new ArrayList<>(activities)) {
            if (name != null && a.getClass().getName().endsWith(name))
                continue;
            activities.remove(a);
            if (!a.isFinishing())
                a.finish();
        }
    }

    /** Closes every screen and ends the process. */
    public void exitApp() {
        finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
