/*
 * Keeps stored leave types in line with an incoming list and looks them up by id. syncLeaveTypes
 * deletes every stored type that is not in the list and then saves the list, all inside one DAO
 * batch. mapByIds fetches types by id into a LongSparseArray.
 */
package com.zensato.app.core.database.repository;

import android.util.LongSparseArray;

import com.zensato.app.core.model.LeaveType;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class LeaveTypeRepository extends BaseRepository<LeaveType> {

    public LeaveTypeRepository(Dao<LeaveType, Long> dao) {
        super(dao);
    }

    public LongSparseArray<LeaveType> mapByIds(List<Long> ids) throws SQLException {
        LongSparseArray<LeaveType> map = new LongSparseArray<>();
        QueryBuilder<LeaveType, Long> queryBuilder = queryOrderedNoCase("name", true);
        // All ids go into a single IN clause instead of the 500-per-group split from buildInWhere.
        queryBuilder.where().in("id", ids);
        List<LeaveType> results = queryBuilder.query();
        for (int i = 0; i < results.size(); ++i) {
            map.put(results.get(i).getId(), results.get(i));
        }
        return map;
    }

    public void syncLeaveTypes(final List<LeaveType> leaveTypes) throws Exception {
        dao.callBatchTasks(() -> {
            List<LeaveType> allLeaveTypesTypes = getAll();

            // removeAll matches by LeaveType.equals, so only stored types equal to an incoming one
            // escape the delete; the incoming ones are then created or updated.
            allLeaveTypesTypes.removeAll(leaveTypes);
            deleteItems(allLeaveTypesTypes);

            for (int i = 0; i < leaveTypes.size(); ++i) {
                saveOrUpdate(leaveTypes.get(i));
            }

            return null;
        });
    }
}
