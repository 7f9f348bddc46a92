/*
 * Declares a persistence contract for model type T with long IDs, built on ORMLite, covering
 * saving, updating, single, bulk and chunked deletion, lookup and ordered queries.
 */
package com.zensato.app.core.database.repository;

import androidx.annotation.Nullable;

import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public interface ModelRepository<T> {

    void save(T model) throws SQLException;

    void saveNew(T model) throws SQLException;

    long deleteAll(List<T> models) throws SQLException;

    void chunkDelete(List<T> models) throws Exception;

    void chunkDeleteByIDs(String columnName, List<Long> items) throws Exception;

    List<T> getAll() throws SQLException;

    /**
     * The builder's Long key type matches the long IDs taken by get and exists.
     */
    QueryBuilder<T, Long> getOrderedQueryBuilder(String columnName, boolean asc);

    long delete(T model) throws SQLException;

    long update(T model) throws SQLException;

    /**
     * Marked nullable, so callers must check the result before use.
     */
    @Nullable
    T get(long id) throws SQLException;

    boolean exists(long id) throws SQLException;
}
