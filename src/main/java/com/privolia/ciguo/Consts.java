/*
 * Holds shared constants: the preference file name, plus the key and default used for the stored
 * app version. It also holds the page addresses of the privacy policy, English user agreement,
 * personal-information list and third-party sharing list.
 */
package com.privolia.ciguo;

public class Consts {
    // 版本更新相关常量
    public static final String PREFS_NAME = "app_version_prefs";
    public static final String KEY_CURRENT_VERSION = "current_version";
    public static final String DEFAULT_VERSION = "1.0.0";

    //隐私声明
    public static final String PRIVACY_POLICY_URL = "https://service.example/quguoapi/privacy-policy.html";

    // 英文版用户协议
    public static final String ENGLISH_USER_AGREEMENT_URL = "https://service.example/quguoapi/ciguo_english_user_agreement.html";

    public static final String PERSONAL_INFO_LIST_URL = "http://service.example/quguoapi/personal-information-collection-list.html";

    public static final String THIRD_PARTY_SHARING_URL = "http://service.example/quguoapi/third-party-sharing-list.html";
}
