package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.zensato.app.core.content.response.ApiResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.app.core.interfaces.api.ApiValueListener
import com.zensato.app.core.manager.AccountManager
import com.zensato.app.core.manager.LoginManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper
import com.selvavik.apps.common.content.AppError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Signs a user in outside the password form and keeps the account in step with the server: the
 * company-domain SSO (domain check, company page, employee and bootstrap) and the password reset
 * (reset email, new password from the emailed link). Results reach the callers on the main thread.
 */
class UserSyncPresenter(
    private val context: Context,
    private val loginManager: LoginManager,
    private val appBootstrapper: AppBootstrapper,
    private val databaseManager: DatabaseManager,
    private val crashLogger: CrashLogger,
    private val analyticsTracker: AnalyticsTracker,
    private val accountManager: AccountManager
) {

    interface DoneCallback {
        fun onDone()
    }

    interface EmployeeCallback {
        fun onEmployeeUpdated(employee: Employee)

        fun onUpdateFailed(error: AppError)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Checks the domain against the server's SSO domains, ignoring case; onDone runs only for a
     * known domain, otherwise the user is told that single sign-on failed.
     */
    fun notifyDone(domain: String, callback: DoneCallback) {
        LoginManager.getService().ssoController.listOfDomains.enqueue(object : Callback<ApiResponse<List<String>>> {
            override fun onResponse(call: Call<ApiResponse<List<String>>>, response: Response<ApiResponse<List<String>>>) {
                val domains = response.body()?.data.orEmpty()
                if (domains.any { it.equals(domain, ignoreCase = true) }) {
                    mainHandler.post { callback.onDone() }
                } else {
                    mainHandler.post { showSsoError() }
                }
            }

            override fun onFailure(call: Call<ApiResponse<List<String>>>, t: Throwable) {
                mainHandler.post { showSsoError() }
            }
        })
    }

    private fun showSsoError() {
        Toast.makeText(context, context.getString(R.string.sso_login_error), Toast.LENGTH_LONG).show()
    }

    /**
     * The company's site, ending in "/": every company is served from the server this build
     * points at.
     */
    fun buildCompanyUrl(domain: String?): String = context.getString(R.string.server_root_url)

    /**
     * After the SSO page stored the account token: restores the session with it, loads the
     * employee and runs the bootstrap for them.
     */
    fun loadEmployee(employeeId: Long, callback: EmployeeCallback) {
        accountManager.restoreSession()
        loginManager.getEmployee2(employeeId, object : ApiValueListener<Employee> {
            override fun onValue(value: Employee) {
                appBootstrapper.start(value, true, object : ApiValueListener<Employee> {
                    override fun onValue(value: Employee) {
                        crashLogger.setCompanyCrashKey()
                        analyticsTracker.loadSessionData()
                        analyticsTracker.trackUserActive()
                        AppPrefs.saveLong("pref:last_bootstrap_refresh", System.currentTimeMillis())
                        AppPrefs.saveDatabaseVersion()
                        callback.onEmployeeUpdated(value)
                    }

                    override fun onError(appErrorObject: AppError) {
                        callback.onUpdateFailed(appErrorObject)
                    }
                })
            }

            override fun onError(appErrorObject: AppError) {
                mainHandler.post { callback.onUpdateFailed(appErrorObject) }
            }
        })
    }

    fun sendResetPasswordEmail(context: Context, email: String, callback: ResultCallback<String>) {
        loginManager.forgotPassword2(email, object : VoidCallback {
            override fun onSuccess() {
                mainHandler.post { callback.onResult(context.getString(R.string.sent_reset_email, email)) }
            }

            override fun onError(error: String?) {
                mainHandler.post { callback.onError(error) }
            }
        })
    }

    /**
     * The emailed link carries the employee id between the first '=' and the first '&' and the
     * reset code after the last '=' ("...?id=42&token=abc"). A link without them, or with an id
     * that is no number, is refused without a request.
     */
    fun resetPassword(context: Context, link: String?, password: String, callback: ResultCallback<String>) {
        if (link.isNullOrEmpty() || !link.contains("=") || !link.contains("&") || link.indexOf("&") < link.indexOf("=")) {
            callback.onError(context.getString(R.string.update_error))
            return
        }
        val id = link.substring(link.indexOf("=") + 1, link.indexOf("&")).toLongOrNull()
        if (id == null) {
            callback.onError(context.getString(R.string.update_error))
            return
        }
        val token = link.substring(link.lastIndexOf("=") + 1)
        loginManager.resetPassword2(id, token, password, password, object : VoidCallback {
            override fun onSuccess() {
                mainHandler.post { callback.onResult(context.getString(R.string.password_has_been_reset)) }
            }

            override fun onError(error: String?) {
                mainHandler.post { callback.onError(error) }
            }
        })
    }
}
