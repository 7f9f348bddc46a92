/*
 * Looks up the label for a shift repeat's rule id, converted to Int, in
 * ShiftsPresenter.getTypeLabels, and falls back to an empty string when the lookup yields null.
 */
package com.zensato.apps.humandroid.use_cases.shifts

import android.content.Context
import com.zensato.app.core.deserialization.shift.ShiftRepeat
import com.zensato.apps.humandroid.presenter.ShiftsPresenter

class ShiftRepeatLabelResolver {

    fun getRepeatLabel(context: Context, shiftRepeat: ShiftRepeat): String {
        val names = ShiftsPresenter.getTypeLabels(context)
        return names[shiftRepeat.rule.id.toInt()] ?: ""
    }
}
