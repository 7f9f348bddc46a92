/*
 * Assigns the view-model factory to the fragment's humanityViewModelFactory field; each call
 * simply overwrites the previous value.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class LeavesMainFragmentInjector {
  public static void setViewModel(LeavesMainFragment detailsFragment, HumanityViewModelFactory factory) {
    detailsFragment.humanityViewModelFactory = factory;
  }
}
