/*
 * Static setter that writes a supplied RequestsPresenter straight into the dtrPresenter field of a
 * TradeRequestActivity.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import com.zensato.apps.humandroid.presenter.RequestsPresenter;

public final class TradeRequestActivityInjector {
  public static void setDtrPresenter(TradeRequestActivity instance, RequestsPresenter dtrPresenter) {
    instance.dtrPresenter = dtrPresenter;
  }
}
