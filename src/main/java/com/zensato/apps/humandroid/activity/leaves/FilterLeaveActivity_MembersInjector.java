/*
 * Supplies a FilterLeaveActivity with its dependencies: the login presenter and token register
 * manager that belong to the base activity, plus a location presenter and a leaves presenter of
 * its own. Each injectMembers call asks all four providers for a value and assigns them in a fixed
 * order, base-class fields first. The static inject methods hold the per-field assignments, and
 * injectMembers calls them.
 */
package com.zensato.apps.humandroid.activity.leaves;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LeavesPresenter;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterLeaveActivity_MembersInjector implements MembersInjector<FilterLeaveActivity> {
  /**
   * Provides the base activity's presenter field, which is filled through
   * BaseActivity_MembersInjector rather than here.
   */
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  /**
   * Backs mLocationPresenter; mLeavesPresenterProvider backs mLeavesPresenter.
   */
  private final Provider<LocationPresenter> mLocationPresenterProvider;

  private final Provider<LeavesPresenter> mLeavesPresenterProvider;

  public FilterLeaveActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<LeavesPresenter> mLeavesPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mLocationPresenterProvider = mLocationPresenterProvider;
    this.mLeavesPresenterProvider = mLeavesPresenterProvider;
  }

  /**
   * Does the same as the constructor but returns the injector as a MembersInjector.
   */
  public static MembersInjector<FilterLeaveActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<LeavesPresenter> mLeavesPresenterProvider) {
    return new FilterLeaveActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mLocationPresenterProvider, mLeavesPresenterProvider);
  }

  @Override
  public void injectMembers(FilterLeaveActivity instance) {
    // If a provider throws, injection stops part way and the later fields stay unset.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMLocationPresenter(instance, mLocationPresenterProvider.get());
    injectMLeavesPresenter(instance, mLeavesPresenterProvider.get());
  }

  /**
   * A direct field write, so mLocationPresenter must not be private in FilterLeaveActivity.
   */
  public static void injectMLocationPresenter(FilterLeaveActivity instance,
      LocationPresenter mLocationPresenter) {
    instance.mLocationPresenter = mLocationPresenter;
  }

  public static void injectMLeavesPresenter(FilterLeaveActivity instance,
      LeavesPresenter mLeavesPresenter) {
    instance.mLeavesPresenter = mLeavesPresenter;
  }
}
