/*
 * Selection callbacks with empty default bodies, so implementers override only what they need.
 * NO_SELECTION is -1.
 */
package com.zensato.apps.humandroid.ui

import java.util.HashSet

/**
 * Selection listener
 */
interface SelectionListener {
    companion object {
        const val NO_SELECTION: Long = -1
    }

    fun onItemSelected(itemId: Long) {

    }

    fun onItemsSelected(items: HashSet<Long>) {

    }

    fun onItemUnselected(itemId: Long) {

    }
}
