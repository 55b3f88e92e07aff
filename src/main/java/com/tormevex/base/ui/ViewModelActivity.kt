/*
 * Adds a ViewModel to the binding activity: once the parent's onCreate has set the content, the
 * ViewModel class read from the second type argument is fetched through ViewModelProvider.
 */
package com.tormevex.base.ui

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * ViewModel
 *
 */
@Suppress("UNCHECKED_CAST")
abstract class ViewModelActivity<VB : ViewBinding, VM : ViewModel> : DataBindingActivity<VB>() {

    open lateinit var viewModel: VM

    private fun reflectViewModel(activity: ViewModelActivity<VB, VM>): Class<VM> {
        val clazz = activity.javaClass.genericSuperclass as ParameterizedType
        // Index 1 because VM follows VB in the subclass's declared arguments.
        val vmClass = clazz.actualTypeArguments[1] as Class<VM>
        return vmClass
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is only assigned here, so reading it before this point throws.
        viewModel = provideViewModel()
    }

    open fun provideViewModel(): VM{
        return ViewModelProvider(this).get(reflectViewModel(this))
    }
}
