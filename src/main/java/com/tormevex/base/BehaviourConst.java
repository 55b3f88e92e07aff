/*
 * Defines a flat table of event keys, each a public static final String whose value begins with a
 * hyphen followed by words joined mostly by hyphens, with a few underscores. The class holds no
 * state and has no methods, so nothing here runs and no call order applies; a key only matters
 * where other code reads it. Several values are shared by more than one constant, and many names
 * do not spell out their values word for word. A key should therefore be checked by its value
 * rather than rebuilt from its name. Every field is a compile-time constant, which governs how a
 * change to a value reaches the code that uses it.
 */
package com.tormevex.base;

/**
 * Because every field is a static final String set from a literal, the Java compiler copies each
 * value into the classes that read it, so changing a value here without recompiling those classes
 * leaves them using the old text. Equal string literals are interned, so constants with the same
 * value refer to one String object and compare equal with both == and equals.
 */
public class BehaviourConst {

    /**
     * The value drops the HOME part of the name: HOME_CLOCK_TARGET_SUBMIT_BTN holds
     * "-clock-target-submit-btn", not "-home-clock-target-submit-btn", so a key derived from the
     * constant name would not match this value.
     */
    public static final String HOME_CLOCK_TARGET_SUBMIT_BTN = "-clock-target-submit-btn";

    /**
     * Each key is an independent literal, so adding or moving a constant changes no other value,
     * and declaration order carries no meaning.
     */
    public static final String BUY_COMPLETE_VIP_JOIN_GROUP = "-buy-complete-vip-join-group";

    public static final String BROWSER_SETTING_FONT_ITEM = "-browser-setting-font-item";

    /**
     * The READ_BROWSER keys share the prefix "-read-browser-" and differ from the LISTEN_BROWSER
     * keys further down; for example, adding a favourite on the reading page gives
     * "-read-browser-add-favor", while on the listening page it gives "-listen-browser-favor".
     */
    public static final String READ_BROWSER_ADD_FAVOR = "-read-browser-add-favor";
    public static final String READ_BROWSER_DELETE_FAVOR = "-read-browser-delete-favor";
    /**
     * READ_BROWSER_LEARN_TIME, LISTEN_BROWSER_LEARN_TIME and BOOK_BROWSER_LEARN_TIME hold three
     * distinct values, so learning time on each of the three pages is keyed separately.
     */
    public static final String READ_BROWSER_LEARN_TIME = "-read-browser-learn-time";

    /**
     * This value and SEE_LEARN_PLAN_COURSE_DETAIL_CLICK_START_LEARN both start with
     * "-see-learn-plan-course-detail-", which separates them from the plain "-course-detail-" keys
     * such as COURSE_DETAIL_PAGE_CLICK_BUY_BTN.
     */
    public static final String SEE_LEARN_PLAN_COURSE_DETAIL_PAGE_CLICK_BUY_BTN = "-see-learn-plan-course-detail-page-click-buy-btn";
    public static final String USER_COURSE_LEARN_CLOCK_FAIL = "-user-course-learn-clock-fail";
    public static final String VIP_GROUP_WX_BTN = "-vip-group-wx-btn";
    /**
     * The image variant inserts "-image-" before "-wx-btn", so "-vip-group-wx-btn" is neither a
     * prefix nor a substring of this value, and the two stay separate under both exact and prefix
     * matching.
     */
    public static final String VIP_GROUP_IMAGE_WX_BTN = "-vip-group-image-wx-btn";
    public static final String CUSTOM_BOOKSHELF_WXCODE_WX_BTN = "-custom-bookshelf-wxcode-wx-btn";
    public static final String CUSTOM_BOOKSHELF_QQ_BTN = "-custom-bookshelf-qq-btn";
    /**
     * BOOK_ANSWER_MODEL_ALL and SETTING_BOOK_ANSWER_MODEL_ALL differ only by the "-setting"
     * segment at the front of the value, so they are two separate keys even though their names
     * share the same ending.
     */
    public static final String BOOK_ANSWER_MODEL_ALL = "-book-answer-model-all";
    /**
     * BOOK_SCORE_AD_IMPRESSION holds the same text as BOOK_CHOSEN_AD_IMPRESSION below, and
     * BOOK_SCORE_AD_CLICK the same as BOOK_CHOSEN_AD_CLICK, so whichever constant of a pair is
     * used, the resulting key is identical.
     */
    public static final String BOOK_SCORE_AD_IMPRESSION = "-book-score-ad-impression";
    public static final String BOOK_SCORE_AD_CLICK = "-book-score-ad-click";

    //触发页面
    public static final String IN_COURSE_DETAIL_PAGE = "-in-course-detail-page";


    /**
     * The value is identical to BOOK_SCORE_AD_CLICK, so a string switch cannot list both constants
     * as separate case labels (the compiler rejects duplicate labels), and a map keyed by value
     * keeps both under a single entry.
     */
    public static final String BOOK_CHOSEN_AD_CLICK = "-book-score-ad-click";

    /**
     * The value matches BOOK_SCORE_AD_IMPRESSION; for example, a HashMap put with this constant
     * replaces an entry put earlier with BOOK_SCORE_AD_IMPRESSION.
     */
    public static final String BOOK_CHOSEN_AD_IMPRESSION = "-book-score-ad-impression";

    public static final String SETTING_BOOK_ANSWER_MODEL_ALL = "-setting-book-answer-model-all";

    public static final String SETTING_LIST_WORD_BOOK = "-setting-list-word-book";

    /**
     * 分享按钮
     */
    public static final String SETTING_LIST_SHARE = "-setting-list-share";
    /**
     * 反馈按钮，进入反馈聊天对话按钮
     */
    public static final String SETTING_LIST_FEEDBACK = "-setting-list-feedback";
    /**
     * 点击设置按钮
     */
    public static final String SETTING_LIST_SETTING = "-setting-list-setting";

    /**
     * 点击市场按钮
     */
    public static final String SETTING_LIST_MARKET = "-setting-list-market";
    /**
     * 点击已下载列表按钮
     */
    public static final String SETTING_LIST_MY_DOWNLAOD = "-setting-list-mydownload";
    /**
     * 点击我的收藏按钮
     */
    public static final String SETTING_LIST_FAVOR = "-setting-list-favor";
    /**
     * 历史记录
     */
    public static final String SETTING_LIST_HISTORY = "-setting-list-HISTORY";
    /**
     * 定时器取消
     */
    public static final String SETTING_LIST_TIMER_CLOSE = "-setting-list-timer_close";

