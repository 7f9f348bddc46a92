/*
 * Persists Employee rows and rebuilds the rows that depend on them: position assignments, image
 * items and skills, through the matching repositories on DatabaseManager. saveEmployees syncs a
 * whole list in one batch and removes deleted or disabled employees along with their leave rows.
 * saveEmployee rewrites a single employee and keeps only visible positions. The query helpers
 * select employees by status, where 1 counts as active and 0 is also accepted by buildActiveQuery,
 * and can order them by name without regard to case.
 */
package com.zensato.app.core.database.repository;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.interfaces.CompletionListener;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Position;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Data provider layer for interacting with all {@link Employee} related queries, like
 * storing and batch updating Employees
 */
public class EmployeeRepository extends BaseRepository<Employee> {
    public EmployeeRepository(Dao<Employee, Long> employeeItemRqlShiftEmployeeDao) {
        super(employeeItemRqlShiftEmployeeDao);
    }

    public void saveEmployees(final DatabaseManager manager, final List<Employee> employees,
            @NonNull final CompletionListener listener) throws Exception {
        // Runs in one batch. Positions, items and skills of all passed employees are deleted
        // first, then rebuilt only for employees that are kept. The dao is locked before the
        // batch takes the connection, the order saveOrUpdate (createOrUpdate) takes them in, so a
        // single save on another thread cannot deadlock against the batch.
        synchronized (dao) {
        dao.callBatchTasks((Callable<Void>) () -> {
            manager.getEmployeePositionRepository().deleteForEmployees(employees);
            manager.getEmployeeItemRepository().deleteForEmployees(employees);
            manager.getEmployeeSkillRepository().deleteForEmployees(employees);

            List<Long> employeeIdsToDelete = new ArrayList<>();

            for (int i = 0; i < employees.size(); i++) {
                Employee employee = employees.get(i);
                // Deleted or disabled employees are not saved again. Because their positions,
                // items and skills were already deleted above, they end up with no dependent rows,
                // and their ids are removed from the employee table and passed to the leave
                // repository after the loop.
                if (employee.isDeleted() || employee.isDisabled()) {
                    employeeIdsToDelete.add(employee.getId());
                    continue;
                }
                employee.setDeserializedValues();

                List<Long> positionIds = employee.getEmployeePositions();
                List<Long> skillIds = employee.getSkillsList();
                Map<String, String> images = employee.getImages();
                // Position ids are stored as given, with no visibility filter, unlike
                // saveEmployee.
                if (positionIds != null && positionIds.size() > 0) {
                    manager.getEmployeePositionRepository().replacePositions(
                            false,
                            employee,
                            new ArrayList<>(positionIds)
                    );
                }

                // Update avatars
                manager.getEmployeeItemRepository().saveAvatars(employee, images);
                if (skillIds.size() > 0) {
                    manager.getEmployeeSkillRepository().saveForEmployee(employee, skillIds);
                }

                // The employee row is written after its dependent rows, all inside the same batch.
                saveOrUpdate(employee);
            }
            deleteWhereIn("id", employeeIdsToDelete);
            manager.getLeaveRepository().deleteByIds(employeeIdsToDelete);

            // The listener fires inside the callable, before callBatchTasks finishes and commits
            // the batch.
            listener.onComplete();
            return null;
        });
        }
    }

