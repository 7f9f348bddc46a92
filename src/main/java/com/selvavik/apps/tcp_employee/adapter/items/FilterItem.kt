package com.selvavik.apps.tcp_employee.adapter.items

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.selvavik.apps.common.util.ViewHelper
import com.selvavik.apps.tcp_employee.ColorIds
import com.selvavik.apps.tcp_employee.LayoutIds
import com.selvavik.apps.tcp_employee.StringIds
import com.selvavik.apps.tcp_employee.databinding.ImageTextItemBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * [FilterItem] - UI chip representing a filter.
 *
 * Supports three states:
 *  - [STATE_ICON]: Shows [iconRes] instead of the label
 *  - [STATE_AVAILABLE]: Shows the label with the available colours
 *  - [STATE_ACTIVE]: Shows the label with the active colours
 *
 * Each item is bound to a label and visually styled based on its current state.
 */
class FilterItem(
    private val text: String?
) : BindableItem<ImageTextItemBinding>() {

    /**
     * Read only when state is STATE_ICON; set it before that state is bound.
     */
    var iconRes: Int = 0

    /**
     * Default is STATE_AVAILABLE until setState is called.
     */
    private var state: Int = STATE_AVAILABLE

    override fun getLayout(): Int {
        return LayoutIds.imageTextItem
    }

    override fun bind(
        viewBinding: ImageTextItemBinding,
        position: Int
    ) {
        val context = viewBinding.root.context

        if (state == STATE_ICON) {
            val backgroundColorRes =
                ColorIds.filterBackground

            viewBinding.imageTextIcon.visibility = View.VISIBLE
            viewBinding.imageTextIcon.setImageResource(iconRes)

            viewBinding.imageTextLabel.visibility = View.GONE

            ViewHelper.setGradientColor(
                viewBinding.imageTextIcon,
                ContextCompat.getColor(context, backgroundColorRes)
            )
        }
        else {
            // Every state other than STATE_ICON and STATE_AVAILABLE, including unknown values,
            // gets the active colours.
            val isAvailable = state == STATE_AVAILABLE

            val textColorRes = if (isAvailable) {
                ColorIds.filterText
            }
            else {
                ColorIds.filterActiveText
            }

            val backgroundColorRes = if (isAvailable){
                ColorIds.filterBackground
            }
            else {
                ColorIds.filterActiveBackground
            }

            // Both views' visibility is set in each branch because a recycled view may still show
            // the other state's layout.
            viewBinding.imageTextIcon.visibility = View.GONE
            viewBinding.imageTextLabel.visibility = View.VISIBLE
            // A null text leaves the label empty.
            viewBinding.imageTextLabel.text = text

            viewBinding.imageTextLabel.setTextColor(
                ContextCompat.getColor(context, textColorRes)
            )

            ViewHelper.setGradientColor(
                viewBinding.imageTextLabel,
                ContextCompat.getColor(context, backgroundColorRes)
            )
        }
    }

    override fun initializeViewBinding(view: View): ImageTextItemBinding {
        return ImageTextItemBinding.bind(view)
    }

    /**
     * Does not trigger a rebind; the change only appears after the adapter rebinds this item.
     */
    fun setState(newState: Int) {
        state = newState
    }

    companion object Factory {
        /** Displays the icon only */
        const val STATE_ICON = 3

        /** Label shown with the available colours */
        const val STATE_AVAILABLE = 2

        /** Label shown with the active colours */
        const val STATE_ACTIVE = 1

        /**
         * Convenience method to create an active filter chip with the default filter label.
         */
        fun create(context: Context): FilterItem {
            val filter = FilterItem(
                text = context.getString(StringIds.defaultFilter)
            )
            // Chips built here start in the active state.
            filter.setState(STATE_ACTIVE)
            return filter
        }
    }
}
