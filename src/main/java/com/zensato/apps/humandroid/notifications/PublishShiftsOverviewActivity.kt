/*
 * Shows the shifts carried by a schedule summary notification, and who caused them. The companion
 * toBundle packs the notification into a Bundle, and onCreate reads it back from the
 * "key_notification_data" extra: the id lists, counts, type and message. onCreate then starts a
 * progress animation and launches a coroutine that fills in the acting user's avatar and a bold
 * headline. onResume calls loadShifts once the lists are set, and the presenter's callback stops
 * the animation and shows the result. The keys written in toBundle must match the ones onCreate
 * reads, or the screen gets empty or failing values.
 */
package com.zensato.apps.humandroid.notifications

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.adapter.items.CountTextItem
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.databinding.AppBarProfileBinding
import com.zensato.apps.humandroid.notifications.types.ScheduleSummaryNotification
import com.zensato.apps.humandroid.presenter.ShiftPresenter2
import com.zensato.apps.humandroid.routing.AppRouter
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.use_cases.GenerateStaffItemUseCase
import com.xwray.groupie.GroupieAdapter
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Displays the Shifts that have been published by your manager.
 */
class PublishShiftsOverviewActivity : BaseActivity() {
    /**
     * Inflated in onCreate. The coroutine and both load callbacks use it for the progress image,
     * list, subtitle, avatar and name views.
     */
    private lateinit var binding: AppBarProfileBinding

    @Inject
    lateinit var mShiftsPresenter: ShiftPresenter2

    @Inject
    lateinit var applicationRouter: AppRouter

    @Inject
    lateinit var permissionHandler: PermissionsManager

    @Inject
    lateinit var persistence: DatabaseManager

    /**
     * These three lists are assigned only when the notification bundle exists. onResume checks
     * that shifts is initialized before loading, so they are never read when the bundle is
     * missing.
     */
    private lateinit var onCallShifts: ArrayList<Long>
    private lateinit var openShifts: ArrayList<Long>
    private lateinit var shifts: ArrayList<Long>

    /**
     * Read with Bundle.getInt, so a missing key gives 0. They are passed to the presenter
     * unchanged.
     */
    private var pickupCount = 0
    private var onCallCount = 0
    private var scheduledCount = 0

    /**
     * Used for two things: choosing the headline string and choosing the open mode when a count
     * row is tapped.
     */
    private var notificationType = 0

