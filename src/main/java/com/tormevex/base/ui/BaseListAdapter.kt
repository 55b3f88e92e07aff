/*
 * Creates each row's ViewBinding by reflection: it reads the second type argument of the adapter's
 * direct superclass, calls that class's static inflate(LayoutInflater, ViewGroup, boolean), and
 * wraps the binding in a ViewHolder.
 */
package com.tormevex.base.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseListAdapter<T : Any, VB : ViewBinding> : BaseAdapter() {

    class ViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<VB> {
        return ViewHolder(reflectAndCreateViewBinding(parent, this))
    }

    @SuppressLint("DiscouragedPrivateApi")
    private fun reflectAndCreateViewBinding(
        parent: ViewGroup,
        adapter: BaseListAdapter<T, VB>,
    ): VB {
        // Works only when the runtime class directly extends BaseListAdapter with concrete types,
        // e.g. ItemAdapter : BaseListAdapter<Item, ItemBinding>; otherwise a cast fails.
        try {
            // 反射的是第二个泛型 VB
            val relectVbClass = ((adapter.javaClass
                .genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VB>)
            val bindMethod = relectVbClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            // Null receiver since inflate is static; false leaves attaching to RecyclerView.
            return bindMethod.invoke(
                null,
                LayoutInflater.from(parent.context),
                parent,
                false
            ) as VB
        } catch (e: Throwable) {
            throw e
        }
    }
}
