/*
 * Holds three Providers fixed at construction and, on every injectMembers call, takes one value
 * from each and stores it on the given activity. Whether a get() returns a new or a shared object
 * is decided by the providers' bindings.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills EmployeeNoteDetailsActivity's injected fields: the two declared for its base activity,
 * then its own presenter.
 */
public final class EmployeeNoteDetailsActivity_MembersInjector implements MembersInjector<EmployeeNoteDetailsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  /**
   * Supplies the activity's own presenter; presenterProvider supplies the LoginPresenter for the
   * base class.
   */
  private final Provider<KtStaffPresenter> presenterProvider2;

  public EmployeeNoteDetailsActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<KtStaffPresenter> presenterProvider2) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.presenterProvider2 = presenterProvider2;
  }

  /**
   * Static factory that only calls the constructor with the same three providers.
   */
  public static MembersInjector<EmployeeNoteDetailsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<KtStaffPresenter> presenterProvider2) {
    return new EmployeeNoteDetailsActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, presenterProvider2);
  }

  @Override
  public void injectMembers(EmployeeNoteDetailsActivity instance) {
    // get() is called on each provider for every injection, so injecting two activities asks each
    // provider twice.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectPresenter(instance, presenterProvider2.get());
  }

  /**
   * Public and static so this one field can be set without the base fields; it stores the value as
   * given, including null, and is separate from the base injector's injectPresenter, which this
   * class calls above.
   */
  public static void injectPresenter(EmployeeNoteDetailsActivity instance,
      KtStaffPresenter presenter) {
    instance.presenter = presenter;
  }
}
