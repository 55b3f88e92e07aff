package com.privolia.ciguo.expose;

/**
 * CiGuoVideoMenuByIdHandler 返回对象
 */
public class EngVideoMenuWrapper {

    private int code;
    private EngVideoMenu data;

    public int getCode() {
        return code;
    }

    public EngVideoMenu getData() {
        return data;
    }
}
