/*
 * One static setter assigns the given KtAvailabilityPresenter to a SubmitAvailabilityActivity's
 * ktAvailabilityPresenter field, without any checks.
 */
package com.zensato.apps.humandroid.activity.availability_v2;

import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter;

public final class SubmitAvailabilityActivityInjector {
    public static void injectPresenter(SubmitAvailabilityActivity instance, KtAvailabilityPresenter arg) {
        instance.ktAvailabilityPresenter = arg;
    }
}
