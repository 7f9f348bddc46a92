/*
 * Treats an ActivityResult as successful only on RESULT_OK, and runs the callback only when that
 * holds and the Intent is non-null.
 */
package com.selvavik.apps.common.extensions

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult

fun ActivityResult.isResultOk(): Boolean {
    return resultCode == Activity.RESULT_OK
}

fun ActivityResult.handleResultData(performAction: (Intent) -> Unit) {
    val data: Intent? = this.data

    if (this.isResultOk() && data != null) {
        performAction(data)
    }
}
