/*
 * Keys in the session preference file read and written by TcpSessionPrefs.
 */
package com.selvavik.apps.common.prefs

// not-cookie concerned info is SESSION_ID and REFRESH_TIME
class TCPSessionPrefConst
    {
    companion object
        {
        // Holds all the cookies as one string, stored unchanged.
        const val SESSION_COOKIES                       : String     = "prefs:session_cookies"
        const val SESSION_ID                            : String     = "prefs:session_id"
        const val REFRESH_TIME                          : String     = "prefs:refresh_time"

        }
    }
