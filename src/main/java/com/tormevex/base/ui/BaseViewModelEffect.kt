/*
 * One-shot effects a ViewModel can emit; Toast carries the message text to show.
 */
package com.tormevex.base.ui

/**
 * 副作用
 */
sealed class BaseViewModelEffect : BaseEffect() {

    data class Toast(
        val msg: String
    ) : BaseViewModelEffect()
}
