/*
 * A dashboard card with punch and timecard buttons, and each button reports its WidgetType to the
 * listener. The lateinit listener is read only when a button is tapped, so it must be assigned
 * before any tap, or the tap throws UninitializedPropertyAccessException.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.view.View
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.databinding.PunchTimecardBinding
import com.zensato.apps.humandroid.viewmodels.WidgetType
import com.xwray.groupie.viewbinding.BindableItem

class PunchTimecardItem : BindableItem<PunchTimecardBinding>() {
    lateinit var listener: ItemClickListener<WidgetType>

    override fun getLayout(): Int {
        return R.layout.punch_timecard
    }

    override fun bind(viewBinding: PunchTimecardBinding, position: Int) {
        viewBinding.punchButton.setOnClickListener { listener.onItemClicked(WidgetType.PUNCH) }
        viewBinding.timecardButton.setOnClickListener { listener.onItemClicked(WidgetType.TIMECARD) }
    }

    override fun initializeViewBinding(view: View): PunchTimecardBinding {
        return PunchTimecardBinding.bind(view)
    }
}
