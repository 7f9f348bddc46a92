/*
 * Queries and replaces integration settings rows, and keeps their linked entity rows in step
 * through the DatabaseManager's integration entity repository. saveAll runs the whole replacement
 * inside the DAO's batch mode. It reads and deletes the existing settings, removes the entities
 * for their IDs, then saves each incoming setting and writes its entity map.
 */
package com.zensato.app.core.database.repository

import android.util.LongSparseArray
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.IntegrationSettings
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import java.util.concurrent.Callable

class IntegrationSettingsRepository constructor(dao: Dao<IntegrationSettings, Long>) : BaseRepository<IntegrationSettings>(dao) {

    @Throws(SQLException::class)
    fun findByIds(typesHash: HashSet<Long>): LongSparseArray<IntegrationSettings?> {
        val qb = dao.queryBuilder()
        val where = qb.where()
        where.`in`("id", typesHash)
        val types = qb.query()

        // Results are keyed by setting id, so an ID in the set with no matching row simply has no
        // entry.
        val map = LongSparseArray<IntegrationSettings?>()
        for (setting in types) {
            map.put(setting.id, setting)
        }

        return map
    }

    @Throws(SQLException::class)
    fun findAllExceptId(id: Long): List<IntegrationSettings> {
        val qb = dao.queryBuilder()
        val where = qb.where()
        where.ne("id", id)
        return qb.query()
    }

    @Throws(SQLException::class)
    fun saveAll(persistence: DatabaseManager, settings: List<IntegrationSettings>) {
        dao.callBatchTasks(
            Callable {
                replaceAllSettings(
                    persistence,
                    this@IntegrationSettingsRepository,
                    settings
                )
            }
        )
    }

    @Throws(SQLException::class)
    private fun replaceAllSettings(
        persistence: DatabaseManager,
        repository: IntegrationSettingsRepository,
        settings: List<IntegrationSettings>
    ) {
        val entityRepository = persistence.integrationEntityRepository

        // The old rows are read before they are deleted, so their IDs can still be collected for
        // the entity cleanup below.
        val oldItems = repository.all
        repository.deleteInBatches(oldItems)
        val oldIds: MutableList<Long> = ArrayList()
        for (item in oldItems) {
            oldIds.add(item.id)
        }
        entityRepository.deleteByIntegrationIds(oldIds)

        val length = settings.size
        for (i in 0 until length) {
            val item = settings[i]
            // Each setting is saved before its entities are replaced, and both use the same id.
            repository.saveOrUpdate(item)
            entityRepository.replaceEntities(item.id, item.entityMap)
        }
    }
}
