/*
 * Receives a pending RefreshState other than NONE when an observing screen resumes.
 */
package com.zensato.apps.humandroid.change_mediator

fun interface ChangeListener {

    fun onChange(state: RefreshState)
}
