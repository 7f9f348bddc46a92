/*
 * Wraps a URL in an ACTION_VIEW chooser, or returns null when no activity can open it.
 */
package com.zensato.apps.humandroid.use_cases

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zensato.apps.humandroid.ResourceIds2

class OpenUrlUseCase {
    fun createViewChooser(context: Context, urlString: String): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
        val title = context.resources.getString(ResourceIds2.chooserTitle)
        val chooser = Intent.createChooser(intent, title)
        // Verify the intent will resolve to at least one activity
        return if (intent.resolveActivity(context.packageManager) != null) {
             chooser
        } else {
            null
        }
    }
}
