/*
 * Holds only string constants and no logic, so code that refers to them by name gets the value
 * here. Because each one is a static final String set from a literal, Java copies the value into
 * every class that uses it when that class is compiled. Changing a value therefore only reaches
 * callers once they are recompiled. It can also stop matching strings that were stored under the
 * old value.
 */
package com.tormevex.base;

/**
 * 存放用于抽取的，比较常用的常量
 */
public class Consts {
    /**
     * Actions in this group and the LISTEN_ and BOOK_ groups share the "com.tormevex.lazylisten."
     * prefix. Changing a value breaks any sender or receiver still using the old string.
     */
    public final static String RADIO_START = "com.tormevex.lazylisten.radio_start";
    public final static String RADIO_STOP = "com.tormevex.lazylisten.radio_stop";
    /**
     * RADIO_PAUSE, RADIO_NEXT and RADIO_PREV differ from each other only in their last word, so a
     * receiver has to compare the whole string.
     */
    public final static String RADIO_PAUSE = "com.tormevex.lazylisten.radio_pause";
    public final static String RADIO_NEXT = "com.tormevex.lazylisten.radio_next";
    public final static String RADIO_PREV = "com.tormevex.lazylisten.radio_prev";
    /**
     * RADIO_SWITCH is a separate value from RADIO_START and RADIO_PAUSE, so a handler must treat
     * it as its own case.
     */
    public final static String RADIO_SWITCH = "com.tormevex.lazylisten.radio_switch";

    public final static String LISTEN_START = "com.tormevex.lazylisten.listen_start";
    public final static String LISTEN_STOP = "com.tormevex.lazylisten.listen_stop";
    public final static String LISTEN_PAUSE = "com.tormevex.lazylisten.listen_pause";

    public final static String BOOK_START = "com.tormevex.lazylisten.book_start";
    public final static String BOOK_STOP = "com.tormevex.lazylisten.book_stop";
    public final static String BOOK_PAUSE = "com.tormevex.lazylisten.book_pause";

    /**
     * Unlike the action groups above, this value carries no package prefix.
     */
    public final static String REFRESH_TIME = "refresh_time_500";

    /**
     * LOGIN_SUCCESS and the two APP_ID_ names below hold short strings with no prefix. Any other
     * use of the same text will equal them.
     */
    public final static String LOGIN_SUCCESS = "login_success";
    /**
     * The signed and test names differ only in their middle word, so code that picks one must not
     * compare by prefix.
     */
    public final static String APP_ID_WEIXIN_SIGNED = "WEIXIN_SIGNED_APP_ID";
    public final static String APP_ID_WEIXIN_TEST = "WEIXIN_TEST_APP_ID";

    /**
     * This action and RADIO_PLAY_ERROR use the "com.tutuera.voa." prefix, so matching on the
     * "com.tormevex.lazylisten." prefix does not catch them.
     */
    public final static String LISTEN_ACTION_AUDIO_FOCUS_STOP = "com.tutuera.voa.audio_focus_stop";

    public final static String RADIO_PLAY_ERROR = "com.tutuera.voa.radio_play_error";


    public final static String KEY_FIRST_UPLOAD_LOCAL_COLLECT_DATA = "key_first_upload_local_collect_data";  //第一次上传本地收藏的操作

    /**
     * 个性化广告授权
     */
    public static final String KEY_AD_PERSONAL_PERMISSION = "ad_person_config_init";

    /**
     * 每日阅读的文章ids
     */
    public final static String DAY_COMPLETE_READ_IDS = "day_complete_read_ids";

    /**
     * 每日阅读的文章，用来记录完成阅读的次数
     */
    public final static String DAY_COMPLETE_READ_ARTICLE = "day_complete_read_article";

    /**
     * 每日阅读的文章目标
     */
    public final static String DAY_READ_ARTICLE_TARGET = "day_read_article_target";

    /**
     * The value is a bare name with no prefix, like the daily counters below.
     */
    public final static String TODAY_DATE = "today_date";

    /**
     * 每日看点评
     */
    public static final String APP_CURR_DAY_READ_CHAPTER_NUM = "app_curr_day_read_chapter_num";
    /**
     * Each counter comes as a CURR_DAY and TOTAL_DAY pair sharing one middle word.
     * APP_CURR_DAY_MOVE_PAGE_NUM is the only one without a TOTAL partner.
     */
    public static final String APP_TOTAL_DAY_READ_CHAPTER_NUM = "app_total_day_read_chapter_num";
    public static final String APP_CURR_DAY_WORD_FAVOR_NUM = "app_curr_day_word_favor_num";
    public static final String APP_TOTAL_DAY_WORD_FAVOR_NUM = "app_total_day_word_favor_num";
    public static final String APP_CURR_DAY_BOOK_FAVOR_NUM = "app_curr_day_book_favor_num";
    public static final String APP_TOTAL_DAY_BOOK_FAVOR_NUM = "app_total_day_book_favor_num";
    public static final String APP_CURR_DAY_BOOK_READ_NUM = "app_curr_day_book_read_num";
    public static final String APP_TOTAL_DAY_BOOK_READ_NUM = "app_total_day_book_read_num";
    public static final String APP_CURR_DAY_MOVE_PAGE_NUM = "app_curr_day_move_page_num";

    public static final String APP_TOTAL_COMPLETE_READ_ARTICLE = "app_total_complete_read_article";  //软件总完成阅读文章数量
    public static final String APP_LAUNCH_DATE_NUM = "app_launch_date_num";  //软件运行天数

    /**
     * 每日听点评
     */
    public final static String DAY_COMPLETE_LEARN_SECONDS = "day_complete_learn_second"; //每天已经听了多少秒

    /**
     * Its value follows the constant name, unlike DAY_COMPLETE_LEARN_SECONDS above, whose value
     * ends in the singular "second".
     */
    public final static String DAY_CLOCK_COMPLETE = "day_clock_complete";

    /**
     * The constant name says TOTAL_TIME, while the trailing comment counts days.
     */
    public final static String DAY_LEARN_TOTAL_TIME = "day_learn_total_time"; //累计学习多少天

    /**
     * This counts consecutive days, unlike the cumulative total above.
     */
    public final static String DAY_CLOCK_TOTAL_DAY = "day_clock_total_day"; //累计连续打卡多少天

    /**
     * 免费解析次数
     */
    public final static String KEY_VIP_ANALYSIS_FREE_NUM = "vip_analysis_free_num";



    /**
     * Follows the same "vip_..._free_num" pattern as KEY_VIP_ANALYSIS_FREE_NUM.
     */
    public final static String KEY_VIP_DIFFICULTY_LEVEL_FREE_NUM = "vip_difficulty_level_free_num";

    /**
     * The stored value is "KEY_VIP_REWARD_TIPS", which differs from the constant name. Anything
     * matching by value must use that longer string.
     */
    public final static String KEY_REWARD_TIPS = "KEY_VIP_REWARD_TIPS";



    /**
     * The value repeats the constant name in lower case, including its "key_" prefix.
     */
    public final static String KEY_ARTICLE_FOLLOW_READ_VOICE_MODE = "key_article_follow_read_voice_mode";
}
