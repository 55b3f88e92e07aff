/*
 * Forwards page lifecycle and statistics events from Android screens to one shared Session held in
 * a static field, naming each page by the fully qualified runtime class name of the Context passed
 * in. Calls made before any openSession go to the session created at class load, and openSession
 * swaps in a new one for all later calls.
 */
package com.tormevex.stat.graph;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class StatGraph {

    /**
     * Every static method here shares this session, and openSession replaces it rather than
     * clearing it.
     */
    private static Session session = new Session();

    public static void openSession() {
        session = new Session();
    }

    /**
     * Each argument is applied only when non-empty, so passing null or "" keeps the value the
     * session already holds.
     */
    public static void setUser(String openId, String loginType, String nickName) {
        if (!TextUtils.isEmpty(openId))
            session.setOpenId(openId);
        if (!TextUtils.isEmpty(loginType))
            session.setLoginType(loginType);
        if (!TextUtils.isEmpty(nickName))
            session.setNickName(nickName);
    }

    public static void doPageStart(Context c) {
        // Delegates to the three-argument overload, which supplies a fresh empty parameter map.
        doPageStart(c, "", "");
    }

    public static void doPageStart(Context c, String ctrlName, String action) {
        String pageName = c.getClass().getName();
        session.doPageStart(pageName, ctrlName, action, new HashMap<String, Object>());
    }

    public static void doPageStart(Context c, String ctrlName, String action, Map<String, Object> params) {
        String pageName = c.getClass().getName();
        session.doPageStart(pageName, ctrlName, action, params);
    }

    public static void doPageEnd(Context c) {
        doPageEnd(c, "", "", new HashMap<String, Object>());
    }

    public static void doPageEnd(Context c, String ctrlName, String action, Map<String, Object> params) {
        String pageName = c.getClass().getName();
        session.doPageEnd(pageName, ctrlName, action, params);
    }

    public static void doPagePause(Context c) {
        String pageName = c.getClass().getName();
        session.doPagePause(pageName);
    }

    public static void doPageRestart(Context c) {
        String pageName = c.getClass().getName();
        session.doPageRestart(pageName);
    }

    public static void doPageResume(String tag, Context c) {
        String pageName = c.getClass().getName();
        session.doPageResume(pageName);
    }

    public static void doPageStat(Context context, String ctrlName, String action, Map<String, Object> params){
        String page = context.getClass().getName();
        session.doStatics(page, ctrlName, action, params);
    }

    public static void doPageStop(Context context){

    }
}
