/*
 * Keeps shift tags in a local table keyed by shiftId and tagId. Lookups go through
 * buildSortedTagQuery, so tags come back ordered by tagLevel descending and then by tagName
 * ignoring case, and findTagsByShiftIds groups those rows per shift. The replace methods write
 * tags built from ShiftTagAPI objects inside a DAO batch, and the multi-shift variant first
 * deletes every tag of the given shifts.
 */
package com.zensato.app.core.database.repository

import com.zensato.app.core.deserialization.shift.ShiftTagAPI
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftTag
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.QueryBuilder
import com.selvavik.apps.common.logging.Logger
import java.util.HashMap

class ShiftTagRepository(
    modelDao: Dao<ShiftTag, Long>
) : BaseRepository<ShiftTag>(modelDao) {

    fun findTagsByShiftId(shiftId: Long): MutableList<ShiftTag> {
        return queryTagsByShiftIds(listOf(shiftId))
    }

    /**
     * Any exception is logged and yields an empty map; a shift with no tags has no key in the
     * result.
     */
    fun findTagsByShiftIds(shiftIds: List<Long>) : HashMap<Long, MutableList<ShiftTag>> {
        val map : HashMap<Long, MutableList<ShiftTag>> = HashMap()
        try {
            val shiftTagList = queryTagsByShiftIds(shiftIds)

            // Rows arrive in the sorted query order and are appended in turn, so each shift's list
            // keeps that order; for example, rows a, b, c for shifts 7, 9, 7 give {7: [a, c], 9:
            // [b]}.
            shiftTagList.forEach { shiftTag ->
                val tagList = map[shiftTag.shiftId] ?: mutableListOf()
                tagList.add(shiftTag)
                map[shiftTag.shiftId] = tagList
            }
        }
        catch (e: Exception) {
            Logger.logException(e)
            return hashMapOf()
        }

        return map
    }

    fun queryTagsByShiftIds(shiftIds: List<Long>): MutableList<ShiftTag> {
        val queryBuilder = buildSortedTagQuery()

        queryBuilder
            .where()
            .`in`("shiftId", shiftIds)

        return queryBuilder.query()
    }

    fun buildSortedTagQuery(): QueryBuilder<ShiftTag, Long> {
        // NOCASE compares names without regard to case, so "alpha" sorts before "Beta".
        return dao.queryBuilder()
            .orderByRaw("tagLevel DESC, tagName  COLLATE NOCASE ASC")
    }

    @Throws(java.sql.SQLException::class)
    fun deleteTagsByIds(shiftId: Long, removingIds: List<String>) {
        val builder = dao.deleteBuilder()
        builder.where().run {
            eq("shiftId", shiftId)
            and()
            `in`("tagId", removingIds)
        }
        builder.delete()
    }

    fun replaceTagsForShifts(
        shiftIds: List<Long>,
        shiftTagsAPI: List<ShiftTagAPI>,
    ) {
        // The delete runs before and outside the batch, so tags of these shifts that are absent
        // from shiftTagsAPI are gone after the inserts.
        deleteByIdsInBatches("shiftId", shiftIds)

        dao.callBatchTasks {
            insertAllTags(shiftTagsAPI, this@ShiftTagRepository)
        }
    }

    @Throws(java.sql.SQLException::class)
    fun replaceTagsForShift(shiftTagsAPI: ShiftTagAPI) {
        // Unlike the multi-shift version, existing tags are not deleted first, and rows are added
        // with create rather than saveOrUpdate.
        dao.callBatchTasks {
            insertTagsForShift(shiftTagsAPI, this@ShiftTagRepository)
        }
    }

    /**
     * @param shifts to delete the related [ShiftTag] records
     */
    fun deleteTagsForShifts(shifts: List<Shift>) {
        val shiftIds: MutableList<Long> = mutableListOf()
        shifts.forEach { shiftIds.add(it.id) }
        deleteByIdsInBatches("shiftId", shiftIds)
    }

    /**
     * Copies the grouped map into a new HashMap whose values are typed as read-only List.
     */
    fun getTagsByShiftIds(shiftIds: List<Long>): HashMap<Long, List<ShiftTag>> = HashMap(findTagsByShiftIds(shiftIds))
}

// Adds shift tags to their respective shift id
private fun insertAllTags(
    shiftTagsAPI: List<ShiftTagAPI>,
    repo: ShiftTagRepository,
) {
    shiftTagsAPI.forEach { shiftTagAPI ->
        shiftTagAPI.tagsRelationship.innerTag.forEach { tagApi ->
            repo.saveOrUpdate(
                ShiftTag(
                    shiftTagAPI.shiftId,
                    tagApi.id,
                    tagApi.name,
                    tagApi.level,
                )
            )
        }
    }
}

// Adds shift tags to their respective shift id
private fun insertTagsForShift(
    shiftTagsAPI: ShiftTagAPI,
    repo: ShiftTagRepository,
) {
    shiftTagsAPI.tagsRelationship.innerTag.forEach { tagApi ->
        repo.create(
            ShiftTag(
                shiftTagsAPI.shiftId,
                tagApi.id,
                tagApi.name,
                tagApi.level,
            )
        )
    }
}
