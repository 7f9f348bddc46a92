/*
 * Shows a greeting screen with the current employee's first name and a date taken from the
 * launching intent's timestamp, formatted in the employee's time zone. The close button and the
 * back key both end the screen through finishWithResult, so either way the caller gets RESULT_OK.
 */
package com.zensato.apps.humandroid.notifications

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.TimeZoneIds
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.ActivityHappyBirthmassBinding
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class HappyBirthmassActivity : BaseActivity() {
    companion object {}
    lateinit var binding : ActivityHappyBirthmassBinding

    /**
     * The close button listener and onBackPressed both end the screen here, so neither path
     * returns RESULT_CANCELED to the caller.
     */
    fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Let the window extend beyond the screen decorations
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        binding = ActivityHappyBirthmassBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        val e = AppPrefs.getCurrentEmployee()
        // The timestamp extra is in seconds
        val ts = intent.getLongExtra("key_timestamp", 0)

        // The title resource is a format string whose placeholder takes the employee's first name.
        binding.title.text = String.format(getString(ResourceIds2.happy_birthmass_title), e.firstName)

        // Date format for the notification's date
        val sdf = SimpleDateFormat("MMMM dd, yyyy", Locale.US)

        // Check if we have a time zone ID
        if(e.timeZoneId == 415) {
            sdf.timeZone = TimeZone.getDefault()
        } else {
            sdf.timeZone = TimeZone.getTimeZone(TimeZoneIds.IDS[e.timeZoneId]);
        }

        // SimpleDateFormat.format takes milliseconds, so a timestamp of 1_000_000 seconds becomes
        // 1_000_000_000 ms before formatting.
        binding.date.text = sdf.format(ts * 1000)
        binding.closeButton.setOnClickListener {
            finishWithResult()
        }
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }
}
