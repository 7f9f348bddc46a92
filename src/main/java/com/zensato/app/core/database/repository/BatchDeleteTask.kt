/*
 * Deletes a list of items in consecutive chunks of 500 through the repository's deleteAll, and is
 * meant to be handed to DAO batch execution as a Callable; an empty list runs no deletes.
 */
package com.zensato.app.core.database.repository

import java.util.concurrent.Callable

class BatchDeleteTask<T, ID>(
    private val items: List<T>,
    private val repository: BaseRepository2<T, ID>
) : Callable<Void?> {
    override fun call(): Void? {
        val countTo: Int = items.size / 500 +
                if (items.size % 500 != 0) 1 else 0
        for (count in 0 until countTo) {
            var until: Int = count * 500 + 500
            if (until > items.size) {
                until = items.size
            }

            repository.deleteAll(items.subList(count * 500, until))
        }

        return null
    }
}
