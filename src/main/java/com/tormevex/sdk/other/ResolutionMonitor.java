package com.tormevex.sdk.other;

/**
 * Watches the resolution of a click URL.
 */
public interface ResolutionMonitor {
}
