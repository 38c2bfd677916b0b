package com.telvolia.mcsappframework.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telvolia.ylmc.model.entity.LoginUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceCacheTest {

    @Test
    public void storedValuesOutliveTheProcessTheSessionKeyDoesNot() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceCache cache = new PreferenceCache(app);
        LoginUser user = new LoginUser();
        user.setUserName("u01");
        cache.putObject("ui", user);
        cache.put("Re", true);
        cache.putCached("AuthKey", "k1", 120);
        assertEquals("k1", cache.getCached("AuthKey"));

        PreferenceCache restarted = new PreferenceCache(app);
        assertEquals("u01", ((LoginUser) restarted.getObject("ui")).getUserName());
        assertTrue(restarted.getBoolean("Re", false));
        assertNull(restarted.getCached("AuthKey"));
    }
}
