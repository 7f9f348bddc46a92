/*
 * Pairs an adapter item with its position in the adapter.
 */
package com.zensato.apps.humandroid.extensions

import com.xwray.groupie.Item

class IndexedItem(val index: Int, val item: Item<*>)
