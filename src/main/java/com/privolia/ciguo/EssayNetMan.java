/*
 * Turns a word list into a generated essay by talking to one server endpoint in two phases.
 * generateEssay joins the words and calls submitWords to obtain a taskId, then hands off to
 * retryPollEssay. retryPollEssay schedules queryTask on the main-thread Handler every
 * RETRY_DELAY_MS and keeps rescheduling itself until an EssayItem arrives, a terminal status or
 * lost task is reported, or MAX_RETRY_COUNT is reached. Both requests go through the inherited
 * handle method with a converter that parses the JSON reply with Gson into a HashMap.
 */
package com.privolia.ciguo;

import android.os.Handler;
import android.os.Looper;

import com.tormevex.base.ETMan;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;
import com.privolia.ciguo.db.EssayItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调用服务器文章生成服务:
 * 1. submitWords  提交词列表，拿 taskId
 * 2. queryTask    查询 taskId，由 retryPollEssay 轮询直到 status==1 或超过 MAX_RETRY_COUNT
 */
public class EssayNetMan extends SuperDataMan {

    public static final int MAX_RETRY_COUNT = 40;   // 最多轮询 40 次
    public static final int RETRY_DELAY_MS  = 3000; // 每次间隔 3 秒（最长约 2 分钟）

    // ---------- 单例 ----------
    public static EssayNetMan instance;

    /**
     * Delayed polls are posted to the main looper, so each queryTask call starts on the main
     * thread whatever thread delivered the previous result.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Lazily creates the single instance; the class lock is taken on every call, not only on first
     * creation.
     */
    public static EssayNetMan getInstance() {
        synchronized (EssayNetMan.class) {
            if (instance == null) {
                instance = new EssayNetMan();
            }
            return instance;
        }
    }

    private EssayNetMan() {}

    // ---------- 回调接口 ----------
    public interface EssayCallback {
        void onSuccess(EssayItem item);
        void onFail(String errorMsg);
    }

    // ---------- 公开方法 ----------

