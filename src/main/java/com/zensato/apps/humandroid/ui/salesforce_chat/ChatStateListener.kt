package com.zensato.apps.humandroid.ui.salesforce_chat

import android.content.Context

/**
 * The application's handle on the support chat, made once when the process starts.
 */
class ChatStateListener(val context: Context)
