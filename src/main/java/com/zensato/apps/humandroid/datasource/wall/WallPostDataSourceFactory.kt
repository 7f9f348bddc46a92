/*
 * Gives the paging library a fresh WallPostDataSource each time one is needed, passing the same
 * dependencies and the current sourceId. Each new source is published through dataSourceLiveData,
 * so observers can reach that source's loadState.
 */
package com.zensato.apps.humandroid.datasource.wall

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.WallMessageManager
import com.zensato.apps.humandroid.adapter.PagedWallItem

class WallPostDataSourceFactory(
    private val context: Context,
    private val persistence: DatabaseManager,
    private val wallPostsManager: WallMessageManager,
    var sourceId: Long,
    private val listScrollPosition: MutableLiveData<Int>
) :
    DataSource.Factory<Int, PagedWallItem>() {

    val dataSourceLiveData = MutableLiveData<WallPostDataSource>()

    /**
     * A change to sourceId affects only the sources created after that change.
     */
    override fun create(): DataSource<Int, PagedWallItem> {
        val dataSource =
            WallPostDataSource(
                context,
                persistence,
                wallPostsManager,
                sourceId,
                listScrollPosition
            )
        // postValue delivers later, so observers see the new source after create has returned.
        dataSourceLiveData.postValue(dataSource)
        return dataSource
    }
}
