/*
 * Helper that e returns below API 23 for either host type. It can supply a Context, but it throws
 * whenever asked to request permissions or show a rationale.
 */
package pub.devrel.easypermissions.h;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

class d_2<T> extends e<T> {
    public d_2(@NonNull T host) {
        super(host);
    }

    @Override
    public Context a() {
        // Only Activity and support Fragment hosts are handled, matching the two factory methods
        // in e; any other host throws.
        if (b() instanceof Activity) {
            return (Context) b();
        } else if (b() instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) b()).getContext();
        } else {
            throw new IllegalStateException("Unknown host: " + b());
        }
    }

    @Override
    public void a(int requestCode, @NonNull String... permissions) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public void b(@NonNull String rationale, @NonNull String positiveButton, @NonNull String negativeButton, @StyleRes int styleResId, int requestCode, @NonNull String... permissions) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public boolean a(@NonNull String permission) {
        // This is always false, so e's public request method skips b and goes straight to the
        // direct request, which throws here.
        return false;
    }
}
