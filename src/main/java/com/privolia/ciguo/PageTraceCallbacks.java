/*
 * Hooks every activity's resume and pause into page statistics once registered on the Application,
 * and records the resumed activity as the current instance. Any Throwable from the statistics
 * calls is swallowed so tracking cannot break a lifecycle callback. The remaining callbacks do
 * nothing.
 */
package com.privolia.ciguo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tormevex.base.ETApplication;
import com.tormevex.stat.graph.StatGraph;

/**
 * 用于为所有页面自动注册页面曝光和离开的回调接口。
 */
public final class PageTraceCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * A null application is ignored; each call registers a new instance, so registering twice
     * reports every page twice.
     */
    public static void register(Application application) {
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new PageTraceCallbacks());
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // The page in front is the one push actions open their screens from.
        ETApplication.setCurrentInstance(activity);
        try {
            // The page is named by its simple class name, e.g. "OrderListActivity".
            StatGraph.doPageResume(activity.getClass().getSimpleName(), activity);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        try {
            StatGraph.doPagePause(activity);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
