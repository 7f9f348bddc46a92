/*
 * Runs the first sign-up form. It binds five text fields and two pick-lists, checks each field
 * when it loses focus and again on Continue, then makes a chain of three remote calls through the
 * sales presenter. Each field's pass or fail result is stored in fieldChecks, and Continue scans
 * that map before it makes any remote call. The calls are linked through storeCreateStep: create
 * the store, then the password, then update the store with phone, industry and role. Each success
 * moves the step forward, so a retry after an error starts at the call that failed. Completion
 * goes to signUpListener, and time spent on screen goes to the analytics reporter.
 */
package com.zensato.apps.humandroid.fragment.signup

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.appcompat.widget.Toolbar
import android.telephony.PhoneNumberUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.zensato.app.core.interfaces.BaseActionListener
import com.zensato.app.core.interfaces.BaseCompletionListener
import com.zensato.app.core.interfaces.BaseObjectLoadListener
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.StringUtil
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.analytics.AnalyticsListener
import com.zensato.apps.humandroid.analytics.AnalyticsReporter
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.fragment.bottomsheet.SelectionBottomSheet
import com.zensato.apps.humandroid.presenter.SalesPresenter
import com.zensato.apps.humandroid.ui.SelectionListener
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.UiUtils
import com.zensato.apps.humandroid.ui.disableButton
import com.zensato.apps.humandroid.ui.enableButton
import com.zensato.apps.humandroid.ui.hideInputError
import com.zensato.apps.humandroid.ui.showInputError

import javax.inject.Inject

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * The host must be a BaseActivity, because onViewCreated casts its activity to one to install the
 * toolbar. The presenter and reporter can only be read after injectFragment has run.
 */
class SignUpCreateAccountFragment : BaseFragment(), AnalyticsListener {

    /**
     * Set in onCreateView from the ButterKnife bind and released in onDestroyView, so the bound
     * views must not be touched after the view is destroyed.
     */
    private lateinit var unbinder: Unbinder
    /**
     * At most one progress dialog is kept. showDialog creates it lazily and closeDialog drops the
     * reference once it is dismissed.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Wall-clock time in milliseconds when the view was created. Both analytics calls subtract it
     * from the current time, so a start of 1000 and an exit at 46000 reports 45000.
     */
    private var startTS: Long = 0L

    /**
     * Source-only marker that groups the three values storeCreateStep can hold. Their order
     * matches the chain of remote calls, and each success moves to the next value.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class StoreCreateStep {
        companion object {
            const val STORE_CREATE = 0
            const val PASSWORD_CREATE = 1
            const val UPDATE_STORE = 2
        }
    }

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.name)
    lateinit var fullName: EditText

    @BindView(R.id.name_holder)
    lateinit var fullNameHolder: TextInputLayout

    @BindView(R.id.email)
    lateinit var companyEmail: EditText

    @BindView(R.id.company_email_holder)
    lateinit var companyEmailHolder: TextInputLayout

    @BindView(R.id.password)
    lateinit var password: EditText

    @BindView(R.id.password_holder)
    lateinit var passwordHolder: TextInputLayout

    @BindView(R.id.company_name)
    lateinit var companyName: EditText

    @BindView(R.id.company_name_holder)
    lateinit var companyNameHolder: TextInputLayout

    @BindView(R.id.phone_number)
    lateinit var phoneNumber: EditText

    @BindView(R.id.phone_number_holder)
    lateinit var phoneNumberHolder: TextInputLayout

    @BindView(R.id.industry)
    lateinit var industry: TextView

    @BindView(R.id.industry_divider)
    lateinit var industryDivider: View

    @BindView(R.id.industry_error)
    lateinit var industryError: TextInputLayout

    @BindView(R.id.functional_role)
    lateinit var functionalRole: TextView

    @BindView(R.id.functional_role_divider)
    lateinit var functionalRoleDivider: View

    @BindView(R.id.functional_role_error)
    lateinit var functionalRoleError: TextInputLayout

    @BindView(R.id.continue_button)
    lateinit var continueButton: Button

    @BindView(R.id.industry_holder)
    lateinit var industryHolder: ViewGroup

    @BindView(R.id.functional_holder)
    lateinit var funcionalHolder: ViewGroup

    /**
     * -1 means nothing has been picked yet. Continue treats -1 as a missing required choice, and
     * the bottom sheet receives it as the current selection.
     */
    private var selectedIndustry = -1L
    private var selectedFunctionalRole = -1L

