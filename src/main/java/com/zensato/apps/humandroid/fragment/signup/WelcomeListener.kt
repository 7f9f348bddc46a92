/*
 * Callbacks through which WelcomeFragment hands its position outcome to the host.
 */
package com.zensato.apps.humandroid.fragment.signup

import com.zensato.app.core.model.Position

interface WelcomeListener {
    fun onPositionSelected(position: Position?)
    fun onPositionsError()
    fun onNextStep()
    fun onBack()
}
