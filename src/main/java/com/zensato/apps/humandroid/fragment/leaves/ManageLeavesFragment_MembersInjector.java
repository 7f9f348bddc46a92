/*
 * Sets two package-visible fields on ManageLeavesFragment from Dagger providers: the
 * LeavesPresenter and the HumanityViewModelFactory. injectMembers sets the presenter first and
 * then the factory, asking each provider for a value on every call, so whether instances are
 * shared depends on the provider's scope. The static inject methods can each set one field alone
 * without building an injector.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import com.zensato.apps.humandroid.presenter.LeavesPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageLeavesFragment_MembersInjector implements MembersInjector<ManageLeavesFragment> {
  private final Provider<LeavesPresenter> leavesPresenterProvider;

  private final Provider<HumanityViewModelFactory> humanityViewModelFactoryProvider;

  public ManageLeavesFragment_MembersInjector(
      Provider<LeavesPresenter> leavesPresenterProvider,
      Provider<HumanityViewModelFactory> humanityViewModelFactoryProvider) {
    this.leavesPresenterProvider = leavesPresenterProvider;
    this.humanityViewModelFactoryProvider = humanityViewModelFactoryProvider;
  }

  public static MembersInjector<ManageLeavesFragment> create(
      Provider<LeavesPresenter> leavesPresenterProvider,
      Provider<HumanityViewModelFactory> humanityViewModelFactoryProvider) {
    return new ManageLeavesFragment_MembersInjector(leavesPresenterProvider, humanityViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManageLeavesFragment instance) {
    // Both fields are set on every call, replacing any values already present.
    injectLeavesPresenter(instance, leavesPresenterProvider.get());
    injectHumanityViewModelFactory(instance, humanityViewModelFactoryProvider.get());
  }

  public static void injectLeavesPresenter(
      ManageLeavesFragment instance, LeavesPresenter leavesPresenter) {
    instance.leavesPresenter = leavesPresenter;
  }

  public static void injectHumanityViewModelFactory(
      ManageLeavesFragment instance, HumanityViewModelFactory humanityViewModelFactory) {
    instance.humanityViewModelFactory = humanityViewModelFactory;
  }
}
