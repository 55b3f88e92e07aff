package com.tormevex.sdk.nativeads;

import static org.junit.Assert.assertEquals;

import com.privolia.ciguo.StandInServer;
import com.tormevex.base.SlotConfig;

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
}
