/*
 * Fetches category data from one remote API through the inherited handle method, with one public
 * method per query: the full category list, a category by name, a category by code, the drama tab
 * list and a category's videos. Each fetch builds a URL with its query parameters and passes
 * handle an empty parameter map, the caller's listener and a converter. The converter parses the
 * response text with Gson. It returns a result only when the parsed code is 200, and null
 * otherwise or on a parse exception. Instances come from a lazily created, lock-guarded singleton,
 * and urlEncode prepares free-text query values.
 */
package com.privolia.ciguo;

import com.google.gson.Gson;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;
import com.privolia.ciguo.expose.EngCategoryVideoWrapper;
import com.privolia.ciguo.expose.EngCategoryWrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 分类数据管理器
 * 负责获取分类列表、分类详情、分栏列表和分类视频等数据
 */
public class CategoryDataMan extends SuperDataMan {
    /**
     * Stays null until the first getInstance call creates the shared instance.
     */
    public static CategoryDataMan instance; // 单例实例

    /**
     * Private so that instances are created only through getInstance.
     */
    private CategoryDataMan() {
    }

    /**
     * 获取CategoryDataMan的单例实例
     * 在类锁内创建并读取实例，确保线程安全
     * @return CategoryDataMan实例
     */
    public static CategoryDataMan getInstance() {
        CategoryDataMan current;
        // The null check and the read both happen under the class lock, so concurrent first calls
        // create exactly one instance and each caller returns the instance it saw inside the lock.
        synchronized (CategoryDataMan.class) {
            if (instance == null) {
                instance = new CategoryDataMan();
            }
            current = instance;
        }
        return current;
    }

