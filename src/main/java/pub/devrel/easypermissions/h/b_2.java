/*
 * Permission helper for an AppCompatActivity on API 23 and up. Requests and rationale checks go
 * through ActivityCompat, and c_2 handles the rationale step using the support FragmentManager
 * returned by c().
 */
package pub.devrel.easypermissions.h;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

class b_2 extends c_2<AppCompatActivity> {
    public b_2(AppCompatActivity host) {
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
    public android.support.v4.app.FragmentManager c() {
        return b().getSupportFragmentManager();
    }

    @Override
    public boolean a(@NonNull String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(b(), permission);
    }
}
