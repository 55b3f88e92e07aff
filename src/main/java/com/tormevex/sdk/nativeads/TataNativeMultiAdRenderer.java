package com.tormevex.sdk.nativeads;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Renderers keyed by render (style) name. toString gives the names joined with commas, which is
 * what an ad request sends as its "sn" parameter.
 */
public class TataNativeMultiAdRenderer {
    private final Map<String, TataAdRenderer> renders = new LinkedHashMap<String, TataAdRenderer>();

    public TataAdRenderer getRender(String name) {
        return renders.get(name);
    }

    public int getRenderCount() {
        return renders.size();
    }

    public void putRender(String name, TataAdRenderer renderer) {
        renders.put(name, renderer);
    }

    @Override
    public String toString() {
        return TextUtils.join(",", renders.keySet());
    }
}
