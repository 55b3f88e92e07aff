/*
 * Records study activity for the signed-in user as per-day "STUDY" behavior logs. markStudy checks
 * the context and current user, turns null strings into empty ones and queues the work on one
 * shared background thread, so the database is never touched on the caller's thread. recordStudy
 * keeps at most one log per target per day: it inserts a new row or, when new content arrives,
 * overwrites that row's content and remark.
 */
package com.privolia.ciguo.db;

import android.content.Context;

import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class StudyTracker {
    /**
     * A single thread runs queued tasks one at a time, in the order they were submitted.
     */
    private static final Executor IO = Executors.newSingleThreadExecutor();
    private static final SimpleDateFormat DAY_FMT = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    private StudyTracker() {}

    public static void markStudy(Context ctx, String target) {
        markStudy(ctx, target, null, null);
    }

    public static void markStudy(Context ctx, String target, String content, String remark) {
        if (ctx == null) return;
        // The application context goes to the task so queued work does not hold a short-lived
        // caller context.
        Context app = ctx.getApplicationContext();
        User u = UserDataMan.getUserDataMan().getUser();
        if (u == null) return;

        String userId = String.valueOf(u.getUserId());
        String safeTarget = target == null ? "" : target;
        String safeContent = content == null ? "" : content;
        String safeRemark = remark == null ? "" : remark;

        IO.execute(new StudyLogTask(app, userId, safeTarget, safeContent, safeRemark));
    }

    // Inserts today's study log for the target, or updates the existing one when new content is given.
    public static void recordStudy(Context ctx, String userId, String target, String content, String remark) {
        try {
            int day = Integer.parseInt(DAY_FMT.format(new Date()));
            BehaviorLogMgr mgr = BehaviorLogMgr.getInstance(ctx);
            List<BehaviorLogMgr.BehaviorLog> recent = mgr.queryByUserIdTypeAndDay(userId, "STUDY", day, 0, 200);
            BehaviorLogMgr.BehaviorLog exist = null;
            for (BehaviorLogMgr.BehaviorLog l : recent) {
                // A stored null target counts as empty, so an empty target matches it.
                String t = l.target == null ? "" : l.target;
                if (target.equals(t)) { exist = l; break; }
            }
            if (exist == null) {
                mgr.insert(userId, "STUDY", target, content, remark);
            } else {
                // Empty content leaves an existing log, and its remark, unchanged.
                if (!content.isEmpty()) {
                    mgr.updateContent(exist.id, content);
                    mgr.updateRemark(exist.id, remark);
                }
            }
        } catch (Exception ignore) {}
    }
}