    /**
     * 首页-leftmenu
     */
    public static final String TAB_HOME = "-tabhome-tab-selected";

    /**
     * In these five TOP_TAB_CLICK keys the value swaps the name order, so COURSE_TOP_TAB_CLICK
     * becomes "-course-tab-top-click"; searching the values for "top-tab" finds none of the five,
     * only BOOK_HOME_TOP_TAB_QUERY further down.
     */
    public static final String COURSE_TOP_TAB_CLICK = "-course-tab-top-click";

    public static final String FIND_TOP_TAB_CLICK = "-find-tab-top-click";

    public static final String COURSE_DETAIL_TOP_TAB_CLICK = "-course-detail-tab-top-click";

    public static final String CHOSEN_TOP_TAB_CLICK = "-chosen-tab-top-click";

    public static final String USER_WORD_TOP_TAB_CLICK = "-user-word-tab-top-click";

    /**
     * The value writes "lastday" as one word while the name splits it into LAST_DAY, so splitting
     * the value on hyphens yields the single token "lastday".
     */
    public static final String USER_LAST_DAY_READ_TIME = "-user-lastday-read-time";

    public static final String CUSTOM_H5_PAGE_OPERATION = "-custom-h5-page-operation";

    /**
     * 首页打卡
     */
    public static final String HOME_DAKA = "-home-daka-click";
    /**
     * 首页打卡目标设置
     */
    public static final String HOME_DAKA_TARGET_SETTING = "-home-daka-target-setting";
    /**
     * 首页顶部听力按钮
     */
    public static final String HOME_TOP_LISTEN__BTN = "-home-top-listen-btn";
    /**
     * 首页听力菜单条目
     */
    public static final String HOME_LISTEN_MENU_ITEM = "-home-listen-menu-item";
    /**
     * 首页听力列表条目
     */
    public static final String HOME_LISTEN_ITEM = "-home-listen-item";
    /**
     * 首页美文条目点击
     */
    public static final String HOME_MEIWEN_ITEM_CLICK = "-home-meiwen-item-click";

    public static final String HOME_BOOK_COLLECTION_ITEM = "-home-book-collection-item";
    /**
     * 首页条目点击
     */
    public static final String HOME_ITEM_CLICK = "-home-item-click";

    /**
     * This key is distinct from HOME_ITEM_CLICK: "-home-item-click" is not a substring of
     * "-home-read-item-click", so a substring test for the general item key does not pick up this
     * one.
     */
    public static final String HOME_READ_ITEM_CLICK = "-home-read-item-click";


    /**
     * leftmenu，点击升级app
     */
    public static final String HOME_UPDATE_DOWNLOAD = "-home-update-download";
    /**
     * leftmenu，点击强制升级app
     */
    public static final String HOME_MUST_UPDATE_DOWNLOAD = "-home-must-update-download";
    /**
     * leftmenu，升级按钮
     */
    public static final String TAB_HOME_UPDATE_BTN = "-home-update-app";
    /**
     * leftmenu，强制升级按钮
     */
    public static final String TAB_HOME_MUST_UPDATE_BTN = "-home-must-update-download";

    /**
     * 首页vip
     */
    public static final String VIP_BANNER_BTN = "-vip-banner-btn";

    /**
     * The four BOOK_BANNER keys start with "-book-banner-", and "-book-banner-btn" is itself a
     * prefix of "-book-banner-btn-book-course-page", so a startsWith test on BOOK_BANNER_BTN
     * matches both of those values.
     */
    public static final String BOOK_BANNER_BTN = "-book-banner-btn";

    public static final String BOOK_BANNER_WX_BTN = "-book-banner-wx-btn";

    /**
     * The value joins "read_article" with an underscore inside an otherwise hyphenated key, so
     * splitting it on hyphens keeps "read_article" as one token.
     */
    public static final String BOOK_BANNER_READ_ARTICLE_BTN = "-book-banner-read_article-btn";

    public static final String BOOK_BANNER_BTN_BOOK_COURSE_PAGE = "-book-banner-btn-book-course-page";

    /**
     * The CUSTOM_INTERSTITIAL keys share the prefix "-custom-interstitial-" and cover impression,
     * click, click error, dismiss, close click and two wx button variants.
     */
    public static final String CUSTOM_INTERSTITIAL_IMPRESSION = "-custom-interstitial-impression";

    /**
     * "-custom-interstitial-click" is a prefix of both "-custom-interstitial-click-error" and
     * "-custom-interstitial-click-close", so prefix or substring matching on this key also matches
     * those two.
     */
    public static final String CUSTOM_INTERSTITIAL_CLICK = "-custom-interstitial-click";

    public static final String CUSTOM_INTERSTITIAL_CLICK_ERROR = "-custom-interstitial-click-error";

    public static final String CUSTOM_INTERSTITIAL_DISSMISS = "-custom-interstitial-dismiss";

    public static final String CUSTOM_INTERSTITIAL_CLICK_CLOSE = "-custom-interstitial-click-close";

    /**
     * The image and wxcode variants differ only in their middle word, following the same pattern
     * as VIP_GROUP_IMAGE_WX_BTN and CUSTOM_BOOKSHELF_WXCODE_WX_BTN above.
     */
    public static final String CUSTOM_INTERSTITIAL_IMAGE_WX_BTN = "-custom-interstitial-image-wx-btn";

    public static final String CUSTOM_INTERSTITIAL_WXCODE_WX_BTN = "-custom-interstitial-wxcode-wx-btn";

    /**
     * This value starts with "-custom-intersitial-" rather than the "-custom-interstitial-" shared
     * by the keys above, so a prefix match on the latter does not include it.
     */
    public static final String CUSTOM_INTERSITIAL_BOOK_COURSE_PAGE = "-custom-intersitial-book-course-page";

    public static final String WX_GROUP_BOOK_SHELF = "-wx-group-book-shelf";

    public static final String BOOK_NO_IN_ANSWER_MODEL = "-book-no-in-answer-model";

