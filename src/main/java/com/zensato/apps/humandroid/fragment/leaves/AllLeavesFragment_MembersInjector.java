/*
 * Supplies AllLeavesFragment with a view-model factory, a LeavesPresenter and a PermissionManager.
 * Each comes from its own provider and is assigned directly to the matching fragment field.
 * injectMembers runs the three static setters in a fixed order, and each setter can also be called
 * on its own to set a single field.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import com.zensato.app.core.manager.PermissionManager;
import com.zensato.apps.humandroid.presenter.LeavesPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class AllLeavesFragment_MembersInjector implements MembersInjector<AllLeavesFragment> {
  private final Provider<HumanityViewModelFactory> humanityViewModelFactoryProvider;

  private final Provider<LeavesPresenter> leavesPresenterProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public AllLeavesFragment_MembersInjector(
      Provider<HumanityViewModelFactory> humanityViewModelFactoryProvider,
      Provider<LeavesPresenter> leavesPresenterProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.humanityViewModelFactoryProvider = humanityViewModelFactoryProvider;
    this.leavesPresenterProvider = leavesPresenterProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<AllLeavesFragment> create(
      Provider<HumanityViewModelFactory> humanityViewModelFactoryProvider,
      Provider<LeavesPresenter> leavesPresenterProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new AllLeavesFragment_MembersInjector(
        humanityViewModelFactoryProvider, leavesPresenterProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(AllLeavesFragment instance) {
    // Each provider is asked once per injection: the factory first, then the presenter, then the
    // permission manager.
    injectHumanityViewModelFactory(instance, humanityViewModelFactoryProvider.get());
    injectLeavesPresenter(instance, leavesPresenterProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  public static void injectHumanityViewModelFactory(
      AllLeavesFragment instance,
      HumanityViewModelFactory humanityViewModelFactory) {
    // These are plain field assignments, so the fields must not be private in AllLeavesFragment.
    instance.humanityViewModelFactory = humanityViewModelFactory;
  }

  public static void injectLeavesPresenter(
      AllLeavesFragment instance, LeavesPresenter leavesPresenter) {
    instance.leavesPresenter = leavesPresenter;
  }

  public static void injectPermissionManager(
      AllLeavesFragment instance, PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
