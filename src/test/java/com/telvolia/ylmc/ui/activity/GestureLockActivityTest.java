/*
 * Opens the lock screen in pattern-setting mode and draws with AppDriver.draw. Two differing
 * patterns give a mismatch hint and save nothing. Two equal ones save the pattern as its point
 * indices joined, so 0,1,2,5 becomes "0125".
 */
package com.telvolia.ylmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.telvolia.ylmc.AppDriver.draw;

import android.widget.TextView;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.gesturelockview.CustomLockView;
import com.telvolia.ylnmc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gesture lock rule as the lock screen runs it: a new pattern is drawn twice and must match. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockActivityTest {

    private GestureLockActivity open(CustomLockView.LockMode mode) {
        PreferenceCache.getInstance().putString("P", "secret"); // account already verified: pattern page
        return Robolectric.buildActivity(GestureLockActivity.class,
                GestureLockActivity.createIntent(RuntimeEnvironment.getApplication(), mode)).setup().get();
    }

    /**
     * Null while no pattern has been stored under the lock view's key.
     */
    private static String savedPattern() {
        return PreferenceCache.getInstance().getString(CustomLockView.getSaveLockKey());
    }

    @Test
    public void patternSetTwiceMustMatch() {
        GestureLockActivity activity = open(CustomLockView.LockMode.SETTING_PASSWORD);
        CustomLockView lock = activity.findViewById(R.id.lv_lock);
        TextView hint = activity.findViewById(R.id.tv_hint);
        draw(lock, 0, 1, 2, 5);
        // Differs from the first drawing only in its last point, 4 instead of 5.
        draw(lock, 0, 1, 2, 4);
        assertEquals("两次绘制不一致", hint.getText().toString());
        // A mismatched pair leaves the stored pattern unset.
        assertNull(savedPattern());
        // After the mismatch, two more equal drawings are enough to save.
        draw(lock, 0, 1, 2, 5);
        draw(lock, 0, 1, 2, 5);
        assertEquals("0125", savedPattern());
    }
}
