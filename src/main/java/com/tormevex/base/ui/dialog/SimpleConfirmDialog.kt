/*
 * Shows a two-button confirmation dialog that fills its title, message and button labels from
 * constructor values and reports the choice to one Boolean callback. A button click installs a
 * one-shot dismiss listener and calls dismiss(). Only when the dismissal is delivered does that
 * listener reach notifyPositive or notifyNegative, which clears the dismiss listener and invokes
 * the callback with true or false. The views are bound in onCreate after the base class has set
 * the content view. Subclasses can point at other views by overriding the open id getters.
 */
package com.tormevex.base.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tormevex.base.R

open class SimpleConfirmDialog(context: Context,
                               val title: String = "",
                               val msg: String = "",
                               val negativeText: String = "取消",
                               val positiveText: String = "确认") :
    WrapContentDialog(context) {

    /**
     * Holds at most one callback, and a later setOnConfirmListener replaces the earlier one; with
     * none set, a click only dismisses.
     */
    private var onConfirmListener: ((end: Boolean) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.base_dialog_simple_confirm
    }

    open fun getTitleViewId(): Int {
        return R.id.title
    }

    open fun getMsgViewId(): Int {
        return R.id.msg
    }

    open fun getNegativeViewId(): Int {
        return R.id.negative
    }

    open fun getPositiveViewId(): Int {
        return R.id.positive
    }

    /**
     * Each lookup is nullable, so a layout or overridden id that lacks a view just skips that
     * view's text and click handling.
     */
    private fun initView() {
        val title: TextView? = findViewById(getTitleViewId())
        val msg: TextView? = findViewById(getMsgViewId())
        val negative: TextView? = findViewById(getNegativeViewId())
        val positive: TextView? = findViewById(getPositiveViewId())
        title?.text = this.title
        msg?.text = this.msg

        negative?.text = negativeText
        positive?.text = positiveText

        negative?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismissNegative(view)
            }
        })
        positive?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismissPositive(view)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run after super.onCreate, which inflates and sets the content view; before that
        // these views are not in place.
        initView()
    }

    private fun onPositiveClick(dialog: DialogInterface?) {
        onConfirmListener?.invoke(true)
    }

    private fun onNegativeClick(dialog: DialogInterface?) {
        onConfirmListener?.invoke(false)
    }

    fun setOnConfirmListener(listener: (end: Boolean) -> Unit) {
        this.onConfirmListener = listener;
    }

    /**
     * Holds the dialog and forwards the dismiss event to its private notifyPositive through the
     * companion function.
     */
    private class PositiveDismissListener(private val dialog: SimpleConfirmDialog) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialogInterface: DialogInterface?) {
            onPositiveDismiss(dialog, dialogInterface)
        }

        companion object {
            @JvmStatic
            private fun onPositiveDismiss(dialog: SimpleConfirmDialog, dialogInterface: DialogInterface?) {
                dialog.notifyPositive(dialogInterface)
            }
        }
    }

    private class NegativeDismissListener(private val dialog: SimpleConfirmDialog) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialogInterface: DialogInterface?) {
            onNegativeDismiss(dialog, dialogInterface)
        }

        companion object {
            @JvmStatic
            private fun onNegativeDismiss(dialog: SimpleConfirmDialog, dialogInterface: DialogInterface?) {
                dialog.notifyNegative(dialogInterface)
            }
        }
    }

    // The listener is notified only once the dialog has actually been dismissed
    private fun dismissNegative(view: View?) {
        // This replaces any dismiss listener a caller set earlier on this dialog.
        setOnDismissListener(NegativeDismissListener(this))
        dismiss()
    }

    private fun notifyNegative(dialogInterface: DialogInterface?) {
        // Clearing the listener first keeps a later dismissal, such as by back press after showing
        // again, from reporting this choice a second time.
        setOnDismissListener(null)
        onNegativeClick(dialogInterface)
    }

    private fun dismissPositive(view: View?) {
        setOnDismissListener(PositiveDismissListener(this))
        dismiss()
    }

    private fun notifyPositive(dialogInterface: DialogInterface?) {
        setOnDismissListener(null)
        onPositiveClick(dialogInterface)
    }
}
