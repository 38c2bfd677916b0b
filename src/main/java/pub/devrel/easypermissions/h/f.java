/*
 * Permission helper for a support Fragment on API 23 and up. The fragment itself requests
 * permissions and answers the rationale check, its activity serves as Context, and its child
 * FragmentManager holds the rationale fragment.
 */
package pub.devrel.easypermissions.h;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

class f extends c_2<Fragment> {
    public f(@NonNull Fragment host) {
        super(host);
    }

    @Override
    public Context a() {
        return b().getActivity();
    }

    @Override
    public void a(int requestCode, @NonNull String... permissions) {
        b().requestPermissions(permissions, requestCode);
    }

    @Override
    public android.support.v4.app.FragmentManager c() {
        return b().getChildFragmentManager();
    }

    @Override
    public boolean a(@NonNull String permission) {
        return b().shouldShowRequestPermissionRationale(permission);
    }
}
