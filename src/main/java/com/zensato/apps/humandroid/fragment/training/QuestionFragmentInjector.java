package com.zensato.apps.humandroid.fragment.training;

import com.zensato.apps.humandroid.presenter.TrainingPresenter;

// Sets the injected presenter on the fragment.
public final class QuestionFragmentInjector {
    /**
     * Assigns the field directly, replacing any value set earlier.
     */
    public static void setPresenter(QuestionFragment target, TrainingPresenter presenter) {
        target.presenter = presenter;
    }
}
