/*
 * Supplies the app's services through plain factory methods, each of which constructs a new object
 * on every call, and AppComponentHolder calls them directly. Methods that need network access take
 * a TcpRetrofitService argument instead of creating one, so the caller decides which managers
 * share a service. The environment and URL values reach only createRetrofitService. That method
 * also registers a session refresher bound to the service it returns.
 */
package com.selvavik.apps.tcp_employee.di.modules

import com.selvavik.apps.tcp_common.session.SessionRefreshExecutorHolder
import com.selvavik.apps.tcp_employee.analytics.AnalyticsReporter
import com.selvavik.apps.tcp_employee.providers.LocationProvider
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService
import com.selvavik.apps.tcp_employee_core.manager.AccrualsManager
import com.selvavik.apps.tcp_employee_core.manager.HoursManager
import com.selvavik.apps.tcp_employee_core.manager.TcpAccountManager
import com.selvavik.apps.tcp_employee_core.manager.TcpClockManager
import com.selvavik.apps.tcp_employee_core.manager.TcpLastPunchManager
import com.selvavik.apps.tcp_employee_core.manager.TcpLeaveManager
import com.selvavik.apps.tcp_employee_core.manager.TcpLedgerManager
import com.selvavik.apps.tcp_employee_core.session.SessionTracker
import com.selvavik.apps.tcp_employee_core.session.TcpSessionRefresh
import com.selvavik.apps.tcp_employee_core.state.StateHolder
import dagger.Module

@Module
class ApplicationModule(val environment: Int, val rootUrl: String, val ssoRootUrl: String)  {
    fun createAnalyticsReporter(): AnalyticsReporter {
        return AnalyticsReporter()
    }

    fun createSyncManager(tcpRetrofitService: TcpRetrofitService): TcpLastPunchManager {
        return TcpLastPunchManager(tcpRetrofitService)
    }

    fun createLocationProvider(): LocationProvider {
        return LocationProvider()
    }

    fun createHoursManager(tcpRetrofitService: TcpRetrofitService): HoursManager {
        return HoursManager(tcpRetrofitService)
    }

    fun createLedgerManager(tcpRetrofitService: TcpRetrofitService): TcpLedgerManager {
        return TcpLedgerManager(tcpRetrofitService)
    }

    fun createClockManager(tcpRetrofitService: TcpRetrofitService): TcpClockManager {
        return TcpClockManager(tcpRetrofitService)
    }

    fun createLeaveManager(tcpRetrofitService: TcpRetrofitService): TcpLeaveManager {
        return TcpLeaveManager(tcpRetrofitService)
    }

    fun createCoreManager(tcpRetrofitService: TcpRetrofitService): AccrualsManager {
        return AccrualsManager(tcpRetrofitService)
    }

    fun createSessionManager(): SessionTracker {
        return SessionTracker()
    }

    fun createTcpManager(tcpRetrofitService: TcpRetrofitService): TcpAccountManager {
        return TcpAccountManager(tcpRetrofitService)
    }

    /**
     * Takes the clock manager as an argument rather than building one, so the caller can pair the
     * state holder with a clock manager on the same service, as AppComponentHolder.getStateHandler
     * does.
     */
    fun createStateHandler(tcpRetrofitService: TcpRetrofitService, tcpClockManager: TcpClockManager): StateHolder {
        return StateHolder(tcpRetrofitService, tcpClockManager)
    }

    fun createRoutingController(tcpStateHandler: StateHolder, provideLocationProvider: LocationProvider, analyticsReporter: AnalyticsReporter): ClockOperationsTracker {
        return ClockOperationsTracker(tcpStateHandler, provideLocationProvider, analyticsReporter)
    }

    fun createRetrofitService(): TcpRetrofitService {

        val retrofitService = TcpRetrofitService(environment, rootUrl, ssoRootUrl)
        // TcpSessionRefresh is a single shared object. Each call therefore overwrites its service
        // with the newest one and installs it again as the global refresher, so the refresher
        // always holds the service created last.
        val instance = TcpSessionRefresh
        instance.retrofitService = retrofitService
        SessionRefreshExecutorHolder.refresher = instance

        return retrofitService
    }

}
