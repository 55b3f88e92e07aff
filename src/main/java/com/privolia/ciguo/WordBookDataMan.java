package com.privolia.ciguo;

import com.tormevex.base.ETMan;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;
import com.privolia.ciguo.db.BookItem;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 词库相关接口管理：
 * - 用户已加入的词库列表、保存用户词库状态
 * - 公共词库按分类浏览
 * - 词库内单词列表（翻页）
 */
public class WordBookDataMan extends SuperDataMan {

    /**
     * Assigned only inside getInstance; stays null until the first call.
     */
    public static WordBookDataMan instance;

    private WordBookDataMan() {
    }

    public static WordBookDataMan getInstance() {
        // Every call takes the class lock, so concurrent first calls cannot create two instances.
        synchronized (WordBookDataMan.class) {
            if (instance == null) {
                instance = new WordBookDataMan();
            }
            return instance;
        }
    }

    /**
     * Returns an empty string when no user id is known, so the userId parameter never carries
     * null.
     */
    public final String currentUserId() {
        String uid = UserDataMan.getUserDataMan().getUserId();
        return uid == null ? "" : uid;
    }

    /**
     * 拉取分类 + 词库列表（公共词库）。
     * - category 非空时作为分类参数传给服务端
     * 回调 result 为 Object[]{ List<String> categories, List<BookItem> books }
     */
    public void fetchCategories(String category, HttpModuleHandleListener listener) {
        Map<String, String> params = new HashMap<>();
        // The category parameter is omitted for null or empty input, while userId is always sent.
        if (category != null && category.length() > 0) {
            params.put("category", category);
        }
        params.put("userId", currentUserId());
        String url = "https://wordapi.example/wordapi/api.s?h=WordBookListHandler";
        handle(url, params, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    Map map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    if (!checkSuccess(map)) {
                        return null;
                    }
                    List<String> categories = new ArrayList<>();
                    Object rawCats = map.get("categories");
                    // A missing or non-list categories value yields an empty list; null entries
                    // are dropped and the rest are stringified, so a numeric 3 becomes "3.0".
                    if (rawCats instanceof List) {
                        for (Object o : (List) rawCats) {
                            if (o != null) {
                                categories.add(String.valueOf(o));
                            }
                        }
                    }
                    List<BookItem> books = parseBookList(map.get("books"));
                    return new Object[]{categories, books};
                } catch (Exception ignore) {
                    return null;
                }
            }
        });
    }

    /**
     * 拉取用户已加入的词库列表。
     * 回调 result 为 List<BookItem>。
     */
    public void fetchUserWordBooks(HttpModuleHandleListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", currentUserId());
        String url = "https://wordapi.example/wordapi/api.s?h=UserWordBookListHandler";
        handle(url, params, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    Map map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    if (!checkSuccess(map)) {
                        return null;
                    }
                    return parseBookList(map.get("books"));
                } catch (Exception ignore) {
                    return null;
                }
            }
        });
    }

    /**
     * Returns a new list, empty for null or non-list input; non-map elements are skipped, missing
     * numeric fields read as 0 and missing text fields as "".
     */
    public final List<BookItem> parseBookList(Object rawBooks) {
        List<BookItem> books = new ArrayList<>();
        if (rawBooks instanceof List) {
            for (Object o : (List) rawBooks) {
                if (!(o instanceof Map)) {
                    continue;
                }
                Map bookMap = (Map) o;
                BookItem item = new BookItem();
                // A Gson value of 1001.0 becomes 1001L; a fractional value is truncated toward
                // zero.
                item.bookId = (long) toDouble(bookMap.get("id"));
                item.name = toStringOrEmpty(bookMap.get("name"));
                item.cover = toStringOrEmpty(bookMap.get("cover"));
                item.wordNum = (int) toDouble(bookMap.get("wordNum"));
                item.svip = (int) toDouble(bookMap.get("svip"));
                item.learnNum = (int) toDouble(bookMap.get("learnNum"));
                item.gradeTag = toStringOrEmpty(bookMap.get("gradeTag"));
                item.category = toStringOrEmpty(bookMap.get("category"));
                item.joined = (int) toDouble(bookMap.get("joined"));
                item.isCurrent = (int) toDouble(bookMap.get("isCurrent"));
                if (item.bookId > 0) {
                    books.add(item);
                }
            }
        }
        return books;
    }

    /**
     * 保存用户词库状态。
     * @param op 操作类型，原样传给服务端
     */
    public void saveUserWordBook(long bookId, String op, HttpModuleHandleListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", currentUserId());
        params.put("wordbookId", String.valueOf(bookId));
        // The op value is sent unchanged and is not checked here.
        params.put("op", op);
        String url = "https://wordapi.example/wordapi/api.s?h=UserWordBookSaveHandler";
        handle(url, params, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    Map map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    // The result is always a Boolean: true for a success code, and false for any
                    // other code or a null map.
                    return checkSuccess(map);
                } catch (Exception ignore) {
                    // A malformed reply is reported as false rather than null.
                    return Boolean.FALSE;
                }
            }
        });
    }

    /**
     * 拉取词库内单词列表（按 offset/limit 分页）。
     * 回调 result 为服务端返回的完整 Map。
     */
    public void fetchWords(long bookId, int offset, int limit, HttpModuleHandleListener listener) {
        Map<String, String> params = new HashMap<>();
        // Only the book id and paging values are sent; unlike the other requests, no userId is
        // included.
        params.put("wordbookId", String.valueOf(bookId));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String url = "https://wordapi.example/wordapi/api.s?h=WordBookWordsHandler";
        handle(url, params, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    Map map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    if (!checkSuccess(map)) {
                        return null;
                    }
                    // The whole parsed map is passed on, so callers read the word data themselves
                    // and see numbers as Double.
                    return map;
                } catch (Exception ignore) {
                    return null;
                }
            }
        });
    }

    private boolean checkSuccess(Map map) {
        if (map == null) {
            return false;
        }
        Object code = map.get("code");
        // The code counts as success whether the server sends the string "200" or the number 200.
        // Gson turns the number into 200.0, whose String.valueOf is "200.0".
        return code != null && ("200".equals(String.valueOf(code)) || "200.0".equals(String.valueOf(code)));
    }

    private double toDouble(Object obj) {
        if (obj == null) {
            return 0D;
        }
        try {
            // Parsing the string form handles both Double values and numeric strings; for example,
            // "12" gives 12.0, while "abc" gives 0.
            return Double.parseDouble(String.valueOf(obj));
        } catch (Exception e) {
            return 0D;
        }
    }

    private String toStringOrEmpty(Object o) {
        // Non-null values go through String.valueOf, so a Gson number such as 5 appears as "5.0".
        return o == null ? "" : String.valueOf(o);
    }
}
