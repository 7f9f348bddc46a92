/*
 * Assigns the StaffPresenter to a StaffDetailsFragment for Dagger. Each injectMembers call takes a
 * fresh value from the provider and writes it straight into the fragment's package-private field.
 */
package com.zensato.apps.humandroid.fragment.staff;

import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StaffDetailsFragment_MembersInjector implements MembersInjector<StaffDetailsFragment> {
  private final Provider<StaffPresenter> mStaffPresenterProvider;

  public StaffDetailsFragment_MembersInjector(Provider<StaffPresenter> mStaffPresenterProvider) {
    this.mStaffPresenterProvider = mStaffPresenterProvider;
  }

  public static MembersInjector<StaffDetailsFragment> create(
      Provider<StaffPresenter> mStaffPresenterProvider) {
    return new StaffDetailsFragment_MembersInjector(mStaffPresenterProvider);
  }

  @Override
  public void injectMembers(StaffDetailsFragment instance) {
    // Calls the provider on every injection, so the scope set on its binding decides whether
    // fragments share one presenter.
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
  }

  public static void injectMStaffPresenter(StaffDetailsFragment instance, StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }
}
