/*
 * One static setter that writes an employee presenter into the skills screen's presenter field.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import com.zensato.apps.humandroid.presenter.EmployeePresenter;

public final class CustomFilterSkillsActivityInjector {
  public static void setPresenter(CustomFilterSkillsActivity instance, EmployeePresenter presenter) {
    instance.presenter = presenter;
  }
}
