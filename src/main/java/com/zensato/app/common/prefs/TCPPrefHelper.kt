/*
 * Wraps one private SharedPreferences store for employee login state behind companion functions
 * that delegate to the BasePrefs readers and writers. initPrefs must run before any other call,
 * because every accessor goes through _prefs, which throws until the store is set. Typed helpers
 * pair fixed keys from TCPEmployeePrefConst with stored values, and the object getters return a
 * default instance when nothing comes back, so callers never get null.
 */
package com.zensato.app.common.prefs

import android.content.Context
import android.content.SharedPreferences
import com.zensato.app.common.client.user.TcpConfiguration
import com.zensato.app.common.client.user.TcpLoginData
import com.zensato.app.common.util.BasePrefs

class TCPPrefHelper : BasePrefs() {
    companion object {

        private var prefs: SharedPreferences? = null
        /**
         * This non-null view of prefs turns a missing initPrefs call into an immediate error with
         * a clear message.
         */
        private val _prefs: SharedPreferences
            get() = prefs ?: throw RuntimeException("Class not instantiated, call initPrefs() from onCreate()")

        @JvmStatic
        fun initPrefs(ctx: Context) {
            prefs = ctx.getSharedPreferences(SharedPrefKeys.HUMANITY_TCP_EMPLOYEE_SHARED_PREFS, Context.MODE_PRIVATE)
        }

        fun clearPrefs() {
            // Removes every key in this store, including the token, the login data and the
            // configuration; apply() updates memory at once and writes to disk in the background.
            _prefs.edit().apply {
                clear()
                apply()
            }
        }

        fun saveString(key: String, `val`: String) {
            saveString(_prefs, key, `val`)
        }

        fun getString(key: String): String? {
            return getString(_prefs, key)
        }

        fun saveBoolean(key: String, `val`: Boolean) {
            saveBoolean(_prefs, key, `val`)
        }

        fun getBoolean(key: String): Boolean {
            return getBoolean(_prefs, key)
        }

        fun saveLong(key: String, `val`: Long) {
            saveLong(_prefs, key, `val`)
        }

        fun getLong(key: String?): Long {
            return getLong(_prefs, key)
        }

        fun <T : Any?> saveObject(key: String, `val`: T) {
            saveObject(_prefs, key, `val`)
        }

        fun <T : Any?> getObject(key: String, classType: Class<T>): T? {
            return getObject(_prefs, key, classType)
        }

        fun saveAccessToken(accessToken: String) {
            saveString(TCPEmployeePrefConst.ACCESS_TOKEN, accessToken)
        }

        fun getAccessToken(): String? {
            return getString(TCPEmployeePrefConst.ACCESS_TOKEN)
        }

        fun getCurrentLoginData(): TcpLoginData =
            getObject<TcpLoginData>(TCPEmployeePrefConst.TCP_USER_LOGIN, TcpLoginData::class.java)
                ?: TcpLoginData(0L, null, 0, "", "", 0)

        fun saveCurrentLogin(loginData: TcpLoginData) =
            saveObject(TCPEmployeePrefConst.TCP_USER_LOGIN, loginData)

        fun saveConfiguration(configuration: TcpConfiguration) {
            // The error flag is only ever set to true here, before the configuration is written,
            // so saving a normal configuration later does not clear it.
            if (configuration.isNoConfiguration) {
                saveBoolean(TCPEmployeePrefConst.SHOW_NO_CONFIGURATION_ERROR, true)
            }
            saveObject(TCPEmployeePrefConst.CONFIGURATION, configuration)
        }

        fun getConfiguration(): TcpConfiguration {
            return getObject(TCPEmployeePrefConst.CONFIGURATION, TcpConfiguration::class.java)
                ?: TcpConfiguration(emptyMap(), false, true, ArrayList())
        }
    }
}
