/*
 * Issues messaging requests: deleting conversations, loading one conversation page, fetching a box
 * of conversations into the local database, and sending replies or new conversations. Most calls
 * enqueue a Retrofit request with an AppCallback bound to the stored context and report to a small
 * listener interface. fetchConversations instead suspends until the fetched conversations are
 * saved through persistence or the request fails. The controller from getvOneController receives
 * bodies built from RequestData with an action and resource name, wrapped by
 * ApiRequest.generateRequestDataString with OLD_KEY.
 */
package com.zensato.app.core.manager

import android.content.Context
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.requests.ApiRequest
import com.zensato.app.core.content.requests.RequestData
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.CompletionListener
import com.zensato.app.core.model.Conversation
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.content.AppError
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

class ConversationManager(private val context: Context, private val persistence: DatabaseManager, private val service: RetrofitService) {

    /**
     * Box selectors for the box argument of fetchConversations.
     */
    companion object {
        /**
         * The list a conversation screen shows: inbox, or any other value for the sent box.
         */
        const val INBOX_MODE = 1
        const val SENT_BOX_MODE = 2
    }

    /**
     * Receives a loaded page as the response's Int-keyed map, or the AppError's joined message.
     */
    interface ConversationsListener {
        fun onConversationsLoaded(conversations: HashMap<Int, Conversation>)
        fun onError(message: String)
    }

    interface DeleteListener {
        fun onDeleted()
        fun onError(message: String)
    }

    /**
     * Neither method carries detail, so the AppError is not passed to the caller.
     */
    interface ReplyListener {
        fun onSent()
        fun onSendError()
    }

    /**
     * Sends a single DELETE for every selected id, and reports success without reading the
     * returned Int.
     */
    fun deleteConversations(selectedConversations: List<Long>, listener: DeleteListener) {
        val vOneController = service.getvOneController()

        var conversationIds = ""
        // Joins ids with commas: [4, 9, 12] becomes "4,9,12". An empty list leaves an empty
        // string, which is still sent.
        for(index in 0 until selectedConversations.size) {
            if(index>0) { conversationIds+="," }
            conversationIds+=selectedConversations[index].toString()
        }
        val dataBody = RequestData.ConversationDeleteRequest("DELETE", "messaging.conversations", conversationIds)

        val request = vOneController.deleteConversations(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, dataBody))
        request.enqueue(object : AppCallback<LegacyAPIResponse<Int>>(context) {
            override fun onSuccess(call: Call<LegacyAPIResponse<Int>>, response: Response<LegacyAPIResponse<Int>>) {
                listener.onDeleted()
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject.joinedMessage)
            }

        })
    }

    /**
     * Fetches one page of a conversation and passes the body's data map straight to the callback.
     * A success response without data throws on the non-null assertions, and neither callback
     * method is called.
     */
    fun loadConversation(conversationId: Long, page: Int, callback: ConversationsListener) {
        service.messagesController.getConversation(conversationId, page).apply {
            enqueue(object : AppCallback<LegacyAPIResponse<HashMap<Int, Conversation>>>(context) {
                override fun onSuccess(call: Call<LegacyAPIResponse<HashMap<Int, Conversation>>>, response: Response<LegacyAPIResponse<HashMap<Int, Conversation>>>) {
                    callback.onConversationsLoaded(response.body()!!.data!!)
                }

                override fun onError(apiErrorObject: AppError) {
                    callback.onError(apiErrorObject.joinedMessage)
                }

            })
        }
    }

    /**
     * On success, each conversation gets its deserialized values and the requested box mode before
     * the whole list is saved. The continuation is resumed from the save's completion, or with the
     * AppError as a throwable. The caller therefore resumes only after persistence has finished or
     * the request failed.
     */
    suspend fun fetchConversations(scope: CoroutineScope, box: Int, page: Int, conversationsPerPage: Int) = suspendCoroutine<Unit> { continutation ->
        val boxType = when(box) {
            // Only 1, which is INBOX_MODE, picks the inbox. SENT_BOX_MODE and any other value
            // select the sent box.
            1 -> "inbox"
            else -> "sentbox"
        }
        val response = service.messagesController.getConversations(boxType, conversationsPerPage, page)
        response.enqueue(object : AppCallback<LegacyAPIResponse<HashMap<Int, Conversation>>>(context) {
            override fun onSuccess(call: Call<LegacyAPIResponse<HashMap<Int, Conversation>>>, response: Response<LegacyAPIResponse<HashMap<Int, Conversation>>>) {
                val conversations = response.body()!!.data!!.values.toList()
                conversations.forEach { conversation ->
                    conversation.setDeserializedValues()
                    conversation.setupModeContained(box)
                }

                // Saving is launched in the caller's scope on Dispatchers.Default instead of
                // running on the thread that delivers the callback.
                scope.launch(Dispatchers.Default) {
                    persistence.conversationHelper.saveConversations(conversations, object : CompletionListener {
                        override fun onComplete() {
                            continutation.resume(Unit)
                        }
                    })
                }
            }

            override fun onError(apiErrorObject: AppError) {
                continutation.resumeWithException(apiErrorObject.toThrowable())
            }

        })
    }

    /**
     * Posts a CREATE on the given conversation through postReply and reports only whether it was
     * sent.
     */
    fun sendReply(conversationId: Long, subject: String?, body: String?, attachmentIds: List<Long>?, recipientIds: List<Long>?, callback: ReplyListener) {
        val vOneController = service.getvOneController()

        // A null or empty recipient list falls back to a one-element list holding the current
        // employee's id. For example, null becomes [that id].
        val newRecipients = if(recipientIds!=null && recipientIds.isNotEmpty()) recipientIds else ArrayList<Long>().apply { add(AppPrefs.getCurrentEmployee().id) }
        val dataBody = RequestData.SendReplyOnConversation("CREATE", "messaging.conversation", conversationId, subject, body, attachmentIds, newRecipients)

        val request = vOneController.postReply(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, dataBody))
        request.enqueue(object : AppCallback<LegacyAPIResponse<Any>>(context) {
            override fun onSuccess(call: Call<LegacyAPIResponse<Any>>, response: Response<LegacyAPIResponse<Any>>) {
                callback.onSent()
            }

            override fun onError(apiErrorObject: AppError) {
                callback.onSendError()
            }

        })
    }

    /**
     * Uses the same postReply endpoint as sendReply but with no conversation id, and recipientIds
     * is passed as given, including null.
     */
    fun sendNewConversation(subject: String?, body: String?, attachmentIds: List<Long>?, recipientIds: List<Long>?, callback: ReplyListener) {
        val vOneController = service.getvOneController()

        val dataBody = RequestData.SendNewConversation("CREATE", "messaging.conversation", subject, body, attachmentIds, recipientIds)

        val request = vOneController.postReply(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, dataBody))
        request.enqueue(object : AppCallback<LegacyAPIResponse<Any>>(context) {
            override fun onSuccess(call: Call<LegacyAPIResponse<Any>>, response: Response<LegacyAPIResponse<Any>>) {
                callback.onSent()
            }

            override fun onError(apiErrorObject: AppError) {
                callback.onSendError()
            }

        })
    }
}
