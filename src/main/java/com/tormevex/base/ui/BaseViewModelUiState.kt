package com.tormevex.base.ui

/**
 * 基础状态类
 *
 */
data class BaseViewModelUiState(
    val loading: Pair<Boolean, String> = Pair(false,""),  // 是否加载中
)
