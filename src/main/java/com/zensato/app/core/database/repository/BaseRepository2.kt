/*
 * Wraps an ORMLite DAO with the single-item and list operations that typed repositories share, and
 * each of them throws SQLException on failure. Bulk deletes split large lists into chunks of 500.
 * buildWhereIn joins the chunks as IN clauses combined with OR, while BatchDeleteTask issues a
 * separate delete call for each chunk inside the DAO's batch mode. The three bulk-delete methods
 * return early on null or empty input.
 */
package com.zensato.app.core.database.repository

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.Where

open class BaseRepository2<T, ID>(modelDao : Dao<T, ID>) {

    val dao: Dao<T, ID> = modelDao

    @Throws(java.sql.SQLException::class)
    open fun deleteItem(item: T): Long {
        return dao.delete(item).toLong()
    }

    @Throws(java.sql.SQLException::class)
    open fun deleteAll(models: List<T>): Long {
        return dao.delete(models).toLong()
    }

    @Throws(java.sql.SQLException::class)
    open fun findById(id: ID): T? {
        return dao.queryForId(id)
    }

    @Throws(java.sql.SQLException::class)
    open fun saveOrUpdate(item: T) {
        dao.createOrUpdate(item)
    }

    @Throws(java.sql.SQLException::class)
    open fun create(item: T) {
        dao.create(item)
    }

    @Throws(java.sql.SQLException::class)
    open fun update(item: T): Long {
        return dao.update(item).toLong()
    }

    @Throws(Exception::class)
    open fun deleteAllInBatches(items: List<T>?) {
        if (items.isNullOrEmpty()) {
            return
        }

        // Each 500-item chunk is deleted through this repository's open deleteAll, so a subclass
        // that overrides deleteAll changes how the chunks are removed.
        dao.callBatchTasks(
            BatchDeleteTask(
                items,
                this
            )
        )
    }

    @Throws(Exception::class)
    open fun deleteWhereInBatches(columnName: String, items: List<ID>?) {
        if (items.isNullOrEmpty()) {
            return
        }

        dao.callBatchTasks {
            val deleteBuilder = dao.deleteBuilder()
            val where = buildWhereIn(columnName, items)
            if (where != null) {
                deleteBuilder.setWhere(where)
                deleteBuilder.delete()
            }

            null
        }
    }

    /**
     * Deletes a collection of items based on a 'where in' operation
     */
    @Throws(java.sql.SQLException::class)
    open fun deleteWhereIn(columnName: String, items: List<ID>?) {
        if (items.isNullOrEmpty()) {
            return
        }

        val deleteBuilder = dao.deleteBuilder()
        val where = buildWhereIn(columnName, items)
        if (where != null) {
            deleteBuilder.setWhere(where)
            deleteBuilder.delete()
        }
    }

    /**
     * Builds a 'where' clause and splits the collection of IDs into batches if they exceed 500
     */
    @Throws(java.sql.SQLException::class)
    fun buildWhereIn(columnName: String, items: List<ID>?): Where<T, ID>? {
        if (items.isNullOrEmpty()) {
            return null
        }

        val queryBuilder = dao.queryBuilder()
        val where = queryBuilder.where()

        // Counts the 500-sized chunks, rounding up: 1200 IDs give 2 + 1 = 3 chunks, covering
        // 0-500, 500-1000 and 1000-1200.
        val countTo = items.size / 500 + if ((items.size % 500 != 0)) 1 else 0
        for (count in 0 until countTo) {
            var until = count * 500 + 500
            if (until > items.size) {
                until = items.size
            }

            val subList = items.subList(count * 500, until)

            // The first chunk opens the clause and later chunks are joined with OR, so a row
            // matches if its column value is in any chunk.
            if (count == 0) {
                where.`in`(columnName, subList)
            } else {
                where.or().`in`(columnName, subList)
            }
        }

        return where
    }
}
