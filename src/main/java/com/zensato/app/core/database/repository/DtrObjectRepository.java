/*
 * Keeps stored DTR objects and their trade receiver rows in step with lists handed in by callers.
 * The batch sync methods run inside dao.callBatchTasks: each looks up the objects currently stored
 * for a scope, deletes those not in the incoming list together with their receivers, then writes
 * every incoming object through finalizeDtrObject. Lookups filter on the status, shiftStart,
 * shiftId and initiator columns, and the receiver lookup joins against the TradeReceiver table.
 * Receivers are always written after their object is saved.
 */
package com.zensato.app.core.database.repository;

import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.TradeReceiver;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Repository class for DTRObject, TradeReceiver actions.
 */
public class DtrObjectRepository extends BaseRepository<DTRObject> {
    public DtrObjectRepository(Dao<DTRObject, Long> dao) {
        super(dao);
    }

    /**
     * Replaces the pending objects this employee receives with items. Stored objects that equal
     * one of the items (by DTRObject.equals, through removeAll) survive the delete and are updated
     * in place. All steps run in one ORMLite batch with auto-commit off. Null entries in items are
     * skipped by finalizeDtrObject.
     */
    public void batchSyncDtrObjects(final DatabaseManager manager, final long employeeId, final List<DTRObject> items) throws Exception {
        dao.callBatchTasks((Callable<Void>) () -> {
            List<DTRObject> objectsToDelete = findPendingForReceiver(manager, employeeId);
            objectsToDelete.removeAll(items);
            deleteItems(objectsToDelete);
            manager.getTradeReceiverRepository().deleteByObjects(objectsToDelete);

            for (int i = 0; i < items.size(); i++) {
                finalizeDtrObject(items.get(i), manager);
            }
            return null;
        });
    }

    /**
     * Unlike finalizeDtrObject, this first deletes the receivers already stored for the object.
     * The full set from the item is then written again, so receivers that were dropped from the
     * item do not linger.
     */
    public void storeDtrObject(final DatabaseManager manager, final DTRObject item) throws Exception {
        item.setDeserializedValues();
        manager.getTradeReceiverRepository().deleteByObject(item);
        saveOrUpdate(item);
        manager.getTradeReceiverRepository().saveReceiversInTransaction(item);
    }

    /**
     * Writes the object's deserialized values, saves the row and then its receivers. Existing
     * receiver rows are not deleted here, so callers delete them first when the set may shrink. A
     * null item is ignored.
     */
    public final void finalizeDtrObject(final DTRObject item, final DatabaseManager manager) throws Exception {
        if (item == null) {
            return;
        }

        item.setDeserializedValues();
        saveOrUpdate(item);
        manager.getTradeReceiverRepository().saveReceiversInTransaction(item);
    }

