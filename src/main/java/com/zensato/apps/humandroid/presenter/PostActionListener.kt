package com.zensato.apps.humandroid.presenter

/**
 * Callback events generated from post actions
 */
interface PostActionListener {

    /**
     * Callback that signifies the operation has completed
     */
    fun onDone()

    /**
     * Callback that signifies an item has changed
     *
     * @param location [Long] value reported by the operation
     */
    fun onItemChanged(location: Long)

    /**
     * Callback handling for any error events recorded during any operation
     */
    fun onError(message: String)
}
