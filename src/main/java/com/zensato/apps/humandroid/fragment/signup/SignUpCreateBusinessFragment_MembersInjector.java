/*
 * Fills the salesPresenter and analyticsReporter fields of a SignUpCreateBusinessFragment from two
 * Providers. injectMembers asks each provider for a value on every call and passes it to the
 * matching static setter, with the sales presenter set first. The static setters can also be
 * called directly with a ready value, which skips the providers.
 */
package com.zensato.apps.humandroid.fragment.signup;

import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.presenter.SalesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpCreateBusinessFragment_MembersInjector implements MembersInjector<SignUpCreateBusinessFragment> {
    private final Provider<SalesPresenter> salesPresenterProvider;
    private final Provider<AnalyticsReporter> analyticsReporterProvider;

    public SignUpCreateBusinessFragment_MembersInjector(
            Provider<SalesPresenter> salesPresenterProvider,
            Provider<AnalyticsReporter> analyticsReporterProvider) {
        this.salesPresenterProvider = salesPresenterProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
    }

    public static MembersInjector<SignUpCreateBusinessFragment> create(
            Provider<SalesPresenter> salesPresenterProvider,
            Provider<AnalyticsReporter> analyticsReporterProvider) {
        return new SignUpCreateBusinessFragment_MembersInjector(
                salesPresenterProvider, analyticsReporterProvider);
    }

    @Override
    public void injectMembers(SignUpCreateBusinessFragment instance) {
        // get() runs anew on each injection, so what the fragment receives depends on how each
        // provider is configured.
        injectSalesPresenter(instance, salesPresenterProvider.get());
        injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    }

    public static void injectSalesPresenter(
            SignUpCreateBusinessFragment instance, SalesPresenter salesPresenter) {
        // Writes the field directly, so the field can't be private to the fragment. The fragment
        // sees null here until injection runs.
        instance.salesPresenter = salesPresenter;
    }

    public static void injectAnalyticsReporter(
            SignUpCreateBusinessFragment instance, AnalyticsReporter analyticsReporter) {
        instance.analyticsReporter = analyticsReporter;
    }
}
