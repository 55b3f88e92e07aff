/*
 * Base dialog that inflates a layout chosen by the subclass and sizes its window to that layout
 * root's own width and height instead of the default dialog size. onCreate inflates the layout and
 * records the root's layout_width and layout_height. show then applies those values and a
 * transparent background to the window. Before the first onCreate, the recorded sizes stay
 * WRAP_CONTENT.
 */
package com.tormevex.base.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

abstract class WrapContentDialog(context: Context) : Dialog(context) {

    private var contentViewLayoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT
    private var contentViewLayoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    lateinit var mContentView: View

    abstract fun getLayoutId():Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentContainer = findViewById<ViewGroup>(android.R.id.content)
        // Passing the container with attachToRoot false makes the inflater build layout params
        // from the root's XML attributes without attaching it, so layoutParams is non-null below.
        mContentView = layoutInflater.inflate(getLayoutId(), contentContainer, false)
        contentViewLayoutWidth = mContentView.layoutParams.width
        contentViewLayoutHeight = mContentView.layoutParams.height
        setContentView(mContentView)
    }

    override fun show() {
        super.show()
        val window = window
        if (window != null) {
            // Transparent, so only the layout's own background is drawn.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Set after super.show(), which runs onCreate on the first show, so the recorded sizes
            // are already read from the layout.
            val params = window.attributes
            params.width = contentViewLayoutWidth
            params.height = contentViewLayoutHeight
            window.attributes = params
            val params2 = window.attributes
            params2.width = contentViewLayoutWidth
            params2.height = contentViewLayoutHeight
            window.attributes = params2
        }
    }
}
