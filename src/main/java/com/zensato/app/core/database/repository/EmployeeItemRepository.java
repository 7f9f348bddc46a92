/*
 * Stores and looks up employee image items, which are rows that pair an employee with an image
 * size and URL, or a "no_avatar" placeholder row. saveAvatars turns an employee's image map into
 * rows. The find methods select rows of a requested size, always also accepting the placeholder,
 * and the map methods key those rows by employee id in a LongSparseArray. Rows are never updated
 * in place: callers delete an employee's items before saving new ones.
 */
package com.zensato.app.core.database.repository;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.ShiftEmployee;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Repository class for fetching and handling of employee "item" objects, e.g. avatars/photos/profile images
 */
public class EmployeeItemRepository extends BaseRepository<EmployeeItem> {
    public EmployeeItemRepository(Dao<EmployeeItem, Long> dao) {
        super(dao);
    }

    /**
     * LongSparseArray.put overwrites, so when an employee has both a profile row and a placeholder
     * row, the row that comes later in the query result wins.
     */
    public LongSparseArray<EmployeeItem> mapProfileItemsByEmployeeId(final List<Long> employeeIds) throws SQLException {
        List<EmployeeItem> itemList = findProfileItems(employeeIds);
        LongSparseArray<EmployeeItem> mappedList = new LongSparseArray<>();
        for (int i = 0; i < itemList.size(); i++) {
            // Assumes every returned item has an employee; a null employee would throw here,
            // unlike mapByEmployeeFromShifts.
            mappedList.put(itemList.get(i).getEmployee().getId(), itemList.get(i));
        }
        return mappedList;
    }

    /**
     * Every stored profile item (or placeholder), keyed by employee id.
     */
    public LongSparseArray<EmployeeItem> getEmployeeItemArray() throws SQLException {
        List<EmployeeItem> itemList = findBySizeOrDefault("profile");
        LongSparseArray<EmployeeItem> mappedList = new LongSparseArray<>();
        for (int i = 0; i < itemList.size(); i++) {
            mappedList.put(itemList.get(i).getEmployee().getId(), itemList.get(i));
        }
        return mappedList;
    }

    public List<EmployeeItem> findProfileItems(final List<Long> employeeIds) throws SQLException {
        // Null or empty input yields an empty list without touching the database.
        if (employeeIds == null || employeeIds.size() == 0) {
            return new ArrayList<>();
        }
        return findByEmployeeIdsAndSize("profile", employeeIds);
    }

