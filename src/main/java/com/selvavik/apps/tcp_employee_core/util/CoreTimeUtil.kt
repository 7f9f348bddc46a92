package com.selvavik.apps.tcp_employee_core.util

import java.util.Calendar

object CoreTimeUtil {

    /**
     * A calendar at the device's current time.
     */
    @JvmStatic
    fun getCalendar(): Calendar = Calendar.getInstance()

    object CalendarUtil {
        // Company time minus device time, from the last header the server sent.
        private var companyTimeOffsetMillis = 0L

        fun setCompanyTime(companyTimeMillis: Long) {
            companyTimeOffsetMillis = companyTimeMillis - System.currentTimeMillis()
        }

        /**
         * A calendar at the company's current time.
         */
        fun now(): Calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis() + companyTimeOffsetMillis
        }
    }
}
