/*
 * Stores the given DurationFormatter in the fragment's public presenter field, overwriting any
 * earlier value without checks.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import com.zensato.apps.humandroid.presenter.DurationFormatter;

public final class BalanceSheetFragmentInjector {
  public static void setPresenter(BalanceSheetFragment balanceSheetFragment, DurationFormatter presenter) {
    balanceSheetFragment.presenter = presenter;
  }
}
