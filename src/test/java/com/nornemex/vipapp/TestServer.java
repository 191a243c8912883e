package com.nornemex.vipapp;

import com.nornemex.vipapp.app.HtmlParams;

import java.io.IOException;
import java.net.URI;

import server.ShopServer;

/**
 * The stand-in backend (stubs/server) for tests: one server per test JVM, at the address the app reads
 * from the setting vipapp.host. The build reserves a free port for it and sets vipapp.host; where that
 * is not set (a run outside Maven), a free port is picked here and the setting is set before the app
 * first reads HtmlParams.
 */
public final class TestServer {

    private static ShopServer sServer;

    private TestServer() {
    }

    /** Starts the server if it is not running yet and answers it. */
    public static synchronized ShopServer start() throws IOException {
        if (sServer == null) {
            String host = System.getProperty("vipapp.host");
            sServer = ShopServer.start(host == null ? 0 : URI.create(host).getPort());
            if (host == null) {
                System.setProperty("vipapp.host", "http://127.0.0.1:" + sServer.port() + "/");
            }
        }
        if (!HtmlParams.HOST.equals(System.getProperty("vipapp.host"))) {
            throw new IllegalStateException("HtmlParams.HOST was read before vipapp.host was set: " + HtmlParams.HOST);
        }
        return sServer;
    }
}
