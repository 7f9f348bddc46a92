/*
 * Scans the adapter's items in order and returns the first one that matches, with its index, or
 * null if none match.
 */
package com.zensato.apps.humandroid.extensions

import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item

inline fun GroupieAdapter.findItem(condition: (Item<*>) -> Boolean): IndexedItem? {
    for (i in 0 until itemCount) {
        val item = getItem(i)
        if (condition(item)) {
            return IndexedItem(i, item)
        }
    }
    return null
}
