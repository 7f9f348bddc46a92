/*
 * Records one start and end pair in milliseconds for each operation name, plus the time the
 * sequence was created, and writes them to the Android debug log. Operations are keyed by name, so
 * repeating one overwrites its earlier pair. printLog writes each duration and the total since
 * creation. It then logs a second line that holds the durations as a spreadsheet SPLIT formula.
 */
package com.zensato.app.core.client.logging

import android.text.TextUtils
import kotlin.Pair
import java.util.ArrayList
import java.util.HashMap

class TrackedSequence(val tag: String, val label: String) {

    /**
     * Each pair is (start, end), and end stays 0 until endOperation sets it.
     */
    private val durationData: HashMap<String, Pair<Long, Long>> = HashMap()
    /**
     * Total duration in printLog is measured from this construction time.
     */
    private var start: Long = System.currentTimeMillis()

    fun startOperation(operation: String) {
        val now = System.currentTimeMillis()
        val time = Pair(now, 0L)
        durationData[operation] = time
    }

    fun startOperation(operation: String, start: Long) {
        val time = Pair(start, 0L)
        durationData[operation] = time
    }

    fun endOperation(operation: String) {
        val now = System.currentTimeMillis()
        val time = durationData[operation]
        if (time != null) {
            // Only the end changes, and endOperation without a prior start does nothing.
            val endTime = time.copy(second = now)
            durationData[operation] = endTime
        }
    }

    fun operation(operation: String, start: Long, end: Long) {
        val time = Pair(start, end)
        durationData[operation] = time
    }

    fun printLog() {

        val list = ArrayList<String>()
        val builder = StringBuffer()
        builder.append("...\n")
        builder.append("Sequence: $label\n")
        durationData.forEach {

            val time = it.value
            // For example, (1000, 1400) gives 400 ms.
            val duration = time.second - time.first
            builder.append("${it.key} : $duration ms")
            builder.append("\n")
            // SharedPrefs durations appear in the text log but not in the CSV values.
            if (it.key != SequenceLogger.PREFS_STORE) {
                list.add(duration.toString())
            }
        }

        // Log the total duration, plus the durations as a spreadsheet SPLIT formula
        val now = System.currentTimeMillis()
        val duration = now - start
        builder.append("Duration: ${duration}ms")
        // The total is added last, for example "400,250,900". The other columns follow HashMap
        // iteration order.
        list.add(duration.toString())
        android.util.Log.d(tag, builder.toString())
        android.util.Log.d(
            tag,
            "CSV Sequence Function: $label\n" +
                    "=SPLIT(\"" + TextUtils.join(",", list) + "\",\",\")"
        )
    }
}
