/*
 * Holds one article's answer-mode flags as a serializable bean that AnswerModeDataman converts to
 * and from JSON with Gson. The flags are boxed Booleans, so a parsed record that lacks a flag
 * leaves that field null.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AnswerModeActicle implements Serializable {

    /**
     * Article id, which also forms the suffix of the preference key this record is stored under.
     */
    @Expose
    private String id;

    @Expose
    private Boolean alertIs;

    @Expose
    private Boolean goToIs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getAlertIs() {
        return alertIs;
    }

    public void setAlertIs(Boolean alertIs) {
        this.alertIs = alertIs;
    }

    public Boolean getGoToIs() {
        return goToIs;
    }

    public void setGoToIs(Boolean goToIs) {
        this.goToIs = goToIs;
    }

    public AnswerModeActicle() {
    }

    public AnswerModeActicle(String id, Boolean alertIs, Boolean goToIs) {
        this.id = id;
        this.alertIs = alertIs;
        this.goToIs = goToIs;
    }
}
