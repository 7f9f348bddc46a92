/*
 * Keeps the online or offline mode in a process-wide companion field and drives the UI around
 * switching: a confirmation dialog, a status banner, and launches of the offline navigation or
 * startup screen. The mode is a BasePresenter reference set to either OnlineModePresenter or
 * OfflineModePresenter. openOfflineNavigation enters offline mode, and openStartup, switchToOnline
 * or the dialog's negative button return to online. updateBanner shows the banner that fits the
 * current mode and network state. In offline mode it schedules hiding that banner after 20 seconds
 * on the main looper. The handler and hideRunnable fields hold that pending hide so
 * cancelHideCallback can remove it.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zensato.app.core.util.NetworkUtil
import com.zensato.apps.humandroid.IntegerIds
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.offline.OfflineNavigationMainActivity
import com.zensato.apps.humandroid.activity.startup.StartupActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.selvavik.apps.common.extensions.underline
import java.util.concurrent.TimeUnit

/**
 * Manages switching between online and offline mode.
 */
class OfflineModeController(private val analyticsReporter: AnalyticsTracker) {
    /**
     * Non-null only while a banner hide is pending; cleared by cancelHideCallback.
     */
    private var handler: Handler? = null
    private var hideRunnable: Runnable? = null

    companion object OfflineModeCompanion {
        /**
         * Lives in the companion, so every controller instance shares one mode, and the app starts
         * online.
         */
        private var listener: BasePresenter = OnlineModePresenter

        fun setOfflineState() {
            listener = OfflineModePresenter
        }

        fun setOnlineState() {
            listener = OnlineModePresenter
        }

        /**
         * Online means the listener is OnlineModePresenter. The mode holds no other state.
         */
        fun isOnline(): Boolean {
            return listener is OnlineModePresenter
        }
    }

    interface OfflineDialogListener {
        fun onPositive()
        fun onNegative()
    }

    /**
     * The extra read here is the one openStartup puts on the startup intent. It switches the
     * message and button text to their from-offline variants; a null intent counts as false.
     */
    fun showOfflineDialog(context: Context, intent: Intent?, listener: OfflineDialogListener) {
        val openedFromOffline = intent?.getBooleanExtra(
            "key_opened_from_offline_mode",
            false
        ) ?: false

        val builder = AlertDialog.Builder(
            ContextThemeWrapper(
                context,
                IntegerIds.dialogTheme
            )
        )
        with(builder)
        {
            val messageId =
                if (!openedFromOffline) ResourceIds2.offlineDialogMessage else ResourceIds2.offlineDialogMessageFromOffline
            val buttonText =
                if (!openedFromOffline) ResourceIds2.offlineDialogButton else ResourceIds2.offlineDialogButtonFromOffline
            // Not cancelable, so the dialog closes only through its two buttons, and each of them
            // calls the matching listener method.
            setMessage(context.getString(messageId))
                .setCancelable(false)
                .setPositiveButton(
                    context.getString(buttonText).uppercase()
                ) { dialog, _ -> onDialogPositive(context, listener, dialog) }
                .setNegativeButton(
                    context.getString(ResourceIds2.offlineDialogNegativeButton)
                ) { dialog, _ -> onDialogNegative(listener, dialog) }
        }
        val dialog = builder.create()
        dialog.show()
    }

    fun switchToOnline(context: Context) {
        // Broadcasts and switches only when currently offline, so repeated calls send a single
        // broadcast.
        if (!isOnline()) {
            val intent = Intent()
            intent.action = "humanity.appwidget.action.SWITCHING_TO_ONLINE"
            context.sendBroadcast(intent)
            setOnlineState()
        }
    }

    /**
     * Removes any pending banner hide and resets both fields; with nothing pending it only clears
     * them.
     */
    fun cancelHideCallback() {
        handler?.let { localHandler ->
            hideRunnable?.let {
                localHandler.removeCallbacks(hideRunnable!!)
            }
        }
        handler = null
        hideRunnable = null
    }

    fun updateBanner(activity: BaseActivity) {
        // Called first so that at most one hide is pending per controller when a new banner is set
        // up.
        cancelHideCallback()

        val isOnlineApp = isOnline()
        val hasNetwork = NetworkUtil.isNetworkAvailable(activity)
        // An online app looks for the banner offering to go offline; an offline app looks for the
        // one offering to go online.
        val containerId = if (isOnlineApp) ResourceIds.goOfflineBanner else ResourceIds.goOnlineBanner

        // Layouts without that container end the update here, after the pending hide was already
        // cancelled.
        val bannerContainer = activity.findViewById<ViewGroup>(containerId) ?: return
        // The banner shows only when network availability disagrees with the mode. For example,
        // online with no network shows the go-offline banner with no auto-hide, while offline with
        // network shows the go-online banner.
        if ((hasNetwork && !isOnlineApp) || (!hasNetwork && isOnlineApp)) {
            bannerContainer.visibility = View.VISIBLE
            // The banner layout must contain the bannerAction view; the non-null assertion throws
            // otherwise.
            val button = bannerContainer.findViewById<TextView>(ResourceIds.bannerAction)!!
            button.underline()

            // The click acts on the mode captured when the banner was shown, not on the mode at
            // click time.
            button.setOnClickListener { view ->
                onBannerClicked(isOnlineApp, activity, view)
            }

            // The banner offering to go back online hides itself after a while
            if (!isOnlineApp) {
                handler = Handler(Looper.getMainLooper())
                hideRunnable = Runnable { hideBanner(activity, bannerContainer) }
                // The hide runs on the main looper 20 seconds (20000 ms) after the banner is
                // shown.
                handler?.postDelayed(hideRunnable!!, TimeUnit.SECONDS.toMillis(20))
            }
        } else {
            bannerContainer.visibility = View.GONE
        }
    }

    fun openOfflineNavigation(context: Context) {
        // The mode is set before the activity starts, so the new screen already sees offline mode.
        setOfflineState()
        analyticsReporter.trackOfflineModeEntered()
        context.startActivity(
            Intent(
                context,
                OfflineNavigationMainActivity::class.java
            )
        )
    }

    fun openStartup(context: Context) {
        setOnlineState()
        context.startActivity(
            Intent(
                context,
                StartupActivity::class.java
            ).apply {
                // Marks the startup screen as reached from offline mode; showOfflineDialog reads
                // this flag back.
                putExtra("key_opened_from_offline_mode", true)
            }
        )
    }

    private fun onDialogPositive(context: Context, listener: OfflineDialogListener, dialog: DialogInterface) {
        // Dismisses first, then enters offline mode, and only then notifies the listener.
        dialog.dismiss()
        openOfflineNavigation(context)
        listener.onPositive()
    }

    private fun onDialogNegative(listener: OfflineDialogListener, dialog: DialogInterface) {
        // Unlike switchToOnline, this sets the online state without sending the switching
        // broadcast.
        setOnlineState()
        dialog.dismiss()
        listener.onNegative()
    }

    private fun onBannerClicked(isOnlineApp: Boolean, activity: BaseActivity, v: View) {
        if (isOnlineApp) {
            openOfflineNavigation(activity)
        } else {
            openStartup(activity)
        }
        // The current activity finishes after the target screen is launched in either direction.
        activity.finish()
    }

    private fun hideBanner(activity: BaseActivity, bannerContainer: ViewGroup) {
        // A hide that fires after the activity is closing leaves its views untouched.
        if (!activity.isFinishingOrDestroyed()) {
            bannerContainer.visibility = View.GONE
        }
    }

}
