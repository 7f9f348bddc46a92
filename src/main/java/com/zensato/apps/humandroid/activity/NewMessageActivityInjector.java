/*
 * Assigns the WallPostPresenter to the activity's presenter field, which submitMessage uses.
 */
package com.zensato.apps.humandroid.activity;

import com.zensato.apps.humandroid.presenter.WallPostPresenter;

/**
 * Injector class for {@link com.zensato.apps.humandroid.activity.NewMessageActivity}
 */
public final class NewMessageActivityInjector {

  public static void injectPresenter(NewMessageActivity activity, WallPostPresenter presenter) {
    activity.presenter = presenter;
  }
}
