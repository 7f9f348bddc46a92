/*
 * Declares one no-argument refresh operation for implementers to provide.
 */
package com.zensato.apps.humandroid.analytics

interface Refreshable
{
    fun refresh()
}
