/*
 * Checks that, with no active network, a service call fails through its callback before the call
 * returns: the asserts run straight after Logout with no waiting. Reply records what the failure
 * callback received.
 */
package com.telvolia.ylmc.model.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.impl.UserLoginImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SOAP transport's no-network path, through the app's own service calls (the other paths: the job tests). */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Reply reply = new Reply();

    @SuppressWarnings("rawtypes")
    static class Reply implements IWebServiceCallback {
        /**
         * Stays null until a callback runs, so if neither fires, assertFalse fails on unboxing
         * null rather than passing.
         */
        Boolean succeeded;
        int what;
        String message;

        @Override
        public void onSucceed(int what, Object data, String message, int code) {
            succeeded = true;
        }

        @Override
        public void onFailure(int what, int errorEnu, String errorMsg) {
            this.what = what;
            this.message = errorMsg;
            succeeded = false;
        }
    }

    @Before
    public void setUp() {
        // Sets ylmc.server.url before any service call reads it.
        TestServer.get();
    }

    @Test
    public void noNetworkFailsAtOnce() {
        // Clearing the active network info is the no-network condition under test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UserLoginImpl.getInstance().Logout(984, reply);
        assertFalse(reply.succeeded);
        // The failure reports -888888, not the caller's request number 984.
        assertEquals(-888888, reply.what);
        assertEquals("当前网络不可用，请检查网络情况", reply.message);
    }
}
