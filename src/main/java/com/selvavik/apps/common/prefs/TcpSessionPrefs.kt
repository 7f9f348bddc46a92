/*
 * Holds session state in its own private SharedPreferences file: a session ID, a refresh time and
 * a cookie string. initPrefs must run before any accessor, because getPrefs throws while no file
 * is set. The public getters and savers each map one fixed key through private typed helpers onto
 * the AppPrefHelper routines.
 */
package com.selvavik.apps.common.prefs

import android.content.Context
import android.content.SharedPreferences

object TcpSessionPrefs : AppPrefHelper()
    {
    /**
     * Separate from TcpPrefHelper's file, so clearing one leaves the other untouched.
     */
    private var _prefs              : SharedPreferences?     = null

//================================================ cookie and general methods ==========================================================================================
    private fun getPrefs                    ()                                                                              : SharedPreferences        = _prefs ?: throw RuntimeException("Class not instantiated, call initPrefs() from onCreate()")
//================================================ cookie and general methods ==========================================================================================
    @JvmStatic fun  initPrefs               (context:Context)                                                               { _prefs  = context.getSharedPreferences(SharedPrefKeys.TCP_SESSION_PREFS_KEY, Context.MODE_PRIVATE) }
    /**
     * Removes the session ID, refresh time and cookies at once; the write completes in the
     * background with apply().
     */
    fun  clearPrefs                         ()                                                                              { val editor: SharedPreferences.Editor = getPrefs().edit(); editor.clear();  editor.apply() }
    /**
     * Private, so callers can reach these keys only through the named session methods below.
     */
    private   fun  getl                         (key: String)                                                                   : Long                      { return getLongValue     (getPrefs(), key) }
    private   fun  gets                         (key: String)                                                                   : String                    { return getStringValue   (getPrefs(), key) }
    private   fun  setl                               (key: String, value: Long)                                                      { saveLongValue      (getPrefs(), key, value) }
    private   fun  sets                               (key: String, value: String)                                                    { saveStringValue    (getPrefs(), key, value) }


//================================================ specific methods ==========================================================================================
    fun  getSessionID                       ()                                                                              : String     { return gets(TCPSessionPrefConst.SESSION_ID) }
    /**
     * Reads 0 when no refresh time has been saved.
     */
    fun  getSessionRefreshTime              ()                                                                              : Long       { return getl(TCPSessionPrefConst.REFRESH_TIME) }

    fun getCookiesString                    ()                                                                              : String     { return gets(TCPSessionPrefConst.SESSION_COOKIES) }

    /**
     * The ID is saved with commit(), so it is on disk before the call returns, while
     * saveSessionRefreshTime uses apply() and may still be writing.
     */
    fun  saveSessionID                      (sessionID: String)                                                             { sets(TCPSessionPrefConst.SESSION_ID, sessionID) }
    fun  saveSessionRefreshTime             (value: Long)                                                                   { setl(TCPSessionPrefConst.REFRESH_TIME, value) }

    /**
     * The cookie string is stored exactly as given, and getCookiesString returns it unchanged.
     */
    fun  saveCookiesString                  (cookiesString: String)                                                         { val cookiesStr: String = cookiesString ; sets(TCPSessionPrefConst.SESSION_COOKIES, cookiesStr) }


    }
