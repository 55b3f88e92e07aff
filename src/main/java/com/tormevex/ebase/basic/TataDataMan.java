/*
 * Fetches article, menu, tip and ranking lists from the tata API and keeps copies of most of them
 * in preferences, so a later load can return the last result without a request. Each list method
 * builds a URL from URLS.TATAERAAPI_URL, a handler name and sometimes a code, then hands an empty
 * parameter map, the caller's listener and a converter to the inherited handle. The converter
 * parses the JSON with the shared Gson, maps it to TataActicle, TataArticleMenu or TataTip through
 * ReflectionUtil.fillMapByReflect, writes a cache and returns the list. Load methods read the same
 * preference keys back, and several list methods share one key, so a load returns whichever of
 * them saved last. Two flags for coin tips are kept here as well.
 */
package com.tormevex.ebase.basic;

import android.text.TextUtils;

import com.tormevex.appupdate.URLS;
import com.tormevex.base.ETApplication;
import com.tormevex.base.ETMan;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.http.ThreadHelper;
import com.tormevex.base.util.AndroidUtils;
import com.tormevex.base.util.ReflectionUtil;
import com.tormevex.ebase.data.TataActicle;
import com.tormevex.ebase.data.TataArticleMenu;
import com.tormevex.ebase.data.TataTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields besides the singleton; all cached state lives in preferences reached through the
 * inherited getPref and savePref, under the string keys used below.
 */
public class TataDataMan extends SuperDataMan {

    /**
     * Private, so instances come only from getDataMan.
     */
    private TataDataMan(){

    }

    /**
     * Created lazily on first use and then shared by every caller.
     */
    private static TataDataMan listenDataMan;
    public static TataDataMan getDataMan(){
        // Every call takes the class lock, so two threads calling at once cannot each build an
        // instance; once created, the instance is never replaced.
        synchronized (TataDataMan.class){
            if(listenDataMan==null)
                listenDataMan = new TataDataMan();
        }
        return listenDataMan;
    }

