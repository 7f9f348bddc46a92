/*
 * Singleton presenter extending BasePresenter, with no members of its own.
 */
package com.zensato.apps.humandroid.presenter

internal object OfflineModePresenter : BasePresenter()
