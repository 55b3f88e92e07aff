/*
 * Keeps radio data for the app: a lazily built singleton fetches radio details, indexes,
 * categories and menus over HTTP through the inherited handle call, turning each JSON reply into
 * Radio or RadioCategory objects by reflection, and caches them in preferences. Two in-memory id
 * lists, the play history queue and the favorites, are loaded from preferences when the singleton
 * is first built and written back as JSON arrays on each change. Radios themselves are stored one
 * per key as radio_article_<id>, written by saveRadio and read back by getRadio, the history
 * walkers and the favorite list, so an id in either list with no stored radio is skipped or yields
 * null.
 */
package com.tormevex.ebase.data;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.tormevex.base.ETMan;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.http.ThreadHelper;
import com.tormevex.base.util.ReflectionUtil;
import com.tormevex.base.util.ToastUtils;
import com.tormevex.appupdate.URLS;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RadioDataMan extends SuperDataMan {
    private static RadioDataMan dataMan;

    /**
     * Play history ids in the order first added; addRadioQueue never inserts a duplicate, so each
     * id appears once.
     */
    private List<String> radioQueue = new ArrayList<String>();
    /**
     * Favorite ids with the most recently favored last; readers walk it from the end to list the
     * newest first.
     */
    private List<String> favorRadios = new ArrayList<String>();
    /**
     * Creates the instance under the class lock and loads both id lists before returning it, so
     * the first caller already sees persisted history and favorites.
     */
    public static RadioDataMan getDataMan() {
        synchronized (RadioDataMan.class) {
            if (dataMan == null) {
                dataMan = new RadioDataMan();
                dataMan.loadRadioQueue();
            }
            return dataMan;
        }
    }

    private RadioDataMan() {
    }

    /**
     * Removing an existing id before appending moves it to the end, so favoring a again in [a,b]
     * gives [b,a] with no duplicate.
     */
    public void addFavorRadio(String id) {
        if (favorRadios.contains(id))
            favorRadios.remove(id);
        favorRadios.add(id);
        savePref("radio_article_favor", ETMan.getMananger().getGson().toJson(favorRadios));
    }

    /**
     * An id already in history keeps its original position; only new ids are appended and
     * persisted.
     */
    public void addRadioQueue(String radioId) {
        if (radioQueue.contains(radioId))
            return;
        radioQueue.add(radioId);
        savePref("radio_article_history", ETMan.getMananger().getGson().toJson(radioQueue));
    }

    /**
     * Stores an empty string rather than an empty array, which loadRadioQueue treats as nothing
     * saved.
     */
    public void clearFavorRadio() {
        savePref("radio_article_favor", "");
        favorRadios.clear();
    }

    public void clearRadioQueue() {
        savePref("radio_article_history", "");
        radioQueue.clear();
    }

    public void detailRadio(Long id, HttpModuleHandleListener listener) {
        // Served from cache first, index menus then the per-id pref; only a miss goes to the
        // network, and a successful reply is saved through saveRadio, which also appends the id to
        // the history queue.
        Radio radio = getRadio(id);
        if (radio != null) {
            listener.onComplete(id, radio);
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        String url = URLS.TATAERAAPI_URL + "id=" + id + "&h=QueryDetailRadioHandler";
        handle(url, map, listener, new IHttpJsonConvert() {

            @Override
            public Object convert(String json) {
                try {
                    // The reply's data object holds the radio's fields; any parse or reflection
                    // failure lands in the catch and the listener receives null.
                    Map ret = (Map) ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    ret = (Map) ret.get("data");
                    Radio radio = (Radio) ReflectionUtil.fillObjectByReflect(Radio.class, ret);
                    if (radio != null)
                        RadioDataMan.this.saveRadio(radio);
                    return radio;
                } catch (Exception e) {

                }
                return null;
            }
        });

    }

    public Radio getLastRadioActicle() {
        // Written in the background by saveLastRadio; a missing value or malformed JSON gives
        // null.
        String json = SuperDataMan.getPref("radio_article_last", "");
        if (TextUtils.isEmpty(json))
            return null;

        try {
            return ETMan.getMananger().getGson().fromJson(json, Radio.class);
        } catch (JsonSyntaxException exception) {
            return null;
        }
    }

    public Radio getRadio(Long id) {
        Radio radio = getRadioByAll(id);
        if (radio != null) {
            return radio;
        }

        // Falls back to the copy stored by saveRadio under radio_article_<id>.
        String json = SuperDataMan.getPref("radio_article_" + id, "");
        if (TextUtils.isEmpty(json))
            return null;

        try {
            return ETMan.getMananger().getGson().fromJson(json, Radio.class);
        } catch (JsonSyntaxException exception) {
            return null;
        }
    }

    public Radio getRadioByAll(Long id) {
        try {
            RadioDataMan.getDataMan();
            // The cached menu array is wrapped as a datas field because the reflective fill
            // returns its list under that key; with no pref the default empty array yields null.
            String json = SuperDataMan.getPref("radio_index_menus", "[]");
            json = "{\"datas\":" + json + "}";
            Map<String, List> map = ReflectionUtil.fillMapByReflect(Radio.class, new JSONObject(json));
            for (Radio radio : (List<Radio>) map.get("datas")) {
                // Radios without an id are skipped, and equals compares the boxed Long values; any
                // failure while reading ends in the catch and returns null.
                if (radio.getId() != null && radio.getId().equals(id)) {
                    return radio;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public boolean isFavor(String id) {
        if (favorRadios.contains(id))
            return true;
        return false;
    }

    public boolean isInitRadioLib() {
        // The pref defaults to 1, so this stays false until saveInitRadioLib stores 0.
        return SuperDataMan.getPref("radio_init_lib", Integer.valueOf(1)) == 0;
    }

    public void listCategory(HttpModuleHandleListener listener) {
        Map<String, String> reqMap = new HashMap<String, String>();
        String url = URLS.TATAERAAPI_URL + "&h=QueryRadioCategoryIndexHandler";
        handle(url, reqMap, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    // The Gson map is turned back into a JSONObject for the reflective fill; on
                    // any failure the listener receives an empty list instead of the map.
                    HashMap map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    Map<String, List> ret = ReflectionUtil.fillMapByReflect(RadioCategory.class, new JSONObject(map));

                    return ret;
                } catch (Exception e) {

                }
                ArrayList<RadioCategory> arrayList = new ArrayList<RadioCategory>();
                return arrayList;
            }
        });
    }

    public List<Radio> listFavorRadio() {
        List<Radio> listRadios = new ArrayList<Radio>();
        String json = "";
        // Walks from the end so the newest favorite comes first; ids whose radio was never saved
        // are skipped.
        for (int i = favorRadios.size() - 1; i >= 0; i--) {
            json = SuperDataMan.getPref("radio_article_" + favorRadios.get(i), "");
            if (TextUtils.isEmpty(json))
                continue;
            listRadios.add(ETMan.getMananger().getGson().fromJson(json, Radio.class));
        }
        return listRadios;
    }

    public int listFavorRadioSize() {
        return favorRadios.size();
    }

    public Radio listHistoryNext(String id) {
        String nextId = null;
        // Searches from the newest end, ignoring case; the entry after the match is the next
        // radio, and a missing id or a match at the end leaves nextId null and shows the last-item
        // toast.
        for (int i = radioQueue.size() - 1; i >= 0; i--) {
            if (radioQueue.get(i).equalsIgnoreCase(id)) {
                if (1 + i >= 0 && 1 + i < radioQueue.size()) {
                    nextId = radioQueue.get(1 + i);
                }
                break;
            }
        }
        if (nextId == null) {
            ToastUtils.show("已经是最后一个了");
            return null;
        }
        String json = SuperDataMan.getPref("radio_article_" + nextId, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return ETMan.getMananger().getGson().fromJson(json, Radio.class);
    }

    public Radio listHistoryPrev(String id) {
        String prevId = null;
        for (int i = radioQueue.size() - 1; i >= 0; i--) {
            if (radioQueue.get(i).equalsIgnoreCase(id)) {
                prevId = i > 0 ? radioQueue.get(i - 1) : null;
                break;
            }
            // Each non-matching entry is remembered, so an id absent from the queue ends with the
            // first entry: for [a,b,c], id x gives a, id b gives a, id c gives b and id a gives
            // null.
            prevId = radioQueue.get(i);
        }
        // prevId stays null when the history queue is empty or the id is its first entry.
        if (prevId == null) {
            ToastUtils.show("已经是第一个了");
            return null;
        }

        String json = SuperDataMan.getPref("radio_article_" + prevId, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return ETMan.getMananger().getGson().fromJson(json, Radio.class);
    }

    public List<Radio> listHistoryRadio() {
        List<Radio> listRadios = new ArrayList<Radio>();
        String id = "";
        String json = "";
        // Newest first; entries without a stored radio are left out.
        for (int i = radioQueue.size() - 1; i >= 0; i--) {
            id = radioQueue.get(i);
            json = SuperDataMan.getPref("radio_article_" + id, "");
            if (TextUtils.isEmpty(json))
                continue;
            listRadios.add(ETMan.getMananger().getGson().fromJson(json, Radio.class));
        }
        return listRadios;
    }

    public void listIndex(HttpModuleHandleListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        String url = URLS.TATAERAAPI_URL + "&h=QueryRadioIndexHandler&audit=20160918" ;
        handle(url, map, listener, new IHttpJsonConvert() {

            @Override
            public Object convert(String json) {
                try {
                    HashMap map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    // Success hands the listener the reflection map; failure hands it an empty
                    // list.
                    Map<String, List> ret = ReflectionUtil.fillMapByReflect(Radio.class, new JSONObject(map));

                    return ret;
                } catch (Exception e) {

                }
                ArrayList<Radio> arrayList = new ArrayList<Radio>();
                return arrayList;
            }
        });
    }

    public void listIndexWithCategory(HttpModuleHandleListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        String url = URLS.TATAERAAPI_URL + "&h=QueryRadioMallHandler";
        handle(url, map, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(final String json) {
                // This map is returned in every case, empty when parsing fails, otherwise with
                // datas holding the carousel radios and tops the categories.
                Map result = new HashMap();
                try {
                    HashMap map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    Map<String, List> carousels = ReflectionUtil.fillMapByReflect(Radio.class, new JSONObject(map));
                    // The tops array is copied under datas, the key the reflective fill reads, so
                    // the next pass builds RadioCategory objects from it.
                    map.put("datas", map.get("tops"));
                    ReflectionUtil.fillMapByReflect(RadioCategory.class, map);
                    Map<String, List> categorys = ReflectionUtil.fillMapByReflect(RadioCategory.class, new JSONObject(map));

                    result.put("datas", carousels);
                    result.put("tops", categorys);
                    // The raw reply is cached off the calling thread, and only after both passes
                    // succeeded, for loadIndexCacheWithCategory to replay.
                    ThreadHelper.run(new ThreadHelper.BackThreadListener() {
                        @Override
                        public void background() {
                            SuperDataMan.savePref("radio_mall_index_cache", json);
                        }
                    });
                } catch (Exception e) {

                }
                return result;
            }
        });
    }

    public void listMenu(String category, HttpModuleHandleListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        try {
            // String.valueOf turns a null category into the text null before encoding; the value
            // travels as a request parameter rather than inside the URL.
            params.add(new BasicNameValuePair("category", URLEncoder.encode(String.valueOf(category), "utf-8")));
        } catch (UnsupportedEncodingException e) {
        }
        String url = URLS.TATAERAAPI_URL + "h=QueryListenMenuHandler";
        handle(url, params, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    HashMap map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    Map<String, List> ret = ReflectionUtil.fillMapByReflect(Radio.class, new JSONObject(map));

                    return ret;
                } catch (Exception e) {

                }
                ArrayList<Radio> arrayList = new ArrayList<Radio>();
                return arrayList;
            }

        });
    }

    public void listRadioByCategory(String categoryCode, HttpModuleHandleListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        String url = URLS.TATAERAAPI_URL + "&h=QueryRadioByMenuHandler&code=" + categoryCode;
        handle(url, map, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    HashMap map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    Map<String, List> ret = ReflectionUtil.fillMapByReflect(Radio.class, new JSONObject(map));
                    return ret;
                } catch (Exception e) {

                }
                ArrayList<Radio> arrayList = new ArrayList<Radio>();
                return arrayList;
            }
        });
    }

    public Map<String, Object> loadIndexCacheWithCategory() {
        // Replays the same two-pass parse on the reply cached by listIndexWithCategory; with no
        // cache or an unparsable one the map comes back empty.
        String json = SuperDataMan.getPref("radio_mall_index_cache", "");
        Map<String, Object> result = new HashMap();
        if (!TextUtils.isEmpty(json)) {
            try {
                HashMap map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                Map<String, List> carousels = ReflectionUtil.fillMapByReflect(Radio.class, new JSONObject(map));
                map.put("datas", map.get("tops"));
                ReflectionUtil.fillMapByReflect(RadioCategory.class, map);
                Map<String, List> categorys = ReflectionUtil.fillMapByReflect(RadioCategory.class, new JSONObject(map));
                result.put("datas", carousels);
                result.put("tops", categorys);
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Both lists are stored as JSON arrays of id strings. Each list is read independently of the
     * other.
     */
    public void loadRadioQueue() {
        // An empty or missing value keeps the current list; otherwise Gson builds a raw List of
        // the saved id strings that replaces it.
        String json = SuperDataMan.getPref("radio_article_history", "");
        if (!TextUtils.isEmpty(json))
            radioQueue = ETMan.getMananger().getGson().fromJson(json, List.class);

        json = SuperDataMan.getPref("radio_article_favor", "");
        if (TextUtils.isEmpty(json))
            return;
        favorRadios = ETMan.getMananger().getGson().fromJson(json, List.class);
    }

    public void removeFavor(String id) {
        // Removes the id and rewrites the whole list as JSON.
        favorRadios.remove(id);
        savePref("radio_article_favor", ETMan.getMananger().getGson().toJson(favorRadios));
    }

    public void saveInitRadioLib() {
        // Stores 0, which isInitRadioLib reads as done.
        savePref("radio_init_lib", Integer.valueOf(0));
    }

    public void saveLastRadio(final Radio last) {
        /*保存最近的一条*/
        ThreadHelper.run(new ThreadHelper.BackThreadListener() {
            @Override
            public void background() {
                // Both writes run through ThreadHelper's background thread: the radio as JSON for
                // getLastRadioActicle, and recent_article_last set to 1.
                SuperDataMan.savePref("radio_article_last", ETMan.getMananger().getGson().toJson(last));
                SuperDataMan.savePref("recent_article_last", "1");
            }
        });
    }

    public void saveRadio(Radio radio) {
        try {
            // The id goes into history before the radio is stored; any exception, such as from a
            // null radio, is swallowed and nothing is saved.
            addRadioQueue(String.valueOf(radio.getId()));
            String json = ETMan.getMananger().getGson().toJson(radio);
            SuperDataMan.savePref("radio_article_" + radio.getId(), json);
        } catch (Exception e) {

        }
    }
}
