/*
 * Groupie list item for one notification row, showing title, body, a tinted type icon and a time
 * label. `refreshTime` must run before `bind`, because it fills `timeText` and `icon`, which
 * `bind` only reads. `refreshTime` works out the time text from `timestamp` and then calls
 * `selectIcon`, which maps the notification's numeric type to a drawable and colour through
 * `createTintedIcon`. Calling `refreshTime` again and then rebinding updates the relative time
 * shown.
 */
package com.zensato.apps.humandroid.adapter.items

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zensato.app.core.model.Notification
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.databinding.ConstraintGuidelineBinding
import com.zensato.apps.humandroid.notifications.types.Notification2
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.xwray.groupie.viewbinding.BindableItem

class NotificationItem : BindableItem<ConstraintGuidelineBinding>() {

    lateinit var notification: Notification2
    lateinit var dbNotification: Notification
    var hidden: Boolean = false
    /**
     * Epoch seconds: `refreshTime` compares it with the current time in seconds and multiplies it
     * by 1000 for DateUtils.
     */
    var timestamp: Long = 0
    var maxLines: Int = 4
    override fun getLayout(): Int {
        return StringIds.c4
    }

    override fun bind(viewBinding: ConstraintGuidelineBinding, position: Int) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so hidden and shown
        // rows line up.
        viewBinding.icon.visibility = if(hidden) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        viewBinding.firstText.text = notification.title
        viewBinding.secondText.text = notification.body
        viewBinding.secondText.maxLines = maxLines

        // `icon` stays null until `refreshTime` sets it, and `createTintedIcon` can also return
        // null; in both cases the image view is hidden.
        if (icon != null) {
            viewBinding.image.visibility = View.VISIBLE
            viewBinding.image.setImageDrawable(icon)
        } else {
            viewBinding.image.visibility = View.INVISIBLE
        }

        // `timeText` is lateinit, so binding before `refreshTime` has run throws
        // UninitializedPropertyAccessException.
        viewBinding.thirdText.text = timeText
    }

    /**
     * Generates the icon and the relative time string.
     * @param context Used to retrieve resources.
     */
    fun refreshTime(context: Context) {
        val now = System.currentTimeMillis()/1000
        val diff = now - timestamp
        // Under one day (86400 s) the label is relative: a diff of 45 s uses second resolution,
        // and 3600 s uses minute resolution. A future timestamp gives a negative diff and also
        // takes this branch.
        timeText = if (diff < 60*60*24) {
            DateUtils.getRelativeTimeSpanString(timestamp*1000, now*1000, if (diff < 60) DateUtils.SECOND_IN_MILLIS else DateUtils.MINUTE_IN_MILLIS).toString()
        } else {
            // Older items get an absolute date and time; `!!` throws if the formatter returns
            // null.
            DateViewUtils.formatDateTime(context, timestamp)!!
        }

        icon = selectIcon(context)
    }

    /**
     * @param context Used to retrieve resources.
     * @return VectorDrawableCompat with the image for the type, using proper tinting
     */
    fun selectIcon(context: Context): VectorDrawableCompat? {
        // Types are grouped so that each group shares one icon and one tint; for example, type 45
        // gets `StyleIds.l0` tinted `ColorIds.f0`, and an unlisted type such as 62 falls to the
        // `else` branch.
        return when (notification.type) {
            1,2,44,45,46 -> createTintedIcon(context, StyleIds.l0, ColorIds.f0)
            3,4,5,6,7,8,9,10,24,32,33,35,36,37,38,39,59 -> createTintedIcon(context, StyleIds.i0, ColorIds.c)
            11,12,13,14,15,16 -> createTintedIcon(context, StyleIds.n0, ColorIds.I)
            17,18,19,20,21,22,23, 25,26,27,28,29,30,31, 34, 57, 58 -> createTintedIcon(context, StyleIds.O, ColorIds.Z)
            40 -> createTintedIcon(context, StyleIds.H, ColorIds.c)
            41,42,43 -> createTintedIcon(context, StyleIds.V, ColorIds.G)
            47,48,49,50 -> createTintedIcon(context, StyleIds.k0, ColorIds.d)
            51,52,53,54,55,56 -> createTintedIcon(context, StyleIds.o0, ColorIds.i0)
            60 -> createTintedIcon(context, StyleIds.d0, ColorIds.c)
            61 -> createTintedIcon(context, StyleIds.z0, ColorIds.c)
            64, 66, 67, 68, 69, 70, 71, 75 -> createTintedIcon(context, StyleIds.J, ColorIds.c)
            // Fallback icon for all other types.
            else -> createTintedIcon(context, StyleIds.j0, ColorIds.c)
        }
    }

    /**
     * `VectorDrawableCompat.create` returns null when the resource cannot be loaded, so the tint
     * is applied only to a non-null drawable and null is passed on to the caller.
     */
    fun createTintedIcon(context: Context, iconId: Int, colorId: Int): VectorDrawableCompat? {
        val icon = VectorDrawableCompat.create(context.resources, iconId, null)
        icon?.setTint(ContextCompat.getColor(context, colorId))
        return icon
    }

    override fun initializeViewBinding(view: View): ConstraintGuidelineBinding {
        return ConstraintGuidelineBinding.bind(view)
    }

    /**
     * Overwrites the lateinit `dbNotification`; reading that property before this call or a direct
     * assignment throws.
     */
    fun assignDbNotification(notification: Notification) {
        this.dbNotification = notification
    }

    private var icon: VectorDrawableCompat? = null
    lateinit var timeText: String
}