    /**
     * BOOK_IN_ANSWER_MODEL pairs with BOOK_NO_IN_ANSWER_MODEL; "-book-in-answer-model" is not a
     * substring of "-book-no-in-answer-model", so the two keys cannot be confused by substring
     * matching.
     */
    public static final String BOOK_IN_ANSWER_MODEL = "-book-in-answer-model";

    /**
     * 当天完成的学习秒数
     */
    public static final String DAY_COMPLETE_LEARN_SECONDS = "-day-complete-learn-second";

    /**
     * The DAY_COMPLETE keys share the prefix "-day-complete-", and the two READ keys continue with
     * "-read-", so neither of them is a prefix of the other and both are separable by exact match.
     */
    public static final String DAY_COMPLETE_READ_IDS = "-day-complete-read-ids";

    public static final String DAY_COMPLETE_READ_ARTICLE = "-day-complete-read-article";

    /**
     * 我的课程
     */
    public static final String MINE_COURSE = "-mine-course";


    /**
     * This key and IN_COURSE_DETAIL_PAGE near the top are the only values that begin with
     * "-in-course-".
     */
    public static final String IN_COURSE_CHAPTER_LEARN_PAGE = "-in-course-chapter-learn-page";
    /**
     * The value extends "-my-course-item-detail", the value of MY_COURSE_ITEM_DETAIL below, so a
     * startsWith test on that constant also matches this one.
     */
    public static final String MY_COURSE_ITEM_DETAIL_SEE_LEARN_PLAN = "-my-course-item-detail-see-learn-plan";


    /**
     * The COURSE_LEARN_PLAN_PAGE keys share "-course-learn-plan-page-"; expand and shrink come in
     * pairs, one pair for chapters and one for the calendar.
     */
    public static final String COURSE_LEARN_PLAN_PAGE_COURSE_ITEM_CLICK = "-course-learn-plan-page-course-item-click";

    /**
     * The double underscore in the name does not carry into the value, which is
     * "-course-learn-plan-page-expand-course-chapter" with single hyphens.
     */
    public static final String COURSE_LEARN_PLAN_PAGE_EXPAND__COURSE_CHAPTER = "-course-learn-plan-page-expand-course-chapter";

    public static final String COURSE_LEARN_PLAN_PAGE_SHRINK_COURSE_CHAPTER = "-course-learn-plan-page-shrink-course-chapter";


    public static final String COURSE_LEARN_PLAN_PAGE_EXPAND_CALENDAR = "-course-learn-plan-page-expand-calendar";


    public static final String COURSE_LEARN_PLAN_PAGE_SHRINK_CALENDAR = "-course-learn-plan-page-shrink-calendar";

    public static final String COURSE_LEARN_PLAN_PAGE_RESET_PLAN_BTN_CLICK = "-course-learn-plan-page-reset-plan-btn-click";

    public static final String COURSE_LEARN_PLAN_PAGE_WORD_LEARN_BTN_CLICK = "-course-learn-plan-page-word-learn-btn-click";

    /**
     * "-course-learn-plan-reset" has no "-page-" segment, so it is not among the
     * "-course-learn-plan-page-" keys and differs from
     * COURSE_LEARN_PLAN_PAGE_RESET_PLAN_BTN_CLICK; it is, however, a prefix of
     * COURSE_LEARN_PLAN_RESET_EXIT.
     */
    public static final String COURSE_LEARN_PLAN_RESET = "-course-learn-plan-reset";

    public static final String COURSE_LEARN_PLAN_RESET_EXIT = "-course-learn-plan-reset-exit";

    public static final String MY_COURSE_DETAIL_APPLY = "-my-course-deatil-apply";

    /**
     * 我的课程条目详情
     */
    public static final String MY_COURSE_ITEM_DETAIL = "-my-course-item-detail";

    /**
     * 我的课程为空时的按钮
     */
    public static final String MY_COURSE_EMPTY_BTN = "-my-course-empty-btn";

    /**
     * The BOOK_SHELF_COURSE keys parallel MY_COURSE_EMPTY_BTN and MY_COURSE_ITEM_DETAIL under a
     * "-book-shelf-course-" prefix, so the same actions from the two lists produce different keys.
     */
    public static final String BOOK_SHELF_COURSE_EMPTY_BTN = "-book-shelf-course-empty-btn";

    public static final String BOOK_SHELF_COURSE_ITEM_DETAIL = "-book-shelf-course-item-detail";
    /**
     * 创建课程订单失败
     */
    public static final String CREATE_COURSE_ORDER_FAIL = "-create-course-order-fail";

    /**
     * 创建课程订单成功
     */
    public static final String CREATE_COURSE_ORDER_OK = "-create-course-order-ok";

    /**
     * 查单词发音
     */
    public static final String LOOK_UP_WORD_VOICE = "-lookup-word-voice";
    /**
     * TODAY_WORD_PLAY_VOICE and LOOK_UP_WORD_VOICE hold distinct values, so playing a word's sound
     * produces a different key depending on which of the two constants is used.
     */
    public static final String TODAY_WORD_PLAY_VOICE = "-today-word-play-voice";

    /**
     * CREATE_ORDER_FAIL and CREATE_ORDER_OK lack the "-course-" segment of
     * CREATE_COURSE_ORDER_FAIL and CREATE_COURSE_ORDER_OK, so all four values are distinct.
     */
    public static final String CREATE_ORDER_FAIL = "-create-order-fail";
    /**
     * 反馈提交成功
     */
    public static final String FEED_TO_ME_OK = "-feed-to-me-ok";

    /**
     * 反馈提交失败
     */
    public static final String FEED_TO_ME_FAIL = "-feed-to-me-fail";

    public static final String CREATE_ORDER_OK = "-create-order-ok";

    /**
     * Both ORDER_QUERY_FAIL values join "order_query" with an underscore, so splitting on hyphens
     * yields "order_query" as one token for the course and vip variants alike.
     */
    public static final String COURSE_ORDER_QUERY_FAIL = "-course-payment-order_query-fail";

    public static final String VIP_ORDER_QUERY_FAIL = "-vip-payment-order_query-fail";

    /**
     * The course payment and vip payment keys form two parallel sets of cancel, fail and ok,
     * differing only in the "-course-" or "-vip-" segment.
     */
    public static final String COURSE_PAYMENT_CANCEL = "-course-payment-cancel";

