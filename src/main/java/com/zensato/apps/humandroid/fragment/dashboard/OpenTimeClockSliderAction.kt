/*
 * Launches TimeClockSliderActivity through the fragment's time clock launcher, passing the given
 * TimeClock as an extra.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import android.content.Intent
import com.zensato.app.core.model.TimeClock
import com.zensato.apps.humandroid.activity.timeclock.TimeClockSliderActivity

class OpenTimeClockSliderAction(
    private val fragment: DashboardFragment,
    private val timeClock: TimeClock
) : () -> Unit {

    override fun invoke() {
        val intent = Intent(fragment.activity, TimeClockSliderActivity::class.java).apply {
            // Stored under key_timeclock, so TimeClock must be a type putExtra accepts, such as
            // Parcelable or Serializable.
            putExtra("key_timeclock", timeClock)
        }
        fragment.timeClockLauncher.launch(intent)
    }

}
