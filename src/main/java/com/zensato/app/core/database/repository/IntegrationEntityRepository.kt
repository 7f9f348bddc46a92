/*
 * Stores integration entities keyed by integration id: deletion filters on the integrationId
 * column, and replaceEntities writes one IntegrationEntity for each entry of a key-to-response
 * map.
 */
package com.zensato.app.core.database.repository

import com.zensato.app.core.deserialization.IntegrationAttributeResponse
import com.zensato.app.core.model.IntegrationEntity
import com.j256.ormlite.dao.Dao

class IntegrationEntityRepository(
    modelDao: Dao<IntegrationEntity, Long>
) : BaseRepository2<IntegrationEntity, Long>(modelDao) {

    fun deleteByIntegrationIds(ids: List<Long>) {
        val builder = dao.deleteBuilder()
        builder.where().`in`("integrationId", ids)
        builder.delete()
    }

    fun replaceEntities(
        integrationId: Long,
        entityMap: HashMap<String, IntegrationAttributeResponse>
    ) {
        // The inserts run inside ORMLite's callBatchTasks so the whole map is written as one
        // batch; the top-level helper below does the per-entry work.
        dao.callBatchTasks {
            saveEntitiesForIntegration(
                this@IntegrationEntityRepository,
                entityMap,
                integrationId
            )
        }
    }
}

fun saveEntitiesForIntegration(
    integrationEntityRepository: IntegrationEntityRepository,
    integrationEntityMap: java.util.HashMap<String, IntegrationAttributeResponse>,
    integrationId: Long
) {
    // Each map key and its response's attributesList go into a new row for integrationId; an empty
    // map writes no rows.
    integrationEntityMap.forEach {
        integrationEntityRepository.create(
            IntegrationEntity(
                integrationId,
                it.key,
                it.value.attributesList
            )
        )
    }
}
