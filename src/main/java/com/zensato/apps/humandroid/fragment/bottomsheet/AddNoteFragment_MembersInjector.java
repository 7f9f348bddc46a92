package com.zensato.apps.humandroid.fragment.bottomsheet;

import com.zensato.apps.humandroid.presenter.TimeClockPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on an AddNoteFragment. It assigns the field directly, so the field cannot be
 * private.
 */
public final class AddNoteFragment_MembersInjector implements MembersInjector<AddNoteFragment> {
  private final Provider<TimeClockPresenter> mPresenterProvider;

  public AddNoteFragment_MembersInjector(Provider<TimeClockPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddNoteFragment> create(
      Provider<TimeClockPresenter> mPresenterProvider) {
    return new AddNoteFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddNoteFragment instance) {
    // Each injection takes its own get() from the provider, so the instance depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddNoteFragment instance, TimeClockPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
