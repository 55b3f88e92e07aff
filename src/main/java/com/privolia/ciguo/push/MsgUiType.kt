package com.privolia.ciguo.push

/**
 * 友盟推送消息的显示方式，value 对应消息 extra 中的 "showType" 字段
 */
enum class MsgUiType(val value: String) {
    NOTIFICATION("notification"),
    CUSTOM_DIALOG("custom_dialog"),
}
