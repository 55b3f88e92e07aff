package com.tormevex.appupdate;

/**
 * Base address of the content API. Callers append the handler ("h=XxxHandler") and its parameters.
 */
public class URLS {
    public static final String TATAERAAPI_URL = "https://service.example/quguoapi/api.s?";
}
