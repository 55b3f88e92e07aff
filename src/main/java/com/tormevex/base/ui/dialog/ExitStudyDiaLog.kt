/*
 * A dialog for leaving a study session with three buttons: cancel, give up and save progress.
 * Titles, labels, cancelability and callbacks all come from the constructor. onCreate inflates the
 * layout, fills in the texts and wires each button to its optional callback and then to dismiss.
 */
package com.tormevex.base.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tormevex.base.R

class ExitStudyDiaLog constructor(
    context: Context,
    private val title: String = "",
    private val msg: String = "",
    private val cancelText: String = "取消",
    private val okText: String = "放弃学习",
    private val saveText: String = "保存进度",
    private val cancelable: Boolean = true,
    private val onCancelClick: (() -> Unit)? = null,
    private val onConfirmClick: (() -> Unit)? = null,
    private val onSaveClick: (() -> Unit)? = null
) : WrapContentDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_exit_study
    }

    private lateinit var contentView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root's layout params from the XML are not applied here.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_exit_study, null, false)
        setContentView(contentView)

        // With false, the back key and taps outside do not close the dialog, so one of the three
        // buttons has to.
        setCancelable(cancelable)

        contentView.findViewById<TextView>(R.id.title).text = title
        contentView.findViewById<TextView>(R.id.msg).text = msg
        contentView.findViewById<TextView>(R.id.tv_cancel).apply {
            text = cancelText
            // The callback runs before dismiss. A null callback only closes the dialog.
            setOnClickListener {
                onCancelClick?.invoke()
                dismiss()
            }
        }
        contentView.findViewById<TextView>(R.id.tv_ok).apply {
            text = okText
            setOnClickListener {
                onConfirmClick?.invoke()
                dismiss()
            }
        }
        contentView.findViewById<TextView>(R.id.tv_save).apply {
            text = saveText
            setOnClickListener {
                onSaveClick?.invoke()
                dismiss()
            }
        }
    }

}
