package com.tormevex.base;

/**
 * App-wide settings and the signed-in user's state that the libraries read: the product name that
 * prefixes pref keys and event names, the distribution channel, the VIP state mirrored from the
 * server's answers, and server switches from the ad config.
 */
public class UserConfig {

    public static String product = "ciguo";
    public static String APP_NAME = "ciguo";
    public static String CHANNEL = "official";
    public static int GROUP_ID = 1;
    public static String APP_UPDATE_HANDLER = "AppUpdateHandler";

    public static boolean VIP_FLAG = false;
    public static int VIP_EXPIRE_DAY = 0;
    public static boolean PRIVACY_AGREED = false;

    public static boolean closeBookTab = false;
    public static String closeFreeVIP;

    public static int LIMIT_ACTIVE_DAYS = 3;
    public static int LIMIT_READ_CHAPTER_NUM = 5;
    public static int LIMIT_READ_TIME_NUM = 30;

    public static final LoginUser loginUser = new LoginUser();

    public static void setLoginUser(String openId, String loginType, String nickName) {
        loginUser.setOpenId(openId);
        loginUser.setLoginType(loginType);
        loginUser.setNickName(nickName);
    }
}
