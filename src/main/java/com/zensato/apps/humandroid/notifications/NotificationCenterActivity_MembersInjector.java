/*
 * Injects a NotificationCenterActivity with three dependencies taken from providers. The login
 * presenter and token register manager are set through BaseActivity_MembersInjector, then the
 * activity's own NotificationPresenter is set here. Each injectMembers call asks every provider
 * once, in field order, and assigns the results. A provider that throws stops injection and leaves
 * the later fields unset.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.NotificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationCenterActivity_MembersInjector
    implements MembersInjector<NotificationCenterActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<NotificationPresenter> mNotificationPresenterProvider;

  public NotificationCenterActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<NotificationPresenter> mNotificationPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mNotificationPresenterProvider = mNotificationPresenterProvider;
  }

  /**
   * Static factory that only calls the constructor; callers can use either one.
   */
  public static MembersInjector<NotificationCenterActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<NotificationPresenter> mNotificationPresenterProvider) {
    return new NotificationCenterActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, mNotificationPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationCenterActivity instance) {
    // Base-class dependencies are set before the subclass field, matching the order in which the
    // providers were given.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    injectMNotificationPresenter(instance, mNotificationPresenterProvider.get());
  }

  /**
   * Public and static so the field can be set with a presenter that is already built. The
   * assignment needs mNotificationPresenter to be non-private.
   */
  public static void injectMNotificationPresenter(
      NotificationCenterActivity instance, NotificationPresenter mNotificationPresenter) {
    instance.mNotificationPresenter = mNotificationPresenter;
  }
}
