/*
 * Supplies TimeClockPhotoFragment with its presenter. injectMembers fetches a TimeClockPresenter
 * from the provider and writes it straight into the fragment's package-visible mTimeClockPresenter
 * field, which the fragment then uses for uploads and clock actions.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import com.zensato.apps.humandroid.presenter.TimeClockPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeClockPhotoFragment_MembersInjector
        implements MembersInjector<TimeClockPhotoFragment> {
    private final Provider<TimeClockPresenter> mTimeClockPresenterProvider;

    public TimeClockPhotoFragment_MembersInjector(
            Provider<TimeClockPresenter> mTimeClockPresenterProvider) {
        this.mTimeClockPresenterProvider = mTimeClockPresenterProvider;
    }

    public static MembersInjector<TimeClockPhotoFragment> create(
            Provider<TimeClockPresenter> mTimeClockPresenterProvider) {
        return new TimeClockPhotoFragment_MembersInjector(mTimeClockPresenterProvider);
    }

    @Override
    public void injectMembers(TimeClockPhotoFragment instance) {
        // Calls get on each injection, so whether fragments share a presenter depends on how the
        // provider is scoped.
        injectMTimeClockPresenter(instance, mTimeClockPresenterProvider.get());
    }

    public static void injectMTimeClockPresenter(TimeClockPhotoFragment instance,
            TimeClockPresenter mTimeClockPresenter) {
        // Works only because the field is package-private and this class is in the same package.
        instance.mTimeClockPresenter = mTimeClockPresenter;
    }
}
