/*
 * Builds Retrofit controller proxies for the employee API on top of ApiClient, each backed by an
 * OkHttp client whose interceptor adds headers before the request goes out. Account, configuration
 * and SSO account controllers are cached in nullable fields that resetControllers clears. The
 * other controllers get a new client and proxy on every call. Session-bound getters go through
 * checkSessionAndGet, which holds a Mutex while it checks the session, refreshes it if needed and
 * builds the controller. setupBaseUrl sets baseUrl from host, port and rootUrl, then rebuilds the
 * account controller; the SSO controllers use ssoRootUrl instead.
 */
package com.selvavik.apps.tcp_employee_core.content

import android.content.Context
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import com.selvavik.apps.common.content.GsonProvider
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.prefs.TcpSessionPrefs
import com.selvavik.apps.tcp_common.content.ApiClient
import com.selvavik.apps.tcp_common.session.SessionRefreshExecutorHolder
import com.selvavik.apps.tcp_employee_core.content.controllers.AccountController
import com.selvavik.apps.tcp_employee_core.content.controllers.AccrualController
import com.selvavik.apps.tcp_employee_core.content.controllers.ClockController
import com.selvavik.apps.tcp_employee_core.content.controllers.ConfigurationController
import com.selvavik.apps.tcp_employee_core.content.controllers.HoursController
import com.selvavik.apps.tcp_employee_core.content.controllers.LastPunchController
import com.selvavik.apps.tcp_employee_core.content.controllers.LeaveController
import com.selvavik.apps.tcp_employee_core.content.controllers.LedgerController
import com.selvavik.apps.tcp_employee_core.content.controllers.SSOAccountController
import com.selvavik.apps.tcp_employee_core.content.controllers.SSOAuthenticatedController
import com.selvavik.apps.tcp_employee_core.content.controllers.ViewAttestationController
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.GeoPositionData
import com.selvavik.apps.tcp_employee_core.use_cases.auth.SessionValidityChecker
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import java.util.concurrent.TimeUnit

