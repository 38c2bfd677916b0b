package com.telvolia.ylnmc;

import com.telvolia.stub.server.StubServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app inside Robolectric's sandbox from a plain main(): the server stand-in first (the
 * app reads its address from ylmc.server.url), then LauncherSession through JUnit, which is only
 * the vehicle that lets RobolectricTestRunner build the sandbox (same config as the tests).
 */
public final class AppMain {
    public static void main(String[] args) throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("ylmc.server.url", server.baseUrl());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // bindService creates the app's service and hands over its binder, as Android does
        System.setProperty("robolectric.bindRealServices", "true");
        System.setProperty("app.session", "true");
        System.out.println("server " + server.baseUrl());
        Result r = new JUnitCore().run(Request.method(LauncherSession.class, "run"));
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
