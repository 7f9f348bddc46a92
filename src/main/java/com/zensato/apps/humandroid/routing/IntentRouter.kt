/*
 * Lets callers add a named navigation target to an intent without depending on a concrete router.
 */
package com.zensato.apps.humandroid.routing

import android.content.Intent

interface IntentRouter {
    fun addTarget(targetIntent: Intent, target: String)
}
