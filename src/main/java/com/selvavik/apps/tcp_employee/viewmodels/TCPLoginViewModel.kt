/*
 * Runs a login screen. login checks the typed fields, asks TcpAccountManager to sign in, and on
 * success notifies the ChangeMediatorRegistry listener and closes the activity. refreshSession
 * signs the stored user in again and rebuilds the session text. Results reach the UI only through
 * three LiveData values, set with postValue from coroutine callbacks, and each error goes through
 * showMessage, which also clears the loading flag.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.prefs.TcpSessionPrefs
import com.selvavik.apps.common.prefs.prefs_data.tcp.TcpLoginData
import com.selvavik.apps.tcp_employee.setup.change_mediator.ChangeMediatorRegistry
import com.selvavik.apps.tcp_employee_core.manager.TcpAccountManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class TcpLoginViewModel(private val tcpAccountManager: TcpAccountManager) : ViewModel() {

    val loadingLiveData by lazy { MutableLiveData<Boolean>() }
    val sessionInfoLiveData by lazy { MutableLiveData<String>() }
    val messageLiveData by lazy { MutableLiveData<String>() }

    /**
     * Builds the session text from the stored login data and the stored refresh time, read as
     * epoch milliseconds and formatted with a fixed US-locale pattern.
     */
    fun updateSessionInfo() {
        val loginData = TcpPrefHelper.currentLoginData
        Date(TcpSessionPrefs.getSessionRefreshTime()).let { sessionTime ->
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(sessionTime)
                .let { formattedTime ->
                    sessionInfoLiveData.postValue(
                        "Current login - User ID: ${loginData.userId} PIN: ${loginData.pin}\n" +
                                "Session time: $formattedTime"
                    )
                }
        }
    }

    fun login(
        activity: Activity,
        userId: String,
        pin: String,
        namespace: String,
        companyId: String,
        baseUrl: String,
        port: String
    ) {
        // Loading is raised before validation, and an empty field clears it again through
        // showMessage.
        loadingLiveData.postValue(true)

        // Stops at the first empty field, so only its message is shown.
        if (!userId.validate("user id") &&
            !namespace.validate("namespace") &&
            !companyId.validate("company id") &&
            !baseUrl.validate("base url") &&
            !port.validate("port")
        ) {
            // The numeric fields are parsed here, so userId, companyId and port must hold digits;
            // for example, port "8080" becomes 8080.
            viewModelScope.launch {
                // Try login.
                tcpAccountManager
                    .logOnUserWithUserData(
                        ctx = activity,
                        userData = TcpLoginData(
                            userId = userId.toLong(),
                            pin = pin,
                            companyId = companyId.toInt(),
                            baseUrl = baseUrl,
                            namespace = namespace,
                            port = port.toInt()
                        )
                    )
                    .onSuccess {
                        // The ?. operator skips this notification when no listener is registered.
                        ChangeMediatorRegistry.listener?.onChanged()
                        activity.finish()
                    }
                    .onError {
                        showMessage(it.joinedMessage)
                    }
            }
        }
    }

    /**
     * Reuses the stored credentials, and on success the session text is rebuilt before the loading
     * flag drops.
     */
    fun refreshSession(context: Context) {
        loadingLiveData.postValue(true)
        viewModelScope.launch {
            // Try login.
            tcpAccountManager.logOnCurrentUser(context)
                .onSuccess {
                    updateSessionInfo()
                    loadingLiveData.postValue(false)
                }
                .onError {
                    showMessage(it.joinedMessage)
                }
        }
    }

    /**
     * Sets the message and clears the loading flag together, so a failed call does not leave
     * loading set.
     */
    private fun showMessage(message: String) {
        messageLiveData.postValue(message)
        loadingLiveData.postValue(false)
    }

    /**
     * Returns true when the string is empty and reports the field by name; for example, "" with
     * "port" posts "port not entered". Callers negate the result, so true means the field is
     * missing.
     */
    private fun String.validate(fieldName: String): Boolean {
        return isEmpty().let {
            if (it) {
                showMessage("$fieldName not entered")
            }
            return@let it
        }
    }
}
