/*
 * Gson maps the JSON "attributes" array to a list of strings.
 */
package com.zensato.app.core.deserialization

import com.google.gson.annotations.SerializedName

data class IntegrationAttributeResponse(@SerializedName("attributes") val attributesList: List<String>)
