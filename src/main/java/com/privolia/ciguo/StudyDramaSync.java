/*
 * Keeps one short drama's subscription, watch progress and scores in step between the server and
 * the local study database. Each public operation checks for a logged-in user and a usable drama
 * id, then builds or looks up a StudyItem. It posts the server call (saveDrama or deleteDrama) to
 * the main thread. The local database is written only after the server reports a non-null result.
 * Every outcome, including early validation failures, reaches the Callback through mainHandler, so
 * callers always get their result on the main thread, after the calling method has already
 * returned.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.db.StudyDataMan;
import com.privolia.ciguo.db.StudyItem;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

/**
 * 单个短剧订阅状态同步：先写入服务器，服务器成功后再写入本地数据库。
 *
 * 结果通过 Callback 在主线程回调。
 *
 * 使用方式：
 * <pre>
 *   StudyDramaSync.subscribe(context, menu, episode, new StudyDramaSync.Callback() {
 *       public void onOk() { btn.setSelected(true); }
 *       public void onFail(String msg) { showToast(msg); }
 *   });
 * </pre>
 */
public final class StudyDramaSync {

    /**
     * Shared main-thread handler that both starts the server requests and delivers every Callback
     * result; it is bound to the main looper when the class loads.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Result sink for the sync operations: exactly one of the two methods is posted per call when
     * a callback is given, and a null callback simply receives nothing.
     */
    public interface Callback {
        /** 成功 */
        void onOk();
        /** 失败，msg 为错误描述 */
        void onFail(String msg);
    }

    // ===== 订阅 =====

