/*
 * Bridges a Task ListCallback to an ApiListListener by posting both the loaded list and errors to
 * the main looper, so the listener is always called on the main thread.
 */
package com.zensato.apps.humandroid.presenter

import android.os.Handler
import android.os.Looper
import com.selvavik.apps.common.content.AppError
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.api.ApiListListener
import com.zensato.app.core.model.Task

class TaskListMainThreadListener(
    private val listener: ApiListListener<Task>
) : ListCallback<Task> {

    override fun onLoaded(entities: List<Task>) {
        Handler(Looper.getMainLooper()).post { notifyListener(listener, entities) }
    }

    override fun onError(message: String) {
        // The plain error message is wrapped in an AppError because ApiListListener receives
        // errors in that form.
        Handler(Looper.getMainLooper()).post { listener.onError(AppError(message)) }
    }

    private companion object {
        @JvmStatic
        fun notifyListener(listener: ApiListListener<Task>, entities: List<Task>) {
            listener.onListLoaded(entities)
        }
    }
}