    public static final String COURSE_PAYMENT_FAIL = "-course-payment-fail";

    public static final String COURSE_PAYMENT_OK = "-course-payment-ok";

    public static final String VIP_PAYMENT_CANCEL = "-vip-payment-cancel";

    public static final String VIP_PAYMENT_FAIL = "-vip-payment-fail";

    public static final String VIP_PAYMENT_OK = "-vip-payment-ok";

    public static final String VIP_PAYMENT_NEW_USER = "-vip-payment-new-user";

    public static final String VIP_PAYMENT_RECORD = "-vip-payment-record";

    /**
     * The START_PRACTICE value is separate from LISTEN_BROWSER_PRACTICE_BTN further down:
     * "-listen-browser-practice-btn" is not a substring of "-listen-browser-start-practice-btn".
     */
    public static final String LISTEN_BROWSER_START_PRACTICE_BTN = "-listen-browser-start-practice-btn";

    public static final String MINE_VIP_PAYMENT_BTN = "-mine-vip-payment-btn";

    public static final String VIP_PAYMENT_FOR_BOOK = "-vip-payment-for-book";

    /**
     * The four VIP_PAYMENT_USER keys use DAY_3, DAY_7, DAY_15 and DAY_OTHER in their names, while
     * their values read "range3", "range7", "range15" and "other".
     */
    public static final String VIP_PAYMENT_USER_DAY_3 = "-vip-payment-user-range3";

    public static final String VIP_PAYMENT_USER_DAY_7 = "-vip-payment-user-range7";

    public static final String VIP_PAYMENT_USER_DAY_15 = "-vip-payment-user-range15";

    public static final String VIP_PAYMENT_USER_DAY_OTHER = "-vip-payment-user-other";

    /**
     * The ACTIVE_DAY_USER keys follow the same naming as the VIP_PAYMENT_USER keys above, with
     * "-active-day-user-" in place of "-vip-payment-user-".
     */
    public static final String ACTIVE_DAY_USER_DAY_3 = "-active-day-user-range3";

    public static final String ACTIVE_DAY_USER_DAY_7 = "-active-day-user-range7";

    public static final String ACTIVE_DAY_USER_DAY_15 = "-active-day-user-range15";

    public static final String ACTIVE_DAY_USER_DAY_OTHER = "-active-day-user-other";

    /**
     * ACTIVE_DAY_USER_NEW has no "-vip-payment-user-new" counterpart; the nearest key,
     * VIP_PAYMENT_NEW_USER, holds "-vip-payment-new-user" with the words in the other order.
     */
    public static final String ACTIVE_DAY_USER_NEW = "-active-day-user-new";

    public static final String APP_ERROR_LOG = "-app-error-log";

    /**
     * 进入下一章学习
     */
    public static final String GO_TO_NEXT_CHAOPTER_LEARN = "-go-to-chapter-learn";

    /**
     * 项目详情页，用户点击开始学习
     */
    public static final String COURSE_DETAIL_CLICK_START_LEARN = "-course-detail-click-start-learn";

    /**
     * 从学习计划进入的项目详情页，用户点击开始学习
     */
    public static final String SEE_LEARN_PLAN_COURSE_DETAIL_CLICK_START_LEARN = "-see-learn-plan-course-detail-click-start-learn";

    /**
     * 项目详情页，购买按钮
     */
    public static final String COURSE_DETAIL_PAGE_CLICK_BUY_BTN = "-course-detail-page-click-buy-btn";

    /**
     * 项目详情页，等待时间段
     */
    public static final String COURSE_DETAIL_PAGE_WAIT_TIME = "-course-detail-page-wait-time";

    /**
     * 课程，测试单词时长
     */
    public static final String COURSE_TEST_WORD_DURATION = "-course-test-word-duration";

    /**
     * 课程，测试单词按钮点击
     */
    public static final String COURSE_TEST_WORD_BTN_CLICK = "-course-test-word-btn-click";
    /**
     * 项目详情页，购买成功
     */
    public static final String COURSE_DETAIL_BUY_SUCCES = "-course-detail-buy-success";

    /**
     * 章节报告页，返回学习计划
     */
    public static final String COURSE_CHAPTER_REPORT_BACK_LEARN_PLAN = "-course-chapter-report-back-plan";

    /**
     * 书架页选单词课（单词领读）
     */
    public static final String COURSE_CHAPTER_SELECT_WORD_PAGE = "-course-chapter-select-word-page";

    /**
     * This key and COURSE_CHAPTER_SELECT_WORD_PAGE above are separate values, one ending
     * "-word-learn-page" and the other "-select-word-page".
     */
    public static final String COURSE_CHAPTER_WORD_LRAEN_PAGE = "-course-chapter-word-learn-page";

    public static final String COURSE_CHAPTER_LEARN_CONSOLIDATE_SELECT_PAGE = "-course-chapter-learn-consolidate-select-page";

    /**
     * 单词领读，页面总时长
     */
    public static final String COURSE_CHAPTER_WORD_PAGE_LONG_TIME = "-course-chapter-word-page-long-time";

    /**
     * 书架页选单词课（单词领读(全部会了))
     */
    public static final String COURSE_CHAPTER_WORD_PAGE_CLICK_FUllY_MASTER = "-course-chapter-word-page-click-fully-master";

    /**
     * 书架页选单词课（单词领读(全部会了))
     */
    public static final String COURSE_CHAPTER_WORD_PAGE_CLICK_FUllY_MASTER1 = "-course-chapter-word-page-click-fully-master";

    /**
     * 书架页选单词课（单词领读(不认识))
     */
    public static final String COURSE_CHAPTER_WORD_PAGE_CLICK_DO_NOT_KONE = "-course-chapter-word-page-click-do-not-konw";

    /**
     * 书架页-提示可以进行下一课学习
     */
    public static final String COURSE_CHAPTER_REPORT_LEARN_NEXT_CHAPTER = "-course-chapter-report-learn-next-chapter";

    /**
     * 解析课-无数据
     */
    public static final String COURSE_CHAPTER_EXPLAIN_PAGE_NO_DATA = "-course-chapter-explain-no-data";

    /**
     * 解析课-点击完成
     */
    public static final String COURSE_CHAPTER_EXPLAIN_PAGE_CLICK_COMPLETE = "-course-chapter-explain-click-complete";

