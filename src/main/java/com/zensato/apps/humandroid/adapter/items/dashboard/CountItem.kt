/*
 * Shows one dashboard tile with an icon, a tinted frame and a count caption, all chosen from the
 * integer type. As a Groupie BindableItem, the adapter binds the card_pair layout through
 * initializeViewBinding and then calls bind. bind first asks UiUtils.showEmptyState whether the
 * placeholder should stay up, using dirtyFlag. If not, it picks the icon, color and plural text
 * from type, bolds the run of digits in the caption and routes taps to the listener with the type.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.databinding.CardPairBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.UiUtils
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Item for displaying a count of some entity
 */
class CountItem : BindableItem<CardPairBinding> {
    /**
     * A placeholder with type 0, so dirtyFlag starts at 0 and bind passes 0 to
     * UiUtils.showEmptyState until one bind has run to the end.
     */
    companion object {
        fun create(): CountItem =
                CountItem(
                    0,
                    0, null
                )
    }

    val count: Int
    val type: Int
    val listener: ItemClickListener<Int>?

    private var dirtyFlag: Int = 0

    /**
     * The listener may be null, and a tap then does nothing because onClick calls it with a safe
     * call.
     */
    constructor(count: Int, type: Int,
                listener: ItemClickListener<Int>?) {
        this.count = count
        this.type = type
        this.listener = listener

        // Any non-zero type starts the item at flag 1, so its first bind goes straight past the
        // empty-state check, while type 0 waits for a completed bind.
        dirtyFlag = if (type != 0) 1 else 0
    }

    /**
     * Passes only type to the listener, so one listener can tell the tiles apart; view is not
     * used.
     */
    private fun onClick(countItem: CountItem, view: View) {
        countItem.listener?.onItemClicked(countItem.type)
    }

    override fun getLayout(): Int {
        return R.layout.card_pair
    }

    override fun bind(
        viewBinding: CardPairBinding,
        position: Int
    ) {
        val floatingRect = viewBinding.content
        val stableRect = viewBinding.emptyView
        // When showEmptyState returns true, bind stops here, and neither the content, the click
        // listener nor the flag is set.
        if(UiUtils.showEmptyState(floatingRect, stableRect, dirtyFlag)){
            return
        }

        val context = viewBinding.root.context

        // ic_today is the default, so any type without its own branch, 4 included, keeps this icon
        // and the date color from the else branch.
        var iconRes = R.drawable.ic_today
        var colorRes: Int
        when (type) {
            1 -> {
                colorRes = R.color.tile_week_icon
                iconRes = R.drawable.ic_this_week
            }
            2 -> {
                colorRes = R.color.tile_month_icon
                iconRes = R.drawable.ic_month
            }
            3 -> {
                colorRes = R.color.tile_approve_icon
                iconRes = R.drawable.ic_approve
            }
            5 -> {
                colorRes = R.color.tile_timecards_icon
                iconRes = R.drawable.ic_timecards
            }
            else -> {
                colorRes = R.color.tile_date_icon
            }
        }

        viewBinding.iconImage.setImageDrawable(
            VectorDrawableCompat.create(
                context.resources, iconRes, null
            )
        )

        DateViewUtils.setBackgroundColor(
            viewBinding.frame,
            ContextCompat.getColor(context, colorRes)
        )

        // Each plural uses count both to choose the quantity form and as the format argument. Type
        // 4 uses a fixed string, and type 3 has no branch of its own, so it falls to the day
        // plural.
        val value = when (type) {
            1 -> context.resources.getQuantityString(
                R.plurals.dashboard_shifts_week, count,
                count
            )
            2 -> context.resources.getQuantityString(
                R.plurals.dashboard_shifts_month, count,
                count
            )
            4 -> context.getString(R.string.dashboard_timecards_to_approve)
            5 -> context.resources.getQuantityString(
                R.plurals.dashboard_timecards_no_shift, count,
                count
            )
            else -> context.resources.getQuantityString(
                R.plurals.dashboard_shifts_day, count,
                count
            )
        }

        // The fixed type 4 string gets no span. Other captions are scanned for digits, so for "12
        // shifts" firstNum is 0, lastNum is 2 and only "12" is bolded.
        if (type != 4) {
            val ss = SpannableString(value)

            val valueLen = value.length
            var firstNum = -1
            var lastNum = -1

            for (i in 0 until valueLen) {
                if (value[i].isDigit()) {
                    firstNum = i
                    break
                }
            }

            for (i in value.length - 1 downTo 0) {
                if (value[i].isDigit()) {
                    // lastNum is one past the last digit because the span end is exclusive.
                    lastNum = i + 1
                    break
                }
            }

            // A caption with no digits leaves both indexes unchanged, and the text is shown
            // without a span.
            if (firstNum >= 0 && lastNum > 0) {
                ss.setSpan(StyleSpan(Typeface.BOLD), firstNum, lastNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            viewBinding.captionText.text = ss
        } else {
            viewBinding.captionText.text = value
        }

        viewBinding.root.setOnClickListener { view ->
            onClick(
                this, view
            )
        }
        // Marks the item as bound, so a rebind of this same item shows the content directly.
        dirtyFlag = 1
    }

    override fun initializeViewBinding(
        view: View
    ): CardPairBinding {
        return CardPairBinding.bind(view)
    }
}
