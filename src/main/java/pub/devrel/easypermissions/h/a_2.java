/*
 * Permission helper for a plain framework Activity on API 23 and up. e.a(Activity) picks it when
 * the activity is not an AppCompatActivity. Requests and rationale checks go through
 * ActivityCompat with the wrapped activity, and the rationale fragment is placed with the platform
 * FragmentManager.
 */
package pub.devrel.easypermissions.h;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.app.ActivityCompat;

class a_2 extends e<Activity> {
    public a_2(Activity host) {
        super(host);
    }

    @Override
    public Context a() {
        return b();
    }

    @Override
    public void a(int requestCode, @NonNull String... permissions) {
        ActivityCompat.requestPermissions(b(), permissions, requestCode);
    }

    @Override
    public void b(@NonNull String rationale, @NonNull String positiveButton, @NonNull String negativeButton, @StyleRes int styleResId, int requestCode, @NonNull String... permissions) {
        String tag = "RationaleDialogFragment";

        // This is the platform FragmentManager, not the support one. The tag lookup stops repeated
        // calls from adding a second fragment while one is still attached.
        FragmentManager fm = b().getFragmentManager();
        Fragment prev = fm.findFragmentByTag(tag);
        if (prev instanceof pub.devrel.easypermissions.f) {
            // Dialog is already added, skip
            return;
        }

        // Show dialog
        pub.devrel.easypermissions.f.a(positiveButton, negativeButton, rationale, styleResId, requestCode, permissions)
                .a(fm, tag);
    }

    @Override
    public boolean a(@NonNull String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(b(), permission);
    }
}
