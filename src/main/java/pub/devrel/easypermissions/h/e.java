/*
 * Abstract permission helper bound to one host, returned by the static a factories according to
 * SDK level and host type. The public a(rationale, ...) checks each permission with a(String),
 * then either shows the rationale through b or requests directly. Subclasses supply the Context,
 * the request, the rationale display and the per-permission check.
 */
package pub.devrel.easypermissions.h;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public abstract class e<T> {
    private T a;

    public e(@NonNull T host) {
        this.a = host;
    }

    @NonNull
    public T b() {
        return a;
    }

    public abstract Context a();

    public abstract void a(int requestCode, @NonNull String... permission);

    /**
     * Returns true at the first permission that needs a rationale. For {CAMERA, CONTACTS} where
     * only CONTACTS does, it returns true on the second pass. An empty array gives false.
     */
    private boolean a(@NonNull String... permissions) {
        for (String permission : permissions) {
            if (a(permission)) return true;
        }
        return false;
    }

    public abstract void b(@NonNull String rationale, @NonNull String positiveButton, @NonNull String negativeButton, @StyleRes int styleResId, int requestCode, @NonNull String... permissions);

    public abstract boolean a(@NonNull String permission);

    public void a(@NonNull String rationale, @NonNull String positiveButton, @NonNull String negativeButton, @StyleRes int styleResId, int requestCode, @NonNull String... permissions) {
        if (a(permissions))
            b(rationale, positiveButton, negativeButton, styleResId, requestCode, permissions);
        else
            a(requestCode, permissions);
    }

    @NonNull
    public static e<Fragment> a(Fragment fragment) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return new d_2<>(fragment);
        else
            return new f(fragment);
    }

    @NonNull
    public static e<? extends Activity> a(Activity activity) {
        // AppCompatActivity is tested before falling back to a_2 because every AppCompatActivity
        // is also an Activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return new d_2<>(activity);
        else if (activity instanceof AppCompatActivity)
            return new b_2((AppCompatActivity) activity);
        else
            return new a_2(activity);
    }
}
