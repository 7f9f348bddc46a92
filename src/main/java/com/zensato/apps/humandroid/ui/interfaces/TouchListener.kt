/*
 * Listener that receives touch events, where the event passed may be null.
 */
package com.zensato.apps.humandroid.ui.interfaces

import android.view.MotionEvent

interface TouchListener {
    fun onTouch(event: MotionEvent?)
}
