/*
 * Shows the screen a user sees once their trial has ended, choosing the message and the billing
 * button by the current employee's modify permissions, and wiring the billing, support and logout
 * buttons. The view binding is created in onCreateView, used in onViewCreated and cleared in
 * onDestroyView, so it is non-null only between those calls. Logout first asks for confirmation,
 * then runs a logout use case in lifecycleScope; on success it opens the login screen and finishes
 * the host activity.
 */
package com.zensato.apps.humandroid.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.manager.AccountManager
import com.zensato.app.core.manager.PushTokenManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.SupportActivity
import com.zensato.apps.humandroid.activity.login.LoginActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.databinding.TrialExpiredBinding
import com.zensato.apps.humandroid.presenter.UserSyncPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.use_cases.LogoutUserUseCase
import com.selvavik.apps.common.viewmodels.result.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.launch

class TrialExpiredFragment : BaseFragment() {

    /**
     * Non-null only while the view exists, so getViewBinding and getRootView return null before
     * onCreateView and after onDestroyView.
     */
    var binding: TrialExpiredBinding? = null

    @Inject
    lateinit var presenter: UserSyncPresenter

    @Inject
    lateinit var dataManager: PushTokenManager

    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    @Inject
    lateinit var crashlyticsHelper: CrashLogger

    @Inject
    lateinit var ktAccountManager: AccountManager

    override fun getViewBinding(): ViewBinding? {
        return binding
    }

    override fun getRootView(): View? {
        // Hands the message text view, not the layout root, to the base class as the root view.
        return binding?.messageText
    }

    override fun inject() {
        HumanityApplication.getInstance(activity).appComponent.inject(this)
    }

    fun logout() {
        // Launched in lifecycleScope, so the coroutine is cancelled when the fragment's lifecycle
        // is destroyed.
        lifecycleScope.launch {
            LogoutUserUseCase(analyticsReporter, ktAccountManager, crashlyticsHelper)(
                requireActivity(),
                2
            ).onSuccess<Unit> {
                // Runs only on success; finishing the activity afterwards means Back does not
                // return to this screen.
                val loginIntent = Intent(activity, LoginActivity::class.java)
                startActivity(loginIntent)
                activity?.finish()
            }
        }
    }

    fun showLogoutDialog() {
        // logout is passed as the dialog's confirm action, so nothing is logged out when the
        // dialog merely appears.
        DateViewUtils.createConfirmDialog(activity, getString(ResourceIds2.logout_dialog_title), getString(ResourceIds2.logout_dialog_message)
        ) { logout() }.show()
    }

    fun openSupport() {
        startActivity(SupportActivity.createIntent(activity))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = TrialExpiredBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read each time the view is created, so the permission check reflects the employee stored
        // at that moment.
        val employee = AppPrefs.getCurrentEmployee()
        binding!!.let {
            // Only users who may modify the account get the billing button
            it.messageText.text = if (Employee.checkForModifyPermissions(employee)) {
                it.billingButton.visibility = View.VISIBLE
                getString(ResourceIds2.trial_expired_admin_message)
            } else {
                it.billingButton.visibility = View.GONE
                getString(ResourceIds2.trial_expired_employee_message)
            }

            // Set for every user; for employees without modify permission the button is GONE and
            // cannot be tapped.
            it.billingButton.setOnClickListener { openBillingPage() }
            it.supportButton.setOnClickListener { openSupport()  }
            it.logoutButton.setOnClickListener { showLogoutDialog() }
        }
    }

    fun openBillingPage() {
        // Hands the billing address to whichever app handles ACTION_VIEW for web links.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.scheduling-vendor.example/app/admin/billing?fullapp=true")))
    }
}
