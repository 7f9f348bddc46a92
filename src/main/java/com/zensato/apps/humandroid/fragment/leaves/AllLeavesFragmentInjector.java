/*
 * Assigns the view-model factory directly to the fragment's humanityViewModelFactory field; null
 * is stored unchecked.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class AllLeavesFragmentInjector {
  public static void setViewModel(AllLeavesFragment fragment, HumanityViewModelFactory factory) {
    fragment.humanityViewModelFactory = factory;
  }
}
