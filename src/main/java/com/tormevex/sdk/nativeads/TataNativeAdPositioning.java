package com.tormevex.sdk.nativeads;

/**
 * Ad positions in a stream. TataClientPositioning is the set of positions a PositioningSource
 * hands to its listener.
 */
public class TataNativeAdPositioning {

    public static class TataClientPositioning {
    }
}
