/*
 * Drives a paged conversation list for one folder tab. initialize builds a
 * ConversationsDataSourceFactory and a LivePagedList over it. Every later change (read state,
 * selection, filter, scroll position) is pushed by editing a ConversationsSourceConf and
 * invalidating the current data source, so the factory produces a new one. Selected ids and the
 * resume page live in that conf, not in the ViewModel. initialize must run before any other
 * method, because the factory and pagedList are lateinit and reading them earlier throws.
 */
package com.zensato.apps.humandroid.viewmodels.conversations

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.ConversationManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.adapter.ComparableItem
import com.zensato.apps.humandroid.adapter.PagedConversationItem
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.datasource.conversations.ConversationsDataSourceFactory
import com.zensato.apps.humandroid.datasource.conversations.ConversationsSourceConf

class ConversationsViewModel(
        private val persistence: DatabaseManager,
        private val conversationManager: ConversationManager
) : ViewModel() {

    private lateinit var conversationsDataSourceFactory: ConversationsDataSourceFactory
    lateinit var pagedList: LiveData<PagedList<ComparableItem>>
    private var tabIndex = 0
    private val pageSize = 50
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    fun updatePageState(lastVisibleItem: Int, sourceConf: ConversationsSourceConf) {
        // Converts an item position into a 1-based page: with pageSize 50, position 120 gives 120
        // / 50 + 1 = 3, and position 0 gives page 1.
        sourceConf.initialPage = (lastVisibleItem / pageSize) + 1
        conversationsDataSourceFactory.updateSourceConf(sourceConf)
        // Invalidating makes the LivePagedListBuilder ask the factory for a fresh data source,
        // which picks up the conf set just above.
        conversationsDataSourceFactory.dataSourceLiveData.value?.invalidate()
    }

    fun applyFilter(f: Int) {
        // refresh follows, so cached rows and paging state are dropped and loading starts over
        // under the new limit.
        conversationsDataSourceFactory.updatePageLimit(f)
        refresh()
    }

    fun reloadFromPage(resumePage: Int) {
        val sourceConf = getPagingState()
        // Selection is cleared before resuming; resumePage is passed on as a position and divided
        // by pageSize there.
        sourceConf.clickedItems = arrayListOf()
        updatePageState(resumePage, sourceConf)
    }

    fun initialize(context: Context, tabIndex: Int, page: Int) {
        this.tabIndex = tabIndex
        // Clears this tab's cached rows before the first load.
        persistence.conversationHelper.deleteByFolder(tabIndex)
        val sourceConf = ConversationsSourceConf()
        conversationsDataSourceFactory = ConversationsDataSourceFactory(
                context, viewModelScope, persistence, conversationManager, tabIndex, page, sourceConf)
        val config = PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(pageSize)
                .build()

        pagedList = LivePagedListBuilder<Int, ComparableItem>(conversationsDataSourceFactory, config).build()
    }

    fun getSelectedIds(): List<Long> {
        return getPagingState().clickedItems
    }

    fun getPagingState(): ConversationsSourceConf {
        // Falls back to a fresh conf when no data source exists yet; changes to that copy take
        // effect only once it is passed to updatePageState.
        return conversationsDataSourceFactory.dataSourceLiveData.value?.conversationsSourceConf
                ?: ConversationsSourceConf()
    }

    fun markAsRead(lastScrollPos: Int, item: PagedConversationItem?) {
        if (item == null) return
        val sourceConf = conversationsDataSourceFactory.dataSourceLiveData.value?.conversationsSourceConf
                ?: ConversationsSourceConf()
        with(item.conversation) {
            // Inside with, this is item.conversation: it is marked read and saved, then the list
            // is rebuilt at the scroll position so the row redraws.
            readConversation()
            persistence.conversationHelper.update(this)
            updatePageState(lastScrollPos, sourceConf)

        }
    }

    fun getNetworkState(): LiveData<LoadingState> {
        // switchMap follows the newest data source, so observers keep getting load states after
        // each invalidate.
        return conversationsDataSourceFactory.dataSourceLiveData.switchMap { it.loadState }
    }

    fun refresh() {
        persistence.conversationHelper.deleteByFolder(tabIndex)
        conversationsDataSourceFactory.resetSourceConf()
        conversationsDataSourceFactory.dataSourceLiveData.value?.invalidate()
    }

    fun toggleSelection(lastScrollPos: Int, item: PagedConversationItem?) {
        if (item == null) return
        val sourceId = item.conversation.conversation
        val sourceConf = getPagingState()
        // The contains check keeps each id in the list at most once; a second tap on the same item
        // removes it.
        if (sourceConf.clickedItems.contains(sourceId)) {
            sourceConf.clickedItems.remove(sourceId)
        } else {
            sourceConf.clickedItems.add(sourceId)
        }
        updatePageState(lastScrollPos, sourceConf)
    }
}
