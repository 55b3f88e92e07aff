/*
 * Synchronizes the signed-in user's daily study plan with a remote endpoint through the inherited
 * handle request method. pullAll queries the server, takes the first returned row, writes it into
 * WordDataMan on a single background thread, and then reports back through Callback. pushPlan
 * sends the current plan from the main thread and reports nothing back to its caller. Both methods
 * read the user ID from UserDataMan. The static helpers only forward to instance methods, and the
 * main-thread Handler and the executor are shared statics.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.expose.DailyPlanWrapper;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 每日计划云端同步：拉取/推送服务器上的计划。
 */
public class DailyPlanNetMan extends SuperDataMan {

  public static final String TAG = "DailyPlanNetMan";

  /**
   * Bound to the main looper, so every Runnable posted here, including callback delivery and push
   * requests, runs on the UI thread.
   */
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  // 单线程执行器，用于本地落库
  public static final Executor executor = Executors.newSingleThreadExecutor();

  /**
   * Lazily created by getInstance; it is public and non-final, so it is only known to be set once
   * getInstance has run.
   */
  public static DailyPlanNetMan instance;

  private DailyPlanNetMan() {}

  // 获取单例对象
  public static DailyPlanNetMan getInstance() {
    // Locking the class on every call keeps two threads from each creating an instance on first
    // use.
    synchronized (DailyPlanNetMan.class) {
      if (instance == null) {
        instance = new DailyPlanNetMan();
      }
      return instance;
    }
  }

  // 获取当前登录用户ID，未登录返回 null
  private static String getUserId() {
    User user = UserDataMan.getUserDataMan().getUser();
    if (user == null) {
      return null;
    }
    // String.valueOf turns the ID into request text, e.g. an ID of 42 is sent as "42".
    return String.valueOf(user.getUserId());
  }

  /**
   * 拉取服务器上该用户的计划并恢复到本地。
   * 只取列表第一条恢复。
   * 服务器无数据时不动本地；有数据时覆盖本地。
   */
  public void pullAll(Context context, final Callback callback) {
    // A null context ends the call without invoking the callback at all, unlike the logged-out
    // case below.
    if (context == null) {
      return;
    }
    // The application context is kept for the background write so the queued task does not hold
    // the caller's context.
    final Context applicationContext = context.getApplicationContext();
    final String userId = getUserId();
    if (userId == null) {
      if (callback != null) {
        callback.onFail("未登录");
      }
      return;
    }

    Map<String, Object> params = new HashMap<String, Object>();
    params.put("op", "query");
    params.put("userId", userId);
    // 查询最近 30 天
    params.put("days", "30");

    // The converter below yields a DailyPlanWrapper only for a parsable body whose code is 200,
    // and null otherwise.
    handle("https://plan-sync.example/api/api.s?h=DailyPlanHandler", params, new HttpModuleHandleListener() {
      @Override
      public void onComplete(Object m, Object o) {
        DailyPlanWrapper wrapper = null;
        // The instanceof test also covers a null or unexpected result, leaving wrapper null so it
        // takes the no-data path.
        if (o instanceof DailyPlanWrapper) {
          wrapper = (DailyPlanWrapper) o;
        }
        // 服务器无数据或解析失败：不覆盖本地，回调失败结束
        if (wrapper == null
                || wrapper.getList() == null
                || wrapper.getList().isEmpty()) {
          Log.w(TAG, "pullAll 返回 0 条，跳过覆盖、保留本地");
          // These failure callbacks are invoked directly on whatever thread delivers the result,
          // while the success path below is posted to the main thread.
          if (callback != null) {
            callback.onFail("服务器无数据");
          }
          return;
        }

        // 取第一条恢复
        final DailyPlanWrapper.PlanDayRow row = wrapper.getList().get(0);
        // A first row that is null or has no planDate is rejected and local data is left
        // untouched.
        if (row == null || row.planDate == null) {
          if (callback != null) {
            callback.onFail("数据异常");
          }
          return;
        }

        // The single-thread executor runs queued restores one at a time in submission order, so
        // two overlapping pulls cannot write the local plan at the same time.
        getExecutor().execute(new Runnable() {
          @Override
          public void run() {
            try {
              // 在后台线程把云端计划写入本地
              WordDataMan.getInstance(applicationContext).restorePlanFromCloud(
                      row.planDate,
                      row.dailyCount,
                      row.todayNew,
                      row.todayReview);
              Log.i(TAG, "pullAll 恢复计划完成，planDate=" + row.planDate + " dailyCount=" + row.dailyCount);
              // notifyOk goes through postOk, so onOk runs later on the main thread; any exception
              // from the write becomes a posted failure instead.
              notifyOk(DailyPlanNetMan.this, callback);
            } catch (Exception e) {
              Log.e(TAG, "pullAll 落库异常", e);
              notifyFail(DailyPlanNetMan.this, callback, "本地写入失败");
            }
          }
        });
      }

      @Override
      public void onFail(Object m, String msg) {
        // Request failures from handle pass their message to the callback unchanged.
        Log.w(TAG, "pullAll fail: " + msg);
        if (callback != null) {
          callback.onFail(msg);
        }
      }
    }, new IHttpJsonConvert() {
      @Override
      public Object convert(String s) {
        try {
          Gson gson = new Gson();
          DailyPlanWrapper entity = gson.fromJson(s, DailyPlanWrapper.class);
          // Only code 200 counts; a parse exception and any other code both return null, so a
          // non-200 reply is not told apart from malformed JSON.
          if (entity != null && entity.getCode() == 200) {
            return entity;
          }
        } catch (Exception e) {
          // ignore
        }
        return null;
      }
    });
  }

