package com.tormevex.base;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad slot settings of this product and channel, loaded from the server: each Slot names an ad
 * position and whether it may be used. getSplash holds the usable splash slots; an empty list means
 * the splash shows the bundled picture.
 */
public class AdMgr extends SuperDataMan {

    public static final String AD_CONFIG_URL = "https://service.example/quguoapi/api.s?h=AdSlotConfigHandler";

    private static AdMgr adMgr;

    private final List<Slot> splash = new ArrayList<>();

    private AdMgr() {
    }

    public static synchronized AdMgr getAdMgr() {
        if (adMgr == null) {
            adMgr = new AdMgr();
        }
        return adMgr;
    }

    public List<Slot> getSplash() {
        synchronized (splash) {
            return new ArrayList<>(splash);
        }
    }

    /**
     * Asks the server for the slots; on success the usable splash slots replace the old ones and the
     * listener gets the full slot list.
     */
    public void loadAdConfigsFromServer(final HttpModuleHandleListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("product", UserConfig.product));
        params.add(new BasicNameValuePair("channel", UserConfig.CHANNEL));
        handle(AD_CONFIG_URL, params, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object inputParam, Object obtainedObject) {
                List<Slot> slots = (List<Slot>) obtainedObject;
                synchronized (splash) {
                    splash.clear();
                    for (Slot slot : slots) {
                        if ("splash".equals(slot.getPos()) && slot.getCanUse() == 1) {
                            splash.add(slot);
                        }
                    }
                }
                if (listener != null) {
                    listener.onComplete(inputParam, obtainedObject);
                }
            }

            @Override
            public void onFail(Object inputParam, String error) {
                if (listener != null) {
                    listener.onFail(inputParam, error);
                }
            }
        }, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonData) {
                try {
                    JsonObject root = JsonParser.parseString(jsonData).getAsJsonObject();
                    if (!root.has("datas") || !root.get("datas").isJsonArray()) {
                        return null;
                    }
                    JsonArray datas = root.getAsJsonArray("datas");
                    List<Slot> slots = new ArrayList<>();
                    for (JsonElement e : datas) {
                        slots.add(ETMan.getMananger().getGson().fromJson(e, Slot.class));
                    }
                    return slots;
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }
}
