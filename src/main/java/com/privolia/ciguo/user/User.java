package com.privolia.ciguo.user;

import java.io.Serializable;

/**
 * 登录用户。以 JSON 形式保存在偏好中（UserDataMan.saveUser），读取时由 Gson 还原。
 */
public class User implements Serializable {

    private long userId;
    private String userIdStr;
    private String openId;
    private String unionid;
    private String nickname;
    private int sex;
    private String city;
    private String province;
    private String country;
    private String headImgUrl;
    private String product;
    private String loginType;
    private long vipExpire;
    private boolean newUser;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserIdStr(String userIdStr) {
        this.userIdStr = userIdStr;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public long getVipExpire() {
        return vipExpire;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
