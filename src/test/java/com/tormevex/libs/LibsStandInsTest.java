package com.tormevex.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.privolia.ciguo.dict.DictLookUp;
import com.privolia.ciguo.dict.WordQuery;
import com.privolia.ciguo.util.QuickAuthHelper;
import com.sun.net.httpserver.HttpServer;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.stat.StatApplication;
import com.tormevex.stat.StatisticsManager;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LibsStandInsTest {

    @Test
    public void localDictionaryGivesPhoneticsAndMeanings() {
        WordQuery q = DictLookUp.toWordQuery("world");
        assertNotNull(q);
        assertEquals("world", q.getWord());
        assertTrue(q.getTranslation().contains("世界"));
        assertEquals(1, DictLookUp.lookUpWordBooks("apple").size());
        assertEquals("n. 苹果", DictLookUp.lookUpWordBooks("apple").get(0).getMeans());
        assertNull(DictLookUp.toWordQuery("qwertyuiop"));
    }

    @Test
    public void carrierSignInFallsBackThroughOnFail() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        final AtomicReference<String> outcome = new AtomicReference<String>();
        QuickAuthHelper.startAuth(activity, "token-from-app-server", new QuickAuthHelper.AuthCallback() {
            public void onVerifyToken(String token) { outcome.set("verified"); }
            public void onSmsPageRequested() { outcome.set("sms"); }
            public void onBackToLogin() { outcome.set("back"); }
            public void onFail(String message) { outcome.set("fail"); }
            public void onCancel() { outcome.set("cancel"); }
        });
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fail", outcome.get());
        QuickAuthHelper.release();
    }

    @Test
    public void statisticsUploadGoesToTheServerTheSettingNames() throws Exception {
        final AtomicReference<String> body = new AtomicReference<String>();
        final AtomicReference<String> query = new AtomicReference<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stat/api.s", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            query.set(exchange.getRequestURI().getQuery());
            body.set(out.toString("UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty(SuperDataMan.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            StatApplication.mAppKey = "test-key";
            StatisticsManager manager = new StatisticsManager(RuntimeEnvironment.getApplication(), "libs_stat_test.db");
            assertTrue(manager.doUpload("[{\"eventId\":\"page_start\"}]"));
            assertEquals("h=UKeepHandler", query.get());
            Map<String, String> form = new HashMap<String, String>();
            for (String pair : body.get().split("&")) {
                int eq = pair.indexOf('=');
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            assertEquals("test-key", form.get("appkey"));
            assertEquals("page_start", new JSONArray(form.get("logs")).getJSONObject(0).getString("eventId"));
            assertEquals("1.1", form.get("version"));
        } finally {
            System.clearProperty(SuperDataMan.SERVER_PROPERTY);
            server.stop(0);
        }
    }
}
