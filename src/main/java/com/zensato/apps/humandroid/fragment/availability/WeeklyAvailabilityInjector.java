/*
 * One static setter that stores the availability presenter directly into a
 * WeeklyAvailabilityFragment's presenter field.
 */
package com.zensato.apps.humandroid.fragment.availability;

import com.zensato.apps.humandroid.presenter.AvailabilityPresenter;

public final class WeeklyAvailabilityInjector {
    public static void setPresenter(
            final WeeklyAvailabilityFragment instance,
            final AvailabilityPresenter presenter
    ) {
        instance.presenter = presenter;
    }
}
