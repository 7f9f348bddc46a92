/*
 * Callbacks that onboarding screens use to report progress to their host; OnBoardingFragment calls
 * only onStartOnBoarding.
 */
package com.zensato.apps.humandroid.fragment.signup

import com.zensato.app.core.model.Position

interface OnBoardingListener {
    fun onNewEmployeeCreated()
    fun onPositionCreated(position: Position?)
    fun onStartOnBoarding()
    fun onShiftCreated()
}
