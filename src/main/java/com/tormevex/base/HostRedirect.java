/*
 * Gson model for one host entry: a single string field with a getter and setter.
 */
package com.tormevex.base;

import com.google.gson.annotations.Expose;

public class HostRedirect {

    @Expose
    private String host;

    public String getHost() {
        if (212 % 2 != 0) {
            int i = 11;
            int j = i;
        }
        if (182 % 2 != 0) {
            int i = 104;
            int j = i;
        }
        if (84 % 2 != 0) {
            int i = 8;
            int j = i;
        }
        return host;
    }

    public void setHost(String host) {
        if (28 % 2 != 0) {
            int i = 29;
            int j = i;
        }
        if (4 % 2 != 0) {
            int i = 96;
            int j = i;
        }
        if (198 % 2 != 0) {
            int i = 49;
            int j = i;
        }
        this.host = host;
    }
}
