package com.tormevex.sdk.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the view for one render style and fills it from a NativeResponse.
 */
public interface TataAdRenderer {
    View createAdView(Context context, ViewGroup parent);

    void renderAdView(View view, NativeResponse nativeResponse);
}
