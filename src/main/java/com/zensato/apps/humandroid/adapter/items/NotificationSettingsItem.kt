/*
 * Describes one notification setting as a row showing its name and a status line that lists the
 * enabled channels. build must run before bind: it reads the channel flags and the stored push
 * preference, joins the names of the enabled channels and keeps the colored result in span. bind
 * shows that span or, when it is null, the all-disabled text.
 */
package com.zensato.apps.humandroid.adapter.items

import android.content.Context
import androidx.core.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import com.zensato.app.core.util.PrefHelper
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.NotificationSettingsItemBinding
import com.xwray.groupie.Item

class NotificationSettingsItem: Item<NotificationSettingsItemBinding>() {

    var isPush: Boolean = false
    var isSMS: Boolean = false
    var isMail: Boolean = false
    var name: String = ""
    var settingsName: String = ""
    var span: SpannableString? = null
    /**
     * Refreshed from the stored preference on every build.
     */
    var isStoreEnablePush: Boolean = false

    override fun bind(holder: NotificationSettingsItemBinding, position: Int) {
        holder.notificationName.text = name
        holder.notificationStatus.text = span ?: holder.root.context.getString(R.string.status_all_disabled)
    }

    override fun getLayout(): Int {
        return R.layout.notification_settings_item
    }

    fun build(context: Context) {
        // availability requests never list push as an enabled channel
        val isFuture = settingsName == "m_future_availability_request" || settingsName == "m_weekly_availability_request"
        // Push is listed only when the stored preference allows it, the setting has push on and
        // the setting is not an availability request.
        isStoreEnablePush = PrefHelper.isStorePushEnabled()
        val statuses = ArrayList<String>()
        if(isStoreEnablePush && isPush && !isFuture) statuses.add(context.getString(R.string.status_push))
        if(isSMS) statuses.add(context.getString(R.string.status_sms))
        if(isMail) statuses.add(context.getString(R.string.status_email))

        // With no enabled channel, span is reset to null so a rebuilt item falls back to the
        // all-disabled text.
        if(statuses.size > 0) {
            val statusStr = TextUtils.join(", ", statuses)
            val statusStart = context.getString(R.string.status_enabled)
            val size = statusStart.length
            span = SpannableString("$statusStart $statusStr")
            // Colors only the channel list: with a prefix of length 8 the span runs from index 9,
            // past the prefix and its space, to the end of the text.
            span?.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), size + 1, span?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else span = null
    }
}
