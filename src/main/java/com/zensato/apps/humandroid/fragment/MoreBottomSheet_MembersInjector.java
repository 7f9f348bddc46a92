/*
 * Sets the mStaffPresenter field of a MoreBottomSheet from a Dagger provider. It takes a value
 * from the provider on each injectMembers call and assigns it through a static method that can
 * also be used on its own.
 */
package com.zensato.apps.humandroid.fragment;

import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreBottomSheet_MembersInjector implements MembersInjector<MoreBottomSheet> {
  private final Provider<StaffPresenter> mStaffPresenterProvider;

  public MoreBottomSheet_MembersInjector(Provider<StaffPresenter> mStaffPresenterProvider) {
    this.mStaffPresenterProvider = mStaffPresenterProvider;
  }

  public static MembersInjector<MoreBottomSheet> create(
      Provider<StaffPresenter> mStaffPresenterProvider) {
    return new MoreBottomSheet_MembersInjector(mStaffPresenterProvider);
  }

  @Override
  public void injectMembers(MoreBottomSheet instance) {
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
  }

  public static void injectMStaffPresenter(MoreBottomSheet instance,
      StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }
}
