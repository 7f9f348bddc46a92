/*
 * Stores partial shift match rows keyed by shift_id through an ORMLite DAO. It can delete a
 * shift's rows, read them, or replace them all at once.
 */
package com.zensato.app.core.database.repository

import com.zensato.app.core.model.PartialShiftMatch
import com.j256.ormlite.dao.Dao

class PartialShiftMatchRepository(modelDao: Dao<PartialShiftMatch, Long>) : BaseRepository2<PartialShiftMatch, Long>(modelDao) {

    fun deleteByShiftId(shiftId: Long) {
        val deleteBuilder = dao.deleteBuilder()
        val where = deleteBuilder.where()
        where.eq("shift_id", shiftId)
        deleteBuilder.delete()
    }

    fun findByShiftId(shiftId: Long): List<PartialShiftMatch> {
        val queryBuilder = dao
            .queryBuilder()

        queryBuilder.where().eq("shift_id", shiftId)
        return queryBuilder.query()
    }

    /**
     * All rows of the shift are deleted first. The given matches are then saved as they are, with
     * no shift id set on them here.
     */
    fun replaceByShiftId(shiftId: Long, matches: List<PartialShiftMatch>) {
        deleteByShiftId(shiftId)

        for (partialShiftMatch in matches) {
            saveOrUpdate(partialShiftMatch)
        }
    }
}
