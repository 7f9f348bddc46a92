/*
 * Persists and queries the link rows between shifts and employees through the ORMLite DAO
 * inherited from AbstractRepository. Writes replace rather than merge: storeShiftEmployees clears
 * a shift's rows before inserting new ones, and selectiveDelete clears the rows of several shifts
 * in one statement. Reads either filter link rows by their shift and employee columns, or join
 * them against a Shift query built from a supplied ShiftRepository. The joined reads compare
 * startTStamp and endTStamp with the current time in epoch seconds.
 */
package com.zensato.app.core.database.repository;

import com.zensato.app.core.deserialization.InnerObject;
import com.zensato.app.core.deserialization.ShiftEmployeeInnerObject;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftEmployee;
import com.zensato.app.core.util.DateUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ShiftEmployeeRepository extends AbstractRepository<ShiftEmployee> {
    public ShiftEmployeeRepository(Dao<ShiftEmployee, Long> modelDao) {
        super(modelDao);
    }

    /**
     * Adds shiftEmployees to a shift.
     *
     * @param shift
     * @throws java.sql.SQLException
     */
    void storeShiftEmployees(Shift shift)
            throws SQLException {

        // Deleting every existing row for the shift first makes the call a full replacement, so
        // employees no longer listed lose their rows; if both lists are null or empty, only this
        // delete happens.
        DeleteBuilder deleteBuilder = modelDao.deleteBuilder();
        deleteBuilder.where().eq("shift_id", shift.getId());
        deleteBuilder.delete();

        // The two sets dedupe within each role only: an id repeated in one list is saved once, but
        // an employee listed as both planned and on-call gets one row of each type.
        HashSet<Long> planned = new HashSet<>();
        HashSet<Long> onCall = new HashSet<>();

        List<ShiftEmployeeInnerObject> employees = shift.getShiftEmployees();
        List<InnerObject> onCallEmployees = shift.getOnCallEmployees();

        if ((employees != null && employees.size() != 0)
                || (onCallEmployees != null && !onCallEmployees.isEmpty())) {
            if (employees != null) {
                for (int i = 0; i < employees.size(); i++) {
                    long employeeId = employees.get(i).getId();
                    if (!planned.contains(employeeId)) {
                        // type 0: planned employee
                        saveNew(new ShiftEmployee(shift, employeeId, 0));
                        planned.add(employeeId);
                    }
                }
            }
            if (onCallEmployees != null) {
                for (int i = 0; i < onCallEmployees.size(); i++) {
                    long employeeId = onCallEmployees.get(i).getId();
                    if (!onCall.contains(employeeId)) {
                        // type 1: on-call employee
                        saveNew(new ShiftEmployee(shift, employeeId, 1));
                        onCall.add(employeeId);
                    }
                }
            }
        }
    }

    /**
     * Removes the link rows whose shift_id matches any of the given shifts in a single statement;
     * the shift list must not be null.
     */
    void selectiveDelete(List<Shift> shifts) throws SQLException{
        DeleteBuilder<ShiftEmployee, Long> deleteBuilder = modelDao.deleteBuilder();
        List<Long> idList = new ArrayList<>();
        for(int i = 0; i < shifts.size(); i++) {
            idList.add(shifts.get(i).getId());
        }
        deleteBuilder.where().in("shift_id", idList);
        deleteBuilder.delete();
    }

    /**
     * Get the next upcoming shift for the given employee.
     *
     * @param shiftRepository
     * @param employee
     * @return
     */
    public ShiftEmployee getNextShiftForEmployee(ShiftRepository shiftRepository, Employee employee) throws SQLException {

        // Dividing milliseconds by 1000 gives whole epoch seconds, e.g. 1700000000999 becomes
        // 1700000000, the unit compared against startTStamp.
        long timeNow = DateUtil.getCalendarInUTCTimeZone().getTimeInMillis() / 1000L;

        QueryBuilder<Shift, Long> shiftQueryBuilder = shiftRepository.getModelDao().queryBuilder();
        // gt leaves out a shift starting at exactly this second, and ordering by id after start
        // time picks the same shift each time when two shifts start together.
        shiftQueryBuilder.where().gt("startTStamp", timeNow);
        shiftQueryBuilder.orderBy("startTStamp", true);
        shiftQueryBuilder.orderBy("id", true);

        QueryBuilder<ShiftEmployee, Long> shiftEmployeeQueryBuilder = modelDao.queryBuilder();
        shiftEmployeeQueryBuilder.where().eq("employee_id", employee.getId());

        // The join keeps only this employee's rows whose shift passes the filter above, and
        // queryForFirst returns the first of them, or null when there is none.
        return shiftEmployeeQueryBuilder.join(shiftQueryBuilder).queryForFirst();
    }

    /**
     * Gets the shiftEmployees connected to the selected shift.
     *
     * @param shift
     * @return
     * @throws java.sql.SQLException
     */
    public List<ShiftEmployee> getShiftEmployeesByShift(Shift shift)
            throws SQLException {
        QueryBuilder<ShiftEmployee, Long> queryBuilder = modelDao.queryBuilder();
        queryBuilder.where().eq("shift_id", shift.getId());
        return queryBuilder.query();
    }

    /**
     * gets the shiftEmployees in a shift for a specific employee in a list.
     *
     * @param shift
     * @param ids
     * @return
     * @throws java.sql.SQLException
     */
    public List<ShiftEmployee> getShiftEmployeesByShiftAndEmployee(Shift shift, List<Long> ids)
            throws SQLException {
        QueryBuilder<ShiftEmployee, Long> queryBuilder = modelDao.queryBuilder();
        Where wherePath = queryBuilder.where();
        wherePath.eq("shift_id", shift.getId());
        // With an empty id list the employee filter is skipped, so every row of the shift is
        // returned rather than none; a null list throws here.
        if (!ids.isEmpty()) {
            wherePath.and();
            wherePath.in("employee_id", ids);
        }
        return queryBuilder.query();
    }

    /**
     * Get the current shift for the given employee.
     *
     * @return
     * @throws SQLException
     */
    public ShiftEmployee getShiftsThatIncludeNow(Employee employee, ShiftRepository shiftRepository) throws SQLException {
        // The same epoch-seconds unit as getNextShiftForEmployee, read from the system clock.
        final long timeNow = System.currentTimeMillis() / 1000L;
        QueryBuilder<Shift, Long> shiftQueryBuilder = shiftRepository.getModelDao().queryBuilder();
        Where shiftWhere = shiftQueryBuilder.where();
        // The window is half-open: a shift with start 100 and end 200 matches at 100 and at 199
        // but not at 200, so back-to-back shifts never both match.
        shiftWhere.le("startTStamp", timeNow);
        shiftWhere.and();
        shiftWhere.gt("endTStamp", timeNow);
        shiftQueryBuilder.orderBy("startTStamp", true);

        QueryBuilder<ShiftEmployee, Long> shiftEmployeeQueryBuilder = modelDao.queryBuilder();
        shiftEmployeeQueryBuilder.where()
                .eq("employee_id", employee.getId());

        final List<ShiftEmployee> shiftsThatIncludeNow = shiftEmployeeQueryBuilder
                .join(shiftQueryBuilder).query();

        // When several of the employee's shifts include now, the earliest-starting one is
        // returned; null means none is running.
        if (shiftsThatIncludeNow != null && shiftsThatIncludeNow.size() > 0) {
            return shiftsThatIncludeNow.get(0);
        }

        return null;
    }
}
