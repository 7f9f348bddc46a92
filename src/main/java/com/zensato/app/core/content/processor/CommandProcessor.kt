/*
 * Runs a batch of APICommands and reports a single outcome to the listener. processCommands sets
 * the counter to the queue size and executes every command. Each RefreshEvent on the Otto bus then
 * counts down, and reaching zero posts onComplete. The first AppErrorEvent instead zeroes the
 * counter and posts onError, and both outcomes unregister the processor from the bus. Commands
 * must be queued before processCommands is called.
 */
package com.zensato.app.core.content.processor

import android.os.Handler
import android.os.Looper
import com.zensato.app.core.client.bus.AppErrorEvent
import com.zensato.app.core.client.bus.BusProvider
import com.zensato.app.core.client.bus.RefreshEvent
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.squareup.otto.Subscribe
import com.selvavik.apps.common.logging.Logger
import java.util.concurrent.atomic.AtomicInteger

class CommandProcessor(private val bootstrapData: BootstrapData,
                       private val listener: ApiCompletionListener) {

    private val queue = ArrayList<APICommand>()
    /**
     * Number of RefreshEvents still awaited; it is zero or below once the batch has finished or
     * failed.
     */
    private val counter = AtomicInteger()

    init {
        // Handler(Looper.getMainLooper()).post ensures bus.register(this) will be called
        // after CommandProcessor returns.
        Handler(Looper.getMainLooper()).post { BusProvider.bus.register(this) }
    }

    fun addToQueue(apiCommand: APICommand): CommandProcessor {
        queue.add(apiCommand)
        return this
    }

    fun processCommands() {
        // The count is set before any command runs, so an event raised inside execute still counts
        // down: with four commands, the fourth event brings it to zero.
        counter.set(queue.size)
        queue.forEach { it.execute(bootstrapData) }
    }

    @Subscribe
    fun onDataLoaded(event: RefreshEvent) {
        // Any RefreshEvent counts, whatever its source. After an error the counter goes from 0 to
        // -1, so onComplete never follows onError.
        if (counter.decrementAndGet() == 0) {
            Handler(Looper.getMainLooper()).post {
                listener.onComplete()
                BusProvider.bus.unregister(this)
            }
        }
    }

    @Subscribe
    fun onError(errorEvent: AppErrorEvent) {
        // getAndSet(0) lets only the first error through, and it reports nothing once completion
        // has already brought the counter to zero.
        if (counter.getAndSet(0) > 0) {
            Handler(Looper.getMainLooper()).post {
                listener.onError(errorEvent.appErrorObject)
                try {
                    BusProvider.bus.unregister(this)
                } catch (e: IllegalArgumentException) {
                    Logger.logException(e)
                }
            }
        }
    }
}
