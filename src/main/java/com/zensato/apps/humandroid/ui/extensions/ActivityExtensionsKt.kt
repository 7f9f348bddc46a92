/*
 * Extension helpers for an Activity. One sets an OK result and finishes after a 250 ms main-thread
 * delay. One registers a receiver for a single action that is not exported to other apps. One
 * starts another activity after a delay with no transition animation, then notifies a listener.
 */
@file:JvmName("ActivityExtensionsKt")

package com.zensato.apps.humandroid.ui.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.zensato.app.core.interfaces.CompletionListener
import com.zensato.apps.humandroid.AttrIds

@Synchronized
fun Activity.finishWithOKDelayed(intent: Intent) {
    // The result is set right away, so it is already in place when the delayed finish runs.
    setResult(Activity.RESULT_OK, intent)
    Handler(Looper.getMainLooper()).postDelayed({
        finish()
    }, 250)
}

@SuppressLint("WrongConstant")
fun Activity.registerReceiver(receiver: BroadcastReceiver, action: String) {
    ContextCompat.registerReceiver(
        this,
        receiver,
        IntentFilter(action),
        ContextCompat.RECEIVER_NOT_EXPORTED
    )
}

fun Activity.startActivityWithoutAnimationDelayed(intent: Intent, delay: Long, listener: CompletionListener) {
    // Starting, overriding the transition and calling onComplete all happen in one posted block,
    // in that order.
    Handler(Looper.getMainLooper()).postDelayed({
        startActivity(intent)

        overridePendingTransition(
            AttrIds.noTransition,
            AttrIds.noTransition
        )

        listener.onComplete()
    }, delay)
}
