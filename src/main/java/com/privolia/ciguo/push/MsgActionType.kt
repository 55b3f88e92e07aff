package com.privolia.ciguo.push

/**
 * 友盟推送消息的动作类型，value 对应消息 extra 中的 "type" 字段
 */
enum class MsgActionType(val value: String) {
    UNKNOWN("unknown"),
    H5("h5"),
    TO_BOOK_DETAIL("to_book_detail"),
    TO_BOOK_MENU("to_book_menu"),
    TO_WORD_BOOK_HOME("to_word_book_home"),
    TO_VIP("to_vip"),
    TO_ARTICLE_DETAIL("to_article_detail"),
    SIMPLE_MESSAGE_DETAIL("simple_message_detail"),
    TO_FOREIGN_PUBLICATIONS_MENU("to_foreign_publications_menu"),
    TO_FOREIGN_PUBLICATIONS_HOME("to_foreign_publications_home"),
    JOIN_GROUP("join_group"),
    TO_VIDEO("to_video"),
}
