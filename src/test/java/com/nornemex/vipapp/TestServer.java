package com.nornemex.vipapp;

import android.os.Looper;

import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.user.LoginResponse;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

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
            // The port comes from vipapp.host when set; 0 lets the server pick a free one.
            sServer = ShopServer.start(host == null ? 0 : URI.create(host).getPort());
            if (host == null) {
                // The wx and support hosts point at the same server.
                System.setProperty("vipapp.host", "http://127.0.0.1:" + sServer.port() + "/");
                System.setProperty("vipapp.wx", System.getProperty("vipapp.host"));
                System.setProperty("vipapp.support", System.getProperty("vipapp.host"));
            }
        }
        // Checked on every call, so a test whose app code read HtmlParams.HOST before the property
        // was set fails here instead of calling another host.
        if (!HtmlParams.HOST.equals(System.getProperty("vipapp.host"))) {
            throw new IllegalStateException("HtmlParams.HOST was read before vipapp.host was set: " + HtmlParams.HOST);
        }
        return sServer;
    }

    /** Logs in as a user of the server, storing the token and the user as the login screen does. */
    public static void logIn(String userName, String password) {
        ShopApp.getInstance().setArrayMap(true, "userName", userName, "password", password);
        DataManager dataManager = ShopApp.getAppComponent().getDataManager();
        LoginResponse login = dataManager.login(ShopApp.getInstance().getArrayMap()).blockingFirst();
        if (login.getKey() != 0) {
            throw new AssertionError("login refused: " + login.getMessage());
        }
        // getUserInfo and getToken read back what these two calls store.
        dataManager.saveUser(login.getUserInfoBean().getUser());
        dataManager.saveToken(login.getUserInfoBean().getToken());
    }

    /**
     * Runs the main looper until the condition holds: answers from the server come back on it. Fails
     * after five seconds.
     */
    public static void await(BooleanSupplier condition) {
        // 500 passes of 10 ms give about five seconds plus idling time; the condition is checked
        // right after each idle, so it sees the work just run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }
}
