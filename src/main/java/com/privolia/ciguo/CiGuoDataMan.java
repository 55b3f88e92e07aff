/*
 * Provides the app's network and cache layer. Each loader builds a request to one backend
 * endpoint, choosing the server handler through the `h` query parameter, and passes it to the
 * inherited `handle` along with an `IHttpJsonConvert`. That converter turns the response body into
 * the typed object the listener receives, and returns null or an empty list when parsing fails.
 * Some converters also write their result to preferences through the `save*Cache` methods, and the
 * matching `load*Cache` methods rebuild the same typed lists later. Per-page interstitial state is
 * kept in preferences as a date string and a separate boolean flag. Callers reach everything
 * through the one instance from `getInstance`.
 */
package com.privolia.ciguo;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tormevex.base.ETApplication;
import com.tormevex.base.ETMan;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.http.ThreadHelper;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.util.EncryptUtil;
import com.tormevex.base.util.ReflectionUtil;
import com.tormevex.base.util.TimeUtil;
import com.tormevex.ebase.data.ListenActicle;
import com.tormevex.ebase.data.OrderBean;
import com.tormevex.ebase.data.TataActicle;
import com.tormevex.ebase.data.TataPaperMenu;
import com.tormevex.ebase.data.TataPaperMenuWrapper;
import com.tormevex.ebase.data.TataPaperMoreWrapper;
import com.privolia.ciguo.dict.WordQuery;
import com.privolia.ciguo.expose.AppUpdateInfo;
import com.privolia.ciguo.expose.EngType;
import com.privolia.ciguo.expose.EngVideo;
import com.privolia.ciguo.expose.EngVideoMenuWrapper;
import com.privolia.ciguo.expose.EngVideoWrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * Extends `SuperDataMan` to reuse its `handle` request overloads and its static
 * `savePref`/`getPref` preference helpers, which every method here relies on.
 */
public class CiGuoDataMan extends SuperDataMan {

    /**
     * Set lazily by `getInstance`. Because it is public, it can be read directly, but it stays
     * null until `getInstance` has run once.
     */
    public static CiGuoDataMan instance;

    private CiGuoDataMan() {
    }

    public static CiGuoDataMan getInstance() {
        // Locking on the class object means two threads calling this at the same time cannot both
        // see null and build two instances. Every call takes the lock, even after the instance
        // exists.
        synchronized (CiGuoDataMan.class) {
            if (instance == null) {
                instance = new CiGuoDataMan();
            }
            return instance;
        }
    }

    /**
     * 按页面记录插屏状态的配置键前缀
     */
    private static final String KEY_INTERSTITIAL_TODAY_PREFIX = "config_custom_interstitial_today_";

    /**
     * 按页面记录插屏标记的配置键前缀（布尔值，与日期分开存放）
     */
    private static final String KEY_INTERSTITIAL_FLAG_PREFIX = "config_custom_interstitial_flag_";
    
    /**
     * 读取该页面的插屏标记
     */
    public boolean getInterstitialFlag(int page) {
        // Defaults to false for a page that has never been marked by `setInterstitialFlag`. For
        // example, page 3 reads the key "config_custom_interstitial_flag_3".
        return getPref(KEY_INTERSTITIAL_FLAG_PREFIX + page, false);
    }

    public boolean isInterstitialShownToday(int page) {
        // The same `TimeUtil.getDate` call formats the date in `saveInterstitialDate`. The exact
        // string equality below works only because both sides use that one formatter.
        String today = com.tormevex.base.util.TimeUtil.getDate(System.currentTimeMillis());
        String lastDate = getPref(KEY_INTERSTITIAL_TODAY_PREFIX + page, "");
        // True only when `saveInterstitialDate` stored this page's date earlier on the same
        // calendar day. Once the day changes, the formatted string differs and this returns false
        // again.
        return lastDate.equals(today);
    }


