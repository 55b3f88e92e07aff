/*
 * Sends save, query and delete requests for study-drama progress to one remote handler by building
 * query-string URLs, then passes each URL with an empty parameter map and a converter to the
 * inherited handle call. Each converter parses the JSON reply with Gson and returns Boolean.TRUE
 * or the parsed wrapper when the reply code is 200, and null otherwise. A single shared instance
 * is created lazily under a class lock.
 */
package com.privolia.ciguo;

import com.google.gson.Gson;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;
import com.privolia.ciguo.expose.StudyDramaWrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class StudyDramaDataMan extends SuperDataMan {

    /**
     * Public and static, so it can be read or replaced outside getInstance, which only creates an
     * instance while this is null.
     */
    public static StudyDramaDataMan instance;

    private StudyDramaDataMan() {

    }

    public static StudyDramaDataMan getInstance() {
        // Locking on the class for every call stops two threads from each creating an instance, at
        // the cost of taking the lock each time.
        synchronized (StudyDramaDataMan.class) {
            if (instance == null) {
                instance = new StudyDramaDataMan();
            }
            return instance;
        }
    }

    /**
     * Encodes as UTF-8 and turns the plus signs that URLEncoder uses for spaces into %20, so "my
     * show" becomes "my%20show". A literal plus is already encoded as %2B and is not touched. A
     * null value becomes an empty string, so the parameter is still sent, with no value.
     */
    private String encodeParam(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "utf-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }


    // 保存学习进度
    public void saveDrama(String userId, String videoId, String title, String coverUrl, String level,
                          int totalEpisodes, int watchedEpisode, int progressPercent, int wordScore, int readScore, int quizScore, long createTime, String quizDoneEpisodes, HttpModuleHandleListener handleListener) {
        String url = "https://service.example/appapi/api.s?h=StudyDramaHandler";
        url += "&op=save";
        url += "&userId=" + encodeParam(userId);
        url += "&videoId=" + encodeParam(videoId);
        url += "&title=" + encodeParam(title);
        url += "&coverUrl=" + encodeParam(coverUrl);
        url += "&level=" + encodeParam(level);
        // Numbers are appended as plain decimal text with no encoding, since digits and a minus
        // sign need none.
        url += "&totalEpisodes=" + totalEpisodes;
        url += "&watchedEpisode=" + watchedEpisode;
        url += "&progressPercent=" + progressPercent;
        url += "&wordScore=" + wordScore;
        url += "&readScore=" + readScore;
        url += "&quizScore=" + quizScore;
        url += "&createTime=" + createTime;
        url += "&quizDoneEpisodes=" + encodeParam(quizDoneEpisodes);


        // The map stays empty because every value travels in the URL.
        Map<String, String> map = new HashMap<String, String>();
        handle(url, map, handleListener, new IHttpJsonConvert() {
            @Override
            public Object convert(String result) {
                try {
                    // Gson reads JSON numbers into a raw HashMap as Double, so a code of 200
                    // arrives as 200.0. Malformed JSON throws here and ends in null.
                    Map<String, Object> resultMap = (new Gson()).fromJson(result, HashMap.class);
                    if (isSuccessCode(resultMap)) {
                        return Boolean.TRUE;
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
    }


    // 查询学习进度
    public void queryDrama(String userId, HttpModuleHandleListener handleListener) {
        String url = "https://service.example/appapi/api.s?h=StudyDramaHandler";
        url += "&op=query";
        url += "&userId=" + encodeParam(userId);


        Map<String, String> map = new HashMap<String, String>();
        handle(url, map, handleListener, new IHttpJsonConvert() {
            @Override
            public Object convert(String result) {
                try {
                    StudyDramaWrapper wrapper = (new Gson()).fromJson(result, StudyDramaWrapper.class);
                    // Here the code is compared as an int through the wrapper getter, not through
                    // isSuccessCode.
                    if (wrapper != null && wrapper.getCode() == 200) {
                        return wrapper;
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
    }

    // 删除学习记录
    public void deleteDrama(String userId, String videoId, HttpModuleHandleListener handleListener) {
        String url = "https://service.example/appapi/api.s?h=StudyDramaHandler";
        url += "&op=delete";
        url += "&userId=" + encodeParam(userId);
        url += "&videoId=" + encodeParam(videoId);


        Map<String, String> map = new HashMap<String, String>();
        handle(url, map, handleListener, new IHttpJsonConvert() {
            @Override
            public Object convert(String result) {
                try {
                    Map<String, Object> resultMap = (new Gson()).fromJson(result, HashMap.class);
                    if (isSuccessCode(resultMap)) {
                        return Boolean.TRUE;
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
    }

    private boolean isSuccessCode(Map<String, Object> map) {
        if (map == null) return false;
        Object codeObj = map.get("code");
        // "200" matches a string or integer code and "200.0" matches the Double that Gson
        // produces. Any other value, such as 201, returns false.
        if (codeObj != null && ("200".equals(String.valueOf(codeObj)) || "200.0".equals(String.valueOf(codeObj)))) {
            return true;
        }
        return false;
    }

}
