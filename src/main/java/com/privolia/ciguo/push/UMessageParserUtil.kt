/*
 * Turns string fields of a push message's extra map into enum values by comparing each entry's
 * value with the field, and falls back to a default when the key is missing or nothing matches.
 */
package com.privolia.ciguo.push

import com.privolia.ciguo.push.MsgActionType

/**
 * 解析友盟推送消息的字段信息
 */
object UMessageParserUtil {
    /**
     * 解析友盟消息的动作类型，取 extra 中的 "type" 字段，未匹配时返回 UNKNOWN
     */
    fun parseActionType(extra: Map<String, String>): MsgActionType {
        val type = extra["type"]
        // A missing key gives null; entries are checked in declaration order, so the first equal
        // value wins.
        val actionType = MsgActionType.entries.firstOrNull { it.value == type }
        return actionType ?: MsgActionType.UNKNOWN
    }

    /**
     * 友盟消息的约定的显示方式，取 extra 中的 "showType" 字段，未匹配时返回 NOTIFICATION
     */
    fun parseUiType(extra: Map<String, String>): MsgUiType {
        val type = extra["showType"]
        val uiType = MsgUiType.entries.firstOrNull() { it.value == type }
        return uiType ?: MsgUiType.NOTIFICATION
    }
}
