/*
 * Shows a view model's loading state and one-shot effects on screen. On creation it starts two
 * coroutines in the lifecycle scope: one turns changes in the loading flag and message into a
 * progress dialog, the other shows each toast effect. Subclasses can override onLoading.
 */
package com.tormevex.base.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel<*, *>> :
    ViewModelActivity<VB, VM>() {

    /**
     * At most one dialog is held here; each loading change replaces or clears it.
     */
    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        lifecycleScope.launch {
            launch {
                // distinctUntilChanged skips repeats of the same flag and message, so the dialog
                // isn't rebuilt needlessly.
                viewModel.baseUiState
                    .map { it.loading }
                    .distinctUntilChanged()
                    .collect {
                        onLoading(it.first, it.second)
                    }
            }
            launch {
                viewModel.baseEffect.collect {
                    when (it) {
                        is BaseViewModelEffect.Toast -> {
                            Toast.makeText(this@BaseActivity, it.msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }


    open fun onLoading(loading: Boolean, msg: String) {
        if (loading) {
            // Cancelling first keeps an earlier dialog from staying on screen under the new one.
            loadingDialog?.cancel()
            loadingDialog = ProgressDialog(this).also {
                it.setTitle(msg)
            }
            loadingDialog?.show()
        } else {
            loadingDialog?.cancel()
            loadingDialog = null
        }
    }
}
