package com.tormevex.sdk.nativeads;

/**
 * Reasons a native ad request or a video preload fails. getCode is the number broadcast with
 * video failures.
 */
public enum NativeErrorCode {
    UNSPECIFIED(1000, "Unspecified error."),
    CONNECTION_ERROR(1001, "Network is unavailable."),
    INVALID_REQUEST_URL(1002, "Invalid request url."),
    SERVER_ERROR(1003, "Server returned an error response code."),
    INVALID_RESPONSE(1004, "Server returned an invalid response."),
    NETWORK_NO_FILL(1005, "No ads found."),
    ERROR_ENDCARD_NULL(2001, "Video endcard is empty."),
    ERROR_VIDEO_URL_NULL(2002, "Video url is empty.");

    private final int code;
    private final String message;

    NativeErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
