/*
 * Shows a screen with two HTML-formatted link texts taken from string resources and records a
 * root-detected analytics event when it is created. Other screens get its intent from createIntent
 * in the LAUNCHER companion.
 */
package com.zensato.apps.humandroid.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import com.zensato.app.core.util.StringHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.RootBinding
import javax.inject.Inject

class RootActivity : BaseActivity() {
    private lateinit var binding: RootBinding

    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    /**
     * createIntent builds an explicit intent with no extras, because onCreate needs no input.
     */
    companion object LAUNCHER {
        fun createIntent(context: Context): Intent {
            return Intent(context, RootActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RootBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // StringHelper.toHtml turns the resource markup into formatted text.
        binding.firstLinkText.text =
            StringHelper.toHtml(getString(R.string.root_first_link_text))
        // LinkMovementMethod makes the links in the text tappable.
        binding.firstLinkText.movementMethod = LinkMovementMethod.getInstance()
        binding.secondLinkText.text =
            StringHelper.toHtml(getString(R.string.root_second_link_text))
        binding.secondLinkText.movementMethod = LinkMovementMethod.getInstance()
        // The event is sent each time onCreate runs, including when the activity is recreated.
        analyticsReporter.trackRootDetected()
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }
}
