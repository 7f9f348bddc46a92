package com.zensato.apps.humandroid.presenter

import com.zensato.app.core.model.EmployeeBreaks

/**
 * Compares [EmployeeBreaks] to order them by start time ascending
 */
class EmployeeBreaksStartComparator<T> : Comparator<T> {

    /**
     * Works only on EmployeeBreaks elements; any other type throws ClassCastException at the cast.
     */
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as EmployeeBreaks).startTimestamp(), (o2 as EmployeeBreaks).startTimestamp())
    }
}
