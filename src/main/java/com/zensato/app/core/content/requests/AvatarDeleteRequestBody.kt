/*
 * Avatar deletion payload, serialized to JSON through the inherited requestBody property.
 */
package com.zensato.app.core.content.requests

data class AvatarDeleteRequestBody(val id: Long, val delete_image: Long) : APIV2PostData()