    /**
     * 解析课-点击下一个
     */
    public static final String COURSE_CHAPTER_EXPLAIN_PAGE_CLICK_NEXT = "-course-chapter-explain-click-next";

    /**
     * 解析课-点击上一个
     */
    public static final String COURSE_CHAPTER_EXPLAIN_PAGE_CLICK_PER = "-course-chapter-explain-click-per";

    /**
     * 书架页-进入原声课
     */
    public static final String COURSE_CHAPTER_ORIGINAL_PAGE = "-course-chapter-original-page";

    /**
     * 原声课-无数据
     */
    public static final String COURSE_CHAPTER_ORIGINAL_PAGE_NO_DATA = "-course-chapter-original-no-data";

    /**
     * 书架页-原声课-反复听
     */
    public static final String COURSE_CHAPTER_ORIGINAL_PAGE_CYCLE_LISTEN = "-course-chapter-original-page-cycle-listen";

    /**
     * 书架页-原声课-取消反复听
     */
    public static final String COURSE_CHAPTER_ORIGINAL_PAGE_NO_CYCLE_LISTEN = "-course-chapter-original-page-no-cycle-listen";

    /**
     * 书架页-原声课-暂停播放
     */
    public static final String COURSE_CHAPTER_ORIGINAL_PAGE_PAUSE_LISTEN = "-course-chapter-original-page-pause-listen";

    /**
     * 书架页-原声课-开始播放
     */
    public static final String COURSE_CHAPTER_ORIGINAL_PAGE_PLAY_LISTEN = "-course-chapter-original-page-play-listen";

    /**
     * 书架页-原声课-开始播放发生异常
     */
    public static final String COURSE_CHAPTER_ORIGINAL_PAGE_PLAY_LISTEN_ERROR = "-course-chapter-original-play-listen-error";

    /**
     * 书架页-原声课-播放上一条
     */
    public static final String COURSE_CHAPTER_ORIGINAL_PAGE_PLAY_PER_LISTEN = "-course-chapter-original-page-play-per-listen";

    /**
     * 书架页-原声课-播放下一条
     */
    public static final String COURSE_CHAPTER_ORIGINAL_PAGE_PLAY_NEXT_LISTEN = "-course-chapter-original-page-play-next-listen";

    /**
     * 书架页-原声课-设置播放速率
     */
    public static final String COURSE_CHAPTER_ORIGINAL_PAGE_SETTING_SPEED = "-course-chapter-original-setting-speed";

    /**
     * 书架页-点击完成测试进入分享页分享按钮
     */
    public static final String COURSE_CHAPTER_REPORT_SHARE = "-course-chapter-report-share";

    /**
     * 书架页-点击完成测试进入分享页分享平台按钮
     */
    public static final String COURSE_CHAPTER_REPORT_SHARE_PLATFORM = "-course-chapter-report-share-platform";

    /**
     * 书架页-点击进入原声课-难
     */
    public static final String COURSE_CHAPTER_ORIGINAL_CLICK_HARDER = "-course-chapter-original-click-harder";

    /**
     * 书架页-点击进入原声课-中等
     */
    public static final String COURSE_CHAPTER_ORIGINAL_CLICK_MODERATE = "-course-chapter-original-click-moderate";

    /**
     * 书架页-点击进入原声课-简单
     */
    public static final String COURSE_CHAPTER_ORIGINAL_CLICK_SIMPLE = "-course-chapter-original-click-simple";


    /**
     * 书架页-点击原声课-原声课
     */
    public static final String COURSE_CHAPTER_LEARN_ORIGINAL = "-course-chapter-learn-original";

    /**
     * 原声课-完成按钮
     */
    public static final String BOOK_CHAPTER_ORIGINAL_COMPLETE = "-book-chapter-original-complete-btn";

    /**
     * 原声课-查看按钮
     */
    public static final String BOOK_CHAPTER_ORIGINAL_LOOK = "-book-chapter-original-look-btn";

    /**
     * 书架页-点击选词课
     */
    public static final String COURSE_CHAPTER_LEARN_WORD = "-course-chapter-learn-word";


    /**
     * 书架页-点击解析课
     */
    public static final String COURSE_CHAPTER_LEARN_EXPLAIN = "-course-chapter-learn-explain";

    /**
     * 听力播放页点击
     */
    public static final String LISTEN_BROWSER_CLICK = "-listen-browser";

    /**
     * These button keys all start with "-listen-browser-", the full value of LISTEN_BROWSER_CLICK
     * above, so a startsWith test on that constant matches them, the favourite keys, the language
     * key and the learn-time key, but not LISTEN_BROWSER_RATE_SELECTED, whose value is
     * "-listen-speed".
     */
    public static final String LISTEN_BROWSER_DOUBLE_COLUMN_BTN = "-listen-browser-double-column-btn";

    public static final String LISTEN_BROWSER_BLUR_BTN = "-listen-browser-blur-btn";

    public static final String LISTEN_BROWSER_BOLD_BTN = "-listen-browser-bold-btn";

    public static final String LISTEN_BROWSER_PRACTICE_BTN = "-listen-browser-practice-btn";

    /**
     * 美文顶部搜索按钮
     */
    public static final String LISTEN_MEIWEN_TOP_QUERY_BTN = "-meiwen-seach-click";

    /**
     * 书架页-点击查看阶段列表中的课程
     */
    public static final String COURSE_PAGE_LIST_ITEM_CLICK = "-course-page-list-item-title";

    /**
     * 精选列表条目点击
     */
    public static final String CHOSEN_ITEM_LIST_CLICK = "-chosen-item-title-click";

    /**
     * 作者书籍列表点击
     */
    public static final String BOOK_AUTHOR_LIST_CLICK = "-book-author-list-click";

    /**
     * 学习页-添加收藏
     */
    public static final String LISTEN_BROWSER_FAVOR = "-listen-browser-favor";

    /**
     * 学习页-取消收藏
     */
    public static final String LISTEN_BROWSER_DELETE_FAVOR = "-listen-browser-delete-favor";

    /**
     * 学习页-用户播放几语
     */
    public static final String LISTEN_BROWSER_LANGUAGE_BTN = "-listen-browser-language-btn";