    /**
     * 懒人听力
     * @param listener
     */
    public void loadListenDailyArticles(HttpModuleHandleListener listener){
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=QueryListenRadioVoaSlowDailyActicleHandler";
        Map<String,String> data = new HashMap<String, String>();

        // The converter returns `articles` whatever happens. If parsing throws, it is still the
        // empty list created first. If only the cache write throws, the already-filled list is
        // still returned.
        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                List<ListenActicle> articles = new ArrayList<>();
                try {
                    Map<String,Object> data = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    // The whole response map is handed to `fillMapByReflect`. The cache loaders
                    // rebuild the same shape by putting a plain list under the "datas" key, so
                    // that one helper can read both.
                    articles = ReflectionUtil.fillMapByReflect(ListenActicle.class, data);

                    // Runs synchronously inside the converter, unlike `saveNewDailyCache`, which
                    // defers its write to a background callback.
                    saveDailyCache(articles);
                } catch (Exception e) {
                }
                return articles;
            }
        });
    }

    /**
     * 按编码获取等级列表
     * @param code
     * @param listener
     */
    public void loadLevelByCode(String code, HttpModuleHandleListener listener){
        // The code is concatenated into the query string exactly as given, with no encoding step.
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=CiGuoLevelHandler&code="+code;
        Map<String,String> data = new HashMap<String, String>();

        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                List<EngType> articles = new ArrayList<>();
                try {
                    Map<String,Object> data = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    articles = ReflectionUtil.fillMapByReflect(EngType.class, data);
                } catch (Exception e) {
                }
                return articles;
            }
        });
    }

    /**
     * 获取每日文章列表
     * @param code
     * @param listener
     */
    public void loadTopNewByCode(final String code, HttpModuleHandleListener listener){
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=CiGuoTopNewHandler&code="+code;
        Map<String,String> data = new HashMap<String, String>();

        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                List<EngType> articles = new ArrayList<>();
                try {
                    Map<String,Object> data = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    articles = ReflectionUtil.fillMapByReflect(EngType.class, data);

                    // Caches under a key suffixed with `code`, so each code keeps its own list.
                    // `loadNewDailyCache(code)` reads it back.
                    saveNewDailyCache(code, articles);
                } catch (Exception e) {
                }
                return articles;
            }
        });
    }

    /**
     * 获取每日美文列表
     * @param listener
     */
    public void loadMeiWenDailyIndex(HttpModuleHandleListener listener){
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=QueryMeiWenDailyIndexHandler";
        Map<String,String> data = new HashMap<String, String>();

        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                List<TataActicle> articles = new ArrayList<>();
                try {
                    Map<String,Object> data = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    articles = ReflectionUtil.fillMapByReflect(TataActicle.class, data);
                } catch (Exception e) {
                }
                return articles;
            }
        });
    }

    /**
     * 根据短语句查询解析
     * @param text
     * @param listener
     */
    public void querySentenceComponents(String text, HttpModuleHandleListener listener){
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=EngToolsBotHandler";
        // Unlike the other methods, this one sends a list of name/value pairs through a different
        // `handle` overload, and URL-encodes each value first. UTF-8 is a charset every Java
        // platform must support, so the catch below does not run in practice.
        List<BasicNameValuePair> data = new ArrayList<>();
        try {
            data.add(new BasicNameValuePair("method", URLEncoder.encode("sentenceComponents", "utf-8")));
            data.add(new BasicNameValuePair("text", URLEncoder.encode(text, "utf-8")));
        } catch (UnsupportedEncodingException e) {
        }

        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                // The raw response text is passed through unparsed, so the listener receives a
                // `String` rather than a typed object.
                return json;
            }
        });
    }

    /**
     * 查询单词
     * @param text
     * @param listener
     */
    public void queryWord(String text, HttpModuleHandleListener listener){
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=EngWordHandler";
        Map<String,String> data = new HashMap<String, String>();
        // The word travels in the request parameter map rather than in the URL.
        data.put("word", text);

        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    Map<String,Object> data = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    Object code = data.get("code");
                    // Gson reads untyped JSON numbers as `Double`, so a numeric code of 200 prints
                    // as "200.0". The "200" check covers a code sent as a string. Any other code
                    // falls through to null.
                    if(code!=null && ("200.0".equals(String.valueOf(code)) || "200".equals(String.valueOf(code)))){
                        Object result = data.get("mean");
                        // A missing, empty, or whitespace-only "mean" yields null instead of a
                        // `WordQuery` with no translation.
                        if(result!=null && !String.valueOf(result).trim().isEmpty()){
                            WordQuery wordQuery = new WordQuery();
                            Object word = data.get("word");
                            // The null check keeps a missing word as null, since `String.valueOf`
                            // on a null object would produce the text "null".
                            wordQuery.setWord(word == null ? null : String.valueOf(word));
                            wordQuery.setTranslation(String.valueOf(result));
                            Object phonetic = data.get("phonetic");
                            if(phonetic != null) {
                                wordQuery.setPronunciation(String.valueOf(phonetic));
                            }
                            return wordQuery;
                        }
                    }
                } catch (Exception e) {

                }
                // Reached for a non-200 code, a blank meaning, or any parse exception. The
                // listener cannot tell these cases apart.
                return null;
            }
        });
    }

    /**
     * 软件升级信息
     */
    public void checkAppUpdate(final int versionName, HttpModuleHandleListener listener) {
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=AppUpdateHandler";
        Map<String, String> params = new HashMap<>();
        handle(url, params, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    AppUpdateInfo msgs = ETMan.getMananger().getGson().fromJson(json, AppUpdateInfo.class);
                    if (msgs != null) {
                        // The caller's integer version is handed to the parsed `AppUpdateInfo`
                        // before it is returned to the listener.
                        msgs.hasNewVersion(versionName);
                    }
                    return msgs;
                } catch (Exception e) {
                    // Failures are logged with the exception message, and the listener receives
                    // null.
                    Log.e("CiGuoDataMan", "checkAppUpdate error: " + e.getMessage());
                }
                return null;
            }
        });
    }

    /**
     * 查询搜索推荐
     *
     */
    public void loadSearchSuggest(HttpModuleHandleListener listener){
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=CiGuoTopBySearchSuggestHandler";
        Map<String,String> data = new HashMap<String, String>();
        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                List<EngType> results = new ArrayList<>();
                try {

                    Map<String,Object> data = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    results = ReflectionUtil.fillMapByReflect(EngType.class, data);
                } catch (Exception e) {
                }
                return results;
            }
        });
    }

    public void searchTop(String keyword, int pageNo, HttpModuleHandleListener listener) {
        // The keyword and page number are appended to the URL as given. A keyword containing
        // characters such as `&` would change the query string.
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=CiGuoTopBySearchHandler&k=" + keyword + "&page=" + pageNo;
        Map<String,String> data = new HashMap<String, String>();
        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                List<EngType> results = new ArrayList<>();
                try {
                    Map<String,Object> data = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    results = ReflectionUtil.fillMapByReflect(EngType.class, data);
                } catch (Exception e) {
                }
                return results;
            }
        });
    }

    public void saveDailyCache(List<ListenActicle> articles) {
        // Stores the list as JSON under one fixed key, replacing any earlier value.
        // `loadDailyCache` reads the same key.
        SuperDataMan.savePref("lazyread_article_daily", ETMan.getMananger().getGson().toJson(articles));
    }

    public void saveNewDailyCache(final String code, final List<EngType> articles) {

        // Both serialization and the preference write happen in `ThreadHelper`'s background
        // callback. A `loadNewDailyCache` call made right after this returns may still see the
        // previous value.
        ThreadHelper.run(new ThreadHelper.BackThreadListener() {
            @Override
            public void background() {
                String json = ETMan.getMananger().getGson().toJson(articles);
                SuperDataMan.savePref("etata_article_newdaily_"+code, json);
            }
        });
    }

    /**
     * This overload uses a key with no code suffix, so its list never overwrites the per-code
     * lists from the other overload. Both `loadLazyReadNewPage` and `listNewTodayActicle` write
     * here, so whichever converter runs last wins.
     */
    public void saveNewDailyCache(final List<EngType> articles) {

        ThreadHelper.run(new ThreadHelper.BackThreadListener() {
            @Override
            public void background() {
                String json = ETMan.getMananger().getGson().toJson(articles);
                SuperDataMan.savePref("etata_article_newdaily", json);
            }
        });
    }

    public void saveBookMallBanner(String json) {
        // The JSON string is stored exactly as passed in, with no parsing or validation.
        SuperDataMan.savePref("cache_book_mall_banner", json);
    }

    public List<ListenActicle> loadDailyCache(){
        String json = SuperDataMan.getPref("lazyread_article_daily", "");
        // An absent or empty preference gives a new empty list, not null.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<ListenActicle>();
        }
        List<ListenActicle> articles = new ArrayList<>();
        // Gson decodes each element into a generic map. Wrapping the list under "datas" below
        // gives `fillMapByReflect` the same shape it receives from a server response.
        List<Map<String, Object>> datas = ETMan.getMananger().getGson().fromJson(json, List.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("datas", datas);
        articles = ReflectionUtil.fillMapByReflect(ListenActicle.class, map);
        return articles;
    }

    public List<EngType> loadNewDailyCache(String code){
        // Only the list cached for this exact `code` by `saveNewDailyCache(code, ...)` is read. An
        // unseen code gives an empty list.
        String json = SuperDataMan.getPref("etata_article_newdaily_"+code, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<EngType>();
        }
        List<EngType> articles = new ArrayList<>();
        List<Map<String, Object>> datas = ETMan.getMananger().getGson().fromJson(json, List.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("datas", datas);
        articles = ReflectionUtil.fillMapByReflect(EngType.class, map);
        return articles;
    }

    /**
     * 全局-查询会员商品
     */
    public void queryGoods(String openId, String loginType, HttpModuleHandleListener listener) {

        // Null `openId` or `loginType` is replaced by an empty string, so the URL never contains
        // the text "null" for them.
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=QueryEngGoodsHandler&product=ciguo&channel=all&category=vip"
                + "&openId="+ (openId == null ? "" : openId) +"&loginType="+ (loginType == null ? "" : loginType);
        Map<String,String> data = new HashMap<String, String>();
        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {

                    Map<String,Object> data = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    Object code = data.get("code");
                    // Returns the "datas" value in whatever untyped form Gson produced (for
                    // example, a list of maps). The listener must cast it itself.
                    if(code!=null && ("200".equals(String.valueOf(code)) || "200.0".equals(String.valueOf(code)))){
                        return data.get("datas");
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });

    }

    /**
     * 全局-创建一笔订单
     */
    public void createOrder(String openId, String loginType, long goodsId, String payWay, HttpModuleHandleListener listener) {

        // The purchase quantity is fixed at 1. Only the goods id and pay channel vary per call.
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=EngOrderCreateHandler&buyCount=1&goodsId=" + goodsId + "&payChannel=" + payWay;
        Map<String,String> data = new HashMap<String, String>();
        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                OrderBean bean;
                try {
                    bean =  ETMan.getMananger().getGson().fromJson(json, OrderBean.class);
                    // When the `ali` field is present and non-empty, it is Base64-decoded, passed
                    // through `EncryptUtil.decrypt`, and the result replaces the field in the same
                    // bean. A missing `datas` object throws here and goes to the catch below.
                    if (!TextUtils.isEmpty(bean.getDatas().getAli())) {
                        bean.getDatas().setAli(EncryptUtil.decrypt(EncryptUtil.decodeBase64(bean.getDatas().getAli())));
                    }

                    return bean;
                } catch (Exception e) {
                    // On any failure, the raw response is written to the log and sent as a
                    // behaviour event, and the listener gets null.
                    Log.e("lmg_data", ""+json);
                    BehaviourLogUtils.sendBehaviourLog(ETApplication.getInstance(), "-create-order-fail",
                            BehaviourLogUtils.getValueMap().putValue("json", json).putValue("keyName", "支付-创建订单失败"));
                }
                return null;
            }
        });
    }

    public void queryLineExplanation(String sentence, String type, HttpModuleHandleListener listener) {
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=EngLineExpHandler";
        Map<String,String> data = new HashMap<String, String>();
        // The sentence and type go in the request parameter map, not in the URL.
        data.put("sentence", sentence);
        data.put("type", type);

        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    Map<String,Object> data = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    Object code = data.get("code");
                    // Uses the same dual "200"/"200.0" check as `queryWord`, because Gson may
                    // produce a `Double`. The "data" value is then returned in its
                    // `String.valueOf` form.
                    if(code!=null && ("200.0".equals(String.valueOf(code)) || "200".equals(String.valueOf(code)))){
                        Object result = data.get("data");
                        if(result!=null){
                            return String.valueOf(result);
                        }
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
    }


    /**
     * 查询最新美文懒人听力
     * @param pageNumber
     * @param pageSize
     * @param listener
     */
    public void loadLazyReadNewPage(final int pageNumber, final int pageSize, HttpModuleHandleListener listener){
        // Only the page number and size vary between calls. Every page is cached under the same
        // unkeyed entry, so the most recent page replaces earlier ones.
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=QueryLazyReadNewIndexHandler&pageNumber="+pageNumber+"&pageSize="+pageSize;
        Map<String,String> data = new HashMap<String, String>();

        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                List<EngType> articles = new ArrayList<>();
                try {
                    Map<String,Object> data = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    articles = ReflectionUtil.fillMapByReflect(EngType.class, data);

                    saveNewDailyCache(articles);
                } catch (Exception e) {
                }
                return articles;
            }
        });
    }

    /**
     * 最新懒人听力
     */
    public void listNewTodayActicle(HttpModuleHandleListener listener){
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=QueryLazyReadIndexHandler";
        Map<String,String> data = new HashMap<String, String>();

        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                List<EngType> articles = new ArrayList<>();
                try {
                    Map<String,Object> data = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    articles = ReflectionUtil.fillMapByReflect(EngType.class, data);

                    // Shares the unkeyed cache entry with `loadLazyReadNewPage`.
                    saveNewDailyCache(articles);
                } catch (Exception e) {
                }
                return articles;
            }
        });
    }


    /**
     * 查询全部分组
     * @param listener
     */
    public void loadLazyReadCollection(HttpModuleHandleListener listener){
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=EngReadLazyPageHandler&position=collection";
        Map<String,String> data = new HashMap<String, String>();
        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                List<TataPaperMenu> articles = new ArrayList<>();
                try {
                    // Parses into a typed wrapper instead of the generic map path. If the wrapper
                    // has no list, the empty list is returned and the cache is left as it was.
                    TataPaperMenuWrapper datas = new Gson().fromJson(json, TataPaperMenuWrapper.class);
                    if (datas.getDatas() != null) {
                        articles = datas.getDatas();
                        // The paper cache is written only when the server actually returned a
                        // list, so an empty response does not clear it.
                        savePaperDailyCache(articles);
                    }
                } catch (Exception e) {
                }
                return articles;
            }
        });
    }

    /**
     * 按分组查询全部文章
     * @param id
     * @param listener
     */
    public void loadLazyReadPageMore(String id, HttpModuleHandleListener listener){
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=EngReadLazyPageMoreHandler&id="+id;
        Map<String,String> data = new HashMap<String, String>();
        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    TataPaperMoreWrapper datas = new Gson().fromJson(json, TataPaperMoreWrapper.class);
                    int code = datas.getCode();
                } catch (Exception e) {
                    return null;
                }
                return null;
            }
        });
    }

    /**
     * 查看文章详情
     * @param id
     * @param listener
     */
    public void loadLazyReadCollectionDetail(String id, HttpModuleHandleListener listener){
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=EngReadLazyCollectionDetailHandler&id="+id;
        Map<String,String> data = new HashMap<String, String>();
        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    TataPaperMoreWrapper datas = new Gson().fromJson(json, TataPaperMoreWrapper.class);
                    // A wrapper whose code is not exactly 200 is dropped. The listener gets null
                    // for both server errors and parse failures.
                    int code = datas.getCode();
                    if(code!=200){
                        return null;
                    }
                    return datas;
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }


    public void savePaperDailyCache(List<TataPaperMenu> articles) {
        // Stores the menu list as JSON under one fixed key. `loadPaperDailyCache` reads it back.
        SuperDataMan.savePref("lazyread_paper_article_daily", ETMan.getMananger().getGson().toJson(articles));
    }

    public List<TataPaperMenu> loadPaperDailyCache(){
        String json = SuperDataMan.getPref("lazyread_paper_article_daily", "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<TataPaperMenu>();
        }
        List<TataPaperMenu> articles = new ArrayList<>();
        // As with the other cache loaders, the decoded list is wrapped under "datas" so that
        // `fillMapByReflect` can rebuild the `TataPaperMenu` objects.
        List<Map<String, Object>> datas = ETMan.getMananger().getGson().fromJson(json, List.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("datas", datas);
        articles = ReflectionUtil.fillMapByReflect(TataPaperMenu.class, map);
        return articles;
    }


    public void saveInterstitialDate(int page) {
        // Stores today's formatted date for this page. `isInterstitialShownToday` then returns
        // true for the rest of the day. This key is separate from the boolean flag.
        String today = com.tormevex.base.util.TimeUtil.getDate(System.currentTimeMillis());
        SuperDataMan.savePref(KEY_INTERSTITIAL_TODAY_PREFIX + page, today);
    }

    /**
     * 设置该页面的插屏标记
     */
    public void setInterstitialFlag(int page) {
        // Stores a boolean under the per-page flag key that `getInterstitialFlag` reads, apart from
        // the date that `saveInterstitialDate` keeps.
        SuperDataMan.savePref(KEY_INTERSTITIAL_FLAG_PREFIX + page, true);
    }

    /**
     * 查询视频资源
     * @param id
     * @param listener
     */
    public void loadVideoById(String id, HttpModuleHandleListener listener){
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=CiGuoVideoByIdHandler&id="+id;
        Map<String,String> data = new HashMap<String, String>();
        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    EngVideoWrapper datas = new Gson().fromJson(json, EngVideoWrapper.class);
                    // The payload is accepted only with code 200 and a non-empty `data` string.
                    // That string is Base64-decoded, decrypted, and parsed as an `EngVideo`, which
                    // is attached to the same wrapper.
                    if(datas!=null && datas.getCode()==200){
                        String data = datas.getData();
                        if(data!=null && !data.isEmpty()){
                            String result = EncryptUtil.decrypt(EncryptUtil.decodeBase64(data));
                            // An empty decryption result yields null rather than a wrapper with no
                            // video. A decrypt or parse exception also ends in null through the
                            // catch.
                            if(result!=null && !result.isEmpty()){
                                EngVideo video = new Gson().fromJson(result, EngVideo.class);
                                datas.setEngVideo(video);
                            }else{
                                return null;
                            }
                        }else{
                            return null;
                        }

                        return datas;
                    }else{
                        return null;
                    }
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }

    public void loadVideoMenuById(String id, HttpModuleHandleListener listener){
        String url = "https://api.vocab-service.example/quguoapi/api.s?h=CiGuoVideoMenuByIdHandler&id="+id;
        Map<String,String> data = new HashMap<String, String>();
        handle(url, data, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    EngVideoMenuWrapper datas = new Gson().fromJson(json, EngVideoMenuWrapper.class);
                    // The menu wrapper is returned untouched when the code is 200. Anything else,
                    // including a null parse result, yields null.
                    if(datas!=null && datas.getCode()==200){

                        return datas;
                    }else{
                        return null;
                    }
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }
}
