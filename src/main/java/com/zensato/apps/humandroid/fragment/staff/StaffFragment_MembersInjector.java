/*
 * Dagger members injector for StaffFragment: injectMembers takes a presenter from the provider on
 * each call and writes it through the static injectMStaffPresenter, which is public so other
 * generated code can set the field directly.
 */
package com.zensato.apps.humandroid.fragment.staff;

import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StaffFragment_MembersInjector
    implements MembersInjector<StaffFragment> {
  private final Provider<StaffPresenter> mStaffPresenterProvider;

  public StaffFragment_MembersInjector(Provider<StaffPresenter> mStaffPresenterProvider) {
    this.mStaffPresenterProvider = mStaffPresenterProvider;
  }

  public static MembersInjector<StaffFragment> create(
      Provider<StaffPresenter> mStaffPresenterProvider) {
    return new StaffFragment_MembersInjector(mStaffPresenterProvider);
  }

  @Override
  public void injectMembers(StaffFragment instance) {
    // The provider is consulted at every injection, so whether fragments share one presenter
    // depends on its binding scope.
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
  }

  public static void injectMStaffPresenter(StaffFragment instance,
      StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }
}
