/*
 * Turns the span between two millisecond timestamps into short text such as "1d 2h 5m".
 */
package com.zensato.app.core.util

class DurationFormatter {

    companion object {
        fun formatDuration(start: Long, end: Long): String {
            val diffInMS = end - start
            val days = diffInMS / 86400000
            var remainingTime = diffInMS % 86400000
            val hours = remainingTime / 3600000
            remainingTime = diffInMS % 3600000
            val minutes = remainingTime / 60000
            remainingTime = diffInMS % 60000
            val seconds = remainingTime / 1000

            val timeString = StringBuilder()
            if (days > 0) timeString.append("${days}d ")
            if (hours > 0) timeString.append("${hours}h ")
            if (minutes > 0) timeString.append("${minutes}m ")
            // Seconds appear when nothing else did, or when minutes are the largest unit. For
            // example, 125000 ms gives "2m 5s", 3725000 ms gives "1h 2m", and 0 gives "0s".
            if (timeString.isEmpty() || (minutes > 0 && hours == 0L && days == 0L)) timeString.append("${seconds}s")

            return timeString.toString().trim()
        }
    }
}
