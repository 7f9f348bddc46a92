/*
 * Pages wall posts into a list by page number. loadInitial always asks for page 1, and loadAfter
 * asks for the key it is given. Each builds list items from the fetched posts on a new thread and
 * hands them to the paging callback on the main thread. loadState tracks each request's progress,
 * and listScrollPosition receives the index of the first read item from the initial load.
 * loadBefore does nothing, so no pages before the first are ever loaded.
 */
package com.zensato.apps.humandroid.datasource.wall

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.api.ApiListListener
import com.zensato.app.core.manager.WallMessageManager
import com.zensato.app.core.model.WallPost
import com.zensato.apps.humandroid.adapter.PagedWallItem
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.presenter.WallPostPresenter
import com.selvavik.apps.common.content.AppError

class WallPostDataSource(
    private val context: Context,
    private val persistence: DatabaseManager,
    private val wallPostsManager: WallMessageManager,
    private val sourceId: Long,
    private val listScrollPosition: MutableLiveData<Int>
) : PageKeyedDataSource<Int, PagedWallItem>() {

    /**
     * Set to loading when each request starts, then to success, idle or error. postValue is used
     * because worker threads update it.
     */
    val loadState: MutableLiveData<LoadingState> = MutableLiveData()

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, PagedWallItem>) {
        loadState.postValue(LoadingState.loading())
        wallPostsManager.fetchWallMessagesAsync(
            params.key,
            params.requestedLoadSize,
            object : ApiListListener<WallPost> {
                override fun onListLoaded(list: List<WallPost?>?) {
                    // A null list or null entries give fewer or no items instead of failing.
                    val entities = list.orEmpty().filterNotNull()
                    // Items are built on a new thread, and the result is handed back through the
                    // main looper.
                    Thread {
                        val list =
                            WallPostPresenter.buildPostItems(context, persistence, entities, sourceId)
                        // Success is posted here even when the page is empty, unlike in
                        // loadInitial.
                        loadState.postValue(LoadingState.success())

                        Handler(Looper.getMainLooper()).post {
                            // The next key is this key plus one, so after page 2 the pager asks
                            // for 3, then 4.
                            callback.onResult(list, params.key + 1)
                        }
                    }.start()
                }

                override fun onError(appErrorObject: AppError) {
                    val errorMessage = appErrorObject.joinedMessage
                    // On failure only loadState records it, and the callback is not called.
                    loadState.postValue(LoadingState.error(errorMessage))
                }
            }
        )
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, PagedWallItem>) {
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, PagedWallItem>
    ) {
        loadState.postValue(LoadingState.loading())
        // The first page is always requested with key 1, whatever the params hold.
        wallPostsManager.fetchWallMessagesAsync(
            1,
            params.requestedLoadSize,
            object : ApiListListener<WallPost> {
                override fun onListLoaded(list: List<WallPost?>?) {
                    val entities = list.orEmpty().filterNotNull()
                    Thread {
                        val list =
                            WallPostPresenter.buildPostItems(context, persistence, entities, sourceId)
                        // An empty first page reports idle instead of success.
                        if (entities.isNotEmpty()) {
                            loadState.postValue(LoadingState.success())
                        } else {
                            loadState.postValue(LoadingState.idle())
                        }

                        // Finds the first read item. For example, unread, unread, read gives
                        // position 2. If no item is read, the position is left unchanged.
                        for (i in 0 until list.size) {
                            val item = list[i]
                            if (item.isRead) {
                                listScrollPosition.postValue(i)
                                break
                            }
                        }

                        Handler(Looper.getMainLooper()).post {
                            // There is no previous key, and the next key is 2, so loadAfter
                            // continues from the second page.
                            callback.onResult(list, null, 2)
                        }
                    }.start()
                }

                override fun onError(appErrorObject: AppError) {
                    val errorMessage = appErrorObject.joinedMessage
                    loadState.postValue(LoadingState.error(errorMessage))
                }
            }
        )
    }
}
