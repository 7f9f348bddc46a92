/*
 * Groupie list item that shows a shift title and a summary of its flags. `buildSummary` must be
 * called with a Context before binding: it turns the urgent, overtime and on-call flags into a
 * label followed by a coloured, comma-separated flag list. If `summary` is left null, `bind` shows
 * a fallback string resource instead.
 */
package com.zensato.apps.humandroid.adapter.items

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.databinding.ShiftFlagsBinding
import com.xwray.groupie.viewbinding.BindableItem

class ShiftFlagsItem : BindableItem<ShiftFlagsBinding>() {

    var isUrgent = false
    var isOvertime = false
    var isOnCall = false
    var title = ""
    var requestType = ""
    var summary: SpannableString? = null
    var isTrackingEnabled: Boolean = false

    override fun getLayout(): Int {
        return StringIds.g4
    }

    override fun bind(viewBinding: ShiftFlagsBinding, position: Int) {

        viewBinding.titleText.text = title
        viewBinding.summaryText.text = summary
            ?: viewBinding.root.context.getString(ResourceIds2.Ae)
    }

    fun buildSummary(context: Context) {

        // Requests of these two request types count as period requests, which never get the
        // on-call flag.
        val period = requestType == "m_future_availability_request" ||
                requestType == "m_weekly_availability_request"

        // Reads the preference on each build and stores the result in `isTrackingEnabled`.
        isTrackingEnabled = AppPrefs.isPushNotificationStoreEnabled()

        val flagList = ArrayList<String>()

        // The on-call flag is added only when tracking is enabled and the request is not a period
        // request.
        if(isTrackingEnabled && isOnCall && !period) {
            flagList.add(context.getString(ResourceIds2.Fe))
        }

        if (isOvertime) {
            flagList.add(context.getString(ResourceIds2.He))
        }

        if (isUrgent) {
            flagList.add(context.getString(ResourceIds2.Ce))
        }

        if (flagList.size > 0) {
            // With overtime and urgent set, the list holds two strings and joins as "overtime,
            // urgent" (resource texts), following the order they were added.
            val flagsString = TextUtils.join(", ", flagList)

            val label = context.getString(ResourceIds2.De)
            val offset = label.length

            // The label and the flag list are separated by exactly one space.
            summary = SpannableString("$label $flagsString")

            val colorSpan =
                ForegroundColorSpan(ContextCompat.getColor(context, ColorIds.m))
            // The span starts at offset + 1, just past that space, and runs to the end, so only
            // the flags take the colour.
            summary?.setSpan(
                colorSpan,
                offset+1,
                summary?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // Clearing the old summary makes `bind` fall back to the default text once all flags
            // are off.
            summary = null
        }
    }

    override fun initializeViewBinding(view: View): ShiftFlagsBinding {
        return ShiftFlagsBinding.bind(view)
    }
}
