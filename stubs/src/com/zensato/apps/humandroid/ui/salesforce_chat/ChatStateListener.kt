// Stand-in for the support-chat service's state listener (Salesforce chat), which can't be had
// here: written from its caller (HumanityApplication, which makes one at start). With no chat
// service there is no chat state to follow.
package com.zensato.apps.humandroid.ui.salesforce_chat

import android.content.Context

class ChatStateListener(private val context: Context)
