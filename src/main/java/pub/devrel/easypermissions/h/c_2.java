/*
 * Shared rationale step for hosts that use support-library fragments. b looks up the fixed tag in
 * the FragmentManager the subclass returns from c(), and builds g only when no g is already there.
 * Subclasses therefore supply just the manager.
 */
package pub.devrel.easypermissions.h;

import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import pub.devrel.easypermissions.g;

public abstract class c_2<T> extends e<T> {
    public c_2(@NonNull T host) {
        super(host);
    }

    @Override
    public void b(@NonNull String rationale, @NonNull String positiveButton, @NonNull String negativeButton, @StyleRes int styleResId, int requestCode, @NonNull String... permissions) {
        String tag = "RationaleDialogFragmentCompat";

        // Check if dialog is already showing
        android.support.v4.app.FragmentManager fm = c();
        Fragment prev = fm.findFragmentByTag(tag);
        if (prev instanceof g) {
            // Dialog is already added, skip
            return;
        }

        // Build and show the dialog
        g.a(rationale, positiveButton, negativeButton, styleResId, requestCode, permissions)
                .a(fm, tag);
    }

    /**
     * b_2 returns the activity's support manager, and f returns the fragment's child manager.
     */
    public abstract FragmentManager c();
}
