/*
 * Shared read and write helpers over SharedPreferences, kept in a companion so subclasses such as
 * the per-file pref objects call them without qualifying. Primitive values go straight to the
 * preference store. Lists and objects are turned into JSON with the app's Gson instance and stored
 * as strings, so every object read parses that string again. Each reader supplies a fixed default
 * when the key is missing.
 */
package com.selvavik.apps.common.prefs

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.selvavik.apps.common.content.GsonProvider
import com.selvavik.apps.common.logging.Logger
import java.lang.reflect.Type

open class AppPrefHelper
    {
    companion object
        {
        // Default returned by getStringValue when the key is absent or holds null.
        const val DEFAULT_STRING                : String  = ""
        @JvmStatic fun               getBooleanValueDefaultTrue (prefs: SharedPreferences, key: String?)                                                   : Boolean     { return prefs.getBoolean (key, true)  }
        @JvmStatic fun               getBooleanValueDefaultFalse(prefs: SharedPreferences, key: String?)                                                   : Boolean     { return prefs.getBoolean (key, false) }
        // A missing key reads as 0, so it cannot be told apart from a stored zero; getLongValue
        // behaves the same with 0L.
        @JvmStatic fun               getIntValue               (prefs: SharedPreferences, key: String?)                                                   : Int         { return prefs.getInt     (key, 0)     }
        // The list type is built at run time with TypeToken from the element class, since erasure
        // hides it; if Gson yields null the result is an empty list.
        @JvmStatic fun<T: Any> getListValue                    (prefs: SharedPreferences, key: String, clazz: Class<T>)       : List<T>     { val jsonList = getStringValue(prefs, key); val gson = GsonProvider.getInstance().getGson(); val listType     : Type                                          = TypeToken.getParameterized(MutableList::class.java, clazz).type; val modelList: List<T> = gson.fromJson(jsonList,                listType) ?: emptyList(); return modelList }
        @JvmStatic fun               getLongValue              (prefs: SharedPreferences, key: String?)                                                  : Long        { return prefs.getLong       (key, 0L) }
        // May return null, with no fallback applied here; callers such as TcpPrefHelper supply
        // their own defaults.
        @JvmStatic fun<T: Any> getObjectValue                  (prefs: SharedPreferences, key: String, clazz: Class<T>)       : T?          { val jsonObject           :String                              = getStringValue(prefs, key);  val gson = GsonProvider.getInstance().getGson(); val obj      = gson.fromJson    ( jsonObject,               clazz);  return obj }
        @JvmStatic fun               getStringValue            (prefs: SharedPreferences, key: String)                                                  : String      { return prefs.getString     (key, DEFAULT_STRING) ?: DEFAULT_STRING  }
        // commit() writes synchronously before returning, and the key and value are logged at
        // trace level.
        @JvmStatic fun               saveBooleanValue          (prefs: SharedPreferences, key: String, value: Boolean)                                  : Unit        { val editor: SharedPreferences.Editor                     = prefs.edit(); editor.putBoolean (key, value);  editor.commit(); Logger.logTrace("Saving boolean to key: $key value: $value") }
        // apply() writes in the background and nothing is logged, unlike the boolean and string
        // savers; saveLongValue does the same.
        @JvmStatic fun               saveIntValue              (prefs: SharedPreferences, key: String?, value: Int)                                      : Unit        { val editor: SharedPreferences.Editor                     = prefs.edit(); editor.putInt     (key, value);  editor.apply() }
        // Lists and objects are stored as JSON through saveStringValue, so they are committed
        // synchronously too.
        @JvmStatic fun<T: Any> saveListValue                   (prefs: SharedPreferences, key: String, value: List<T>)               : Unit        { val j          : String                                            = GsonProvider.getInstance().getGson().toJson(value); saveStringValue(prefs, key, j) }
        @JvmStatic fun               saveLongValue             (prefs: SharedPreferences, key: String?, value: Long)                                     : Unit        { val editor: SharedPreferences.Editor                     = prefs.edit(); editor.putLong    (key, value);  editor.apply() }
        @JvmStatic fun<T> saveObjectValue                      (prefs: SharedPreferences, key: String, value: T)                     : Unit        { val jsonObject           :String                              = GsonProvider.getInstance().getGson().toJson(value);  saveStringValue(prefs, key, jsonObject) }
        // Logs only the key, not the stored value.
        @JvmStatic fun               saveStringValue           (prefs: SharedPreferences, key: String, value: String)                                   : Unit        { val editor          : SharedPreferences.Editor          = prefs.edit(); editor.putString  (key, value);  editor.commit(); Logger.logTrace("Saving string to key: $key") }

        }
    }
