package com.tormevex.stat.util;

/**
 * 用户信息提供接口
 */
public interface StatUserInfoProvider {
    /**
     * 返回用户id
     */
    public String getUserId();

    /**
     * 返回用户openId
     */
    public String getOpenId();

    /**
     * 返回用户的登录方式
     */
    public String getLoginType();
}
