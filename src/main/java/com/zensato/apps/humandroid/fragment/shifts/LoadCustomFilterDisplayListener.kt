/*
 * Reacts to the custom filter presenter's callbacks by filling or hiding the fragment's filter
 * indicator list. Each callback first checks the shift list, and leaves the views untouched when
 * it is null or when failActivity reports true for it. Only itemsLoaded makes the indicator
 * visible; the other two callbacks set it to GONE.
 */
package com.zensato.apps.humandroid.fragment.shifts

import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.zensato.apps.humandroid.adapter.items.RecyclerItem
import com.zensato.apps.humandroid.presenter.CustomFilterPresenter
import com.xwray.groupie.GroupieAdapter

/**
 * Shows or hides the custom filter indicator above the shift list.
 */
public class LoadCustomFilterDisplayListener(val fragment: KtShiftFragment) : CustomFilterPresenter.FilterDisplayListener {
    /**
     * A new GroupieAdapter holding only this header replaces any previous one on every call. The
     * list scrolls horizontally, and clicking the header calls fragment.filterClicked through
     * ItemsLoadedItemClickListener.
     */
    override fun itemsLoaded(filterHeader: RecyclerItem) {
        if (fragment.mShiftList == null) {
            return
        }
        if (fragment.failActivity(fragment.mShiftList)) {
            return
        }
        val adapter = GroupieAdapter()
        adapter.add(filterHeader)
        fragment.mFilterIndicator.setLayoutManager(LinearLayoutManager(fragment.activity, LinearLayoutManager.HORIZONTAL, false))
        adapter.setOnItemClickListener(ItemsLoadedItemClickListener(this))
        fragment.mFilterIndicator.setAdapter(adapter)
        fragment.mFilterIndicator.setVisibility(View.VISIBLE)
    }

    /**
     * Takes the same early exits as itemsLoaded, then collapses the indicator so it takes no
     * layout space.
     */
    override fun hideFilterBar() {
        if (fragment.mShiftList == null) {
            return
        }
        if (fragment.failActivity(fragment.mShiftList)) {
            return
        }
        fragment.mFilterIndicator.setVisibility(View.GONE)
    }

    /**
     * On a load error, the indicator is hidden just as in hideFilterBar rather than left showing
     * stale content.
     */
    override fun onError() {
        if (fragment.mShiftList == null) {
            return
        }
        if (fragment.failActivity(fragment.mShiftList)) {
            return
        }
        fragment.mFilterIndicator.setVisibility(View.GONE)
    }
}
