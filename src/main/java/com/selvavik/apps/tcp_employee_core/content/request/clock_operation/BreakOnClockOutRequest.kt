/*
 * Holds the answer to a clock-out break prompt as a set of nullable fields. The constructor is
 * private, so instances come only from the four companion factories. Each factory fills a
 * different subset of the fields, and every field a factory leaves unset stays null.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

class BreakOnClockOutRequest private constructor(
    val breakPrompt: Boolean? = null,
    val isEnterBreakSelected: Boolean? = null,
    val dateId: Int? = null,
    val breakId: Int? = null,
    val startTime: String? = null,
    val stopTime: String? = null,
    val durationTime: String? = null,
    val dateIn: String? = null,
    val dateOut: String? = null
) {
    companion object {
        /**
         * Sets breakPrompt to true and leaves dateIn and dateOut null. A call with only startTime
         * leaves stopTime and durationTime null as well.
         */
        fun createRequest(
            isEnterBreakSelected: Boolean?,
            dateId: Int,
            breakId: Int,
            startTime: String,
            stopTime: String? = null,
            durationTime: String? = null,
        ): BreakOnClockOutRequest {
            return BreakOnClockOutRequest(
                breakPrompt = true,
                isEnterBreakSelected = isEnterBreakSelected,
                dateId = dateId,
                breakId = breakId,
                startTime = startTime,
                stopTime = stopTime,
                durationTime = durationTime
            )
        }

        /**
         * Sets only breakPrompt, to false, and leaves every other field null.
         */
        fun createSkipRequest(): BreakOnClockOutRequest {
            return BreakOnClockOutRequest(
                breakPrompt = false
            )
        }

        /**
         * Marks the prompt as shown with no break entered: breakPrompt is true,
         * isEnterBreakSelected is false, and the rest are null.
         */
        fun createRequestWithoutBreak(): BreakOnClockOutRequest {
            return BreakOnClockOutRequest(
                breakPrompt = true,
                isEnterBreakSelected = false
            )
        }

        /**
         * Leaves breakPrompt and isEnterBreakSelected null. It is the only factory that can set
         * dateIn and dateOut.
         */
        fun createMissedBreakEntryRequest(
            dateId: Int,
            breakId: Int,
            startTime: String,
            stopTime: String? = null,
            durationTime: String? = null,
            dateIn: String? = null,
            dateOut: String? = null,
        ): BreakOnClockOutRequest {
            return BreakOnClockOutRequest(
                dateId = dateId,
                breakId = breakId,
                startTime = startTime,
                stopTime = stopTime,
                durationTime = durationTime,
                dateIn = dateIn,
                dateOut = dateOut,
            )
        }
    }
}
