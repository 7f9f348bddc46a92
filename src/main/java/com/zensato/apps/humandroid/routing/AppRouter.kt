/*
 * Tags intents with an integer route extra and later turns that tag back into navigation. Builder
 * methods write the route, and for the main screen also a bottom navigation target name.
 * resolveRoute reads the route to pick which activity to launch. dispatchRoute hands main-target
 * intents to a NavigationDispatcher, which calls the matching screen method. The router passes
 * itself to its ShortcutPublisher, so launcher shortcuts carry the same route extras.
 */
package com.zensato.apps.humandroid.routing

import android.content.Context
import android.content.Intent
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.notifications.NotificationCenterActivity

class AppRouter : IntentRouter {

    private val dispatcher = NavigationDispatcher()
    private val shortcutPublisher = ShortcutPublisher(this)

    /**
     * Both extras are needed: the route makes resolveRoute reopen the main screen, and the target
     * string is what NavigationDispatcher switches on.
     */
    override fun addTarget(targetIntent: Intent, target: String) {
        targetIntent.putExtra(KEY_ROUTE, ROUTE_MAIN_TARGET)
        targetIntent.putExtra("bottom_navigation_target", target)
    }

    /**
     * Marks the intent for the default route, so it opens the main screen on its default page.
     */
    fun addDefaultTarget(targetIntent: Intent) {
        targetIntent.putExtra(KEY_ROUTE, ROUTE_DEFAULT)
    }

    fun addNotificationRoute(targetIntent: Intent) {
        targetIntent.putExtra(KEY_ROUTE, ROUTE_NOTIFICATION_CENTER)
    }

    fun resolveRoute(context: Context, target: Intent): Intent {
        // An intent with no route extra falls back to ROUTE_DEFAULT and is returned unchanged, and
        // so is one tagged ROUTE_DETAILS.
        return when (target.getIntExtra(KEY_ROUTE, ROUTE_DEFAULT)) {
            ROUTE_MAIN_TARGET -> {
                val rerouted = Intent(context, BottomNavigationMainActivity::class.java)
                // Copies every extra, including the route and the target name, so dispatchRoute
                // can still read them from the new intent.
                rerouted.putExtras(target)
                rerouted
            }
            // The notification center intent is built fresh and carries none of the incoming
            // extras.
            ROUTE_NOTIFICATION_CENTER ->
                Intent(context, NotificationCenterActivity::class.java)
            else -> target
        }
    }

    fun dispatchRoute(target: Intent, routeHandler: RouteHandler) {
        if (target.getIntExtra(KEY_ROUTE, ROUTE_DEFAULT) == ROUTE_MAIN_TARGET) {
            // Only main-target intents are dispatched, and routeHandler must implement
            // NavigationRoute or this cast throws.
            dispatcher.dispatch(target, routeHandler as NavigationRoute)
        }
    }

    fun createTargetIntent(context: Context, target: String): Intent {
        val intent = Intent(context, BottomNavigationMainActivity::class.java)
        // This flag and the target extras both survive resolveRoute, because it copies all extras.
        intent.putExtra("key_open_from_notification_center", true)
        addTarget(intent, target)
        return intent
    }

    fun createDetailsIntent(context: Context, target: String, id: Long): Intent {
        val intent: Intent = if (target == "open_details_shift") {
            ShiftDetailsActivity.newInstance(context, id, "Notifications")
        } else {
            // Any other target yields an empty intent with no component, still tagged with the
            // details route.
            Intent()
        }

        // resolveRoute passes ROUTE_DETAILS through like the default and dispatchRoute ignores it,
        // so the intent is launched as built.
        intent.putExtra(KEY_ROUTE, ROUTE_DETAILS)
        return intent
    }

    fun getShortcutPublisher(): ShortcutPublisher = this.shortcutPublisher

    companion object {
        /**
         * Route codes stored under KEY_ROUTE must stay distinct, because both readers compare them
         * with ==.
         */
        private val KEY_ROUTE = "key_route"
        private val ROUTE_DEFAULT = 0
        private val ROUTE_MAIN_TARGET = 1
        private val ROUTE_DETAILS = 2
        private val ROUTE_NOTIFICATION_CENTER = 3
    }

}
