/*
 * Mutable paging state that successive conversation data sources share by reference.
 */
package com.zensato.apps.humandroid.datasource.conversations

data class ConversationsSourceConf (
    var initialPage: Int = 1,
    var loadedPages: HashMap<Int, Boolean> = HashMap(),
    var clickedItems: MutableList<Long> = ArrayList()
)
