/*
 * Formats axis values as whole hours with an "h" suffix, so 7.9 becomes "7h". Zero is shown as a
 * bare "0".
 */
package com.zensato.apps.humandroid.ui.chart

import com.github.mikephil.charting.formatter.ValueFormatter

class HoursValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return if (value == 0F) {
            value.toInt().toString()
        } else {
            "${value.toInt()}h"
        }
    }
}
