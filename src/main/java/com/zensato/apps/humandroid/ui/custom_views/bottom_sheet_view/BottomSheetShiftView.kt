/*
 * Hosts a bottom sheet card that cannot be dragged and shows one PreviewItem in a RecyclerView.
 * previewItem decides whether to open the sheet, close it, or swap its content. When the content
 * is swapped while the sheet is showing, the sheet is hidden first, and the state callback reopens
 * it with the stored previewedItem once it is hidden. collapse clears previewedItem before hiding,
 * so the sheet does not reopen. setListener must be called before previewing or collapsing,
 * because those paths call the listener without checking; only item clicks check it.
 */
package com.zensato.apps.humandroid.ui.custom_views.bottom_sheet_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.grid_preview.PreviewItem
import com.zensato.apps.humandroid.databinding.RecyclerCardBinding
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter

class BottomSheetShiftView(context: Context, attrs: AttributeSet) :
    CoordinatorLayout(context, attrs) {
    private var binding = RecyclerCardBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = GroupieAdapter()
    private lateinit var sheetBehavior: BottomSheetBehavior<CardView>
    /**
     * This holds the item being shown or waiting to be shown. Null means nothing is previewed.
     */
    private var previewedItem: PreviewItem? = null

    private lateinit var listener: BottomSheetListener

    init {
        sheetBehavior = BottomSheetBehavior.from(binding.card).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            isDraggable = false
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // A new item was selected while the sheet was hiding: show it once hidden
                    if (newState == BottomSheetBehavior.STATE_HIDDEN && previewedItem != null) {
                        showSheet(requireNotNull(previewedItem))
                    }
                }
            })
        }

        binding.recyclerView.setHasFixedSize(true)
        binding.image.setOnClickListener { collapse() }
        // A click forwards the adapter item to the listener and then closes the sheet. Clicks are
        // ignored while no listener is set.
        adapter.setOnItemClickListener { item, _ ->
            if (::listener.isInitialized) {
                listener.onItemClicked(item)
                collapse()
            }
        }
    }

    fun setListener(listener: BottomSheetListener) {
        this.listener = listener
    }

    /**
     * When the sheet is hidden, this shows the item at once and calls onSheetOpened. Otherwise it
     * hides the sheet, and the callback shows the item later without calling onSheetOpened.
     */
    private fun setBottomSheet(item: PreviewItem) {
        previewedItem = item

        if (sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            showSheet(item)
            listener.onSheetOpened()
        } else {
            hideSheet()
        }
    }

    /**
     * There are four cases. With nothing previewed, the sheet opens and more data is fetched. With
     * the same record and the same item, the sheet closes. With the same record and a different
     * item, the content is swapped without a fetch. With a different record, the content is
     * swapped and more data is fetched.
     */
    fun previewItem(item: PreviewItem, fetchMoreData: () -> Unit) {
        if (previewedItem == null) {
            setBottomSheet(item)
            fetchMoreData()
        } else if (requireNotNull(previewedItem).getRecordId() == item.getRecordId()) {
            if (requireNotNull(previewedItem).getItemId() == item.getItemId()) {
                collapse()
            } else {
                setBottomSheet(item)
            }
        } else {
            setBottomSheet(item)
            fetchMoreData()
        }
    }

    fun populateGroup(item: PreviewItem) {
        // childCount counts this layout's own children, which include the inflated card, so the
        // adapter is cleared before each add.
        if (childCount > 0) adapter.clear()

        // getItem must return a Groupie Group, or the cast throws.
        adapter.add(item.getItem() as Group)
    }

    /**
     * Returns true only if the sheet was in the collapsed state, meaning it was showing, before
     * this call.
     */
    fun collapse(): Boolean {
        previewedItem = null
        val wasCollapsed = (sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED)
        hideSheet()

        listener.onSheetClosed()

        return wasCollapsed
    }

    private fun hideSheet() {
        adapter.clear()
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun showSheet(item: PreviewItem) {
        val group = item.getItem()
        // A CustomShiftItem supplies its own background colour resource. Every other item uses the
        // default preview background.
        if (group is CustomShiftItem) {
            binding.container.setBackgroundColor(ContextCompat.getColor(context, group.backgroundColor))
        } else {
            binding.container.setBackgroundColor(ContextCompat.getColor(context, ColorIds.preview_background))
        }

        populateGroup(item)
        binding.recyclerView.adapter = adapter
        // The collapsed state is the visible state here, because the sheet is either hidden or
        // collapsed.
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * The content is replaced only when the new item has the same item id as the one being
     * previewed. Any other item is ignored.
     */
    fun refreshPreviewedItem(currentItem: PreviewItem) {
        if (previewedItem == null || requireNotNull(previewedItem).getItemId() != currentItem.getItemId()) {
            return
        }

        previewedItem = currentItem
        populateGroup(requireNotNull(previewedItem))
    }

    /**
     * Adds open and close notifications to the item-click callback.
     */
    interface BottomSheetListener : ItemClickListener<Any> {
        fun onSheetOpened()
        fun onSheetClosed()
    }
}
