/*
 * Assigns the given KtAvailabilityPresenter to the activity's availabilityPresenter field,
 * replacing any earlier value without a null check.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter;

public final class MultipleUnavailabilityOverviewActivityInjector {

    public static void injectPresenter(MultipleUnavailabilityOverviewActivity activity, KtAvailabilityPresenter presenter) {
        activity.availabilityPresenter = presenter;
    }

}
