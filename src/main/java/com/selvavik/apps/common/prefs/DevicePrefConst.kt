/*
 * Preference keys for device-level values: the base URL and the logged-events list.
 */
package com.selvavik.apps.common.prefs

class DevicePrefConst
    {
    companion object
        {
        const val BASE_URL              : String            = "prefs:base_url"
        const val LOGGED_EVENTS         : String            = "prefs:logged_events"
        }
    }