    /**
     * 订阅短剧并记录当前集数。
     * 服务器写入成功后再写入本地数据库。
     */
    public static void subscribe(final Context context,
                                  final EngVideoMenu menu,
                                  final int currentEpisode,
                                  final Callback callback) {
        // The listener closures below hold only the application context, not the caller's context,
        // so a pending server call does not keep a short-lived context such as an Activity
        // reachable.
        final Context appCtx = context.getApplicationContext();
        final User user = UserDataMan.getUserDataMan().getUser();
        // A missing menu is reported with the same not-logged-in message as a missing user; the
        // failure is posted, not called directly, so the callback never runs inside subscribe
        // itself.
        if (user == null || menu == null) {
            postFailure(callback, "未登录");
            return;
        }
        if (menu.getDigest() == null || menu.getDigest().length() == 0) {
            postFailure(callback, "无效短剧");
            return;
        }

        // The item snapshot and the quiz JSON are both taken here, on the calling thread, before
        // posting; the posted runnable only reads these captured values.
        final StudyItem studyItem = buildStudyItem(menu, user, currentEpisode);
        final String quizJson = loadQuizDoneJson(appCtx, studyItem.videoId);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StudyDramaDataMan.getInstance().saveDrama(
                        String.valueOf(user.getUserId()),
                        studyItem.videoId, studyItem.title, studyItem.coverUrl,
                        studyItem.level, studyItem.totalEpisodes, studyItem.watchedEpisode,
                        studyItem.progressPercent, studyItem.wordScore,
                        studyItem.readScore, studyItem.quizScore,
                        studyItem.createTime, quizJson,
                        new HttpModuleHandleListener() {
                            @Override
                            public void onComplete(final Object sender,
                                                   final Object returnValue) {
                                // A completed request with a null return value counts as a server
                                // failure, and the local database is left untouched.
                                if (returnValue == null) {
                                    notifyFailure(callback, "服务器写入失败");
                                    return;
                                }
                                // The local write happens only after the server accepted the data;
                                // any exception here is swallowed, so the callback still reports
                                // success even if the local copy was not saved.
                                try {
                                    StudyDataMan.getInstance(appCtx)
                                            .subscribeStudyItem(studyItem);
                                } catch (Exception ignored) {}
                                notifySuccess(callback);
                            }
                            @Override
                            public void onFail(final Object sender,
                                               final String errMsg) {
                                notifyFailure(callback, errMsg);
                            }
                        });
            }
        });
    }

    /** 从第 1 集开始订阅 */
    public static void subscribeFromStart(final Context context,
                                           final EngVideoMenu menu,
                                           final Callback callback) {
        // Delegates with episode 1, so the stored progress is 1 of the total episodes; with 10
        // episodes that gives 10 percent.
        subscribe(context, menu, 1, callback);
    }

    /** 收藏短剧（从第 1 集订阅），结果回调给 listener */
    public static void addDrama(final Context context,
                                final EngVideoMenu menu,
                                final HttpModuleHandleListener listener) {
        // Adapts the Callback style to the HTTP listener style: on success the listener receives
        // the menu as sender and Boolean.TRUE as the return value.
        subscribeFromStart(context, menu, new Callback() {
            @Override public void onOk() { listener.onComplete(menu, Boolean.TRUE); }
            @Override public void onFail(String msg) { listener.onFail(menu, msg); }
        });
    }

    /** 取消收藏短剧，结果回调给 listener */
    public static void removeDrama(final Context context,
                                   final String videoDigest,
                                   final HttpModuleHandleListener listener) {
        // Same adaptation for removal, with the video digest string as the sender in both
        // outcomes.
        unsubscribe2(context, videoDigest, new Callback() {
            @Override public void onOk() { listener.onComplete(videoDigest, Boolean.TRUE); }
            @Override public void onFail(String msg) { listener.onFail(videoDigest, msg); }
        });
    }

    // ===== 取消订阅 =====

    public static void unsubscribe2(final Context context,
                                     final String videoDigest,
                                     final Callback callback) {
        final Context appCtx = context.getApplicationContext();
        final User user = UserDataMan.getUserDataMan().getUser();
        if (user == null) {
            postFailure(callback, "未登录");
            return;
        }
        // Only null is rejected here; an empty digest still goes on to the server delete.
        if (videoDigest == null) {
            postFailure(callback, "参数为空");
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StudyDramaDataMan.getInstance().deleteDrama(
                        String.valueOf(user.getUserId()),
                        videoDigest,
                        new HttpModuleHandleListener() {
                            @Override
                            public void onComplete(final Object sender,
                                                   final Object returnValue) {
                                // The local subscription is removed only after the server confirms
                                // the delete; a null result leaves the local record in place.
                                if (returnValue == null) {
                                    notifyFailure(callback, "服务器删除失败");
                                    return;
                                }
                                try {
                                    StudyDataMan.getInstance(appCtx)
                                            .unsubscribe(videoDigest);
                                } catch (Exception ignored) {}
                                notifySuccess(callback);
                            }
                            @Override
                            public void onFail(final Object sender,
                                               final String errMsg) {
                                notifyFailure(callback, errMsg);
                            }
                        });
            }
        });
    }

    // ===== 进度更新 =====

    /**
     * 更新观看进度。
     * 保留本地已有记录的创建时间和分数。
     */
    public static void refreshSubscription(final Context context,
                                            final EngVideoMenu menu,
                                            final int currentEpisode,
                                            final Callback callback) {
        final Context appCtx = context.getApplicationContext();
        final User user = UserDataMan.getUserDataMan().getUser();
        if (user == null || menu == null) {
            postFailure(callback, "未登录");
            return;
        }

        if (menu.getDigest() == null || menu.getDigest().length() == 0) {
            postFailure(callback, "无效短剧");
            return;
        }

        // The item starts with the new episode and progress. The merge below then restores fields
        // the caller should not overwrite.
        final StudyItem studyItem = buildStudyItem(menu, user, currentEpisode);

        // 合并已有数据
        try {
            StudyDataMan localDb = StudyDataMan.getInstance(appCtx);
            StudyItem existing = localDb.getByVideoId(studyItem.videoId);
            // When a local record exists, its creation time and all three scores replace the fresh
            // values, so updating progress does not reset scores on the server. Without a local
            // record, the new timestamp and the StudyItem's default scores are sent.
            if (existing != null) {
                studyItem.createTime = existing.createTime;
                studyItem.wordScore = existing.wordScore;
                studyItem.readScore = existing.readScore;
                studyItem.quizScore = existing.quizScore;
            }
        } catch (Exception ignored) {}

        // Read after the merge; the quiz-done list is taken from the local database, not from the
        // menu.
        final String quizJson = loadQuizDoneJson(appCtx, studyItem.videoId);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StudyDramaDataMan.getInstance().saveDrama(
                        String.valueOf(user.getUserId()),
                        studyItem.videoId, studyItem.title, studyItem.coverUrl,
                        studyItem.level, studyItem.totalEpisodes, studyItem.watchedEpisode,
                        studyItem.progressPercent, studyItem.wordScore,
                        studyItem.readScore, studyItem.quizScore,
                        studyItem.createTime, quizJson,
                        new HttpModuleHandleListener() {
                            @Override
                            public void onComplete(final Object sender,
                                                   final Object returnValue) {
                                if (returnValue == null) {
                                    notifyFailure(callback, "服务器写入失败");
                                    return;
                                }
                                try {
                                    StudyDataMan localDb = StudyDataMan.getInstance(appCtx);
                                    // The local update goes through updateSubscribe with the menu
                                    // and episode, not through the merged studyItem that was sent
                                    // to the server.
                                    localDb.updateSubscribe(menu, currentEpisode);
                                } catch (Exception ignored) {}
                                notifySuccess(callback);
                            }
                            @Override
                            public void onFail(final Object sender,
                                               final String errMsg) {
                                notifyFailure(callback, errMsg);
                            }
                        });
            }
        });
    }

    /**
     * 更新分数，负数表示保留原分数。
     * 自动与数据库合并。
     */
    public static void updateScores(final Context context,
                                     final EngVideoMenu menu,
                                     final int wordScore, final int readScore,
                                     final int quizScore,
                                     final Callback callback) {
        final Context appCtx = context.getApplicationContext();
        final User user = UserDataMan.getUserDataMan().getUser();
        if (user == null || menu == null) {
            postFailure(callback, "未登录");
            return;
        }
        if (menu.getDigest() == null || menu.getDigest().length() == 0) {
            postFailure(callback, "无效短剧");
            return;
        }

        // Episode 1 is only a placeholder. It is replaced by the stored episode and progress when
        // a local record exists; otherwise the server receives episode 1.
        final StudyItem studyItem = buildStudyItem(menu, user, 1);
        try {
            StudyDataMan localDb = StudyDataMan.getInstance(appCtx);
            StudyItem existing = localDb.getByVideoId(studyItem.videoId);
            // Starts from the stored scores so that any score passed as negative below keeps its
            // saved value.
            if (existing != null) {
                studyItem.createTime = existing.createTime;
                studyItem.watchedEpisode = existing.watchedEpisode;
                studyItem.progressPercent = existing.progressPercent;
                studyItem.wordScore = existing.wordScore;
                studyItem.readScore = existing.readScore;
                studyItem.quizScore = existing.quizScore;
            }
        } catch (Exception ignored) {}

        // Each score is applied on its own: with stored scores 80/70/60 and arguments 90, -1, -1,
        // the result sent is 90/70/60.
        if (wordScore >= 0) studyItem.wordScore = wordScore;
        if (readScore >= 0) studyItem.readScore = readScore;
        if (quizScore >= 0) studyItem.quizScore = quizScore;

        // Effectively final copies for the listener closure; the same three values go to the
        // server and to the local updateScores call.
        final int finalWord = studyItem.wordScore;
        final int finalRead = studyItem.readScore;
        final int finalQuiz = studyItem.quizScore;
        final String quizJson = loadQuizDoneJson(appCtx, studyItem.videoId);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StudyDramaDataMan.getInstance().saveDrama(
                        String.valueOf(user.getUserId()),
                        studyItem.videoId, studyItem.title, studyItem.coverUrl,
                        studyItem.level, studyItem.totalEpisodes, studyItem.watchedEpisode,
                        studyItem.progressPercent, finalWord, finalRead, finalQuiz,
                        studyItem.createTime, quizJson,
                        new HttpModuleHandleListener() {
                            @Override
                            public void onComplete(final Object sender,
                                                   final Object returnValue) {
                                if (returnValue == null) {
                                    notifyFailure(callback, "服务器写入失败");
                                    return;
                                }
                                try {
                                    StudyDataMan localDb = StudyDataMan.getInstance(appCtx);
                                    localDb.updateScores(studyItem.videoId,
                                            finalWord, finalRead, finalQuiz);
                                } catch (Exception ignored) {}
                                notifySuccess(callback);
                            }
                            @Override
                            public void onFail(final Object sender,
                                               final String errMsg) {
                                notifyFailure(callback, errMsg);
                            }
                        });
            }
        });
    }

    // ===== Helpers =====

    public static StudyItem buildStudyItem(EngVideoMenu m, User user, int episode) {
        StudyItem item = new StudyItem();
        item.videoId = m.getDigest();
        item.title = m.getName();
        item.coverUrl = m.getImgUrl();
        item.level = m.getLevel();
        // A menu without an episode list counts as 0 episodes, which forces progressPercent to 0
        // below.
        item.totalEpisodes = m.getDatas() == null ? 0 : m.getDatas().size();
        // Episode numbers start at 1: an episode of 0 or a negative one is stored as 1.
        item.watchedEpisode = Math.max(1, episode);
        // Integer percentage, truncated and capped at 100. For example, episode 3 of 12 gives 25,
        // 1 of 3 gives 33, and 15 of 12 would be 125 and is capped to 100.
        item.progressPercent = item.totalEpisodes > 0
                ? Math.min(100, (int) (item.watchedEpisode / (float) item.totalEpisodes * 100))
                : 0;
        // Both timestamps are set to now. refreshSubscription and updateScores later overwrite
        // createTime from an existing local record.
        item.createTime = System.currentTimeMillis();
        item.updateTime = System.currentTimeMillis();
        item.user = user;
        item.userId = user.getUserId();
        return item;
    }

    public static String loadQuizDoneJson(Context appCtx, String videoDigest) {
        // Never returns null: a null context or digest, a null stored value, or any database
        // exception all yield an empty string for the server call.
        if (appCtx == null || videoDigest == null) return "";
        try {
            String json = StudyDataMan.getInstance(appCtx).getQuizDoneEpisodesJson(videoDigest);
            return json != null ? json : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Always queues the callback through the main-thread handler, even when called on the main
     * thread, so it runs after the current message finishes.
     */
    public static void postSuccess(final Callback callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override public void run() { callback.onOk(); }
            });
        }
    }

    /**
     * Same as postSuccess; the listener paths call this name and the early checks call the post
     * variant, but both queue on mainHandler.
     */
    public static void notifySuccess(final Callback callback) {
        postSuccess(callback);
    }

    /**
     * The message is captured as is, so a null errMsg from the server path reaches onFail as null.
     */
    public static void postFailure(final Callback callback, final String msg) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override public void run() { callback.onFail(msg); }
            });
        }
    }

    public static void notifyFailure(final Callback callback, final String msg) {
        postFailure(callback, msg);
    }
}