@Instrumented
class TcpRetrofitService(val applicationId: Int, private val rootUrl: String, private val ssoRootUrl: String) :
  ApiClient() {

  /**
   * Null until first use; after resetControllers the next access builds a new instance.
   */
  private var _accountController: AccountController? = null
  private var _configurationController: ConfigurationController? = null
  private var _ssoAccountController: SSOAccountController? = null

  /**
   * Lets only one coroutine at a time check, refresh and build; kotlinx Mutex is not reentrant, so
   * a builder lambda must never call another session-bound getter or it will deadlock.
   */
  private val getControllerLock = Mutex()

  private val canUseExistingSessionUseCase = SessionValidityChecker()

  /**
   * Hands the companion's 35-second value to ApiClient.
   */
  override val secondsTimeout: Long
    get() = SECONDS_TIMEOUT

  // refreshes the session under the lock when it can no longer be reused, then builds the controller
  private suspend fun <T> checkSessionAndGet(context: Context, key: String, func: () -> T): T {
    getControllerLock.withLock {
      // The builder runs in both branches; in the else branch it runs only after refreshSession
      // returns, still inside the lock.
      if (canUseExistingSessionUseCase.isSessionValid()) {
        return func.invoke()
      } else {
        // The refresh is keyed by the requesting controller's class name.
        SessionRefreshExecutorHolder.refreshSession(context, key)
        return func.invoke()
      }
    }
  }

  /**
   * Passing true for requiresClearPrefs makes saveLastRequest run before each request; no
   * session-id header is added.
   */
  private fun <S> createAuthService(serviceClass: Class<S>?): S {
    val client = createHttpClient(getAuthenticationInterceptor(true), false)
    val builder = builder.client(client)
    return builder.build().create<S>(serviceClass)
  }

  /**
   * Every request from this service carries the given position as a JSON geoposition header.
   */
  private fun <S> createGeoPositionedService(serviceClass: Class<S>?,
                                             geoPositionData: GeoPositionData): S {
    val client = createHttpClient(getRegularServiceInterceptor(geoPositionData))
    val builder = builder.client(client)
    return builder.build().create<S>(serviceClass)
  }

  /**
   * Requests get a session-id header but no geoposition header.
   */
  private fun <S> createService(serviceClass: Class<S>?): S {
    val client = createHttpClient(getRegularServiceInterceptor())
    val builder = builder.client(client)
    return builder.build().create<S>(serviceClass)
  }

  //interceptor that adds default request header parameters
  // if requiresClearPrefs is set to true, the request is saved via saveLastRequest before proceeding
  private fun getAuthenticationInterceptor(requiresClearPrefs: Boolean = false,
                                           accessToken: String? = null): Interceptor {
    // accessToken is captured when the interceptor is created, so a new token needs a new
    // interceptor.
    return Interceptor { chain ->
      if (requiresClearPrefs) {
        saveLastRequest()
      }

      val original = chain.request()
      val requestBuilder = original.newBuilder()
        .header("Content-Type", "application/json;charset=utf-8")
        .method(original.method, original.body)
      if (accessToken != null) {
        requestBuilder.header("Authorization", "Bearer $accessToken")
      }
      // The request is built through the New Relic OkHttp3 wrapper rather than
      // requestBuilder.build().
      chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
    }
  }

  //interceptor that adds default request header parameters
  private fun getRegularServiceInterceptor(geoPositionData: GeoPositionData? = null) =
    Interceptor { chain ->
      saveLastRequest()

      // saveLastRequest above runs on every request, before any header check.
      val original = chain.request()

      val SESSION_KEY = "session-id"
      val baseHeaderGeopositionKey = "geoposition"

      val newAddedSessionKey = original.header(SESSION_KEY)
      val newAddedGeopositionKey = original.header(baseHeaderGeopositionKey)
      val isKeyAdded = newAddedSessionKey != null
      // The original request passes through only when it already has session-id, a geoPositionData
      // was supplied and it already has a geoposition header. With geoPositionData null this is
      // false, so a regular service always rewrites session-id, even one the caller set.
      val isGeopositionKeyAdded = geoPositionData != null && newAddedGeopositionKey != null

      if (isKeyAdded && isGeopositionKeyAdded) {
        //proceed with the original request when the keys are already present
        chain.proceed(original)
      } else {
        // The ID is read from prefs for each request, not when the controller is built, so a
        // reused controller picks up a refreshed session.
        val sessionID = TcpSessionPrefs.getSessionID()
        val isGeoPositionPayloadPresent = geoPositionData != null
        val requestBuilder = original.newBuilder()
          .header("Content-Type", "application/json;charset=utf-8")
          .header(SESSION_KEY, sessionID)
          .method(original.method, original.body)
        if (isGeoPositionPayloadPresent) {
          // Uses the provider's Gson when present, otherwise a plain Gson; both serialize as
          // GeoPositionData.
          val gson = GsonProvider.getInstance().gson
          val json =
            if (gson != null) GsonInstrumentation.toJson(gson, geoPositionData, GeoPositionData::class.java) else Gson().toJson(
              geoPositionData,
              GeoPositionData::class.java)
          requestBuilder.header(baseHeaderGeopositionKey, json)
        }
        chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
      }
    }

  /**
   * After the base cleanup, all TcpPrefHelper prefs are also wiped.
   */
  override fun clearSession() {
    super.clearSession()
    TcpPrefHelper.clearPrefs()
  }

  /**
   * Only the three cached controllers need clearing; the rest are rebuilt on each call anyway.
   */
  override fun resetControllers() {
    _accountController = null
    _configurationController = null
    _ssoAccountController = null
  }

  /**
   * Built lazily without the lock or a session check, since account calls use the auth interceptor
   * and send no session-id.
   */
  internal val accountController: AccountController
    get() {
      if (_accountController == null) _accountController =
        createAuthService(AccountController::class.java)
      return _accountController!!
    }

  /**
   * Each call builds a new client and proxy after the session check.
   */
  internal suspend fun getAccrualController(context: Context): AccrualController {
    return checkSessionAndGet(context, AccrualController::class.java.name) {
      createService(
        AccrualController::class.java)
    }
  }

  /**
   * The position is fixed for this controller instance; a new position needs another
   * getClockController call.
   */
  internal suspend fun getClockController(context: Context,
                                          location: GeoPositionData): ClockController {
    return checkSessionAndGet(context, ClockController::class.java.name) {
      createGeoPositionedService(
        ClockController::class.java, location)

    }
  }

  /**
   * The only session-bound getter that caches; the cache is filled inside the lock, but the
   * session check still runs on every call.
   */
  suspend fun getConfigurationController(context: Context): ConfigurationController {
    return checkSessionAndGet(context, ConfigurationController::class.java.name) {
      if (_configurationController == null) _configurationController =
        createService(ConfigurationController::class.java)
      _configurationController!!
    }
  }

  internal suspend fun getHoursController(context: Context): HoursController {
    return checkSessionAndGet(context, HoursController::class.java.name) {
      createService(HoursController::class.java)
    }
  }

  internal suspend fun getLastPunchController(context: Context): LastPunchController {
    return checkSessionAndGet(context, LastPunchController::class.java.name) {
      createService(LastPunchController::class.java)
    }
  }

  internal suspend fun getLeaveController(context: Context): LeaveController {
    return checkSessionAndGet(context, LeaveController::class.java.name) {
      createService(LeaveController::class.java)
    }
  }

  internal suspend fun getLedgerController(context: Context): LedgerController {
    return checkSessionAndGet(context, LedgerController::class.java.name) {
      createService(LedgerController::class.java)
    }
  }

  /**
   * Uses newGSonBuilder with ssoRootUrl rather than baseUrl, and no saveLastRequest or token.
   */
  internal val ssoAccountController: SSOAccountController
    get() {
      if (_ssoAccountController == null) {
        val client = createHttpClient(getAuthenticationInterceptor(false), false)
        val builder = newGSonBuilder.client(client).baseUrl(ssoRootUrl).build()
        _ssoAccountController = builder.create(SSOAccountController::class.java)
      }
      return _ssoAccountController!!
    }

  /**
   * Not cached, because each instance carries the given token in its Bearer header.
   */
  internal fun getSSOAuthenticatedController(accessToken: String): SSOAuthenticatedController {
    val client = createHttpClient(getAuthenticationInterceptor(false, accessToken), false)
    val builder = newGSonBuilder.client(client).baseUrl(ssoRootUrl).build()
    return builder.create(SSOAuthenticatedController::class.java)
  }

  internal suspend fun getViewAttestationController(context: Context,
                                                    location: GeoPositionData = GeoPositionData()): ViewAttestationController {
    return checkSessionAndGet(context, ViewAttestationController::class.java.name) {
      createGeoPositionedService(ViewAttestationController::class.java,
        location)
    }
  }

  /**
   * Example: baseUrl "x/" with port 8443 becomes "x:8443/" followed by rootUrl; with port 0 the
   * result is "x/" followed by rootUrl unchanged.
   */
  fun setupBaseUrl(baseUrl: String, port: Int, clearControllers: Boolean = false) {
    if (clearControllers) {
      resetControllers()
    }

    var hostName = baseUrl
    val hasPort = port != 0
    // The slash is dropped only when a port is appended, because ":port/" supplies its own slash.
    if (hostName.endsWith("/") && hasPort) {
      hostName = hostName.substring(0, hostName.length - 1)
    }
    hostName += if (hasPort) ":$port/" else ""

    val urlFinal = hostName + rootUrl
    this.baseUrl = urlFinal
    // The account controller is always rebuilt for the new URL; the configuration and SSO
    // controllers are cleared only when clearControllers is true.
    _accountController = createAuthService(AccountController::class.java)
  }

  companion object {
    private const val SECONDS_TIMEOUT = 35L
    /**
     * 35 seconds is 35,000 ms.
     */
    val timeoutMillis: Long
      get() = TimeUnit.SECONDS.toMillis(SECONDS_TIMEOUT.toLong())

    /**
     * 29 minutes plus 30 seconds is 1,770 seconds, or 1,770,000 ms.
     */
    internal val sessionExpirationMillis = TimeUnit.SECONDS.toMillis(TimeUnit.MINUTES.toSeconds(29) + 30)
  }
}