    /**
     * 学习页-播放速率
     */
    public static final String LISTEN_BROWSER_RATE_SELECTED = "-listen-speed";
    /**
     * 学习页-学习时长
     */
    public static final String LISTEN_BROWSER_LEARN_TIME = "-listen-browser-learn-time";
    /**
     * 用户学习时长上报
     */
    public static final String USER_LEARN_TIME_UPLOAD = "-user-learn-time-upload";

    /**
     * 查单词
     */
    public static final String LOOK_UP_WORD = "-lookup-word";

    /**
     * 题目解析弹出框
     */
    public static final String TOPIC_ANALYSIS_LEARN_AGAIN = "-topic-anslysis-learn_again";
    /**
     * This value shares "-topic-anslysis-" with TOPIC_ANALYSIS_LEARN_AGAIN but writes "addcomment"
     * as one word, while the other key joins "learn_again" with an underscore.
     */
    public static final String TOPIC_ANALYSIS_ADD_COMMENT = "-topic-anslysis-addcomment";

    /**
     * 进入题目解析
     */
    public static final String BOOK_TOPIC_ANALYSIS_IN = "-book-topic-anslysis-in";

    /**
     * 查单词详情
     */
    public static final String LOOK_UP_WORD_DETAIL = "-lookup-word-detail";

    /**
     * 查单词广告详情
     */
    public static final String LOOK_UP_WORD_DETAIL_AD = "-lookup-word-detail-ad";

    /**
     * 查单词例句
     */
    public static final String LOOK_UP_WORD_SENTENCE = "-lookup-word-sentence";
    /**
     * 查单词收藏
     */
    public static final String LOOK_UP_WORD_ADD_FAVOR = "-lookup-word-favor";
    /**
     * 查单词取消收藏
     */
    public static final String LOOK_UP_WORD_DELETE_FAVOR = "-lookup-word-unfavor";

    /**
     * 查单词解析
     */
    public static final String LOOK_UP_WORD_PARSE = "-lookup-word-parse";

    /**
     * 课前准备，复制微信号
     */
    public static final String PREPARE_FOR_CLASS_COPY_WX = "-prepare-for-class-copy-wx";


    /**
     * 机器人句子分析
     */
    public static final String ROBOT_ANALYSIS_SENTENCE = "-robot-analysis-sentence";
    /**
     * 用户查看语法分析科次数
     */
    public static final String BOOK_EXERCISE_ANALYSIS_ACT = "-book-exercise-analysis-act";


    /**
     * 用户学习语法课的次数
     */
    public static final String BOOK_EXERCISE_LEARN_ACT = "-book-exercise-learn-act";

    /**
     * 阅读器学习时长
     */
    public static final String BOOK_BROWSER_LEARN_TIME = "-book-browser-learn-time";

    /**
     * 练习解析时长
     */
    public static final String BOOK_EXERCISE_LEARN_TIME = "-book-exercise-analysis-time";
    //----------美文--------------

    /**
     * 合集收藏
     */
    public static final String MEIWEN_MENU_ADD_FAVOR = "-album-collect";
    /**
     * The key sits among the meiwen keys but uses the "-read-browser-" prefix of the keys at the
     * top of the class, whereas the collection keys around it use "-album-" and "-collection-".
     */
    public static final String READ_BROWSER_CLICK = "-read-browser-click";

    /**
     * 合集取消收藏
     */
    public static final String MEIWEN_MENU_DELETE_FAVOR = "-album-remove";

    /**
     * 听力合集「去听力播放页面」
     */
    public static final String MEIWEN_MENU_IIEM_CLICK = "-collection-listen-browser";

    public static final String LEARN_WORD_START_BTN = "-learn-word-start-btn";

    /**
     * 单词测试报告分享平台
     */
    public static final String WORD_TEST_REPORT_SHARE = "-word-test-report-share-platform";

    /**
     * 单词测试报告用户数据
     */
    public static final String WORD_TEST_REPORT_USER_DATA = "-word-test-report-user-data";

    /**
     * These four keys extend the "-read-browser-" group from the top of the class; each ends in
     * "-btn", unlike READ_BROWSER_CLICK.
     */
    public static final String READ_BROWSER_READ_COMPLETE_BTN = "-read-browser-read-complete-btn";

    public static final String READ_BROWSER_WORD_LEVEL_BTN = "-read-browser-word-level-btn";

    public static final String READ_BROWSER_SHARE_BTN = "-read-browser-share-btn";

    public static final String READ_BROWSER_WORD_LEARN_BTN = "-read-browser-word-learn-btn";

    /**
     * The three keys here share no common prefix: the first joins "_no_repeat" with underscores,
     * the second holds "-book-browser-read-mode" with no "scroll" word despite its name, and the
     * third starts with "-book-detail-".
     */
    public static final String BROWSER_BOOK_NO_REPEAT = "-book-browser_no_repeat";
    public static final String BROWSER_BOOK_READ_SCROLL_MODE = "-book-browser-read-mode";
    public static final String BROWSER_BOOK_DETAIL_CATEGORY = "-book-detail-category";

    //-------------------书本-----------------------------
    public static final String BOOK_BROWSER = "-book-browser";
    /**
     * BOOK_BROWSER, this constant and BROWSER_BOOK below all hold "-book-browser", which is also a
     * prefix of many longer book-browser keys, so only an exact match isolates it.
     */
    public static final String BOOK_BROWSER_CLICK = "-book-browser";
    /**
     * The two IMPRESSION keys differ by the "-browser" segment, so "-book-detail-page-impression"
     * is not a substring of "-book-browser-detail-page-impression".
     */
    public static final String BOOK_BROWSER_DETAIL_PAGE_IMPRESSION = "-book-browser-detail-page-impression";
    public static final String BOOK_DETAIL_PAGE_IMPRESSION = "-book-detail-page-impression";
    /**
     * 阅读器跳转书籍详情按钮
     */
    public static final String BOOK_BROWSER_TO_BOOK_DETAIL_BTN = "-book-browser-to-bookdetail";

    /**
     * 涂鸦分享图片
     */
    public static final String BOOK_BROWSER_TUYA_SHARE_BTN = "-book-tuya-share-img";

    /**
     * 章节广告展示
     */
    public static final String BOOK_BROWSER_CHAPTER_AD_SHOW = "-book-bowser-chapter-ad-show";

