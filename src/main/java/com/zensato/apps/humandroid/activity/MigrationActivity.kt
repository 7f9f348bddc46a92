/*
 * Runs the post-update data migration: it prepares the database, shows a loading screen and then
 * runs the app bootstrap for the current employee. onCreate loads the database libraries and
 * initialises the database, binds the version and logo views, reads the current employee and
 * starts bootstrapLoop. bootstrapLoop polls the "pref:last_bootstrap_refresh" preference once a
 * second until it reads zero. It then hands off to startBootstrap, which opens
 * BottomNavigationMainActivity on success. Any failure goes to onFailed, which shows a dialog that
 * cannot be cancelled, with a log-out choice and, except for code 3, a retry that reruns the step
 * that failed.
 */
package com.zensato.apps.humandroid.activity

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.zensato.app.core.database.DatabaseBootstrap
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.AccountManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.startup.StartupActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.AnalyticsUtils
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.analytics.PerformanceTracker
import com.zensato.apps.humandroid.analytics.TimingDebugInfo
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper
import com.zensato.apps.humandroid.databinding.ConstraintIncludeBinding
import com.zensato.apps.humandroid.presenter.UserSyncPresenter
import com.zensato.apps.humandroid.ui.UiUtils
import com.zensato.apps.humandroid.use_cases.LogoutUserUseCase
import com.zensato.apps.humandroid.use_cases.startup.BootstrapUseCase
import com.selvavik.apps.common.viewmodels.result.AppErrorResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.selvavik.apps.common.viewmodels.result.onSuccess
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

/**
 * An Activity to handle data migration for updated app.
 */
class MigrationActivity : BaseActivity() {
    /**
     * Set by MigrationActivityInjector and never read here.
     */
    @JvmField
    var presenter: UserSyncPresenter? = null

    /**
     * Used to record the migration outcome and also passed into the logout and bootstrap use
     * cases.
     */
    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    @Inject
    lateinit var appPersistence: DatabaseManager

    @Inject
    lateinit var bootstrapHandler: AppBootstrapper

    @Inject
    lateinit var ktAccountManager: AccountManager

    @Inject
    lateinit var performanceReporter: PerformanceTracker

    @Inject
    lateinit var crashlyticsHelper: CrashLogger

    /**
     * Assigned in onCreate before any view is read from it.
     */
    private lateinit var binding: ConstraintIncludeBinding

    /**
     * Must be set before bootstrapLoop runs, because startBootstrap reads it; reading it earlier
     * throws the lateinit exception.
     */
    lateinit var employee: Employee

    /**
     * Ensure the databases are loaded.
     *
     * Ensure the data structure is setup.
     *
     * Set our loading view.
     *
     * Start our requests.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConstraintIncludeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Launch errors from onFailed are reported to this same tracker through reportLaunchError.
        performanceReporter.beginLaunch("launch_migration")

        // The libraries are loaded first so that initializeDatabase can use them.
        DatabaseBootstrap.loadLibs(this)
        appPersistence.initializeDatabase()

        // Allows the window to extend outside the screen, so the loading layout can sit under the
        // system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        val versionTextView: TextView = binding.loadingLayout.appVersion
        val logoView: ImageView = binding.loadingLayout.logo
        val circleProgress: ProgressBar = binding.loadingLayout.circleProgress
        UiUtils.bindVersionInfo(
            this,
            versionTextView,
            getString(R.string.migration_version_text),
            logoView,
            circleProgress
        )

        // Read before bootstrapLoop because the retry callbacks capture this same employee.
        employee = AppPrefs.getCurrentEmployee()
        bootstrapLoop()
    }

    @Suppress("MagicNumber")
    private fun bootstrapLoop() {
        lifecycleScope.launch {
            // The counter starts at 10, and decrementAndGet returns 9 on the first check. At most
            // nine one-second waits happen: the tenth check gets 0 and ends the loop.
            val retryAttempts = AtomicInteger(10)
            var fetchRefreshTime = AppPrefs.getLong("pref:last_bootstrap_refresh")
            // Wait for a pending refresh to finish, checking once a second.
            while (fetchRefreshTime != 0L && retryAttempts.decrementAndGet() > 0) {
                delay(1000)
                fetchRefreshTime = AppPrefs.getLong("pref:last_bootstrap_refresh")
            }
            // Checks the last value read, so a zero found on the final poll still starts the
            // bootstrap.
            if (fetchRefreshTime == 0L) {
                // Refresh working properly, start bootstrap.
                startBootstrap(employee)
            } else {
                // Refresh still pending after all attempts; report it and show an error.
                analyticsReporter.trackEngagementEvent("bootstrap_migration_error", TimingDebugInfo.formatBootTimings())
                // Code 4 keeps the retry button. Retry calls bootstrapLoop again, which starts a
                // fresh counter of 10.
                onFailed(getString(R.string.migration_bootstrap_error), 4) { bootstrapLoop() }
            }
        }
    }

    /**
     * Disable the user from hitting back.
     */
    override fun onBackPressed() {
        // super is not called, so the default back handling never runs and the activity cannot be
        // closed this way.
        return
    }

