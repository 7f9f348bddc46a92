/*
 * Collects a new employee's name, email, phone and positions, checks them, and sends them to
 * staffPresenter.createEmployee inside lifecycleScope, with a progress dialog shown while the call
 * runs. The form can be filled by hand or from a batch of imported phone contacts. contactsList
 * holds the contacts not yet shown, and each save or Next pulls the head of that list into the
 * form while currentPage and pageCount drive the "n/m" counter. Chosen positions come back from a
 * picker activity through onActivityResult and replace selectedPositions. A valid email enables
 * the invite toggle, and after the last save the host either gets signUpListener.onNextStep or the
 * activity finishes with RESULT_OK.
 */
package com.zensato.apps.humandroid.fragment.staff

import android.app.Activity.RESULT_OK
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.zensato.app.core.model.Position
import com.zensato.app.core.util.OptionItem
import com.zensato.app.core.util.StringHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.contacts.PhoneContactsActivity
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivity
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem2
import com.zensato.apps.humandroid.adapter.items.StaffItem
import com.zensato.apps.humandroid.adapter.items.ToggleItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.Refreshable
import com.zensato.apps.humandroid.databinding.FragmentAddEmployeeBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.fragment.signup.WelcomeListener
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.selvavik.apps.common.extensions.getParcelableArrayListExtraOrEmpty
import com.selvavik.apps.common.extensions.showError
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

/**
 * Besides the form, reports timing to analyticsReporter: refresh from Refreshable records a skip,
 * and a submit attempt in the sign-up flow records a save, both measured from startTime.
 */
class AddEmployeeFragment : BaseFragment(), Refreshable {

    /**
     * Runs the employee creation; its result decides between the success dialog and the retry
     * snackbar.
     */
    @Inject
    lateinit var staffPresenter: KtStaffPresenter

    /**
     * Supplies the permitted position ids that the position picker is given.
     */
    @Inject
    lateinit var positionEmployeePresenter: EmployeeScheduleLoader

    /**
     * Receives the elapsed time since the view was created, tagged "Save" or "Skip".
     */
    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter throws through !! outside
     * that span.
     */
    private var _binding: FragmentAddEmployeeBinding? = null

    internal val binding: FragmentAddEmployeeBinding
        get() = _binding!!

    /**
     * Positions to attach to the new employee; their ids become the OptionItem's employee ids on
     * save and preselect the picker. The list is replaced, not mutated, by setSelectedPositions
     * and clearAll.
     */
    private var selectedPositions = ArrayList<Position>()
    /**
     * Imported contacts still waiting to be shown; populateFormFromContact removes the head each
     * time, so a non-empty list means more contacts remain after the current one.
     */
    internal var contactsList = ArrayList<ToggleItem>()
    /**
     * Size of the last multi-contact import, taken before the first contact is removed; the
     * denominator of the page counter.
     */
    internal var pageCount = 0
    /**
     * Index of the contact currently in the form; stays 0 until a multi-contact import or a Next
     * step raises it, and the save flow opens the details screen only while it is 0.
     */
    internal var currentPage = 0
    /**
     * Shared by showProgress and dismissProgress; it is set to null only when a showing dialog is
     * dismissed.
     */
    private var progressDialog: ProgressDialog? = null
    private var position: Position? = null
    /**
     * Set in onViewCreated; the elapsed time from here is what the analytics calls report.
     */
    private var startTime: Long = 0

    /**
     * When set, the fragment runs inside a sign-up flow: saves are tracked, and the final save
     * calls onNextStep instead of finishing the activity.
     */
    var signUpListener: WelcomeListener? = null

