/*
 * Keeps a name-to-TataAdRenderer registry behind a lazily created shared instance. Callers
 * register a renderer under a name, then fetch it or check whether a name, or a NativeResponse's
 * render name, has one.
 */
package com.tormevex.sdk.video;

import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.nativeads.TataAdRenderer;

import java.util.HashMap;
import java.util.Map;

public class TataNativeRenderMgr {

    private static TataNativeRenderMgr videoRenderMgr;
    private Map<String, TataAdRenderer> renders;


    public TataNativeRenderMgr() {
        renders = new HashMap<>();
    }

    /**
     * The class lock makes concurrent first calls create one shared instance, but the public
     * constructor still allows separate registries.
     */
    public static TataNativeRenderMgr getRenderMgr() {
        synchronized (TataNativeRenderMgr.class) {
            if (videoRenderMgr == null) {
                videoRenderMgr = new TataNativeRenderMgr();
            }
            return videoRenderMgr;
        }
    }

    public TataAdRenderer getRender(String name) {
        return renders.get(name);
    }


    public boolean isRegister(String name) {
        return renders.get(name) != null;
    }

    /**
     * The response must be non-null; a null render name is looked up as a null key, which HashMap
     * accepts.
     */
    public boolean isRegister(NativeResponse response) {
        return renders.get(response.getRenderName()) != null;
    }


    /**
     * Registering under an existing name replaces the earlier renderer.
     */
    public void registerRender(String name, TataAdRenderer render) {
        renders.put(name, render);
    }


}