    /**
     * Starts at STORE_CREATE (0) and is advanced only by success callbacks. After a failure, the
     * next Continue resumes at the failed call instead of repeating earlier ones.
     */
    private var storeCreateStep = 0

    /**
     * Industry keys are the ids later sent to the server, assigned in onViewCreated. Role keys
     * equal the array index, which updateStore relies on to look up the role text again by
     * position.
     */
    private var industries = HashMap<Long, String>()
    private var roles = HashMap<Long, String>()
    /**
     * Pass or fail per form field. Keys 1 to 5 are full name, work email, password, company name
     * and phone; 6 is industry and 7 is role. A key is absent until that field is first checked,
     * and Continue only counts keys stored as false.
     */
    private val fieldChecks = HashMap<Int, Boolean>()

    @Inject
    lateinit var salesPresenter: SalesPresenter

    @Inject
    lateinit var analyticsReporter: AnalyticsReporter

    /**
     * Receives onComplete only after the final updateStore succeeds. The safe call lets the form
     * run with no listener set.
     */
    var signUpListener: BaseCompletionListener? = null

    override fun injectFragment() {
        HumanityApplication.get(activity).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sign_up_create_account, container, false)
        // Binds every @BindView field to the inflated layout. The returned Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the title, then installs the toolbar as the action bar with an up arrow. The
        // casts throw if the host is not a BaseActivity.
        toolbar.title = ""
        (activity as BaseActivity).setSupportActionBar(toolbar)
        (activity as BaseActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        startTS = System.currentTimeMillis()

        // Industry and functional roles are hardcoded. This are translated
        val industriesRaw = resources.getStringArray(R.array.industry_list)
        // Every entry except the last gets key index + 1, and the last entry always gets 99. With
        // four entries the keys are 1, 2, 3 and 99, so no industry uses key 0.
        for (i in industriesRaw.indices) {
            industries[(if (i < industriesRaw.size - 1) i + 1 else 99).toLong()] = industriesRaw[i]
        }

        val functionalRolesRaw = resources.getStringArray(R.array.functional_roles_list)
        // Roles are keyed by plain index starting at 0. updateStore depends on this when it
        // indexes the string array with the selected id.
        for (i in functionalRolesRaw.indices) {
            roles[i.toLong()] = functionalRolesRaw[i]
        }

        // Validates each required text field once the views are bound.
        val onViewCreatedError = { field: Int, input: EditText, layout: TextInputLayout ->
            val text = input.text.toString().trim()
            if (text.isNullOrEmpty()) {
                // Text of only spaces counts as empty after trimming, so "   " gets the required
                // error and a false entry.
                showFieldError(field, layout, getString(R.string.field_required), input)

            } else {
                // Non-empty input goes to that field's own checker, which may still reject it or
                // store true.
                when (field) {
                    1 -> checkFullName()
                    2 -> checkCompanyEmail()
                    3 -> checkPassword()
                    4 -> checkCompanyName()
                    5 -> checkPhone()
                }
            }
        }
        // Runs on the fresh view, so every empty field gets the required error and a false entry
        // at once. This also puts keys 1 to 5 into fieldChecks.
        onViewCreatedError.invoke(1, fullName, fullNameHolder)
        onViewCreatedError.invoke(2, companyEmail, companyEmailHolder)
        onViewCreatedError.invoke(3, password, passwordHolder)
        onViewCreatedError.invoke(4, companyName, companyNameHolder)
        onViewCreatedError.invoke(5, phoneNumber, phoneNumberHolder)

        // Each text field is re-checked when it loses focus. The guard skips the check unless
        // toolbar has been bound and failActivity(toolbar) returns false.
        fullName.onFocusChangeListener = View.OnFocusChangeListener { _, focus ->
            if (::toolbar.isInitialized && !failActivity(toolbar) && !focus) {
                checkFullName()
            }
        }

        companyEmail.onFocusChangeListener = View.OnFocusChangeListener { _, focus ->
            if (::toolbar.isInitialized && !failActivity(toolbar) && !focus) {
                checkCompanyEmail()
            }
        }

        password.onFocusChangeListener = View.OnFocusChangeListener { _, focus ->
            if (::toolbar.isInitialized && !failActivity(toolbar)) {
                // When the password field gains focus, the minimum-length hint is shown as helper
                // text, but only if no error is showing, so an error message is never replaced.
                // checkPassword turns the helper off again.
                if (!focus) {
                    checkPassword()
                } else if (!passwordHolder.isErrorEnabled) {
                    passwordHolder.isHelperTextEnabled = true
                    passwordHolder.helperText = getString(R.string.password_size_error)
                }
            }
        }

        companyName.onFocusChangeListener = View.OnFocusChangeListener { _, focus ->
            if (::toolbar.isInitialized && !failActivity(toolbar) && !focus) {
                checkCompanyName()
            }
        }

        phoneNumber.onFocusChangeListener = View.OnFocusChangeListener { _, focus ->
            if (::toolbar.isInitialized && !failActivity(toolbar) && !focus) {
                checkPhone()
            }
        }

    }

