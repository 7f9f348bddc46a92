/*
 * Wraps another comparator; when that comparator reports a tie, templates are ordered by ascending
 * startOffset instead.
 */
package com.zensato.apps.humandroid.presenter

import com.zensato.app.core.model.ShiftTemplate

internal class StartOffsetFallbackComparator(private val comparator: Comparator<ShiftTemplate>) : Comparator<ShiftTemplate> {
    override fun compare(o1: ShiftTemplate, o2: ShiftTemplate): Int {
        val result = comparator.compare(o1, o2)
        if (result == 0) {
            return compareValues(o1.startOffset, o2.startOffset)
        }
        return result
    }
}
