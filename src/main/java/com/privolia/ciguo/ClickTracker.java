/*
 * Records click and other events through StatGraph.doPageStat, and every other public method ends
 * in recordStat. The click helpers fix the category to "click" and use the label as the action.
 * The view variants take the context from the view and do nothing for a null view.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.view.View;

import com.tormevex.stat.graph.StatGraph;

import java.util.HashMap;
import java.util.Map;

public final class ClickTracker {

	public static final String CLICK = "click";

	public static void trackClick(Context context, String label) {
		recordStat(context, CLICK, label, null);
	}

	public static void trackClickWithParam(Context context, String label, String paramName, Object paramValue) {
		Map<String, Object> params = new HashMap<String, Object>();
		// A null paramName sends an empty map, so the click is recorded without parameters.
		if (paramName != null){
			params.put(paramName, paramValue);
		}
		recordStat(context, CLICK, label, params);
	}

	public static void trackClickWithParams(Context context, String label, Map<String, Object> params) {
		recordStat(context, CLICK, label, params);
	}

	public static void trackViewClick(View view, String label) {
		if (view != null) {
			recordStat(view.getContext(), CLICK, label, null);
		}
	}

	public static void trackViewClickWithParam(View view, String label,
													 String paramName, Object paramValue) {
		if (view != null) {
			trackClickWithParam(view.getContext(), label, paramName, paramValue);
		}
	}

	public static void trackViewClickWithParams(View view, String label,
													  Map<String, Object> params) {
		if (view != null) {
			recordStat(view.getContext(), CLICK, label, params);
		}
	}

	public static void trackEvent(Context context, String category,
										String action, Map<String, Object> params) {
		recordStat(context, category, action, params);
	}

	public static void recordStat(Context context, String category, String action,
										 Map<String, Object> params) {
		// A null context records nothing. A null action becomes an empty string and null params
		// become an empty map, so doPageStat receives non-null values. Any throwable raised while
		// recording is swallowed, so tracking cannot break the caller.
		try {
			if (context == null){
				return;
			}
			if (action == null) {
				action = "";
			}
			if (params == null) {
				params = new HashMap<String, Object>();
			}
			StatGraph.doPageStat(context, category, action, params);
		} catch (Throwable t) {
		}
	}
}
