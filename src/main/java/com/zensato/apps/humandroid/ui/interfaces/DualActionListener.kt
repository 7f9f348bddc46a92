/*
 * Listener with two no-argument callbacks, one for previous and one for next.
 */
package com.zensato.apps.humandroid.ui.interfaces

interface DualActionListener {
    fun onPrevious()
    fun onNext()
}
