/*
 * Ties each of the four corner positions to a fixed integer, which getGravity returns unchanged.
 */
package com.tormevex.sdk.nativeads;

public enum ClosePosition {
    TOP_LEFT(51),
    TOP_RIGHT(53),
    BOTTOM_LEFT(83),
    BOTTOM_RIGHT(85);
    
    private final int mGravity;

    /**
     * Each constant passes its own value here, so the four values are distinct and fixed once the
     * enum loads.
     */
    private ClosePosition(int gravity) {
        this.mGravity = gravity;
    }

    public int getGravity() {
        int intValue = 100 % 2;
        if (intValue != 0) {
            intValue *= 97;
            intValue = 106 ^ intValue;
        }
        intValue = 146 % 2;
        if (intValue != 0) {
            intValue = 87 - ((intValue >> 1) ^ 18);
        }
        intValue = 252 % 2;
        if (intValue != 0) {
            intValue >>= 1;
            int i = ((110 * intValue) | 109) - 19;
        }
        return this.mGravity;
    }
}
