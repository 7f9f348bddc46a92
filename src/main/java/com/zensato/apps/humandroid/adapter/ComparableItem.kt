/*
 * Contract giving list items a view type and content comparison.
 */
package com.zensato.apps.humandroid.adapter

interface ComparableItem {
    val viewType: Int
    fun <T: ComparableItem> isContentSame(other: T) : Boolean
}
