package com.tormevex.sdk.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.privolia.ciguo.StandInServer;
import com.tormevex.base.SlotConfig;
import com.tormevex.sdk.common.TataBrowser;
import com.tormevex.sdk.common.TataBrowserView;
import com.tormevex.sdk.other.TrackerUrlProvider;
import com.tormevex.stat.EncryptHelper;
import com.tormevex.stat.util.EncrytCompatibleWithiOSUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TataNativeTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void splashAdRequestWithNoFillEndsInTheNoFillCallback() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        TataNative nativeAd = new TataNative(RuntimeEnvironment.getApplication(), SlotConfig.SPLASH_SLOT_KEY,
                new TataNative.TataNativeNetworkListener() {
                    @Override
                    public void onNativeLoad(NativeResponse nativeResponse) {
                        result.set(nativeResponse);
                    }

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        result.set(errorCode);
                    }
                });
        nativeAd.makeRequest();
        assertEquals(NativeErrorCode.NETWORK_NO_FILL, StandInServer.await(result));
    }

    @Test
    public void requestUrlCarriesTheAdUnitAndRequestParametersInItsEncryptedQuery() throws Exception {
        String url = new MultiNativeUrlGenerator(RuntimeEnvironment.getApplication())
                .withAdUnitIdValue("unit-7")
                .withRequest(new RequestParameters("travel", null, "title,mainimage"))
                .generateUrlString("ads.example");
        Uri uri = Uri.parse(url);
        assertEquals("/gorgon/request.s", uri.getPath());
        assertEquals("0", uri.getQueryParameter("et"));
        String query = EncrytCompatibleWithiOSUtil.decode(EncryptHelper.getKey(),
                Base64.decode(uri.getQueryParameter("s"), Base64.NO_WRAP));
        assertTrue(query, query.contains("id=unit-7"));
        assertTrue(query, query.contains("q=travel"));
        assertTrue(query, query.contains("assets=title%2Cmainimage"));
        assertTrue(query, query.contains("mulna=1"));
    }

    @Test
    public void landingPageKeepsItsAdWhenTheScreenIsRecreated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NativeResponse ad = new NativeResponse(app, new TrackerUrlProvider(null), "unit-7",
                new TataCustomEventMultiNative.TataJsonNativeAd(new JSONObject("{\"title\":\"Trip\"}"), new HashMap<>()), null);
        TataBrowser.open(app, "https://ads.example/land", ad);
        ActivityController<TataBrowser> controller =
                Robolectric.buildActivity(TataBrowser.class, shadowOf(app).getNextStartedActivity()).setup();
        controller.recreate();
        TataBrowserView view = (TataBrowserView) controller.get()
                .findViewById(com.tormevex.base.R.id.sdk_browser_webview).getParent();
        assertSame(ad, view.ad);
        assertEquals("Trip", view.title);
    }

    @Test
    public void interstitialEventsReachOnlyTheInterstitialThatWasShown() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        TataInterstitial shown = new TataInterstitial(app, "unit-a", recorder("a", events));
        TataInterstitial other = new TataInterstitial(app, "unit-b", recorder("b", events));
        shown.setmCurrentInterstitialState(TataInterstitial.InterstitialState.CUSTOM_EVENT_AD_READY);
        shown.show();
        Robolectric.buildActivity(TataInterstitialActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a shown", "a dismissed"), events);
        shown.destroy();
        other.destroy();
    }

    private static InterstitialAdListener recorder(String name, List<String> events) {
        return new InterstitialAdListener() {
            public void onInterstitialLoaded(TataInterstitial interstitial) { events.add(name + " loaded"); }
            public void onInterstitialFailed(TataInterstitial interstitial, NativeErrorCode errorCode) { events.add(name + " failed"); }
            public void onInterstitialShown(TataInterstitial interstitial) { events.add(name + " shown"); }
            public void onInterstitialClicked(TataInterstitial interstitial) { events.add(name + " clicked"); }
            public void onInterstitialDismissed(TataInterstitial interstitial) { events.add(name + " dismissed"); }
            public void onInterstitialBackPressed(TataInterstitial interstitial) { events.add(name + " back"); }
            public void onConfirmDialogClicked(TataInterstitial interstitial) { events.add(name + " confirm"); }
        };
    }
}
