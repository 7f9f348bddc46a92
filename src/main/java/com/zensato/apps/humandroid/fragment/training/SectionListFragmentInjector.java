package com.zensato.apps.humandroid.fragment.training;

import com.zensato.apps.humandroid.presenter.TrainingPresenter;

// Sets the injected presenter on the fragment.
public final class SectionListFragmentInjector {
    /**
     * Has to stay in this package because the presenter field is package-private.
     */
    public static void setPresenter(SectionListFragment target, TrainingPresenter presenter) {
        target.presenter = presenter;
    }
}
