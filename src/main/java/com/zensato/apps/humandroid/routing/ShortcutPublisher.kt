/*
 * Rebuilds the app's dynamic launcher shortcuts from the user's permissions. publishShortcuts
 * first checks that the device runs API 25 or later, where ShortcutManager exists. buildShortcuts
 * then clears all existing dynamic shortcuts and adds time clock, new message and new conversation
 * entries, each only when its permission check passes. The time clock shortcut goes through the
 * startup screen with a route target added by the injected IntentRouter, while the other two open
 * their activities directly.
 */
package com.zensato.apps.humandroid.routing

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isGroupOrOwner
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.NewMessageActivity
import com.zensato.apps.humandroid.activity.conversations.NewConversationActivity
import com.zensato.apps.humandroid.activity.startup.StartupActivity

class ShortcutPublisher(private val router: IntentRouter) {

    /**
     * The annotation only silences lint, so callers on older API levels must go through
     * publishShortcuts.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    fun buildShortcuts(context: Context, permissionHandler: PermissionsManager) {
        val shortcuts = mutableListOf<ShortcutInfo>()
        // Without a ShortcutManager the method returns before clearing, so existing shortcuts stay
        // in place.
        val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return
        // Clearing first removes shortcuts whose permission is now missing; if no check passes,
        // the user ends up with no dynamic shortcuts.
        shortcutManager.removeAllDynamicShortcuts()

        if (permissionHandler.timesheetResolver.canUseHumanityClock()) {
            val timeClockIntent = Intent(context, StartupActivity::class.java)
            // Shortcut intents need an action, and ShortcutInfo.Builder rejects an intent without
            // one.
            timeClockIntent.action = Intent.ACTION_VIEW
            // With AppRouter as the router, this adds the route extras that resolveRoute and
            // dispatchRoute read, naming the time clock page as the target.
            router.addTarget(timeClockIntent, "bottom_navigation_open_time_clock")
            val timeClockShortcut = ShortcutInfo.Builder(context, "shortcut_time_clock")
                .setShortLabel(context.getString(R.string.clock_in))
                .setLongLabel(context.getString(R.string.clock_in))
                .setIcon(Icon.createWithResource(context, R.drawable.shortcut_clock))
                .setIntent(timeClockIntent)
                .build()
            shortcuts.add(timeClockShortcut)
        }

        if (permissionHandler.employeeResolver.canViewMessageWall()) {
            val messageIntent = Intent(context, NewMessageActivity::class.java)
            messageIntent.action = Intent.ACTION_VIEW
            val messageShortcut = ShortcutInfo.Builder(context, "shortcut_new_message")
                .setShortLabel(context.getString(R.string.new_message))
                .setLongLabel(context.getString(R.string.new_message))
                .setIcon(Icon.createWithResource(context, R.drawable.shortcut_message))
                .setIntent(messageIntent)
                .build()
            shortcuts.add(messageShortcut)
        }

        // Either the inbox setting or a group or owner permission result is enough for this
        // shortcut.
        if (permissionHandler.employeeResolver.isInboxEnabled() || permissionHandler.permissionResult.isGroupOrOwner()) {
            val conversationIntent = Intent(context, NewConversationActivity::class.java)
            conversationIntent.action = Intent.ACTION_VIEW
            val conversationShortcut = ShortcutInfo.Builder(context, "shortcut_new_conversation")
                .setShortLabel(context.getString(R.string.new_chat))
                .setLongLabel(context.getString(R.string.new_chat))
                .setIcon(Icon.createWithResource(context, R.drawable.shortcut_chat))
                .setIntent(conversationIntent)
                .build()
            shortcuts.add(conversationShortcut)
        }

        // An empty list is not set, so the cleared state stands.
        if (shortcuts.size > 0) {
            shortcutManager.setDynamicShortcuts(shortcuts)
        }
    }

    /**
     * Entry point for callers; below API 25 it does nothing.
     */
    fun publishShortcuts(context: Context, permissionHandler: PermissionsManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            buildShortcuts(context, permissionHandler)
        }
    }
}