    /**
     * Injects this activity's dependencies.
     */
    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    /**
     * Navigates to the main activity
     */
    private fun navigateToMain() {
        analyticsReporter.trackMigrationDone()
        val intent = Intent(this@MigrationActivity, BottomNavigationMainActivity::class.java)
        // The database version is saved only on this success path, before the main screen is
        // started.
        AppPrefs.saveDatabaseVersion()
        startActivity(intent)
        finish()
    }

    /**
     * A null message is reported as an empty string. The dialog cannot be cancelled, so it closes
     * only through one of its buttons.
     */
    private fun onFailed(message: String?, code: Int, retry: () -> Unit) {
        performanceReporter.reportLaunchError(message ?: "")
        // The wrapper applies the app's alert dialog style to the dialog.
        val builder: AlertDialog.Builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.HumanityAlertDialogStyle))
        builder
            .setMessage(message)
            .setCancelable(false)
            .setNegativeButton(getString(R.string.log_out).uppercase()) { _, _ ->
                lifecycleScope.launch {
                    // Runs in lifecycleScope, so the logout is cancelled if the activity is
                    // destroyed. Only a successful logout opens StartupActivity and finishes this
                    // screen.
                    LogoutUserUseCase(analyticsReporter, ktAccountManager, crashlyticsHelper)(this@MigrationActivity, code)
                        .onSuccess<Unit> { startActivity(Intent(this@MigrationActivity, StartupActivity::class.java)); finish() }
                }
            }
        // No retry button for error code 3.
        if (code != 3) {
            // Pressing retry runs the callback given by the caller, either bootstrapLoop or
            // startBootstrap.
            builder.setPositiveButton(getString(R.string.retry).uppercase()) { _, _ -> retry() }
        }
        builder.create().show()
    }

    private fun startBootstrap(employee: Employee) {
        lifecycleScope.launch {
            // A new use case is built for each attempt, including each retry.
            val bootstrapUseCase = BootstrapUseCase(
                bootstrapHandler,
                crashlyticsHelper,
                analyticsReporter
            )
            val result = bootstrapUseCase(
                this@MigrationActivity,
                employee,
                true,
                false
            )
            // Any result other than SuccessResult is treated as an AppErrorResult.
            if (result is SuccessResult<*>) {
                navigateToMain()
            } else {
                val error = (result as AppErrorResult).appError
                // The severity becomes the dialog code; a severity of 3 hides the retry button.
                val code = AnalyticsUtils.getErrorSeverity(error)
                onFailed(error.joinedMessage, code) {
                    // Retry reruns only the bootstrap, without polling the refresh preference
                    // again.
                    startBootstrap(employee)
                }
            }
        }
    }
}
