/*
 * One static setter that stores the availability presenter directly into a
 * FutureAvailabilityFragment's presenter field.
 */
package com.zensato.apps.humandroid.fragment.availability;

import com.zensato.apps.humandroid.presenter.AvailabilityPresenter;

public final class FutureAvailabilityInjector {
    public static void setPresenter(
            final FutureAvailabilityFragment instance,
            final AvailabilityPresenter presenter
    ) {
        instance.presenter = presenter;
    }
}