    /**
     * Bulk replaces shift dependent pending objects.
     */
    public void batchSyncPending(final DatabaseManager manager, final List<DTRObject> items, final long shiftStart, final long shiftEnd) throws Exception {
        // The first pass removes every pending object whose shiftStart is after 0 and at most the
        // current epoch second, and does this whatever items holds. The second pass works on the
        // range (shiftStart, shiftEnd], start exclusive and end inclusive. For a range of 100 to
        // 200, a pending object at 150 that is not kept is deleted, one at 200 counts, and one at
        // 100 does not.
        dao.callBatchTasks((Callable<Void>) () -> {
            long fromTime = 0L;
            long toTime = System.currentTimeMillis() / 1000;
            List<DTRObject> pastList = findPendingInShiftRange(fromTime, toTime);
            deleteItems(pastList);
            manager.getTradeReceiverRepository().deleteByObjects(pastList);

            // Delete all pending objects within shift range
            List<DTRObject> pendingList = findPendingInShiftRange(shiftStart, shiftEnd);
            // Keep the objects that are about to be stored
            List<DTRObject> toKeep = new ArrayList<>();
            // Only non-null, unexpired items are protected from deletion, which matches the items
            // stored in the loop below. An expired item therefore loses its stored copy.
            for (DTRObject candidate : items) {
                if (candidate != null && !candidate.isExpired()) {
                    toKeep.add(candidate);
                }
            }
            pendingList.removeAll(toKeep);
            deleteItems(pendingList);
            manager.getTradeReceiverRepository().deleteByObjects(pendingList);

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    DTRObject item = items.get(i);
                    // Do not store expired requests
                    if (item.isExpired()) {
                        continue;
                    }

                    finalizeDtrObject(item, manager);
                }
            }
            return null;
        });
    }

    /*
     * Remove a dtr object and its trade receivers from the database
     */
    public void addDtrObject(final DatabaseManager manager, final DTRObject item) throws SQLException {
        // Receivers are deleted before the object row, using the list-based delete with a single
        // element.
        List<DTRObject> objects = new ArrayList<>();
        objects.add(item);
        manager.getTradeReceiverRepository().deleteByObjects(objects);
        deleteItem(item);
    }

    /**
     * Removes a dtr object and its trade receivers, for callers that hold the AppPersistence.
     */
    public void deleteRequest(final AppPersistence persistence, final DTRObject item) throws SQLException {
        // Same delete as the DatabaseManager overload, with the receiver repository taken from
        // AppPersistence.
        persistence.getTradeReceiverRepository().deleteByObject(item);
        deleteItem(item);
    }

    public List<DTRObject> findPendingForReceiver(DatabaseManager manager, long employeeId) throws SQLException {
        return findPendingForReceiver(manager.getTradeReceiverRepository(), employeeId);
    }

    /**
     * findPendingForReceiver for callers that hold the older persistence.
     */
    public List<DTRObject> getAvailableForEmployee(AppPersistence persistence, long employeeId) throws SQLException {
        return findPendingForReceiver(persistence.getTradeReceiverRepository(), employeeId);
    }

    /**
     * Inner join of DTR objects with status 0 against the receiver rows for employeeId. The result
     * holds only pending objects that have at least one receiver row for that employee.
     */
    private List<DTRObject> findPendingForReceiver(TradeReceiverRepository receivers, long employeeId) throws SQLException {
        QueryBuilder<DTRObject, Long> dtrObjectQueryBuilder = dao.queryBuilder();
        dtrObjectQueryBuilder.where().eq("status", 0);

        QueryBuilder<TradeReceiver, Long> tradeReceiverQueryBuilder = receivers.getDao().queryBuilder();
        tradeReceiverQueryBuilder.where().eq("employeeId", employeeId);

        return dtrObjectQueryBuilder.join(tradeReceiverQueryBuilder).query();
    }

    public DTRObject findLatestForShift(long employeeId, long shiftId) throws SQLException {
        QueryBuilder<DTRObject, Long> queryBuilder = dao.queryBuilder();
        queryBuilder.where().eq("shiftId", shiftId).and().eq("initiator", employeeId);
        // The highest id is taken as the latest. ORMLite's queryForFirst returns null when this
        // initiator has no object on the shift.
        return queryBuilder.orderBy("id", false).queryForFirst();
    }

    /**
     * Every object on the shift, whoever started it, oldest first.
     */
    public List<DTRObject> getDTRObjectsByShift(long shiftId) throws SQLException {
        QueryBuilder<DTRObject, Long> queryBuilder = dao.queryBuilder();
        queryBuilder.where().eq("shiftId", shiftId);
        return queryBuilder.orderBy("id", true).query();
    }

    public List<DTRObject> findPendingInShiftRange(long rangeStart, long rangeEnd) throws SQLException {
        QueryBuilder<DTRObject, Long> queryBuilder = dao.queryBuilder();
        // The range is exclusive at rangeStart and inclusive at rangeEnd, and only status 0 rows
        // are returned, earliest shiftStart first.
        queryBuilder.where().gt("shiftStart", rangeStart).and().le("shiftStart", rangeEnd).and().eq("status", 0);
        queryBuilder.orderBy("shiftStart", true);
        return queryBuilder.query();
    }

    /**
     * Bulk replace all shift objects within a range for an employee.
     */
    public void batchSyncShiftRange(final DatabaseManager manager, final long initiatorId, final long rangeStart, final long rangeEnd, final List<DTRObject> items) throws Exception {
        // Same flow as batchSyncDtrObjects, but scoped to the initiator's objects whose shiftStart
        // lies in (rangeStart, rangeEnd]. Items are not filtered for expiry here.
        dao.callBatchTasks((Callable<Void>) () -> {
            // Delete all objects for employee within shift range that are not in the passed list
            List<DTRObject> foundList = findByInitiatorInShiftRange(initiatorId, rangeStart, rangeEnd);
            foundList.removeAll(items);
            deleteItems(foundList);
            manager.getTradeReceiverRepository().deleteByObjects(foundList);

            for (int i = 0; i < items.size(); i++) {
                finalizeDtrObject(items.get(i), manager);
            }
            return null;
        });
    }

    /**
     * Unlike findPendingInShiftRange, this does not filter on status, so objects in every status
     * are returned.
     */
    public final List<DTRObject> findByInitiatorInShiftRange(long initiatorId, long rangeStart, long rangeEnd) throws SQLException {
        QueryBuilder<DTRObject, Long> queryBuilder = dao.queryBuilder();
        queryBuilder.where()
                .gt("shiftStart", rangeStart).and()
                .le("shiftStart", rangeEnd).and()
                .eq("initiator", initiatorId);
        return queryBuilder.query();
    }
}
