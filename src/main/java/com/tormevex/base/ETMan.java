package com.tormevex.base;

import com.google.gson.Gson;

/**
 * Holds the objects the libraries share, such as the one Gson.
 */
public class ETMan {
    private static final ETMan manager = new ETMan();

    private final Gson gson = new Gson();

    private ETMan() {
    }

    public static ETMan getMananger() {
        return manager;
    }

    public Gson getGson() {
        return gson;
    }
}