    private fun checkFullName() {
        // Rules are checked in order and the first failure wins: at least 6 characters after
        // trimming, at least two whitespace-separated words, and a letter as the first character.
        // "Jo Li" has 5 characters and fails on length; "Johnson" passes length but is one word.
        // Empty input clears the error and leaves fieldChecks unchanged.
        val text = fullName.text.toString().trim()
        if (!text.isNullOrEmpty()) {
            if (text.length < 6) {
                showFieldError(
                        1,
                        fullNameHolder,
                        getString(R.string.full_name_size_error),
                        fullName
                )
            } else if (text.split(Regex("\\s+")).size < 2) {
                showFieldError(
                        1,
                        fullNameHolder,
                        getString(R.string.please_enter_full_name),
                        fullName
                )
            } else if (!text[0].isLetter()) {
                showFieldError(
                        1,
                        fullNameHolder,
                        getString(R.string.please_enter_full_name),
                        fullName
                )
            } else {
                fieldChecks[1] = true
            }
        } else {
            hideFieldError(1, fullNameHolder, fullName)
        }
    }

    private fun checkCompanyEmail() {
        // Only the address format is tested, through StringUtil.isEmailValid. A pass stores true
        // under key 2.
        val text = companyEmail.text.toString().trim()
        if (!text.isNullOrEmpty()) {
            if (!StringUtil.isEmailValid(text)) {
                showFieldError(
                        2,
                        companyEmailHolder,
                        getString(R.string.enter_valid_work_email),
                        companyEmail
                )
            } else {
                fieldChecks[2] = true
            }
        } else {
            hideFieldError(2, companyEmailHolder, companyEmail)
        }
    }

    private fun checkPassword() {
        // Turns off the focus helper text first so it does not sit alongside an error. The rules
        // in order are at least 6 characters, no listed common word inside, and no long sequential
        // run. "abc123" passes the first two but is rejected as sequential.
        passwordHolder.isHelperTextEnabled = false
        val text = password.text.toString().trim()
        if (!text.isNullOrEmpty()) {
            if (text.length < 6) {
                showFieldError(
                        3,
                        passwordHolder,
                        getString(R.string.password_size_error),
                        password
                )
            } else if (checkCommonPassword(text)) {
                showFieldError(
                        3,
                        passwordHolder,
                        getString(R.string.password_common_error),
                        password
                )
            } else if (checkSequentialPassword(text)) {
                showFieldError(
                        3,
                        passwordHolder,
                        getString(R.string.password_sequential_error),
                        password
                )
            } else {
                fieldChecks[3] = true
            }
        } else {
            hideFieldError(3, passwordHolder, password)
        }
    }

    private fun checkCompanyName() {
        val text = companyName.text.toString().trim()
        if (!text.isNullOrEmpty()) {
            // The company name needs at least 3 characters after trimming: "AB" is rejected and
            // "ABC" stores true.
            if (text.length < 3) {
                showFieldError(
                        4,
                        companyNameHolder,
                        getString(R.string.company_name_size_error),
                        companyName
                )
            } else {
                fieldChecks[4] = true
            }
        } else {
            hideFieldError(4, companyNameHolder, companyName)
        }
    }

