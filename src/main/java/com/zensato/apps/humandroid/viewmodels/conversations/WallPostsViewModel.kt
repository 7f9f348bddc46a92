/*
 * Pages wall posts for one entity. initialize builds a WallPostDataSourceFactory and a
 * LivePagedList in pages of 15 with no placeholders, and refresh invalidates the current data
 * source so the list reloads. initialize must run before getNetworkState or refresh, because the
 * factory is lateinit and reading it earlier throws.
 */
package com.zensato.apps.humandroid.viewmodels.conversations

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.WallMessageManager
import com.zensato.apps.humandroid.adapter.PagedWallItem
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.datasource.wall.WallPostDataSourceFactory

class WallPostsViewModel(
        private val persistence: DatabaseManager,
        private val wallPostsManager: WallMessageManager
) : ViewModel() {

    private lateinit var wallDataSourceFactory: WallPostDataSourceFactory
    lateinit var pagedList: LiveData<PagedList<PagedWallItem>>
    private val pageSize = 15
    /**
     * Handed to the factory at creation, so the post count can be observed here.
     */
    val postCount = MutableLiveData<Int>()

    fun initialize(context: Context, entityId: Long) {
        wallDataSourceFactory = WallPostDataSourceFactory(
                context, persistence, wallPostsManager, entityId, postCount)
        val config = PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(pageSize)
                .build()

        pagedList = LivePagedListBuilder<Int, PagedWallItem>(wallDataSourceFactory, config).build()
    }

    fun getNetworkState(): LiveData<LoadingState> {
        // switchMap re-points to each new data source's load state after an invalidate.
        return wallDataSourceFactory.dataSourceLiveData.switchMap { it.loadState }
    }

    fun refresh() {
        wallDataSourceFactory.dataSourceLiveData.value?.invalidate()
    }
}
