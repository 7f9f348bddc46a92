/*
 * Callback pair for reporting either a selected string or a selected id.
 */
package com.zensato.apps.humandroid.presenter

interface SelectionListener {
    fun onStringSelected(item: String)
    fun onIdSelected(id: Long)
}
