package com.zensato.app.core.manager

import android.content.Context
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.handleLegacyAPIResult
import com.zensato.app.core.content.requests.WallMessageDeleteRequestBody
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.interfaces.api.ApiListListener
import com.zensato.app.core.model.WallPost
import com.selvavik.apps.common.content.response.ApiResult

/**
 * Wall post endpoints. The async variants report through listeners, and fetchWallMessages returns
 * an ApiResult.
 */
class WallMessageManager(
    private val context: Context,
    private val service: RetrofitService
) {

    fun deleteWallMessage2(id: Long, isComment: Boolean, listener: ApiCompletionListener) {
        // isComment selects whether the same id is deleted as a "comment" or as a "message".
        val requestBody =
            WallMessageDeleteRequestBody(if (isComment) "comment" else "message").requestBody
        val call = service.getMessagesController().deleteWallMessage(id, requestBody)
        call.enqueue(WallMessageDeleteCallback(listener, context))
    }

    /**
     * Fetch wall posts. This implementation uses the page and pageSize to construct a LIMIT and OFFSET for the request.
     *
     * @param page The page to retrieve.
     * @param pageSize The number of entries to retrieve
     * @return The list of wall posts
     */
    suspend fun fetchWallMessages(
        page: Int,
        pageSize: Int
    ): ApiResult<List<WallPost>> {
        // page is 1-based. For example, page 3 with pageSize 20 sends limit 20 and offset 40, and
        // page 0 would give a negative offset.
        val call = service.getMessagesController().getWallMessages(pageSize, (page - 1) * pageSize)

        return handleLegacyAPIResult(
            call,
            context,
            successActions = {},
            errorActions = {}
        )
    }

    /**
     * Fetches wall posts and passes them to the listener on the main thread.
     *
     * @param page     The page to fetch
     * @param pageSize The number of entries to retrieve
     * @param listener Receives the loaded wall posts or the error
     */
    fun fetchWallMessagesAsync(
        page: Int,
        pageSize: Int,
        listener: ApiListListener<WallPost>
    ) {

        val call = service.getMessagesController().getWallMessages(
            pageSize, (page - 1) * pageSize
        )
        call.enqueue(WallMessagesListCallback(listener, context))
    }

    /**
     * Posts a wall message, or a reply to the given post when isReply is set.
     */
    fun saveWallPost(
        isReply: Boolean,
        wallPost: WallPost,
        listener: ApiCompletionListener
    ) {
        val messagesController = service.getMessagesController()

        // A reply sends only the post text under the parent post id. The title and the sticky flag
        // go only with new posts, and sticky is sent as 1 or 0.
        val call = if (isReply) {
            messagesController.postWallMessageReply(wallPost.id, wallPost.postFormatted)
        } else {
            messagesController.postWallMessage(
                wallPost.titleFormatted,
                wallPost.postFormatted,
                if (wallPost.sticky) 1 else 0
            )
        }
        call.enqueue(WallPostSaveCallback(listener, context))
    }
}
