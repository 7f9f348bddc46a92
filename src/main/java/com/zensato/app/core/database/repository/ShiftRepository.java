package com.zensato.app.core.database.repository;

import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftEmployee;
import com.zensato.app.core.model.ShiftRequest;
import com.zensato.app.core.util.PrefHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shift specific queries and data operations
 */
public class ShiftRepository extends AbstractRepository<Shift> {

    public ShiftRepository(Dao<Shift, Long> shiftDao) {
        super(shiftDao);
    }

    /**
     * Store shifts where the values in the param list are local values of the employee
     */
    public void storeShifts(final AppPersistence db,
                            final List<Shift> shifts,
                            final Date startDate,
                            final Date endDate,
                            final Employee employee) throws Exception {

        // Runs the whole sync as one ORMLite batch, so obsolete shifts are deleted and new ones
        // saved together. startDate and endDate must be non-null. employee may be null to sync
        // every shift in the range.
        modelDao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                Employee currentEmployee = PrefHelper.getCurrentEmployee();
                boolean checkForModifyPermissions = Employee.checkModifyOrSupervise(currentEmployee);

                // Keep a list of all local items that are not in the server provided list
                ShiftEmployeeRepository shiftEmployeeRepository = db.getShiftEmployeeRepository();
                EmployeeRepository employeeRepository = db.getEmployeeRepository();

                // Some of the syncs are required to update only a specific users shifts
                // In this case, the employee is included as parameter and ensures that data is also filtered
                List<Shift> localShifts;
                if (employee == null) {
                    // Dates hold milliseconds and the column holds unix seconds. Integer division
                    // truncates, e.g. 90_500 ms becomes 90. Both bounds are inclusive here.
                    localShifts = getShiftsBetween(startDate.getTime() / 1000, endDate.getTime() / 1000);
                } else {
                    // The per-employee query leaves out a shift starting exactly at the start
                    // bound, unlike the all-shifts query above.
                    localShifts = getShiftsForEmployeeBetween(shiftEmployeeRepository,
                            startDate.getTime() / 1000,
                            endDate.getTime() / 1000,
                            employee);
                }

                // After this, localShifts holds only stored shifts absent from the server list.
                // removeAll matches by Shift.equals.
                localShifts.removeAll(shifts);

                // Then delete the obsolete ones
                try {
                    deleteAll(localShifts);
                } catch (Exception ex) {
                    // A failed targeted delete falls back to clearShifts instead of aborting the
                    // batch. The loop below stores the server list again.
                    AppPersistence.getDatabaseHelper().clearShifts();
                }

                // If we have no shifts fetched, we should try and remove relations again -- possibly empty current db
                if (localShifts.isEmpty() && shifts.isEmpty()) {
                    AppPersistence.getDatabaseHelper().clearShiftEmployeeRelations();
                }

                // Relations of the obsolete shifts are removed after the shifts themselves. When
                // nothing is obsolete the list is empty.
                shiftEmployeeRepository.selectiveDelete(localShifts);

                // Save all new shifts
                AdminBusinessResponse businessResponse = PrefHelper.getBusinessPrefs();

                //Store the positions to manage
                HashSet<Long> positiosToManage = new HashSet<>();
                // The manage set is loaded only for a non-null user without modify or supervise
                // rights, with publishing enabled and a group id other than 7. Otherwise it stays
                // empty.
                if (!checkForModifyPermissions && businessResponse.getShiftPublishEnabled() && currentEmployee != null && currentEmployee.getGroupId() != 7L) {
                    positiosToManage = db.getPermissionRepository().getPositionIdsForManage(currentEmployee.getId());
                }

                for (int i = 0; i < shifts.size(); i++) {
                    Shift shift = shifts.get(i);

                    // Skip current user shifts to be stored based on the publish rules
                    if (Shift.isShiftPublished(businessResponse, shift) && !checkForModifyPermissions &&
                            !positiosToManage.contains(shift.getPosition())) {
                        // Reached for published shifts when the user lacks modify or supervise
                        // rights and does not manage the shift's position. Such shifts are not
                        // stored at all.
                        continue;
                    }

                    // Runs before save so the values it sets are part of the stored row.
                    shift.setDeserializedValues();

                    save(shift);
                    // Relations are written after the shift row. storeShiftRequests first drops
                    // the shift's stored non-rejected requests, then adds the current ones.
                    db.getShiftEmployeeRepository().storeShiftEmployees(shift);
                    db.getShiftRequestRepository().storeShiftRequests(employeeRepository, shift);
                }

                return null;
            }
        });
    }


    /**
     * Fetch the shifts between two date/time points
     */
    public List<Shift> getShiftsBetween(long startTimeStamp, long endTimeStamp) throws SQLException {
        // Both bounds are inclusive and in unix seconds. Results are ordered by start, earliest
        // first.
        QueryBuilder<Shift, Long> query = modelDao.queryBuilder();

        Where<Shift, Long> where = query.where();
        where.ge("startTStamp", startTimeStamp);
        where.and();
        where.le("startTStamp", endTimeStamp);

        query.orderBy("startTStamp", true);

        return query.query();
    }

    /**
     * Fetch the shifts between two points for a specific user. Params should be unix timestamps
     */
    public List<Shift> getShiftsForEmployeeBetween(ShiftEmployeeRepository shiftEmployeeRepository,
                                                   long startTimeStamp,
                                                   long endTimeStamp,
                                                   Employee employee) throws SQLException {
        // The join keeps only shifts with a ShiftEmployee row for this employee. The start bound
        // is exclusive and the end inclusive: with bounds 100 and 200, a shift starting at 100 is
        // left out and one at 200 is kept.
        QueryBuilder<ShiftEmployee, Long> subQuery = shiftEmployeeRepository.getModelDao().queryBuilder();
        subQuery.where().eq("employee_id", employee.getId());

        QueryBuilder<Shift, Long> query = modelDao.queryBuilder();
        Where<Shift, Long> where = query.where();
        where.gt("startTStamp", startTimeStamp);
        where.and();
        where.le("startTStamp", endTimeStamp);

        query.orderBy("startTStamp", true);

        return query.join(subQuery).query();
    }

    /**
     * Fetch the ids of an employee's shifts between two points as a set
     */
    public HashSet<Long> getShiftsSetForEmployee(ShiftEmployeeRepository shiftEmployeeRepository,
                                                 long startTimeStamp,
                                                 long endTimeStamp, Employee employee) throws SQLException {
        QueryBuilder<ShiftEmployee, Long> subQuery = shiftEmployeeRepository.getModelDao().queryBuilder();
        subQuery.where().eq("employee_id", employee.getId());

        QueryBuilder<Shift, Long> query = modelDao.queryBuilder();

        Where<Shift, Long> where = query.where();
        where.gt("startTStamp", startTimeStamp);
        where.and();
        where.le("startTStamp", endTimeStamp);

        query.orderBy("startTStamp", true);

        List<Shift> result = query.join(subQuery).query();

        // The set keeps no order. It is empty when nothing matches.
        HashSet<Long> idSet = new HashSet<Long>();
        for (Shift shift : result) {
            idSet.add(shift.getId());
        }

        return idSet;
    }

    /**
     * Store a single shift, generally used for edit mode within shift details
     */
    public void storeShift(AppPersistence db, Shift shift) throws SQLException {
        ShiftEmployeeRepository shiftEmployeeRepository = db.getShiftEmployeeRepository();
        EmployeeRepository employeeRepository = db.getEmployeeRepository();

        Employee currentEmployee = PrefHelper.getCurrentEmployee();
        AdminBusinessResponse businessResponse = PrefHelper.getBusinessPrefs();
        // Skip the shift based on the publish rules if the employee has no modify permissions
        if (Shift.isShiftPublished(businessResponse, shift) && !Employee.checkForModifyPermissions(currentEmployee)) {
            // Unlike the bulk store, only modify permission counts here and managed positions give
            // no exception. A published shift is dropped for anyone else.
            return;
        }

        // Cleanup relations shift employee
        List<Shift> shifts = new ArrayList<>();
        shifts.add(shift);
        // Old employee relations of this shift are removed before the shift is saved and its
        // relations stored again.
        shiftEmployeeRepository.selectiveDelete(shifts);

        shift.setDeserializedValues();

        save(shift);
        db.getShiftEmployeeRepository().storeShiftEmployees(shift);
        db.getShiftRequestRepository().storeShiftRequests(employeeRepository, shift);
    }

    /**
     * True if any stored shift of this employee covers the given shift's start or its end. A
     * stored shift ending exactly at the given start does not count: stored 9–10 against given
     * 10–12 gives 10 > 10, which is false.
     */
    public boolean queryForOverlapping(ShiftEmployeeRepository shiftEmployeeRepository,
                                              Shift shift, Employee employee) throws SQLException {

        QueryBuilder<ShiftEmployee, Long> subQuery = shiftEmployeeRepository.getModelDao().queryBuilder();
        QueryBuilder<Shift, Long> query = modelDao.queryBuilder();

        // Each le/gt call adds a clause that the enclosing and/or consumes, so this call order
        // builds (A and B) or (C and D).
        Where<Shift, Long> where = query.where();
        where.or(
                where.and(
                        where.le("startTStamp", shift.getStartTStamp()),
                        where.gt("endTStamp", shift.getStartTStamp())),
                where.and(
                        where.le("startTStamp", shift.getEndTStamp()),
                        where.gt("endTStamp", shift.getEndTStamp()))
        );

        subQuery.where().eq("employee_id", employee.getId());

        List<Shift> shiftList = query.join(subQuery).query();

        Dump.info(query.prepareStatementString());

        return (shiftList != null && shiftList.size() > 0);
    }

    /**
     * Remove a shift and all its relations from the database, e.g. after shift is deleted
     * @param db AppPersistence instance for database access
     * @param shiftId the id of the shift to remove
     */
    public void removeShiftAndRelations(AppPersistence db, long shiftId) throws SQLException {
        // An unknown id is a no-op. Otherwise the shift row goes first, then its employee
        // relations.
        Shift shift = get(shiftId);

        if (shift == null) {
            return;
        }

        delete(shift);

        ShiftEmployeeRepository shiftEmployeeRepository = db.getShiftEmployeeRepository();

        // Cleanup relations shift employee
        List<Shift> shiftList = new ArrayList<>();
        shiftList.add(shift);
        shiftEmployeeRepository.selectiveDelete(shiftList);
    }

    /**
     * Store shifts where the values in the param list are local values of the employee
     */
    public void storeShifts(final AppPersistence db, final List<Shift> shifts) throws Exception {

        // Unlike the range overload, stored shifts missing from the list are kept. Only listed
        // shifts hidden by the publish rules are removed.
        modelDao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                Employee currentEmployee = PrefHelper.getCurrentEmployee();
                boolean checkForModifyPermissions = Employee.checkModifyOrSupervise(currentEmployee);

                ShiftEmployeeRepository shiftEmployeeRepository = db.getShiftEmployeeRepository();
                EmployeeRepository employeeRepository = db.getEmployeeRepository();

                AdminBusinessResponse businessResponse = PrefHelper.getBusinessPrefs();
                //Store the positions to manage
                HashSet<Long> positiosToManage = new HashSet<>();
                List<Shift> emptyShifts = new ArrayList<>();
                if (!checkForModifyPermissions && businessResponse.getShiftPublishEnabled() && currentEmployee != null && currentEmployee.getGroupId() != 7L) {
                    positiosToManage = db.getPermissionRepository().getPositionIdsForManage(currentEmployee.getId());
                }

                for (int i = 0; i < shifts.size(); i++) {
                    Shift shift = shifts.get(i);

                    // Shifts hidden by the publish rules from an employee without permissions are removed
                    if (Shift.isShiftPublished(businessResponse, shift)) {
                        if (!checkForModifyPermissions && !positiosToManage.contains(shift.getPosition())) {
                            // These are collected rather than deleted at once. They are removed
                            // with their relations after the loop, still inside the batch.
                            emptyShifts.add(shift);
                            continue;
                        }
                    }

                    // Cleanup the relations in the local database so they can be stored again with the possibly
                    // changed employee entries

                    shift.setDeserializedValues();

                    save(shift);
                    shiftEmployeeRepository.storeShiftEmployees(shift);
                    db.getShiftRequestRepository().storeShiftRequests(employeeRepository, shift);
                }

                removeShiftsAndRelations(db, emptyShifts);
                return null;
            }
        });
    }

    /**
     * Deletes the shifts first, then their employee relations.
     */
    private void removeShiftsAndRelations(AppPersistence db, List<Shift> shiftList) throws SQLException {
        deleteAll(shiftList);
        ShiftEmployeeRepository shiftEmployeeRepository = db.getShiftEmployeeRepository();

        // Cleanup relations shift employee
        shiftEmployeeRepository.selectiveDelete(shiftList);
    }

    public void storeOpenForApproval(final AppPersistence db,
                                            final long startTimeStamp,
                                            final long endTimeStamp,
                                            final List<Shift> shifts) throws Exception {
        // Stored shifts with open requests in the range that the server list lacks are deleted
        // with their non-rejected requests. Rejected requests stay.
        modelDao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                ShiftRequestRepository shiftRequestRepository = db.getShiftRequestRepository();
                EmployeeRepository employeeRepository = db.getEmployeeRepository();

                // Keep a list of all local items that are not in the server provided list
                List<Shift> localList = getShiftsWithRequestsBetween(db, startTimeStamp, endTimeStamp);
                localList.removeAll(shifts);

                // Then delete the obsolete ones
                deleteAll(localList);
                shiftRequestRepository.removeShiftsOpenShiftRequests(localList);

                // Save all new shifts
                for (int i = 0; i < shifts.size(); i++) {
                    Shift shift = shifts.get(i);

                    // Cleanup the relations in the local database so they can be stored again with the possibly
                    // changed employee entries
                    shift.setDeserializedValues();

                    save(shift);
                    db.getShiftEmployeeRepository().storeShiftEmployees(shift);
                    db.getShiftRequestRepository().storeShiftRequests(employeeRepository, shift);
                }

                return null;
            }
        });
    }

    public List<Shift> getShiftsWithRequestsBetween(AppPersistence db,
            long startTimeStamp,
            long endTimeStamp) throws SQLException {
        QueryBuilder<ShiftRequest, Long> subQuery = db.getShiftRequestRepository().getModelDao().queryBuilder();
        subQuery.where().eq("rejected", false);

        QueryBuilder<Shift, Long> query = modelDao.queryBuilder();
        Where<Shift, Long> where = query.where();
        where.gt("startTStamp", startTimeStamp);
        where.and();
        where.le("startTStamp", endTimeStamp);

        query.orderBy("startTStamp", true);

        // A shift with several non-rejected requests joins once per request, and grouping by id
        // returns it once. The start bound is exclusive and the end inclusive.
        return query.join(subQuery).groupBy("id").query();
    }

    public HashSet<Long> getCurrentShiftIDsForEmployee(Employee employee,
                                                              AppPersistence db) throws SQLException {

        HashSet<Long> currentShiftIDs = new HashSet<>();

        ShiftEmployeeRepository shiftEmployeeRepository = db.getShiftEmployeeRepository();

        // Finds shifts in progress now: start <= now < end, in unix seconds. With start 100 and
        // end 200, a check at 200 finds nothing.
        final long currentEpochTime = System.currentTimeMillis() / 1000;

        QueryBuilder<Shift, Long> shiftQuery = modelDao.queryBuilder();

        Where<Shift, Long> shifts = shiftQuery.where();
        shifts.le("startTStamp", currentEpochTime);
        shifts.and();
        shifts.gt("endTStamp", currentEpochTime);

        shiftQuery.orderBy("startTStamp", true);

        QueryBuilder<ShiftEmployee, Long> shiftEmployeeQuery = shiftEmployeeRepository.getModelDao().queryBuilder();
        shiftEmployeeQuery.where().eq("employee_id", employee.getId());

        List<Shift> result = shiftQuery.join(shiftEmployeeQuery).query();

        for (int i = 0; i < result.size(); i++) {
            currentShiftIDs.add(result.get(i).getId());
        }

        return currentShiftIDs;
    }

}
