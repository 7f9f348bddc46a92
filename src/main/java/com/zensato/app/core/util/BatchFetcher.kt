package com.zensato.app.core.util

import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger

fun <T> fetchInBatches(allIdsForFetching: List<Long>,
                fetched: List<T>,
                fetch: (List<Long>, List<T>, AtomicInteger) -> Unit,
                batchSize: Int = 350) {

    // Duplicates are dropped and the input order is not kept.
    val uniqueIds = HashSet<Long>(allIdsForFetching)
    val ids = ArrayList<Long>()
    ids.addAll(uniqueIds)

    if (ids.size <= batchSize) {
        // Fetch everything at once
        fetch(ids, fetched, AtomicInteger(1))
    } else {
        // Ceiling division: 701 ids with batchSize 350 give batches of 350, 350 and 1.
        var batchesCount = ids.size / batchSize
        if (ids.size % batchSize != 0) batchesCount += 1

        // All batches share this one counter, which starts at the batch count.
        val batchesRemaining = AtomicInteger(batchesCount)

        for (i in 0 until batchesCount) {
            val start = i * batchSize
            var end = start + batchSize
            end = if (end > ids.size) ids.size else end

            val subIds = ids.subList(start, end)

            fetch(subIds, fetched, batchesRemaining)
        }
    }
}
