/*
 * Static setter that writes a supplied view-model factory into the humanityViewModelFactory field
 * of a NewLeaveActivity.
 */
package com.zensato.apps.humandroid.activity.leaves;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class NewLeaveActivityInjector {
  public static void setHumanityViewModelFactory(NewLeaveActivity instance,
      HumanityViewModelFactory humanityViewModelFactory) {
    instance.humanityViewModelFactory = humanityViewModelFactory;
  }
}
