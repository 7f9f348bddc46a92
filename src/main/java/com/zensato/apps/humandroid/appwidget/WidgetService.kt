/*
 * Hands each widget's list request a new WidgetHost built from that widget's adapter intent.
 */
package com.zensato.apps.humandroid.appwidget

import android.content.Intent
import android.widget.RemoteViewsService

class WidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return WidgetHost(this, intent)
    }
}