    public void saveEmployee(final DatabaseManager manager, final Employee employee,
                             final CompletionListener listener) throws Exception {
        employee.setDeserializedValues();

        saveOrUpdate(employee);

        // Update avatars
        manager.getEmployeeItemRepository().deleteForEmployee(employee);
        Map<String, String> images = employee.getImages();
        manager.getEmployeeItemRepository().saveAvatars(employee, images);
        // With deletePositions true, replacePositions deletes the employee's assignments again
        // before inserting the accepted ones.
        boolean deletePositions=true;

        // Update position relations
        List<Employee> dummyEmployee = new ArrayList<>();
        dummyEmployee.add(employee);
        manager.getEmployeePositionRepository().deleteForEmployees(dummyEmployee);
        // Only positions present in the visible-position map are kept. For example, ids [3, 7]
        // with only 3 visible store just 3.
        LongSparseArray<Position> positionMap = manager.getPositionRepository().mapVisible();
        List<Long> positionIds = employee.getEmployeePositions();

        // Exclude non-visible positions
        ArrayList<Long> acceptedIds = new ArrayList<>();
        for (int i = 0; i < positionIds.size(); i++) {
            if (positionMap.get(positionIds.get(i)) != null) {
                acceptedIds.add(positionIds.get(i));
            }
        }
        manager.getEmployeePositionRepository().replacePositions(
                deletePositions,
                employee,
                acceptedIds
        );

        listener.onComplete();
    }

    public List<Long> findActiveIds() throws SQLException {
        // Only the id column is loaded; getActiveEmployees then reads the full rows in a second
        // query.
        QueryBuilder<Employee, Long> queryBuilder = dao.queryBuilder().selectColumns("id");
        queryBuilder.where().eq("status", 1);

        List<Employee> list = queryBuilder.query();
        List<Long> employeeIds = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            employeeIds.add(list.get(i).getId());
        }

        return employeeIds;
    }

    public List<Employee> getActiveEmployees() throws SQLException {
        return findByIds(findActiveIds());
    }

    /**
     * Active employees whose birthday falls in this month or the next one (January after
     * December); the caller orders them.
     */
    public List<Employee> getUpcomingBirthdays() throws SQLException {
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        QueryBuilder<Employee, Long> queryBuilder = dao.queryBuilder();
        queryBuilder.where().eq(Employee.EMPLOYEE_STATUS, 1).and()
                .in(Employee.EMPLOYEE_BIRTHMONTH, (long) month, (long) (month % 12 + 1));
        return queryBuilder.query();
    }

    public List<Employee> findByIds(List<Long> ids) throws SQLException {
        QueryBuilder<Employee, Long> queryBuilder = dao.queryBuilder();
        queryBuilder.where()
                .in("id", ids);
        return queryBuilder.query();
    }

    /**
     * Matches status 1 or 0. With byName the query is ordered by name ignoring case, and name is
     * added to the selected columns so the ordering column is loaded.
     */
    public final QueryBuilder<Employee, Long> buildActiveQuery(boolean byName) throws SQLException {
        QueryBuilder<Employee, Long> query;
        if (!byName) {
            query = dao.queryBuilder();
        } else {
            query = queryOrderedNoCase("name", true);
            query.selectColumns("name");
        }

        query.selectColumns("id");
        Where where = query.where();
        where.eq("status", 1).or().eq("status", 0);
        query.selectColumns("id");
        return query;
    }

    public List<Long> findActiveOrPendingIds() throws SQLException {
        QueryBuilder<Employee, Long> query = buildActiveQuery(false);
        List<Long> employeeIds = new ArrayList<>();

        List<Employee> list = query.query();
        for (int i = 0; i < list.size(); i++) {
            employeeIds.add(list.get(i).getId());
        }
        return employeeIds;
    }

    /**
     * Returns at most limit ids of employees with status 1 or 0, in case-insensitive name order.
     */
    public List<Long> findFirstIdsByName(long limit) throws SQLException {
        final QueryBuilder<Employee, Long> query = buildActiveQuery(true);
        query.limit(limit);

        final List<Long> employeeIds = new ArrayList<>();
        final List<Employee> list = query.query();
        for (int i = 0; i < list.size(); i++) {
            employeeIds.add(list.get(i).getId());
        }
        return employeeIds;
    }

    public List<Employee> findByIdsSortedByName(List<Long> ids, Long limit) throws SQLException {
        QueryBuilder<Employee, Long> query = queryOrderedNoCase("name", true)
            .limit(limit);

        query.where().in("id", ids);

        return query.query();
    }
}
