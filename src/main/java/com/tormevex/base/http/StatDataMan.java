/*
 * Sends engagement statistics records to a remote handler over HTTP. Each public method builds a
 * list of name/value pairs and passes it, with the URL, to the inherited handle call. A "method"
 * pair names the server operation, and the other values are URL-encoded as UTF-8. Responses and
 * failures go to listeners that do nothing, so callers get no result back. One shared instance is
 * obtained through getDataMan.
 */
package com.tormevex.base.http;

import com.tormevex.appupdate.URLS;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class StatDataMan extends SuperDataMan {
    /**
     * Lazily created single instance, read and written only inside the class-lock block in
     * getDataMan.
     */
    private static StatDataMan statDataMan;

    /**
     * Private so that instances come only from getDataMan.
     */
    private StatDataMan() {

    }

    /**
     * Returns the shared instance and creates it on the first call. The check and the assignment
     * run under the class lock, so two threads calling at once still get the same object.
     */
    public static StatDataMan getDataMan() {
        StatDataMan dataMan;
        synchronized (StatDataMan.class) {
            if (statDataMan == null) {
                statDataMan = new StatDataMan();
            }
            dataMan = statDataMan;
        }
        return dataMan;
    }

    /**
     * Sends key, keyName and statValue as addEngAppLog. Unlike the other overloads it accepts null
     * arguments and sends each null as the text "null", so a null key with keyName "start" posts
     * key=null and keyName=start.
     */
    public void addEngAppLog(String key, String keyName, String statValue) {
        // Every overload posts to this same handler URL; they differ only in the "method" value
        // and in which pairs follow it.
        String url = URLS.TATAERAAPI_URL + "h=StatisticsEngAppLogHandler";
        List params = new ArrayList();
        // If UTF-8 encoding ever threw, the catch would swallow it and the request would still go
        // out with only the pairs added before the failure.
        try {
            params.add(new BasicNameValuePair("method", URLEncoder.encode("addEngAppLog", "utf-8")));
            params.add(new BasicNameValuePair("key", URLEncoder.encode(key == null ? "null" : key, "utf-8")));
            params.add(new BasicNameValuePair("keyName", URLEncoder.encode(keyName == null ? "null" : keyName, "utf-8")));
            params.add(new BasicNameValuePair("statValue", URLEncoder.encode(statValue == null ? "null" : statValue, "utf-8")));
        } catch (UnsupportedEncodingException e) {
        }
        // The server response is not used.
        handle(url, params, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object request, Object result) {
            }

            @Override
            public void onFail(Object request, String error) {
            }
        }, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                // Passes the response text through unchanged as the result object.
                return json;
            }
        });
    }

    /**
     * Same as the three-string addEngAppLog but with the method value addEngAppLogAsync. Nulls are
     * not replaced here, so every argument must be non-null, because URLEncoder.encode throws
     * NullPointerException on null.
     */
    public void addEngAppLogAsync(String key, String keyName, String statValue) {
        String url = URLS.TATAERAAPI_URL + "h=StatisticsEngAppLogHandler";
        List params = new ArrayList();
        try {
            params.add(new BasicNameValuePair("method", URLEncoder.encode("addEngAppLogAsync", "utf-8")));
            params.add(new BasicNameValuePair("key", URLEncoder.encode(key, "utf-8")));
            params.add(new BasicNameValuePair("keyName", URLEncoder.encode(keyName, "utf-8")));
            params.add(new BasicNameValuePair("statValue", URLEncoder.encode(statValue, "utf-8")));
        } catch (UnsupportedEncodingException e) {
        }
        handle(url, params, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object request, Object result) {
            }

            @Override
            public void onFail(Object request, String error) {
            }
        }, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                return json;
            }
        });
    }

    /**
     * Sends a key plus extra pairs taken from the map. Example: key "play" with {statValue=3}
     * posts method=addEngAppLog, key=play, keyName=play, statValue=3.
     */
    public void addEngAppLog(String key, Map<String, String> values) {
        String url = URLS.TATAERAAPI_URL + "h=StatisticsEngAppLogHandler";
        List params = new ArrayList();
        try {
            params.add(new BasicNameValuePair("method", URLEncoder.encode("addEngAppLog", "utf-8")));
            // The key must be non-null here; a null key makes URLEncoder.encode throw
            // NullPointerException before any request is made.
            params.add(new BasicNameValuePair("key", URLEncoder.encode(key, "utf-8")));
            // With a null or empty map, only method and key are sent, with no keyName pair.
            if (values != null && values.size() > 0) {
                // keyName defaults to the key itself unless the map supplies its own, so the
                // keyName pair is not added twice.
                if (!values.containsKey("keyName"))
                    params.add(new BasicNameValuePair("keyName", URLEncoder.encode(key, "utf-8")));
                // Map keys become parameter names as they are and only the values are encoded.
                // Entries with a null key or value are skipped rather than sent as "null".
                for (Map.Entry<String, String> entry : values.entrySet())
                    if (entry != null && entry.getKey() != null && entry.getValue() != null)
                        params.add(new BasicNameValuePair(entry.getKey(), URLEncoder.encode(entry.getValue(), "utf-8")));
            }
        } catch (UnsupportedEncodingException e) {
        }
        handle(url, params, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object request, Object result) {
            }

            @Override
            public void onFail(Object request, String error) {
            }
        }, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                return json;
            }
        });
    }

    /**
     * Map variant with the method value addEngAppLogAsync; it builds the pairs exactly as the map
     * form of addEngAppLog does.
     */
    public void addEngAppLogAsync(String key, Map<String, String> values) {
        String url = URLS.TATAERAAPI_URL + "h=StatisticsEngAppLogHandler";
        List params = new ArrayList();
        try {
            params.add(new BasicNameValuePair("method", URLEncoder.encode("addEngAppLogAsync", "utf-8")));
            params.add(new BasicNameValuePair("key", URLEncoder.encode(key, "utf-8")));
            if (values != null && values.size() > 0) {
                if (!values.containsKey("keyName"))
                    params.add(new BasicNameValuePair("keyName", URLEncoder.encode(key, "utf-8")));
                for (Map.Entry<String, String> entry : values.entrySet())
                    if (entry != null && entry.getKey() != null && entry.getValue() != null)
                        params.add(new BasicNameValuePair(entry.getKey(), URLEncoder.encode(entry.getValue(), "utf-8")));
            }
        } catch (UnsupportedEncodingException e) {
        }
        handle(url, params, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object request, Object result) {
            }

            @Override
            public void onFail(Object request, String error) {
            }
        }, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                return json;
            }
        });
    }

    /**
     * Sends only key and keyName, with no statValue pair; both must be non-null.
     */
    public void addEngAppLog(String key, String keyName) {
        String url = URLS.TATAERAAPI_URL + "h=StatisticsEngAppLogHandler";
        List params = new ArrayList();
        try {
            params.add(new BasicNameValuePair("method", URLEncoder.encode("addEngAppLog", "utf-8")));
            params.add(new BasicNameValuePair("key", URLEncoder.encode(key, "utf-8")));
            params.add(new BasicNameValuePair("keyName", URLEncoder.encode(keyName, "utf-8")));
        } catch (UnsupportedEncodingException e) {
        }
        handle(url, params, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object request, Object result) {
            }

            @Override
            public void onFail(Object request, String error) {
            }
        }, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                return json;
            }
        });
    }

    /**
     * Two-string variant tagged addEngAppLogAsync; both arguments must be non-null.
     */
    public void addEngAppLogAsync(String key, String keyName) {
        String url = URLS.TATAERAAPI_URL + "h=StatisticsEngAppLogHandler";
        List params = new ArrayList();
        try {
            params.add(new BasicNameValuePair("method", URLEncoder.encode("addEngAppLogAsync", "utf-8")));
            params.add(new BasicNameValuePair("key", URLEncoder.encode(key, "utf-8")));
            params.add(new BasicNameValuePair("keyName", URLEncoder.encode(keyName, "utf-8")));
        } catch (UnsupportedEncodingException e) {
        }
        handle(url, params, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object request, Object result) {
            }

            @Override
            public void onFail(Object request, String error) {
            }
        }, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                return json;
            }
        });
    }
}
