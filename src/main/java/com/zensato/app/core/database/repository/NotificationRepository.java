/*
 * Reads notifications newest first and prunes old ones on each read. Both read methods first call
 * deleteOlderThanTwoWeeks, so any row stamped at or before now minus two weeks is gone before the
 * query runs. markSeen sets the seen column for a list of ids.
 */
package com.zensato.app.core.database.repository;

import com.zensato.app.core.model.Notification;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

public class NotificationRepository extends BaseRepository<Notification> {

    public NotificationRepository(Dao<Notification, Long> dao) {
        super(dao);
    }

    public void deleteOlderThanTwoWeeks() throws SQLException {
        long twoWeeks = 60 * 60 * 24 * 14; // 2 Weeks in seconds
        // Timestamps are compared in seconds since the epoch. Two weeks is 1,209,600 seconds, so
        // at now = 1,300,000 the cutoff is 90,400, and a row stamped exactly 90,400 is deleted
        // because le is inclusive.
        long currentTime = System.currentTimeMillis() / 1000L;
        long twoWeeksAgo = currentTime - twoWeeks;

        // Delete all notifications older than two weeks
        DeleteBuilder<Notification, Long> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().le("timestamp", twoWeeksAgo);
        deleteBuilder.delete();
    }

    public List<Notification> getAllSortedByTimestamp() throws SQLException {
        deleteOlderThanTwoWeeks();

        QueryBuilder<Notification, Long> queryBuilder = dao.queryBuilder();
        queryBuilder.orderBy("timestamp", false); // Descending order
        return queryBuilder.query();
    }

    /**
     * The newest notifications first, at most limit of them; old rows are pruned as in
     * getAllSortedByTimestamp.
     */
    public List<Notification> getNotifications(int limit) throws SQLException {
        deleteOlderThanTwoWeeks();

        QueryBuilder<Notification, Long> queryBuilder = dao.queryBuilder();
        // limit applies after the descending sort, so a limit of 20 returns the 20 latest rows.
        queryBuilder.orderBy("timestamp", false).limit((long) limit);
        return queryBuilder.query();
    }

    public void markSeen(List<Long> notificationIds) throws SQLException {
        UpdateBuilder<Notification, Long> updateBuilder = dao.updateBuilder();

        // Update the 'seen' column to true
        updateBuilder.updateColumnValue("seen", true);
        // One UPDATE sets seen on every matching id; ids with no stored row are simply not
        // matched.
        updateBuilder.where().in("id", notificationIds);

        updateBuilder.update();
    }
}
