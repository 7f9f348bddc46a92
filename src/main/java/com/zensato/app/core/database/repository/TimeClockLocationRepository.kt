/*
 * Reads and replaces time clock location rows. replaceLocations runs inside the DAO's batch mode:
 * it deletes stored rows that are absent from the new list, then creates or updates each incoming
 * one.
 */
package com.zensato.app.core.database.repository

import com.zensato.app.core.model.TimeClockLocation
import com.j256.ormlite.dao.Dao
import java.sql.SQLException

class TimeClockLocationRepository constructor(modelDao : Dao<TimeClockLocation, Long>) : BaseRepository2<TimeClockLocation, Long>(modelDao) {

    @Throws(SQLException::class)
    fun existsByIpAddress(ipAddress: String) : Boolean {
        val qb = dao.queryBuilder()

        val where = qb.where()
        where.eq("ip", ipAddress)
        where.and()
        where.eq("type", 2)

        // True when at least one row has this ip and a type column equal to 2.
        return qb.query().size > 0
    }

    @Throws(SQLException::class, Exception::class)
    fun replaceLocations(locations: List<TimeClockLocation>) {
        dao.callBatchTasks {
            val items: MutableList<TimeClockLocation?> = dao.queryForAll()
            // Removal uses equals on TimeClockLocation, so equality decides which stored rows
            // survive.
            items.removeAll(locations)
            dao.delete(items)

            val len = locations.size
            for (i in 0 until len) {
                dao.createOrUpdate(locations[i])
            }
            null
        }
    }
}
