/*
 * Keeps the employee-side preferences in one private SharedPreferences file: access token,
 * configuration, current login, base URL and logged events. initPrefs must run first, since every
 * accessor goes through getPrefs, which throws until a file is set. Typed accessors build on the
 * shared AppPrefHelper routines and store objects as JSON. When nothing is stored they return
 * fresh default objects without writing those defaults back.
 */
package com.selvavik.apps.common.prefs

import android.content.Context
import android.content.SharedPreferences
import com.selvavik.apps.common.prefs.prefs_data.LoggedEvent
import com.selvavik.apps.common.prefs.prefs_data.LoggedEvents
import com.selvavik.apps.common.prefs.prefs_data.tcp.TCPConfiguration
import com.selvavik.apps.common.prefs.prefs_data.tcp.TcpLoginData


/**
 * A single process-wide instance, so every caller shares the same file handle.
 */
object TcpPrefHelper : AppPrefHelper()
    {
    /**
     * Null until initPrefs runs; each later initPrefs call replaces it.
     */
    private var _prefs              : SharedPreferences? = null


//================================================ general methods ==========================================================================================
    private fun getPrefs()                                                                                                : SharedPreferences        = _prefs ?: throw RuntimeException("Class not instantiated, call initPrefs() from onCreate()")
//================================================ general methods ==========================================================================================
    @JvmStatic fun  initPrefs           (context:Context)                                                                 { _prefs  = context.getSharedPreferences(SharedPrefKeys.HUMANITY_TCP_EMPLOYEE_SHARED_PREFS, Context.MODE_PRIVATE) }
    /**
     * Removes every key in this file, including baseUrl and loggedEvents, which live here under
     * device keys; apply() finishes the write in the background.
     */
    fun  clearPrefs                     ()                                                                                { val editor: SharedPreferences.Editor = getPrefs().edit(); editor.clear();  editor.apply() }
    fun  getLong                        (key: String?)                                                                    : Long                      { return getLongValue     (getPrefs(), key) }
    fun  getString                      (key: String)                                                                     : String                    { return getStringValue   (getPrefs(), key) }
    /**
     * A key that was never saved reads as true.
     */
    fun  getBoolean                     (key: String)                                                                     : Boolean                   { return getBooleanValueDefaultTrue(getPrefs(), key) }
    /**
     * Returns null when nothing parses; the specific getters below replace that null with
     * defaults.
     */
    fun  <T: Any>getObject              (key: String, clazz: Class<T>)                                                    : T?                        { return getObjectValue   (getPrefs(), key, clazz) }
    fun  saveLong                       (key: String, value: Long)                                                        { saveLongValue      (getPrefs(), key, value) }
    fun  saveString                     (key: String, value: String)                                                      { saveStringValue    (getPrefs(), key, value) }
    fun  saveBoolean                    (key: String, value: Boolean)                                                     { saveBooleanValue   (getPrefs(), key, value) }
    /**
     * Objects are stored as JSON text, so a saved object is read back through getObject with its
     * class.
     */
    fun  <T>saveObject                  (key: String, value: T)                                                           { saveObjectValue    (getPrefs(), key, value) }


//================================================ specific methods ==========================================================================================
    val  accessToken                    : String get()                                                                                      { return getString(TCPEmployeePrefConst.ACCESS_TOKEN) }
    /**
     * When nothing is stored, a new default configuration is built on each call and is not saved.
     */
    fun  getConfiguration               ()                                                                                : TCPConfiguration          { val tcpConfiguration    : TCPConfiguration?  = getObject(TCPEmployeePrefConst.CONFIGURATION, TCPConfiguration::class.java); return  tcpConfiguration ?: TCPConfiguration(emptyMap(), false, true, ArrayList()) }
    /**
     * Missing login data yields a placeholder with zero numbers and empty strings, which callers
     * cannot tell apart from a saved login with the same values.
     */
    fun  getCurrentLoginData            ()                                                                                : TcpLoginData              { val userLoginData       : TcpLoginData?      = getObject(TCPEmployeePrefConst.TCP_USER_LOGIN, TcpLoginData::class.java); return userLoginData ?: TcpLoginData(0L, null, 0, "", "", 0) }
    /** The same values as getConfiguration() and getCurrentLoginData(), for callers that read them as properties. */
    val  configuration                  : TCPConfiguration @JvmName("configuration") get() = getConfiguration()
    val  currentLoginData               : TcpLoginData @JvmName("currentLoginData") get() = getCurrentLoginData()

    /**
     * Overwrites any earlier token, and the write is committed before the call returns.
     */
    fun  saveAccessToken                (accessToken: String)                                                             { saveString(TCPEmployeePrefConst.ACCESS_TOKEN, accessToken) }
    /**
     * A configuration with clockEnabled also sets SHOW_NO_CONFIGURATION_ERROR to true before it is
     * saved; when clockEnabled is false that flag keeps whatever value it had.
     */
    fun  saveConfiguration              (tcpConfiguration: TCPConfiguration)                                              { if (tcpConfiguration.clockEnabled) { saveBoolean(TCPEmployeePrefConst.SHOW_NO_CONFIGURATION_ERROR, true) }; saveObject(TCPEmployeePrefConst.CONFIGURATION ,tcpConfiguration) }
    /**
     * Overwrites the whole stored login; nothing is merged with the previous one.
     */
    fun  saveCurrentLogin               (tcpLoginData: TcpLoginData)                                                      { saveObject(TCPEmployeePrefConst.TCP_USER_LOGIN, tcpLoginData) }

    /**
     * Stored under a device key but in this employee file, so clearPrefs wipes it too; an unset
     * URL reads as the default string.
     */
    var  baseUrl                        : String get()                                                                                      { return getString(DevicePrefConst.BASE_URL) }
                                                 set(value)                                                                          { saveString(DevicePrefConst.BASE_URL, value) }
    /**
     * The events are wrapped in LoggedEvents. A new list is returned, and it is empty when nothing
     * is stored or events is null.
     * Setting it replaces the whole stored list, so pass existing events plus new ones to append.
     */
    var  loggedEvents                   : MutableList<LoggedEvent> get()                                                                           { return (getObjectValue(getPrefs(), DevicePrefConst.LOGGED_EVENTS, LoggedEvents::class.java))?.events?.toMutableList() ?:  mutableListOf() }
                                                 set(value)                                                                          { saveObjectValue(getPrefs(), DevicePrefConst.LOGGED_EVENTS, LoggedEvents(value)) }



    }
