/*
 * Launches TimeClockInSliderActivity through the fragment's time clock launcher, with a mode extra
 * asking for clock-in.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import android.content.Intent
import com.zensato.app.core.manager.ClockAction
import com.zensato.apps.humandroid.activity.timeclock.TimeClockInSliderActivity

internal class OpenTimeClockInAction(private val fragment: DashboardFragment) : () -> Unit {

    override fun invoke() {
        val intent = Intent(fragment.activity, TimeClockInSliderActivity::class.java).apply {
            // The mode travels as the ClockAction ordinal, so reordering ClockAction changes the
            // value sent.
            putExtra("key_mode", ClockAction.TO_CLOCK_IN.ordinal)
        }
        fragment.timeClockLauncher.launch(intent)
    }

}
