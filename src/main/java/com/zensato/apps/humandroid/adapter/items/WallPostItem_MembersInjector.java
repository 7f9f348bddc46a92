/*
 * Supplies WallPostItem's injected presenter. create wraps a provider, and on each call
 * injectMembers asks that provider for a presenter and writes it straight into the item's
 * package-visible field through injectMWallPresenter.
 */
package com.zensato.apps.humandroid.adapter.items;

import com.zensato.apps.humandroid.presenter.WallPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WallPostItem_MembersInjector implements MembersInjector<WallPostItem> {
  private final Provider<WallPresenter> mWallPresenterProvider;
  
  public WallPostItem_MembersInjector(Provider<WallPresenter> mWallPresenterProvider) {  
    this.mWallPresenterProvider = mWallPresenterProvider;
  }

  public static MembersInjector<WallPostItem> create(Provider<WallPresenter> mWallPresenterProvider) {  
      return new WallPostItem_MembersInjector(mWallPresenterProvider);
  }

  @Override
  public void injectMembers(WallPostItem instance) {  
    // A fresh get per injection means each item receives whatever instance the provider hands out.
    injectMWallPresenter(instance, mWallPresenterProvider.get());
  }

  public static void injectMWallPresenter(WallPostItem instance, WallPresenter mWallPresenter) {  
    instance.mWallPresenter = mWallPresenter;
  }
}
