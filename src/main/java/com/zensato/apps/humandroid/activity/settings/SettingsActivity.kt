/*
 * Shows the settings list and starts the screen each row leads to. The language and theme rows get
 * their click handlers here in onCreate, while the widget, notification and privacy screens open
 * through public methods, and the toolbar's home button closes the screen. onCreate must set the
 * layout and bind the views before the toolbar is set up and the rows are looked up.
 */
package com.zensato.apps.humandroid.activity.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.notifications.NotificationSettingsActivity

/**
 * The settings screen the More sheet opens: widgets, notifications, language, theme, and data and
 * privacy.
 */
class SettingsActivity : BaseActivity() {

    lateinit var mWidgetSettings: ViewGroup

    lateinit var mNotificationSettings: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // Fills mToolbar, mWidgetSettings and mNotificationSettings and wires their rows.
        ButterKnife.bind(this)
        setupToolbar(mToolbar)

        // requireViewById throws if the id is absent, so both this row and theme_settings must
        // exist in activity_settings.
        requireViewById<View>(R.id.language_settings).setOnClickListener {
            startActivity(ChooseLanguageActivity.newIntent(this, "caller_from_settings"))
        }
        requireViewById<View>(R.id.theme_settings).setOnClickListener {
            // Each tap starts a new ThemeActivity on top of this one, so finishing it returns
            // here.
            startActivity(Intent(this, ThemeActivity::class.java).putExtra("start_from_settings", true))
        }
    }

    fun onOpenWidgetsSettings() {
        startActivity(Intent(this, WidgetSettingsActivity::class.java))
    }

    fun onNotificationSettingsOpen() {
        startActivity(Intent(this, NotificationSettingsActivity::class.java))
    }

    fun openPrivacyPolicy() {
        startActivity(Intent(this, DataAndPrivacyPolicyActivity::class.java))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the screen directly and returns true so the item counts as handled; every
        // other item goes to the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, SettingsActivity::class.java)
    }
}
