/*
 * Carries a batch reply as a status code, a message and a map from string keys to string values,
 * each reached through plain getters and setters; datas stays null until setDatas is called.
 */
package com.privolia.ciguo.expose;

import java.util.Map;

public class WordLevelBatchWrapper {

    private int code;
    private String msg;
    private Map<String,String> datas;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getDatas() {
        return datas;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDatas(Map<String, String> datas) {
        this.datas = datas;
    }

}
