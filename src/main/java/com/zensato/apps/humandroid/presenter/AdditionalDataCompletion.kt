package com.zensato.apps.humandroid.presenter

import android.os.Handler
import android.os.Looper

import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref

internal class AdditionalDataCompletion(
    private val counter: AtomicInteger,
    private val openAcknowledge: Ref.BooleanRef,
    private val listener: KtShiftsPresenter.AdditionalShiftsDataListener
) : () -> Unit {

    override fun invoke() {
        checkCompleted()
    }

    // Check every task with this method. Runnable will be launched when last synchronization task completed
    fun checkCompleted() {
        // Only the call that brings the counter exactly to zero posts; any extra calls go negative
        // and post nothing.
        val currentCounter = counter.decrementAndGet()
        // If currentCounter >0 wait for next completion method call.
        // Otherwise invoke "completion observer" in a main thread.
        if (currentCounter == 0) {
            Handler(Looper.getMainLooper()).post {
                // The flag is read inside the posted block, so it sees values set before the final
                // decrement.
                if (openAcknowledge.element) {
                    listener.onAcknowledgeNeeded()
                } else {
                    listener.onShowShifts()
                }
            }
        }
    }
}
