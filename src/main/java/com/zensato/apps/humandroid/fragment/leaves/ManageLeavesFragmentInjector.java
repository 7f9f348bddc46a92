/*
 * Two independent setters fill the fragment's view-model factory and change-mediator fields. Their
 * call order does not matter, and neither checks for null.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class ManageLeavesFragmentInjector {
  public static void setViewModel(ManageLeavesFragment fragment, HumanityViewModelFactory factory) {
    fragment.humanityViewModelFactory = factory;
  }

  public static void setChangeMediator(ManageLeavesFragment manageLeavesFragment, ChangeMediator mediator) {
    manageLeavesFragment.changeMediator = mediator;
  }
}
