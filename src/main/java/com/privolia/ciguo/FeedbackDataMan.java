/*
 * Wraps the two feedback requests, both sent to the same FeedbackHandler endpoint and told apart
 * by the method parameter. Each builds name/value pairs and hands them to the inherited handle
 * call. Its converter returns the response text unchanged, so callers such as FeedbackActivity
 * parse the JSON themselves.
 */
package com.privolia.ciguo;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 意见反馈相关的网络请求。
 * 后端接口：FeedbackHandler（submitFeedback / queryFeedbacks）
 */
public class FeedbackDataMan extends SuperDataMan {

    public static FeedbackDataMan feedbackInstance;

    private FeedbackDataMan() {}

    /**
     * Lazily creates the shared instance on the first call; later calls return that same object.
     */
    public static FeedbackDataMan getFeedbackInstance() {
        if (feedbackInstance == null) {
            feedbackInstance = new FeedbackDataMan();
        }
        return feedbackInstance;
    }

    /**
     * 分页查询反馈记录。
     *
     * @param page     页码
     * @param pageSize 每页条数
     * @param handler  回调
     */
    public void queryFeedbacks(int page, int pageSize,
                               HttpModuleHandleListener handler) {
        // Page and pageSize are sent as decimal strings with no range check, so zero or negative
        // values reach the server as given.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("method", "queryFeedbacks"));
        pairs.add(new BasicNameValuePair("page", String.valueOf(page)));
        pairs.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        handle("https://server.example/appapi/api.s?h=FeedbackHandler", pairs,
                handler, new IHttpJsonConvert() {
                    @Override
                    public Object convert(String json) {
                        return json;
                    }
                });
    }

    /**
     * 提交一条反馈。
     *
     * @param content 反馈内容
     * @param contact 联系方式(可选,允许为空)
     * @param handler 回调
     */
    public void submitFeedback(String content, String contact,
                               HttpModuleHandleListener handler) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("method", "submitFeedback"));
        try {
            // Content and contact are URL-encoded as UTF-8 before being added. A null value is
            // sent as an empty string, which is how an omitted contact reaches the server.
            pairs.add(new BasicNameValuePair("content",
                    content == null ? "" : URLEncoder.encode(content, "utf-8")));
            pairs.add(new BasicNameValuePair("contact",
                    contact == null ? "" : URLEncoder.encode(contact, "utf-8")));
        } catch (Exception ignore) {
        }
        handle("https://server.example/appapi/api.s?h=FeedbackHandler", pairs,
                handler, new IHttpJsonConvert() {
                    @Override
                    public Object convert(String json) {
                        return json;
                    }
                });
    }
}
