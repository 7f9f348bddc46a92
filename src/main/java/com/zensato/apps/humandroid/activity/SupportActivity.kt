/*
 * Shows a two-button support screen: the primary button starts an in-app chat, the secondary opens
 * a community web page through an app chooser, and the icon closes the screen. Each path that
 * hands off to another screen also finishes this activity. The link path finishes only when an app
 * can open the page; otherwise the screen stays open and shows a toast.
 */
package com.zensato.apps.humandroid.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.databinding.ButtonPairBinding
import com.zensato.apps.humandroid.ui.salesforce_chat.SalesforceChatLauncher
import com.selvavik.apps.common.extensions.showToast

class SupportActivity : BaseActivity() {
    private lateinit var binding: ButtonPairBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonPairBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Listeners are bound as method references, so each handler receives the tapped view but
        // none of them uses it.
        binding.primaryButton.setOnClickListener(::onChatClicked)
        binding.secondaryButton.setOnClickListener(::onCommunityClicked)
        binding.iconView.setOnClickListener(::onCloseClicked)
    }

    override fun injectDependencies() {}

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onChatClicked(view: View) {
        openChat()
    }

    private fun openChat() {
        // Finishing right after starting the chat closes this screen rather than leaving it under
        // the chat.
        SalesforceChatLauncher().startChat(this)
        finish()
    }

    private fun onCommunityClicked(view: View) {
        openCommunityLink()
    }

    private fun openCommunityLink() {
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://community.example/")
        )

        val str = getString(ResourceIds2.community_chooser_title)
        // The chooser wraps the plain view intent and takes its title from a string resource.
        val chooserIntent = Intent.createChooser(browserIntent, str)

        // Verify that the intent will resolve to an activity
        if (browserIntent.resolveActivity(packageManager) != null) {
            // Resolution is checked on the browser intent, not the chooser, so the toast shows
            // only when no installed app handles a web link.
            startActivity(chooserIntent)
            finish()
        } else {
            // Handle the case where no browser is available
            showToast(getString(ResourceIds2.no_app_to_open_link))
        }
    }

    companion object {
        /**
         * Carries no extras; the screen needs no input.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SupportActivity::class.java)
        }
    }
}
