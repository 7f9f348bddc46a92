/*
 * Pages conversation items into a list for the paging library, keyed by 1-based page number. Each
 * load first asks ConversationManager to fetch the page's row range, unless the shared loadedPages
 * map already marks that page. It then reads the same range from the database helper and turns the
 * rows into items with buildConversationItems. Loading, success, idle and error states are
 * published through loadState. The ConversationsSourceConf passed in is shared state: initialPage
 * picks the first page, and loadedPages and clickedItems last beyond one data source when the same
 * instance is passed to the next.
 */
package com.zensato.apps.humandroid.datasource.conversations

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.ConversationManager
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.ComparableItem
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.presenter.ConversationPresenter.buildConversationItems
import java.sql.SQLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

class ConversationsDataSource (private val context: Context,
                               private val coroutineScope: CoroutineScope,
                               private val persistence: DatabaseManager,
                               private val conversationsManager: ConversationManager,
                               private val pageSize: Int,
                               private val pageLimit: Int,
                               val conversationsSourceConf: ConversationsSourceConf):
    PageKeyedDataSource<Int, ComparableItem>() {

    /**
     * Updated with postValue from the loading thread, so observers receive each state on the main
     * thread.
     */
    val loadState = MutableLiveData<LoadingState>()
    private val repository = persistence.conversationHelper

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ComparableItem>) {
        loadState.postValue(LoadingState.loading())
        // The range loaded belongs to params.key, and key + 1 is returned as the key of the
        // following page.
        runForResult(params, callback, params.key.plus(1))
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ComparableItem>) {
        loadState.postValue(LoadingState.loading())
        // Pages start at 1, so a key of 0 or below has nothing before it, and an empty result ends
        // backward paging without a fetch.
        if(params.key < 1) {
            loadState.postValue(LoadingState.success())
            callback.onResult(emptyList(), params.key - 1)
        } else {
            runForResult(params, callback, params.key.minus(1))
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ComparableItem>) {
        loadState.postValue(LoadingState.loading())
        // runBlocking holds the paging thread until the fetch and the database read finish, so the
        // callback receives its results on that same call.
        runBlocking {
            val page = conversationsSourceConf.initialPage
            val requestedLoadSize = params.requestedLoadSize
            // With page 3 and a requested load size of 20, the offset is 40.
            val offset = calculateOffset(page, requestedLoadSize)
            val loadedPages = conversationsSourceConf.loadedPages
            // A page already in the map is served from the database alone. A page is marked only
            // after its fetch succeeds, so a failed page is fetched again on the next load.
            if (!loadedPages.containsKey(page)) {
                try {
                    conversationsManager.fetchConversations(coroutineScope, pageSize, offset, requestedLoadSize)
                    loadedPages[page] = true
                } catch (e: Throwable) {
                    // The error state is posted and the load ends before any database read.
                    loadState.postValue(LoadingState.fromThrowable(e))
                    return@runBlocking
                }
            }
            val conversations = repository.findConversationsPage(pageSize, offset, requestedLoadSize)
            val response = try {
                buildConversationItems(context, persistence, conversations, pageSize,
                    conversationsSourceConf.clickedItems, pageLimit)
            } catch (e: SQLException) {
                loadState.postValue(LoadingState.error(context.getString(R.string.no_available_data)))
                return@runBlocking
            }
            // An empty first page posts idle instead of success, while later pages post success
            // even when they are empty.
            if (page == 1) {
                if (response.isEmpty()) loadState.postValue(LoadingState.idle()) else loadState.postValue(LoadingState.success())
            } else loadState.postValue(LoadingState.success())
            // A null previous key on page 1 tells the paging library that nothing comes before it.
            val prevKey = if (page == 1) null else page - 1
            callback.onResult(response, prevKey, page + 1)
        }
    }

    /**
     * Converts a 1-based page number into a row offset, so page 1 gives 0.
     */
    fun calculateOffset(pageNumber: Int, loadSize: Int): Int {
        return (pageNumber - 1) * loadSize
    }

    /**
     * Shared by loadAfter and loadBefore. It loads the range for params.key, while page is only
     * the adjacent key handed back through the callback.
     */
    private fun runForResult(params: LoadParams<Int>, callback: LoadCallback<Int, ComparableItem>, page: Int) {
        runBlocking {
            val key = params.key
            val requestedLoadSize = params.requestedLoadSize
            val offset = calculateOffset(key, requestedLoadSize)
            val loadedPages = conversationsSourceConf.loadedPages
            if (!loadedPages.containsKey(key)) {
                try {
                    conversationsManager.fetchConversations(coroutineScope, pageSize, offset, requestedLoadSize)
                    loadedPages[key] = true
                } catch (e: Throwable) {
                    loadState.postValue(LoadingState.fromThrowable(e))
                    return@runBlocking
                }
            }

            val conversations = repository.findConversationsPage(pageSize, offset, requestedLoadSize)
            val response = try {
                buildConversationItems(context, persistence, conversations, pageSize,
                    conversationsSourceConf.clickedItems, pageLimit)
            } catch (e: SQLException) {
                loadState.postValue(LoadingState.error(context.getString(R.string.no_available_data)))
                return@runBlocking
            }
            loadState.postValue(LoadingState.success())
            callback.onResult(response, page)
        }
    }
}
