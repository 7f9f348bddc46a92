/*
 * Static setters that write a view-model factory and a shift-edit reporter straight into a
 * ShiftCreateFragment's fields. The two are independent and may be called in any order, and each
 * call replaces the field's previous value.
 */
package com.zensato.apps.humandroid.fragment;

import com.zensato.apps.humandroid.analytics.editing.ShiftEditReporter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class EditingFragmentInjector {
    public static void setHumanityViewModelFactory(
            final ShiftCreateFragment instance,
            final HumanityViewModelFactory humanityViewModelFactory
    ) {
        instance.humanityViewModelFactory = humanityViewModelFactory;
    }

    public static void setShiftEditReporter(
            final ShiftCreateFragment instance,
            final ShiftEditReporter shiftEditReporter
    ) {
        instance.shiftEditReporter = shiftEditReporter;
    }
}
