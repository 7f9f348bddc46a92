/*
 * Builds Retrofit controllers for the time-clock backend. Each controller has its own OkHttp
 * client, whose interceptor adds a JSON content type and either a bearer token or a session-id
 * header, plus an optional geoposition header. Most getters go through checkSessionAndGet. It
 * holds one Mutex while CanUseExistingSessionUseCase decides whether the session is usable, and it
 * recreates the session through SessionManager before building the controller when it is not. Only
 * the account, configuration and SSO account controllers are cached, and resetControllers clears
 * them. setupBaseUrl sets the base URL on the shared builder that the create helpers use.
 */
package com.zensato.app.tcp.content

import android.content.Context
import com.zensato.app.common.content.GsonProvider
import com.zensato.app.common.prefs.TCPPrefHelper
import com.zensato.app.common.prefs.TcpSessionPrefs
import com.zensato.app.tcp.content.controllers.AccountController
import com.zensato.app.tcp.content.controllers.AccrualController
import com.zensato.app.tcp.content.controllers.ClockController
import com.zensato.app.tcp.content.controllers.ConfigurationController
import com.zensato.app.tcp.content.controllers.HoursController
import com.zensato.app.tcp.content.controllers.LastPunchController
import com.zensato.app.tcp.content.controllers.LeaveController
import com.zensato.app.tcp.content.controllers.LedgerController
import com.zensato.app.tcp.content.controllers.SSOAccountController
import com.zensato.app.tcp.content.controllers.SSOAuthenticatedController
import com.zensato.app.tcp.content.controllers.ViewAttestationController
import com.zensato.app.tcp.content.request.clock_operation.GeoPositionData
import com.zensato.app.tcp.use_cases.auth.CanUseExistingSessionUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import com.selvavik.apps.tcp_common.content.BaseRetrofitService
import com.selvavik.apps.tcp_common.session.SessionManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor

@Instrumented
class TCPRetrofitService(val applicationId: Int,
                         rootUrl: String,
                         ssoRootUrl: String) : BaseRetrofitService() {
    /**
     * Null means not yet built or cleared by resetControllers; the matching getter rebuilds it on
     * next access.
     */
    private var _configurationController: ConfigurationController? = null
    private var _accountController: AccountController? = null
    private var _ssoAccountController: SSOAccountController? = null
    private val rootUrl = rootUrl
    private val ssoRootUrl = ssoRootUrl
    /**
     * Serializes session checks and recreation across callers. A kotlinx Mutex is not reentrant,
     * so a block given to checkSessionAndGet must not call another session-checked getter.
     */
    private val getControllerLock = Mutex()

    private val canUseExistingSessionUseCase = CanUseExistingSessionUseCase()

    /**
     * A new HoursController client is built on every call; nothing is cached.
     */
    internal suspend fun getHoursController(context: Context): HoursController {
        return checkSessionAndGet(context, HoursController::class.java.name) {
            createService(HoursController::class.java)
        }
    }

    /**
     * The default argument is a non-null GeoPositionData, so this client always attaches a
     * geoposition header.
     */
    internal suspend fun getViewAttestationController(context: Context,
                                                      geoPositionData: GeoPositionData = GeoPositionData()): ViewAttestationController {
      return checkSessionAndGet(context, ViewAttestationController::class.java.name) {
        createGeoPositionedService<ViewAttestationController>(ViewAttestationController::class.java, geoPositionData)
      }
    }

    internal suspend fun getLedgerController(context: Context): LedgerController {
        return checkSessionAndGet(context, LedgerController::class.java.name) {
            createService(LedgerController::class.java)
        }
    }

    internal suspend fun getLastPunchController(context: Context): LastPunchController {
        return checkSessionAndGet(context, LastPunchController::class.java.name) {
            createService(LastPunchController::class.java)
        }
    }

    /**
     * The caller must supply the position, which is serialized into the geoposition header of
     * every request this client sends.
     */
    internal suspend fun getClockController(context: Context, geoPositionData: GeoPositionData): ClockController {
        return checkSessionAndGet(context, ClockController::class.java.name) {
            createGeoPositionedService<ClockController>(ClockController::class.java, geoPositionData)
        }
    }

    internal suspend fun getAccrualController(context: Context): AccrualController {
        return checkSessionAndGet(context, AccrualController::class.java.name) {
            createService(AccrualController::class.java)
        }
    }

    /**
     * Runs block while holding the lock. When the existing session can't be reused,
     * SessionManager.recreateSession is called first with the controller's class name, and block
     * runs afterwards. withLock releases the lock even if either call throws.
     */
    private suspend fun <T> checkSessionAndGet(context: Context,
                                               clazz: String,
                                               block: () -> T): T {
        getControllerLock.withLock {
            if (canUseExistingSessionUseCase.invoke()) {
                return block()
            } else {
                SessionManager.recreateSession(context, clazz)
                // Try again
                return block()
            }
        }
    }

    /**
     * The session is checked on every call, but the controller is created only once until
     * resetControllers clears it.
     */
    suspend fun getConfigurationController(context: Context): ConfigurationController {
        return checkSessionAndGet(context, ConfigurationController::class.java.name) {
            if (_configurationController == null) {
                _configurationController = createService(ConfigurationController::class.java)
            }

            _configurationController!!
        }
    }

    /**
     * Not session-checked. It uses the logging auth interceptor with no bearer token, and
     * setupBaseUrl also replaces this cached instance.
     */
    internal fun getAccountController(): AccountController {
        if (_accountController == null) {
            _accountController = createAuthService(AccountController::class.java)
        }
        return _accountController!!
    }

    internal suspend fun getLeaveController(context: Context): LeaveController {
        return checkSessionAndGet(context, LeaveController::class.java.name) {
            createService(LeaveController::class.java)
        }
    }

    internal fun getSsoAccountController(): SSOAccountController {
        if (_ssoAccountController == null) {
            // Builds its own Retrofit instance on ssoRootUrl instead of the shared builder. Its
            // interceptor neither logs nor adds a token.
            val client = super.createHttpClient(getAuthenticationInterceptor(), false)

            _ssoAccountController = super.getNewGSonBuilder()
                    .client(client)
                    .baseUrl(ssoRootUrl)
                    .build()
                    .create(SSOAccountController::class.java)
        }

        return _ssoAccountController!!
    }

    /**
     * Not cached: each call makes a new client that sends the given access token as a Bearer
     * Authorization header.
     */
    internal fun getSSOAuthenticatedController(accessToken: String): SSOAuthenticatedController {
        val client = super.createHttpClient(getAuthenticationInterceptor(false, accessToken), false)
        return super.getNewGSonBuilder()
                .client(client)
                .baseUrl(ssoRootUrl)
                .build()
                .create(SSOAuthenticatedController::class.java)
    }

    /**
     * Passes false as createHttpClient's second argument, where createService uses that
     * parameter's default.
     */
    private fun <S> createAuthService(clazz: Class<S>): S {
        val client = super.createHttpClient(getAuthenticationInterceptor(true), false)
        return super.getBuilder()
                .client(client)
                .build()
                .create<S>(clazz)
    }

    private fun <S> createService(clazz: Class<S>): S {
        val client = super.createHttpClient(getRegularServiceInterceptor())
        return super.getBuilder()
                .client(client)
                .build()
                .create<S>(clazz)
    }

    /**
     * Same as createService except that every request carries data as a geoposition JSON header.
     */
    private fun <S> createGeoPositionedService(clazz: Class<S>, data: GeoPositionData): S {
        val client = super.createHttpClient(getRegularServiceInterceptor(data))
        return super.getBuilder()
                .client(client)
                .build()
                .create<S>(clazz)
    }

    override fun getSecondsTimeout(): Long = SECONDS_TIMEOUT

    /**
     * Clears the base session state first, then wipes TCPPrefHelper preferences.
     */
    override fun clearSession() {
      super.clearSession()
      // Clear old configurations
      TCPPrefHelper.clearPrefs()
    }

    override fun resetControllers() {
        _accountController = null
        _configurationController = null
        _ssoAccountController = null
    }

  public fun setupBaseUrl(baseUrl: String, port: Int, resetAll: Boolean = false) {
    if (resetAll) resetControllers()
    val requiresPort = port != 0
    var nBaseUrl = baseUrl
    // Trimmed only when a port is added, so the port follows the host directly.
    if (baseUrl.endsWith("/") && requiresPort) {
      val reducedBaseUrl = baseUrl.substring(0, baseUrl.lastIndex)
      nBaseUrl = reducedBaseUrl
    }

    nBaseUrl = nBaseUrl + (if (requiresPort) ":$port/" else "")
    setBaseUrl(nBaseUrl + rootUrl)
    getBuilder().baseUrl(getBaseUrl())
    // Rebuilt here even when resetAll is false, so the cached account controller uses the new base
    // URL.
    _accountController = createAuthService(AccountController::class.java) //reset account controller
  }

    /**
     * The request method and body are kept; only headers are set. A non-null sessionId becomes a
     * Bearer token.
     */
    private fun getAuthenticationInterceptor(logRequests: Boolean = false, sessionId: String? = null): Interceptor {
        return Interceptor { chain ->
            if (logRequests) saveLastRequest()
            val request = chain.request()
            val builder = request.newBuilder()
                    .header("Content-Type", "application/json;charset=utf-8")
                    .method(request.method(), request.body())
            if (sessionId != null) {
                builder.header("Authorization", "Bearer $sessionId")
            }
            chain.proceed(OkHttp3Instrumentation.build(builder))
        }
    }

    /**
     * Builds an Interceptor for authenticated API calls. It adds the session id from TcpSessionPrefs
     * and, when given, the geo position data to the request headers.
     *
     * @return a new basic #Interceptor
     */
    private fun getRegularServiceInterceptor(geoPositionData: GeoPositionData? = null): Interceptor {
      return Interceptor { chain ->
        saveLastRequest()
        val request = chain.request()
        val controllerSessionId = request.header("session-id")
        val controllerGeoPosition = request.header("geoposition")

        // Passes the request through untouched only when it already has session-id and geoposition
        // headers and this interceptor has geo data. Otherwise the headers are set, and header()
        // replaces any existing value.
        if (controllerSessionId != null && geoPositionData != null && controllerGeoPosition != null) {
          // Session All good
          chain.proceed(request)
        } else {
          // Read per request rather than at client creation, so cached controllers pick up a
          // recreated session id.
          val sessionId = TcpSessionPrefs.getSessionID()

          val builder = request.newBuilder()
            .header("Content-Type", "application/json;charset=utf-8")
            .header("session-id", sessionId)
            .method(request.method(), request.body())

          if (geoPositionData != null) {
            // Add the geo position data to the request header
            val gson = GsonProvider.getInstance().getGson()
            // The whole object becomes one JSON string used as a single header value.
            val geoPositionJson = gson.toJson(geoPositionData, GeoPositionData::class.java)
            builder.header("geoposition", geoPositionJson)
          }

          chain.proceed(OkHttp3Instrumentation.build(builder))
        }
      }
    }

    companion object {
        private const val SECONDS_TIMEOUT = 35L

        /** The session expires after 570 seconds (9.5 minutes) */
        internal val sessionExpirationMillis: Long = TimeUnit.SECONDS.toMillis(570L)

        /**
         * The same 35 seconds that getSecondsTimeout reports, expressed as 35000 milliseconds.
         */
        val timeoutMillis: Long
            get() = TimeUnit.SECONDS.toMillis(SECONDS_TIMEOUT)
    }
}
