/*
 * Reacts to the outcome of the employee-creation request that StaffPresenter makes for one
 * AddEmployeeFragment. Both callbacks first check the fragment's view binding, then dismiss
 * progress and re-enable the next and save buttons. An error shows a snackbar whose action retries
 * the save. A success shows a non-cancelable dialog whose OK button passes the created item to
 * SaveEmployeeOkListener.
 */
package com.zensato.apps.humandroid.fragment.staff

import com.google.android.material.snackbar.Snackbar
import androidx.appcompat.app.AlertDialog
import android.view.ContextThemeWrapper
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.StaffItem
import com.zensato.apps.humandroid.presenter.StaffPresenter

class SaveEmployeeListener internal constructor(fragment: AddEmployeeFragment) : StaffPresenter.EmployeeCreateListener {

    override fun onError(error: String) {
        // Returns early only when the first-name field is gone and failActivity returns true.
        // Otherwise the UI is updated.
        val firstName = fragment.viewBinding?.let { fragment.binding.firstNameEditText }
        if (firstName == null && fragment.failActivity(firstName)) return
        fragment.dismissProgress()
        fragment.binding.nextButton.isEnabled = true
        fragment.binding.saveButton.isEnabled = true
        // The snackbar is anchored on the first-name field, and its text is the localized failure
        // message, a space, then the error string as received.
        val snackbar = Snackbar.make(fragment.binding.firstNameEditText, fragment.getString(R.string.could_not_create_employee) + " " + error, Snackbar.LENGTH_LONG)
        // Try again goes through SaveEmployeeRetryListener, which calls onSaveEmployeeClicked on
        // this listener's fragment.
        snackbar.setAction(R.string.try_again, SaveEmployeeRetryListener(this))
        snackbar.show()
    }

    override fun onSuccess(item: StaffItem) {
        // This uses the same binding guard as onError, so failActivity runs only when viewBinding
        // is null.
        val firstName = fragment.viewBinding?.let { fragment.binding.firstNameEditText }
        if (firstName == null && fragment.failActivity(firstName)) return
        fragment.dismissProgress()
        fragment.binding.nextButton.isEnabled = true
        fragment.binding.saveButton.isEnabled = true
        val mAlertBuilder = AlertDialog.Builder(ContextThemeWrapper(fragment.activity, R.style.AppCompatAlertDialogStyle))
        mAlertBuilder.setMessage(fragment.getString(R.string.employee_created))
        // The dialog is not cancelable, so the flow goes on only through the OK button.
        mAlertBuilder.setCancelable(false)
        mAlertBuilder.setTitle(fragment.getString(R.string.add_employee))
                .setPositiveButton(fragment.getString(R.string.ok), SaveEmployeeOkListener(this,
                        item))
        mAlertBuilder.create().show()
    }
    /**
     * SaveEmployeeOkListener and SaveEmployeeRetryListener both read this through their outer
     * reference.
     */
    internal val fragment : AddEmployeeFragment
    init{ this.fragment= fragment}
}
