package com.telvolia.ylmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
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

    /** Touches the points (0-8, row by row) of the lock view in one stroke. */
    private static void draw(CustomLockView lock, int... points) {
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k <= points.length; k++) {
            int p = points[Math.min(k, points.length - 1)];
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = (lock.getWidth() - 3 * cell) / 2 + (p % 3 + 0.5f) * cell;
            float y = (lock.getHeight() - 3 * cell) / 2 + (p / 3 + 0.5f) * cell;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
    }

    private static String savedPattern() {
        return PreferenceCache.getInstance().getString(CustomLockView.getSaveLockKey());
    }

    @Test
    public void patternSetTwiceMustMatch() {
        GestureLockActivity activity = open(CustomLockView.LockMode.SETTING_PASSWORD);
        CustomLockView lock = activity.findViewById(R.id.lv_lock);
        TextView hint = activity.findViewById(R.id.tv_hint);
        draw(lock, 0, 1, 2, 5);
        draw(lock, 0, 1, 2, 4);
        assertEquals("两次绘制不一致", hint.getText().toString());
        assertNull(savedPattern());
        draw(lock, 0, 1, 2, 5);
        draw(lock, 0, 1, 2, 5);
        assertEquals("0125", savedPattern());
    }
}
