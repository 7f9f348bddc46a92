/*
 * Wraps an ORMLite DAO keyed by Long with shared create, read, update and delete helpers that the
 * entity repositories extend. Bulk work is cut into slices of MAX_ROWS_PER_BATCH. deleteInBatches
 * deletes object slices inside the DAO's batch mode. buildInWhere and addInClause turn a long id
 * list into IN groups joined by OR, which deleteWhereIn and deleteByIdsInBatches use for deletes.
 * Some helpers return builders rather than results, so subclasses can add their own where clauses
 * before querying.
 */
package com.zensato.app.core.database.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public abstract class BaseRepository<T> {
    /**
     * Slice size for deleting object lists and the size of each IN group of ids.
     */
    private static final int MAX_ROWS_PER_BATCH = 500;

    public Dao<T, Long> dao;

    public BaseRepository(Dao<T, Long> dao) {
        this.dao = dao;
    }

    public void deleteInBatches(final List<T> items) throws Exception {
        if (items == null || items.size() == 0) {
            return;
        }

        // Every slice delete runs through the DAO's batch mode in one call. The slice count is a
        // ceiling division: 1203 items give 2 full slices plus 1 for the remainder of 203, so 3
        // batches covering [0,500), [500,1000) and [1000,1203).
        dao.callBatchTasks(() -> {
            int batches = items.size() / MAX_ROWS_PER_BATCH;
            if (items.size() % MAX_ROWS_PER_BATCH != 0) {
                batches += 1;
            }

            for (int batch = 0; batch < batches; ++batch) {
                int rstart = MAX_ROWS_PER_BATCH * batch;
                int rend = MAX_ROWS_PER_BATCH * batch + MAX_ROWS_PER_BATCH;
                // The last slice is clamped to the list size so subList never runs past the end.
                if (rend > items.size()) {
                    rend = items.size();
                }
                // subList is a view of items, so the caller's list must not change while the batch
                // runs.
                List<T> subset = items.subList(rstart, rend);
                deleteItems(subset);
            }

            return null;
        });
    }

    public void deleteByIdsInBatches(final String columnName, final List<Long> ids) throws Exception {
        if (ids == null || ids.size() == 0) {
            return;
        }

        dao.callBatchTasks(() -> {
            deleteWhereIn(columnName, ids);
            return null;
        });
    }

    public void deleteWhereIn(String columnName, List<Long> ids) throws SQLException {
        if (ids == null || ids.size() == 0) {
            return;
        }

        DeleteBuilder<T, Long> deleteBuilder = dao.deleteBuilder();
        Where<T, Long> where = buildInWhere(columnName, ids);
        // buildInWhere returns null only for null or empty ids, which the early return has already
        // excluded.
        if (where != null) {
            deleteBuilder.setWhere(where);
            deleteBuilder.delete();
        }
    }

    // Splits the ids into IN clauses of at most MAX_ROWS_PER_BATCH entries, joined by OR.
    public Where<T, Long> addInClause(@NonNull Where<T, Long> where, String columnName, List<Long> ids) throws SQLException {
        // For 1100 ids this gives 3 groups: the first 500, the next 500 and the last 100.
        int batches = ids.size() / MAX_ROWS_PER_BATCH;
        if (ids.size() % MAX_ROWS_PER_BATCH != 0) {
            batches++;
        }

        for (int currentBatch = 0; currentBatch < batches; currentBatch++) {
            int rstart = MAX_ROWS_PER_BATCH * currentBatch;
            int rend = MAX_ROWS_PER_BATCH * currentBatch + MAX_ROWS_PER_BATCH;
            if (rend > ids.size()) {
                rend = ids.size();
            }

            List<Long> inIds = ids.subList(rstart, rend);
            // The first group starts the clause on the given where, and later groups are attached
            // with or(), so a row matching any group is selected.
            if (currentBatch == 0) {
                where.in(columnName, inIds);
            } else {
                where.or().in(columnName, inIds);
            }
        }

        return where;
    }

    /**
     * Returns null for null or empty ids so callers can skip the filter; otherwise the Where is
     * built on a fresh query builder from this DAO.
     */
    public @Nullable Where<T, Long> buildInWhere(String columnName, List<Long> ids) throws SQLException {
        if (ids == null || ids.size() == 0) {
            return null;
        }

        QueryBuilder<T, Long> queryBuilder = dao.queryBuilder();
        Where<T, Long> where = queryBuilder.where();

        return addInClause(where, columnName, ids);
    }

    public long deleteItem(T item) throws SQLException {
        return dao.delete(item);
    }

    public long deleteItems(List<T> items) throws SQLException {
        return dao.delete(items);
    }

    public void saveOrUpdate(T item) throws SQLException {
        dao.createOrUpdate(item);
    }

    public List<T> getAll() throws SQLException {
        return dao.queryForAll();
    }

    public T getById(long id) throws SQLException {
        return dao.queryForId(id);
    }

    public int count() throws SQLException {
        // Narrows the DAO's long count to int.
        return (int)dao.countOf();
    }

    public Dao<T, Long> getDao() {
        return dao;
    }

    public QueryBuilder<T, Long> queryOrderedNoCase(String column, boolean ascending) {
        // COLLATE NOCASE makes SQLite compare the column without regard to letter case, so "apple"
        // sorts before "Banana" in ascending order.
        String order = ascending ? " COLLATE NOCASE ASC" : " COLLATE NOCASE DESC";
        return dao.queryBuilder().orderByRaw(column + order);
    }

    public void create(T item) throws SQLException {
        dao.create(item);
    }

    public long updateItem(T item) throws SQLException {
        return dao.update(item);
    }
}
