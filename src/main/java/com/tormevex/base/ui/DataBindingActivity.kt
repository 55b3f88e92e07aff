/*
 * Base activity that builds its view binding by reflection on the subclass's first type argument,
 * then sets the binding's root as the content view in onCreate.
 */
package com.tormevex.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.tormevex.base.ETActivity
import java.lang.reflect.ParameterizedType

/**
 * DataBindingActivity
 *
 */
abstract class DataBindingActivity<VB : ViewBinding> : ETActivity() {

    // 懒加载的ViewBinding实例
    open val binding: VB by lazy { reflectAndCreateViewBinding(this) }

    /**
     * 创建ViewBinding
     *
     * @param activity DataBindingActivity
     * @return ViewBinding
     */
    @Suppress("UNCHECKED_CAST")
    private fun reflectAndCreateViewBinding(activity: DataBindingActivity<VB>): VB {
        // The concrete activity must extend this class directly with a concrete binding type;
        // otherwise genericSuperclass is not parameterized as expected and a cast fails.
        val type =
            (activity.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        val methodInflate =
            type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        // The generated inflate is static, so the receiver is null; there is no parent and attach
        // is false because setContentView attaches the root.
        return methodInflate.invoke(null, layoutInflater, null, false) as VB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
