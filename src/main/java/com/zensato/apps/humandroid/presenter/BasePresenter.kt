/*
 * Declares an empty abstract presenter base with no members or state.
 */
package com.zensato.apps.humandroid.presenter

abstract class BasePresenter
