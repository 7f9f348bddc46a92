/*
 * Runs a signup form in a fragment: it checks the name, email, company name, phone and password
 * inputs as the user types, and offers three bottom-sheet pickers for industry, sub-industry and
 * functional role. Each input writes its result into fieldValidity under its own code, and
 * updateContinueButtonState enables the continue button only when all eight codes are true.
 * Pressing continue chains three presenter calls in order: register the account, log in, then send
 * company details. signupStep records how far that chain got, so a retry resumes at the call that
 * failed. Every presenter callback checks isViewUnavailable() before touching the binding.
 */
package com.zensato.apps.humandroid.fragment.signup

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import com.zensato.app.core.interfaces.CompletionListener
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.StringHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BoundBaseActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.Refreshable
import com.zensato.apps.humandroid.databinding.PasswordFormBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.fragment.bottomsheet.OptionPickerSheet
import com.zensato.apps.humandroid.presenter.AccountPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.PasswordRules
import com.zensato.apps.humandroid.ui.ValueCallback
import com.zensato.apps.humandroid.ui.custom_views.password_view.PasswordFormView
import com.selvavik.apps.common.extensions.clearError
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.showToast
import javax.inject.Inject

class SignupFragment : BaseFragment(), Refreshable {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: PasswordFormBinding? = null

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getRequireBinding() = binding!!

    @Inject
    lateinit var salesPresenter: AccountPresenter

    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    /**
     * Invoked once the company details are saved; when null, the final success step simply
     * notifies no one.
     */
    var completionListener: CompletionListener? = null

    /**
     * One dialog shared across all three chained requests, so it stays on screen from the first
     * request through the last success or the first error.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Set when the view is created; the elapsed milliseconds since then are reported to analytics
     * on a successful continue and on refresh.
     */
    private var startTime: Long = 0

    /**
     * Used to determine what API call to make
     * 0 -> At the start
     * 1 -> Successfully signed up and ready to make the login request
     * 2 -> Successfully logged in and ready to make the company details request
     */
    private var signupStep = 0

    /**
     * -1 means no choice has been made yet; the picker listeners ignore -1, and the current value
     * is passed to the picker when it is created.
     */
    private var industryId: Long = -1

    private var subIndustryId: Long = -1

    private var functionalRoleId: Long = -1

    /**
     * Each map goes from id to display label; the picker returns an id from its map, and the label
     * is written back into the form.
     */
    private var industries = HashMap<Long, String>()
    private var subIndustries = HashMap<Long, String>()
    private var functionalRoles = HashMap<Long, String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = PasswordFormBinding.inflate(inflater, container, false)
        return getRequireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so a dialog left by a request still in flight is not kept after the view
        // is gone.
        dismissProgressDialog()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity must be a BoundBaseActivity, or these casts throw a
        // ClassCastException; the toolbar becomes the action bar with a back arrow and no title.
        getRequireBinding().toolbar.title = ""
        (activity as BoundBaseActivity).setSupportActionBar(getRequireBinding().toolbar)
        (activity as BoundBaseActivity).supportActionBar?.let {
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            it.setDisplayHomeAsUpEnabled(true)
        }

        // Timing starts when the view is built, not when the fragment is constructed.
        startTime = System.currentTimeMillis()

        // Industries come from the key array and sub-industries from the value array, both keyed
        // from 1; for example, keys[0] is stored under id 1 and keys[2] under id 3.
        val values = resources.getStringArray(R.array.value)
        val keys = resources.getStringArray(R.array.key)
        for (i in keys.indices) {
            industries[(i + 1).toLong()] = keys[i]
        }
        for (i in values.indices) {
            subIndustries[(i + 1).toLong()] = values[i]
        }

        // Functional roles are keyed from 0, matching their index in the array
        val roles = resources.getStringArray(R.array.functional_roles)
        for (i in roles.indices) {
            functionalRoles[i.toLong()] = roles[i]
        }

