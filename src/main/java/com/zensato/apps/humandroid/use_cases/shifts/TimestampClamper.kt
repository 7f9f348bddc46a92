package com.zensato.apps.humandroid.use_cases.shifts

/**
 * Use case for handling shift timestamp clamp
 *
 *  In create mode, a past timestamp is replaced with the current time
 *  for the shift start time.
 */
class TimestampClamper {
    /**
     * @param timestamp Epoch timestamp in seconds
     * @param actionMode Action mode for shift
     *
     * @return the current timestamp in create mode when [timestamp] is not in the future,
     * otherwise [timestamp]
     */
    operator fun invoke(timestamp: Long, actionMode : Int): Long {
        // Only action mode 1 clamps. Example: with now at 1,000, a timestamp of 900 or 1,000
        // becomes 1,000, and 1,001 stays as it is.
        if (actionMode == 1) {
            val currentTime = System.currentTimeMillis() / 1000
            return if (timestamp <= currentTime) {
                currentTime
            } else {
                timestamp
            }
        }
        return timestamp
    }
}
