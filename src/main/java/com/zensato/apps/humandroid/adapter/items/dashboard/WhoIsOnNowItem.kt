/*
 * A dashboard card that lists who is on now, or who is on this morning when mode is non-zero. It
 * uses a DashboardOnNowAdapter or an empty-state text. The mode chooses the title, the icon tint,
 * the empty text and the title passed to the see-more callback, and mode itself is also passed as
 * the callback's first argument. The no-argument constructor gives mode 0, an empty list and
 * callbacks that do nothing. Calling setWidth before bind resizes the card.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.DashboardOnNowAdapter
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.ItemsSelectionCallback
import com.zensato.apps.humandroid.databinding.WhoIsOnNowBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Item for the module displaying who is on now; a non-zero mode shows who is on this morning
 */
class WhoIsOnNowItem : BindableItem<WhoIsOnNowBinding> {
    val whoIsOnNowList: ArrayList<DashboardWhoIsOnNowItem>
    /**
     * Only 0 is tested; every other value takes the this-morning branch in bind and
     * onSeeMoreClick.
     */
    val mode: Int
    val seeMoreListener: ItemsSelectionCallback
    val itemListener: ItemClickListener<DashboardWhoIsOnNowItem>

    private var width: Int = 0

    constructor(
        whoIsOnNowList: ArrayList<DashboardWhoIsOnNowItem>,
        mode: Int,
        seeMoreListener: ItemsSelectionCallback,
        itemListener: ItemClickListener<DashboardWhoIsOnNowItem>
    ) {
        this.whoIsOnNowList = whoIsOnNowList
        this.mode = mode
        this.seeMoreListener = seeMoreListener
        this.itemListener = itemListener
    }

    companion object {
        private fun ignoreCallback(i: Int, list: List<*>?, s: String) {}
        /**
         * The parameter is nullable, so this no-op accepts whatever the default item listener
         * passes.
         */
        fun ignoreItem(z: DashboardWhoIsOnNowItem?) {}
    }

    fun setWidth(d: Int) {
        width = d
    }

    constructor() : this(
        ArrayList(),
        0,
        { i, list, s ->
            ignoreCallback(
                i,
                list,
                s
            )
        },
        { z -> ignoreItem(z) })

    private fun onSeeMoreClick(item: WhoIsOnNowItem, context: Context, view: View) {
        // The callback gets the mode as its selection code together with the same list the card
        // shows. For example, mode 0 sends 0 with the who-is-on-now title.
        item.seeMoreListener.onItemsSelected(
            item.mode, item.whoIsOnNowList,
            context.getString(if (item.mode == 0) R.string.dashboard_who_is_on_now else R.string.dashboard_who_is_this_morning)
        )
    }

    override fun getLayout(): Int {
        return R.layout.who_is_on_now
    }

    override fun bind(
        viewBinding: WhoIsOnNowBinding,
        position: Int
    ) {
        val context = viewBinding.root.context

        // The title and tint are set on every bind, because a recycled view may still hold the
        // other mode's values.
        if (mode == 0) {
            viewBinding.titleText.text = context.getString(R.string.dashboard_who_is_on_now)
            viewBinding.iconImage.imageTintList = DateViewUtils.createColorStateList(
                ContextCompat.getColor(context, R.color.dark_green)
            )
        } else {
            viewBinding.titleText.text = context.getString(R.string.dashboard_who_is_this_morning)
            viewBinding.iconImage.imageTintList = DateViewUtils.createColorStateList(
                ContextCompat.getColor(context, R.color.icon_week_no_shift)
            )
        }

        // An empty list hides the recycler and shows text, and the text also depends on mode. For
        // example, mode 1 with no entries shows the this-morning no-data string.
        if (whoIsOnNowList.size == 0) {
            viewBinding.recyclerView.visibility = View.GONE
            viewBinding.emptyText.visibility = View.VISIBLE

            viewBinding.emptyText.text =
                if (mode == 0) context.getString(R.string.dashboard_empty) else context.getString(
                    R.string.dashboard_who_is_this_morning_no_data
                )
        } else {
            // A new adapter is attached on each bind, wrapping this item's list and item listener.
            val adapter = DashboardOnNowAdapter(
                whoIsOnNowList, itemListener
            )

            viewBinding.recyclerView.visibility = View.VISIBLE
            viewBinding.emptyText.visibility = View.GONE

            viewBinding.recyclerView.adapter = adapter
        }

        viewBinding.seeMoreButton.setOnClickListener { view -> onSeeMoreClick(this, context, view) }
        // When setWidth was not called, width stays 0 and the layout's own width is kept, and
        // requestLayout applies any new width.
        if (width != 0) {
            viewBinding.root.layoutParams.width = width
            viewBinding.root.requestLayout()
        }
    }

    override fun initializeViewBinding(
        view: View
    ): WhoIsOnNowBinding {
        return WhoIsOnNowBinding.bind(view)
    }
}
