// Stand-in for the support-chat service (Salesforce chat) behind the app's chat wrapper, which
// can't be had here: written from its caller (SupportActivity). Starting a chat only logs the
// request; no chat service is reached.
package com.zensato.apps.humandroid.ui.salesforce_chat

import android.app.Activity
import android.util.Log

class SalesforceChatLauncher {
    fun startChat(activity: Activity) {
        Log.i("SupportChat", "chat asked for from ${activity.javaClass.simpleName}; no chat service here")
    }
}
