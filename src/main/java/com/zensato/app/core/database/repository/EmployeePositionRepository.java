/*
 * Manages rows that assign employees to positions, each holding an employee reference and a
 * positionId. Lookups go both ways, from employee to position ids or positions, and from position
 * ids to employees. Deletes work by employee, by position, by single assignment, or for positions
 * marked invisible in the position table. IN-list queries use buildInWhere, deleteWhereIn and
 * deleteByIdsInBatches from BaseRepository, and empty input lists usually return early.
 */
package com.zensato.app.core.database.repository;

import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.Position;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Repository class for performing query action on EmployeePosition objects.
 */
public class EmployeePositionRepository extends BaseRepository<EmployeePosition> {
    public EmployeePositionRepository(Dao<EmployeePosition, Long> dao) {
        super(dao);
    }

    public List<Long> findPositionIdsByEmployee(long employeeId) throws SQLException {
        // Only the positionId column is selected, so the other fields of the returned rows are not
        // filled in.
        java.util.List<EmployeePosition> employeePositions = dao.queryBuilder()
                .selectColumns("positionId")
                .where()
                .eq("employee_id", employeeId)
                .query();

        final List<Long> positionIds = new ArrayList<>();
        for (int i = 0; i < employeePositions.size(); i++) {
            positionIds.add(employeePositions.get(i).getPositionId());
        }

        return positionIds;
    }

    /**
     * Finds all {@link Position} assigned to the employee passed.
     *
     * @param employeeId ID of employee to find assigned positions for.
     * @return List of positions assigned.
     */
    public List<Position> getEmployeeAssignedPositions(final long employeeId, PositionRepository positionRepository) throws SQLException {
        final QueryBuilder<EmployeePosition, Long> queryBuilder = dao.queryBuilder();
        queryBuilder.where().eq("employee_id", employeeId);
        final List<EmployeePosition> employeePositions = queryBuilder.query();

        final List<Long> positionIdList = new ArrayList<>();
        for (int i = 0; i < employeePositions.size(); i++) {
            positionIdList.add(employeePositions.get(i).getPositionId());
        }

        // Position objects are loaded by id through PositionRepository, so an assignment whose
        // position row is missing yields nothing for that id.
        return positionRepository.findByIds(positionIdList);
    }

    public List<Long> findEmployeeIdsByPositionIds(List<Long> positionIds) throws SQLException {
        if (positionIds.size() == 0) {
            return new ArrayList<>();
        }

        final QueryBuilder<EmployeePosition, Long> queryBuilder = dao.queryBuilder();
        queryBuilder.setWhere(buildInWhere("positionId", positionIds));
        List<EmployeePosition> employeePositions = queryBuilder.query();

        // Distinct list
        HashSet<Long> employeeSet = new HashSet<>();
        for (int i = 0; i < employeePositions.size(); i++) {
            employeeSet.add(employeePositions.get(i).getEmployee().getId());
        }

        return new ArrayList<>(employeeSet);
    }

    /**
     * Finds {@link EmployeePosition} for a list of employee IDs
     */
    public List<EmployeePosition> findByEmployeeIds(final List<Long> employeeIds) throws SQLException {
        if (employeeIds.size() == 0) {
            return new ArrayList<>();
        }

        final QueryBuilder<EmployeePosition, Long> queryBuilder = dao.queryBuilder();
        queryBuilder.setWhere(buildInWhere("employee_id", employeeIds));
        return queryBuilder.query();
    }

    public List<EmployeePosition> findByPositionIds(final List<Long> positionIds) throws SQLException {
        if (positionIds.size() == 0) {
            return new ArrayList<>();
        }

        final QueryBuilder<EmployeePosition, Long> queryBuilder = dao.queryBuilder();
        queryBuilder.setWhere(buildInWhere("positionId", positionIds));
        return queryBuilder.query();
    }

    /**
     * With deleteAll false, the new rows are added on top of existing assignments. No duplicate
     * check is made, so an id already assigned, or listed twice, produces a second row.
     */
    public void replacePositions(final boolean deleteAll, final Employee employee, final ArrayList<Long> positionIds) throws SQLException {
        if (deleteAll) {
            deleteItems(getAllEmployeePositions(employee));
        }
        for (int i = 0; i < positionIds.size(); i++) {
            EmployeePosition employeePosition = new EmployeePosition(employee, positionIds.get(i));
            create(employeePosition);
        }
    }

    public void deleteInvisiblePositions(PositionRepository positionRepository) throws Exception {
        final List<Long> positionIds = new ArrayList<>();
        // Only ids of positions whose visibility is false are read. Their assignments are then
        // deleted by positionId in batches.
        final QueryBuilder<Position, Long> queryBuilder = positionRepository.getDao().queryBuilder().selectColumns("id");
        queryBuilder.where().eq("visibility", false);
        List<Position> invisiblePositions = queryBuilder.query();
        for (int i = 0; i < invisiblePositions.size(); i++) {
            positionIds.add(invisiblePositions.get(i).getId());
        }
        deleteByIdsInBatches("positionId", positionIds);
    }

    /**
     * Deletes all EmployeePosition objects relating to the passed Employee objects.
     */
    public void deleteForEmployees(List<Employee> employees) throws Exception {
        List<Long> employeeIds = new ArrayList<>();
        for (int i = 0; i < employees.size(); i++) {
            employeeIds.add(employees.get(i).getId());
        }

        deleteWhereIn("employee_id", employeeIds);
    }

    /**
     * Deletes a specific employee position relationship if it exists.
     */
    public void deleteAssignment(long positionId, long employeeId) throws SQLException {
        DeleteBuilder<EmployeePosition, Long> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().eq("positionId", positionId).and().eq("employee_id", employeeId);
        deleteBuilder.delete();
    }

    /**
     * Deletes assignments with positionId equal to any of the ids in the list passed.
     * @param positionIds List of position IDs to delete assignments for.
     */
    public void deleteByPositionIds(final List<Long> positionIds) throws SQLException {
        deleteWhereIn("positionId", positionIds);
    }

    public List<EmployeePosition> getAllEmployeePositions(final long employeeId) throws SQLException {
        return dao.queryForEq("employee_id", employeeId);
    }

    /**
     * Null-safe counterpart of the id overload: a null employee gives an empty list instead of a
     * query.
     */
    public List<EmployeePosition> getAllEmployeePositions(final Employee employee) throws SQLException {
        if (employee == null) {
            return new ArrayList<>();
        }
        return dao.queryForEq("employee_id", employee.getId());
    }

    /**
     * Same rows as getAllEmployeePositions, reduced to a set, so duplicate assignments collapse to
     * one id.
     */
    public HashSet<Long> findPositionIdSetForEmployee(long employeeId) throws SQLException {
        HashSet<Long> positionIds = new HashSet<>();
        List<EmployeePosition> employeePositions = dao.queryForEq("employee_id", employeeId);
        for (int i = 0; i < employeePositions.size(); i++) {
            positionIds.add(employeePositions.get(i).getPositionId());
        }
        return positionIds;
    }
}
