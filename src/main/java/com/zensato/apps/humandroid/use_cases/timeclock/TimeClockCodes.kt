/*
 * Holds five integer codes, one to five, as companion values read without an instance.
 */
package com.zensato.apps.humandroid.use_cases.timeclock

class TimeClockCodes {

    companion object {
        val codeOne: Int = 1
        val codeTwo: Int = 2
        val codeThree: Int = 3
        val codeFour: Int = 4
        val codeFive: Int = 5
    }
}
