/*
 * Gives injected callers read-only access to the current user's profile, login state and VIP flag,
 * which are held in global state. Each string getter returns an empty string instead of null when
 * the manager, the user or the field is missing.
 */
package com.privolia.ciguo.db;

import com.tormevex.base.UserConfig;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * 职责：作为所有“用户相关数据”的统一入口。
 * • 封装 UserDataMan、UserConfig 等静态/全局状态。
 **/

public final class UserInfoRepository {

    /**
     * The no-argument injectable constructor lets Dagger create the repository without any
     * bindings.
     */
    @Inject
    public UserInfoRepository() { }

    @NotNull
    public final String getUserAvatarUrl() {
        UserDataMan uMgr = UserDataMan.getUserDataMan();
        User u = (uMgr == null) ? null : uMgr.getUser();
        if (u == null) return "";
        String url = u.getHeadImgUrl();
        return url != null ? url : "";
    }

    @NotNull
    public final String getOpenId() {
        // The open id is read from the manager itself, so it is available without a current user.
        UserDataMan uMgr = UserDataMan.getUserDataMan();
        if (uMgr == null) return "";
        String openId = uMgr.getOpenId();
        return openId != null ? openId : "";
    }

    @NotNull
    public final String getLoginType() {
        UserDataMan uMgr = UserDataMan.getUserDataMan();
        User u = (uMgr == null) ? null : uMgr.getUser();
        if (u == null) return "";
        String s = u.getLoginType();
        return s != null ? s : "";
    }

    @NotNull
    public final String getUserName() {
        UserDataMan uMgr = UserDataMan.getUserDataMan();
        User u = (uMgr == null) ? null : uMgr.getUser();
        if (u == null) return "";
        String nn = u.getNickname();
        return nn != null ? nn : "";
    }

    /**
     * Reads a global flag rather than anything on the current user.
     */
    public final boolean isVip() { return UserConfig.VIP_FLAG; }

    public final boolean isLogin() {
        return UserDataMan.getUserDataMan().isLogin();
    }
}
