/*
 * A dashboard card that shows a percentage progress bar computed from current and total, and
 * forwards taps to Listener.onAction. dirtyFlag stays 0 until setTotal or setCurrent is called, so
 * at least one setter must run before bind for the card to leave its empty state.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.view.View
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.ProgressItemBinding
import com.zensato.apps.humandroid.ui.UiUtils
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Locale

class ProgressItem : BindableItem<ProgressItemBinding> {
    val listener : Listener

    private var total = 0
    private var current = 0

    private var dirtyFlag = 0

    constructor(listener : Listener){
        this.listener = listener
    }

    interface Listener {
        fun onAction()
    }

    private fun onClick(progress: ProgressItem, view: View) {
        progress.listener.onAction()
    }

    /**
     * Any call marks the item ready for display, even before the matching current value is set.
     */
    fun setTotal(total: Int) {
        dirtyFlag = 1
        this.total = total
    }

    fun setCurrent(current: Int) {
        dirtyFlag = 1
        this.current = current
    }

    override fun getLayout(): Int {
        return R.layout.progress_item
    }

    override fun bind(
        viewBinding: ProgressItemBinding,
        position: Int
    ) {
        val content = viewBinding.content
        val emptyView = viewBinding.emptyView
        if(UiUtils.showEmptyState(content, emptyView, dirtyFlag)){
            return
        }

        // The percentage is computed in float and truncated, so current 3 and total 8 give 300 / 8
        // = 37.5, which becomes 37.
        val progress = (current * 100f / total).toInt()
        viewBinding.progressBar.progress = progress
        // Locale.US fixes the digit format of the label, which reads, for example, "37%".
        viewBinding.progressText.text = String.format(Locale.US, "%d%%", progress)

        viewBinding.clickView.setOnClickListener { view -> onClick(this, view) }
    }

    override fun initializeViewBinding(
        view: View
    ): ProgressItemBinding {
        return ProgressItemBinding.bind(view)
    }
}
