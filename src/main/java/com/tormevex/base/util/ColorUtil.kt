/*
 * Resolves color resources against the application context and formats them as hex strings.
 */
package com.tormevex.base.util

import androidx.core.content.ContextCompat
import com.tormevex.base.getApplication
import kotlin.jvm.JvmStatic

object ColorUtil {

    @JvmStatic
    fun getColor(colorId: Int): Int {
        return ContextCompat.getColor(getApplication(), colorId)
    }

    @JvmStatic
    fun getColorResStringValue(colorId: Int): String {
        val getColor = ContextCompat.getColor(getApplication(), colorId)
        // Alpha is dropped because only the red, green and blue bytes are shifted out, so
        // 0x80FF0000 gives "#FF0000".
        return String.format(
            "#%02X%02X%02X",
            getColor shr 16 and 0xff,
            getColor shr 8 and 0xff,
            getColor and 0xff
        )
    }
}
