package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.WorkerThread
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.extensions.getItemOrNoInfo
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.manager.WallMessageManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.WallPost
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.adapter.PagedWallItem
import com.zensato.apps.humandroid.adapter.PagedWallReplyItem
import com.zensato.apps.humandroid.adapter.PagedWallPostItem
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException

/**
 * Presenter servicing Wall Post actions via the [WallMessageManager]
 *
 */
class WallPostPresenter(private val postsManager: WallMessageManager,
                        private val dataChangeMediator: ChangeMediator
) {

    /**
     * Completes deletion of Wall Post via the [WallMessageManager]
     *
     * @param messageId     [Long] WallPost ID
     * @param isReply       [Boolean] Is Wall Post Reply
     * @param listener      [WallPostListener]
     */
    fun refreshPosts(messageId: Long, isReply: Boolean, listener: WallPostListener) {
        // Listener callbacks are always posted to the main looper, whichever thread the manager
        // completes on.
        postsManager.deleteWallMessage2(messageId, isReply, object : ApiCompletionListener {
            override fun onComplete() {
                // The mediator is notified before onSuccess is posted, so observers see the change
                // first. On error, neither the mediator nor onSuccess runs.
                dataChangeMediator.targetTwo.refresh()
                Handler(Looper.getMainLooper()).post { listener.onSuccess() }
            }

            override fun onError(appErrorObject: AppError) {
                Handler(Looper.getMainLooper()).post { listener.onFailure() }
            }
        })
    }

    /**
     * Saves the Wall Post via the [WallMessageManager]
     *
     * @param isEditAction  [Boolean] Is Edit Action
     * @param wallPost      [WallPost] Post information
     * @param listener      [WallPostListener]
     */
    fun updatePost(isEditAction: Boolean, wallPost: WallPost?,  listener: WallPostListener) {
        // wallPost must be non-null; a null throws here before any save request is made.
        postsManager.saveWallPost(isEditAction, wallPost!!, object : ApiCompletionListener {
            override fun onComplete() {
                dataChangeMediator.targetTwo.refresh()
                Handler(Looper.getMainLooper()).post { listener.onSuccess() }
            }

            override fun onError(appErrorObject: AppError) {
                Handler(Looper.getMainLooper()).post { listener.onFailure() }
            }
        })
    }

    /**
     * Successful/Failure callback handler to notify listeners
     */
    interface WallPostListener {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Factory generates wall Recycler View Items using incoming data
     */
    companion object WallPostItemsFactory {

        /**
         *  Define a list of items to be presented for the given [WallPost]s
         *  and the replies embedded within them.
         *
         *  @param persistence  [DatabaseManager] for retrieving cached data
         *  @return List<PagedWallItem>
         */
        @WorkerThread
        fun buildPostItems(context: Context, persistence: DatabaseManager,
                           wallPosts: List<WallPost>, targetId: Long): List<PagedWallItem> {

            val items = ArrayList<PagedWallItem>()
            // Empty input returns before touching the database or preferences.
            if (wallPosts.isEmpty()) {
                return items
            }

            // On SQLException the items built so far are returned, so the list can be partial.
            try {

                /* Collect the Employee Ids of all posts and replies */
                val employeeIds = ArrayList<Long>()
                // First pass gathers every author id so employees load in one call. The list may
                // hold the same id more than once.
                for (post in wallPosts) {

                    /* Generate Post Object through Deserialization */
                    post.setDeserializedValues()
                    employeeIds += post.wallUser


                    val comments = post.comments
                    comments?.forEach {

                        /* Generate Reply Object through Deserialization */
                        it.setDeserializedValues()
                        employeeIds += it.postUser
                    }
                }

                /* Generate a list of Employees associated with the Wall Posts and their replies */
                val results = ConversationLoader.loadEmployees(persistence, employeeIds)
                val employeeItems = results.employeesArray
                val positionsArray = results.employeePositionMap
                val allowLeaveComments = AppPrefs.getBusinessPrefs().staffLeaveComments
                val currentEmployee: Employee = AppPrefs.getCurrentEmployee()
                val isAdminOrSupervisor = Employee.checkModifyOrSupervise(currentEmployee)

                // Second pass relies on setDeserializedValues from the first pass; it is not
                // called again here.
                for (post in wallPosts) {

                    val item = employeeItems.getItemOrNoInfo(context, post.wallUser)
                    val isWallSticky: Boolean = post.sticky
                    // staffLeaveComments must be set; a null throws here and is not caught by the
                    // SQLException handler.
                    val canLeaveComments = allowLeaveComments!!
                    // Admins and supervisors can edit any post; others only their own.
                    val canEdit = isAdminOrSupervisor || item.getEmployee().id == currentEmployee.id
                    // targetId is checked against both post and reply ids. Matching ones are
                    // flagged for the adapter.
                    val isTarget = targetId == post.id

                    /* Add detailed Wall Post entry */
                    items.add(PagedWallPostItem(post, item,
                            isWallSticky, canLeaveComments, canEdit, isTarget))

                    /* Check if comments exist */
                    val comments = post.comments
                    // Replies follow their post directly, so the list is flat in display order:
                    // post, its replies, next post.
                    comments?.forEach {

                        val replyItem = employeeItems.getItemOrNoInfo(context, it.postUser)
                        // An employee with no positions gets an empty list.
                        val allPositions = positionsArray.get(replyItem.getEmployee().id) ?: ArrayList()
                        replyItem.applyFirstPositionColor(allPositions)

                        // Reply actions show only for the current user's replies, with no admin
                        // override.
                        val showActions = replyItem.getEmployee().id == currentEmployee.id
                        val isTargetReply = it.id == targetId
                        items.add(PagedWallReplyItem(it!!, replyItem, showActions, isTargetReply))
                    }
                }

            } catch (sqlException: SQLException) {
                Logger.logException(sqlException)
            }

            return items
        }
    }
}
