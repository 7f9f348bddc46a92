/*
 * Two static setters store a KtAvailabilityPresenter and a KtStaffPresenter in fields of an
 * AvailabilityDetailsActivity. Nothing is checked, so a null argument is stored as it is.
 */
package com.zensato.apps.humandroid.activity.availability_v2;

import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;

public final class AvailabilityDetailsActivityInjector {
    public static void injectPresenter(AvailabilityDetailsActivity instance, KtAvailabilityPresenter arg) {
        instance.ktAvailabilityPresenter = arg;
    }

    public static void injectDetailsPresenter(AvailabilityDetailsActivity instance, KtStaffPresenter arg) {
        instance.ktStaffPresenter = arg;
    }
}
