/*
 * Declares one read-only Boolean property, isReady, for implementers to expose.
 */
package com.zensato.apps.humandroid.ui.fab

interface Expandable {
    val isReady: Boolean
}
