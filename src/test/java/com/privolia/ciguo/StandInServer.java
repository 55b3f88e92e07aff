package com.privolia.ciguo;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.tormevex.base.ETApplication;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.umeng.provider.InitProvider;

import com.privolia.ciguo.user.UserDataMan;
import com.tormevex.base.http.HttpModuleHandleListener;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** Runs the stand-in backend on 127.0.0.1 for one test and points the app's requests at it. */
public class StandInServer extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty(SuperDataMan.SERVER_PROPERTY, server.baseUrl());
        ETApplication.initConfig(RuntimeEnvironment.getApplication());
        // Android creates the manifest's providers on the Application when the app starts; Robolectric doesn't.
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.privolia.ciguo.umeng.initprovider";
        new InitProvider().attachInfo(RuntimeEnvironment.getApplication(), info);
    }

    @Override
    protected void after() {
        System.clearProperty(SuperDataMan.SERVER_PROPERTY);
        server.stop();
    }

    /** GET of one of the server's test-only paths, e.g. /test/lastCode?mobile=... */
    public String get(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs one request of the app's and returns what its converter gave onComplete, or "fail:" + the error. */
    public static Object call(java.util.function.Consumer<HttpModuleHandleListener> request) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object inputParam, Object obtainedObject) {
                result.set(obtainedObject);
            }

            @Override
            public void onFail(Object inputParam, String error) {
                result.set("fail:" + error);
            }
        });
        return await(result);
    }

    /** The code the server "sent" to this phone number (a test-only path). */
    public String sentCode(String mobile) {
        try {
            return new JSONObject(get("/test/lastCode?mobile=" + mobile)).getString("validCode");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a new account by phone code, as RegActivity does, which leaves it logged in. */
    public void registerAndLogIn(String mobile, String password) throws InterruptedException {
        UserDataMan users = UserDataMan.getUserDataMan();
        call(l -> users.sendValidCode(mobile, l));
        Object r = call(l -> users.regAndLoginUser(mobile, "小词", password, sentCode(mobile), l));
        if (!"ok".equals(r)) throw new IllegalStateException("registration failed: " + r);
    }

    /** Runs the main looper until a callback has set the value (10 s at most). */
    public static <T> T await(AtomicReference<T> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }
}
