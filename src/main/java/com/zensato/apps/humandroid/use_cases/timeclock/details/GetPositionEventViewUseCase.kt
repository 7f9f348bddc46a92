/*
 * Builds the row view for a position event: it inflates the event item layout, fills in the
 * formatted time, looks up the position name on the IO dispatcher, and sets the position text and
 * icon. Heights are measured before and after the text is set. This lets the container grow when
 * the position text needs more room than the time text had.
 */
package com.zensato.apps.humandroid.use_cases.timeclock.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Event
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.databinding.EventItemBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.sql.SQLException

class GetPositionEventViewUseCase(
    private val persistence: DatabaseManager
) {
    suspend fun createEventView(context: Context, event: Event): View {
        val inflater = LayoutInflater.from(context)
        val eventBinding: EventItemBinding = EventItemBinding.inflate(inflater)

        // Time
        val dateTime = event.date.time / 1000
        // The event date is in milliseconds, and dividing by 1000 gives the seconds passed to
        // formatTimeInContext, so 1500 ms becomes 1.
        val timeText = DateViewUtils.formatTimeInContext(context, dateTime)
        // This is measured before the text is set, so it is the height of the empty time view and
        // is the baseline for the growth check below.
        val initialTimeTextHeight = DateViewUtils.measureHeight(eventBinding.timeText)
        eventBinding.timeText.text = timeText

        // Position name
        val positionName = withContext(Dispatchers.IO) {
            try {
                // A null lookup result and an SQLException both fall back to the noPosition
                // string, so the row still shows a label. Other exceptions are not caught here.
                val position = persistence.positionRepository.findByIdWithLockMode(
                    persistence.integrationSettingsRepository, event.data.position)
                position?.name ?: context.getString(ResourceIds2.noPosition)
            } catch (e: SQLException) {
                context.getString(ResourceIds2.noPosition)
            }
        }
        val noteText = String.format(context.getString(ResourceIds2.positionFormat), "$positionName")
        eventBinding.positionText.text = noteText
        // Icon
        eventBinding.icon.setImageResource(StyleIds.positionEventIcon)

        val noteTextHeight = DateViewUtils.measureHeight(eventBinding.positionText)
        val containerHeight = DateViewUtils.measureHeight(eventBinding.container)

        // Grow the container by the extra height the position text needs
        if (noteTextHeight > initialTimeTextHeight) {
            // Worked example: with a container of 60, position text of 40 and time text of 20, the
            // minimum height is 60 + (40 - 20) + 4 = 84.
            eventBinding.container.minimumHeight =
                (containerHeight + (noteTextHeight - initialTimeTextHeight) + 4)
        }

        return eventBinding.root
    }
}
