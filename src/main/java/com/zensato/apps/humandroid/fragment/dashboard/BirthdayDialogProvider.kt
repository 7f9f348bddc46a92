/*
 * Builds a BirthdayDialogFragment from the given birthday items and sets its item listener, so
 * tapping an employee opens that employee's staff details through the fragment's view model.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.apps.humandroid.adapter.items.dashboard.BirthdayItem

class BirthdayDialogProvider(private val fragment: DashboardFragment, private val employees: ArrayList<BirthdayItem>): () -> BirthdayDialogFragment {

    override fun invoke(): BirthdayDialogFragment {
        val dialog = BirthdayDialogFragment.newInstance(employees)
        dialog.setItemListener { onEmployeeClicked(fragment, dialog, it) }
        return dialog
    }

    companion object {
        private fun onEmployeeClicked(fragment: DashboardFragment, dialog: BirthdayDialogFragment, item: BirthdayItem) {
            // Does nothing when the fragment's viewModel is null, and uses the dialog's activity.
            fragment.viewModel?.openStaffDetails(dialog.requireActivity(), item.getEmployee().employeeId)
        }
    }

}
