/*
 * Copies three dependencies into an AddEmployeeFragment. The constructor keeps one Provider for
 * each. Each injectMembers call asks every Provider for a value and passes it to a static setter,
 * which writes the fragment's field directly. The static setters take plain values, so a caller
 * can also fill one field without going through the Providers.
 */
package com.zensato.apps.humandroid.fragment.staff;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.PositionEmployeePresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEmployeeFragment_MembersInjector implements MembersInjector<AddEmployeeFragment> {
    private final Provider<StaffPresenter> mStaffPresenterProvider;

    private final Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider;

    /**
     * Supplies an AnalyticsTracker, which lands in the fragment's analyticsReporter field.
     */
    private final Provider<AnalyticsTracker> analyticsReporterProvider;

    public AddEmployeeFragment_MembersInjector(Provider<StaffPresenter> mStaffPresenterProvider, Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider, Provider<AnalyticsTracker> analyticsReporterProvider) {
        this.mStaffPresenterProvider = mStaffPresenterProvider;
        this.mPositionEmployeePresenterProvider = mPositionEmployeePresenterProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
    }

    /**
     * Returns a new injector on every call; nothing is cached or shared between the injectors it
     * returns.
     */
    public static MembersInjector<AddEmployeeFragment> create(Provider<StaffPresenter> mStaffPresenterProvider, Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider, Provider<AnalyticsTracker> analyticsReporterProvider) {
        return new AddEmployeeFragment_MembersInjector(mStaffPresenterProvider, mPositionEmployeePresenterProvider, analyticsReporterProvider);
    }

    /**
     * Calls get() on each Provider once per call, so the Provider decides whether the fragment
     * gets a shared or a fresh instance. If a get() throws, the fields before it stay set and the
     * later ones stay untouched.
     */
    @Override
    public void injectMembers(AddEmployeeFragment instance) {
        injectMStaffPresenter(instance, mStaffPresenterProvider.get());
        injectMPositionEmployeePresenter(instance, mPositionEmployeePresenterProvider.get());
        injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    }

    /**
     * These are plain assignments with no null check, so the fragment fields must be reachable
     * from this package and must not be private.
     */
    public static void injectMStaffPresenter(AddEmployeeFragment instance, StaffPresenter mStaffPresenter) {
        instance.mStaffPresenter = mStaffPresenter;
    }

    public static void injectMPositionEmployeePresenter(AddEmployeeFragment instance, PositionEmployeePresenter mPositionEmployeePresenter) {
        instance.mPositionEmployeePresenter = mPositionEmployeePresenter;
    }

    public static void injectAnalyticsReporter(AddEmployeeFragment instance, AnalyticsTracker analyticsReporter) {
        instance.analyticsReporter = analyticsReporter;
    }
}
