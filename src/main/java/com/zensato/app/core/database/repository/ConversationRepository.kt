/*
 * Stores conversations through an ORMLite DAO, split into two folders by a boolean column chosen
 * with filterByFolder. Deleting and paging both apply that folder filter to their where clause.
 * Saving creates each row inside one batch call and then notifies the listener.
 */
package com.zensato.app.core.database.repository

import com.zensato.app.core.interfaces.CompletionListener
import com.zensato.app.core.model.Conversation
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.Where

class ConversationRepository(modelDao: Dao<Conversation, Long>) : BaseRepository2<Conversation, Long>(modelDao) {

    fun filterByFolder(folder: Int, where: Where<Conversation, Long>) {
        // Folder 2 selects rows flagged outbox_contained; every other value, including unknown
        // ones, selects the inbox.
        when (folder) {
            2 ->
                where.eq("outbox_contained", true)
            else ->
                where.eq("inbox_contained", true)
        }
    }

    fun deleteByFolder(folder: Int) {
        val deleteBuilder = dao.deleteBuilder()
        val where = deleteBuilder.where()
        filterByFolder(folder, where)
        deleteBuilder.delete()
    }

    fun findConversationsPage(folder: Int, offset: Int, limit: Int): List<Conversation> {
        val queryBuilder = dao
            .queryBuilder()
        // Results come newest sent first. Equal timestamps are ordered by descending id, which
        // keeps the page boundaries stable.
        queryBuilder.orderBy("sent_timestamp", false)
        queryBuilder.orderBy("id", false)
        val where = queryBuilder.where()
        filterByFolder(folder, where)

        // With offset 20 and limit 10, the query returns the 21st to 30th rows in that order.
        queryBuilder.limit(limit.toLong())
        queryBuilder.offset(offset.toLong())

        return queryBuilder.query()
    }

    fun saveConversations(conversations: List<Conversation>, listener: CompletionListener) {
        dao.callBatchTasks { saveConversationsTask(conversations, listener, this@ConversationRepository) }
    }

    companion object {

        private fun saveConversationsTask(
            conversations: List<Conversation>,
            listener: CompletionListener,
            conversationRepository: ConversationRepository
        ) {
            for (conversation in conversations) {
                conversationRepository.create(conversation)
            }
            // The listener is reached only after every create in the loop has returned, so an
            // exception from create skips it.
            listener.onComplete()
        }
    }
}
