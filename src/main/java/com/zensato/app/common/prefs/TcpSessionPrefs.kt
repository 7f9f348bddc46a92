/*
 * Keeps a session ID, a cookies string and a refresh time in its own private preferences file,
 * apart from the employee store. initPrefs must run first, because every accessor goes through
 * prefs, which throws until then. Each save and get pairs one fixed key from TCPSessionPrefConst
 * with the matching BasePrefs typed helper.
 */
package com.zensato.app.common.prefs

import android.content.Context
import android.content.SharedPreferences
import com.zensato.app.common.util.BasePrefs

internal object TcpSessionPrefs: BasePrefs() {

    private var _prefs: SharedPreferences? = null

    @JvmStatic
    fun initPrefs(ctx: Context) {
        _prefs = ctx.getSharedPreferences(SharedPrefKeys.TCP_SESSION_PREFS_KEY,
            Context.MODE_PRIVATE)
    }

    private val prefs: SharedPreferences
        get() = _prefs ?: throw RuntimeException("Class not instantiated, call initPrefs() from onCreate()")

    /**
     * Clears only the session file; the employee store held by TCPPrefHelper is left as it is.
     */
    fun clearPrefs() {
        prefs.edit().apply {
            clear()
            apply()
        }
    }

    fun saveSessionID(sessionId: String) = saveString(prefs, TCPSessionPrefConst.SESSION_ID, sessionId)

    fun getSessionID(): String? = getString(prefs, TCPSessionPrefConst.SESSION_ID)

    fun saveCookiesString(cookies: String) = saveString(prefs, TCPSessionPrefConst.SESSION_COOKIES, cookies)

    fun getCookiesString(): String? = getString(prefs, TCPSessionPrefConst.SESSION_COOKIES)

    fun saveSessionRefreshTime(time: Long) = saveLong(prefs, TCPSessionPrefConst.REFRESH_TIME, time)

    fun getSessionRefreshTime(): Long = getLong(prefs, TCPSessionPrefConst.REFRESH_TIME)
}
