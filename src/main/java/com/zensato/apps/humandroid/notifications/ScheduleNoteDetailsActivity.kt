/*
 * Shows one schedule note notification. onCreate reads the publisher id, schedule timestamp and
 * note text from a bundle built by createBundle and fills the date and note views at once. It then
 * loads the publisher's staff item in a coroutine to set the avatar image and a title with the
 * name in bold. The keys written in createBundle and read in onCreate must match, or the values
 * fall back to 0 and null. The injected fields come from the application component through
 * injectDependencies.
 */
package com.zensato.apps.humandroid.notifications

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.ProfileHeaderViewBinding
import com.zensato.apps.humandroid.notifications.types.ScheduleNoteNotification
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.use_cases.GenerateStaffItemUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Activity that shows details for a schedule note notification.
 */
class ScheduleNoteDetailsActivity : BaseActivity() {

    private lateinit var binding: ProfileHeaderViewBinding

    @Inject
    lateinit var persistence: DatabaseManager

    @Inject
    lateinit var permissionHandler: PermissionsManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileHeaderViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        // Without the notification bundle, a message dialog is shown and onCreate returns, so the
        // header views keep their layout defaults.
        val bundle = intent.getBundleExtra("key_notification_data")
        if (bundle == null) {
            UiHelper.showMessageDialog(this, getString(ResourceIds2.missingNotificationDataMessage))
            return
        }

        // getLong yields 0 for absent keys; the publisher id is held as shiftId and passed to the
        // staff item use case.
        val shiftId = bundle.getLong("publisher_id", 0)
        val timeStamp = bundle.getLong("schedule_timestamp", 0)
        val notes = bundle.getString("schedule_note")
        binding.tvPosition.text = DateViewUtils.formatDate(timeStamp)
        binding.tvMail.text = notes

        // Runs in lifecycleScope, so the lookup is cancelled if the activity is destroyed before
        // it finishes.
        this@ScheduleNoteDetailsActivity.lifecycleScope.launch {
            val scheduleItem = GenerateStaffItemUseCase(permissionHandler, persistence).invoke(
                this@ScheduleNoteDetailsActivity,
                shiftId
            )
            val employeeItem = scheduleItem.item
            UiHelper.loadImageWithPlaceholder(
                this@ScheduleNoteDetailsActivity,
                employeeItem.imageUrl,
                employeeItem.employee.employeeFirstLastName,
                binding.ivCompImage,
                ColorResolver.resolveColor(
                    this@ScheduleNoteDetailsActivity,
                    employeeItem.firstPositionColor.toLong()
                )
            )
            val title =
                String.format(getString(ResourceIds2.scheduleNoteTitleFormat), employeeItem?.employee?.displayFirstLast ?: "")

            val spannableTitle = SpannableString(title)
            // Bolds the last N characters of the title, where N is the display name length, so
            // only the name is marked when the format ends with it. For example, a 17-character
            // title with a 7-character name gets a span from 10 to 17.
            spannableTitle.setSpan(
                StyleSpan(Typeface.BOLD), spannableTitle.length - (employeeItem?.employee?.displayFirstLast?.length
                    ?: 1), spannableTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvName.text = spannableTitle
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // The toolbar's up button closes the activity.
            item.itemId == android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Fills the lateinit persistence and permissionHandler fields; reading them before this runs
     * throws.
     */
    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    companion object {

        /**
         * These keys mirror the ones onCreate reads; the launching intent must carry this bundle
         * under key_notification_data.
         */
        fun createBundle(notification: ScheduleNoteNotification): Bundle {

            return Bundle().apply {
                putLong("publisher_id", notification.publisherId)
                putLong("schedule_timestamp", notification.scheduleTimestamp)
                putString("schedule_note", notification.scheduleNote)
            }
        }
    }
}