    /**
     * Asks the presenter for one ItemGroup built from all three id lists and their counts. The
     * callback then swaps the progress image for the list, or shows an error dialog.
     */
    private fun loadShifts() {
        // Ids are joined in the order open, scheduled, on-call. For example, 2 open, 1 scheduled
        // and 0 on-call ids give a list of 3, with the open ids first.
        val shiftIds: ArrayList<Long> = ArrayList()
        shiftIds.addAll(openShifts)
        shiftIds.addAll(shifts)
        shiftIds.addAll(onCallShifts)
        mShiftsPresenter.loadShiftsByType(shiftIds, scheduledCount, pickupCount, onCallCount, object : ResultCallback<ItemGroup> {
            override fun onResult(entity: ItemGroup) {
                // The callback is moved onto the UI thread before any view is touched.
                runOnUiThread {

                    //Handle no crash if activity has been destroyed
                    if (isActivityDestroyed()) {
                        return@runOnUiThread
                    }
                    // The cast works because onCreate set an animated vector drawable on this
                    // view. The animation is stopped and hidden before the list appears.
                    val drawable = binding.imageView.drawable
                    (drawable as Animatable).stop()
                    binding.imageView.visibility = View.GONE
                    // Each load builds a new adapter, which replaces the one from any earlier
                    // load.
                    val shiftsAdapter = GroupieAdapter()
                    shiftsAdapter.add(entity)
                    binding.recyclerView.adapter = shiftsAdapter
                    binding.recyclerView.setHasFixedSize(true)
                    binding.recyclerView.isNestedScrollingEnabled = false
                    shiftsAdapter.setOnItemClickListener { item, _ ->
                        if (item is CountTextItem) {
                            val shiftIntent: Intent = applicationRouter.createTargetIntent(
                                this@PublishShiftsOverviewActivity,
                                "bottom_navigation_open_shifts"
                            )
                            shiftIntent.putExtra(
                                "key_open_from_notification", true
                            )
                            // Tapping position 0 gives mode 3 when the type is 8 or 10, and mode 2
                            // for any other type. Any other position gives mode 1. For example,
                            // type 3 at position 0 gives 2, and type 8 at position 2 gives 1.
                            shiftIntent.putExtra(
                                "key_open_mode",
                                if (item.position == 0) {
                                    if (notificationType == 8
                                        || notificationType == 10
                                    ) 3 else 2
                                } else {
                                    1
                                }
                            )
                            startActivity(shiftIntent)
                        }
                        if (item is CustomShiftItem) {
                            // Opens the details for the tapped shift, passing "Notifications" as
                            // its source label.
                            val detailIntent: Intent = ShiftDetailsActivity.newInstance(
                                this@PublishShiftsOverviewActivity, item, "Notifications"
                            )
                            startActivity(detailIntent)
                        }
                    }
                }
            }

            // Does the same cleanup as success, then shows a dialog. When the message is null, the
            // generic null-error string is used instead.
            override fun onError(errorMessage: String?) {
                runOnUiThread {
                    if (isActivityDestroyed()) {
                        return@runOnUiThread
                    }
                    (binding.imageView.drawable as Animatable).stop()
                    binding.imageView.visibility = View.GONE
                    UiHelper.showMessageDialog(
                        this@PublishShiftsOverviewActivity,
                        errorMessage ?: getString(R.string.error_is_null)
                    )
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = AppBarProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        //Display proper information or message indicating nothing to show if no arguments provided
        val data = intent.getBundleExtra("key_notification_data")
        // With no bundle, only a dialog is shown. The lists stay unset, the animation is never
        // started, and onResume never loads anything.
        if (data == null) {
            UiHelper.showMessageDialog(this, getString(R.string.error_is_null))
            return
        }
        // These keys match the ones toBundle writes. The lists come back through Serializable
        // casts.
        onCallShifts = data.getSerializable("on_call_ids") as ArrayList<Long>
        openShifts = data.getSerializable("pickup_ids") as ArrayList<Long>
        shifts = data.getSerializable("scheduled_ids") as ArrayList<Long>
        val userId = data.getLong("user_id")
        val messageString = data.getString("message")
        notificationType = data.getInt("type")
        pickupCount = data.getInt("pickup_count")
        onCallCount = data.getInt("on_call_count")
        scheduledCount = data.getInt("scheduled_count")
        // TextUtils.isEmpty treats both null and zero-length text as empty, and either one hides
        // the subtitle.
        if (TextUtils.isEmpty(messageString)) {
            binding.subtitleView.visibility = View.GONE
        } else {
            binding.subtitleView.visibility = View.VISIBLE
            binding.subtitleView.text = messageString
        }

        //Initialize the animated image
        val avd = AnimatedVectorDrawableCompat.create(this@PublishShiftsOverviewActivity, R.drawable.progress_bar)
        // The animation started here is stopped only by the loadShifts callbacks.
        binding.imageView.setImageDrawable(avd)
        binding.imageView.visibility = View.VISIBLE
        (binding.imageView.drawable as Animatable).start()

        //Get information about the user that actually performed the manipulation that lead to the notification in the first place
        val activity = this
        // This coroutine is tied to the activity lifecycle and runs apart from loadShifts, so the
        // headline and the list can appear in either order.
        activity.lifecycleScope.launch {
            val genData =
                GenerateStaffItemUseCase(permissionHandler, persistence).invoke(activity, userId)

            UiHelper.loadImageWithPlaceholder(
                activity,
                genData.item.imageUrl,
                genData.item.employee.employeeFirstLastName,
                binding.avatarImage,
                ColorResolver.resolveColor(
                    activity,
                    genData.item.firstPositionColor.toLong()
                )
            )

            // shift_scheduled is the default. Only types 3, 8 and 10 choose other strings, so type
            // 10 gives shift_unassigned while type 5 keeps shift_scheduled.
            var stringResource = R.string.shift_scheduled
            when (notificationType) {
                3 -> stringResource =
                    R.string.shift_updated

                8 -> stringResource =
                    R.string.shift_on_call_scheduled

                10 -> stringResource =
                    R.string.shift_unassigned
            }
            // The user's display name fills the format string. An empty string is used when the
            // name is missing.
            val content =
                String.format(getString(stringResource), genData.item?.employee?.displayFirstLast ?: "")
            val spannableString = SpannableString(content)
            // Bolds the leading characters, as many as the display name is long, or just one
            // character when the name is null.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                genData.item?.employee?.displayFirstLast?.length ?: 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The styled text replaces the name view's text once the user data has been loaded.
            binding.nameView.text = spannableString
        }

    }

    /**
     * Up navigation finishes the activity. The item is still passed to super, and super's result
     * is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is reloaded and a new adapter replaces the old one
        // each time the screen returns. Nothing is loaded when no notification data was provided.
        if (::shifts.isInitialized) {
            loadShifts()
        }
    }

    override fun injectDependencies() {
        // Fills the @Inject fields above from the application's component.
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    companion object {
        /**
         * Converts a [ScheduleSummaryNotification] into a Bundle for easy transport.
         *
         * @param shiftNotification The [ScheduleSummaryNotification] object that is to be converted.
         * @return The [ScheduleSummaryNotification] as a Bundle which allows easy transport.
         */
        fun toBundle(shiftNotification: ScheduleSummaryNotification): Bundle {
            // Writes the notification under the same keys that onCreate reads. The three id
            // collections are cast to Serializable so they can be stored with putSerializable.
            val data = Bundle()
            data.putString("message", shiftNotification.message)
            data.putLong("user_id", shiftNotification.userId)
            data.putSerializable(
                "on_call_ids",
                shiftNotification.onCallIds as Serializable
            )
            data.putSerializable("pickup_ids", shiftNotification.pickupIds as Serializable)
            data.putSerializable("scheduled_ids", shiftNotification.scheduledIds as Serializable)
            data.putInt("on_call_count", shiftNotification.onCallCount)
            data.putInt("pickup_count", shiftNotification.pickupCount)
            data.putInt("scheduled_count", shiftNotification.scheduledCount)
            data.putInt("type", shiftNotification.type)
            return data
        }
    }
}