    public void listDailyLines(HttpModuleHandleListener receiver){

        // The base URL is joined directly to "h=...", so it must end where a query parameter can
        // start; the handler name selects the server endpoint.
        String url = URLS.TATAERAAPI_URL + "h=QueryDailyLineHandler";
        // Left empty: the list methods here carry all their inputs in the URL only.
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                // Any exception from parsing or saving is swallowed; if it happens before the
                // assignment, convert returns the empty list made above and nothing is cached.
                try{
                    // Parsed into a raw map first because fillMapByReflect works from a map; the
                    // load methods wrap stored lists under "datas", so the response is expected to
                    // carry its list under that same key.
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                    // Saves only after reflection succeeded, so a response that fails to parse
                    // leaves the previous daily lines in place.
                    saveDailyLines(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    /**
     * Rebuilds the list saved by saveDailyLines: the stored value is a bare JSON array, so it is
     * wrapped under "datas" to look like a server response before reflection fills TataActicle
     * objects.
     */
    public List<TataActicle> getDailyLines(){
        String json = getPref("etata_article_dailyline", "");
        // A missing or empty preference gives a new empty list rather than null.
        if(TextUtils.isEmpty(json)){
            return new ArrayList<TataActicle>();
        }
        // Unlike the convert callbacks, nothing here catches a Gson exception, so a malformed
        // stored value reaches the caller.
        List<Object> list = ETMan.getMananger().getGson().fromJson(json, List.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("datas", list);

        return ReflectionUtil.fillMapByReflect(TataActicle.class, (Map<String, Object>)map);
    }

    /**
     * Serialises and writes on the calling thread, unlike saveNewDailyCache; listDailyLines and
     * listPeiyinActicles both write this key.
     */
    public void saveDailyLines(List<TataActicle> datas){
        savePref("etata_article_dailyline", ETMan.getMananger().getGson().toJson(datas));
    }


    //是否显示金币提示，默认显示
    public boolean isGoldTip(){
        // Any stored value other than exactly "true" reads as hidden; with nothing stored, the
        // default "true" shows the tip.
        String json = getPref("config_goldcoinstip_v1.3.4", "true");
        if("true".equals(json)){
            return true;
        }
        return false;
    }

    /**
     * Only ever writes "false", so once called the gold tip stays hidden; no method here sets it
     * back to "true".
     */
    public void saveGoldTips(){
        savePref("config_goldcoinstip_v1.3.4", "false");
    }

    //是否显示银币提示，默认显示
    public boolean isSilverTip(){
        // Same rule as isGoldTip, on its own key, so the gold and silver tips are hidden
        // independently.
        String json = getPref("config_silvercoinstip_v1.3.4", "true");
        if("true".equals(json)){
            return true;
        }
        return false;
    }


    public void saveSilverTips(){
        // Writes only "false"; nothing here restores the silver tip.
        savePref("config_silvercoinstip_v1.3.4", "false");
    }

    //听书首页
    public void listTingShuIndex(HttpModuleHandleListener receiver){

        // Same flow as listDailyLines, but the result goes to the untagged daily cache that
        // loadDailyCache reads.
        String url = URLS.TATAERAAPI_URL + "h=QueryTingShuIndexHandler";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                    saveDailyCache(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    //听书首页
    public void listTingshuIndexByTab(String tab, HttpModuleHandleListener receiver){

        // The tab is appended to the query as given, so tab "topindex" gives
        // "...h=QueryTingShuNewIndexHandler&code=topindex"; callers must pass a value that is
        // already valid inside a URL.
        String url = URLS.TATAERAAPI_URL + "h=QueryTingShuNewIndexHandler" + "&code=" + tab;
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataArticleMenu> datas = new ArrayList<TataArticleMenu>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataArticleMenu.class, map);
                    // Cached per tab, so each tab's menus live under their own
                    // "etata_article_newdaily_" key and loadNewDailyCache(tab) returns that tab's
                    // last result.
                    saveNewDailyCache(tab, datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    //听书首页
    public void listTingshuNewIndex(HttpModuleHandleListener receiver){
        // Shortcut for the "topindex" tab; its cache lands under
        // "etata_article_newdaily_topindex", not the untagged newdaily key.
        listTingshuIndexByTab("topindex", receiver);
    }

    public void listNewTodayActicle(HttpModuleHandleListener receiver){
        // Writes the untagged newdaily cache, which listNewDailyActicle, listDuShuDailyActicle,
        // listDuotingDailyActicle, listCetDailyIndex, listGaokaoDailyIndex, listJingxuanIndex and
        // listXgnyyIndex also write, so loadNewDailyCache() reflects whichever saved last.
        String url = URLS.TATAERAAPI_URL + "h=QueryTataNewIndexHandler";
        Map<String, Object> param = new HashMap<String, Object>();
        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataArticleMenu> datas = new ArrayList<TataArticleMenu>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataArticleMenu.class, map);
                    saveNewDailyCache(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    public void listPeiyinActicles(HttpModuleHandleListener receiver){
        // Saves through saveDailyLines, sharing the dailyline key with listDailyLines, so
        // getDailyLines returns whichever of the two saved last.
        String url = URLS.TATAERAAPI_URL + "h=QueryPeiyinListHandler";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                    saveDailyLines(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    public void listDailyActicle(HttpModuleHandleListener receiver){

        // Writes "etata_article_daily", the key also written by listTingShuIndex,
        // listDailyActicleByCategory, listDuShuActicleByCategory,
        // listDuotingDailyActicleByCategory and listTingShuByCategory.
        String url = URLS.TATAERAAPI_URL + "h=QueryTataDailyActicleHandler";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                    saveDailyCache(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    public void listDailyActicleByCategory(String code, HttpModuleHandleListener receiver){

        // Although it takes a category code, the result goes to the single untagged daily cache,
        // so loadDailyCacheByCategory never sees it.
        String url = URLS.TATAERAAPI_URL + "h=QueryTataNewHistoryCategoryIndexHandler&code=" + code;
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                    saveDailyCache(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    public void listNewDailyActicle(HttpModuleHandleListener receiver){

        String url = URLS.TATAERAAPI_URL + "h=QueryTataIndexHandler";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataArticleMenu> datas = new ArrayList<TataArticleMenu>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataArticleMenu.class, map);
                    saveNewDailyCache(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    /**
     * Reads the untagged daily cache with the same "datas" wrapping as getDailyLines; a missing
     * value gives an empty list.
     */
    public List<TataActicle> loadDailyCache(){
        String json = getPref("etata_article_daily", "");
        if(TextUtils.isEmpty(json)){
            return new ArrayList<TataActicle>();
        }

        List<Object> list = ETMan.getMananger().getGson().fromJson(json, List.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("datas", list);

        return ReflectionUtil.fillMapByReflect(TataActicle.class, (Map<String, Object>)map);
    }

    /**
     * Reads the per-category cache written by saveDailyCacheByCategory; for category "x" the key
     * is "etata_article_daily_x".
     */
    public List<TataActicle> loadDailyCacheByCategory(String category){
        String json = getPref("etata_article_daily_" + category, "");
        if(TextUtils.isEmpty(json)){
            return new ArrayList<TataActicle>();
        }
        List<Object> list = ETMan.getMananger().getGson().fromJson(json, List.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("datas", list);

        return ReflectionUtil.fillMapByReflect(TataActicle.class, (Map<String, Object>)map);
    }

    public void saveDailyCache(List<TataActicle> datas){
        savePref("etata_article_daily", ETMan.getMananger().getGson().toJson(datas));
    }

    /**
     * Filled by listCommentDailyLine, listKouyuIndexByCategory and listXgnyyIndexByCategory, all
     * under one prefix, so equal codes from two of them overwrite each other.
     */
    public void saveDailyCacheByCategory(String category, List<TataActicle> datas){
        savePref("etata_article_daily_" + category, ETMan.getMananger().getGson().toJson(datas));
    }

    /**
     * The code is final because the converter captures it to choose the cache key.
     */
    public void listCommentDailyLine(final String code, HttpModuleHandleListener receiver){

        String url = URLS.TATAERAAPI_URL + "h=QueryCommentDailyLineHandler" + "&code=" + code;
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                    // Keyed by code, so each comment category keeps its own copy next to the other
                    // per-category daily caches.
                    saveDailyCacheByCategory(code, datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    /**
     * Tips are parsed straight from the response map, and the raw JSON, not a re-serialised list,
     * is what gets cached.
     */
    public void listTataTip(HttpModuleHandleListener receiver){

        String url = URLS.TATAERAAPI_URL + "h=QueryTataTipHandler";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataTip> datas = new ArrayList<TataTip>();
                try{
                    datas = ReflectionUtil.fillMapByReflect(TataTip.class, ETMan.getMananger().getGson().fromJson(json, HashMap.class));
                    // Runs only after reflection succeeded, so a response that fails to parse
                    // leaves the previous tips stored.
                    savePref("tata_discovery_tips", json);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    /**
     * Parses the stored raw response the same way as the live one, without the "datas" wrapping
     * used by the list caches, because the whole response was stored.
     */
    public List<TataTip> loadTataTipCache(){
        String json = getPref("tata_discovery_tips", "");
        // With nothing stored, the empty list below is returned; a malformed stored value is not
        // caught here.
        if(!TextUtils.isEmpty(json)){
            return ReflectionUtil.fillMapByReflect(TataTip.class, ETMan.getMananger().getGson().fromJson(json, HashMap.class));
        }
        return new ArrayList<TataTip>();
    }

    /**
     * Menu caches are keyed "tata_article_menu_" plus the code; listTataActicleById uses the same
     * prefix with an id, so a code and an id that are equal strings share one entry.
     */
    public void saveCacheByMenu(String code, List<TataActicle> datas){
        String value = ETMan.getMananger().getGson().toJson(datas);
        savePref("tata_article_menu_" + code, value);
    }

    /**
     * Read counterpart of saveCacheByMenu; for code "x" it reads "tata_article_menu_x" and wraps
     * the array under "datas".
     */
    public List<TataActicle> loadCacheByMenu(String code){
        String json = getPref("tata_article_menu_" + code, "");
        if(TextUtils.isEmpty(json)){
            return new ArrayList<TataActicle>();
        }
        List<Object> list = ETMan.getMananger().getGson().fromJson(json, List.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("datas", list);

        return ReflectionUtil.fillMapByReflect(TataActicle.class, (Map<String, Object>)map);
    }

    public void listTataActicleByMenuCode(final String code, HttpModuleHandleListener receiver){

        // The code is final because the converter uses it as the menu cache key.
        String url = URLS.TATAERAAPI_URL + "h=QueryTataActicleByCategoryHandler" + "&code=" + code;
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                    saveCacheByMenu(code, datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    public void listTataActicleById(final String id, HttpModuleHandleListener receiver){

        // Despite querying by id, the result is cached through saveCacheByMenu, so
        // loadCacheByMenu(id) returns it.
        String url = URLS.TATAERAAPI_URL + "h=QueryTataMenuByIdHandler" + "&id=" + id;
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                    saveCacheByMenu(id, datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    public void listDuShuDailyActicle(HttpModuleHandleListener receiver){

        // Returns menus rather than articles and writes the untagged newdaily cache.
        String url = URLS.TATAERAAPI_URL + "h=QueryDuShuIndexHandler";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataArticleMenu> datas = new ArrayList<TataArticleMenu>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataArticleMenu.class, map);
                    saveNewDailyCache(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    public void listDuShuActicleByCategory(final String code, HttpModuleHandleListener receiver){

        // Category-specific request, but cached under the untagged daily key, not per category.
        String url = URLS.TATAERAAPI_URL + "h=QueryDuShuHistoryCategoryIndexHandler&code=" + code;
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                    saveDailyCache(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    public void listDuotingDailyActicle(HttpModuleHandleListener receiver){

        // Writes the untagged newdaily cache shared with the other index lists.
        String url = URLS.TATAERAAPI_URL + "h=QueryDuotingNewIndexHandler";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataArticleMenu> datas = new ArrayList<TataArticleMenu>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataArticleMenu.class, map);
                    saveNewDailyCache(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    public void listDuotingDailyActicleByCategory(String category, HttpModuleHandleListener receiver){

        // The category is used only in the URL; the cache write ignores it.
        String url = URLS.TATAERAAPI_URL + "h=QueryDuotingNewHistoryCategoryIndexHandler&code=" + category;
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                    saveDailyCache(datas);
                }catch (Exception e){
                }
                return datas;
            }
        });
    }

    public void listDuokanMeiwen(HttpModuleHandleListener receiver){

        // The result is only returned, never cached, so no load method exists for this list.
        String url = URLS.TATAERAAPI_URL + "h=QueryDuokanMeiwenListHandler";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    public void listDuokanMeiwenTip(HttpModuleHandleListener receiver){

        // Like listDuokanMeiwen, parsed and returned without caching.
        String url = URLS.TATAERAAPI_URL + "h=QueryDuokanMeiwenTipListHandler";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    //听排行
    public void listTopListen(HttpModuleHandleListener receiver){

        // Builds a map with two lists, "hots" and "tops", and caches the raw JSON so
        // loadListenTopCache can split it again the same way.
        String url = URLS.TATAERAAPI_URL + "h=QueryTopListenHandler";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                Map<String, Object> map = new HashMap<String, Object>();
                try{
                    List<Object> datas = new ArrayList<Object>();
                    Map<String, Object> tmap = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    // First pass reads the response's "datas" entry, giving the hot list.
                    List<TataActicle> hots = ReflectionUtil.fillMapByReflect(TataActicle.class, tmap);
                    // Overwrites "datas" with the "tops" array so the next reflection pass reads
                    // the top list; for a response {datas:[a], tops:[b]}, hots becomes [a] and
                    // tops becomes [b].
                    tmap.put("datas", tmap.get("tops"));
                    ReflectionUtil.fillMapByReflect(TataActicle.class, tmap);
                    List<TataActicle> tops = ReflectionUtil.fillMapByReflect(TataActicle.class, tmap);
                    // The puts come after both passes, so a failure during parsing returns an
                    // empty map instead of a half-filled one.
                    map.put("hots", hots);
                    map.put("tops", tops);
                    // Reached only if both passes succeeded, so a bad response keeps the earlier
                    // ranking cache.
                    saveListenTopCache(json);
                }catch (Exception e){

                }
                return map;
            }
        });
    }

    //听排行
    public void listXiaoxueTop(HttpModuleHandleListener receiver){

        // Same split and the same cache key as listTopListen, so loadListenTopCache returns
        // whichever ranking response was saved last.
        String url = URLS.TATAERAAPI_URL + "h=QueryXiaoxueTopHandler";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                Map<String, Object> map = new HashMap<String, Object>();
                try{
                    List<Object> datas = new ArrayList<Object>();
                    Map<String, Object> tmap = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    List<TataActicle> hots = ReflectionUtil.fillMapByReflect(TataActicle.class, tmap);
                    // Same "datas" swap as in listTopListen, so the second pass reads the "tops"
                    // array.
                    tmap.put("datas", tmap.get("tops"));
                    ReflectionUtil.fillMapByReflect(TataActicle.class, tmap);
                    List<TataActicle> tops = ReflectionUtil.fillMapByReflect(TataActicle.class, tmap);
                    map.put("hots", hots);
                    map.put("tops", tops);
                    saveListenTopCache(json);
                }catch (Exception e){

                }
                return map;
            }
        });
    }

    public void listETingNovelDailyIndex(HttpModuleHandleListener receiver){

        // Parsed and returned only; nothing is cached for this index.
        String url = URLS.TATAERAAPI_URL + "h=QueryETingNovelDailyIndexHandler";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    //听排行
    public Map<String, Object> loadListenTopCache(){
        // Repeats the split from listTopListen on the cached raw JSON; an unset key or a parse
        // failure gives an empty map, so callers should check for "hots" and "tops" before use.
        String json = getPref("etata_article_listentop", "");
        if(TextUtils.isEmpty(json)){
            return new HashMap<String, Object>();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        try{
            List<Object> datas = new ArrayList<Object>();
            Map<String, Object> tmap = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
            List<TataActicle> hots = ReflectionUtil.fillMapByReflect(TataActicle.class, tmap);
            // The map here was freshly parsed from the stored string, so overwriting "datas"
            // changes nothing that is kept.
            tmap.put("datas", tmap.get("tops"));
            ReflectionUtil.fillMapByReflect(TataActicle.class, tmap);
            List<TataActicle> tops = ReflectionUtil.fillMapByReflect(TataActicle.class, tmap);
            map.put("hots", hots);
            map.put("tops", tops);

        }catch (Exception e){

        }
        return map;
    }

    /**
     * The string is written inside ThreadHelper.run's background callback rather than inline, so a
     * load right after a fetch may still see the earlier value until that callback has run.
     */
    public void saveListenTopCache(final String json){
        ThreadHelper.run(new ThreadHelper.BackThreadListener(){
            @Override
            public void background(){
                savePref("etata_article_listentop", json);
            }
        });
    }

    //听书接口
    public void listTingShuByCategory(String code, HttpModuleHandleListener receiver){

        // Category request whose result goes to the untagged daily cache, shared with the other
        // daily lists.
        String url = URLS.TATAERAAPI_URL + "h=QueryTingShuByCategoryIndexHandler&code=" + code;
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                    saveDailyCache(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    /**
     * Serialisation also happens inside the background callback, so the list is read when the
     * callback runs; changing it after this call can change what is stored.
     */
    public void saveNewDailyCache(final List<TataArticleMenu> las){

        ThreadHelper.run(new ThreadHelper.BackThreadListener(){
            @Override
            public void background(){
                String json = ETMan.getMananger().getGson().toJson(las);
                savePref("etata_article_newdaily", json);
            }
        });
    }

    /**
     * Per-category variant; category "topindex" writes "etata_article_newdaily_topindex".
     */
    public void saveNewDailyCache(final String category, final List<TataArticleMenu> las){

        ThreadHelper.run(new ThreadHelper.BackThreadListener(){
            @Override
            public void background(){
                String json = ETMan.getMananger().getGson().toJson(las);
                savePref("etata_article_newdaily_" + category, json);
            }
        });
    }

    /**
     * Reads the per-tab menu cache written by listTingshuIndexByTab, wrapped under "datas" like
     * the other loads.
     */
    public List<TataArticleMenu> loadNewDailyCache(String category){
        String json = getPref("etata_article_newdaily_" + category, "");
        if(TextUtils.isEmpty(json)){
            return new ArrayList<TataArticleMenu>();
        }
        List<Object> list = ETMan.getMananger().getGson().fromJson(json, List.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("datas", list);

        return ReflectionUtil.fillMapByReflect(TataArticleMenu.class, (Map<String, Object>)map);
    }

    /**
     * Reads the untagged newdaily cache; a missing value gives an empty list.
     */
    public List<TataArticleMenu> loadNewDailyCache(){
        String json = getPref("etata_article_newdaily", "");
        if(TextUtils.isEmpty(json)){
            return new ArrayList<TataArticleMenu>();
        }
        List<Object> list = ETMan.getMananger().getGson().fromJson(json, List.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("datas", list);

        return ReflectionUtil.fillMapByReflect(TataArticleMenu.class, (Map<String, Object>)map);
    }

    public void listCetDailyIndex(HttpModuleHandleListener receiver){

        // The exam type is fixed to cet4 in the URL; the result shares the untagged newdaily
        // cache.
        String url = URLS.TATAERAAPI_URL + "h=QueryCetIndexHandler" + "&type=cet4";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataArticleMenu> datas = new ArrayList<TataArticleMenu>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataArticleMenu.class, map);
                    saveNewDailyCache(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    public void listGaokaoDailyIndex(HttpModuleHandleListener receiver){

        // The type is fixed to gaokao; the result also overwrites the untagged newdaily cache.
        String url = URLS.TATAERAAPI_URL + "h=QueryGaokaoIndexHandler" + "&type=gaokao";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataArticleMenu> datas = new ArrayList<TataArticleMenu>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataArticleMenu.class, map);
                    saveNewDailyCache(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    /**
     * Reports a stat event for an id and tag; with no network connection it returns at once and
     * nothing is sent or queued.
     */
    public void transferStat(final String id, final String tag){
        if(!AndroidUtils.isNetworkConnected(ETApplication.getInstance())){
            return;
        }
        // Passed as the parameter argument of a different handle overload; it stays empty, so id
        // and tag travel only in the URL.
        List<String> s = new ArrayList<String>();
        String url = URLS.TATAERAAPI_URL + "h=StatHandler&type=" + tag +"&id=" + id;
        // The listener ignores both success and failure, so the caller gets no signal either way.
        handle(url, s, new HttpModuleHandleListener(){
            @Override
            public void onComplete(Object caller, Object object){
            }

            @Override
            public void onFail(Object caller, String resultMsg){
            }
        }, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                // The response body is ignored and an empty map is returned.
                return new HashMap<String, String>();
            }
        });
    }

    //口语首页
    public void listKouyuCourseIndex(HttpModuleHandleListener receiver){

        // Caches into the course index key that loadKouyuCourseIndex reads.
        String url = URLS.TATAERAAPI_URL + "h=QueryKouyuCourseIndexHandler";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataArticleMenu> datas = new ArrayList<TataArticleMenu>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataArticleMenu.class, map);
                    saveKouyuCourseIndexCache(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    /**
     * A missing value gives an empty list; otherwise the stored array is wrapped under "datas"
     * before reflection.
     */
    public List<TataArticleMenu> loadKouyuCourseIndex(){
        String json = getPref("etata_article_kouyu_course_index", "");
        if(TextUtils.isEmpty(json)){
            return new ArrayList<TataArticleMenu>();
        }
        List<Object> list = ETMan.getMananger().getGson().fromJson(json, List.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("datas", list);

        return ReflectionUtil.fillMapByReflect(TataArticleMenu.class, (Map<String, Object>)map);
    }

    public void saveKouyuCourseIndexCache(List<TataArticleMenu> coursIndexs){
        // Synchronous write, unlike saveNewDailyCache.
        savePref("etata_article_kouyu_course_index", ETMan.getMananger().getGson().toJson(coursIndexs));
    }

    //口语分类列表
    public void listKouyuIndexByCategory(final String category, HttpModuleHandleListener receiver){

        // Per-category lists go through saveDailyCacheByCategory, sharing the
        // "etata_article_daily_" prefix with the comment and xgnyy category lists.
        String url = URLS.TATAERAAPI_URL + "h=QueryKouyuByCategoryHandler" + "&code=" + category;
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                    saveDailyCacheByCategory(category, datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    public void listJingxuanIndex(HttpModuleHandleListener receiver){

        // Video selection index; writes the shared untagged newdaily cache.
        String url = URLS.TATAERAAPI_URL + "h=QueryVideoJingXuanIndexHandler";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataArticleMenu> datas = new ArrayList<TataArticleMenu>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataArticleMenu.class, map);
                    saveNewDailyCache(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    public void listVideoActicleByCategory(String category, HttpModuleHandleListener receiver){

        // Parsed and returned only; the category is not used as a cache key and nothing is stored.
        String url = URLS.TATAERAAPI_URL + "h=QueryVideoHistoryCategoryIndexHandler&code=" + category;
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                }catch (Exception e){
                }
                return datas;
            }
        });
    }

    public void listXgnyyIndex(HttpModuleHandleListener receiver){
        // Writes the untagged newdaily cache, not the xgnyy course index key, which only
        // listXgnyyCourseIndex fills.
        String url = URLS.TATAERAAPI_URL + "h=QueryXgnyyIndexHandler";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataArticleMenu> datas = new ArrayList<TataArticleMenu>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataArticleMenu.class, map);
                    saveNewDailyCache(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    public void listXgnyyIndexByCategory(final String categoryCode, HttpModuleHandleListener receiver){

        // The category code doubles as the cache key suffix under "etata_article_daily_".
        String url = URLS.TATAERAAPI_URL + "h=QueryXgnyyByCategoryHandler" + "&code=" + categoryCode;
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataActicle> datas = new ArrayList<TataActicle>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataActicle.class, map);
                    saveDailyCacheByCategory(categoryCode, datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }

    /**
     * Read counterpart of listXgnyyCourseIndex; an empty list when nothing has been saved.
     */
    public List<TataArticleMenu> loadXgnyyCourseIndex(){
        String json = getPref("etata_article_xgnyy_course_index", "");
        if(TextUtils.isEmpty(json)){
            return new ArrayList<TataArticleMenu>();
        }
        List<Object> list = ETMan.getMananger().getGson().fromJson(json, List.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("datas", list);

        return ReflectionUtil.fillMapByReflect(TataArticleMenu.class, (Map<String, Object>)map);
    }

    public void saveXgnyyCourseIndexCache(List<TataArticleMenu> coursIndexs){
        // Synchronous write on the calling thread.
        savePref("etata_article_xgnyy_course_index", ETMan.getMananger().getGson().toJson(coursIndexs));
    }

    public void listXgnyyCourseIndex(HttpModuleHandleListener receiver){

        // The only method here that fills the xgnyy course index key.
        String url = URLS.TATAERAAPI_URL + "h=QueryXgnyyCourseIndexHandler";
        Map<String, Object> param = new HashMap<String, Object>();

        handle(url, param, receiver, new IHttpJsonConvert(){
            @Override
            public Object convert(String json){
                List<TataArticleMenu> datas = new ArrayList<TataArticleMenu>();
                try{
                    Map<String, Object> map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    datas = ReflectionUtil.fillMapByReflect(TataArticleMenu.class, map);
                    saveXgnyyCourseIndexCache(datas);
                }catch (Exception e){

                }
                return datas;
            }
        });
    }
}
