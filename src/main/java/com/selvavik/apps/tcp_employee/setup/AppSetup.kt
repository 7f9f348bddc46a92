/*
 * Static entry points the host app uses to set up and drive this module. setApplicationInfo must
 * run first. It initializes AppComponentHolder, which isLoggedIn and dispatchAction take services
 * from, and the prefs that isLoggedIn and onSessionLoaded read. Session data is then loaded or
 * reset through SessionState. A single data-change listener is held in ChangeMediatorRegistry, and
 * each set replaces the previous one.
 */
package com.selvavik.apps.tcp_employee.setup

import android.content.Context
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.prefs.TcpSessionPrefs
import com.selvavik.apps.common.setup.SetupFlag
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.setup.app_restart.AppRestarter
import com.selvavik.apps.tcp_employee.setup.app_restart.AppRestartRegistry
import com.selvavik.apps.tcp_employee.setup.change_mediator.ChangeListener
import com.selvavik.apps.tcp_employee.setup.change_mediator.ChangeMediatorRegistry
import com.selvavik.apps.tcp_employee_core.use_cases.auth.SetBaseUrlUseCase

class AppSetup {
    companion object {

        fun setChangeListener(onDataChangedListener: ChangeListener) {
            ChangeMediatorRegistry.listener = onDataChangedListener
        }

        fun isLoggedIn(context: Context): Boolean {
            val service = AppComponentHolder.getRetrofitService(context)
            // Returns whatever configureBaseUrl reports for the stored login data, which is read
            // from prefs at call time.
            return SetBaseUrlUseCase(service).configureBaseUrl(TcpPrefHelper.currentLoginData)
        }

        /**
         * The data-change listener stays registered; clearChangeListener removes it
         * separately.
         */
        fun onSessionCleared() = SessionState.reset()

        fun clearChangeListener() {
            ChangeMediatorRegistry.listener = null
        }

        fun onSessionLoaded() = SessionState.loadFromPrefs()

        fun setApplicationInfo(
            context: Context,
            environment: Int,
            rootUrl: String,
            ssoRootUrl: String,
            onAppRestartTriggeredListener: AppRestarter,
            enabled: Boolean,
        ) {
            // Only context, environment and the two root URLs reach the component holder. The
            // restarter and the enabled flag are stored separately below.
            AppComponentHolder.init(
                context = context,
                environment = environment,
                rootUrl = rootUrl,
                ssoRootUrl = ssoRootUrl,

            )
            // Prefs must be initialized before onSessionLoaded or isLoggedIn read
            // TcpPrefHelper.currentLoginData.
            TcpPrefHelper.initPrefs(context)
            TcpSessionPrefs.initPrefs(context)
            AppRestartRegistry.restarter = onAppRestartTriggeredListener
            // Written on every call, so a later setApplicationInfo replaces the earlier value.
            SetupFlag.instance.enabled = enabled
        }


        fun dispatchAction(
            context: Context,
            action: SetupAction?,
            callServerApi: Boolean,
            autoNavigate: Boolean,
        ) {
            val trackingManager = AppComponentHolder.getAnalyticsReporter(context)
            // The nullable action and both flags are passed unchanged to the analytics reporter's
            // initTrackers.
            trackingManager.initTrackers(
                context,
                action,
                callServerApi,
                autoNavigate
            )
        }


    }
}