    /**
     * URL编码工具方法
     * 将字符串进行UTF-8编码并处理空格字符
     * @param value 需要编码的原始字符串
     * @return 编码后的字符串，如果输入为null则返回空字符串
     */
    public final String urlEncode(String value) {
        // Null input yields an empty string, so a null argument adds an empty query value rather
        // than the text null that string concatenation would produce.
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder uses form encoding, which turns spaces into plus signs and a literal plus
            // into %2B; for example "sci fi+" becomes "sci+fi%2B" and then "sci%20fi%2B", so the
            // replacement only rewrites former spaces.
            String encoded = URLEncoder.encode(value, "utf-8");
            // 将加号替换为%20，确保空格以URL标准格式编码
            return encoded.replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, the value would be dropped as an empty string.
            return "";
        }
    }

    /**
     * 获取分类列表
     * 请求所有可用的分类信息并转换为EngCategoryWrapper对象
     * @param handleListener HTTP请求处理监听器
     */
    public void fetchCategoryList(HttpModuleHandleListener handleListener) {
        // Requests the list with no filter; the same handler name is reused below with a category
        // or categoryCode parameter added.
        String apiUrl = "https://api.wordapp.example/quguoapi/api.s?h=EngCategoryListHandler";
        // The parameter map stays empty because each query value for these requests sits in the
        // URL.
        HashMap highMap = new HashMap();
        // The anonymous converter receives the raw response text, and its return value is the
        // converted result given back to handle; returning null marks the response as unusable.
        handle(apiUrl, highMap, handleListener, new IHttpJsonConvert() {
            @Override
            public Object convert(String data) {
                try {
                    // A new Gson is created per response; fromJson returns null for empty text and
                    // throws on malformed JSON, which the catch below turns into a null result.
                    Gson gson = new Gson();
                    EngCategoryWrapper model = gson.fromJson(data, EngCategoryWrapper.class);
                    // 仅当Code为200表示成功时才返回数据
                    if (model != null && model.getCode() == 200) {
                        return model;
                    }
                } catch (Exception e) {
                }
                // Reached on a null model, on any code other than 200, or after a swallowed
                // exception, so the result cannot tell these cases apart.
                return null;
            }
        });
    }


    /**
     * 根据分类名获取具体分类信息
     * 请求特定分类名称的详细信息
     * @param category 分类名称
     * @param handleListener HTTP请求处理监听器
     */
    public void fetchCategory(String category, HttpModuleHandleListener handleListener) {
        // 对分类名进行URL编码，避免特殊字符影响请求
        String encodedCategory = urlEncode(category);
        // The encoded name becomes the category parameter; for example "word list" is sent as
        // category=word%20list.
        String apiUrl = "https://api.wordapp.example/quguoapi/api.s?h=EngCategoryListHandler&category=" + encodedCategory;
        HashMap highMap = new HashMap();
        handle(apiUrl, highMap, handleListener, new IHttpJsonConvert() {
            @Override
            public Object convert(String data) {
                try {
                    Gson gson = new Gson();
                    // Parsed into the same wrapper type as the full list, so callers can handle
                    // both responses alike.
                    EngCategoryWrapper model = gson.fromJson(data, EngCategoryWrapper.class);

                    // 仅当Code为200表示成功时才返回数据
                    if (model != null && model.getCode() == 200) {
                        return model;
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
    }


    /**
     * 根据分类ID（编码）获取分类信息
     * 请求特定分类ID的详细信息
     * @param categoryId 分类ID/编码
     * @param handleListener HTTP请求处理监听器
     */
    public void fetchCategoryByCode(String categoryId, HttpModuleHandleListener handleListener) {
        // categoryId is appended exactly as given, without urlEncode, so it must hold only
        // characters that are valid in a query string.
        String apiUrl = "https://api.wordapp.example/quguoapi/api.s?h=EngCategoryListHandler&categoryCode=" + categoryId;
        HashMap highMap = new HashMap();
        handle(apiUrl, highMap, handleListener, new IHttpJsonConvert() {
            @Override
            public Object convert(String data) {
                try {
                    Gson gson = new Gson();
                    EngCategoryWrapper model = gson.fromJson(data, EngCategoryWrapper.class);
                    // 仅当Code为200表示成功时才返回数据
                    if (model != null && model.getCode() == 200) {
                        return model;
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
    }


    /**
     * 获取所有剧集类型/分栏列表
     * 请求所有可用的剧集分栏信息
     * @param handleListener HTTP请求处理监听器
     */
    public void fetchDramaTabList(HttpModuleHandleListener handleListener) {
        // Uses a different handler with a fixed categoryPrefix parameter and no caller input, yet
        // parses the reply into the same category wrapper.
        String apiUrl = "https://api.wordapp.example/quguoapi/api.s?h=DramaTabListHandler&categoryPrefix=cat_";
        HashMap highMap = new HashMap();
        handle(apiUrl, highMap, handleListener, new IHttpJsonConvert() {
            @Override
            public Object convert(String data) {
                try {
                    Gson gson = new Gson();
                    EngCategoryWrapper model = gson.fromJson(data, EngCategoryWrapper.class);
                    // 仅当Code为200表示成功时才返回数据
                    if (model != null && model.getCode() == 200) {
                        return model;
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
    }

    /**
     * 根据分类编码获取分类视频列表
     * 请求属于特定分类的视频资源列表
     * @param categoryCode 分类编码
     * @param handleListener HTTP请求处理监听器
     */
    public void fetchCategoryVideos(String categoryCode, HttpModuleHandleListener handleListener) {

        // 使用URL编码函数处理编码值
        String encodedCategoryCode = urlEncode(categoryCode);
        // The encoded value goes in the code parameter, not in categoryCode as in
        // fetchCategoryByCode.
        String apiUrl = "https://api.wordapp.example/quguoapi/api.s?h=EngCategoryVideoHandler&code=" + encodedCategoryCode;
        HashMap highMap = new HashMap();
        handle(apiUrl, highMap, handleListener, new IHttpJsonConvert() {
            @Override
            public Object convert(String data) {
                try {
                    Gson gson = new Gson();
                    // Parsed into the video wrapper rather than the category wrapper.
                    EngCategoryVideoWrapper model = gson.fromJson(data, EngCategoryVideoWrapper.class);
                    // 仅当Code为200表示成功时才返回数据

                    if (model != null && model.getCode() == 200) {
                        // Unlike the other fetches, only the wrapper's data payload is returned,
                        // so the listener gets that payload without the response code.
                        return model.getDatas();
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
    }
}
