/*
 * Starts the app the way a launcher would and checks two outcomes. The granted start imports the
 * bundled city data and lands on the login screen. When every requested permission is denied, a
 * settings dialog appears, and cancelling it closes the start screen after a row of toasts without
 * ever opening login. launch() resolves the launcher entry from the merged manifest and drives
 * that activity through Robolectric's full setup lifecycle.
 */
package com.telvolia.ylmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.db.OfficialCityDao;
import com.telvolia.ylmc.model.http.TestServer;
import com.telvolia.ylmc.ui.activity.InitActivity;
import com.telvolia.ylmc.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start through the manifest's application and launcher (AppDriver), its permission gate and the bundled city data. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The application Robolectric built from the manifest; the granted test asserts that it is the
     * MCApplication subclass.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resolves the ACTION_MAIN/CATEGORY_LAUNCHER intent through the package manager. The launcher
     * activity is then built from that resolution rather than named directly, so a manifest change
     * shows up here.
     */
    private Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertEquals(InitActivity.class.getName(), launcher.activityInfo.name);
        return Robolectric.buildActivity(InitActivity.class, main.setClassName(app, launcher.activityInfo.name)).setup().get();
    }

    @Test
    public void grantedStartImportsBundledCitiesThenOpensLogin() {
        assertTrue(app instanceof MCApplication);
        // The version is set to the value the later assertions expect from the bundled import (3),
        // so the start has nothing newer to fetch.
        TestServer.get().store.table("AppVersion").get(0).addProperty("CityJson_Version", "3"); // no newer city data there
        try {
            AppDriver.start().current(LoginActivity.class);
        } finally {
            // Runs in finally so the step the other test classes use before each test still runs
            // if the start fails after the store was edited.
            TestServer.whileDown(() -> { });
        }
        // 0 is only the default for an absent key; the start must have stored the imported version
        // 3.
        assertEquals(3, PreferenceCache.getInstance().getInt("OCV", 0));
        assertEquals("浦东新区", new OfficialCityDao().findById(310115).getName());
        // The lookup still yields an object, but with a null name, because this city is not in the
        // bundled data.
        assertNull(new OfficialCityDao().findById(310104).getName()); // only in the server's newer data
    }

    @Test
    public void deniedPermissionsOfferSettingsThenCloseWithToasts() {
        Activity init = launch();
        // Every permission the activity asked for is answered as denied, with request code 102
        // handed back to onRequestPermissionsResult.
        String[] asked = shadowOf(init).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        init.onRequestPermissionsResult(102, asked, denied);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("无相关权限", shadowOf(settings).getTitle().toString());
        settings.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets posted work run on the main looper so the toasts and finish() happen before the
        // counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("相机权限未被允许！", ShadowToast.getTextOfLatestToast());
        assertTrue(init.isFinishing());
        // Drains every started intent; none may point at LoginActivity.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            assertFalse(String.valueOf(i.getComponent()).contains("LoginActivity"));
    }
}
