package com.tormevex.sdk.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.util.Base64;

import com.privolia.ciguo.StandInServer;
import com.tormevex.base.SlotConfig;
import com.tormevex.stat.EncryptHelper;
import com.tormevex.stat.util.EncrytCompatibleWithiOSUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
