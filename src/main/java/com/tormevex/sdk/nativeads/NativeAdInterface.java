package com.tormevex.sdk.nativeads;

import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One loaded native ad: its assets, extras and trackers, as NativeResponse reads them.
 */
public interface NativeAdInterface {

    /**
     * Told when the ad itself records an impression or a click.
     */
    interface NativeEventListener {
        void onAdImpressed();

        void onAdClicked();
    }

    void setNativeEventListener(NativeEventListener listener);

    String getTitle();

    String getText();

    String getMainImageUrl();

    String getIconImageUrl();

    String getClickDestinationUrl();

    String getCallToAction();

    Double getStarRating();

    String getRenderName();

    String getDeeplink();

    int getYdAdType();

    Object getExtra(String key);

    Map<String, Object> getExtras();

    Set<String> getImpressionTrackers();

    Set<String> getClickTrackers();

    Set<String> getStartDownloadTrackers();

    Set<String> getEndDownloadTrackers();

    Set<String> getStartInstallTrackers();

    Set<String> getEndInstallTrackers();

    List<String> getCtaTrackers();

    List<String> getDeepTrackers();

    boolean isOverridingImpressionTracker();

    boolean isOverridingClickTracker();

    int getImpressionMinPercentageViewed();

    int getImpressionMinTimeViewed();

    void prepare(View view);

    void recordImpression(View view);

    void handleClick(View view);

    void clear(View view);

    void destroy();
}
