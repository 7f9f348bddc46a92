/*
 * Times named sequences of work and logs how long each step took, through one shared instance from
 * getInstance. startSequence creates a TrackedSequence under a key. The operation methods record
 * start and end times on that sequence, and endSequence prints its log. Calls for a key with no
 * started sequence do nothing, because every lookup uses a safe call.
 */
package com.zensato.app.core.client.logging

import retrofit2.Response
import java.util.HashMap

/**
 * Collects timed sequences of operations and logs their durations.
 */
class SequenceLogger private constructor() {

    private val data: HashMap<String, TrackedSequence> = HashMap()

    fun startSequence(key: String) {
        val sequence = TrackedSequence(PERFORMANCE_TAG, key)
        // Starting a key again replaces the earlier sequence and discards the operations it
        // recorded.
        data[key] = sequence
    }

    fun startOperation(key: String, operation: String) {
        data[key]?.startOperation(operation)
    }

    fun endOperation(key: String, operation: String) {
        data[key]?.endOperation(operation)
    }

    fun parseValues(key: String, response: Response<*>) {
        // Parse spans from when OkHttp received the response to this call; for example, received
        // at 1000 and called at 1250 gives 250 ms.
        val responseTime = response.raw().receivedResponseAtMillis
        data[key]?.operation(PARSE, responseTime, System.currentTimeMillis())
    }

    fun storeDBStart(key: String) {
        data[key]?.startOperation(DB_STORE)
    }

    fun storeDBEnd(key: String) {
        data[key]?.endOperation(DB_STORE)
    }

    fun prefsStart(key: String) {
        data[key]?.startOperation(PREFS_STORE)
    }

    fun prefsEnd(key: String) {
        data[key]?.endOperation(PREFS_STORE)
    }

    fun endSequence(key: String) {
        val report = data[key]
        // The sequence stays in the map after printing, until the same key is started again.
        report?.printLog()
    }

    companion object {

        private const val PERFORMANCE_TAG = "PerformanceMeasurements"
        private const val PARSE = "Parse"
        private const val DB_STORE = "Database"
        /**
         * Public because TrackedSequence.printLog leaves this operation out of its CSV list.
         */
        const val PREFS_STORE = "SharedPrefs"

        private var logger : SequenceLogger? = null

        @JvmStatic
        fun getInstance(): SequenceLogger {
            // Locking on the companion makes concurrent first callers share a single instance.
            synchronized(this) {
                if (logger == null) {
                    logger = SequenceLogger()
                }

                return logger!!
            }
        }
    }
}
