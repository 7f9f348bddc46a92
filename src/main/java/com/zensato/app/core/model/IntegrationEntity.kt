/*
 * Stores one entity name of an integration, with its attribute names flattened into a single
 * comma-joined column.
 */
package com.zensato.app.core.model

import android.text.TextUtils
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable
data class IntegrationEntity(
        @DatabaseField(columnName = INTEGRATION_ID)
        val integrationId: Long,

        @DatabaseField(columnName = ENTITY_NAME)
        val entityName: String,

        private val attributesList: List<String>
) : CoreModel() {

        @DatabaseField(generatedId = true)
        private var id: Long = 0

        /**
         * Built once at construction, so listOf("a", "b") gives "a,b"; rows loaded through the
         * no-arg constructor get this column from the database instead, and data class equality
         * ignores it and id.
         */
        @DatabaseField
        private var attributes: String? = TextUtils.join(DELIMITER, attributesList)

        constructor() : this(integrationId = 0, entityName = "", attributesList = emptyList())

        companion object {
                private const val DELIMITER = ","
                const val INTEGRATION_ID = "integrationId"
                const val ENTITY_NAME = "entity"
        }
}
