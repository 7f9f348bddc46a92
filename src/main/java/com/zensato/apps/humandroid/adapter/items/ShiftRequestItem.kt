/*
 * Shows one employee's shift request row with an avatar, a name and two buttons. Each button
 * passes the single request, wrapped in a one-element list, to OpenRequestsViewModel.ItemListener.
 */
package com.zensato.apps.humandroid.adapter.items

import android.view.View
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.databinding.ShiftRequestItemBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.viewmodels.shifts.OpenRequestsViewModel
import com.xwray.groupie.viewbinding.BindableItem

class ShiftRequestItem(
    val shiftRequest: ShiftRequest,
    val employeeItem: EmployeeItem,
    private val itemListener: OpenRequestsViewModel.ItemListener
) : BindableItem<ShiftRequestItemBinding>() {

    override fun getLayout(): Int {
        return StringIds.shiftRequestItem
    }

    override fun bind(viewBinding: ShiftRequestItemBinding, position: Int) {
        val context = viewBinding.root.context

        // The avatar is loaded from imageUrl with a placeholder built from the employee's name and
        // the resolved color of the employee's first position.
        UiHelper.loadImageWithPlaceholder(
            context,
            employeeItem.imageUrl,
            employeeItem.employee.employeeFirstLastName,
            viewBinding.avatar,
            ColorResolver.resolveColor(context, employeeItem.firstPositionColor)
        )
        viewBinding.nameText.text = employeeItem.employee.displayFirstLast
        viewBinding.primaryButton.setOnClickListener { view -> onPrimaryClick(view) }
        viewBinding.secondaryButton.setOnClickListener { view -> onSecondaryClick(view) }
    }

    override fun initializeViewBinding(view: View): ShiftRequestItemBinding {
        return ShiftRequestItemBinding.bind(view)
    }

    private fun onPrimaryClick(view: View) {
        // The primary button reports the request as rejected.
        itemListener.onRequestsRejected(listOf(shiftRequest))
    }

    private fun onSecondaryClick(view: View) {
        // The secondary button reports the request as accepted.
        itemListener.onRequestsAccepted(listOf(shiftRequest))
    }
}
