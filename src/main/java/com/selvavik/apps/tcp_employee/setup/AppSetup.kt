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

        /**
         * The registry holds a single listener, so this replaces any previous one.
         */
        fun setDataChangedListener(onDataChangedListener: ChangeListener) {
            ChangeMediatorRegistry.listener = onDataChangedListener
        }

        /**
         * Not a pure check: it configures the service's base URL from the stored login data and
         * returns the result.
         */
        fun isLoggedIn(context: Context): Boolean {
            val service = AppComponentHolder.getRetrofitService(context)
            return SetBaseUrlUseCase(service).configureBaseUrl(TcpPrefHelper.currentLoginData)
        }

        /**
         * The data-change listener stays registered; clearDataChangedListener removes it
         * separately.
         */
        fun clearSession() = SessionState.reset()

        fun clearDataChangedListener() {
            ChangeMediatorRegistry.listener = null
        }

        fun loadSessionData() = SessionState.loadFromPrefs()

        fun initialize(
            context: Context,
            environment: Int,
            rootUrl: String,
            ssoRootUrl: String,
            onAppRestartTriggeredListener: AppRestarter,
            enabled: Boolean,
        ) {
            AppComponentHolder.init(
                applicationContext = context,
                environment = environment,
                baseUrl = rootUrl,
                ssoRootUrl = ssoRootUrl,

            )
            // Prefs must be initialized before loadSessionData or isLoggedIn read
            // TcpPrefHelper.currentLoginData.
            TcpPrefHelper.initPrefs(context)
            TcpSessionPrefs.initPrefs(context)
            AppRestartRegistry.restarter = onAppRestartTriggeredListener
            SetupFlag.instance.enabled = enabled
        }


        /**
         * This only initializes the analytics trackers with the action and flags; a null action is
         * passed through unchanged.
         */
        fun dispatchAction(
            context: Context,
            action: Action?,
            callServerApi: Boolean,
            autoNavigate: Boolean,
        ) {
            val trackingManager = AppComponentHolder.getAnalyticsReporter(context)
            trackingManager.initTrackers(
                context,
                action,
                callServerApi,
                autoNavigate
            )
        }


    }
}
