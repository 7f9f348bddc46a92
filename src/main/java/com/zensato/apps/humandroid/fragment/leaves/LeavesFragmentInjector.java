/*
 * Writes the view-model factory directly into the fragment's humanityViewModelFactory field,
 * replacing whatever it held.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class LeavesFragmentInjector {
  public static void setViewModel(LeavesFragment fragment, HumanityViewModelFactory factory) {
    fragment.humanityViewModelFactory = factory;
  }
}
