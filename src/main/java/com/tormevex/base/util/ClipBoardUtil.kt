/*
 * Reads and writes plain text on the system clipboard. The Activity overloads go through the
 * application context. The Fragment overloads write nothing, or return an empty string, when the
 * fragment has no activity.
 */
@file:JvmName("ClipBoardUtil")

package com.tormevex.base.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.Fragment

fun Context.readClipBoard(): String {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    if (clipboard.hasPrimaryClip()) {
        // Only the first item of the primary clip is read, and an item without text gives an empty
        // string.
        val item = clipboard.primaryClip?.getItemAt(0)
        return item?.text?.toString() ?: ""
    }
    return ""
}

fun Context.writeClipBoard(text: String) {
    val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val content = ClipData.newPlainText("copy", text)
    cmb.setPrimaryClip(content)
}

fun Fragment.writeClipBoard(text: String) {
    activity?.writeClipBoard(text)
}

fun Activity.writeClipBoard(text: String) {
    applicationContext.writeClipBoard(text)
}

fun Activity.readClipBoard(): String {
    return applicationContext.readClipBoard()
}

fun Fragment.readClipBoard(): String {
    return activity?.readClipBoard() ?: ""
}
