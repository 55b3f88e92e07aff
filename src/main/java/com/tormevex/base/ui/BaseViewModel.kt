/*
 * Exposes a screen's state and one-shot events as flows, plus base flows for a loading indicator
 * and toasts. Both runWithLoading overloads show loading with a message, run the work, and clear
 * it in a finally block, even when the work throws.
 */
package com.tormevex.base.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class BaseViewModel<T : BaseUiState, E : BaseEffect> : ViewModel() {

    /**
     * Lazy so initUiSate, a subclass override, runs on first access rather than during this
     * constructor, before subclass fields are set.
     */
    val _uiState: MutableStateFlow<T> by lazy { MutableStateFlow(initUiSate()) }

    abstract fun initUiSate(): T

    val uiState: StateFlow<T> by lazy { _uiState.asStateFlow() }

    /**
     * No replay or buffer: an event emitted while nothing collects is dropped.
     */
    val _effect: MutableSharedFlow<E> by lazy { MutableSharedFlow<E>() }

    val effect: SharedFlow<E> by lazy { _effect.asSharedFlow() }

    /** BaseViewModel 相关扩展**/

    private val _baseUiState = MutableStateFlow(BaseViewModelUiState())

    val baseUiState = _baseUiState.asStateFlow()

    private val _baseEffect = MutableSharedFlow<BaseViewModelEffect>()

    val baseEffect = _baseEffect.asSharedFlow()


    fun runWithLoading(block: () -> Unit, msg: String = "加载中") {
        _baseUiState.update {
            it.copy(loading = Pair(true, msg))
        }
        try {
            block()
        } finally {
            _baseUiState.update {
                it.copy(loading = Pair(false, ""))
            }
        }
    }

    suspend fun <T> runWithLoading(
        s: String = "加载中",
        function: suspend CoroutineScope.() -> T
    ): T {
        _baseUiState.update {
            it.copy(loading = Pair(true, s))
        }
        // The function runs directly in the caller's coroutine; loading is hidden once it
        // returns or throws.
        try {
            // With viewModelScope as receiver, coroutines launched inside belong to the ViewModel,
            // so loading clears without waiting for them.
            return viewModelScope.function()
        } finally {
            _baseUiState.update {
                it.copy(loading = Pair(false, ""))
            }
        }

    }

    /**
     * Suspends until every current collector has received the toast.
     */
    suspend fun sendToast(s: String) {
        _baseEffect.emit(
            BaseViewModelEffect.Toast(
                msg = s
            )
        )
    }
}
