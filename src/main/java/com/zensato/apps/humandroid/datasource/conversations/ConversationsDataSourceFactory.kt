/*
 * Gives the paging library a new ConversationsDataSource on each create call, built from the page
 * limit and source configuration the factory holds at that moment. Each new source is posted to
 * dataSourceLiveData, so observers can reach the current source and its loadState. Updating or
 * resetting the configuration or page limit changes only the sources created after that.
 */
package com.zensato.apps.humandroid.datasource.conversations

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.ConversationManager
import com.zensato.apps.humandroid.adapter.ComparableItem
import kotlinx.coroutines.CoroutineScope

class ConversationsDataSourceFactory (private val context: Context,
                                      private val coroutineScope: CoroutineScope,
                                      private val persistence: DatabaseManager,
                                      private val conversationManager: ConversationManager,
                                      private val pageSize: Int,
                                      private var pageLimit: Int,
                                      private var conversationsSourceConf: ConversationsSourceConf)
    : DataSource.Factory<Int, ComparableItem>() {
    val dataSourceLiveData = MutableLiveData<ConversationsDataSource>()
    override fun create(): DataSource<Int, ComparableItem> {
        return ConversationsDataSource(context, coroutineScope, persistence, conversationManager,
            pageSize, pageLimit, conversationsSourceConf)
            .also { dataSourceLiveData.postValue(it) }
    }

    /**
     * A fresh configuration starts at page 1 with no pages marked as loaded, so the next source
     * fetches every page again.
     */
    fun resetSourceConf() { conversationsSourceConf = ConversationsSourceConf() }

    fun updateSourceConf(conversationsSourceConf: ConversationsSourceConf) {
        this.conversationsSourceConf = conversationsSourceConf
    }

    fun updatePageLimit(pageLimit: Int) {
        this.pageLimit = pageLimit
    }
}
