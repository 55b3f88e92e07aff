/*
 * Adds a ViewModel to the binding fragment, scoped to this fragment and created once the view
 * exists. Its class comes from the subclass's generic arguments unless a subclass overrides
 * provideViewModel.
 */
package com.tormevex.base.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class ViewModelFragment<VB : ViewBinding, VM : ViewModel> : DataBindingFragment<VB>() {
    lateinit var viewModel: VM

    // Reads the ViewModel class from the subclass's second generic type argument.
    @Suppress("UNCHECKED_CAST")
    private fun ViewModelFragment<VB, VM>.reflectViewModel(): Class<VM> {
        // The cast holds only when the concrete class directly extends ViewModelFragment with
        // concrete type arguments; a generic intermediate subclass breaks it.
        val superClass = javaClass.genericSuperclass as ParameterizedType
        return superClass.actualTypeArguments[1] as Class<VM>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Until this runs, viewModel is uninitialized, and reading it throws.
        viewModel = provideViewModel()
    }

    open fun provideViewModel(): VM {
        return ViewModelProvider(this)[this.reflectViewModel()]
    }

}
