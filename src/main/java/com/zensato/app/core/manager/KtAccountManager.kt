/*
 * Signs users in, loads their own profile, caches it and signs them out, and offers each call both
 * as a suspend function returning ApiResponse2 and as a listener form for older callers. A login
 * runs in two steps: the token request, then a Me request made with the new token. The tokens are
 * stored and all controllers are set up only after that Me request succeeds. Logout clears prefs,
 * database, controllers and permissions through finishLogout, after optional server calls.
 * AppPrefs, the database and the RetrofitService controllers are the state shared across these
 * paths.
 */
package com.zensato.app.core.manager

import android.content.Context
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.zensato.app.core.R
import com.zensato.app.core.client.user.StringPair
import com.zensato.app.core.client.user.LoginDetails
import com.zensato.app.core.content.CustomCallback
import com.zensato.app.core.interfaces.BaseActionListener
import com.zensato.app.core.interfaces.BaseListLoadListener
import com.zensato.app.core.interfaces.BaseObjectLoadListener
import com.zensato.app.core.interfaces.VoidCallback
import kotlin.coroutines.EmptyCoroutineContext
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.handleLegacyAPIResult
import com.zensato.app.core.content.response.ApiResponse
import com.zensato.app.core.content.response.ErrorLogin
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.content.response.LoginResponse
import com.zensato.app.core.content.response.LoginResponseData
import com.zensato.app.core.content.response.NetworkException
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.deserialization.VersionResponse
import com.zensato.app.core.interfaces.CompletionListener
import com.zensato.app.core.interfaces.api.ApiValueListener
import com.zensato.app.core.model.CompanyData
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.NetworkUtil
import com.newrelic.agent.android.instrumentation.Instrumented
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.GsonProvider
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.asFailure
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import javax.net.ssl.SSLException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles account/login/logout and Me info.
 */
