/*
 * Flattens wall posts and their nested comments into one display list, with each post followed
 * directly by its own comments in their order. A first pass deserializes every post and comment
 * and gathers their user ids, so a single lookup load can supply employee records and positions
 * for the second pass that builds the items. The work runs on the IO dispatcher, and a
 * SQLException becomes an error result instead of propagating.
 */
package com.zensato.apps.humandroid.use_cases.conversations

import android.content.Context
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.extensions.getItemOrNoInfo
import com.zensato.app.core.extensions.getMessageOrEmpty
import com.zensato.app.core.model.WallPost
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.resolvers.CommentsPermissionResolver
import com.zensato.apps.humandroid.adapter.PagedWallItem
import com.zensato.apps.humandroid.adapter.PagedWallPostItem
import com.zensato.apps.humandroid.adapter.PagedWallReplyItem
import com.zensato.apps.humandroid.presenter.ConversationLoader
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import java.sql.SQLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base class for transforming a list of [WallPost] (with nested comments) into
 * a flat list of [PagedWallItem] ready for display in a paged wall adapter.
 */
class GeneratePagedWallBaseUseCase (
    private val persistence: DatabaseManager,
    permissionHandler: PermissionsManager
) {

    /**
     * Taken once at construction from the manager's employee resolver and reused for every
     * permission check below.
     */
    private val permissionResolver: CommentsPermissionResolver =
            permissionHandler.employeeResolver

    /**
     * selectedId is compared against both post ids and comment ids, so a post and a comment
     * sharing that id would both be marked selected.
     */
    suspend operator fun invoke(context: Context,
                                posts: List<WallPost>,
                                selectedId: Long): ResultState {
        try {
            return withContext(Dispatchers.IO) {
                val list = mutableListOf<PagedWallItem>()

                if (posts.isNotEmpty()) {
                    // Ids are collected with duplicates, so a user who posts or comments several
                    // times appears several times here.
                    val employeeIds = arrayListOf<Long>()
                    posts.forEach { wallPost ->
                        wallPost.setDeserializedValues()
                        employeeIds.add(wallPost.wallUser)
                        wallPost.comments?.forEach { comment ->
                            comment.setDeserializedValues()
                            employeeIds.add(comment.postUser)
                        }
                    }

                    // One load for all collected ids replaces a query per post or comment, and a
                    // SQLException thrown here or later in the block is caught below.
                    val lookups = ConversationLoader.loadLookups(persistence, employeeIds)
                    val employeeIdMap = lookups.employeesArray
                    val empPosMap = lookups.employeePositionMap
                    // Read once for the whole list, so every post item carries the same flag.
                    val staffLeaveCommentsEnabled = permissionResolver.isStaffLeaveCommentsEnabled()

                    posts.forEach { wallPost ->
                        val poster = employeeIdMap.getItemOrNoInfo(context, wallPost.wallUser
                        )
                        val sticky = wallPost.sticky
                        val canView =
                            permissionResolver.canViewEmployeeComments(poster.employeeId)
                        val isSelected = selectedId == wallPost.id

                        list.add(PagedWallPostItem(
                            wallPost, poster, sticky, staffLeaveCommentsEnabled,
                            canView, isSelected))

                        wallPost.comments?.forEach { comment ->
                            val commentPoster = employeeIdMap.getItemOrNoInfo(context, comment.postUser)
                            // A commenter with no recorded positions gets an empty list instead of
                            // null.
                            val positions = empPosMap[commentPoster.employee.id]
                                    ?: arrayListOf()
                            // Only commenters get a position colour applied; post authors are
                            // passed to their items without it.
                            commentPoster.applyFirstPositionColor(positions)
                            val isCurrentEmployee =
                                permissionResolver.isCurrentEmployee(commentPoster.employeeId)
                            val isCommentSelected = comment.id == selectedId

                            list.add(PagedWallReplyItem(
                                comment, commentPoster,
                                isCurrentEmployee, isCommentSelected))
                        }
                    }

                }

                // With an empty posts list the block comes straight here and returns a success
                // wrapping an empty list.
                withContext(Dispatchers.Main) { SuccessResult(list) }
            }
        } catch (e: SQLException) {
            // The error result is built on Main, matching the success path.
            return withContext(Dispatchers.Main) {
                ErrorMessageResult(e.getMessageOrEmpty())
            }
        }
    }
}