  /**
   * 推送计划到服务器。
   */
  public void pushPlan(Context context, final String planDate, final int dailyCount,
                       final int todayNew, final int todayReview) {
    // planDate must be exactly 8 characters; anything else, a null context, or no signed-in user
    // returns silently with no log or callback.
    if (context == null || planDate == null || planDate.length() != 8) {
      return;
    }
    final String userId = getUserId();
    if (userId == null) {
      return;
    }

    final Map<String, Object> params = new HashMap<String, Object>();
    params.put("op", "save");
    params.put("userId", userId);
    params.put("planDate", planDate);
    params.put("dailyCount", String.valueOf(dailyCount));
    params.put("todayNew", String.valueOf(todayNew));
    params.put("todayReview", String.valueOf(todayReview));
    // updateTime is the device clock in milliseconds when pushPlan is called, not when the posted
    // request runs.
    params.put("updateTime", String.valueOf(System.currentTimeMillis()));

    // Posting to the main handler starts the request from the UI thread whatever thread pushPlan
    // was called on.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        DailyPlanNetMan.this.sendRequest(DailyPlanNetMan.this,
                "https://plan-sync.example/api/api.s?h=DailyPlanHandler",
                params,
                new HttpModuleHandleListener() {
                  @Override
                  public void onComplete(Object model, Object arg1) {
                  }

                  @Override
                  public void onFail(Object model, String arg1) {
                    Log.w(TAG, "push fail: " + arg1);
                  }
                },
                new IHttpJsonConvert() {
                  @Override
                  public Object convert(String s) {
                    try {
                      // Any parse exception is swallowed and the converter returns null.
                      Map data = new Gson().fromJson(s, HashMap.class);
                      if (DailyPlanNetMan.this.checkSuccess(DailyPlanNetMan.this, data)) {
                        return Boolean.TRUE;
                      }
                    } catch (Exception e) {
                      // ignore
                    }
                    return null;
                  }
                });
      }
    });
  }

  private boolean isSuccessCode(Map map) {
    if (map == null) {
      return false;
    }
    Object code = map.get("code");
    // Accepts the code as a number or a string: a numeric 200 parsed by Gson into a HashMap
    // becomes Double 200.0, whose text is "200.0", while a JSON string "200" matches directly; a
    // missing or different code is failure.
    return code != null && ("200".equals(String.valueOf(code)) || "200.0".equals(String.valueOf(code)));
  }

  /**
   * Static forwarders take the instance explicitly; the anonymous classes use them to reach
   * postOk, postFail, isSuccessCode and handle.
   */
  public static void notifyOk(DailyPlanNetMan self, Callback callback) {
    self.postOk(callback);
  }

  public static void notifyFail(DailyPlanNetMan self, Callback callback, String msg) {
    self.postFail(callback, msg);
  }

  public static boolean checkSuccess(DailyPlanNetMan self, Map map) {
    return self.isSuccessCode(map);
  }

  public static void sendRequest(DailyPlanNetMan self,
                                 String url,
                                 Object params,
                                 HttpModuleHandleListener listener,
                                 IHttpJsonConvert convert) {
    self.handle(url, params, listener, convert);
  }

  public static Executor getExecutor() {
    return executor;
  }

  /**
   * Does nothing for a null callback; otherwise it posts onOk so that it runs on the main thread
   * after the current task.
   */
  public final void postOk(final Callback callback) {
    if (callback != null) {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          callback.onOk();
        }
      });
    }
  }

  /**
   * Works like postOk but delivers msg through onFail.
   */
  public final void postFail(final Callback callback, final String msg) {
    if (callback != null) {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          callback.onFail(msg);
        }
      });
    }
  }

  /**
   * A pull reports through at most one of these methods, and through none when the context is
   * null.
   */
  public interface Callback {
    void onOk();

    void onFail(String msg);
  }
}
