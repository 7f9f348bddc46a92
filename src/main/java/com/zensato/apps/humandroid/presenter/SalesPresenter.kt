/*
 * Drives the store sign-up flow by calling SalesManager and AccountManager and turning their
 * callbacks into main-thread listener calls. Each method forwards its input to a manager and posts
 * the matching success or error call through a main-looper Handler. Errors from the manager
 * listeners are reported as non-fatal throwables first. createPassword chains into a login with
 * the same email and password, so a successful password step ends with a signed-in Employee and
 * user analytics set. Both updateStore overloads tag the store in analytics before notifying. One
 * takes typed values and a functional role, and the other parses strings and adds a company size.
 */
package com.zensato.apps.humandroid.presenter

import android.os.Handler
import android.os.Looper
import com.zensato.app.core.client.user.LoginDetails
import com.zensato.app.core.interfaces.BaseActionListener
import com.zensato.app.core.interfaces.BaseObjectLoadListener
import com.zensato.app.core.manager.AccountManager
import com.zensato.app.core.manager.SalesManager
import com.zensato.app.core.model.Employee
import com.zensato.apps.humandroid.analytics.AnalyticsReporter
import com.zensato.apps.humandroid.analytics.CrashLyticsHelper

class SalesPresenter(
    private val salesManager: SalesManager,
    internal val accountManager: AccountManager,
    internal val analyticsReporter: AnalyticsReporter,
    internal val crashLyticsHelper: CrashLyticsHelper
) {

    fun createStore(
        fullName: String,
        companyName: String,
        email: String,
        listener: BaseObjectLoadListener<Any>
    ) {
        // Success hands the untyped entity to the listener unchanged. Both outcomes are posted to
        // the main looper, so the caller can update UI directly.
        salesManager.createStore(
            "YOUR_STORE_ACCESS_KEY",
            fullName, companyName, email,
            object : SalesManager.StoreInitEntityListener<Any?> {
                override fun entityLoaded(entity: Any?) {
                    Handler(Looper.getMainLooper()).post { listener.onEntityLoaded(entity) }
                }

                override fun error(throwable: Throwable) {
                    // This is called on the CrashLyticsHelper type, not on the injected
                    // crashLyticsHelper instance.
                    CrashLyticsHelper.logNonFatalThrowable(throwable)
                    Handler(Looper.getMainLooper()).post { listener.onError(throwable.message) }
                }
            })
    }

    fun createPassword(
        email: String,
        password: String,
        companyName: String,
        listener: BaseObjectLoadListener<Employee>
    ) {
        // email is not sent with the password. It is only used afterwards to log in.
        salesManager.createPassword(password, companyName,
            object : SalesManager.StoreInitActionListener {
                override fun actionSuccess() {
                    val loginDetails = LoginDetails(email, password)
                    // The same fixed list of seven type codes is sent on every login started from
                    // this step.
                    val types = arrayListOf(1, 2, 3, 4, 5, 6, 7)
                    accountManager.loginUser(loginDetails, "password", types,
                        object : AccountManager.LoginListener {
                            override fun onUserLogin(employee: Employee?) {
                                // The analytics and crash-report users are set before the listener
                                // is notified of the login.
                                analyticsReporter.setUser()
                                crashLyticsHelper.logUser()

                                Handler(Looper.getMainLooper()).post {
                                    listener.onEntityLoaded(employee)
                                }
                            }

                            override fun onError(message: String?) {
                                // A null message is still forwarded to the listener, but nothing
                                // is logged because no Throwable is built for it.
                                if (message != null) {
                                    val t = Throwable(message)
                                    CrashLyticsHelper.logNonFatalThrowable(t)
                                }
                                Handler(Looper.getMainLooper()).post { listener.onError(message) }
                            }
                        })
                }

                // A failure in the password step ends the chain here, and no login is attempted.
                override fun error(throwable: Throwable) {
                    CrashLyticsHelper.logNonFatalThrowable(throwable)
                    Handler(Looper.getMainLooper()).post { listener.onError(throwable.message) }
                }
            })
    }

    fun updateStore(
        industry: Long,
        phone: String,
        companyName: String,
        functionalRole: String,
        listener: BaseActionListener
    ) {
        // This overload reports only success or failure; the entity returned by the manager is
        // dropped.
        salesManager.updateStore(industry, phone, companyName, functionalRole,
            object : SalesManager.StoreInitEntityListener<Any?> {
                override fun entityLoaded(entity: Any?) {
                    analyticsReporter.setStore()
                    Handler(Looper.getMainLooper()).post { listener.onActionSuccess() }
                }

                override fun error(throwable: Throwable) {
                    CrashLyticsHelper.logNonFatalThrowable(throwable)
                    Handler(Looper.getMainLooper()).post { listener.onError(throwable.message) }
                }
            })
    }

    /**
     * The business step of sign-up: industry id and company size come as the digits the user
     * typed or picked; this step has no functional role.
     */
    fun updateStore(
        industry: String,
        companySize: String,
        phone: String,
        companyName: String,
        listener: BaseObjectLoadListener<Any?>
    ) {
        // industry and companySize are both parsed before the request is sent. Non-digit input
        // such as "" or "abc" throws NumberFormatException from this method, and no listener call
        // is made. For example, "12" and "50" become 12 and 50. The functional role is always sent
        // as an empty string.
        salesManager.updateStore(industry.toLong(), phone, companyName, "",
            object : SalesManager.StoreInitEntityListener<Any?> {
                override fun entityLoaded(entity: Any?) {
                    analyticsReporter.setStore()
                    Handler(Looper.getMainLooper()).post { listener.onEntityLoaded(entity) }
                }

                override fun error(throwable: Throwable) {
                    CrashLyticsHelper.logNonFatalThrowable(throwable)
                    Handler(Looper.getMainLooper()).post { listener.onError(throwable.message) }
                }
            }, companySize.toLong())
    }

}
