/*
 * Persists the trade receivers of a DTRObject and looks them up through the dtrObjectId column.
 * saveReceiversInTransaction links each of an object's receivers to it and saves them all in one
 * DAO batch. The delete methods remove receivers for one object or a list of objects. The finders
 * filter by object, optionally by employee as well, or sort an object's receivers.
 */
package com.zensato.app.core.database.repository;

import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.TradeReceiver;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TradeReceiverRepository extends BaseRepository<TradeReceiver> {

    public TradeReceiverRepository(Dao<TradeReceiver, Long> dao) {
        super(dao);
    }

    public void saveReceiversInTransaction(final DTRObject object) throws Exception {
        dao.callBatchTasks(() -> {
            for (int i = 0; i < object.getTradeReceivers().size(); ++i) {
                // Each receiver is deserialized and pointed at this object before saving, so the
                // saved receiver references the object.
                TradeReceiver receiver = object.getTradeReceivers().get(i);
                receiver.setDeserializedValues();
                receiver.setDTRObject(object);

                saveOrUpdate(receiver);
            }
            return null;
        });
    }

    public void deleteByObject(DTRObject object) throws SQLException {
        DeleteBuilder<TradeReceiver, Long> deleteBuilder = dao.deleteBuilder();
        // Removes only the receivers that reference this object's id; the object itself is not
        // deleted.
        deleteBuilder.where().eq("dtrObjectId", object.getId());
        deleteBuilder.delete();
    }

    public void deleteByObjects(List<DTRObject> objects) throws SQLException {
        List<Long> ids = new ArrayList<>();
        // All object ids go into one IN clause for a single DELETE.
        for (int i = 0; i < objects.size(); ++i) {
            ids.add(objects.get(i).getId());
        }

        DeleteBuilder<TradeReceiver, Long> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().in("dtrObjectId", ids);
        deleteBuilder.delete();
    }

    public List<TradeReceiver> findByObjectId(long dtrObjectId) throws SQLException {
        QueryBuilder<TradeReceiver, Long> builder = dao.queryBuilder();
        builder.where().eq("dtrObjectId", dtrObjectId);
        return builder.query();
    }

    public List<TradeReceiver> findByObjectAndEmployee(long dtrObjectId, long employeeId) throws SQLException {
        QueryBuilder<TradeReceiver, Long> builder = dao.queryBuilder();
        Where<TradeReceiver, Long> where = builder.where();
        where.eq("dtrObjectId", dtrObjectId);
        where.and();
        where.eq("employeeId", employeeId);
        return builder.query();
    }

    public List<TradeReceiver> findByObjectIdSorted(long dtrObjectId) throws SQLException {
        QueryBuilder<TradeReceiver, Long> builder = dao.queryBuilder();
        // The first orderBy is the primary sort, confirmed descending; within equal confirmed
        // values, rows are ordered by earliest shiftStart first.
        builder.orderBy("confirmed", false);
        builder.orderBy("shiftStart", true);
        builder.where().eq("dtrObjectId", dtrObjectId);
        return builder.query();
    }

    public List<TradeReceiver> getReceiversForDTR(long dtrObjectId) throws SQLException {
        return findByObjectId(dtrObjectId);
    }
}
