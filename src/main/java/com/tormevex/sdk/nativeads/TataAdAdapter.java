package com.tormevex.sdk.nativeads;

/**
 * Holds the selection callback through which a list adapter accepts or rejects cached ads.
 */
public class TataAdAdapter {

    public interface TataAdSelectListener {
        /**
         * True stops further requests once retryIndex retries were made.
         */
        boolean retrySelectStop(int retryIndex);

        /**
         * 0 accepts the response; any other value rejects it.
         */
        int onShowAdSelect(NativeResponse nativeResponse, int sequenceIndex, int retryIndex);
    }
}
