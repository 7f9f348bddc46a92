/*
 * Holder for a text pair whose second text shows a time, formatted with a pattern the caller
 * supplies.
 */
package com.zensato.apps.humandroid.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.databinding.TextPairBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import java.text.SimpleDateFormat

class TimeViewHolder internal constructor(private val binding: TextPairBinding, timeFormat: String) :
    RecyclerView.ViewHolder(binding.root) {
    private val timeFormat: SimpleDateFormat = SimpleDateFormat(timeFormat, DateViewUtils.getLocale())
    fun setTime(seconds: Long) {
        // Seconds become milliseconds for the formatter, so 3600 becomes 3,600,000, one hour after
        // the epoch, shown in the formatter's default time zone.
        binding.secondText.setText(timeFormat.format(seconds * 1000))
    }

    companion object {
        fun create(parent: ViewGroup, timeFormat: String): TimeViewHolder =
            TextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let { TimeViewHolder(it, timeFormat) }
    }
}
