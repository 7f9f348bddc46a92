/*
 * Keeps one lazily built Dagger component, together with the ApplicationModule it came from, and
 * offers getters that build service objects straight from that module. init stores the environment
 * and URLs, creates the module, starts the analytics trackers and builds the component. A getter
 * called before init triggers init with the stored default values. The service getters cache
 * nothing, so every call returns fresh objects.
 */
package com.selvavik.apps.tcp_employee.di

import android.content.Context
import android.util.Log
import com.selvavik.apps.tcp_employee.analytics.AnalyticsReporter
import com.selvavik.apps.tcp_employee.di.modules.ApplicationModule
import com.selvavik.apps.tcp_employee.providers.LocationProvider
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService
import com.selvavik.apps.tcp_employee_core.manager.TcpAccountManager
import com.selvavik.apps.tcp_employee_core.state.StateHolder

object AppComponentHolder {
    private lateinit var appComponent: AppComponent
    private var environment: Int = 0
    private lateinit var applicationModule: ApplicationModule
    private var rootUrl: String = ""
    private var ssoRootUrl: String = ""

    @JvmStatic
    fun getAppComponent(context: Context): AppComponent {
        if (!::appComponent.isInitialized) {
            // Reached only when no explicit init has run, so the component is built from the
            // default environment and URL values.
            init(context, environment, rootUrl, ssoRootUrl)
        }

        return appComponent
    }

    fun getApplicationModule(context: Context): ApplicationModule {
        if (!::applicationModule.isInitialized) {
            // init assigns both lateinit fields, so building the component here also sets the
            // module.
            getAppComponent(context)
        }

        return applicationModule
    }

    fun getAnalyticsReporter(context: Context): AnalyticsReporter {
        return getApplicationModule(context).createAnalyticsReporter()
    }

    fun getLocationProvider(context: Context): LocationProvider {
        return getApplicationModule(context).createLocationProvider()
    }

    fun getRetrofitService(context: Context): TcpRetrofitService {
        return getApplicationModule(context).createRetrofitService()
    }

    fun getTcpManager(context: Context): TcpAccountManager {
        return getApplicationModule(context).createTcpManager(getRetrofitService(context))
    }

    fun getRoutingController(context: Context): ClockOperationsTracker {
        // Builds its own StateHolder, LocationProvider and a second AnalyticsReporter, so the
        // tracker shares no instances with objects returned by the other getters.
        return getApplicationModule(context).createRoutingController(getStateHandler(context), getLocationProvider(context), getApplicationModule(context).createAnalyticsReporter())
    }

    fun getStateHandler(context: Context): StateHolder {
        // One retrofit service is shared by the clock manager and the state holder. Creating it
        // also rebinds the session refresher to this new service, as described in
        // ApplicationModule.createRetrofitService.
        val retrofitService = getRetrofitService(context)
        val clockManager = getApplicationModule(context).createClockManager(retrofitService)
        return getApplicationModule(context).createStateHandler(retrofitService, clockManager)
    }

    fun init(context: Context, environment: Int, rootUrl: String, ssoRootUrl: String) {
        this.environment = environment
        this.rootUrl = rootUrl
        this.ssoRootUrl = ssoRootUrl
        // Must be assigned before getApplicationModule is called below. Otherwise that call would
        // find it uninitialized and recurse through getAppComponent back into init.
        this.applicationModule = ApplicationModule(environment, rootUrl, ssoRootUrl)

        getApplicationModule(context).createAnalyticsReporter().initTrackers(context)
        Log.i(AppComponentHolder::class.java.name, "Init()")
        appComponent = DaggerAppComponent.builder().applicationModule(applicationModule).build()
    }
}