    /**
     * 生成文章：提交词列表 → 轮询 → 回调
     */
    public void generateEssay(List<String> words, EssayCallback callback) {
        // 把词列表拼成逗号分隔字符串
        StringBuilder sb = new StringBuilder();
        // Blank and null entries are dropped and the rest trimmed, so [" a ", null, "", "b"]
        // becomes "a,b"; an empty list still submits "". A null list throws a NullPointerException
        // here.
        for (String w : words) {
            if (w != null && !w.trim().isEmpty()) {
                if (sb.length() > 0) sb.append(",");
                sb.append(w.trim());
            }
        }
        final String wordsStr = sb.toString();

        submitWords(wordsStr, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object extra, Object object) {
                // Only a non-empty String counts as a taskId; polling starts at count 0, so the
                // first query also waits one delay.
                if (object instanceof String && !((String) object).isEmpty()) {
                    // 拿到 taskId，开始轮询
                    retryPollEssay((String) object, wordsStr, 0, callback);
                } else {
                    callback.onFail("提交失败");
                }
            }

            @Override
            public void onFail(Object extra, String msg) {
                callback.onFail(msg);
            }
        });
    }

    // ---------- 内部方法 ----------

    /**
     * 提交词列表，成功回调 taskId（String）
     */
    public final void submitWords(String wordsStr, HttpModuleHandleListener listener) {
        String url = "https://api.service.example/quguoapi/api.s?h=EssayGenerateHandler";
        Map<String, String> data = new HashMap<>();
        data.put("words", wordsStr);

        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonStr) {
                try {
                    // Gson maps JSON numbers to Double, which is why the code check also accepts
                    // "200.0"; a numeric taskId of 12345 would likewise become "12345.0" through
                    // String.valueOf.
                    Map map = (Map) ETMan.getMananger().getGson()
                            .fromJson(jsonStr, HashMap.class);
                    if (!isSuccess(map)) return null;
                    Object taskId = map.get("taskId");
                    return taskId != null ? String.valueOf(taskId) : null;
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }

    /**
     * 轮询延迟后重试查询；status==1 成功，status==0 继续，其他或超时失败
     */
    public final void retryPollEssay(String taskId, String wordsStr,
                                 int retryCount, EssayCallback callback) {
        // Counts 0 to 39 each schedule one query, giving 40 queries; the call with count 40 fails
        // at once without querying.
        if (retryCount >= MAX_RETRY_COUNT) {
            callback.onFail("生成超时");
            return;
        }
        // Each attempt re-enters this method from its own callback with retryCount + 1, so there
        // is no loop and nothing here cancels a pending post.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryTask(taskId, wordsStr, new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object extra, Object object) {
                        if (object instanceof EssayItem) {
                            callback.onSuccess((EssayItem) object);
                        } else if (object instanceof Integer) {
                            // Status 0 keeps polling; any other Integer, including the 2 that
                            // queryTask returns for an essay without paragraphs, ends with a
                            // failure.
                            int status = (int) object;
                            if (status == 0) {
                                // 继续轮询
                                retryPollEssay(taskId, wordsStr, retryCount + 1, callback);
                            } else {
                                callback.onFail("生成失败");
                            }
                        } else {
                            callback.onFail("任务丢失");
                        }
                    }

                    // Network errors use up an attempt just like a status-0 reply, so a long
                    // outage also ends in the timeout message.
                    @Override
                    public void onFail(Object extra, String msg) {
                        // 网络失败也重试
                        retryPollEssay(taskId, wordsStr, retryCount + 1, callback);
                    }
                });
            }
        }, RETRY_DELAY_MS);
    }

    /**
     * 查询任务状态
     * onComplete 的 Object 可能是：
     *   EssayItem  → 成功
     *   Integer    → 状态码（0=生成中，2=失败）
     *   null       → 任务不存在
     */
    public final void queryTask(String taskId, String wordsStr,
                            HttpModuleHandleListener listener) {
        String url = "https://api.service.example/quguoapi/api.s?h=EssayGenerateHandler";
        Map<String, String> data = new HashMap<>();
        data.put("taskId", taskId);

        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonStr) {
                try {
                    Map map = (Map) ETMan.getMananger().getGson()
                            .fromJson(jsonStr, HashMap.class);
                    if (map == null) return null;
                    Object code = map.get("code");
                    // Same success rule as isSuccess, but a rejected code returns null here, which
                    // retryPollEssay reports as a lost task rather than a failed generation.
                    if (code == null || !("200".equals(String.valueOf(code)) ||
                            "200.0".equals(String.valueOf(code)))) return null;

                    int status = (int) toDouble(map.get("status"));
                    if (status != 1) return status; // 0=生成中 / 2=失败

                    // status==1，解析 EssayItem
                    EssayItem item = new EssayItem();
                    item.title   = toTrimmedString(map.get("title"));
                    item.words   = wordsStr;

                    Object paras = map.get("paragraphs");
                    if (paras instanceof List) {
                        List list = (List) paras;
                        for (Object obj : list) {
                            if (obj instanceof Map) {
                                Map p = (Map) obj;
                                String en = toTrimmedString(p.get("en"));
                                String cn = toTrimmedString(p.get("cn"));
                                // Paragraphs with an empty English text are skipped, while an
                                // empty Chinese text is kept as "".
                                if (!en.isEmpty()) {
                                    item.paragraphs.add(new String[]{en, cn});
                                }
                            }
                        }
                    }
                    // 没有段落也算失败
                    if (item.paragraphs.isEmpty()) return Integer.valueOf(2);
                    return item;
                } catch (Exception e) {
                    // Any parse or cast error yields null, which the poller reports as a lost task
                    // rather than retrying.
                    return null;
                }
            }
        });
    }

    // ---------- 工具方法 ----------

    private boolean isSuccess(Map map) {
        if (map == null) return false;
        Object code = map.get("code");
        return code != null && ("200".equals(String.valueOf(code)) ||
                "200.0".equals(String.valueOf(code)));
    }

    /**
     * Parses via the string form, so Double 2.0 and the string "2" both give 2.0; null or
     * unparsable input gives 0, which callers read as status 0.
     */
    public final double toDouble(Object obj) {
        if (obj == null) return 0;
        try {
            return Double.parseDouble(String.valueOf(obj));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Null becomes the empty string, so callers can call isEmpty without a null check.
     */
    public final String toTrimmedString(Object obj) {
        if (obj == null) return "";
        return String.valueOf(obj).trim();
    }
}
