/*
 * Maps render names to ad renderers and gives each name a stable integer view type, for list
 * adapters that need view-type ids. Responses are matched to a renderer through their render name,
 * both when a view is created and when it is filled. An unknown name yields a null view, no
 * rendering, or a style type of -1.
 */
package com.tormevex.sdk.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class NativeAdRenderMgr {
	TataNativeMultiAdRenderer multiAdRenders = new TataNativeMultiAdRenderer();
	Map<String, Integer> viewTypeMap = new HashMap<String, Integer>();
	private int index = 0;

	public View createView(NativeResponse cacheNativeResponces,
			Context context, ViewGroup viewGroup) {
		TataAdRenderer adRenderer = multiAdRenders.getRender(cacheNativeResponces
				.getRenderName());
		if (null == adRenderer) {
			return null;
		}
		// The view is only inflated here, and populate must be called afterwards to bind a
		// response's data into it.
		View view = adRenderer.createAdView(context,viewGroup);
		return view;

	}

	public int getStyleCount() {
		return multiAdRenders.getRenderCount();
	}

	public int getStyleType(NativeResponse nr) {
		String renderName = nr.getRenderName();
		if (viewTypeMap.get(renderName) == null) {
			// A -1 result means the response's render name was never registered through put.
			return -1;
		}
		return viewTypeMap.get(renderName);
	}

	public void populate(NativeResponse nr, View viewChild) {
		TataAdRenderer adRenderer = multiAdRenders.getRender(nr
				.getRenderName());
		if (null != adRenderer)
			adRenderer.renderAdView(viewChild, nr);
	}

	public void put(String key, TataAdRenderer adRenderer) {
		if (multiAdRenders.getRender(key) == null) {
			// An index is assigned only the first time a key appears, so re-registering a key
			// replaces its renderer but keeps its view type. For example, put("a"), put("b"),
			// put("a") leaves a=0 and b=1.
			viewTypeMap.put(key, index++);
		}
		multiAdRenders.putRender(key, adRenderer);
	}

}
