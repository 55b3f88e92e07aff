/*
 * Measures how long the app stays in the foreground and adds each session's time to the current
 * account's stored total. Each resume raises a counter and, if no session is running, starts a
 * clock. When the last resumed activity pauses, a delayed check is posted on the main thread; a
 * resume within 400 ms cancels it, so moving between activities does not end the session. When the
 * check runs, the tracker goes inactive and the capped elapsed time is passed to one background
 * thread for saving.
 */
package com.privolia.ciguo.db;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 全局前台计时追踪器。
 * 监听 Activity 生命周期，统计应用前台使用时长，按账号累计。
 */
public final class AppUsageTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * A single worker thread, so saves run one at a time in submission order.
     */
    private static final Executor IO = Executors.newSingleThreadExecutor();
    /** 最后一个 Activity 暂停后等待多久才视为离开前台（毫秒） */
    private static final long PAUSE_DEBOUNCE_MS = 400L;
    /** 单次前台会话最长保留时长（毫秒） */
    private static final long MAX_SINGLE_MS = 30 * 60 * 1000L;

    private final Application appCtx;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Number of activities currently resumed; never goes below zero because pauses only decrement
     * while it is positive.
     */
    private int resumedCount = 0;
    private boolean isActive = false;
    /**
     * Session start from the elapsed-realtime clock, or -1 when no session is open.
     */
    private long startElapsed = -1;
    private Runnable pauseCheck;

    private AppUsageTracker(Application application) {
        this.appCtx = application;
    }

    /** 安装全局计时器 */
    public static void install(Application application) {
        if (application == null) return;
        application.registerActivityLifecycleCallbacks(new AppUsageTracker(application));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
        // A pending leave check means the app never really left, so the same session continues.
        if (pauseCheck != null) {
            handler.removeCallbacks(pauseCheck);
            pauseCheck = null;
        }
        if (!isActive) {
            isActive = true;
            startElapsed = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumedCount > 0) {
            resumedCount--;
        }
        if (resumedCount == 0) {
            // Posted on the main-thread handler, so it runs on the same thread as these callbacks
            // and can be cancelled by the next resume.
            pauseCheck = new PauseCheckTask(this);
            handler.postDelayed(pauseCheck, PAUSE_DEBOUNCE_MS);
        }
    }

    private void flush() {
        long start = startElapsed;
        // Cleared before the checks, so a second flush with no new resume saves nothing.
        startElapsed = -1;
        if (start < 0) return;
        final long elapsed = SystemClock.elapsedRealtime() - start;
        if (elapsed <= 0) return;
        // Example: a 45-minute session is saved as 30 minutes.
        final long clamped = Math.min(elapsed, MAX_SINGLE_MS);
        IO.execute(new DurationSaveTask(this, clamped));
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    private static final class DurationSaveTask implements Runnable {
        private final AppUsageTracker owner;
        private final long elapsed;

        DurationSaveTask(AppUsageTracker owner, long elapsed) {
            this.owner = owner;
            this.elapsed = elapsed;
        }

        @Override
        public void run() {
            AppUsageTracker.saveDuration(owner, elapsed);
        }
    }

    public static void saveDuration(AppUsageTracker tracker, long ms) {
        try {
            User u = UserDataMan.getUserDataMan().getUser();
            // With no logged-in user, the time is stored under an empty id.
            String userId = u != null ? String.valueOf(u.getUserId()) : "";
            UsageDurationMgr.getInstance(tracker.appCtx).addDuration(userId, ms);
        } catch (Exception ignored) {}
    }

    private static final class PauseCheckTask implements Runnable {
        private final AppUsageTracker owner;

        PauseCheckTask(AppUsageTracker owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            AppUsageTracker.deactivate(owner);
        }
    }

    public static void deactivate(AppUsageTracker tracker) {
        tracker.isActive = false;
        tracker.flush();
    }
}
