/*
 * A Groupie list row for one employee's open request. It shows the employee's photo, name and a
 * positions string, plus approve and reject icons. A click on either icon hands this whole item to
 * the hosting OpenRequestsActivity, which can then read requestId and employeeItem.
 */
package com.zensato.apps.humandroid.adapter.items

import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.schedule.OpenRequestsActivity
import com.zensato.apps.humandroid.databinding.OpenRequesterItemBinding
import com.zensato.apps.humandroid.ui.ColorPalette
import com.xwray.groupie.Item

class OpenRequesterItem(
        val requestId: Long,
        val employeeItem: EmployeeItem,
        val positions: String) : Item<OpenRequesterItemBinding>() {

    override fun bind(viewBinding: OpenRequesterItemBinding, position: Int) {

        val context = viewBinding.root.context

        // The placeholder shown behind the photo is tinted with the color mapped from the
        // employee's first position.
        UiHelper.loadImageWithPlaceholder(context, employeeItem.imageUrl, employeeItem.employee.employeeFirstLastName,
                viewBinding.employeeImage, ColorPalette.getColorForId(context, employeeItem.firstPositionColor))

        viewBinding.employeeDisplayName.text = employeeItem.employee.displayFirstLast
        viewBinding.employeePosition.text = positions

        viewBinding.approveIcon.setOnClickListener { v ->
            val activity = context as? OpenRequestsActivity
            // The item is passed rather than just the id, so the activity gets both requestId and
            // the employee.
            activity?.approveRequest(this@OpenRequesterItem)
        }

        viewBinding.rejectIcon.setOnClickListener { v ->
            val activity = context as? OpenRequestsActivity
            activity?.rejectRequest(this@OpenRequesterItem)
        }
    }

    override fun getLayout(): Int {
        return R.layout.open_requester_item
    }
}
