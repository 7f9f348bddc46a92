/*
 * Static setter that writes a supplied RequestsPresenter straight into the dtrPresenter field of a
 * ReleaseRequestActivity.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import com.zensato.apps.humandroid.presenter.RequestsPresenter;

public final class ReleaseRequestActivityInjector {
  public static void setDtrPresenter(ReleaseRequestActivity instance, RequestsPresenter dtrPresenter) {
    instance.dtrPresenter = dtrPresenter;
  }
}
