/*
 * Wraps the app-update check: a lazily created singleton builds a form-encoded POST to the update
 * handler, runs it through a DownloadTask, and turns the parsed JSON body into an AppUpdate that
 * goes back to the caller's listener. Each outcome reaches the listener through exactly one call:
 * onComplete with the AppUpdate, or onFail when there is no network, no response, no parsed JSON,
 * a Gson error, or an exception while building the request. The pair isShowUpdateToday and
 * setShowUpdateToday keep a per-day flag so the prompt can be limited to once a day.
 */
package com.tormevex.appupdate;

import com.tormevex.base.ETApplication;
import com.tormevex.base.ETMan;
import com.tormevex.base.UserConfig;
import com.tormevex.base.http.DownloadResponse;
import com.tormevex.base.http.DownloadTask;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.http.SwUrlGenerator;
import com.tormevex.base.util.AndroidUtils;
import com.tormevex.stat.util.AsyncTasks;
import com.tormevex.base.util.ProtocolParseUtil;
import com.tormevex.base.util.TimeUtil;
import com.tormevex.base.util.XiaoYouLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONObject;

public class AppUpdateDataMan extends SuperDataMan {
    private static AppUpdateDataMan appUpdateDataMan;
    private AppUpdateDataMan() {
    }
    /**
     * The whole check-and-create runs inside the class lock, so concurrent first calls still share
     * one instance.
     */
    public static AppUpdateDataMan getAppUpdateDataMan() {
        synchronized (AppUpdateDataMan.class) {
            if (appUpdateDataMan == null) {
                appUpdateDataMan = new AppUpdateDataMan();
            }
            return appUpdateDataMan;
        }
    }

    /**
     * 是否是今天提示过
     *
     * @return
     */
    public boolean isShowUpdateToday() {
        // The stored value is the date string for the day setShowUpdateToday last ran, so this is
        // true only while TimeUtil.getDate gives the same string for now; with nothing stored, the
        // empty default is compared instead.
        String date = TimeUtil.getDate(System.currentTimeMillis());
        return getPref("config_update_today", "").equals(date);
    }

    /**
     * 更新升级信息
     *
     * @param httpModuleHandleListener
     */
    public void listAppUpdate(final HttpModuleHandleListener httpModuleHandleListener) {
        String requestUrl = URLS.TATAERAAPI_URL + "h=" + UserConfig.APP_UPDATE_HANDLER;
        HashMap<String, String> params = new HashMap<String, String>();
        // Without a network the listener fails at once with empty url and message, and no request
        // is built or queued.
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) {
            httpModuleHandleListener.onFail("", "");
            return;
        }

        XiaoYouLog.d("request url:" + requestUrl);

        // The common fields from fullRequestParams come first, then the pairs from SwUrlGenerator;
        // both go into the form body, not the URL.
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        fullRequestParams(postParams);
        SwUrlGenerator urlGenerate = new SwUrlGenerator(
                ETApplication.getInstance());
        urlGenerate.generateParams();
        postParams.addAll(urlGenerate.getValuePairs());
        try {
            HttpPost httpPost = new HttpPost(requestUrl);
            httpPost.setHeader("Content-Type","application/x-www-form-urlencoded; charset=utf-8");
            httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
            // The response is handled only in the listener's onComplete; this method returns as
            // soon as the task is submitted.
            AsyncTasks.safeExecuteOnExecutor(new DownloadTask(new DownloadTask.DownloadTaskListener() {
                @Override
                public void onComplete(String url, DownloadResponse response) {
                    if(response == null){
                        httpModuleHandleListener.onFail(url,"data is null");
                        return;
                    }

                    JSONObject dataJson = ProtocolParseUtil.parse(response);
                    // A null parse result is reported to the listener through onFail.
                    if(dataJson==null){
                        httpModuleHandleListener.onFail(url,"data is null");
                        return;
                    }
                    try {
                        // Any exception from Gson is reported as a parse failure rather than
                        // passed on to the caller.
                        AppUpdate result  = ETMan.getMananger().getGson().fromJson(dataJson.toString(), AppUpdate.class);
                        httpModuleHandleListener.onComplete(url,result);
                    }catch (Exception e){
                        httpModuleHandleListener.onFail(url,"json parse error");
                    }
                }
            }), new HttpUriRequest[]{httpPost});
        }catch (Exception e){
            XiaoYouLog.d("fail to fetch data: ", e);
            httpModuleHandleListener.onFail(requestUrl,e.getMessage());
        }
    }

    /**
     * 记录今天提示过
     */
    public void setShowUpdateToday() {
        // Stores today's date string, so isShowUpdateToday stays true until TimeUtil.getDate
        // returns a different string.
        savePref("config_update_today", TimeUtil.getDate(System.currentTimeMillis()));
    }


}
