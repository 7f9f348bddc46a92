package com.zensato.app.core.model

/** A model class which acts as a wrapper to lists of Breaks(created, updated, deleted) of
 * [employee_id].
 * Example JSON:
 * {
 *      "employee_id": ...,
 *      "deleted": [...],
 *      "updated": [...],
 *      "created": [...]
 * }
 * */
data class AllBreakUpdate(
    val employee_id: Long,
    val deleted: ArrayList<DeletedBreaks>?,
    val updated: ArrayList<UpdateBreak>?,
    val created: ArrayList<CreatedBreaks>?
)
