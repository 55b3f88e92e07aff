/*
 * Sends upload, download and delete requests for one named table of a user's data to a sync
 * service through the handle method inherited from SuperDataMan. Each request builds a string
 * parameter map and passes it with a listener and a converter, and the converter parses the JSON
 * reply with Gson. A reply whose code is not 200, or that fails to parse, makes the converter
 * return null; otherwise upload yields an ok flag and a serverMax number, download the whole
 * parsed map, and delete just the ok flag. One shared instance comes from getInstance.
 */
package com.privolia.ciguo;

import com.google.gson.Gson;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据同步API管理器
 * 提供通用的数据上传、下载和删除功能。
 *
 * 使用方式：
 *   SyncDataMan.getInstance().uploadData(userId, tableName, rows, listener);
 *   SyncDataMan.getInstance().downloadData(userId, tableName, sinceTime, count, listener);
 *   SyncDataMan.getInstance().deleteData(userId, tableName, deleteKeys, listener);
 */
public class SyncDataMan extends SuperDataMan {

    public static SyncDataMan instance;

    private SyncDataMan() {
    }

    /**
     * Static helper the converters use to call isSuccessCode on the instance they belong to.
     */
    public static boolean checkCode(SyncDataMan man, Object code){
        boolean isOk = man.isSuccessCode(code);
        return isOk;
    }

    public static SyncDataMan getInstance() {
        // The check and creation both run under the class lock, so concurrent first calls still
        // create one instance.
        synchronized (SyncDataMan.class) {
            if (null == instance) {
                instance = new SyncDataMan();
            }
        }
        return instance;
    }

    public final boolean isSuccessCode(Object code) {
        if (null == code) {
            return false;
        }
        // Gson reads JSON numbers into a plain HashMap as Double, so a numeric 200 arrives as
        // 200.0 and prints "200.0"; a string "200" matches the first form.
        String codeStr = String.valueOf(code);
        return "200".equals(codeStr) || "200.0".equals(codeStr);
    }

    /**
     * 上传数据
     *
     * @param userId    用户ID
     * @param tableName 表名
     * @param rows      表数据行
     * @param listener  回调：返回 Map 包含 "ok"(Boolean) 和 "serverMax"(Long)
     */
    public void uploadData(String userId, String tableName, String rows,
                           HttpModuleHandleListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("table", tableName);
        params.put("rows", rows);
        handle("https://sync.example/quguoapi/api.s?h=DataSyncUpHandler", params, listener,
                new IHttpJsonConvert() {
                    @Override
                    public Object convert(String data) {
                        try {
                            Gson gson = new Gson();
                            Map<String, Object> rt = gson.fromJson(data, HashMap.class);
                            Object code = rt.get("code");
                            if (!checkCode(SyncDataMan.this, code)) {
                                return null;
                            }
                            Map<String, Object> result = new HashMap<>();
                            result.put("ok", true);
                            Object serverMaxObj = rt.get("serverMax");
                            long serverMax = 0;
                            if (null != serverMaxObj) {
                                try {
                                    // serverMax is parsed as a double and cast, so a fraction is
                                    // truncated; a missing or unparseable value leaves 0.
                                    serverMax = (long) Double.parseDouble(String.valueOf(serverMaxObj));
                                } catch (Exception e) {
                                }
                            }
                            result.put("serverMax", serverMax);
                            return result;
                        } catch (Exception e) {
                        }
                        return null;
                    }
                });
    }

    /**
     * 下载数据
     *
     * @param userId     用户ID
     * @param tableName  表名
     * @param since      起始更新时间
     * @param limit      请求下载条数
     * @param listener   回调：返回完整的 JSON Map
     */
    public void downloadData(String userId, String tableName, long since, int limit,
                             HttpModuleHandleListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("table", tableName);
        // since and limit are sent as decimal strings.
        params.put("since", String.valueOf(since));
        params.put("limit", String.valueOf(limit));
        handle("https://sync.example/quguoapi/api.s?h=DataSyncDownHandler", params, listener,
                new IHttpJsonConvert() {
                    @Override
                    public Object convert(String data) {
                        try {
                            Gson gson = new Gson();
                            Map<String, Object> rt = gson.fromJson(data, HashMap.class);
                            Object code = rt.get("code");
                            if (!checkCode(SyncDataMan.this, code)) {
                                return null;
                            }
                            // The full map, code included, goes to the listener, so callers pick
                            // what they need from it.
                            return rt;
                        } catch (Exception e) {
                        }
                        return null;
                    }
                });
    }

    /**
     * 删除数据
     *
     * @param userId    用户ID
     * @param tableName 表名
     * @param deleteKeys 要删除的数据键
     * @param listener  回调：返回 Map 包含 "ok"(Boolean)
     */
    public void deleteData(String userId, String tableName, String deleteKeys,
                           HttpModuleHandleListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("table", tableName);
        params.put("keys", deleteKeys);
        handle("https://sync.example/quguoapi/api.s?h=DataSyncDeleteHandler", params, listener,
                new IHttpJsonConvert() {
                    @Override
                    public Object convert(String data) {
                        try {
                            Gson gson = new Gson();
                            Map<String, Object> rt = gson.fromJson(data, HashMap.class);
                            Object code = rt.get("code");
                            if (!checkCode(SyncDataMan.this, code)) {
                                return null;
                            }
                            Map<String, Object> result = new HashMap<>();
                            result.put("ok", true);
                            return result;
                        } catch (Exception e) {
                        }
                        return null;
                    }
                });
    }
}