@Instrumented
class AccountManager(
    private val persistence : DatabaseManager,
    private val service: RetrofitService,
    private val tokenRegisterManager: PushTokenManager,
    private val permissionHandler: PermissionsManager
) {
    // ==========================
    // Me
    // ==========================

    suspend fun fetchMe(context: Context): ApiResponse2<Employee> {
        // Reads the Me call from the controller that holds the current token, so setupMeController
        // or restoreSession must have run before this.
        val response = service.getMeController().me
        val apiResult = response.handleLegacyAPIResult(context, {}, {})

        // A failed result is returned unchanged, so the code below only runs on success.
        apiResult.asFailure()?.let { return it }

        val gson = GsonProvider.getInstance().getSerializingGson()
        // A success is taken to always carry an employee.
        val employee = apiResult.valueOrNull()!!
        employee.setDeserializedValues()
        val json = gson.toJson(employee, Employee::class.java)

        // An empty serialization of the employee is reported as an unknown error, and nothing is
        // saved.
        if (json.isEmpty()) {
            return ApiResponse2.Error(AppError.factory.unknownError(context))
        }

        // The employee is stored in prefs before the database write, so prefs hold it even if the
        // write throws.
        AppPrefs.saveCurrentEmployee(employee)

        return withContext(Dispatchers.IO) {
            try {
                // Suspends until saveEmployee calls its completion block, so Success is only
                // returned after the database write has finished.
                suspendCoroutine<Unit> { continuation ->
                    persistence.employeeRepository.saveEmployee(persistence, employee) {
                        continuation.resume(Unit)
                    }
                }
                ApiResponse2.Success(employee)
            } catch (e: Exception) {
                // Only exceptions thrown by saveEmployee are caught here; the employee is still in
                // prefs, but the caller gets an error.
                Logger.logError("Database corrupt. Cannot store values: ${e.message}")
                withContext(Dispatchers.Main) {
                    ApiResponse2.Error(AppError.factory.unknownError(context))
                }
            }
        }
    }

    /**
     * Callback form of the Me request, used by LoginCallback; MeCallback saves the employee before
     * it notifies the listener.
     */
    private fun fetchMeCallback(context: Context, listener: ApiValueListener<Employee>) {
        service.meController.me.enqueue(MeCallback(context, this, listener))
    }

    // ==========================
    // Version
    // ==========================

    suspend fun fetchVersion(context: Context): VersionResponse {
        // Adapts the enqueued Retrofit call to a suspension; VersionCallback resumes it with the
        // data or with an exception.
        return suspendCoroutine { continuation ->
            service.versionController.versionResponse.enqueue(VersionCallback(continuation, context))
        }
    }

    /**
     * Resumes the continuation once per response, and caches each version it receives in prefs.
     */
    @Instrumented
    private class VersionCallback(
        private val continuation: Continuation<VersionResponse>,
        private val context: Context
    ) : Callback<ApiResponse<VersionResponse>> {
        /**
         * Network failures are rethrown to the suspended caller unchanged.
         */
        override fun onFailure(call: Call<ApiResponse<VersionResponse>>, t: Throwable) {
            continuation.resumeWithException(t)
        }

        override fun onResponse(
            call: Call<ApiResponse<VersionResponse>>,
            response: Response<ApiResponse<VersionResponse>>
        ) {
            // A missing body and a body without data are handled alike, as an error.
            val data = response.body()?.data

            if (data != null) {
                val gson = GsonProvider.getInstance().getGson()
                try {
                    val json = gson.toJson(data, VersionResponse::class.java)
                    val editor = AppPrefs.getPrefs().edit()
                    // The cached version JSON stays in prefs until AppPrefs.clearPrefs runs at
                    // logout.
                    editor.putString("prefs:version_response", json)
                    editor.apply()
                    continuation.resume(data)
                } catch (e: Exception) {
                    // Only the message of the serialization or prefs exception is kept; its type
                    // and cause are dropped.
                    continuation.resumeWithException(Throwable(e.message))
                }
            } else {
                continuation.resumeWithException(Throwable(context.getString(R.string.version_response_error)))
            }
        }
    }

    // ==========================
    // Staff
    // ==========================

    suspend fun fetchEmployee(context: Context, employeeId: Long): ApiResponse2<Employee> {
        // The request is built from the staff controller, which is set up by setupAllControllers.
        val response = service.staffController.getEmployee(employeeId)

        // On success the employee is saved as the current employee in prefs and written to the
        // database; the write is not awaited, so the result can return before it finishes.
        return response.handleLegacyAPIResult(context,
            { employee ->
                employee.setDeserializedValues()
                AppPrefs.saveCurrentEmployee(employee)
                persistence.employeeRepository.saveEmployee(persistence, employee) {}
            },
            {}
        )
    }

    // ==========================
    // Logout
    // ==========================

    private fun finishLogout(completionListener: CompletionListener) {
        // The push keys are written again after the clear, so they hold explicit values; logout
        // treats an empty token as no token.
        AppPrefs.clearPrefs()
        AppPrefs.saveBoolean("prefs:push_notification_register", false)
        AppPrefs.saveString("prefs:push_notification_token", "")
        // Database, tokens and permissions are cleared before the listener runs, so the listener
        // sees a fully signed-out state.
        persistence.clearDatabase()
        service.resetTokenAndControllers()
        permissionHandler.reset()
        completionListener.onComplete()
    }

    // ==========================
    // Login
    // ==========================

    suspend fun loginUser(
        context: Context,
        usernameAndPin: StringPair,
        grantType: String?,
        server: String
    ): ApiResponse2<LoginResponseData> {
        val gson = GsonProvider.getInstance().getGson()

        // A blank server, including an empty string, uses the default account controller; any
        // other value builds a controller bound to that domain.
        val accountController =
            if (server.isBlank()) {
                service.accountController
            } else {
                service.createAccountControllerWithDomain(server)
            }

        val request =
            accountController.loginUser(
                RetrofitService.APP_KEY,
                RetrofitService.S_KEY,
                grantType,
                usernameAndPin.first,
                usernameAndPin.second
            )

        // The username is stored in prefs only when the login and the Me request both succeed.
        val loginResult = awaitLoginCall(context, request, usernameAndPin.first)

        loginResult.errorOrNull()?.let { error ->
            return try {
                // Error code 7 carries the companies the user can choose from
                if (error.hasErrorCode(7)) {

                    val errorLogin =
                        gson.fromJson(error.joinedMessage, ErrorLogin::class.java)

                    // Companies that are absent from the body give a null list, not an empty one.
                    val companyData =
                        errorLogin.companies?.map { CompanyData(it.companyName, it.domain) }

                    ApiResponse2.Success(LoginResponseData(
                        companies = companyData
                    ))
                } else {
                    ApiResponse2.Error(error)
                }

            } catch (e: JsonSyntaxException) {
                Logger.logException(e)
                ApiResponse2.Error(AppError.factory.parseError(context))
            } catch (e: NullPointerException) {
                Logger.logException(e)
                ApiResponse2.Error(AppError.factory.parseError(context))
            }
        }

        // Reached only on success, where LoginCallback always supplies the Me employee.
        val employee = loginResult.valueOrNull()!!

        return ApiResponse2.Success(LoginResponseData(employee))
    }

    /**
     * Wraps the enqueued login call in a suspension; every branch of LoginCallback resumes it with
     * an ApiResponse2 instead of throwing.
     */
    private suspend fun awaitLoginCall(
        context: Context,
        call: retrofit2.Call<JsonObject>,
        username: String
    ): ApiResponse2<Employee> =
        suspendCoroutine { continuation ->
            call.enqueue(LoginCallback(continuation, context, this, username))
        }

    /**
     * Single sign-on with the "tcp_sso" grant and a session id. It always uses the default account
     * controller, and the passed username is only stored on success.
     */
    suspend fun loginSso(
        context: Context,
        sessionId: String?,
        username: String
    ): ApiResponse2<Employee> {
        val request =
            service.accountController.loginUser(
                RetrofitService.APP_KEY,
                RetrofitService.S_KEY,
                "tcp_sso",
                sessionId
            )

        return awaitLoginCall(context, request, username)
    }

    @Instrumented
    private class LoginCallback(
        private val continuation: Continuation<ApiResponse2<Employee>>,
        private val context: Context,
        private val accountManager: AccountManager,
        private val username: String
    ) : Callback<JsonObject> {
        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            // Failures are mapped to messages: a NetworkException keeps its own message,
            // SSLException (an IOException) gets the SSL text, any other IOException the
            // connection text, and everything else the unknown-error text.
            when (t) {
                is NetworkException -> {
                    continuation.resume(ApiResponse2.Error(AppError(t.message!!)))
                }
                is IOException -> {
                    if (t is SSLException) {
                        continuation.resume(ApiResponse2.Error(AppError(context.getString(R.string.ssl_error))))
                    } else {
                        continuation.resume(ApiResponse2.Error(AppError(context.getString(R.string.connection_error))))
                    }
                }
                else -> {
                    continuation.resume(ApiResponse2.Error(AppError(context.getString(R.string.unknown_error))))
                }
            }
        }

        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            val gson = GsonProvider.getInstance().getGson()
            val body = response.body()

            if (body != null) {
                // Success path: the body is parsed into tokens, then Me is fetched with the new
                // token before anything is persisted.
                val loginResponse: LoginResponse
                try {
                    loginResponse = gson.fromJson(
                        body,
                        LoginResponse::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    Logger.logException(e)
                    continuation.resume(ApiResponse2.Error(AppError.factory.parseError(context)))
                    // Returns after resuming, so the continuation is not resumed a second time
                    // below.
                    return
                }

                val token = loginResponse.token
                val refreshToken = loginResponse.refreshToken

                // Only the Me controller gets the token at this point; the other controllers keep
                // their state until Me succeeds.
                accountManager.service.setupMeController(token)
                accountManager.fetchMeCallback(context, object : ApiValueListener<Employee> {
                    override fun onError(apiErrorObject: AppError) {
                        // Drops the token that was just set, so a failed Me leaves no
                        // half-signed-in controllers.
                        accountManager.service.resetTokenAndControllers()
                        continuation.resume(ApiResponse2.Error(apiErrorObject))
                    }

                    override fun onValue(value: Employee) {
                        // Tokens are persisted only after Me succeeds; restoreSession later reads
                        // the account token from prefs.
                        AppPrefs.saveString("prefs:account_token", token)
                        AppPrefs.saveString("prefs:refresh_token", refreshToken)
                        AppPrefs.saveString("prefs:login_username", username)
                        accountManager.service.setupAllControllers(token)
                        continuation.resume(ApiResponse2.Success(value))
                    }
                })
            } else if (response.errorBody() != null) {
                try {
                    val errorJson = response.errorBody()!!.string()
                    val errorLogin = gson.fromJson(
                        errorJson,
                        ErrorLogin::class.java
                    )

                    // Example: a 401 with an error description gives AppError(3, that
                    // description); a 500 gives code -1, with an empty message when there is no
                    // description.
                    val error =
                        if (response.code() == 401) 3
                        else -1

                    // The 405 branch keeps the raw JSON as the message so that loginUser can parse
                    // the company list out of it. The body is still parsed above, so invalid JSON
                    // on a 405 becomes a parse error instead.
                    if (response.code() == 405) {
                        continuation.resume(ApiResponse2.Error(AppError(7, errorJson)))
                    } else {
                        continuation.resume(ApiResponse2.Error(AppError(error, errorLogin?.errorDescription ?: "")))
                    }
                } catch (e: JsonSyntaxException) {
                    Logger.logException(e)
                    continuation.resume(ApiResponse2.Error(AppError.factory.parseError(context)))
                } catch (e: IOException) {
                    Logger.logException(e)
                    continuation.resume(ApiResponse2.Error(AppError(context.getString(R.string.connection_error))))
                }
            } else {
                // Neither a body nor an error body: reported as an unknown error.
                continuation.resume(ApiResponse2.Error(AppError(context.getString(R.string.unknown_error))))
            }
        }
    }

    /**
     * Online, the server logout is sent without waiting, the push token is unregistered first when
     * present, and local state is then cleared. Offline, only local state is cleared.
     */
    fun logout(context: Context, completionListener: CompletionListener) {
        Logger.logTrace("Logging out user...")

        if (NetworkUtil.isNetworkAvailable(context)) {

            // The token is read before any clearing, and an empty value skips the server logout.
            val accountToken = AppPrefs.getString("prefs:account_token")!!

            if (accountToken.isNotEmpty()) {
                // This is enqueued before finishLogout resets the controllers; LogoutCallback
                // ignores both outcomes.
                service.meController.logoutUser()
                    .enqueue(LogoutCallback(context))
            }

            val pushToken = AppPrefs.getString("prefs:push_notification_token")!!

            if (pushToken.isNotEmpty()) {
                // Local cleanup waits for the unregister callback, so completionListener runs only
                // after that callback.
                tokenRegisterManager.unregisterPushToken(pushToken) {
                    finishLogout(completionListener)
                }
            } else {
                finishLogout(completionListener)
            }
        } else {
            finishLogout(completionListener)
        }
    }

    /**
     * Rebuilds all controllers and the Me controller from the stored account token, in the same
     * state a successful login leaves them.
     */
    fun restoreSession() {
        AppPrefs.getString("prefs:account_token").also { token ->
            service.setupAllControllers(token)
            service.setupMeController(token)
        }
    }

    // ==========================
    // Logout callback
    // ==========================

    class LogoutCallback(context: Context) : AppCallback<LegacyAPIResponse<JsonElement>>(context) {
        /**
         * Errors from the server logout are ignored, since local logout goes ahead whatever
         * happens.
         */
        override fun onError(apiErrorObject: AppError) {
            // NO-OP (Logout)
        }

        override fun onSuccess(
            call: Call<LegacyAPIResponse<JsonElement>>,
            response: Response<LegacyAPIResponse<JsonElement>>
        ) {
        }
    }

    // ==========================
    // Me callback
    // ==========================

    class MeCallback(
        context: Context,
        private val accountManager: AccountManager,
        private val listener: ApiValueListener<Employee>
    ) : AppCallback<LegacyAPIResponse<Employee>>(context) {
        /**
         * Errors are passed straight to the listener; nothing is stored.
         */
        override fun onError(apiErrorObject: AppError) {
            listener.onError(apiErrorObject)
        }

        override fun onSuccess(
            call: Call<LegacyAPIResponse<Employee>>,
            response: Response<LegacyAPIResponse<Employee>>
        ) {
            // A successful response is assumed to always have a body with data.
            val employee = response.body()!!.data!!
            employee.setDeserializedValues()
            AppPrefs.saveCurrentEmployee(employee)

            // The listener gets the value once the database write completes.
            try {
                accountManager.persistence.employeeRepository.saveEmployee(
                    accountManager.persistence, employee
                ) {
                    listener.onValue(employee)
                }
            } catch (e: Exception) {
                // If saving throws, the employee is still delivered; the copy in prefs was already
                // written above.
                Logger.logError("Database corrupt. Cannot store values: ${e.message}")
                listener.onValue(employee)
            }
        }
    }

    // ==========================
    // Listener API of the older Java copy (AccountManager.java), for its callers
    // ==========================

    interface LoginListener {
        /**
         * The employee is passed as nullable, though the login path below always supplies one.
         */
        fun onUserLogin(employee: Employee?)

        fun onError(message: String?)
    }

    interface EmployeeGetterListener {
        fun onGetEmployee(employee: Employee)

        fun onError(error: String)
    }

    // LoginManager carries the listener forms of login, Me, staff and password calls; it is built
    // on the application context that the push token manager holds.
    private val loginManager by lazy { LoginManager(tokenRegisterManager.context, service, persistence) }

    /**
     * Logs in with the given grant type (the domain), then accepts the user only if its group id
     * is in allowedPermissions.
     */
    fun loginUser(details: LoginDetails, domain: String?, allowedPermissions: List<Int>, listener: LoginListener) {
        // Uses the context held by LoginManager; the domain is passed on as the grant type, and
        // errors reach the listener as their joined message.
        loginManager.login(loginManager.context, StringPair(details.username, details.password), domain,
            allowedPermissions, object : LoginManager.LoginCallback {
                override fun onError2(error: AppError) = listener.onError(error.joinedMessage)

                override fun onSuccess2(employee: Employee) = listener.onUserLogin(employee)
            })
    }

    /**
     * Listener form of the Me request, carried out by LoginManager.
     */
    fun fetchMe(listener: EmployeeGetterListener) = loginManager.getMe2(employeeListener(listener))

    fun getEmployeeWithId(employeeId: Long, listener: EmployeeGetterListener) =
        loginManager.getEmployee2(employeeId, employeeListener(listener))

    /**
     * Adapts ApiValueListener to EmployeeGetterListener, turning an AppError into its joined
     * message string.
     */
    private fun employeeListener(listener: EmployeeGetterListener) = object : ApiValueListener<Employee> {
        override fun onValue(value: Employee) = listener.onGetEmployee(value)

        override fun onError(error: AppError) = listener.onError(error.joinedMessage)
    }

    /**
     * Clears the local session only (prefs, database, controllers, permissions); no server call.
     */
    fun logoutUser() = finishLogout {}

    /**
     * Same as restoreSession.
     */
    fun setupCurrentLoginService() = restoreSession()

    /**
     * Reports whether LoginManager has a staff controller, that is, whether the controllers have
     * been set up.
     */
    fun recheckController(): Boolean = loginManager.hasStaffController()

    fun getDomainsList(listener: BaseListLoadListener<String>) {
        // Lists the domains through the SSO controller; this call changes no local state.
        service.ssoController.listOfDomains.enqueue(object : CustomCallback<ApiResponse<List<String>>>() {
            override fun onSuccess(call: Call<ApiResponse<List<String>>>, response: Response<ApiResponse<List<String>>>) {
                // A missing body is passed on as a null list, not as an error.
                listener.onListLoaded(response.body()?.data)
            }

            override fun onError(call: Call<ApiResponse<List<String>>>, throwable: Throwable) {
                // A transport failure reaches the listener only as its message, which may be null.
                listener.onError(throwable.message)
            }
        })
    }

    fun fetchVersion(listener: BaseObjectLoadListener<VersionResponse>) {
        // A plain Continuation lets the suspend-style VersionCallback drive a listener: resume
        // goes to onEntityLoaded and resumeWithException to onError with the message. The version
        // is cached in prefs the same way as in the suspend form.
        val continuation = Continuation<VersionResponse>(EmptyCoroutineContext) { result ->
            result.fold({ listener.onEntityLoaded(it) }, { listener.onError(it.message) })
        }
        service.versionController.versionResponse.enqueue(VersionCallback(continuation, loginManager.context))
    }

    /**
     * Listener form of the forgot-password request, delegated to LoginManager.
     */
    fun sendForgotPassword(email: String, listener: BaseActionListener) =
        loginManager.forgotPassword2(email, actionCallback(listener))

    fun sendResetPassword(id: Long, token: String, password: String, confirmation: String, listener: BaseActionListener) =
        loginManager.resetPassword2(id, token, password, confirmation, actionCallback(listener))

    /**
     * Adapts VoidCallback to BaseActionListener; the error string passes through unchanged, null
     * included.
     */
    private fun actionCallback(listener: BaseActionListener) = object : VoidCallback {
        override fun onSuccess() = listener.onActionSuccess()

        override fun onError(error: String?) = listener.onError(error)
    }
}