    /**
     * Maps employee items found for a list of shifts.
     *
     * @param shiftEmployees Shift employees to find avatars for.
     * @return Map of all found employee keyed by employeeId.
     */
    public LongSparseArray<EmployeeItem> mapByEmployeeFromShifts(List<ShiftEmployee> shiftEmployees) throws SQLException {
        List<EmployeeItem> itemList = findProfileItemsForShifts(shiftEmployees);
        LongSparseArray<EmployeeItem> itemMap = new LongSparseArray<>();
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getEmployee() != null) {
                // append is LongSparseArray's fast path for rising keys; with keys out of order it
                // behaves like put, so a later item for the same employee still replaces an
                // earlier one.
                itemMap.append(itemList.get(i).getEmployee().getId(), itemList.get(i));
            }
        }
        return itemMap;
    }

    /**
     * Duplicate employee ids from several shifts go into the IN list unchanged. An empty shift
     * list is handled by findByEmployeeIdsAndSize.
     */
    public List<EmployeeItem> findProfileItemsForShifts(final List<ShiftEmployee> shiftEmployees) throws SQLException {
        List<Long> employeeIds = new ArrayList<>();
        for (int i = 0; i < shiftEmployees.size(); i++) {
            employeeIds.add(shiftEmployees.get(i).getEmployeeId());
        }
        return findByEmployeeIdsAndSize("profile", employeeIds);
    }

    public void saveAvatars(Employee employee, Map<String, String> images) throws SQLException {
        // An employee with no images gets one placeholder row with size "not_specified" and URL
        // "no_avatar". The find queries match that row through the imageUrl condition.
        if (images == null || images.size() <= 0) {
            EmployeeItem item = new EmployeeItem(employee, "not_specified", "no_avatar");
            create(item);
            return;
        }

        for (Map.Entry<String, String> imageEntry : images.entrySet()) {
            String key = imageEntry.getKey();
            // Only "small" and "profile" entries are stored. For example, {"small": "a.png",
            // "large": "b.png"} creates a single small row. The stored URL is
            // DatabaseManager.getDatabaseKey() followed by the map value.
            if (!"small".equals(key) && !"profile".equals(key)) {
                continue;
            }
            EmployeeItem item = new EmployeeItem(employee, key, DatabaseManager.getDatabaseKey() + imageEntry.getValue());
            create(item);
        }
    }

    public void deleteForEmployee(final Employee employee) throws SQLException {
        QueryBuilder<EmployeeItem, Long> queryBuilder = dao.queryBuilder();
        queryBuilder.where().eq("employee_id", employee.getId());
        deleteItems(queryBuilder.query());
    }

    public void deleteForEmployees(final List<Employee> employees) throws Exception {
        List<Long> employeeIds = new ArrayList<>();
        for (int i = 0; i < employees.size(); i++) {
            employeeIds.add(employees.get(i).getId());
        }
        deleteWhereIn("employee_id", employeeIds);
    }

    /**
     * Finds items of the given size or without an avatar.
     */
    public List<EmployeeItem> findBySizeOrDefault(final String size) throws SQLException {
        // Rows of the given size and placeholder rows are selected for all employees, not only
        // some. The prepared SQL is written through Logger.logError on every call.
        QueryBuilder<EmployeeItem, Long> queryBuilder = dao.queryBuilder();
        Where where = queryBuilder.where();
        where.or(
                where.eq("image_size", size),
                where.eq("imageUrl", "no_avatar")
        );

        Logger.logError("Query: " + queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    public List<EmployeeItem> findByEmployeeIdsAndSize(String avatarSize, @NonNull List<Long> employeeIds) throws SQLException {
        if (employeeIds.isEmpty()) {
            return new ArrayList<>();
        }

        // The IN clause is built by addInClause from BaseRepository and combined with the
        // size-or-placeholder condition.
        QueryBuilder<EmployeeItem, Long> queryBuilder = dao.queryBuilder();
        Where where = queryBuilder.where();

        // Query where employee in list && (requested size || no avatar)
        where.and(
                addInClause(where, "employee_id", employeeIds),
                where.or(
                        where.eq("image_size", avatarSize),
                        where.eq("imageUrl", "no_avatar")
                ));
        return queryBuilder.query();
    }

    public EmployeeItem findFirstByEmployeeAndSize(long employeeId, String avatarSize) throws SQLException {
        QueryBuilder<EmployeeItem, Long> queryBuilder = dao.queryBuilder();
        Where where = queryBuilder.where();

        // Query where employee id && (requested size || no avatar)
        where.and(
                where.eq("employee_id", employeeId),
                where.or(
                        where.eq("image_size", avatarSize),
                        where.eq("imageUrl", "no_avatar")
                )
        );
        // When both a sized row and a placeholder exist, which one comes first is not fixed by any
        // ordering. The result is null when there is neither.
        return queryBuilder.queryForFirst();
    }

    /**
     * Two steps: first the employee ids assigned to positionId are read from the position table,
     * then their profile or placeholder items are fetched. An unassigned position gives an empty
     * list.
     */
    public List<EmployeeItem> findByPositionId(EmployeePositionRepository employeePositionRepository, long positionId) throws SQLException {
        final QueryBuilder<EmployeePosition, Long> queryBuilder = employeePositionRepository.getDao().queryBuilder();
        queryBuilder.where().eq("positionId", positionId);
        
        final List<EmployeePosition> employeePositions = queryBuilder.query();
        
        final List<Long> employeeIds = new ArrayList<>();
        for (int i = 0; i < employeePositions.size(); i++) {
            employeeIds.add(employeePositions.get(i).getEmployee().getId());
        }

        return findProfileItems(employeeIds);
    }

    /**
     * The item of one employee in the given size, or the placeholder when the employee has no
     * avatar; null when there is neither. Same query as findFirstByEmployeeAndSize.
     */
    public EmployeeItem getEmployeeItem(long employeeId, String avatarSize) throws SQLException {
        return findFirstByEmployeeAndSize(employeeId, avatarSize);
    }

    /**
     * The profile (or placeholder) items of the given employees, as findProfileItems finds them.
     */
    public List<EmployeeItem> getUniqueEmployeeItems(List<Long> employeeIds) throws SQLException {
        return findProfileItems(employeeIds);
    }

}
