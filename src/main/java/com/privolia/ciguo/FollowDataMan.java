/*
 * Issues follow-read requests for one sentence, identified by a video digest and an item id: the
 * running reader count, the ranking list, and saving a score. Parameters are appended to the query
 * string through encodeParam, and an empty parameter map is passed to the inherited handle call.
 * Each call's converter turns the JSON reply into the value the listener receives.
 * queryFollowCount wraps fetchReadCount behind a simpler callback that always yields a number.
 */
package com.privolia.ciguo;

import com.google.gson.Gson;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;
import com.privolia.ciguo.expose.FollowReadRankWrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 跟读打分的网络请求。
 */
public class FollowDataMan extends SuperDataMan {

    public static FollowDataMan followInstance;

    private FollowDataMan() {}

    /**
     * Synchronized so that concurrent first calls create just one instance.
     */
    public static synchronized FollowDataMan getFollowInstance() {
        if (followInstance == null) {
            followInstance = new FollowDataMan();
        }
        return followInstance;
    }

    private String encodeParam(String raw) {
        if (raw == null) return "";
        try {
            // URLEncoder turns spaces into '+', which is replaced with %20, so 'hello world'
            // becomes hello%20world. Null input and encoding failure both yield an empty string.
            return URLEncoder.encode(raw, "utf-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * 查询当前句子的累计跟读人数。
     */
    public void fetchReadCount(String videoDigest, long itemId,
                               HttpModuleHandleListener listener) {
        String url = "https://server.example/appapi/api.s?h=FollowReadCountHandler";
        url += "&videoDigest=" + encodeParam(videoDigest);
        url += "&itemId=" + itemId;
        handle(url, new HashMap(), listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonResponse) {
                try {
                    Gson gson = new Gson();
                    // Gson reads untyped JSON numbers into a HashMap as doubles, so a code of 200
                    // arrives as 200.0; both spellings are accepted below.
                    Map map = gson.fromJson(jsonResponse, HashMap.class);
                    Object code = map.get("code");
                    if (code == null) return 0;
                    String codeStr = String.valueOf(code);
                    if (!"200".equals(codeStr) && !"200.0".equals(codeStr)) return 0;
                    Object total = map.get("total");
                    if (total == null) return 0;
                    // Total is parsed as a double and truncated, so 12.0 becomes 12. Every failure
                    // path returns 0, so a zero count cannot be told apart from a failed parse.
                    return (int) Double.parseDouble(String.valueOf(total));
                } catch (Exception e) {
                    return 0;
                }
            }
        });
    }

    /**
     * 查询当前句子的跟读排行榜(Top N)。
     *
     * @param currentUserId 当前用户 id
     * @param limit         期望的上限
     */
    public void fetchReadRank(String videoDigest, long itemId, String currentUserId,
                              int limit, HttpModuleHandleListener listener) {
        String url = "https://server.example/appapi/api.s?h=FollowReadRankHandler";
        url += "&videoDigest=" + encodeParam(videoDigest);
        url += "&itemId=" + itemId;
        url += "&userId=" + encodeParam(currentUserId);
        url += "&limit=" + limit;
        handle(url, new HashMap(), listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonResponse) {
                try {
                    Gson gson = new Gson();
                    FollowReadRankWrapper bean = gson.fromJson(jsonResponse,
                            FollowReadRankWrapper.class);
                    // Only a parsed wrapper with code 200 is passed on. Any other code, or a parse
                    // error, yields null, which listeners must handle.
                    if (bean != null && bean.getCode() == 200) {
                        return bean;
                    }
                } catch (Exception ignore) {
                }
                return null;
            }
        });
    }

    /**
     * 跟读打分完成上报。
     *
     * @param videoDigest 视频摘要
     * @param itemId      句子 itemId
     * @param enText      原文
     * @param scoreValue  本次得分
     * @param audioUrl    录音地址
     */
    public void saveFollowRead(String userId, String nickname, String avatarUrl,
                               String videoDigest, long itemId, String enText,
                               int scoreValue, String audioUrl,
                               HttpModuleHandleListener listener) {
        String url = "https://server.example/appapi/api.s?h=FollowReadSaveHandler";
        url += "&userId=" + encodeParam(userId);
        url += "&nickname=" + encodeParam(nickname);
        url += "&avatarUrl=" + encodeParam(avatarUrl);
        url += "&videoDigest=" + encodeParam(videoDigest);
        url += "&itemId=" + itemId;
        url += "&enText=" + encodeParam(enText);
        // Score and itemId are numbers and are appended unencoded; every text field goes through
        // encodeParam.
        url += "&score=" + scoreValue;
        url += "&audioUrl=" + encodeParam(audioUrl);
        handle(url, new HashMap(), listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonResponse) {
                try {
                    Gson gson = new Gson();
                    Map map = gson.fromJson(jsonResponse, HashMap.class);
                    Object code = map.get("code");
                    // Null signals failure here, while a successful reply without bestScore yields
                    // 0, so callers can tell the two apart. A present bestScore such as 87.0 is
                    // truncated to 87.
                    if (code == null) return null;
                    String codeStr = String.valueOf(code);
                    if (!"200".equals(codeStr) && !"200.0".equals(codeStr)) return null;
                    Object bestScore = map.get("bestScore");
                    if (bestScore == null) return 0;
                    return (int) Double.parseDouble(String.valueOf(bestScore));
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }

    /** 跟读人数查询结果；exception 为失败原因，成功时为 null */
    public interface FollowCallback {
        /**
         * followCount is 0 whenever exception is non-null.
         */
        void onQueryResult(int followCount, Exception exception);
    }

    /** 查询句子累计跟读人数（见 fetchReadCount） */
    public void queryFollowCount(String videoDigest, long itemId, final FollowCallback callback) {
        fetchReadCount(videoDigest, itemId, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object inputParam, Object obtainedObject) {
                // Any non-Integer result is reported as 0 with no exception, so a malformed reply
                // looks like a successful zero count.
                callback.onQueryResult(obtainedObject instanceof Integer ? (Integer) obtainedObject : 0, null);
            }

            @Override
            public void onFail(Object inputParam, String error) {
                // Transport failures carry the listener's error text inside a new Exception,
                // alongside a count of 0.
                callback.onQueryResult(0, new Exception(error));
            }
        });
    }
}
