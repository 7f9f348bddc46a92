/*
 * Keeps the requests attached to each shift in the local database through the ORMLite DAO.
 * storeShiftRequests first deletes a shift's non-rejected rows, then saves the incoming requests
 * flagged 0 or 99, linking each to its shift and, when it exists locally, its employee. Rejected
 * rows survive cleanup, while pending rows are replaced on each store. The remaining methods read
 * or delete rows by shift_id, employee_id, rejected flag or requestId.
 */
package com.zensato.app.core.database.repository;

import androidx.annotation.NonNull;

import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftRequest;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ShiftRequestRepository extends AbstractRepository<ShiftRequest> {

    public ShiftRequestRepository(Dao<ShiftRequest, Long> shiftEmployeeDao) {
        super(shiftEmployeeDao);
    }

    /**
     * Store any open for approval requests for a given shift in the db
     */
    public void storeShiftRequests(EmployeeRepository employeeRepository, Shift shift) throws SQLException {

        // Runs before the null check, so a shift arriving with no request list still loses its
        // pending rows locally.
        cleanupShiftRequests(shift);

        List<ShiftRequest> shiftRequests = shift.getShiftRequests();
        if (shiftRequests == null) {
            return;
        }

        for (int i = 0; i < shiftRequests.size(); i++) {

            ShiftRequest request = shiftRequests.get(i);
            // Flag 0 is saved as pending and 99 as rejected; any other flag value is skipped and
            // not stored.
            int flag = request.getFlag();
            // Only flags 0 and 99 are stored; 99 marks the request as rejected
            if (flag != 0 && flag != 99) {
                continue;
            }

            // When the employee is not in the local store, the request keeps whatever employee it
            // already holds.
            Employee employee = employeeRepository.get(request.getEmployeeId());
            if (employee != null) {
                request.setEmployee(employee);
            }

            request.setShift(shift);
            request.setRejected(flag == 99);

            // This is the same object as request, so the shift, employee and rejected values set
            // above are what get saved.
            save(shiftRequests.get(i));
        }
    }

    /**
     * Check for requests on a given shift from the logged in user
     * @return the request or null
     */
    public ShiftRequest getEmployeeShiftRequests(@NonNull Shift shift, Employee employee) throws SQLException {
        QueryBuilder<ShiftRequest, Long> query = modelDao.queryBuilder();

        Where<ShiftRequest, Long> where = query.where();
        where.eq("shift_id", shift.getId());
        where.and();
        where.eq("employee_id", employee.getId());

        // Returns null when no row matches the pair; if several match, only the first one the
        // query yields is returned.
        return query.queryForFirst();
    }

    public void removeOpenShiftRequest(Employee employee, Shift shift) throws SQLException {

        DeleteBuilder<ShiftRequest, Long> deleteQuery = modelDao.deleteBuilder();

        Where<ShiftRequest, Long> where = deleteQuery.where();

        where.eq("shift_id", shift.getId());
        where.and();
        where.eq("employee_id", employee.getId());

        // Unlike cleanupShiftRequests, this deletes the pair's row whether it is rejected or not.
        deleteQuery.delete();
    }

    /**
     * Deletes only pending requests for all the given shifts in one statement; rejected rows stay.
     */
    public void removeShiftsOpenShiftRequests(List<Shift> shifts) throws SQLException {
        List<Long> ids = new ArrayList<>();

        for (int i = 0; i < shifts.size(); i++) {
            ids.add(shifts.get(i).getId());
        }

        DeleteBuilder<ShiftRequest, Long> deleteQuery = modelDao.deleteBuilder();

        Where<ShiftRequest, Long> where = deleteQuery.where();

        where.in("shift_id", ids);
        where.and();
        where.eq("rejected", false);

        deleteQuery.delete();
    }

    /**
     * Removes only pending rows of the shift, keeping rejected ones so they persist across stores.
     */
    public void cleanupShiftRequests(Shift shift) throws SQLException {
        DeleteBuilder<ShiftRequest, Long> deleteQuery = modelDao.deleteBuilder();

        Where<ShiftRequest, Long> where = deleteQuery.where();

        where.eq("shift_id", shift.getId());
        where.and();
        where.eq("rejected", false);

        deleteQuery.delete();

    }

    /**
     * Returns pending requests only, which are the rows that storeShiftRequests replaces.
     */
    public List<ShiftRequest> getPendingRequestsForShift(long shiftId) throws SQLException {
        QueryBuilder<ShiftRequest, Long> query = modelDao.queryBuilder();

        Where<ShiftRequest, Long> where = query.where();
        where.eq("shift_id", shiftId);
        where.and();
        where.eq("rejected", false);

        return query.query();
    }

    public ShiftRequest getRequestById(long requestId) throws SQLException {
        QueryBuilder<ShiftRequest, Long> query = modelDao.queryBuilder();

        Where<ShiftRequest, Long> clause = query.where();
        clause.eq("requestId", requestId);

        return clause.queryForFirst();
    }

}
