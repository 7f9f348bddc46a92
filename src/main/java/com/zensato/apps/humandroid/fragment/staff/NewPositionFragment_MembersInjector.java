/*
 * Copies four dependencies into a NewPositionFragment: a location presenter, a position presenter,
 * a staff presenter and an AnalyticsReporter. The constructor keeps one Provider for each.
 * injectMembers asks each Provider for a value in that order and passes it to a matching static
 * setter, which assigns the fragment field. The setters can also be called alone with values that
 * did not come from the Providers.
 */
package com.zensato.apps.humandroid.fragment.staff;

import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.PositionPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPositionFragment_MembersInjector implements MembersInjector<NewPositionFragment> {
    private final Provider<LocationPresenter> mLocationPresenterProvider;

    private final Provider<PositionPresenter> mPositionPresenterProvider;

    private final Provider<StaffPresenter> mStaffPresenterProvider;

    /**
     * Supplies an AnalyticsReporter, which is written to the fragment's analyticsReporter field.
     */
    private final Provider<AnalyticsReporter> analyticsReporterProvider;

    public NewPositionFragment_MembersInjector(Provider<LocationPresenter> mLocationPresenterProvider, Provider<PositionPresenter> mPositionPresenterProvider, Provider<StaffPresenter> mStaffPresenterProvider, Provider<AnalyticsReporter> analyticsReporterProvider) {
        this.mLocationPresenterProvider = mLocationPresenterProvider;
        this.mPositionPresenterProvider = mPositionPresenterProvider;
        this.mStaffPresenterProvider = mStaffPresenterProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
    }

    /**
     * Builds a new injector from the four Providers on every call, with no caching.
     */
    public static MembersInjector<NewPositionFragment> create(Provider<LocationPresenter> mLocationPresenterProvider, Provider<PositionPresenter> mPositionPresenterProvider, Provider<StaffPresenter> mStaffPresenterProvider, Provider<AnalyticsReporter> analyticsReporterProvider) {
        return new NewPositionFragment_MembersInjector(mLocationPresenterProvider, mPositionPresenterProvider, mStaffPresenterProvider, analyticsReporterProvider);
    }

    /**
     * Calls get() once per Provider on each call, in field order, so the Provider's own scope
     * decides whether instances are shared. If one get() throws, the fields injected before it
     * remain set.
     */
    @Override
    public void injectMembers(NewPositionFragment instance) {
        injectMLocationPresenter(instance, mLocationPresenterProvider.get());
        injectMPositionPresenter(instance, mPositionPresenterProvider.get());
        injectMStaffPresenter(instance, mStaffPresenterProvider.get());
        injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    }

    /**
     * A direct field write with no check; a null value is stored as null. The field must not be
     * private, since this class writes it from the same package.
     */
    public static void injectMLocationPresenter(NewPositionFragment instance, LocationPresenter mLocationPresenter) {
        instance.mLocationPresenter = mLocationPresenter;
    }

    public static void injectMPositionPresenter(NewPositionFragment instance, PositionPresenter mPositionPresenter) {
        instance.mPositionPresenter = mPositionPresenter;
    }

    public static void injectMStaffPresenter(NewPositionFragment instance, StaffPresenter mStaffPresenter) {
        instance.mStaffPresenter = mStaffPresenter;
    }

    public static void injectAnalyticsReporter(NewPositionFragment instance, AnalyticsReporter analyticsReporter) {
        instance.analyticsReporter = analyticsReporter;
    }
}
