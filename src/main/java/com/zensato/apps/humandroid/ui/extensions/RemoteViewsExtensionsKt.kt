/*
 * Turns a view's enabled state on or off inside RemoteViews by naming its setEnabled method with a
 * boolean.
 */
package com.zensato.apps.humandroid.ui.extensions

import android.widget.RemoteViews

fun RemoteViews.disableView(viewId: Int) {
    setBoolean(viewId, "setEnabled", false)
}

fun RemoteViews.enableView(viewId: Int) {
    setBoolean(viewId, "setEnabled", true)
}
