/*
 * Lets an invited employee finish sign-up with an activation code read from the fragment
 * arguments. On view creation it prefills name, username and email from the employee record, and
 * an error dialog finishes the activity when that load fails. Text watchers and the password form
 * record each field's validity under an integer tag in fieldValidity, and the continue button is
 * enabled only while four tags are true. Continue sends the form through createAccount, and
 * SignUpFragmentCallback reports the result. Fragments should be made through newInstance so the
 * code and listener are set.
 */
package com.zensato.apps.humandroid.fragment.signup

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import com.zensato.app.core.deserialization.employee.EmployeeInfoResponse
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.util.StringHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BoundBaseActivity
import com.zensato.apps.humandroid.activity.onboarding.ActivationListener
import com.zensato.apps.humandroid.databinding.PasswordFormBinding4
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.PasswordRules
import com.zensato.apps.humandroid.ui.custom_views.password_view.PasswordFormView
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.extensions.*
import javax.inject.Inject

class SignUpFragment : BaseFragment() {
    @Inject
    lateinit var ktStaffPresenter: KtStaffPresenter
    private var binding: PasswordFormBinding4? = null

    private var listener: ActivationListener? = null

    /**
     * Empty until onViewCreated reads it from the arguments; it stays empty when the argument is
     * absent.
     */
    private var activationCode: String = ""

    /**
     * Keys are the field tags 8 (first name), 10 (username), 2 (email) and 3 (password); a field
     * has no entry until it is first validated.
     */
    private val fieldValidity: HashMap<Int, Boolean> = HashMap()

