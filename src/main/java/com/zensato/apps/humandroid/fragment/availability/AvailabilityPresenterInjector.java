package com.zensato.apps.humandroid.fragment.availability;

import com.zensato.apps.humandroid.presenter.AvailabilityPresenter2;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

/**
 * Field setters for AvailabilityFragment, covering its presenter and view model factory. Each
 * value is stored directly.
 */
public final class AvailabilityPresenterInjector {
    public static void setPresenter(
            final AvailabilityFragment instance,
            final AvailabilityPresenter2 presenter
    ) {
        instance.presenter = presenter;
    }

    public static void setViewModelFactory(
            final AvailabilityFragment instance,
            final HumanityViewModelFactory viewModelFactory
    ) {
        instance.viewModelFactory = viewModelFactory;
    }
}
