/*
 * Fills AddNoteFragment's injected presenter: injectMembers asks the provider for a
 * TimeClockPresenter2 and assigns it through injectMPresenter. That helper writes the field
 * directly, so the field has to stay visible within the package rather than private.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNoteFragment_MembersInjector implements MembersInjector<AddNoteFragment> {
  private final Provider<TimeClockPresenter2> mPresenterProvider;

  public AddNoteFragment_MembersInjector(Provider<TimeClockPresenter2> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddNoteFragment> create(
      Provider<TimeClockPresenter2> mPresenterProvider) {
    return new AddNoteFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddNoteFragment instance) {
    // Provider.get is called on every injection, so each fragment receives whatever the provider
    // yields at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddNoteFragment instance, TimeClockPresenter2 mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
