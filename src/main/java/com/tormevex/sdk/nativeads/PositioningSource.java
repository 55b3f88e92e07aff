package com.tormevex.sdk.nativeads;

public interface PositioningSource {
    void loadPositions(String adUnitId, PositioningListener listener);

    public interface PositioningListener {
        void onLoad(TataNativeAdPositioning.TataClientPositioning positioning);
        void onFailed();
    }
}