    /**
     * This value and BOOK_BROWSER_CHAPTER_AD_SHOW start with "-book-bowser-", so a prefix match on
     * "-book-browser" does not include either of them.
     */
    public static final String BOOK_BROWSER_CHAPTER_AD_CLICK = "-book-bowser-chapter-ad-click";

    /**
     * This key and BOOK_DETAIL_LISTEN_BTN join "_listen_btn" with underscores, so a hyphen split
     * leaves that part as a single token.
     */
    public static final String BOOK_BROWSER_LISTEN_BTN = "-book-browser_listen_btn";

    public static final String BOOK_DETAIL_LISTEN_BTN = "-book-detail_listen_btn";

    /**
     * 书籍阅读器
     */
    public static final String BROWSER_BOOK = "-book-browser";

    /**
     * 添加到书架
     */
    public static final String BOOK_FAVOR = "-bookshelf-save";

    /**
     * 从书架移除
     */
    public static final String BOOK_DELETE_FAVOR = "-bookshelf-unsave";

    /**
     * The key starts with "-book-detail-", like BOOK_DETAIL_PAGE_IMPRESSION, and not with
     * "-book-browser", so it is grouped with the detail page by prefix.
     */
    public static final String BOOK_DETAIL_BROWSER_CLICK = "-book-detail-browser-click";

    /**
     * 阅读器中添加到书架
     */
    public static final String BROWSER_BOOK_ADD_FAVOR = "-book-shelf-save";

    /**
     * 阅读器中从书架移除
     */
    public static final String BROWSER_BOOK_DELETE_FAVOR = "-book-shelf-unsave";

    /**
     * 阅读器中(vip book)添加到书架
     */
    public static final String BROWSER_VIP_BOOK_ADD_FAVOR = "-book-vip-shelf-save";

    /**
     * 阅读器中(vip book)从书架移除
     */
    public static final String BROWSER_VIP_BOOK_DELETE_FAVOR = "-book-vip-shelf-unsave";

    /**
     * The listen word test pair uses "favor" and "unfavor", the same pattern as the lookup and
     * word book detail pairs, while the TODAY_WORD pair below uses "add-favor" and "delete-favor".
     */
    public static final String LISTEN_WORD_TEST_ADD_FAVOR = "-listen-word-test-favor";

    public static final String LISTEN_WORD_TEST_DELETE_FAVOR = "-listen-word-test-unfavor";

    public static final String TODAY_LOOK_WORD_DETAIL = "-today-lookup-word-detail";

    /**
     * "-today-word-add-favor" and "-today-word-delete-favor" do not begin with "-today-lookup-",
     * so they are separate from TODAY_LOOK_WORD_DETAIL.
     */
    public static final String TODAY_WORD_ADD_FAVOR = "-today-word-add-favor";

    public static final String TODAY_WORD_DELETE_FAVOR = "-today-word-delete-favor";

    public static final String WORD_BOOK_DETAIL_ADD_FAVOR = "-word-book-detail-favor";

    public static final String WORD_BOOK_DETAIL_DELETE_FAVOR = "-word-book-detail-unfavor";

    /**
     * The BOOK_MALL keys share the prefix "-book-mall-"; CATEGORY_MORE_CLICK joins "category_more"
     * with an underscore.
     */
    public static final String BOOK_MALL_ITEM_CLICK = "-book-mall-item-click";

    public static final String BOOK_MALL_CATEGORY_TYPE_BTN = "-book-mall-category-type-btn";

    public static final String BOOK_MALL_SHUANGYU_BOOK_TYPE_BTN = "-book-mall-shuangyu-book-type-btn";

    public static final String BOOK_MALL_DIFF_LEVEL_BTN = "-book-mall-diff-level-btn";

    public static final String BOOK_MALL_LISTEN_BOOK_TYPE_BTN = "-book-mall-listen-book-type-btn";

    public static final String BOOK_MALL_CATEGORY_MORE_CLICK = "-book-mall-category_more-click";

    public static final String BOOK_MALL_BANNER_CLICK = "-book-mall-banner-click";

    public static final String BOOK_TOP_TRANSLATE_CLICK = "-book-top-translate-click";

    /**
     * The value "-save-book-note" lacks the "-book-browser" prefix that the constant name
     * suggests, so prefix matching on book-browser keys does not include it.
     */
    public static final String BOOK_BROWSER_SAVE_BOOK_NOTE = "-save-book-note";

    /**
     * The commit and cancel keys share "-vip-join-group-" and differ from
     * BUY_COMPLETE_VIP_JOIN_GROUP at the top, which begins with "-buy-complete-".
     */
    public static final String VIP_JOIN_GROUP_COMMIT = "-vip-join-group-commit";
    public static final String VIP_JOIN_GROUP_CANCEL = "-vip-join-group-cancel";

    //分类页点击书籍
    public static final String BOOK_CATEGORY_QUERY_ITEM_CLICK = "-category-book-browser-detail";
    //难度页点击书籍
    public static final String BOOK_LEVEL_QUERY_ITEM_CLICK = "-level-book-browser-detail";
    //选择分类
    public static final String BOOK_CATEGORY_SELECTED = "-book-category-selected";
    //选择难度
    public static final String BOOK_LEVEL_SELECTED = "-book-level-selected";
    //阅读器切换语言
    public static final String BOOK_BROWSER_LANGUAGE_SWITCH = "-book-browser-language-switch";
    //trigger search query when onQueryTextSubmit
    public static final String BOOK_QUERY_KEYWORD_OK = "-book-query-keyword-ok";
    //trigger search query when onQueryTextSubmit and query result is empty
    public static final String BOOK_QUERY_KEYWORD_BAD = "-book-query-keyword-bad";
    /**
     * "-user-review-word" is not a substring of "-user-review-learn-word", so the two review keys
     * stay separate under both exact and substring matching.
     */
    public static final String USER_REVIEW_WORD = "-user-review-word";
    public static final String USER_REVIEW_LEARN_WORD = "-user-review-learn-word";
    //homepage top tab selected
    public static final String BOOK_HOME_TOP_TAB_QUERY = "-home-top-tab-selected";
    //homepage click recommbook browser detail
    public static final String BOOK_RECOMM_BROWSER_DETAIL = "-book-recomm-book-browser-detail";
    //change font size in book browser
    public static final String BOOK_BROWSER_CHANGE_FONT_SIZE = "-book-browser-change-font-size";
    //add comment button in book browser
    public static final String BOOK_BROWSER_ADD_COMMENT_BTN = "-book-browser-add-comment-btn";
    //change theme color in book browser
    public static final String BOOK_BROWSER_CHANGE_DAY_NIGHT_MODE = "-book-browser-change-day-night-mode";
    //章节下载
    public static final String BOOK_CHAPTER_DOWNLOAD = "-book-chapter-download";
    //点击下一章
    public static final String BOOK_BROWSER_READ_CHAPTER_NEXT = "-book-browser-read-chapter-next";
    //点击上一章
    public static final String BOOK_BROWSER_READ_CHAPTER_PREV = "-book-browser-read-chapter-prev";
    //点击备注按钮
    public static final String BOOK_BROWSER_COMMENT_BTN = "-book-browser-comment-btn";
    //添加标签
    public static final String BOOK_BROWSER_ADD_MARKS = "-book-browser-add-marks";
    //删除标签
    public static final String BOOK_BROWSER_REMOVE_MARKS = "-book-browser-remove-marks";

