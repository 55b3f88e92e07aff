/*
 * Holds slot keys as public static, non-final strings, so any code can reassign them at runtime.
 * The keys built from UserConfig.product are concatenated once, when this class is first
 * initialised, so a later change to product does not reach them; if product is null at that
 * moment, they begin with the text null.
 */
package com.tormevex.base;

public class SlotConfig {
    public static String CATEGORY_SLOT_KEY = "";
    public static String SEARCH_SLOT_KEY = "YOUR_SLOT_KEY";
    public static String SHELF_SLOT_KEY = "YOUR_SLOT_KEY";
    public static String SPLASH_SLOT_KEY = "test123";
    public static String BANNER_SLOT_KEY = UserConfig.product+"-banner123";
    public static String BANNER_BIG_SLOT_KEY = UserConfig.product+"-bigbanner";
    public static String HONGBAO_SLOT_KEY = UserConfig.product+"-hongbao";
    public static String FLOAT_SLOT_KEY = UserConfig.product+"-float";
    public static String INTERSTITIAL_SLOT_KEY = UserConfig.product+"-interstitial";
    public static String SHELF_TOP_SLOT_KEY = UserConfig.product+"-shelf-top";
    public static String BOOK_BROWSER_SLOT_KEY = UserConfig.product+"-shelf-top";
    public static String PREVLOAD_KEY = UserConfig.product+"-prevload-qqttv4";
    public static String MIXED_ADS_CONFIGS = UserConfig.product+"-mixads-qqttv4";
    public static String REWARD_DETAIL_CONFIGS = UserConfig.product+"-rewardvideo-detail-qqttv4";
    public static String REWARD_READER_CONFIGS = UserConfig.product+"-rewardvideo-reader-qqttv4";
    public static String REWARD_CHAPTER_CONFIGS = UserConfig.product+"-rewardvideo-chapter-qqttv4";

}
