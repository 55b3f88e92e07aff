/*
 * Shows a progress dialog and short toasts driven by the view model's shared UI state and one-off
 * effects. After the view is created, two sibling coroutines in the view-lifecycle scope collect
 * these streams, one feeding onLoading and one showing toasts.
 */
package com.tormevex.base.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel<*, *>> : ViewModelFragment<VB, VM>() {

    private var loadingDialog: ProgressDialog? = null

    open fun onLoading(show: Boolean, msg: String) {
        if (show) {
            // Cancels any earlier dialog before replacing it, so a repeated show leaves no orphan
            // dialog on screen.
            loadingDialog?.cancel()
            loadingDialog = ProgressDialog(requireContext()).apply {
                setTitle(msg)
            }
            loadingDialog?.show()
        } else {
            loadingDialog?.cancel()
            loadingDialog = null
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // Only the loading pair is compared, so unrelated state changes never recreate the
                // dialog.
                viewModel.baseUiState.map {
                    it.loading
                }.distinctUntilChanged().collect {
                    // The pair's first value is the show flag and its second value is the title.
                    onLoading(it.first, it.second)
                }
            }
            launch {
                viewModel.baseEffect.collect {
                    when (it) {
                        is BaseViewModelEffect.Toast -> {
                            Toast.makeText(requireContext(), it.msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
