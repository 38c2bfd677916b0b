package com.telvolia.ylnmc;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app inside Robolectric's sandbox from a plain main(): LauncherSession through JUnit,
 * which is only the vehicle that lets RobolectricTestRunner build the sandbox (same config as the
 * tests); in it the server stand-in starts (TestServer, which sets ylmc.server.url for the app).
 */
public final class AppMain {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // bindService creates the app's service and hands over its binder, as Android does
        System.setProperty("robolectric.bindRealServices", "true");
        System.setProperty("app.session", "true");
        Result r = new JUnitCore().run(Request.method(LauncherSession.class, "run"));
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
