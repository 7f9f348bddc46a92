package com.zensato.apps.humandroid.fragment.availability;

import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

/**
 * Field setters for AvailabilityFragment, covering its presenter and view model factory. Each
 * value is stored directly.
 */
public final class AvailabilityPresenterInjector {
    public static void setPresenter(
            final AvailabilityFragment instance,
            final KtAvailabilityPresenter presenter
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
