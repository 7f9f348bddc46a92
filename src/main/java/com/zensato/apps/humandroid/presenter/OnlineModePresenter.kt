/*
 * Singleton instance of BasePresenter that declares no members of its own.
 */
package com.zensato.apps.humandroid.presenter

object OnlineModePresenter : BasePresenter()