    private fun checkPhone() {
        val text = phoneNumber.text.toString().trim()
        if (!text.isNullOrEmpty()) {
            // Length is checked before format, so "12345" gets the length message. A string of 6
            // or more characters can still fail PhoneNumberUtils.isGlobalPhoneNumber and get the
            // phone message instead.
            if (text.length < 6) {
                showFieldError(
                        5,
                        phoneNumberHolder,
                        getString(R.string.phone_number_length_error),
                        phoneNumber
                )
            } else if (!PhoneNumberUtils.isGlobalPhoneNumber(text)) {
                showFieldError(
                        5,
                        phoneNumberHolder,
                        getString(R.string.please_enter_phone_number),
                        phoneNumber
                )
            } else {
                fieldChecks[5] = true
            }
        } else {
            hideFieldError(5, phoneNumberHolder, phoneNumber)
        }
    }

    private fun showFieldError(field: Int, layout: TextInputLayout, error: String, input: EditText) {
        // Removing the toggle is not enough to remove the error at the end of the EditText.
        // We need to adjust the padding at the right for the error mark to fit.
        // On hide, keep in mind that we removed (moved) the toggle icon, but related padding is still there.
        if (field == 3) {
            layout.isPasswordVisibilityToggleEnabled = false
            val paddingRightDp = 12f // Adjust for the error icon to fit
            // applyDimension scales dp by screen density, and toInt truncates. At density 2.0,
            // 12dp gives 24px on the right and 4dp gives 8px on the left, while top and bottom
            // padding become 0.
            val paddingRightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingRightDp, context?.resources?.displayMetrics).toInt()
            val paddingLeftDp = 4f // Keep left padding as it was by default
            val paddingLeftPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeftDp, context?.resources?.displayMetrics).toInt()
            input.setPadding(paddingLeftPx, 0, paddingRightPx, 0)
        }
        // Puts the red alert icon at the end of the input. This method is the only place that
        // stores false for keys 1 to 5.
        input.setCompoundDrawablesWithIntrinsicBounds(null, null, VectorDrawableCompat.create(resources, R.drawable.ic_alert_red, null), null)
        layout.showInputError(error)
        fieldChecks[field] = false
    }

    fun hideFieldError(field: Int, inputLayout: TextInputLayout, input: EditText) {
        // Removes the icon and message but leaves fieldChecks as it was, so a field stored as
        // false stays false until its checker passes.
        input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // For the password, this restores the 4dp left padding, drops the right padding added for
        // the icon and brings back the visibility toggle, undoing showFieldError's key-3 branch.
        if (field == 3) {
            val paddingLeftDp = 4f // Keep left padding as it was by default
            val paddingLeftPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeftDp, context?.resources?.displayMetrics).toInt()
            input.setPadding(paddingLeftPx, 0, 0, 0)
            inputLayout.isPasswordVisibilityToggleEnabled = true
        }
        inputLayout.hideInputError()
    }

    override fun onDestroyView() {
        // The progress dialog is closed first so none stays on screen once the form is gone. Views
        // are unbound last, after super has run.
        closeDialog()
        super.onDestroyView()
        unbinder.unbind()
    }

    @OnClick(R.id.industry_holder)
    fun onIndustryClicked() {
        // Moves focus to the holder, which makes whichever text field is losing focus run its
        // check. The sheet is found or created under TAG_SELECT_INDUSTRY.
        industryHolder.requestFocusFromTouch()
        var fragment = fragmentManager?.findFragmentByTag(TAG_SELECT_INDUSTRY) as SelectionBottomSheet?
        if (fragment == null) {
            fragment = SelectionBottomSheet.newInstance(getString(R.string.industry_label), industries, selectedIndustry, 2)
        } else {
            // If a sheet under this tag is already added or visible, the click does nothing, so
            // repeated taps do not stack two sheets.
            if (fragment.isAdded || fragment.isVisible) {
                return
            }
        }
        // The listener is set on both a newly created sheet and a reused one, so picks always
        // reach this fragment's fields.
        fragment!!.listener = (object : SelectionListener {
            override fun onItemSelected(id: Long) {
                // An id of -1 from the sheet means no choice was made and leaves the current
                // selection alone.
                if (id == -1L) return

                selectedIndustry = id
                industry.text = industries[id]
                industryDivider.setBackgroundResource(R.color.light_gray)
                industryError.visibility = View.GONE
                // A pick resets the divider colour, hides the error and stores true under key 6.
                fieldChecks[6] = true
                industryError.hideInputError()
            }
        })
        val fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction?.add(fragment, TAG_SELECT_INDUSTRY)
        // commitAllowingStateLoss adds the sheet even after the host state was saved, instead of
        // throwing.
        fragmentTransaction?.commitAllowingStateLoss()
    }

    @OnClick(R.id.functional_holder)
    fun onFunctionalRoleClicked() {
        funcionalHolder.requestFocusFromTouch()
        // Same pattern as the industry picker, but with the role map and tag, storing under key 7.
        var fragment = fragmentManager?.findFragmentByTag(TAG_SELECT_FUNCTIONAL_ROLE) as SelectionBottomSheet?
        if (fragment == null) {
            fragment = SelectionBottomSheet.newInstance(getString(R.string.functional_role), roles, selectedFunctionalRole)

        } else {
            if (fragment.isAdded || fragment.isVisible) {
                return
            }
        }
        fragment!!.listener = (object : SelectionListener {
            override fun onItemSelected(id: Long) {
                if (id == -1L) return

                selectedFunctionalRole = id
                functionalRole.text = roles[id]
                functionalRoleDivider.setBackgroundResource(R.color.light_gray)
                functionalRoleError.visibility = View.GONE
                fieldChecks[7] = true
                functionalRoleError.hideInputError()
            }
        })
        val fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction?.add(fragment, TAG_SELECT_FUNCTIONAL_ROLE)
        fragmentTransaction?.commitAllowingStateLoss()
    }

    @OnClick(R.id.continue_button)
    fun onContinueClicked() {
        // Form check. The "Continue" button should always be clickable, once pressed we notify if something is not filled properly
        UiUtils.hideKeyboard(activity, continueButton)
        // Disables Continue so repeated taps cannot start a second run. It is re-enabled when
        // validation fails or when a remote call reports back.
        continueButton.disableButton()
        // Re-runs every text check, so fields the user never focused are still judged before
        // anything is sent.
        val onContinueClickedError = { field: Int, input: EditText, layout: TextInputLayout ->
            val text = input.text.toString()
            if (text.trim().isNullOrEmpty()) {
                showFieldError(field, layout, getString(R.string.field_required), input)
            } else {
                when (field) {
                    1 -> checkFullName()
                    2 -> checkCompanyEmail()
                    3 -> checkPassword()
                    4 -> checkCompanyName()
                    5 -> checkPhone()
                }
            }
        }
        onContinueClickedError.invoke(1, fullName, fullNameHolder)
        onContinueClickedError.invoke(2, companyEmail, companyEmailHolder)
        onContinueClickedError.invoke(3, password, passwordHolder)
        onContinueClickedError.invoke(4, companyName, companyNameHolder)
        onContinueClickedError.invoke(5, phoneNumber, phoneNumberHolder)
        // The pick-lists have no text, so they are judged by their selected id. An id of -1 turns
        // the divider red, shows the required error and stores false.
        if (selectedIndustry == -1L) {
            industryDivider.setBackgroundResource(R.color.red_color)
            industryError.visibility = View.VISIBLE
            industryError.showInputError(getString(R.string.field_required))
            fieldChecks[6] = false
        }
        if (selectedFunctionalRole == -1L) {
            functionalRoleDivider.setBackgroundResource(R.color.red_color)
            functionalRoleError.visibility = View.VISIBLE
            functionalRoleError.showInputError(getString(R.string.field_required))
            fieldChecks[7] = false
        }

        // Counts the values stored as false; absent keys are not counted. If only the role is
        // missing, the single false under key 7 gives a count of 1 and the form stays where it is.
        var invalidCount = 0
        if (!fieldChecks.isNullOrEmpty()) {
            for (field in fieldChecks) {
                if (!field.value) {
                    invalidCount++
                }
            }
        }

        // Any check failed
        if (invalidCount > 0) {
            continueButton.enableButton()
            return
        }

        // All fine, on to the next step for the corresponding picked option
        showDialog()
        // A fresh form starts at createStore. If the store was created but the password call
        // failed, the step is PASSWORD_CREATE and Continue goes straight to createPassword.
        when (storeCreateStep) {
            StoreCreateStep.STORE_CREATE -> {
                createStore()
            }
            StoreCreateStep.PASSWORD_CREATE -> {
                createPassword()
            }
            StoreCreateStep.UPDATE_STORE -> {
                updateStore()
            }
        }
    }

    private fun createStore() {
        // Name, company and email are sent as typed, without trimming. The !! calls rely on each
        // EditText returning non-null text here.
        val name = fullName.text?.toString()
        val email = companyEmail.text?.toString()
        val company = companyName.text?.toString()
        salesPresenter.createStore(
                name!!,
                company!!,
                email!!,
                object : BaseObjectLoadListener<Any> {
                    override fun onEntityLoaded(entity: Any?) {
                        // On success, the three fields already sent are locked so they cannot
                        // change before the later steps. The step moves on and createPassword runs
                        // at once while the dialog stays up.
                        if (this@SignUpCreateAccountFragment::toolbar.isInitialized && !failActivity(toolbar)) {
                            fullName.isEnabled = false
                            companyName.isEnabled = false
                            companyEmail.isEnabled = false
                            storeCreateStep = StoreCreateStep.PASSWORD_CREATE
                            createPassword()
                        }
                    }

                    // The step stays at STORE_CREATE, so the next Continue tries createStore
                    // again.
                    override fun onError(errorMessage: String) {
                        if (this@SignUpCreateAccountFragment::toolbar.isInitialized && !failActivity(toolbar)) {
                            continueButton.enableButton()
                            closeDialog()
                            showErrorDialog(errorMessage)
                        }
                    }
                }
        )
    }

    private fun createPassword() {
        // Sends email, password and company name as typed. Success locks the password field and
        // chains straight into updateStore; an error leaves the step at PASSWORD_CREATE.
        val email = companyEmail.text?.toString()
        val pass = password.text?.toString()
        val company = companyName.text?.toString()
        salesPresenter.createPassword(email!!, pass!!, company!!, object : BaseObjectLoadListener<Employee> {
            override fun onEntityLoaded(entity: Employee?) {
                if (this@SignUpCreateAccountFragment::toolbar.isInitialized && !failActivity(toolbar)) {
                    password.isEnabled = false
                    storeCreateStep = StoreCreateStep.UPDATE_STORE
                    updateStore()
                }
            }

            override fun onError(errorMessage: String) {
                if (this@SignUpCreateAccountFragment::toolbar.isInitialized && !failActivity(toolbar)) {
                    continueButton.enableButton()
                    showErrorDialog(errorMessage)
                    closeDialog()
                }
            }
        }
        )
    }

    private fun updateStore() {
        val company = companyName.text?.toString()
        val phone = phoneNumber.text?.toString()
        // The role is sent as the text from the same array that built roles, looked up by its
        // index key. A selectedFunctionalRole of 2 sends the third entry. The industry goes as its
        // numeric key, such as 1 or 99.
        val functionalRoles = resources.getStringArray(R.array.functional_roles_list)
        salesPresenter.updateStore(selectedIndustry, phone!!, company!!, functionalRoles[selectedFunctionalRole.toInt()], object : BaseActionListener {
            override fun onActionSuccess() {
                continueButton.enableButton()
                closeDialog()
                // Reports the time since startTS with the "Continue" label and the industry text
                // shown, then tells signUpListener the sign-up is complete.
                analyticsReporter.signUpFirst(System.currentTimeMillis() - startTS, "Continue", industry.text.toString())
                signUpListener?.onComplete()
            }

            override fun onError(errorMessage: String) {
                continueButton.enableButton()
                showErrorDialog(errorMessage)
                closeDialog()
            }
        })
    }

    @OnClick(R.id.terms)
    fun onTermsClicked() {
        // Opens a fixed web page through a chooser. resolveActivity on the plain intent checks
        // that some app can handle it; if none can, a long snackbar anchored on Continue says so.
        val termsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.signup.example/privacy"))
        val chooser = Intent.createChooser(termsIntent, resources.getString(R.string.open_with))
        if (activity?.packageManager?.let { termsIntent.resolveActivity(it) } != null) {
            startActivity(chooser)
        } else {
            Snackbar.make(continueButton, getString(R.string.no_application_that_can_open), Snackbar.LENGTH_LONG).show()
        }
    }

    // Password Checks
    private fun checkCommonPassword(pass: String): Boolean {
        // The test is a case-sensitive substring check. "mypassword9" is rejected because it
        // contains "password", while "PASSWORD9" passes because no listed entry matches its case.
        val commonPasswords = arrayOf("password", "password1", "Password1", "admin", "root", "toor", "qwerty", "asdf")
        var result = false
        for (common in commonPasswords) {
            // The first match is enough, so the loop stops there.
            if (pass.contains(common)) {
                result = true
                break
            }
        }
        return result
    }

    // True when an ascending or descending character run covers at least half of the password
    private fun checkSequentialPassword(pass: String): Boolean {
        val carray = pass.toCharArray()
        var longestAsc = 0
        var longestDesc = 0
        var asccounter = 0
        var desccounter = 0
        // Each character is compared with the one before by code point. A step one higher extends
        // the ascending counter and a step one lower extends the descending counter. Any other
        // step resets that counter to 1.
        for (i in 1..carray.size - 1) {
            val asc = i - 1
            val desc = i - 1

            if (carray[i] == carray[asc] + 1) {
                asccounter++
                if (asccounter > longestAsc) {
                    longestAsc = asccounter
                }
            } else {
                asccounter = 1
            }

            if (carray[i] == carray[desc] - 1) {
                desccounter++
                if (desccounter > longestDesc) {
                    longestDesc = desccounter
                }
            } else {
                desccounter = 1
            }
        }

        // For "abc123", a→b and b→c raise the ascending counter to 2, c→1 resets it to 1, then 1→2
        // and 2→3 raise it to 3. longestAsc is 3 and 6 - 3 <= 3, so it is flagged. With no run at
        // all, both longest values stay 0 and a 6-character password passes.
        return pass.length - longestAsc <= longestAsc || pass.length - longestDesc <= longestDesc
    }

    private fun showDialog() {
        // Closes any dialog that is showing, then creates one only if the reference is null. A
        // dialog that exists but is not showing is reused.
        closeDialog()
        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(activity, getString(R.string.create_account_label))
        }
        progressDialog?.show()
    }

    private fun closeDialog() {
        // The reference is cleared only after a showing dialog is dismissed.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    private fun showErrorDialog(error: String) {
        DateViewUtils.createMessageDialog(activity, getString(R.string.ok), error).show()
    }

    /**
     * Reports time on screen with the "Back" label and whatever text the industry view holds,
     * which is the picked industry name once one is chosen.
     */
    override fun logToAnalytics() {
        analyticsReporter.signUpFirst(System.currentTimeMillis() - startTS, "Back", industry.text.toString())
    }

    companion object {
        /**
         * Takes no arguments; all state starts from the field defaults.
         */
        fun newInstance(): SignUpCreateAccountFragment {
            return SignUpCreateAccountFragment()
        }
        const val TAG = "SignUpCreateAccountFragment"

        /**
         * These tags let the click handlers find a sheet that is already in the fragment manager
         * instead of adding a second one.
         */
        private const val TAG_SELECT_INDUSTRY = "tag:select_industry"
        private const val TAG_SELECT_FUNCTIONAL_ROLE = "tag:select_functional_role"

        private const val FIELD_FULL_NAME = 1
        private const val FIELD_COMPANY_EMAIL = 2
        private const val FIELD_PASSWORD = 3
        private const val FIELD_COMPANY_NAME = 4
        private const val FIELD_PHONE_NUMBER = 5
        private const val FIELD_INDUSTRY = 6
        private const val FIELD_FUNCTIONAL_ROLE = 7
    }
}
