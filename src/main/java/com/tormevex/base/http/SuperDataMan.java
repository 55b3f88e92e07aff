package com.tormevex.base.http;

/*
 * Base of the app's DataMan classes: every API request goes through handle(url, requestData, listener, convert),
 * and the app's small settings live in the prefs of getPref/savePref.
 *
 * Stand-in server setting: when the Java system property "ciguo.server" is set (e.g. http://127.0.0.1:8123),
 * each request's path and query are sent to that base address instead of the original host (see serverUrl).
 * Nothing else changes hosts; without the property the original URL is used as written.
 */

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tormevex.base.ETApplication;
import com.tormevex.base.UserConfig;
import com.tormevex.base.util.AndroidUtils;
import com.tormevex.base.util.ReflectionUtil;
import com.tormevex.base.util.XiaoYouLog;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class SuperDataMan {

    /** Names the base address of the stand-in server, e.g. http://127.0.0.1:8123 */
    public static final String SERVER_PROPERTY = "ciguo.server";

    private static final String PREF_NAME = "et_data_pref";
    private static final String AD_SDK_PREF_NAME = "et_ad_sdk_pref";

    private static Handler mainHandler;

    public SuperDataMan() {
    }

    /**
     * With the "ciguo.server" property set, keeps the path and query of url and puts them on that base
     * address; otherwise returns url unchanged.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        try {
            URI uri = URI.create(url);
            String path = uri.getRawPath() == null ? "" : uri.getRawPath();
            String query = uri.getRawQuery();
            if (server.endsWith("/")) {
                server = server.substring(0, server.length() - 1);
            }
            return server + path + (query == null ? "" : "?" + query);
        } catch (Exception e) {
            return url;
        }
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Sends requestData (a List of NameValuePair, a Map, or any object whose fields become the
     * parameters) as a form POST to url on a background thread. convert runs on that background
     * thread with the response body; a null result counts as failure. The listener is called on the
     * main thread with requestData as inputParam.
     */
    public void handle(final String url, final Object requestData, final HttpModuleHandleListener listener,
                       final IHttpJsonConvert convert) {
        final HttpModuleHandleListener mainListener = new HttpModuleHandleListener() {
            @Override
            public void onComplete(final Object inputParam, final Object obtainedObject) {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onComplete(inputParam, obtainedObject);
                        }
                    }
                });
            }

            @Override
            public void onFail(final Object inputParam, final String error) {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFail(inputParam, error);
                        }
                    }
                });
            }
        };
        ThreadHelper.run(new ThreadHelper.BackThreadListener() {
            @Override
            public void background() {
                try {
                    handleBackThread(url, requestData, mainListener, convert);
                } catch (Exception e) {
                    mainListener.onFail(requestData, e.getMessage());
                }
            }
        });
    }

    /**
     * Runs the request on the calling thread and converts its body; the callback runs on that thread.
     */
    public void handleBackThread(final String uri, final Object requestData,
                                 final HttpModuleHandleListener callback, final IHttpJsonConvert convert) {
        this.handleBackRequest(uri, requestData, new HttpHandleListener() {
            @Override
            public void onFail(String inputParam, String error) {
                callback.onFail(requestData, error);
            }

            @Override
            public void onComplete(String inputParam, DownloadResponse response, String content) {
                Object resultObject = convert.convert(content);
                if (resultObject != null) {
                    callback.onComplete(requestData, resultObject);
                } else {
                    callback.onFail(requestData, "result is null");
                }
            }
        });
    }

    /**
     * Posts the request on the calling thread and hands the raw body to callback.
     */
    public void handleBackRequest(final String uri, final Object requestData, final HttpHandleListener callback) {
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) {
            callback.onFail(uri, "network unavailable");
            return;
        }
        XiaoYouLog.d("request url:" + uri);

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        if (requestData instanceof List<?>) {
            pairs.addAll((List<NameValuePair>) requestData);
        } else if (requestData != null) {
            pairs.addAll(ReflectionUtil.getPostUrlDataByReflect(requestData));
        }
        fullRequestParams(pairs);
        SwUrlGenerator urlGenerator = new SwUrlGenerator(ETApplication.getInstance());
        urlGenerator.generateParams();
        pairs.addAll(urlGenerator.getValuePairs());

        DownloadResponse response;
        try {
            HttpPost post = new HttpPost(uri);
            post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            post.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
            response = DownloadRunnableBackTask.execute(post);
        } catch (Exception e) {
            XiaoYouLog.d("fail to fetch data: ", e);
            callback.onFail(uri, e.getMessage());
            return;
        }
        if (response == null) {
            callback.onFail(uri, "data is null");
            return;
        }
        callback.onComplete(uri, response, HttpResponses.asResponseString(response));
    }

    /**
     * Adds the parameters every request carries: the signed-in user (openId, loginType), product,
     * channel and group id. Empty values are left out.
     */
    public void fullRequestParams(List<NameValuePair> pairs) {
        for (Map.Entry<String, String> entry : commonParams().entrySet()) {
            pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
    }

    public void fullRequestParams(Map<String, Object> params) {
        params.putAll(commonParams());
    }

    private Map<String, String> commonParams() {
        Map<String, String> params = new java.util.LinkedHashMap<String, String>();
        putIfNotEmpty(params, "openId", UserConfig.loginUser.getOpenId());
        putIfNotEmpty(params, "loginType", UserConfig.loginUser.getLoginType());
        putIfNotEmpty(params, "product", UserConfig.product);
        putIfNotEmpty(params, "channel", UserConfig.CHANNEL);
        putIfNotEmpty(params, "groupId", String.valueOf(UserConfig.GROUP_ID));
        return params;
    }

    private static void putIfNotEmpty(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    private static SharedPreferences prefs() {
        return ETApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences adSdkPrefs() {
        return ETApplication.getInstance().getSharedPreferences(AD_SDK_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getPref(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static int getPref(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static boolean getPref(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void savePref(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void savePref(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void savePref(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getAdSdkPref(String key, String defaultValue) {
        return adSdkPrefs().getString(key, defaultValue);
    }

    public static void saveAdSdkPref(String key, String value) {
        adSdkPrefs().edit().putString(key, value).apply();
    }
}
