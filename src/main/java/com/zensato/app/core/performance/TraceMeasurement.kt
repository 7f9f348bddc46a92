/*
 * Holds a (start, end) time pair per named operation for one trace and renders them as a durations
 * summary, which PerformanceTracker fills and reads at stop.
 */
package com.zensato.app.core.performance

import android.text.TextUtils

class TraceMeasurement(val tag: String, val label: String) {
    var startTime: Long = System.currentTimeMillis()
    var operations = HashMap<String, Pair<Long, Long>>()

    fun startOperation(name: String) {
        // End stays 0 until endOperation; ending a name that was never started is ignored.
        val pair = Pair(System.currentTimeMillis(), 0L)
        operations[name] = pair
    }

    fun endOperation(name: String) {
        val endTime = System.currentTimeMillis()
        val pair = operations[name]
        if (pair != null) {
            operations[name] = Pair(pair.first, endTime)
        }
    }

    fun setOperationTimes(name: String, start: Long, end: Long) {
        operations[name] = Pair(start, end)
    }

    fun addDuration(name: String, duration: Long) {
        val pair = operations[name]
        if (pair == null) {
            operations[name] = Pair(0L, duration)
        } else {
            // Stored as (0, total) so the summary prints the total: 40 then 60 gives name:100ms.
            operations[name] = Pair(0L, pair.second + duration)
        }
    }

    fun getDurationsSummary(): String {
        val results = ArrayList<String>()
        operations.forEach { (key, value) ->
            val duration = (value.second - value.first)
            results.add("$key:${duration}ms")
        }

        // Order follows HashMap iteration, e.g. "DB:120ms API:250ms"; no operations gives a blank
        // result.
        return TextUtils.join(" ", results)
    }
}
