/*
 * Shows a tappable row with an icon, a title and a value subtitle, inflated from
 * ImageTextRowBinding and attached to this layout, and passes taps on the root to one ItemListener
 * as onSelected(Unit). Callers fill the row through setters that write straight to the bound
 * views. setAllDisabled and setClickableState change the root's clickability together with label
 * styling, while setRootEnabled only changes the enabled flag.
 */
package com.selvavik.apps.tcp_employee.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.selvavik.apps.common.extensions.dimLabel
import com.selvavik.apps.common.extensions.enableLabel
import com.selvavik.apps.tcp_employee.adapter.listeners.ItemListener
import com.selvavik.apps.tcp_employee.databinding.ImageTextRowBinding

class ItemSelectionView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private var listener: ItemListener<Unit>? = null
    var binding = ImageTextRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // This is registered once at construction, so a tap before setListener is called does
        // nothing because listener is still null.
        binding.root.setOnClickListener {
            listener?.onSelected(Unit)
        }
    }

    /**
     * setOnClickListener in init marks the root clickable, so the row accepts taps until this
     * method or setClickableState turns that off.
     */
    fun setAllDisabled(disabled: Boolean) {
        if (disabled) {
            binding.title.dimLabel()
            binding.subtitle.dimLabel()
            binding.root.isClickable = false
        } else {
            binding.title.enableLabel()
            binding.subtitle.enableLabel()
            binding.root.isClickable = true
        }
    }

    fun disableAllCaps() {
        binding.subtitle.isAllCaps = false
    }

    /**
     * Unlike setAllDisabled, only the subtitle is dimmed or restored, and the title keeps whatever
     * styling it had.
     */
    fun setClickableState(clickable: Boolean) {
        if (clickable) {
            binding.subtitle.enableLabel()
            binding.root.isClickable = true
        } else {
            binding.subtitle.dimLabel()
            binding.root.isClickable = false
        }
    }

    fun setRootEnabled(enabled: Boolean) {
        binding.root.isEnabled = enabled
    }

    fun setIconRotation(rotation: Float) {
        binding.image.rotation = rotation
    }

    fun setListener(listener: ItemListener<Unit>) {
        this.listener = listener
    }

    fun setText(text: String) {
        binding.title.text = text
    }

    /**
     * This takes a color resource id, not a color int, and resolves it against the view's context.
     */
    fun setTextColor(colorResId: Int) {
        binding.title.setTextColor(ContextCompat.getColor(context, colorResId))
    }

    /**
     * The image is made visible here, and no method in this class hides it again.
     */
    fun setTextDrawable(drawableId: Int) {
        binding.image.let {
            it.setImageResource(drawableId)
            it.visibility = View.VISIBLE
        }
    }

    fun setValueText(text: String) {
        binding.subtitle.let {
            it.text = text
            it.visibility = View.VISIBLE
        }
    }

    fun setValueTextColor(colorResId: Int) {
        binding.subtitle.setTextColor(ContextCompat.getColor(context, colorResId))
    }
}
