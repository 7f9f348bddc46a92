package com.zensato.apps.humandroid.adapter.items

import android.content.Context
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.core.content.ContextCompat
import android.text.format.DateUtils
import android.view.View
import com.zensato.app.core.model.Notification
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.NotificationCenterItemBinding
import com.zensato.apps.humandroid.notifications.types.BaseNotification
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.xwray.groupie.Item

/**
 * setBaseNotification and then setTimeAndDrawable must run before bind. Otherwise the lateinit
 * notification or timeText throws on access.
 */
class NotificationCenterItem : Item<NotificationCenterItemBinding>() {

    lateinit var notification: BaseNotification
        private set
    lateinit var dbNotification: Notification
    lateinit var timeText: String
    var timestamp: Long = 0
    var isSeen: Boolean = false
    var icon: VectorDrawableCompat? = null

    override fun bind(viewBinding: NotificationCenterItemBinding, position: Int) = with(viewBinding) {
        // Seen items hide the dot with INVISIBLE, so the row keeps the same layout as unseen ones.
        val unreadCond = View.INVISIBLE.takeIf { isSeen } ?: View.VISIBLE
        unread.visibility = unreadCond

        notificationTitle.text = notification.title
        notificationBody.text = notification.body

        icon?.let {
            notificationIcon.visibility = View.VISIBLE
            notificationIcon.setImageDrawable(it)
        } ?: kotlin.run {
            // A null icon, from an unknown resource or a skipped setTimeAndDrawable, leaves an
            // empty slot that still holds its space.
            notificationIcon.visibility = View.INVISIBLE
        }
        notificationTime.text = this@NotificationCenterItem.timeText
    }

    override fun getLayout() = R.layout.notification_center_item

    fun setBaseNotification(notification: BaseNotification) {
        this.notification = notification
    }

    fun setDBNotification(notification: Notification) {
        this.dbNotification = notification
    }

    /**
     * timestamp is in seconds and must be set before this call. Anything under 86,400 s ago,
     * including future times with a negative difference, gets a relative span. It counts in
     * seconds below 60 s, so 30 s is shown in seconds and 3600 s in minutes. Older items show a
     * day-formatted time.
     */
    fun setTimeAndDrawable(context: Context) {
        val currentTime = System.currentTimeMillis() / 1000 // timestamp is in seconds so we convert from milliseconds
        val diffTime = currentTime - timestamp
        timeText = if (diffTime < 24 * 60 * 60) {
            val minTime: Long = if (diffTime < 60) {
                DateUtils.SECOND_IN_MILLIS
            } else DateUtils.MINUTE_IN_MILLIS

            DateUtils.getRelativeTimeSpanString(
                timestamp * 1000,
                currentTime * 1000,
                minTime
            ).toString()

        } else {
            DateViewUtils.formatMonthDayTime(context, timestamp)
        }
        icon = createDrawable(context)
    }

    /**
     * Reads notification.type, so the base notification must already be set. Types not listed fall
     * back to the colleagues icon.
     */
    private fun createDrawable(context: Context): VectorDrawableCompat? {
        return when (notification.type) {
            1, 2, 44, 45, 46 ->
                createDrawableAndSetTint(
                    context,
                    R.drawable.ic_new_clock,
                    R.color.time_clock_color
                )

            3, 4, 5, 6, 7, 8, 9, 10, 24, 32, 33, 35, 36, 37, 38, 39, 59 ->
                createDrawableAndSetTint(
                    context,
                    R.drawable.shiftplanning_blue,
                    R.color.backgroundColor
                )

            11, 12, 13, 14, 15, 16 ->
                createDrawableAndSetTint(
                    context,
                    R.drawable.ic_new_leave,
                    R.color.leave_color
                )

            17, 18, 19, 20, 21, 22, 23, 25, 26, 27, 28, 29, 30, 31, 34, 57, 58 -> createDrawableAndSetTint(
                context,
                R.drawable.ic_check_square,
                R.color.requests_color
            )

            40 -> createDrawableAndSetTint(
                context,
                R.drawable.ic_birthday,
                R.color.backgroundColor
            )
            41, 42, 43 ->
                createDrawableAndSetTint(context, R.drawable.ic_envelope, R.color.inbox_color)

            47, 48, 49, 50 ->
                createDrawableAndSetTint(context, R.drawable.ic_new_availability, R.color.black)
            51, 52, 53, 54, 55, 56 ->
                createDrawableAndSetTint(context, R.drawable.ic_new_training, R.color.training_color)

            60 ->
                createDrawableAndSetTint(context, R.drawable.ic_meal, R.color.backgroundColor)

            61 ->
                createDrawableAndSetTint(context, R.drawable.ic_rest, R.color.backgroundColor)
            else ->
                createDrawableAndSetTint(context, R.drawable.ic_colleagues, R.color.backgroundColor)
        }
    }

    /**
     * VectorDrawableCompat.create can return null. The tint is then skipped, and the null is
     * returned to the caller.
     */
    private fun createDrawableAndSetTint(context: Context, drawableId: Int, colorId: Int): VectorDrawableCompat? {
        val drawable = VectorDrawableCompat.create(context.resources, drawableId, null)
        drawable?.setTint(ContextCompat.getColor(context, colorId))
        return drawable
    }

}