    /**
     * The value puts "shelf" before "book-browser", so it begins with "-shelf-" and not with
     * "-book-".
     */
    public static final String BOOK_SHELF_BROWSER = "-shelf-book-browser";

    /**
     * BOOK_SHELF_DELETE holds the same "-bookshelf-unsave" as BOOK_DELETE_FAVOR, while
     * BROWSER_BOOK_DELETE_FAVOR holds "-book-shelf-unsave", which differs by a single hyphen.
     */
    public static final String BOOK_SHELF_DELETE = "-bookshelf-unsave";

    /**
     * 点击事件
     */
    public static final String BOOK_CHAPTER_CLICK = "-book-chapter-click";
    /**
     * 点击事件
     */
    public static final String BOOK_CONTENT_TITLE_CLICK = "-book-content-title-click";

    /**
     * VIP_BOOK_CLICK and VIP_BOOK_CHAPTER_CLICK both hold "-vip-book-chapter-click", so neither a
     * value-keyed map nor a string switch can tell them apart.
     */
    public static final String VIP_BOOK_CLICK = "-vip-book-chapter-click";


    public static final String VIP_BOOK_CHAPTER_CLICK = "-vip-book-chapter-click";
    /**
     * The login and payment keys share "-vip-book-chapter-" with the click key above, so a prefix
     * match on that stem covers all three.
     */
    public static final String VIP_BOOK_CHAPTER_LOGIN = "-vip-book-chapter-login";
    public static final String VIP_BOOK_CHAPTER_PAYMENT = "-vip-book-chapter-payment";

    /**
     * The value "-book-chapter-browser" starts with "-book-chapter-", the same as
     * BOOK_CHAPTER_CLICK and BOOK_CHAPTER_DOWNLOAD, rather than with "-book-menu-".
     */
    public static final String BOOK_MENU_ITEM_CLICK = "-book-chapter-browser";

    /**
     * 阅读器抽屉按钮
     */
    public static final String BOOK_BROWSER_DRAWER_BTN = "-book-browser-drawer-btn";

    /**
     * "-book-detail-ad" is not a substring of "-book-list-detail-ad", so the list and detail ad
     * keys stay separate.
     */
    public static final String BOOK_LIST_DETAIL_AD = "-book-list-detail-ad";
    public static final String BOOK_DETAIL_AD = "-book-detail-ad";

    public static final String DIALOG_WORD_LEVEL_FILETR_SUBMIT = "-dialog-word-level-filter-submit";

    /**
     * The value "-error-query-word-wordline" does not contain the word "sentence" from the
     * constant name.
     */
    public static final String ERROR_WORD_SENTENCE = "-error-query-word-wordline";

    /**
     * This key ends in "-btn", like BOOK_CHAPTER_ORIGINAL_COMPLETE, and starts with
     * "-book-chapter-", so prefix matching puts it with the other chapter keys.
     */
    public static final String BOOK_CHAPTER_PARSING_COMPLETE = "-book-chapter-parsing-complete-btn";

    //Login and logout Action
    public static final String FEED_USER_LOGOUT = "-logout-action";
    /**
     * These keys come in ok and bad pairs, the user edit pair and the two update password pairs,
     * each pair differing only in its last word.
     */
    public static final String USER_EDIT_BAD = "-user-edit-bad";
    public static final String USER_EDIT_OK = "-user-edit-ok";
    public static final String UPDATE_PWD_SEND_VALID_OK = "-update-pwd-send-valid-ok";
    public static final String UPDATE_PWD_SEND_VALID_BAD = "-update-pwd-send-valid-bad";
    public static final String UPDATE_PWD_UPDATE_OK = "-update-pwd-update-ok";
    public static final String UPDATE_PWD_UPDATE_BAD = "-update-pwd-update-bad";

    /**
     * Unlike the other keys, this value ends in a hyphen, so appending a suffix such as "x" yields
     * "-login-from-x" with no extra separator needed.
     */
    public static final String LOGIN_FROM = "-login-from-";
    public static final String VIP_PAYMENT_FROM = "-vip-payment-from-";
    /**
     * VIP_PAYMENT_OK's value "-vip-payment-ok" is a prefix of this one, and "-vip-payment-" is a
     * prefix of both FROM keys, so only an exact or full-prefix match tells them apart.
     */
    public static final String VIP_PAYMENT_OK_FROM = "-vip-payment-ok-from-";

    /**
     * The value "-reg-login-success" shares no prefix with the two LOGIN_SUCCESS channel keys
     * below, which start with "-login-success-".
     */
    public static final String REG_LOGIN_SUCCESS = "-reg-login-success";
    public static final String TO_LOGIN_ACTIVITY = "-to-login-activity";

    /**
     * The mobile and third channel keys differ only in the word before "-channel", so both match a
     * startsWith test on "-login-success-".
     */
    public static final String LOGIN_SUCCESS_MOBILE_CHANNEL = "-login-success-mobile-channel";
    public static final String LOGIN_SUCCESS_THIRD_CHANNEL = "-login-success-third-channel";
}
