/*
 * Holds permission rows that link an employee to positions. replacePermissionsAsync swaps an
 * employee's permissions for a new list inside one DAO batch, deleting rows that are not in the
 * list and saving the rest. The query methods filter on the employee column and turn matching rows
 * into position id sets, counts or Position lists. Positions are reached through a
 * PositionRepository, and assignments through an EmployeePositionRepository, both passed in by the
 * caller.
 */
package com.zensato.app.core.database.repository;

import com.zensato.app.core.interfaces.CompletionListener;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.PositionPermission;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PositionPermissionRepository extends BaseRepository<PositionPermission> {

    public PositionPermissionRepository(Dao<PositionPermission, Long> dao) {
        super(dao);
    }

    /**
     * Runs synchronously inside callBatchTasks; listener must not be null, since onComplete is
     * called without a check after the saves.
     */
    public void replacePermissionsAsync(final Employee employee, final List<PositionPermission> permissions, final CompletionListener listener) throws Exception {
        dao.callBatchTasks(() -> {
            List<PositionPermission> currentPermissions = findByEmployee(employee.getId());

            // removeAll uses PositionPermission.equals, so current rows equal to an incoming
            // permission are kept and the others deleted; the incoming rows are then created or
            // updated.
            currentPermissions.removeAll(permissions);
            deleteItems(currentPermissions);

            for (int i = 0; i < permissions.size(); ++i) {
                saveOrUpdate(permissions.get(i));
            }

            listener.onComplete();

            return null;
        });
    }

    public final List<PositionPermission> findByEmployee(long employeeId) throws SQLException {
        QueryBuilder<PositionPermission, Long> builder = dao.queryBuilder();
        builder.where().eq("employee", employeeId);
        return builder.query();
    }

    public boolean existsForEmployeePosition(long employeeId, long positionId) throws SQLException {
        QueryBuilder<PositionPermission, Long> builder = dao.queryBuilder();
        Where<PositionPermission, Long> where = builder.where();
        where.eq("employee", employeeId);
        where.and();
        where.eq("position", positionId);
        // True when any row has both this employee and this position.
        return builder.query().size() > 0;
    }

    public boolean hasPermissions(long employeeId) throws SQLException {
        return countByEmployee(employeeId) > 0;
    }

    public final long countByEmployee(long employeeId) throws SQLException {
        QueryBuilder<PositionPermission, Long> builder = dao.queryBuilder();
        builder.where().eq("employee", employeeId);
        return builder.countOf();
    }

    public HashSet<Long> getIntersectedPositionIds(long originId, long destinationId, EmployeePositionRepository employeePositionRepository) throws SQLException {
        // Intersection approach
        HashSet<Long> originIds = getPositionIdsForManage(originId);
        // Assignments returned for the destination employee, reduced below to their position ids.
        List<EmployeePosition> destinationAssociations = employeePositionRepository.getAllEmployeePositions(destinationId);
        HashSet<Long> destinationIds = new HashSet<>();
        for (int i = 0; i < destinationAssociations.size(); ++i) {
            destinationIds.add(destinationAssociations.get(i).getPositionId());
        }
        // Keeps only positions the origin may manage that the destination also holds. For example,
        // origin {1,2,3} and destination {2,3,4} give {2,3}. originIds is built fresh by
        // getPositionIdsForManage, so changing it in place affects nothing else.
        originIds.retainAll(destinationIds);
        return originIds;
    }

    public List<Position> getPositionsForEmployee(long employeeId, PositionRepository positionRepository) throws SQLException {
        List<PositionPermission> permissions = findByEmployee(employeeId);
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < permissions.size(); ++i) {
            ids.add(permissions.get(i).getPositionId());
        }
        // An employee with no permissions yields an empty id list, for which findByIds returns an
        // empty list without querying.
        return positionRepository.findByIds(ids);
    }

    public HashSet<Long> getPositionIdsForManage(long employeeId) throws SQLException {
        List<PositionPermission> permissions = findByEmployee(employeeId);
        HashSet<Long> rv = new HashSet<>();
        for (int i = 0; i < permissions.size(); ++i) {
            // The HashSet drops duplicates when several permissions name the same position.
            rv.add(permissions.get(i).getPositionId());
        }
        return rv;
    }

    /**
     * The positions the employee manages, as getPositionsForEmployee finds them.
     */
    public List<Position> getPositionsForManage(long employeeId, PositionRepository positionRepository) throws SQLException {
        return getPositionsForEmployee(employeeId, positionRepository);
    }
}
