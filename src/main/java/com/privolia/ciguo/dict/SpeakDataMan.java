package com.privolia.ciguo.dict;

import android.os.Handler;
import android.os.Looper;

import com.tormevex.base.http.DownloadResponse;
import com.tormevex.base.http.HttpHandleListener;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.http.ThreadHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 查词：先查本地词典，查不到再走网络词典（服务端返回有道格式，由 ProtocolParseUtil 解析）。
 */
public class SpeakDataMan extends SuperDataMan {

    private static final String DICT_URL = "https://api.vocab-service.example/quguoapi/api.s?h=YoudaoDictHandler";

    private static SpeakDataMan instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SpeakDataMan() {
    }

    public static SpeakDataMan getInstance() {
        synchronized (SpeakDataMan.class) {
            if (instance == null) {
                instance = new SpeakDataMan();
            }
            return instance;
        }
    }

    /** 本地词典；查不到返回 null */
    public WordQuery lookupLocal(String word) {
        return DictLookUp.toWordQuery(word);
    }

    /** 网络查词，成功时回调结果为 WordQuery */
    public void requestYoudaoResult(final String word, final HttpModuleHandleListener listener) {
        request(word, listener, false);
    }

    /** 网络查词，成功时回调结果为 Map，"wordResult" 为 WordQuery */
    public void queryWord(final String word, final HttpModuleHandleListener listener) {
        request(word, listener, true);
    }

    private void request(final String word, final HttpModuleHandleListener listener, final boolean asMap) {
        final Map<String, String> data = new HashMap<String, String>();
        data.put("q", word == null ? "" : word);
        ThreadHelper.run(new ThreadHelper.BackThreadListener() {
            @Override
            public void background() {
                handleBackRequest(DICT_URL, data, new HttpHandleListener() {
                    @Override
                    public void onComplete(String inputParam, DownloadResponse response, String content) {
                        WordQuery query = ProtocolParseUtil.toWordQuery(response, word);
                        if (query == null) {
                            postFail(listener, data, "result is null");
                            return;
                        }
                        Object result = query;
                        if (asMap) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("wordResult", query);
                            result = map;
                        }
                        final Object out = result;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onComplete(data, out);
                            }
                        });
                    }

                    @Override
                    public void onFail(String inputParam, String error) {
                        postFail(listener, data, error);
                    }
                });
            }
        });
    }

    private void postFail(final HttpModuleHandleListener listener, final Object data, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onFail(data, error);
            }
        });
    }
}
