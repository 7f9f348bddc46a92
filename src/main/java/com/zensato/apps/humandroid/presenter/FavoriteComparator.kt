package com.zensato.apps.humandroid.presenter

import com.zensato.app.core.model.ShiftTemplate

// Compares a ShiftTemplate with favorite == true as less
internal class FavoriteComparator : Comparator<ShiftTemplate> {
    override fun compare(o1: ShiftTemplate, o2: ShiftTemplate): Int {
        // The arguments are swapped so true sorts before false.
        return compareValues(o2.favorite, o1.favorite)
    }
}
