/*
 * Runs app startup from a regular launch, holding the system splash screen until the startup view
 * model stops loading and then forwarding to the screen it picks. Observers on loading and result
 * state are registered before startHumanity, which also receives a flag read from the launching
 * intent. Results become an activity start, a toast, a dialog or an offline-mode prompt. The
 * prompt's callback either closes the activity or hands control back to the view model.
 */
package com.zensato.apps.humandroid.activity.startup

import android.os.Bundle
import android.view.View
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.RelativeIncludeBinding
import com.zensato.apps.humandroid.presenter.OfflineModeController
import com.zensato.apps.humandroid.ui.UiUtils
import com.zensato.apps.humandroid.ui.extensions.startActivityWithoutAnimationDelayed
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.startup.StartupViewModel
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import javax.inject.Inject

/**
 * Shows the splash screen while the app startup runs and forwards to the screen the startup resolves.
 */
class StartupActivity : BaseActivity() {

    /**
     * Set by injectDependencies; onCreate reads it when creating the view model, so injection has
     * to happen first or the lateinit access throws.
     */
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var startupViewModel: StartupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        val screen = installSplashScreen()
        super.onCreate(savedInstanceState)

        val binding = RelativeIncludeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val loadingScreen = binding.loadingScreen
        // INVISIBLE hides the branding but keeps its layout space, so revealing it later does not
        // shift the layout.
        loadingScreen.contentLayout.visibility = View.INVISIBLE

        startupViewModel = ViewModelProvider(this, humanityViewModelFactory)[StartupActivity::class.java.name, StartupViewModel::class.java]
        // Re-evaluated as frames are drawn; the system splash is dismissed once isLoading is
        // false.
        screen.setKeepOnScreenCondition { startupViewModel.isLoading }

        startupViewModel.loadingState.observe(this, showBranding@{
            // Show the app version and logo on the loading screen
            UiUtils.bindVersionInfo(
                this,
                loadingScreen.appVersion,
                getString(R.string.versionLabel),
                loadingScreen.logo,
                loadingScreen.circleProgress,
                true
            )

            loadingScreen.contentLayout.visibility = View.VISIBLE
        })

        // Handle the results posted by the startup view model
        startupViewModel.resultState.observe(this, handleResult@{
            // Any other result type falls through every branch and is ignored.
            if (it is StartupViewModel.IntentResultState) {
                // Finish this activity once the next one is started
                startActivityWithoutAnimationDelayed(it.intent, it.delay) {
                    finish()
                }
            } else if (it is ErrorMessageResult) { // If something goes wrong during startup, show that error to the user
                showToast(it.message)
            } else if (it is StartupViewModel.DialogErrorResultState) {
                it.dialog.show()
            } else if (it is StartupViewModel.SetupCompleteResultState) {
                // Let the user decide about offline mode
                offlineModeController.showOfflineDialog(this, intent, StartupPresenterCallback(this))
            }
        })

        // Without the extra, the flag defaults to false.
        startupViewModel.startHumanity(this, savedInstanceState, intent.getBooleanExtra("key:logo_loading", false))
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().inject(this)
    }

    /**
     * Holds a reference to the activity so either dialog answer can act on it.
     */
    private class StartupPresenterCallback(private val activity: StartupActivity) : OfflineModeController.OfflineDialogListener {
        override fun onPositive() {
            activity.finish()
        }

        override fun onNegative() {
            // Declining offline mode lets the view model post the startup intent instead of
            // closing.
            activity.startupViewModel.postStartupIntent(activity)
        }
    }

    companion object
}
