/*
 * Orders locations by name ascending; compareValues sorts a null name first.
 */
package com.zensato.apps.humandroid.presenter

import com.zensato.app.core.model.Location

internal class LocationNameComparator : Comparator<Location> {
    override fun compare(o1: Location, o2: Location): Int {
        return compareValues(o1.name, o2.name)
    }
}
