/*
 * Single-method contract for any object that can be asked to refresh itself on demand.
 */
package com.zensato.apps.humandroid.ui

interface Refreshable {
    fun refresh()
}
