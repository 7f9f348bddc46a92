/*
 * Handles OK on the employee-created dialog by choosing the next step of the add-employee flow.
 * While the fragment's contactsList is non-empty, it advances the page counter and refills the
 * form. Otherwise it defers to the sign-up listener if one is set, or else finishes the host
 * activity with RESULT_OK.
 */
package com.zensato.apps.humandroid.fragment.staff

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity
import com.zensato.apps.humandroid.adapter.items.StaffItem
import java.util.Locale

internal class SaveEmployeeOkListener(fragment: SaveEmployeeListener, item: StaffItem) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        if (outer.fragment.contactsList.size > 0) {
            // The page text is rebuilt after the increment, so currentPage 2 with pageCount 5
            // shows "3/5".
            outer.fragment.currentPage = outer.fragment.currentPage + 1
            outer.fragment.binding.pageCountText
                    .text = String.format(Locale.getDefault(), "%d/%d", Integer.valueOf(outer.fragment.currentPage), Integer.valueOf(outer.fragment.pageCount))
            // The form is cleared before it is filled from the next contact.
            outer.fragment.clearAll(false)
            outer.fragment.populateFormFromContact()
        } else if (outer.fragment.signUpListener != null) {
            val listener = outer.fragment.signUpListener
            listener?.onNextStep()
        } else {
            // The details screen for the new employee's id opens only when currentPage is 0;
            // finishing follows in either case.
            if (outer.fragment.currentPage == 0) {
                val intent = StaffDetailsActivity.newIntent(outer.fragment.activity, item.employeeItem.employee.id)
                outer.fragment.startActivity(intent)
            }
            // Each call is skipped when the fragment has no activity.
            val activity: FragmentActivity? = outer.fragment.activity
            // The OK result is reported to the caller before finish.
            activity?.setResult(Activity.RESULT_OK)
            val activityToFinish: FragmentActivity? = outer.fragment.activity
            activityToFinish?.finish()
        }
    }
    private val outer : SaveEmployeeListener
    private val  item : StaffItem
    init {
        outer = fragment
        this.item = item
    }
}
