/*
 * Restarts the app by scheduling the startup activity as the root of a fresh task stack, run on
 * the main thread.
 */
package com.zensato.apps.humandroid.startup

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.zensato.apps.humandroid.activity.startup.StartupActivity

class StartupAppRestarter : com.selvavik.apps.tcp_employee.setup.app_restart.AppRestarter {
    override fun restart(context: Context) {
        // Relaunches the startup screen in a new task stack after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // This runs 350 ms after restart returns, so the captured context must still be usable
            // then.
            val builder = TaskStackBuilder.create(context)
            val startupActivityIntent = Intent(context, StartupActivity::class.java)
            // Marks the relaunch with a boolean extra that the startup screen can read.
            startupActivityIntent.putExtra("key:logo_loading", true)
            builder.addNextIntent(startupActivityIntent)

            builder.startActivities()
        }, 350L)
    }

}
