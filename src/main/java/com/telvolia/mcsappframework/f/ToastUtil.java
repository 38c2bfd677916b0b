/*
 * Sends every public toast overload into the private show method with a Context and a duration:
 * the overloads without a Context use the application instance, and showLong uses LENGTH_LONG.
 * show looks at the calling thread's Looper and either shows the toast at once or posts the same
 * work to the main Looper. showConfirmDialog builds and shows an AlertDialog on the calling thread
 * with no thread switch, so its Context must be one that can show a window, such as an Activity.
 */
package com.telvolia.mcsappframework.f;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telvolia.mcsappframework.BaseApplication;

/**
 * Short messages to the user. Without a Context the application's is used; a call from a
 * background thread is shown from the main thread.
 */
public class ToastUtil {

    public static void show(String message) {
        // The application context lasts as long as the process, so this works when no screen is at
        // hand.
        show(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showWarning(String message) {
        show(message);
    }

    public static void showAlert(String message) {
        show(message);
    }

    public static void showError(String message) {
        show(message);
    }

    public static void showLong(String message) {
        show(BaseApplication.getInstance(), message, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showConfirm(Context context, String message, DialogInterface.OnClickListener onOk) {
        // Passing null as onCancel leaves the Cancel button to close the dialog only.
        showConfirmDialog(context, message, onOk, null);
    }

    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOk) {
        showConfirmDialog(context, message, onOk, null);
    }

    /** An OK/Cancel question; Cancel only closes the dialog unless onCancel is given. */
    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOk,
                                         DialogInterface.OnClickListener onCancel) {
        // Fixed title and button captions; onOk runs after the dialog has been dismissed by its
        // button.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", onOk)
                .setNegativeButton("取消", onCancel)
                .show();
    }

    private static void show(final Context context, final String message, final int duration) {
        // A worker thread without a Looper gets null here, which differs from the main Looper and
        // so takes the posting path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration).show();
            return;
        }
        // The parameters are final so the Runnable can capture them; the toast appears later, in
        // main-thread order.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, duration).show();
            }
        });
    }
}
