/*
 * Screen-opening callbacks that NavigationDispatcher invokes; AppRouter.dispatchRoute requires its
 * handler to implement this.
 */
package com.zensato.apps.humandroid.routing

import java.util.Date

interface NavigationRoute : RouteHandler {

    fun openTimeClock(openFromNotification: Boolean, mode: Int)

    fun openShifts(openFromNotification: Boolean, mode: Int)

    fun openAvailability(manage: Boolean, browsable: Boolean, scrollDate: Date?)

    fun openMessages(messageId: Long, scrollToMessage: Boolean)

    fun openLeave()

    fun openTraining()
}
