package com.telvolia.ylmc.model.http;

import com.telvolia.stub.server.StubServer;

import java.net.URI;

/**
 * The server stand-in for tests: one per class loader, never stopped, and ylmc.server.url
 * pointing at it. Call get() before the first server call of a test.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) server = StubServer.start(0);
        System.setProperty("ylmc.server.url", server.baseUrl());
        return server;
    }

    /** Runs action while the server is down, then starts it again on its port (with fresh data). */
    public static synchronized void whileDown(Runnable action) {
        int port = URI.create(get().baseUrl()).getPort();
        server.stop();
        try {
            action.run();
        } finally {
            server = StubServer.start(port);
        }
    }
}