    /**
     * The button is disabled at once to prevent a double submit, and is enabled again here on
     * invalid fields or by the callback on error.
     */
    private val continueClickListener = View.OnClickListener {
        DateViewUtils.hideKeyboard(activity, requireBinding().continueButton)
        requireBinding().continueButton.disableButton()

        // Check for errors
        var invalids = 0
        // Only entries already present are counted, so a field never validated does not block
        // here; refreshContinueButton keeps the button disabled until all four tags are true.
        for ((_, value) in fieldValidity) {
            if (!value) {
                invalids++
            }
        }
        if (invalids > 0) {
            requireBinding().continueButton.enableButton()
            return@OnClickListener
        }

        // The button stays disabled while the request runs; SignUpFragmentCallback either moves on
        // or enables it again.
        ktStaffPresenter.createAccount(
            requireActivity(),
            activationCode,
            requireBinding().username.text.toString(),
            requireBinding().passwordForm.getPassword(),
            requireBinding().email.text.toString(),
            requireBinding().firstName.text.toString(),
            requireBinding().lastName.text.toString(),
            SignUpFragmentCallback(this)
        )
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity).getAppComponent().inject(this)
    }

    override fun getRootView(): View? {
        // The toolbar serves as the root view the base class asks for.
        return binding?.toolbar
    }

    override fun getViewBinding(): ViewBinding? {
        return binding
    }

    private fun requireBinding(): PasswordFormBinding4 {
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PasswordFormBinding4.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared so the action bar shows only the back arrow.
        requireBinding().toolbar.title = ""
        (activity as BoundBaseActivity).setSupportActionBar(requireBinding().toolbar)
        (activity as BoundBaseActivity).supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            setDisplayHomeAsUpEnabled(true)
        }

        activationCode = arguments?.getString("key_activation_code") ?: ""

        // If the result arrives after the watchers below are attached, each setText runs them, so
        // the prefilled fields get validated.
        ktStaffPresenter.loadEmployeeInfo(activationCode, object : ResultCallback<EmployeeInfoResponse> {
            override fun onResult(entity: EmployeeInfoResponse) {
                // Drops results that arrive after the fragment has become inactive, when the
                // binding may already be null.
                if (isFragmentInactive()) return
                requireBinding().firstName.setText(entity.firstName)
                // Puts the cursor after the prefilled first name; a null name gives position 0.
                requireBinding().firstName.setSelection(entity.firstName?.length ?: 0)
                requireBinding().lastName.setText(entity.lastName)
                requireBinding().username.setText(entity.username)
                requireBinding().email.setText(entity.email)
            }

            override fun onError(message: String) {
                if (isFragmentInactive()) return
                // Without the employee record sign-up cannot go on, so dismissing the dialog
                // closes the activity.
                DateViewUtils.createMessageDialog(
                    activity,
                    getString(R.string.error),
                    message
                ).apply {
                    setOnDismissListener {
                        activity?.finish()
                    }
                }.show()
            }
        })

        with (requireBinding()) {
            firstName.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Each watcher revalidates its field after every edit.
                    validateField(8, firstName, firstNameHolder)
                }
            })
            username.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    validateField(10, username, usernameHolder)
                }
            })
            email.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    validateField(2, email, emailHolder)
                }
            })
            passwordForm.setListener(object : PasswordFormView.PasswordValidityListener {
                override fun onValidityChanged(isValid: Boolean) {
                    // The password form reports its own validity, so tag 3 is set here and not
                    // through validateField.
                    fieldValidity[3] = isValid
                    refreshContinueButton()
                }
            })
            continueButton.apply {
                // Starts disabled because fieldValidity is empty until fields are validated.
                this.disableButton()
                setOnClickListener(continueClickListener)
            }
        }
    }

    /**
     * Blank or whitespace-only text marks the tag false; email goes through the format check; any
     * other non-blank field gets the valid style and is marked true.
     */
    private fun validateField(
        tag: Int,
        editText: EditText,
        textInputLayout: TextInputLayout
    ) {
        if (TextUtils.isEmpty(editText.text.toString().trim())) {
            showErrorAndMark(
                tag,
                textInputLayout,
                getString(R.string.validate_field),
                editText
            )
        } else if (tag == 2) {
            validateEmail()
        } else {
            when (tag) {
                // A tag other than 8 styles the username views, but fieldValidity is still updated
                // under the tag passed in.
                8 -> showFieldError(
                    8,
                    requireBinding().firstNameHolder,
                    requireBinding().firstName
                )
                else -> showFieldError(
                    10,
                    requireBinding().usernameHolder,
                    requireBinding().username
                )
            }
            fieldValidity[tag] = true
            refreshContinueButton()
        }
    }

    /**
     * An email that fails StringHelper.isValidEmail marks tag 2 false and returns; a well-formed
     * one marks it true.
     */
    private fun validateEmail() {
        val tmpEmail = requireBinding().email.text.toString().trim()
        if (!TextUtils.isEmpty(tmpEmail)) {
            if (!StringHelper.isValidEmail(tmpEmail)) {
                showErrorAndMark(
                    2,
                    requireBinding().emailHolder,
                    getString(R.string.invalid_email),
                    requireBinding().email
                )
                return
            }
            showFieldError(
                2,
                requireBinding().emailHolder,
                requireBinding().email
            )
            fieldValidity[2] = true
            refreshContinueButton()
        } else {
            // Applies the valid style but leaves fieldValidity unchanged.
            showFieldError(
                2,
                requireBinding().emailHolder,
                requireBinding().email
            )
        }
    }

    /**
     * Shows the error message on the field, marks its tag false and refreshes the button.
     */
    private fun showErrorAndMark(
        tag: Int,
        textInputLayout: TextInputLayout,
        errorMessage: String,
        editText: EditText
    ) {
        PasswordRules.applyErrorStyle(
            requireActivity(),
            tag,
            textInputLayout,
            errorMessage,
            editText
        )
        fieldValidity[tag] = false
        refreshContinueButton()
    }

    /**
     * Applies the valid style only; callers set fieldValidity themselves.
     */
    private fun showFieldError(
        tag: Int,
        textInputLayout: TextInputLayout,
        editText: EditText
    ) {
        PasswordRules.applyValidStyle(
            activity,
            tag,
            textInputLayout,
            editText
        )
    }

    /**
     * For example, if first name, username and email are valid but the password is not, the count
     * is 3 and the button stays disabled.
     */
    private fun refreshContinueButton() {
        val valid = fieldValidity.count { it.value }
        if (valid == 4) {
            requireBinding().continueButton.enableButton()
        } else {
            requireBinding().continueButton.disableButton()
        }
    }

    /**
     * Holds the fragment directly and, being nested, reads its private listener and binding.
     */
    class SignUpFragmentCallback(private val fragment: SignUpFragment) : ApiCompletionListener {

        override fun onComplete() {
            // Skips all work when the response arrives after the fragment is inactive.
            if (fragment.isFragmentInactive()) return
            fragment.activity?.let {
                it.showToast(fragment.getString(R.string.you_have_joined))
            }
            // The listener is set only in newInstance and isn't stored in arguments. After the
            // system recreates the fragment it is null, so the host activity is used when it
            // implements ActivationListener.
            (fragment.listener ?: fragment.activity as? ActivationListener)?.goToMainScreen()
        }

        override fun onError(appError: AppError) {
            if (fragment.isFragmentInactive()) return
            // Enabled again so the user can retry after reading the error.
            fragment.requireBinding().continueButton.enableButton()
            DateViewUtils.createMessageDialog(
                fragment.activity,
                fragment.getString(R.string.error),
                appError.joinedMessage
            ).show()
        }
    }

    companion object {
        /**
         * The listener lives only on this instance, while the activation code goes into the
         * arguments and survives recreation.
         */
        fun newInstance(activationCode: String, listener: ActivationListener): SignUpFragment {
            val fragment = SignUpFragment()
            fragment.listener = listener
            val bundle = Bundle()
            bundle.putString("key_activation_code", activationCode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
