/*
 * Queries clock-in records by employee and by time range and stores clocks in a batch. A record
 * whose outTStamp is 0 counts as still open. Range queries match inTStamp above the start and up
 * to and including the end.
 */
package com.zensato.app.core.database.repository;

import com.zensato.app.core.model.TimeClock;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class TimeClockRepository extends BaseRepository<TimeClock> {
    public TimeClockRepository(Dao<TimeClock, Long> dao) {
        super(dao);
    }

    /**
     * Finds a single time clock found for employee that has not yet ended
     */
    public TimeClock findOpenClock(final long employeeId) throws SQLException {
        QueryBuilder<TimeClock, Long> queryBuilder = dao.queryBuilder();
        // Several open clocks can match; the one with the latest inTStamp is returned, or null if
        // none is open.
        queryBuilder.where().eq("employee_id", employeeId).and().eq("outTStamp", 0);
        return queryBuilder.orderBy("inTStamp", false).queryForFirst();
    }

    public List<TimeClock> findClosedInRange(long startDate, long endDate) throws SQLException {
        QueryBuilder<TimeClock, Long> queryBuilder = dao.queryBuilder();
        // Only closed clocks in the range, newest first, unlike findInRange, which returns every
        // clock in the range oldest first.
        queryBuilder.where().gt("inTStamp", startDate).and().le("inTStamp", endDate).and().ne("outTStamp", 0);
        queryBuilder.orderBy("inTStamp", false);
        return queryBuilder.query();
    }

    public List<TimeClock> findInRange(long startDate, long endDate) throws SQLException {
        QueryBuilder<TimeClock, Long> queryBuilder = dao.queryBuilder();
        queryBuilder.where().gt("inTStamp", startDate).and().le("inTStamp", endDate);
        queryBuilder.orderBy("inTStamp", true);
        return queryBuilder.query();
    }

    /**
     * Stores or updates all clocks passed.
     */
    public void batchSyncClocks(final List<TimeClock> items) throws Exception {
        // Saves or updates each passed clock in one batch. Stored clocks missing from the list are
        // not deleted.
        dao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (int i = 0; i < items.size(); i++) {
                    TimeClock clock = items.get(i);
                    clock.setDeserializedValues();
                    saveOrUpdate(clock);
                }
                return null;
            }
        });
    }

    public List<TimeClock> getTimeClocksWithRange(long startDate, long endDate) throws SQLException {
        return findInRange(startDate, endDate);
    }
}
