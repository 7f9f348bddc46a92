/*
 * Hosts a login form that sends the entered email and password to LoginViewModel and then lets the
 * view model's LiveData streams drive the screen. When the unit stream emits, every control is
 * locked and the refresh spinner starts. When the message stream emits, the controls are unlocked
 * and a dialog is shown. The loading stream swaps the form for a splash overlay, and the
 * navigation stream starts an intent and may finish the host activity. Views are reachable only
 * between onCreateView and onDestroyView, and the layout changes depending on whether the host is
 * LoginActivity.
 */
package com.zensato.apps.humandroid.fragment

import android.content.Context
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.activity.SupportActivity
import com.zensato.apps.humandroid.activity.login.LoginActivity
import com.zensato.apps.humandroid.databinding.FragmentLoginBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.UiUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.login.LoginViewModel
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.disableImageButton
import com.selvavik.apps.common.extensions.disableInteraction
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.enableImageButton
import com.selvavik.apps.common.extensions.enableInteraction
import com.selvavik.apps.common.extensions.showToast
import javax.inject.Inject

class LoginFragment : BaseFragment() {

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var viewModel: LoginViewModel

    private var binding: FragmentLoginBinding? = null
    /**
     * Uses !! so it throws NullPointerException outside the onCreateView to onDestroyView window.
     * Code that can run outside that window, such as onResume, uses the nullable binding instead.
     */
    private val requireBinding get() = binding!!

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity).appComponent.inject(this)
    }

    override fun getViewBinding(): ViewBinding? {
        return binding
    }

    override fun getContentRoot(): View? {
        return binding?.emailInput
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment under the literal key "javaClass", so it
        // survives configuration changes. The lateinit factory must already be injected by this
        // point, or this line throws UninitializedPropertyAccessException.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get("javaClass", LoginViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)

        // The two visibility checks mirror each other, so exactly one container is shown: the full
        // container under LoginActivity and the embedded one under any other host.
        requireBinding.loginActivityContainer.visibility =
            if (activity is LoginActivity) View.VISIBLE else View.GONE
        requireBinding.embeddedContainer.visibility =
            if (activity is LoginActivity) View.GONE else View.VISIBLE

        // This sets the soft input mode on the host activity's window, so it also applies to
        // whatever that activity shows after this fragment.
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views while the fragment instance may live on. After this point requireBinding
        // throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the SSO domain button that its click handler disabled. It stays disabled
        // while the spinner runs, because that means a request started by the unit observer has
        // not yet been answered by the message observer.
        binding?.let {
            if (!it.swipeRefresh.isRefreshing) it.humanityDomainBtn.enableButton()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the view model is asked to report the session end.
        observeViewModel()
        viewModel.reportSessionEnd()

        with(requireBinding) {
            headerText.text = viewModel.buildBoldHeaderText(requireActivity())
            languageName.text = viewModel.getLocaleDisplayName()

            fakeSplashScreen.messageText.visibility = View.VISIBLE

            emailInput.setText(AppPrefs.getString("prefs:user_login_email"))

            loginAction.setOnClickListener { submitLogin() }

            humanityDomainBtn.setOnClickListener {
                // Disabled at once to block repeated taps. onResume or the next message re-enables
                // it.
                humanityDomainBtn.disableButton()
                viewModel.openSsoDomainScreen(requireActivity())
            }

            signUp.setOnClickListener {
                // openLearnMore may return null. In that case a toast says sign-up is not
                // available instead of starting an activity.
                viewModel.openLearnMore(requireActivity())?.let {
                    startActivity(it)
                }
                    ?: requireActivity().showToast(requireActivity().getString(ResourceIds.sign_up_not_available))
            }

            chooseLanguage.setOnClickListener {
                startActivity(viewModel.getLanguageIntent(requireActivity()))
            }

            supportFab.setOnClickListener {
                startActivity(SupportActivity.createIntent(requireActivity()))
            }

            root.setOnClickListener { hideKeyboard() }

            passwordInput.transformationMethod = PasswordTransformationMethod()

            passwordInput.setOnEditorActionListener { _, actionID, _ ->
                if (actionID == EditorInfo.IME_ACTION_DONE) {
                    submitLogin()
                }

                // Returning false leaves the default IME handling of the action in place, even
                // after Done has submitted the login.
                return@setOnEditorActionListener false
            }

            DateViewUtils.setRefreshColors(swipeRefresh)

            //only allow refresh indication
            swipeRefresh.isEnabled = false
        }
    }

    private fun hideKeyboard() {
        UiUtils.hideKeyboard(activity, activity?.currentFocus)
    }

    private fun observeViewModel() {
        viewModel.messageLiveData.observe(viewLifecycleOwner) {
            // Undoes the disable done in submitLogin together with the lock applied by the unit
            // observer, so the form is usable again before the message dialog appears.
            requireBinding.loginAction.enableButton()
            with(requireBinding) {
                swipeRefresh.isRefreshing = false
                humanityDomainBtn.enableButton()
                supportFab.enableImageButton()
                signUp.enableInteraction()
                chooseLanguage.enableInteraction()
            }
            UiUtils.createMessageDialog(requireActivity(), it).show()
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) showFakeSplash() else hideFakeSplash()
        }

        viewModel.navigationLiveData.observe(viewLifecycleOwner) {
            startActivity(it.intent)
            // When shouldFinish is false, the login activity stays below the new one.
            if(it.shouldFinish) {
                requireActivity().finish()
            }
        }

        // Locks every entry point while work runs; the message observer re-enables them.
        viewModel.unitLiveData.observe(viewLifecycleOwner) {
            hideKeyboard()
            with(requireBinding) {
                swipeRefresh.isRefreshing = true
                loginAction.disableButton()
                humanityDomainBtn.disableButton()
                supportFab.disableImageButton()
                signUp.disableInteraction()
                chooseLanguage.disableInteraction()
            }
        }
    }

    private fun showFakeSplash() {
        with(requireBinding.fakeSplashScreen) {
            contentLayout.visibility = View.VISIBLE
            requireBinding.loginContent.visibility = View.GONE
            // The cast requires the fragment to be attached, because a null activity makes the
            // cast throw.
            UiUtils.bindVersionInfo(activity as Context, appVersion, getString(ResourceIds.app_version_label), logo, circleProgress)
        }
    }

    private fun hideFakeSplash() {
        requireBinding.fakeSplashScreen.contentLayout.visibility = View.GONE
        requireBinding.loginContent.visibility = View.VISIBLE
    }

    fun submitLogin() {
        // Disabled before the request so a second tap or Done press cannot send it twice. Only a
        // message emission turns it back on.
        requireBinding.loginAction.disableButton()

        hideKeyboard()

        val email = requireBinding.emailInput.text.toString().trim()
        // The password is trimmed as well as the email, so " pw " is sent as "pw".
        val password = requireBinding.passwordInput.text.toString().trim()

        viewModel.login(email, password, requireActivity())
    }
}
