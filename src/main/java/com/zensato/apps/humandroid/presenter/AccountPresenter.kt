package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zensato.app.core.client.user.StringPair
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.app.core.manager.AccountSetupManager
import com.zensato.app.core.manager.LoginManager
import com.zensato.app.core.model.Employee
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.selvavik.apps.common.content.AppError

/**
 * Presenter servicing account setup requests via the [AccountSetupManager]
 *
 */
class AccountPresenter(private val salesManager: AccountSetupManager,
                       private val accountManager: LoginManager,
                       private val analyticsReporter: AnalyticsTracker,
                       private val crashLyticsHelper: CrashLogger
) {

    /**
     * Sets the password using the [AccountSetupManager], then logs the user in using the [LoginManager]
     *
     * @param context     [Context] from Activity
     * @param email       [String] Email value
     * @param password    [String] Password entry
     * @param companyName [String] Company name
     * @param listener    [ResultCallback]
     */
    fun login(context: Context,
              email: String,
              password: String,
              companyName: String,
              listener: ResultCallback<Employee?>
    ) {
        // Login only starts after the password is created, using that same password with the given
        // email.
        salesManager.createPassword2(password, companyName, object: AccountSetupManager.SuccessCallback {
            override fun onSuccess5() {


                // Fixed values 1 through 7 are passed to login unchanged.
                val apps = ArrayList<Int>()
                apps += 1
                apps += 2
                apps += 3
                apps += 4
                apps += 5
                apps += 6
                apps += 7

                val credentials = StringPair(email, password)
                accountManager.login(context, credentials, "password", apps, object: LoginManager.LoginCallback {
                    // The AppError is wrapped in a Throwable so the crash logger can record it.
                    // The joined message also goes to the listener.
                    override fun onError2(appError: AppError) {

                        /* Create custom throwable & pass Crashlytics Exception */
                        val crashException = Throwable(appError.getJoinedMessage())
                        CrashLogger.recordThrowable(crashException)

                        /* Return to Callers thread */
                        Handler(Looper.getMainLooper()).post { listener.onError(appError.getJoinedMessage()) }
                    }

                    // Analytics and crash-user updates run on the callback thread, before the
                    // result is posted to the main thread.
                    override fun onSuccess2(employee: Employee?) {

                        /* Update tracking data with details from the user login */
                        analyticsReporter.loadEmployeeData()
                        crashLyticsHelper.clearCrashUserData()

                        /* Return to Callers thread */
                        Handler(Looper.getMainLooper()).post { listener.onResult(employee) }
                    }
                })
            }

            // Password creation failed, so login is never attempted. The throwable message may be
            // null.
            override fun onFailure(throwable: Throwable) {

                /* Pass Crashlytics Exception */
                CrashLogger.recordThrowable(throwable)

                /* Return to Callers thread */
                Handler(Looper.getMainLooper()).post { listener.onError(throwable.message) }
            }
        })
    }

    /**
     * Create account using the [AccountSetupManager]
     *
     * @param fullName      [String] Employee full name
     * @param companyName   [String] Company name
     * @param email         [String] Email address
     * @param listener      [ResultCallback]
     */
    fun registerEmployee(fullName: String,
                         companyName: String,
                         email: String,
                         listener: ResultCallback<Any?>
    ) {
        // Every outcome reaches the listener on the main looper. Failures are recorded before
        // being reported.
        salesManager.createStore2(fullName, companyName, email,
            object: AccountSetupManager.ValueCallback<Any?> {
            override fun onResult(data: Any?) {

                /* Return to Callers thread */
                Handler(Looper.getMainLooper()).post { listener.onResult(data) }
            }

            override fun onFailure(throwable: Throwable) {

                /* Pass Crashlytics Exception */
                CrashLogger.recordThrowable(throwable)

                /* Return to Callers thread */
                Handler(Looper.getMainLooper()).post { listener.onError(throwable.message) }
            }
        })
    }

    /**
     * Update business details using the [AccountSetupManager]
     *
     * @param employeeId     [Long] Numeric Id
     * @param phone          [String] Phone number
     * @param companyName    [String] Company name
     * @param functionalRole [String] Functional role
     * @param organizationId [Long] Numeric Id
     * @param listener       [VoidCallback]
     */
    fun updateProfile(employeeId: Long,
                      phone: String,
                      companyName: String,
                      functionalRole: String,
                      organizationId: Long,
                      listener: VoidCallback) {
        salesManager.updateBusiness2(employeeId, phone, companyName, functionalRole, organizationId,
                object: AccountSetupManager.ValueCallback<Any?> {
            // The account update is reported only on success, before the listener is called.
            override fun onResult(data: Any?) {

                /* Load the updated business into analytics */
                analyticsReporter.loadBusinessPrefs()

                /* Return to Callers thread */
                Handler(Looper.getMainLooper()).post { listener.onSuccess() }
            }

            override fun onFailure(throwable: Throwable) {

                /* Pass Crashlytics Exception */
                CrashLogger.recordThrowable(throwable)

                /* Return to Callers thread */
                Handler(Looper.getMainLooper()).post { listener.onError(throwable.message) }
            }
        })
    }
}
