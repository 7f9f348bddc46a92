/*
 * Picks the current employee's daily maximum and falls back to the business-wide one when the
 * employee's is 0; e.g. employee 0 and business 8 gives 8, while employee 6 gives 6.
 */
package com.zensato.app.core.util;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.Employee;

public class DailyLimitHelper {

    public static long getMaxDailyLimit() {

        Employee employee = AppPrefs.getCurrentEmployee();
        AdminBusinessResponse businessPrefs = AppPrefs.getBusinessPrefs();

        if (employee.getMaxDaily() == 0) {
            return businessPrefs.getMaxDaily();
        } else {
            return employee.getMaxDaily();
        }
    }

}
