/*
 * Base fragment that inflates its view binding by reflection on the subclass's first type argument
 * and returns the binding's root from onCreateView.
 */
package com.tormevex.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * DataBindingFragment
 *
 */
abstract class DataBindingFragment<VB : ViewBinding> : Fragment() {

    // 懒加载的ViewBinding实例
    open val binding: VB by lazy { reflectAndCreateViewBinding(this) }

    @Suppress("UNCHECKED_CAST")
    private fun reflectAndCreateViewBinding(fragment: DataBindingFragment<VB>): VB {
        return (fragment.javaClass.genericSuperclass as ParameterizedType).let {
            // Index 0 is the binding type, so the concrete fragment must extend this class
            // directly with concrete type arguments.
            val vbClass = it.actualTypeArguments[0] as Class<VB>
            val method = vbClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            // The receiver is null for the static inflate; a null container and false leave
            // attaching the view to the fragment machinery.
            method.invoke(null, layoutInflater, null, false) as VB
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }
}
