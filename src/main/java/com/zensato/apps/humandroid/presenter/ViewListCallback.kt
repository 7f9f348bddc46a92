package com.zensato.apps.humandroid.presenter

import android.view.View

/**
 *  Callback listener interface delivering a list of loaded [View]s
 */
interface ViewListCallback {
    /**
     * Either the list or the message may be null.
     */
    fun onViewsLoaded(list: List<View>?)
    fun onError(message: String?)
}
