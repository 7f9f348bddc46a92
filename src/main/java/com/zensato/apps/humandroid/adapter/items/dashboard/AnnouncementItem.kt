/*
 * Renders one dashboard announcement as a Groupie item. bind fills the title, message and icon
 * tint from the announcement, shows or hides the dismiss button and the action row, and wires
 * their clicks. Both buttons go through dismiss, which saves a per-id flag in AppPrefs and then
 * tells the AnnouncementListener, but does nothing for pinned announcements. The action button
 * opens the What's New screen for the "whatsnew" link, opens MeAndMyMonkeyActivity for a "hash:"
 * link, and sends any other link, with "store" first replaced by the store page URL, to an
 * ACTION_VIEW chooser.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.zensato.app.core.deserialization.VersionResponse
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.activity.survey.MeAndMyMonkeyActivity
import com.zensato.apps.humandroid.activity.whatsnew.WhatsNewActivity
import com.zensato.apps.humandroid.databinding.AnnouncementItemBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.xwray.groupie.viewbinding.BindableItem

class AnnouncementItem(
    private val announcement: VersionResponse.Announcement,
    private val itemListener: AnnouncementListener
) : BindableItem<AnnouncementItemBinding>() {

    /**
     * Reads through to the announcement on every access and is not cached.
     */
    val announcementId: Long
        get() = announcement.getId()

    /**
     * Called only from dismiss, with the announcement id, after the dismissed flag has been saved.
     */
    interface AnnouncementListener {
        fun onAnnouncementDismissed(id: Long)
    }

    override fun getLayout(): Int {
        return StringIds.M1
    }

    override fun bind(viewBinding: AnnouncementItemBinding, position: Int) {
        viewBinding.titleText.text = announcement.getTItle()
        viewBinding.messageText.text = announcement.getMessage()
        // Pinned overrides the dismiss flag, so a pinned announcement never shows this button.
        // INVISIBLE keeps its layout space.
        viewBinding.dismissButton.visibility = if (announcement.isButtonDismiss()) View.VISIBLE else View.INVISIBLE
        if (announcement.isPinned()) {
            viewBinding.dismissButton.visibility = View.INVISIBLE
        }
        viewBinding.dismissButton.setOnClickListener {
            dismiss()
        }
        val context = viewBinding.root.context
        // Button types 1, 2 and 3 get their own colors. Any other value, including 0, falls back
        // to the same default color the icon uses when no hex is given.
        val colorId = when (announcement.getButtonType()) {
            1 -> ContextCompat.getColor(context, ColorIds.h)
            2 -> ContextCompat.getColor(context, ColorIds.i)
            3 -> ContextCompat.getColor(context, ColorIds.j)
            else -> ContextCompat.getColor(context, ColorIds.c)
        }
        DateViewUtils.setBackgroundColor(viewBinding.actionLayout, colorId)
        // An empty or null hex uses the default color. Otherwise Color.parseColor is used, which
        // throws IllegalArgumentException on a string it cannot parse.
        if (TextUtils.isEmpty(announcement.getColorHex())) {
            val color = ContextCompat.getColor(context, ColorIds.c)
            viewBinding.iconView.setColorFilter(color)
        } else {
            val color = Color.parseColor(announcement.getColorHex())
            viewBinding.iconView.setColorFilter(color)
        }

        // The row shows only when there is button text and either type 3, which needs no link, or
        // a non-empty link. For example, text with type 1 and no link hides the row.
        if (!TextUtils.isEmpty(announcement.getButtonText()) && (announcement.getButtonType() == 3 || !TextUtils.isEmpty(
                announcement.getButtonLink()
            ))
        ) {
            viewBinding.actionLayout.visibility = View.VISIBLE
            viewBinding.actionButton.text = announcement.getButtonText()
            // dismiss runs first on every click, before any link handling. A non-pinned
            // announcement is therefore dismissed even when the link then fails to open.
            viewBinding.actionButton.setOnClickListener { v ->
                dismiss()
                // With type 3 and an empty link, the click only dismisses.
                if (!TextUtils.isEmpty(announcement.getButtonLink())) {
                    var link = announcement.getButtonLink()
                    // The "store" keyword becomes the app's store page URL and then falls through
                    // to the generic link handling below.
                    if ("store" == link) {
                        link = "https://play.google.com/store/apps/details?id=com.zensato.apps.humanityV3"
                    }
                    // Returning here skips the generic ACTION_VIEW handling.
                    if ("whatsnew" == link) {
                        openWhatsNew(context)
                        if (announcement.isButtonDismiss()) {
                            dismiss()
                        }
                        return@setOnClickListener
                    } else if (link.contains("hash:")) {
                        // Everything after the first "hash:" is the hash, e.g. "hash:abc" gives
                        // "abc". A bare "hash:" shows an error snackbar and opens nothing.
                        val hash = link.substring(link.indexOf("hash:") + "hash:".length)
                        if (TextUtils.isEmpty(hash)) {
                            Snackbar.make(
                                viewBinding.root,
                                context.getString(ResourceIds2.q2),
                                Snackbar.LENGTH_LONG
                            ).show()
                            return@setOnClickListener
                        }
                        val intent: Intent =
                            MeAndMyMonkeyActivity.intentFor(context, hash)
                        context.startActivity(intent)
                        if (announcement.isButtonDismiss()) {
                            dismiss()
                        }
                        return@setOnClickListener
                    }
                    // resolveActivity is checked on the plain intent, not on the chooser. When no
                    // app can handle the link, only a snackbar is shown.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    val title: CharSequence = context.getString(ResourceIds2.Sa)
                    val chooserIntent = Intent.createChooser(intent, title)
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(chooserIntent)
                    } else {
                        Snackbar.make(
                            viewBinding.root,
                            context.getString(ResourceIds2.p9),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
                // Reached after the chooser or the snackbar, and also when the link is empty.
                if (announcement.isButtonDismiss()) {
                    dismiss()
                }
            }
        } else {
            viewBinding.actionLayout.visibility = View.GONE
        }
    }

    override fun initializeViewBinding(view: View): AnnouncementItemBinding {
        return AnnouncementItemBinding.bind(view)
    }

    /**
     * The key appends the id with no separator, so id 42 gives "prefs:dismissed_announcement42".
     */
    private fun dismiss() {
        if (!announcement.isPinned()) {
            val prefKey: String =
                "prefs:dismissed_announcement" + announcement.getId()
            AppPrefs.saveBoolean(prefKey, true)
            itemListener.onAnnouncementDismissed(announcement.getId())
        }
    }

    /**
     * dismiss runs before the activity starts, so the listener hears of the dismissal first.
     */
    private fun openWhatsNew(context: Context) {
        dismiss()
        context.startActivity(Intent(context, WhatsNewActivity::class.java))
    }
}
