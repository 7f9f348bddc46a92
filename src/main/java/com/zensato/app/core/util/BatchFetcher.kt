package com.zensato.app.core.util

import java.util.concurrent.atomic.AtomicInteger

/**
 * Splits ids into requests of at most 100. Every batch shares one response list and one counter,
 * so the batch that brings the counter to zero can store and report the whole result.
 */
object BatchFetcher {

    fun <T> fetchInBatches(
        ids: List<Long>,
        response: MutableList<T>,
        fetch: (batchParams: List<Long>, response: MutableList<T>, batchCounter: AtomicInteger) -> Unit
    ) {
        val batches = ids.chunked(100)
        val batchCounter = AtomicInteger(batches.size)
        for (batch in batches) {
            fetch(batch, response, batchCounter)
        }
    }
}
