/*
 * Decides whether the current user may open another employee's details, and works out the daily
 * work length. The deprecated overloads read the current employee and business settings from
 * PrefHelper, while the newer ones take them as arguments; both make the same checks in the same
 * order.
 */
package com.zensato.app.core.util;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.Employee;

public class SettingsUtil {

    @Deprecated
    public static boolean canOpenEmployeeDetails(final Employee employee) {
        // A null employee is refused before any id is compared.
        if (employee == null) return false;
        return canOpenEmployeeDetails(employee.getId());
    }

    @Deprecated
    public static boolean canOpenEmployeeDetails(long employeeId) {
        Employee currentEmployee = PrefHelper.getCurrentEmployee();

        if (currentEmployee.getId() == employeeId) {
            return true;
        }

        if (Employee.checkForManagerPermission(currentEmployee)) {
            return true;
        }

        // When has all of them allowed, allow
        AdminBusinessResponse businessResponse = PrefHelper.getBusinessPrefs();

        return businessResponse != null &&
                businessResponse.getEmployeeViewStaff() &&
                businessResponse.getEmployeesCanViewStaffDetails();
    }

    public static boolean canOpenEmployeeDetails(final Employee employee, final Employee currentEmployee, final AdminBusinessResponse businessResponse) {
        if (employee == null) return false;
        return canOpenEmployeeDetails(employee.getId(), currentEmployee, businessResponse);
    }

    /**
     * Grants access in three steps: the viewer is that employee, or the viewer has manager
     * permission, or the business settings are present with both staff-viewing flags on. Any other
     * case returns false.
     */
    public static boolean canOpenEmployeeDetails(long employeeId, final Employee currentEmployee, final AdminBusinessResponse businessResponse) {
        if (currentEmployee.getId() == employeeId) {
            return true;
        }

        if (Employee.checkForManagerPermission(currentEmployee)) {
            return true;
        }

        return businessResponse != null &&
                businessResponse.getEmployeeViewStaff() &&
                businessResponse.getEmployeesCanViewStaffDetails();
    }

    /**
     * Returns -1 when either the current employee or the business settings are missing. An
     * employee value of 0 falls back to the business value, so an employee with 0 and a business
     * with 480 gives 480, while an employee with 300 gives 300.
     */
    public static long getWorkDayDuration() {
        Employee currentEmployee = PrefHelper.getCurrentEmployee();
        AdminBusinessResponse businessResponse = PrefHelper.getBusinessPrefs();
        long minutesInDay;
        if (currentEmployee != null && businessResponse != null) {
            minutesInDay = currentEmployee.getMaxDaily() == 0 ? businessResponse.getMaxDaily() : currentEmployee.getMaxDaily();
        } else {
            minutesInDay = -1;
        }
        return minutesInDay;
    }
}
