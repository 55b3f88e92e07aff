/*
 * Supplies the statistics module with the signed-in user's id, open id and login type, read from
 * UserDataMan. The id and the open id go through encryptValue before they are returned, while the
 * login type is returned as stored.
 */
package com.privolia.ciguo;

import com.tormevex.base.util.EncryptUtil;
import com.tormevex.stat.util.StatUserInfoProvider;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

// 为统计模块提供当前用户信息
public class CiGuoStatUserProvider implements StatUserInfoProvider {

    public static String encryptValue(String value) {
        if(null == value) {
            return null;
        }
        // A null DES result yields null. Otherwise every carriage return and line feed is removed
        // so the encrypted text stays on one line.
        String encryptedValue = EncryptUtil.strToDes(value);
        if(null == encryptedValue) {
            return null;
        }
        return encryptedValue.replaceAll("\r\n", "").replaceAll("\r", "").replaceAll("\n", "");
    }

    @Override
    public String getUserId() {

        // Any error during lookup or encryption gives null instead of reaching the statistics
        // module. The numeric id is turned into text first, so an id of 42 is encrypted as "42".
        try {
            User user = UserDataMan.getUserDataMan().getUser();
            if(null == user) {
                return null;
            }
            return encryptValue(String.valueOf(user.getUserId()));
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getOpenId() {

        try {
            User user = UserDataMan.getUserDataMan().getUser();
            if(null == user) {
                return null;
            }
            return encryptValue(user.getOpenId());
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getLoginType() {

        try {
            User user = UserDataMan.getUserDataMan().getUser();
            if(null == user) {
                return null;
            }
            return user.getLoginType();
        } catch (Throwable e) {
            return null;
        }
    }
}
