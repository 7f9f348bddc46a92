/*
 * Contract for reporting a single on/off state change to a listener.
 */
package com.zensato.apps.humandroid.fragment.availability

interface AvailabilityListener {
    fun onStateChanged(state: Boolean)
}
