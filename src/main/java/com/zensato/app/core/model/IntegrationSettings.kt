/*
 * Settings row for integrations with a default id of 1; entityMap comes from the JSON "entities"
 * key and, having no DatabaseField, is not stored in the table.
 */
package com.zensato.app.core.model

import com.google.gson.annotations.SerializedName
import com.zensato.app.core.deserialization.IntegrationAttributeResponse
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.HashMap

@DatabaseTable
data class IntegrationSettings(
        @DatabaseField(columnName = ID, id = true) var id: Long = 1,

        @DatabaseField var name: String = "Acme",

        @SerializedName("entities") var entityMap: HashMap<String, IntegrationAttributeResponse>) : CoreModel() {

        constructor() : this(entityMap = HashMap())

        companion object {
                const val ID = "id"
        }
}
