package com.tormevex.base.http;

import static org.junit.Assert.assertEquals;

import com.tormevex.base.ETApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StatDataManTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(SuperDataMan.SERVER_PROPERTY, server.baseUrl());
        ETApplication.initConfig(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        System.clearProperty(SuperDataMan.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void statLogGoesThroughHandleToTheServerThatTheSettingNames() throws Exception {
        StatDataMan.getDataMan().addEngAppLog("open_word", "打开单词", "1");
        long end = System.currentTimeMillis() + 10_000;
        while (statCount() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(Integer.valueOf(1), statCount());
    }

    private Integer statCount() {
        synchronized (server.store) {
            return server.store.statCounts.get("StatisticsEngAppLogHandler");
        }
    }

    @Test
    public void serverSettingKeepsPathAndQueryAndLeavesUrlsAloneWhenUnset() {
        assertEquals(server.baseUrl() + "/quguoapi/api.s?h=X&a=1",
                SuperDataMan.serverUrl("https://service.example/quguoapi/api.s?h=X&a=1"));
        System.clearProperty(SuperDataMan.SERVER_PROPERTY);
        assertEquals("https://service.example/api.s?h=X", SuperDataMan.serverUrl("https://service.example/api.s?h=X"));
    }
}