        // Each watcher revalidates after every edit, pairing a field with its code and error
        // layout: thirdEditText is name (1), secondEditText is email (2), firstEditText is company
        // name (4), fourthEditText is phone (5).
        getRequireBinding().let { form ->
            form.thirdEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    validateField(
                        1,
                        form.thirdEditText,
                        form.sixthInputLayout
                    )
                }
            })
            form.secondEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    validateField(
                        2,
                        form.secondEditText,
                        form.firstInputLayout
                    )
                }
            })
            form.firstEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    validateField(
                        4,
                        form.firstEditText,
                        form.secondInputLayout
                    )
                }
            })
            form.fourthEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    validateField(
                        5,
                        form.fourthEditText,
                        form.seventhInputLayout
                    )
                }
            })

            // The password view does its own checking and reports the result as code 3, skipping
            // validateField entirely.
            form.passwordForm.setListener(object :
                PasswordFormView.PasswordValidityListener {
                override fun onValidityChanged(isValid: Boolean) {
                    fieldValidity[3] = isValid
                    updateContinueButtonState()
                }
            })

            // Starts disabled because fieldValidity starts empty, so the count of true codes is 0.
            form.actionButton.disableButton()
            form.actionButton.setOnClickListener(continueClickListener)
            form.eighthTextView.setOnClickListener(privacyClickListener)
            form.secondRelativeLayout.setOnClickListener(functionalRoleClickListener)
            form.thirdRelativeLayout.setOnClickListener(subIndustryClickListener)
            form.firstRelativeLayout.setOnClickListener(industryClickListener)
        }
    }

    /**
     * The click listeners are properties, so they exist from construction and are ready when
     * onViewCreated attaches them.
     */
    private val subIndustryClickListener =
        View.OnClickListener { showSubIndustryPicker() }

    private val industryClickListener = View.OnClickListener {
        showIndustryPicker()
    }

    private val functionalRoleClickListener =
        View.OnClickListener {
            showFunctionalRolePicker()
        }

    private val continueClickListener = View.OnClickListener { onContinueClick() }

    /**
     * Hides the keyboard, disables the continue button, then checks that no field is invalid.
     * Shows the progress dialog and makes the request for the current signup step:
     * account info, then login, then company details.
     */
    fun onContinueClick() {
        // The keyboard is hidden first so it does not cover the progress or error dialog.
        DateViewUtils.hideKeyboard(activity, getRequireBinding().actionButton)

        // Disabled before the check so a second tap cannot start a duplicate request; the early
        // return and every error callback enable it again.
        getRequireBinding().actionButton.disableButton()

        // Counts only entries that are present and false, so a code that was never written does
        // not count here. The button being enabled only at eight true codes keeps an incomplete
        // form from reaching this point.
        var missingFields = 0
        for ((_, value) in fieldValidity) {
            val isFieldValid: Boolean? = value
            if (!isFieldValid!!) {
                missingFields++
            }
        }
        if (missingFields > 0) {
            getRequireBinding().actionButton.enableButton()
            // one of the fields is empty or the field is filled out incorrectly
            return
        }

        showProgress()

        // Resumes the chain where it stopped; for example, if login failed on an earlier press,
        // signupStep is still 1, so this press skips registration and logs in again.
        when (signupStep) {
            0 -> submitAccountInfo()
            1 -> submitWithPassword()
            2 -> submitCompanyDetails()
        }
    }

    /**
     * A single listener instance is created with the fragment and reused for every showing of the
     * industry picker.
     */
    private val industryListener = IndustryListener()

    private fun showIndustryPicker() {
        getRequireBinding().firstRelativeLayout.requestFocus()

        // The lookup by tag finds a sheet that is already in the fragment manager, so repeated
        // taps do not stack several sheets.
        var industryPicker: OptionPickerSheet? =
            parentFragmentManager.findFragmentByTag("tag:select_industry") as OptionPickerSheet?

        // if not instantiated, create a new one
        // else if already instantiated, return
        if (industryPicker == null) {
            // A new sheet is built with the current map and selection. An existing sheet that is
            // neither added nor visible falls through and is shown again as it is.
            industryPicker = OptionPickerSheet.newInstance(
                getString(R.string.title_industry), industries, industryId
            )
        } else if (industryPicker.isAdded || industryPicker.isVisible) {
            return
        }
        // The listener is set on every show, including a reused sheet, so its selection always
        // reaches this fragment.
        industryPicker.setListener(industryListener)
        val fragmentTransaction = parentFragmentManager.beginTransaction()
        fragmentTransaction.add(industryPicker, "tag:select_industry")
        // commitAllowingStateLoss lets the sheet be added even after the activity state has been
        // saved, at the cost of the transaction not being restored later.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun showSubIndustryPicker() {
        getRequireBinding().thirdRelativeLayout.requestFocus()

        var subIndustryPicker =
            parentFragmentManager.findFragmentByTag("tag:select_sub_industry") as OptionPickerSheet?

        if (subIndustryPicker == null) {
            // Built like the industry picker, but through newInstanceWithSortMode with the extra
            // argument passed exactly as written.
            subIndustryPicker =
                OptionPickerSheet.newInstanceWithSortMode(
                    getString(R.string.prompt_industry),
                    subIndustries,
                    subIndustryId,
                    2
                )
        } else if (subIndustryPicker.isAdded || subIndustryPicker.isVisible) {
            return
        }
        subIndustryPicker.setListener(subIndustryListener)
        // Uses the nullable fragmentManager rather than parentFragmentManager; if it is null, the
        // safe calls make this a silent no-op.
        val fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction?.add(subIndustryPicker, "tag:select_sub_industry")
        fragmentTransaction?.commitAllowingStateLoss()
    }

    private val subIndustryListener = SubIndustryListener()

    private fun showFunctionalRolePicker() {
        getRequireBinding().secondRelativeLayout.requestFocus()

        // If fragmentManager is null, the lookup yields null, a new sheet is built, and the later
        // transaction calls do nothing.
        var functionalRolePicker =
            fragmentManager?.findFragmentByTag("tag:select_functional_role") as OptionPickerSheet?

        if (functionalRolePicker == null) {
            functionalRolePicker =
                OptionPickerSheet.newInstance(
                    getString(R.string.prompt_functional_role),
                    functionalRoles,
                    functionalRoleId
                )
        } else if (functionalRolePicker.isAdded || functionalRolePicker.isVisible) {
            return
        }
        // As with the other pickers, the listener is set each time the sheet is shown.
        functionalRolePicker.setListener(functionalRoleListener)
        val fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction?.add(
            functionalRolePicker,
            "tag:select_functional_role"
        )
        fragmentTransaction?.commitAllowingStateLoss()
    }

    private val functionalRoleListener = FunctionalRoleListener()

    private val privacyClickListener = View.OnClickListener {
        openPrivacyPolicy()
    }

    private fun openPrivacyPolicy() {
        // A fixed address, opened through a chooser titled with the privacy-policy string.
        val url = "https://www.shiftplanner.example/privacy"
        val getTitle = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val title = getResources().getString(R.string.string_homepage_privacy_policy)
        val chooser: Intent = Intent.createChooser(getTitle, title)

        val packageManager: PackageManager? = activity?.packageManager
        // Checks that some app can handle the plain view intent before starting the chooser; if
        // none can, or there is no activity, a toast is shown instead.
        if (packageManager != null && getTitle.resolveActivity(packageManager) != null) {
            startActivity(chooser)
        } else {
            activity?.let {
                it.showToast(getString(R.string.error_unable_to_open_url))
            }
        }
    }

    // --------------------------------------------------------------
    // Methods
    // --------------------------------------------------------------
    /**
     * If a progress dialog is showing, dismiss it.
     * Create a progress dialog if there isn't one, then show it.
     */
    private fun showProgress() {
        // dismissProgressDialog nulls the field only when the dialog is showing, so a dialog that
        // exists but is hidden is reused here rather than created again.
        dismissProgressDialog()
        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(
                activity,
                getString(R.string.title_creating_account)
            )
        }
        progressDialog?.show()
    }

    private fun dismissProgressDialog() {
        // After dismissal the reference is dropped, so the next showProgress builds a fresh
        // dialog.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    /**
     * Registers the account with the entered name, company name and email.
     */
    private fun submitAccountInfo() {
        // The three values are trimmed, so surrounding spaces are never sent; they match what the
        // validators checked.
        val fullName = getRequireBinding().thirdEditText.getText().toString().trim()
        val companyEmail =
            getRequireBinding().secondEditText.getText().toString().trim()
        val companyName = getRequireBinding().firstEditText.getText().toString().trim()
        salesPresenter.registerEmployee(
            fullName, companyName, companyEmail,
            object : ResultCallback<Any?> {
                override fun onResult(obj: Any?) {
                    // On success the three fields are locked so that the login and any retries
                    // send exactly what was registered. The step then moves to 1 and login starts
                    // at once, leaving the progress dialog showing.
                    if (!isViewUnavailable()) {
                        getRequireBinding().thirdEditText.setEnabled(false)
                        getRequireBinding().firstEditText.setEnabled(false)
                        getRequireBinding().secondEditText.setEnabled(false)
                        signupStep = 1
                        submitWithPassword()
                    }
                }

                // signupStep stays 0, so the next continue press registers again.
                override fun onError(message: String) {
                    if (!isViewUnavailable()) {
                        getRequireBinding().actionButton.enableButton()
                        dismissProgressDialog()
                        showErrorDialog(message)
                    }
                }
            })
    }

    /**
     * Logs in with the entered email and password.
     */
    private fun submitWithPassword() {
        // Email and company name are read from the fields locked after registration.
        val email = getRequireBinding().secondEditText.getText().toString().trim()
        val password = getRequireBinding().passwordForm.getPassword()
        val companyName = getRequireBinding().firstEditText.getText().toString().trim()
        salesPresenter.login(
            requireActivity(), email, password, companyName,
            object : ResultCallback<Employee?> {
                override fun onResult(employee: Employee?) {
                    if (!isViewUnavailable()) {
                        // The password is locked once login succeeds; the step becomes 2 and the
                        // details request follows immediately.
                        getRequireBinding().passwordForm.setEnabled(false)
                        signupStep = 2
                        submitCompanyDetails()
                    }
                }

                // signupStep stays 1, so a retry repeats only the login.
                override fun onError(message: String) {
                    if (!isViewUnavailable()) {
                        getRequireBinding().actionButton.enableButton()
                        showErrorDialog(message)
                        dismissProgressDialog()
                    }
                }
            })
    }

    /**
     * Sends the company details: industry, sub-industry, functional role, phone number and name.
     */
    private fun submitCompanyDetails() {
        val companyName = getRequireBinding().firstEditText.getText().toString().trim()
        val phoneNr =
            getRequireBinding().fourthEditText.getText().toString().trim()
        // The role is sent as its text, looked up by array index. This works because
        // functionalRoles was keyed by the same index; for example, id 3 gives textArray[3]. The
        // continue button needs code 7, which is set only after a role id other than -1 is chosen.
        val textArray = getResources().getStringArray(R.array.functional_roles)
        val functionalRole = textArray[functionalRoleId.toInt()]
        salesPresenter.updateProfile(
            subIndustryId,
            phoneNr,
            companyName,
            functionalRole,
            industryId,
            object : VoidCallback {
                override fun onSuccess() {
                    if (isViewUnavailable()) {
                        return
                    }
                    // Returning early when the view is gone also skips the analytics event and the
                    // completion listener.
                    getRequireBinding().actionButton.enableButton()
                    dismissProgressDialog()
                    // Reports the elapsed milliseconds, the label "Continue", the sub-industry
                    // label shown in fifthTextView, and the industry id.
                    analyticsReporter.trackSignupFirstStep(
                        System.currentTimeMillis() - startTime,
                        "Continue",
                        getRequireBinding().fifthTextView.getText().toString(), industryId
                    )
                    // The host is notified last, after the dialog is dismissed and the event is
                    // tracked.
                    if (completionListener != null) {
                        completionListener?.onComplete()
                    }
                }

                // signupStep stays 2, so a retry resends only the company details.
                override fun onError(message: String) {
                    if (!isViewUnavailable()) {
                        getRequireBinding().actionButton.enableButton()
                        showErrorDialog(message)
                        dismissProgressDialog()
                    }
                }
            })
    }

    /**
     * Show the error dialog
     *
     * @param error String -> message to be shown
     */
    private fun showErrorDialog(error: String?) {
        // Every failure in the chain uses this same dialog title, with the presenter's message as
        // the body.
        val title = getString(R.string.creation_failed)
        DateViewUtils.createMessageDialog(activity, title, error).show()
    }

    /**
     * Validity per field code: 1 name, 2 email, 3 password, 4 company name, 5 phone number,
     * 6 sub-industry, 7 functional role, 11 industry.
     */
    private val fieldValidity = HashMap<Int, Boolean>()

    /**
     * Empty input is rejected first for every code, using the shared field-empty message.
     * Otherwise the validator for that code runs and rereads its text from the binding; a code
     * with no branch in the when does nothing more.
     */
    private fun validateField(code: Int, editText: EditText, inputLayout: TextInputLayout) {
        val input = editText.getText().toString().trim()
        if (TextUtils.isEmpty(input)) {
            val message = getString(R.string.field_empty)
            markFieldInvalid(code, inputLayout, message, editText)
            return
        }
        when (code) {
            1 -> {
                validateName()
            }
            4 -> {
                validateCompanyName()
            }
            2 -> {
                validateCompanyEmail()
            }
            5 -> {
                validatePhoneNumber()
            }
        }
    }

    /**
     * Records the code as false and recomputes the button, so any invalid field disables continue
     * at once.
     */
    private fun markFieldInvalid(
        code: Int,
        inputLayout: TextInputLayout,
        message: String,
        editText: EditText
    ) {
        // The expanded hint is turned off while the error is shown, and markFieldValid turns it
        // back on.
        inputLayout.isExpandedHintEnabled = false
        PasswordRules.applyErrorStyle(requireActivity(), code, inputLayout, message, editText)
        fieldValidity.put(code, false)
        updateContinueButtonState()
    }

    /**
     * Only restyles the field and recomputes the button; it does not write to fieldValidity, so
     * the callers set true themselves afterwards.
     */
    private fun markFieldValid(code: Int, inputLayout: TextInputLayout, editText: EditText) {
        inputLayout.isExpandedHintEnabled = true
        PasswordRules.applyValidStyle(activity, code, inputLayout, editText)
        updateContinueButtonState()
    }

    /**
     * Rules are checked in order: the first character must be a letter, the length must be at
     * least 6, and there must be at least two whitespace-separated words. For example, "Al Bo"
     * fails on length, "Annabel" fails on word count, and "Ann Lee" passes.
     */
    private fun validateName() {
        val name: String = getRequireBinding().thirdEditText.text.toString().trim()

        if (TextUtils.isEmpty(name)) {
            // An empty name only restyles the field and leaves any earlier entry for code 1
            // unchanged.
            markFieldValid(1, getRequireBinding().sixthInputLayout, getRequireBinding().thirdEditText)
        } else if (!name[0].isLetter()) {
            val message = getString(R.string.error_starts_with_letter)
            markFieldInvalid(1, getRequireBinding().sixthInputLayout, message, getRequireBinding().thirdEditText)
        } else if (name.length < 6) {
            val message = getString(R.string.error_valid_name_length)
            markFieldInvalid(1, getRequireBinding().sixthInputLayout, message, getRequireBinding().thirdEditText)
        } else if (name.split("\\s+".toRegex()).toTypedArray().size < 2) {
            val message = getString(R.string.profile_name_invalid)
            markFieldInvalid(1, getRequireBinding().sixthInputLayout, message, getRequireBinding().thirdEditText)
        } else {
            markFieldValid(1, getRequireBinding().sixthInputLayout, getRequireBinding().thirdEditText)
            fieldValidity[1] = true
            updateContinueButtonState()
        }
    }

    /**
     * Trimmed text must have at least 3 characters; "AB" is rejected and "ABC" passes.
     */
    private fun validateCompanyName() {
        val companyName: String =
            getRequireBinding().firstEditText.text.toString().trim()

        if (TextUtils.isEmpty(companyName)) {
            // As with the name, an empty value here restyles the field but does not change code 4.
            markFieldValid(4, getRequireBinding().secondInputLayout, getRequireBinding().firstEditText)
        } else if (companyName.length < 3) { // name needs to be longer than 2 characters long
            val message = getString(R.string.company_name_invalid)
            markFieldInvalid(4, getRequireBinding().secondInputLayout, message, getRequireBinding().firstEditText)
        } else {
            markFieldValid(4, getRequireBinding().secondInputLayout, getRequireBinding().firstEditText)
            fieldValidity[4] = true
            updateContinueButtonState()
        }
    }

    private fun validateCompanyEmail() {
        val companyEmail: String =
            getRequireBinding().secondEditText.text.toString().trim()

        // The format check is delegated to StringHelper.isValidEmail; an empty value leaves code 2
        // unchanged.
        if (TextUtils.isEmpty(companyEmail)) {
            markFieldValid(2, getRequireBinding().firstInputLayout, getRequireBinding().secondEditText)
        } else if (!StringHelper.isValidEmail(companyEmail)) {
            val message = getString(R.string.email_invalid)
            markFieldInvalid(2, getRequireBinding().firstInputLayout, message, getRequireBinding().secondEditText)
        } else {
            markFieldValid(2, getRequireBinding().firstInputLayout, getRequireBinding().secondEditText)
            fieldValidity[2] = true
            updateContinueButtonState()
        }
    }

    /**
     * The length is checked before the format, so "12345" gets the too-short message even though
     * it is all digits. Longer input must then pass PhoneNumberUtils.isGlobalPhoneNumber.
     */
    private fun validatePhoneNumber() {
        val phoneNumber: String =
            getRequireBinding().fourthEditText.text.toString().trim()

        if (TextUtils.isEmpty(phoneNumber)) {
            markFieldValid(
                5,
                getRequireBinding().seventhInputLayout,
                getRequireBinding().fourthEditText
            )
        } else if (phoneNumber.length < 6) {
            val message = getString(R.string.error_phone_number_short)
            markFieldInvalid(
                5,
                getRequireBinding().seventhInputLayout,
                message,
                getRequireBinding().fourthEditText
            )
        } else if (!PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            val message = getString(R.string.error_phone_number_invalid)
            markFieldInvalid(
                5,
                getRequireBinding().seventhInputLayout,
                message,
                getRequireBinding().fourthEditText
            )
        } else {
            markFieldValid(
                5, getRequireBinding().seventhInputLayout, getRequireBinding().fourthEditText
            )
            fieldValidity[5] = true
            updateContinueButtonState()
        }
    }

    /**
     * There are eight codes (1 to 7 and 11), so a count of 8 means every one of them is true. For
     * example, everything except the password gives 7, and the button stays disabled.
     */
    private fun updateContinueButtonState() {
        var isSignUpInfoCorrect = 0
        for ((_, value) in fieldValidity) {
            val isFieldValid: Boolean = value
            if (isFieldValid) {
                isSignUpInfoCorrect++
            }
        }
        if (isSignUpInfoCorrect == 8) {
            getRequireBinding().actionButton.enableButton()
        } else {
            getRequireBinding().actionButton.disableButton()
        }
    }

    /**
     * The picker delivers the chosen id through onRejected, which forwards it to the selection
     * logic below.
     */
    inner class FunctionalRoleListener : ValueCallback<Long> {
        override fun onRejected(value: Long) {
            selectFunctionalRole(value)
        }

        fun selectFunctionalRole(code: Long) {
            // -1 means nothing was chosen, so the form and the validity map are left untouched.
            if (code == -1L) {
                return
            }
            // The stored id is what submitCompanyDetails later uses as the array index.
            functionalRoleId = code
            getRequireBinding().fourthTextView.text = functionalRoles[code]
            getRequireBinding().secondDivider.setBackgroundResource(R.color.orange)
            // The error row is hidden and cleared, and the divider recolored, because a chosen
            // value can no longer be missing.
            getRequireBinding().fourthInputLayout.visibility = View.GONE
            getRequireBinding().fourthInputLayout.clearError()
            fieldValidity.put(7, true)
            updateContinueButtonState()
        }
    }

    /**
     * Works like the role listener; the label it writes into fifthTextView is also the text
     * reported to analytics.
     */
    inner class SubIndustryListener : ValueCallback<Long> {
        override fun onRejected(value: Long) {
            selectSubIndustry(value)
        }

        fun selectSubIndustry(code: Long) {
            if (code == -1L) {
                return
            }
            subIndustryId = code
            getRequireBinding().fifthTextView.text = subIndustries[code]
            getRequireBinding().thirdDivider.setBackgroundResource(R.color.orange)
            getRequireBinding().fifthInputLayout.visibility = View.GONE
            getRequireBinding().fifthInputLayout.clearError()
            // Code 6 is set to true only here, and nothing sets it back to false.
            fieldValidity.put(6, true)
            updateContinueButtonState()
        }
    }

    /**
     * Reports the elapsed time under the label "Back", with the same sub-industry label and
     * industry id as the success event.
     */
    override fun refresh() {
        analyticsReporter.trackSignupFirstStep(
            System.currentTimeMillis() - startTime,
            "Back",
            getRequireBinding().fifthTextView.text.toString(), industryId
        )
    }

    override fun getViewBinding(): ViewBinding? {
        return binding
    }

    /**
     * Returns the toolbar, or null once the view has been destroyed.
     */
    override fun getContentRoot(): View? {
        return binding?.toolbar
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity).getAppComponent().inject(this)
    }

    inner class IndustryListener : ValueCallback<Long> {
        override fun onRejected(value: Long) {
            selectIndustry(value)
        }

        /**
         * Same flow as the other pickers, but industry validity is recorded under code 11.
         */
        fun selectIndustry(code: Long) {
            if (code == -1L) {
                return
            }
            industryId = code
            getRequireBinding().firstTextView.text = industries[code]
            getRequireBinding().firstDivider.setBackgroundResource(R.color.orange)
            getRequireBinding().thirdInputLayout.visibility = View.GONE
            getRequireBinding().thirdInputLayout.clearError()
            // Code 11 is the only picker code outside the 1 to 7 range, and it still counts toward
            // the required eight.
            fieldValidity.put(11, true)
            updateContinueButtonState()
        }
    }

    companion object {
        /**
         * Takes no arguments; all form state is built in onViewCreated.
         */
        fun newInstance(): SignupFragment {
            return SignupFragment()
        }
    }
}