    /**
     * Starts with the invite toggle disabled and greyed out, then wires three watchers: email
     * validity drives the invite toggle, and the area-code and prefix fields hand focus forward
     * once they reach a set length.
     */
    private fun addTextWatchers() {
        binding.inviteCheckBox.isEnabled = false
        updateSubmitStyle(binding.inviteCheckBox.isEnabled)
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // A valid trimmed email checks and enables the invite box; updateSubmitStyle runs
                // only on the disabled-to-enabled change, so repeated keystrokes do not restyle
                // the row.
                if (!TextUtils.isEmpty(binding.emailEditText.text.trim()) && StringHelper.isValidEmail(binding.emailEditText.text.trim())) {
                    binding.inviteCheckBox.isChecked = true
                    if (!binding.inviteCheckBox.isEnabled)
                        updateSubmitStyle(true)
                    binding.inviteCheckBox.isEnabled = true
                } else {
                    // An empty or invalid email disables and unchecks the box, which also hides
                    // the optional section through the checked-change listener.
                    if (binding.inviteCheckBox.isEnabled)
                        updateSubmitStyle(false)
                    binding.inviteCheckBox.isEnabled = false
                    if (binding.inviteCheckBox.isChecked)
                        binding.inviteCheckBox.isChecked = false
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        binding.areaCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // At exactly 7 characters focus jumps to the prefix field; the whole text length
                // is compared, so a paste that goes straight past 7 does not move focus.
                if (charSequence.length == 7) {
                    binding.prefixEditText.requestFocus()
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        binding.prefixEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Same forward jump at exactly 5 characters, from prefix to line.
                if (charSequence.length == 5) {
                    binding.lineEditText.requestFocus()
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
    }

    /**
     * Loads the positions the user may assign asynchronously, then opens the picker with the
     * current selection pre-ticked; the chosen positions return through onActivityResult under
     * CODE_PICK_POSITION.
     */
    private fun openPositionPicker() {
        positionEmployeePresenter.loadPermittedPositionIds(
            4,
            null,
            object : EmployeeScheduleLoader.PositionIdsCallback {
                override fun onPositionIdsLoaded(entities: HashSet<Long>) {

                    // The callback can arrive after the fragment is gone, so it stops here when
                    // isFragmentInvalid reports true, before touching activity or binding.
                    if (isFragmentInvalid()) return

                    // Ids of the positions already selected, passed so the picker opens with them
                    // marked.
                    val selected = HashSet<Long>()
                    for (i in selectedPositions.indices) {
                        selected.add((selectedPositions[i] as Position).id)
                    }
                    val intent = CustomFilterLocationPositionsActivity.createIntent(
                        activity,
                        false,
                        false,
                        true,
                        entities,
                        selected,
                        false
                    )
                    startActivityForResult(intent, CODE_PICK_POSITION)
                }

                // Load failures are shown as a long snackbar anchored to the first-name field.
                override fun onError(error: String) {
                    if (isFragmentInvalid()) return

                    Snackbar.make(binding.firstNameEditText, error, Snackbar.LENGTH_LONG).show()
                }
            })
    }

    /**
     * validateForm returns true when something is wrong, so the first branch only paints field
     * errors and the second builds and submits the employee.
     */
    internal fun onSaveEmployeeClicked() {
        if (validateForm()) {
            val textInputLayout = binding.nameLayout
            // Each field's error is set or cleared on its own, so fixing one field removes its
            // message on the next tap.
            if (TextUtils.isEmpty(binding.firstNameEditText.text.toString().trim())) {
                textInputLayout.showError(getString(R.string._invalid_first_name))
            } else {
                textInputLayout.showError("")
            }

            val textInputLayout2 = binding.lastNameLayout
            if (TextUtils.isEmpty(binding.lastNameEditText.text.toString().trim())) {
                textInputLayout2.showError(getString(R.string._invalid_last_name))
            } else {
                textInputLayout2.showError("")
            }

            // An email is required only while the invite box is checked; otherwise an empty email
            // passes, and a non-empty one must still be valid.
            if (binding.inviteCheckBox.isChecked &&
                TextUtils.isEmpty(binding.emailEditText.text.toString().trim())
            ) {
                binding.emailLayout.showError(getString(R.string._invalid_email))
            } else {
                val email = binding.emailEditText.text.toString().trim()
                if (!TextUtils.isEmpty(email)) {

                    if (!StringHelper.isValidEmail(email)) {
                        binding.emailLayout.showError(getString(R.string._invalid_email))
                    } else {
                        binding.emailLayout.showError("")
                    }
                } else {
                    binding.emailLayout.showError("")
                }
            }

            val mArea = binding.areaCodeEditText.text.toString().trim()
            val mPrefix = binding.prefixEditText.text.toString().trim()
            val mLine = binding.lineEditText.text.toString().trim()

            if (!TextUtils.isEmpty(mArea) && mArea.length < 1) {
                binding.phoneErrorText.visibility = View.VISIBLE
            } else {
                binding.phoneErrorText.visibility = View.INVISIBLE
            }

            if (!TextUtils.isEmpty(mPrefix) && mPrefix.length < 1) {
                binding.phoneErrorText.visibility = View.VISIBLE
            } else {
                binding.phoneErrorText.visibility = View.INVISIBLE
            }

            if (!TextUtils.isEmpty(mLine) && mLine.length < 1) {
                binding.phoneErrorText.visibility = View.VISIBLE
            } else {
                binding.phoneErrorText.visibility = View.INVISIBLE
            }
        } else {
            // Only the sign-up flow records the save, with the elapsed time since onViewCreated.
            if (signUpListener != null)
                analyticsReporter.trackAddEmployeeFinished(
                    System.currentTimeMillis() - startTime,
                    "Save"
                )

            showProgress(getString(R.string._saving_employee))

            // Both buttons stay disabled until the request returns, so a second tap cannot start
            // another create or move to the next contact mid-request.
            binding.nextButton.isEnabled = false
            binding.saveButton.isEnabled = false

            var positionIds: ArrayList<Long>
            // The employee travels in an OptionItem: name holds the first name, description the
            // last name, label the phone, code the email, sortOrder 1 or 0 for the invite flag,
            // and employeeIds the selected position ids.
            val item = OptionItem()
            item.setName(binding.firstNameEditText.text.toString())
            item.setDescription(binding.lastNameEditText.text.toString())

            // Build phone number
            val mArea = binding.areaCodeEditText.text.toString().trim()
            val mPrefix = binding.prefixEditText.text.toString().trim()
            val mLine = binding.lineEditText.text.toString().trim()
            // The two hyphens make the string at least 2 characters long, so length > 2 means some
            // part was entered: all parts empty gives "--" and no label, while area "1", prefix
            // "234", line "5678" gives "1-234-5678".
            val phone = "$mArea-$mPrefix-$mLine"

            if (phone.length > 2)
                item.setLabel(phone)
            item.setCode(binding.emailEditText.text.toString().trim())
            item.setSortOrder(if (binding.inviteCheckBox.isChecked) 1 else 0)
            positionIds = ArrayList<Long>()
            var j = 0
            while (j < selectedPositions.size) {
                positionIds.add((selectedPositions[j] as Position).id)
                j += 1
            }
            item.setEmployeeIds(positionIds)

            // The create call runs in lifecycleScope, so it is cancelled with the fragment's
            // lifecycle, and the result branches run on the main thread.
            lifecycleScope.launch {
                when (val result = staffPresenter.createEmployee(requireActivity(), item)) {
                    is SuccessResult<*> -> {
                        // The success value is cast to EmployeeScheduleItem2; its employee id is
                        // what the details screen is opened with.
                        val newItem = result.value as EmployeeScheduleItem2
                        dismissProgress()
                        binding.nextButton.isEnabled = true
                        binding.saveButton.isEnabled = true

                        val builder = AlertDialog.Builder(
                            ContextThemeWrapper(
                                activity,
                                R.style.AlertDialogTheme
                            )
                        )
                        builder.setMessage(getString(R.string._invite_sent_success_sub_template))
                            .setCancelable(false)
                            .setTitle(getString(R.string.prompt))
                            .setPositiveButton(
                                getString(R.string.ok)
                            ) { dialog, id ->

                                dialog.dismiss()

                                // More imported contacts remain: advance the counter, wipe the
                                // form while keeping the contact list, and load the next contact.
                                if (contactsList.size > 0) {
                                    currentPage++
                                    binding.pageCountText.text = String.format(
                                        Locale.getDefault(),
                                        "%d/%d",
                                        currentPage,
                                        pageCount
                                    )
                                    clearAll(false)
                                    populateFormFromContact()
                                } else {
                                    if (signUpListener != null) {
                                        signUpListener?.onNextStep()
                                    } else {
                                        // Opens the new employee's details only when no contact
                                        // paging has moved currentPage off 0, then finishes with
                                        // RESULT_OK in either case.
                                        if (currentPage == 0) {
                                            startActivity(
                                                StaffDetailsActivity.newIntent(
                                                    activity,
                                                    newItem.item.employee.id
                                                )
                                            )
                                        }
                                        activity?.setResult(RESULT_OK)
                                        activity?.finish()
                                    }
                                }
                            }
                        val alert = builder.create()
                        alert.show()
                    }

                    is ErrorMessageResult -> {
                        // Restores the buttons and offers Retry, which reruns the whole click
                        // path, including validation, against the form as it is now.
                        dismissProgress()
                        binding.nextButton.isEnabled = true
                        binding.saveButton.isEnabled = true

                        val snackbar = Snackbar.make(
                            binding.firstNameEditText,
                            getString(R.string._failed_error_msg) + " " + result.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setAction(
                            R.string.retry
                        ) { onSaveEmployeeClicked() }
                        snackbar.show()
                    }
                }
            }
        }
    }

    /**
     * Dismisses any showing dialog first; a new dialog is created only when none is held, so a
     * held dialog that was not showing is reused.
     */
    private fun showProgress(message: String) {
        if (isFragmentInvalid()) return

        dismissProgress()
        if (progressDialog == null)
            progressDialog = DateViewUtils.createProgressDialog(activity, message)
        progressDialog?.show()
    }

    internal fun dismissProgress() {
        if (isFragmentInvalid()) return

        progressDialog?.apply {
            if (isShowing) {
                dismiss()
                progressDialog = null
            }
        }
    }

    /**
     * Resets every field and error. Passing false for clearContacts keeps the pending contact list
     * so paging can continue, and positions are always dropped. Clearing the email runs its
     * watcher, which disables the invite box.
     */
    fun clearAll(clearContacts: Boolean) {
        binding.firstNameEditText.setText("")
        binding.lastNameEditText.setText("")
        binding.emailEditText.setText("")
        binding.inviteCheckBox.isChecked = false
        binding.areaCodeEditText.setText("")
        binding.prefixEditText.setText("")
        binding.lineEditText.setText("")

        if (clearContacts)
            contactsList = ArrayList()

        selectedPositions = ArrayList()
        binding.selectedPositionsText.text = getString(R.string.select_positions)

        binding.nameLayout.showError("")
        binding.lastNameLayout.showError("")
        binding.emailLayout.showError("")
        binding.phoneErrorText.visibility = View.INVISIBLE
    }

    /**
     * Despite the parameter name, callers pass whether the invite toggle is enabled: false paints
     * the row grey at 30% opacity, and true restores the theme's selectable background at full
     * opacity.
     */
    fun updateSubmitStyle(emailPresent: Boolean) {
        if (!emailPresent) {
            val color = ContextCompat.getColor(activity as Context, R.color.material_grey_500)
            val colorDrawable = ColorDrawable(color)
            binding.toggleRowView.background = colorDrawable
            binding.toggleRowView.alpha = 0.3f
        } else {
            val outValue = TypedValue()
            activity?.theme?.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue,
                true
            )
            binding.toggleRowView.alpha = 1f
            binding.toggleRowView.setBackgroundResource(outValue.resourceId)
        }
    }

    /**
     * Returns true when the form cannot be submitted: a missing first or last name, invite checked
     * without an email, a malformed non-empty email, or a partial phone. Because ||
     * short-circuits, the phone check runs only when the earlier checks pass, so its snackbar
     * appears only then.
     */
    fun validateForm(): Boolean {
        val email = binding.emailEditText.text.toString().trim()
        return TextUtils.isEmpty(binding.firstNameEditText.text.toString().trim()) ||
                TextUtils.isEmpty(binding.lastNameEditText.text.toString().trim()) ||
                (binding.inviteCheckBox.isChecked && TextUtils.isEmpty(email)) ||
                (!TextUtils.isEmpty(email) && !StringHelper.isValidEmail(email)) ||
                !validatePhoneNumber()
    }

    /**
     * Skips the current contact without saving it: clears the form, bumps the counter, and loads
     * the next contact.
     */
    fun goToNextContact() {
        binding.nextButton.isEnabled = false
        binding.saveButton.isEnabled = false
        clearAll(false)

        currentPage++
        binding.pageCountText.text =
            String.format(Locale.getDefault(), "%d/%d", currentPage, pageCount)

        populateFormFromContact()

        binding.nextButton.isEnabled = true
        binding.saveButton.isEnabled = true
    }

    /**
     * With contacts pending it moves to the next one; otherwise it wipes the form and the list and
     * restores the single-entry buttons.
     */
    private fun advanceContacts() {
        if (contactsList.size > 0) {
            goToNextContact()
        } else {
            clearAll(true)
            binding.nextButton.visibility = View.GONE
            binding.contactsCounterLayout.visibility = View.GONE
            binding.importContactsButton.visibility = View.VISIBLE
        }
    }

    /**
     * advanceContacts runs against the list from any earlier import before the new list replaces
     * it.
     */
    private fun onContactsResult(data: Intent) {
        advanceContacts()

        contactsList = data.getParcelableArrayListExtraOrEmpty(EXTRA_KEY_CONTACTS_LIST)
        if (contactsList.size == 0) {
            return
        }

        // Paging controls appear only for more than one contact. For example, 3 contacts give
        // pageCount 3 and a "1/3" counter, and 2 remain in the list after populateFormFromContact
        // takes the first.
        if (contactsList.size > 1) {
            binding.nextButton.visibility = View.VISIBLE
            binding.importContactsButton.visibility = View.GONE
            binding.contactsCounterLayout.visibility = View.VISIBLE
            pageCount = contactsList.size
            currentPage = 1
            binding.pageCountText.text =
                String.format(Locale.getDefault(), "%d/%d", currentPage, pageCount)
            binding.importCountText.text = String.format(
                Locale.getDefault(),
                getString(R.string._import_employees_template),
                pageCount
            )
        } else {
            binding.nextButton.visibility = View.GONE
            binding.contactsCounterLayout.visibility = View.GONE
            binding.importContactsButton.visibility = View.VISIBLE
        }

        populateFormFromContact()
    }

    /**
     * Moves the head of contactsList into the form, so each call shows the next contact.
     */
    internal fun populateFormFromContact() {

        if (contactsList.size == 0) {
            binding.nextButton.visibility = View.GONE
            binding.contactsCounterLayout.visibility = View.GONE
            binding.importContactsButton.visibility = View.VISIBLE
            return
        }
        val inviteItem = contactsList[0]
        contactsList.removeAt(0)
        // Splits the title on single spaces and drops trailing empty parts: "Ann Lee Park" fills
        // first name "Ann" and last name "Lee", and any later parts are not used.
        val nameParts =
            inviteItem.title!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        binding.firstNameEditText.setText(nameParts[0])

        if (nameParts.size > 1) {
            binding.lastNameEditText.setText(nameParts[1])
        }

        // Email is filled only when present; a valid one then makes the watcher enable and check
        // the invite box.
        if (!TextUtils.isEmpty(inviteItem.subtitle)) {
            binding.emailEditText.setText(inviteItem.subtitle)
        }

        // Populate phone numbers
        if (!TextUtils.isEmpty(inviteItem.description)) {
            // Only parentheses and hyphens are stripped, so spaces or a plus sign still count
            // toward the length that picks the split.
            val rawPhone =
                inviteItem.description!!.replace("(", "")
                    .replace(")", "")
                    .replace("-", "")
            val pLength = rawPhone.length
            // Lengths outside 5 to 13 leave the phone fields unchanged.
            when (pLength) {
                13, 12 -> {
                    // length 12-13 = last 4 digits as line, the 4 before as prefix, the rest as area code
                    binding.lineEditText.setText(rawPhone.substring(pLength - 4, pLength))
                    // For the 12 characters "012345678901": line "8901", prefix "4567", area
                    // "0123".
                    binding.prefixEditText.setText(rawPhone.substring(pLength - 8, pLength - 4))
                    binding.areaCodeEditText.setText(rawPhone.substring(0, pLength - 8))
                }

                11, 10 -> {
                    // length 10-11 = last 3 digits as line, the 3 before as prefix, the rest as area code
                    binding.lineEditText.setText(rawPhone.substring(pLength - 3, pLength))
                    // For the 10 characters "0123456789": line "789", prefix "456", area "0123".
                    binding.prefixEditText.setText(rawPhone.substring(pLength - 6, pLength - 3))
                    binding.areaCodeEditText.setText(rawPhone.substring(0, pLength - 6))
                }

                9 -> {
                    // length 9 = 3 digit area code, 3 digit prefix, 3 digit line
                    binding.lineEditText.setText(rawPhone.substring(6))
                    binding.prefixEditText.setText(rawPhone.substring(3, 6))
                    binding.areaCodeEditText.setText(rawPhone.substring(0, 3))
                }

                8 -> {
                    // length 8 = 1 digit area code, 3 digit prefix, 4 digit line
                    binding.lineEditText.setText(rawPhone.substring(4))
                    binding.prefixEditText.setText(rawPhone.substring(1, 4))
                    binding.areaCodeEditText.setText(rawPhone.substring(0, 1))
                }

                7, 6 -> {
                    // length 6-7 = 3 digit prefix, remaining digits as line
                    binding.lineEditText.setText(rawPhone.substring(3))
                    // For the 7 characters "0123456": prefix "012", line "3456", and the area code
                    // is left as is.
                    binding.prefixEditText.setText(rawPhone.substring(0, 3))
                }

                5 -> {
                    // length 5 = 5 digit line
                    binding.lineEditText.setText(rawPhone.substring(0, 5))
                }
            }
        }
    }

    /**
     * The result returns under CODE_IMPORT_CONTACTS and is handled by onContactsResult.
     */
    private fun openPhoneContacts() {
        val intent = Intent(activity, PhoneContactsActivity::class.java)
        startActivityForResult(intent, CODE_IMPORT_CONTACTS)
    }

    private fun openPrivacyPolicy() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/privacy")))
    }

    /**
     * Tapping the row flips the box only while it is enabled, which the email watcher allows only
     * for a valid email.
     */
    private fun toggleCheckBox() {
        if (binding.inviteCheckBox.isEnabled)
            binding.inviteCheckBox.isChecked = !binding.inviteCheckBox.isChecked
    }

    /**
     * Driven by the invite box's checked-change listener.
     */
    private fun setOptionalSectionVisible(isChecked: Boolean) {
        if (isChecked) {
            binding.optionalSection.visibility = View.VISIBLE
        } else {
            binding.optionalSection.visibility = View.GONE
        }
    }

    /**
     * Records the elapsed time tagged "Skip"; nothing on screen is reloaded.
     */
    override fun refresh() {
        analyticsReporter.trackAddEmployeeFinished(System.currentTimeMillis() - startTime, "Skip")
    }

    /**
     * Shows an invalid-phone snackbar and returns false for a partial number, while all three
     * parts empty passes. The checks run in order: an area code needs a prefix of at least 3
     * characters, an area code with a prefix needs a line of at least 3, a prefix needs both area
     * and line, and a line needs both area and prefix. For example, area "12", prefix "345" and an
     * empty line fail the third check.
     */
    fun validatePhoneNumber(): Boolean {
        if (!TextUtils.isEmpty(binding.areaCodeEditText.text) && binding.areaCodeEditText.text.length < 1) {
            Snackbar.make(
                binding.firstNameEditText,
                getString(R.string.error_invalid_phone),
                Snackbar.LENGTH_LONG
            ).show()
            return false

        } else if (!TextUtils.isEmpty(binding.areaCodeEditText.text) &&
            (TextUtils.isEmpty(binding.prefixEditText.text) || binding.prefixEditText.text.length < 3)
        ) {
            Snackbar.make(
                binding.firstNameEditText,
                getString(R.string.error_invalid_phone),
                Snackbar.LENGTH_LONG
            ).show()
            return false
        } else if (!TextUtils.isEmpty(binding.areaCodeEditText.text) &&
            !TextUtils.isEmpty(binding.prefixEditText.text) &&
            (TextUtils.isEmpty(binding.lineEditText.text) || binding.lineEditText.text.length < 3)
        ) {
            Snackbar.make(
                binding.firstNameEditText,
                getString(R.string.error_invalid_phone),
                Snackbar.LENGTH_LONG
            ).show()
            return false
        } else if ((TextUtils.isEmpty(binding.areaCodeEditText.text) ||
                    TextUtils.isEmpty(binding.lineEditText.text)) &&
            !TextUtils.isEmpty(binding.prefixEditText.text)
        ) {
            Snackbar.make(
                binding.firstNameEditText,
                getString(R.string.error_invalid_phone),
                Snackbar.LENGTH_LONG
            ).show()
            return false
        } else if ((TextUtils.isEmpty(binding.areaCodeEditText.text) ||
                    TextUtils.isEmpty(binding.prefixEditText.text)) &&
            !TextUtils.isEmpty(binding.lineEditText.text)
        ) {
            Snackbar.make(
                binding.firstNameEditText,
                getString(R.string.error_invalid_phone),
                Snackbar.LENGTH_LONG
            ).show()
            return false
        } else if ((TextUtils.isEmpty(binding.lineEditText.text) ||
                    TextUtils.isEmpty(binding.prefixEditText.text)) &&
            !TextUtils.isEmpty(binding.prefixEditText.text)
        ) {
            Snackbar.make(
                binding.firstNameEditText,
                getString(R.string.error_invalid_phone),
                Snackbar.LENGTH_LONG
            ).show()
            return false
        } else {
            return true
        }
    }

    /**
     * Returns the nullable field, so BaseFragment gets null after onDestroy rather than an
     * exception.
     */
    override fun getViewBinding(): ViewBinding? {
        return _binding
    }

    /**
     * Hands back the first-name field rather than the layout root, or null without a binding.
     */
    override fun getRootView(): View? {
        return _binding?.firstNameEditText
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity).getAppComponent().inject(this)
    }

    /**
     * Keeps the caller's list as the new selection and sets the label: one position shows its
     * name, several show the count through positions_selected, and none restores the prompt.
     */
    fun setSelectedPositions(selectedPositions: ArrayList<Position>) {
        this.selectedPositions = selectedPositions
        if (this.selectedPositions.size > 0) {
            if (this.selectedPositions.size == 1) {
                binding.selectedPositionsText.text = this.selectedPositions[0].name
            } else {
                val postionsLabel = String.format(
                    getString(R.string.positions_selected),
                    this.selectedPositions.size
                )
                binding.selectedPositionsText.text = postionsLabel
            }
        } else {
            binding.selectedPositionsText.text = getString(R.string.select_positions)
        }
    }

    /**
     * Only OK results with data are handled; super is called in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (data != null && resultCode == RESULT_OK) {
            when (requestCode) {
                CODE_PICK_POSITION -> {
                    val selectedPositions = data.getParcelableArrayListExtraOrEmpty<Position>(
                        RESULT_KEY_SELECTED_POSITION
                    )

                    setSelectedPositions(selectedPositions)
                }

                CODE_IMPORT_CONTACTS -> {
                    onContactsResult(data)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; _binding stays set until onDestroy.
        _binding = FragmentAddEmployeeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dismisses the dialog before the binding is released.
        dismissProgress()
        _binding = null
    }

    /**
     * Wires the buttons, starts the analytics clock, preselects the position passed to newInstance
     * if there is one, and then attaches the watchers, which also grey out the invite row.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set click listeners
        binding.importContactsButton.setOnClickListener { openPhoneContacts() }

        binding.privacyLink.setOnClickListener { openPrivacyPolicy() }

        binding.positionPickerButton.setOnClickListener { openPositionPicker() }

        binding.importContactsButton.setOnClickListener { openPhoneContacts() }

        binding.toggleRowView.setOnClickListener { toggleCheckBox() }

        binding.saveButton.setOnClickListener { onSaveEmployeeClicked() }

        binding.nextButton.setOnClickListener { goToNextContact() }

        binding.inviteCheckBox.setOnCheckedChangeListener { _, isChecked ->
            setOptionalSectionVisible(
                isChecked
            )
        }

        startTime = System.currentTimeMillis()

        position = arguments?.getParcelable(EXTRA_POSITION)

        if (position != null) {
            val selectedPositions = ArrayList<Position>()
            selectedPositions.add(position ?: Position())
            setSelectedPositions(selectedPositions)
        }

        addTextWatchers()
    }

    /**
     * Keys for arguments and intent extras, and the request codes that onActivityResult dispatches
     * on.
     */
    companion object {

        private const val EXTRA_POSITION = "extra:position"
        private const val EXTRA_KEY_CONTACTS_LIST = "key_contacts_list"
        private const val RESULT_KEY_SELECTED_POSITION = "key_selected_position"
        private const val CODE_PICK_POSITION = 1337
        private const val CODE_IMPORT_CONTACTS = 1338

        /**
         * The position may be null, in which case no position is preselected.
         */
        @JvmStatic
        fun newInstance(position: Position?): AddEmployeeFragment {
            val fragment = AddEmployeeFragment()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
