/*
 * Reads the bottom navigation target string from a routed intent and calls the matching
 * NavigationRoute method with arguments taken from further extras.
 */
package com.zensato.apps.humandroid.routing

import android.content.Intent
import java.util.Date

class NavigationDispatcher {

    fun dispatch(target: Intent, route: NavigationRoute) {
        // A missing or unknown target matches no branch, so nothing is called. Absent extras fall
        // back to false flags, open mode 2, wall post id -1 and a null scroll date. browsable and
        // scrollToMessage are always passed as false. The scroll date extra must be a Date or
        // absent, or the cast throws.
        when (target.getStringExtra("bottom_navigation_target")) {
            "bottom_navigation_open_time_clock" -> route.openTimeClock(
                target.getBooleanExtra("key_open_from_notification", false),
                target.getIntExtra("key_open_mode", 2)
            )
            "bottom_navigation_open_shifts" -> route.openShifts(
                target.getBooleanExtra("key_open_from_notification", false),
                target.getIntExtra("key_open_mode", 2)
            )
            "bottom_navigation_open_availability" -> route.openAvailability(
                target.getBooleanExtra("key_manage", false),
                false,
                target.getSerializableExtra("key_availability_scroll_date") as Date?
            )
            "bottom_navigation_open_messages" -> route.openMessages(
                target.getLongExtra("key_wall_post_id", -1),
                false
            )
            "bottom_navigation_open_leave" -> route.openLeave()
            "bottom_navigation_open_training" -> route.openTraining()
        }
    }
}
