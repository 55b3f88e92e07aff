/*
 * A full-screen dialog with a transparent background and no dim lists pairs of titles and
 * explanations. Callers build it with newInstance or a showPermissionExplain extension, which puts
 * the list into the arguments Bundle. onViewCreated reads the list back and, after a 400 ms delay,
 * attaches an adapter that binds each pair to an inflated row. The dialog is left open on its
 * first onResume and closes itself on any later resume, so it stays up only until the screen
 * returns to the foreground.
 */
package com.tormevex.base.ui.fragment.requestpermissionexplain

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.tormevex.base.databinding.BaseFragmentRequestPermissionExplainBinding
import com.tormevex.base.databinding.BaseItemRequestPermissionExplainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RequestPermissionExplainFragment : DialogFragment() {
    private var _binding: BaseFragmentRequestPermissionExplainBinding? =
        null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Uses the system display metrics rather than the fragment's context. For example, at density
     * 2.0, 8 dp becomes 16f px.
     */
    private fun Double.dpToPx(): Float {
        val displayMetrics = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), displayMetrics)
    }

    private fun Int.dpToPx(): Float {
        val displayMetrics = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), displayMetrics)
    }

    private fun Float.dpToPx(): Float {
        val displayMetrics = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, displayMetrics)
    }

    private fun View.setRectCornerDp(radiusDp: Int) {
        this.setRectCornerPx(radiusDp.dpToPx())
    }

    /**
     * The rectangle is read from the view's current width and height each time the outline is
     * requested, so the rounded clip follows later resizes.
     */
    private fun View.setRectCornerPx(radiusPx: Float) {
        this.clipToOutline = true
        this.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
            }
        }
    }

    data class ExplainItem(val title: String, val explain: String) : Parcelable {
        /**
         * Fields are read back in the same order writeToParcel writes them (title, then explain);
         * a null string is read as "".
         */
        constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(explain)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ExplainItem> {
            override fun createFromParcel(parcel: Parcel): ExplainItem {
                return ExplainItem(parcel)
            }

            override fun newArray(size: Int): Array<ExplainItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ExplainItemAdapter(private val items: List<ExplainItem>) : RecyclerView.Adapter<ExplainItemAdapter.VH>() {
        /**
         * The row is inflated with attachToRoot false because RecyclerView attaches the holder's
         * view itself.
         */
        class VH(val parent: ViewGroup,val binding: BaseItemRequestPermissionExplainBinding = BaseItemRequestPermissionExplainBinding.inflate(LayoutInflater.from(parent.context),parent,false)):RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            holder.binding.title.text = item.title
            holder.binding.explain.text = item.explain
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }
    }

    /**
     * Tells the first onResume, which follows showing the dialog, apart from any later one.
     */
    private var firstResume = true

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding =
            BaseFragmentRequestPermissionExplainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        } else {
            //非首次恢复时关闭弹窗
            this.dismiss()
        }
    }

    override fun onStart() {
        // The dim is cleared both before and after super.onStart, so it is set on the window on
        // both sides of that call.
        dialog?.window?.setDimAmount(0.0f)
        super.onStart()
        dialog?.also {
            // Taps outside the content do not dismiss the dialog; it closes itself on a later
            // resume.
            it.setCanceledOnTouchOutside(false)
            it.window?.setDimAmount(0.0f)
            it.window?.setGravity(Gravity.CENTER)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window fills the screen, and its transparent background lets the layout alone
            // define what is visible.
            it.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key yield an empty list, so the adapter shows no rows.
        val items: List<ExplainItem> = arguments?.let {
            BundleCompat.getParcelableArrayList(it, EXTRA_EXPLAIN_ITEM_LIST, ExplainItem::class.java)
        } ?: listOf<ExplainItem>()
        // The list is attached 400 ms after the view is created; lifecycleScope cancels the wait
        // if the fragment is destroyed first.
        this.lifecycleScope.launch(Dispatchers.Main) {
            delay(400)
            binding.explainList.adapter = ExplainItemAdapter(items)
        }
    }

    companion object {
        const val EXTRA_EXPLAIN_ITEM_LIST = "extra_explain_item_list"

        @JvmStatic
        fun Fragment.showPermissionExplain(items:List<ExplainItem>) {
            // Does nothing when the fragment has no activity, since activity is null then.
            this.activity?.showPermissionExplain(items)
        }

        @JvmStatic
        fun FragmentActivity.showPermissionExplain(items:List<ExplainItem>) {
            RequestPermissionExplainFragment.newInstance(items).show(this.supportFragmentManager,null)
        }

        @JvmStatic
        fun newInstance(items: List<ExplainItem>): RequestPermissionExplainFragment{
            val args = Bundle().apply {
                // The list is copied into an ArrayList because putParcelableArrayList takes only
                // an ArrayList.
                putParcelableArrayList(EXTRA_EXPLAIN_ITEM_LIST,ArrayList(items))
            }
            return RequestPermissionExplainFragment().apply{
                arguments = args
            }
        }
    }
}
