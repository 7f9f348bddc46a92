/*
 * A dashboard card that places up to three who-is-on items side by side in a horizontal
 * RecyclerView. The owner assigns firstItem, secondItem and thirdItem, and any one assignment
 * marks the card as loaded. After that, each bind builds a fresh GroupieAdapter from the non-null
 * items and attaches it with a new horizontal LinearLayoutManager. When there is more than one
 * item, each item's width is set to a fraction of the screen width first.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.HorizontalItemsBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.UiUtils
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem

class HorizontalItemsItem : BindableItem<HorizontalItemsBinding>() {
    private var loaded = 0
    var firstItem: WhoIsOnNowItem? = null
        set(value) {
            loaded = 1
            field = value
        }

    var secondItem: WhoIsOnNowItem? = null
        set(value) {
            loaded = 1
            field = value
        }

    var thirdItem: WhoIsOnLeaveItem? = null
        set(value) {
            loaded = 1
            field = value
        }

    override fun getLayout(): Int {
        return R.layout.horizontal_items
    }

    override fun bind(viewBinding: HorizontalItemsBinding, position: Int) {
        with(viewBinding) {
            if (UiUtils.showEmptyState(content, emptyView, loaded)) return

            val context = root.context
            val adapter = GroupieAdapter()
            // Null slots are skipped, so the adapter holds zero to three items in first, second,
            // third order.
            firstItem?.let(adapter::add)
            secondItem?.let(adapter::add)
            thirdItem?.let(adapter::add)

            // With a single item or none, no width is set and the items keep their own sizing.
            if (adapter.itemCount > 1) {
                var screenWidth = DateViewUtils.getScreenWidth(context)
                // prevent unexpected zero
                if (screenWidth != 0) {
                    // items are 15% narrower than the screen; 20% on small screens
                    val screenPercent = if (screenWidth < 480) 20 else 15
                    // The integer division runs before the multiplication. A 1080-pixel screen
                    // gives 1080 / 100 = 10, times 15 = 150, so the width is 930. A 400-pixel
                    // screen gives 4 * 20 = 80, so the width is 320.
                    screenWidth -= screenWidth / 100 * screenPercent
                    firstItem?.setWidth(screenWidth)
                    secondItem?.setWidth(screenWidth)
                    thirdItem?.setWidth(screenWidth)
                }
            }

            val layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }
    }

    override fun initializeViewBinding(view: View): HorizontalItemsBinding {
        return HorizontalItemsBinding.bind(view)
    }
}
