/*
 * Lets the user pick light, dark or follow-system night mode, then applies the choice by
 * restarting the app's screens. Each row tap sets selectedTheme and reports an analytics code when
 * the choice differs from the stored theme. It then saves the choice to AppPrefs, shows a loading
 * dialog and moves the checkmark. After a short delay the night mode is applied and the back stack
 * is rebuilt with this screen on top. From the save onward, back and up navigation are blocked,
 * and the dialog is closed when the activity is destroyed.
 */
package com.zensato.apps.humandroid.activity.settings

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.MultiImageToolbarBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import javax.inject.Inject

class ThemeActivity : BaseActivity() {

    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    private lateinit var binding: MultiImageToolbarBinding

    /**
     * Read from AppPrefs in setupViews; the select methods compare against it, so analytics fire
     * only when the choice differs from the stored value.
     */
    private var initialTheme: Int = 0
    private var selectedTheme: Int = 0
    private var startFromSettings = false
    /**
     * saveTheme clears this and nothing sets it back in this instance, so once a restart is
     * pending the back button and up arrow do nothing.
     */
    private var exitAllowed = true
    /**
     * Holds the dismiss call for the dialog shown by the latest save, so onDestroy can close it.
     */
    private var dismissProgress: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MultiImageToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        exitAllowed = true
        setupToolbar(binding.toolbar)
        // False when the extra is absent; when true, restartApp puts SettingsActivity between the
        // main screen and this one.
        startFromSettings = intent.getBooleanExtra("start_from_settings", false)
        setupViews()
    }

    private fun setupViews() {
        // Below API 28 the follow-system row is hidden, so only light and dark can be picked
        // there.
        binding.firstContainer.visibility = if (Build.VERSION.SDK_INT >= 28) View.VISIBLE else View.GONE
        initialTheme = AppPrefs.getSelectedTheme()
        selectedTheme = initialTheme
        updateCheckmarks()

        binding.thirdContainer.setOnClickListener(this::onLightClicked)
        binding.secondContainer.setOnClickListener(this::onDarkClicked)
        binding.firstContainer.setOnClickListener(this::onSystemClicked)
    }

    private fun onLightClicked(v: View) {
        selectLightTheme()
    }

    private fun onDarkClicked(v: View) {
        selectDarkTheme()
    }

    private fun onSystemClicked(v: View) {
        selectSystemTheme()
    }

    /**
     * Tapping the row that is already selected still saves and restarts; only the analytics call
     * is skipped.
     */
    fun selectDarkTheme() {
        selectedTheme = AppCompatDelegate.MODE_NIGHT_YES
        if (initialTheme != selectedTheme) {
            // Appearance codes reported: 0 light, 1 dark, 2 system
            analyticsReporter.trackAppearanceChange(1)
        }
        saveTheme()
    }

    fun selectLightTheme() {
        selectedTheme = AppCompatDelegate.MODE_NIGHT_NO
        if (initialTheme != selectedTheme) {
            analyticsReporter.trackAppearanceChange(0)
        }
        saveTheme()
    }

    fun selectSystemTheme() {
        selectedTheme = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        if (initialTheme != selectedTheme) {
            analyticsReporter.trackAppearanceChange(2)
        }
        saveTheme()
    }

    fun saveTheme() {
        // Cleared before the dialog and save, so a back press during the delay cannot close the
        // screen while the restart is pending.
        exitAllowed = false
        val progressDialog =
            DateViewUtils.createProgressDialog(this, getString(R.string.dialog_title_loading))
        progressDialog.show()
        dismissProgress = { progressDialog.dismiss() }
        // The mode is stored here but only applied later, in restartApp.
        AppPrefs.saveSelectedTheme(selectedTheme)
        updateCheckmarks()
        scheduleRestart()
    }

    fun updateCheckmarks() {
        binding.firstImage.visibility = View.GONE
        binding.secondImage.visibility = View.GONE
        binding.thirdImage.visibility = View.GONE

        // At most one checkmark becomes visible; a stored value matching none of these modes
        // leaves all three hidden.
        when (selectedTheme) {
            AppCompatDelegate.MODE_NIGHT_YES -> binding.secondImage.visibility = View.VISIBLE
            AppCompatDelegate.MODE_NIGHT_NO -> binding.thirdImage.visibility = View.VISIBLE
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> binding.firstImage.visibility = View.VISIBLE
        }
    }

    fun scheduleRestart() {
        // Posted on the main looper with a 350 ms delay, so the checkmark and dialog update appear
        // before restartApp runs.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                restartApp(this)
            },
            ANIMATION_DELAY.toLong()
        )
    }

    private fun restartApp(activity: ThemeActivity) {
        // Set before the new activities start, so they are created in the chosen mode.
        AppCompatDelegate.setDefaultNightMode(selectedTheme)
        // Stack built bottom to top: the main screen, then SettingsActivity only when
        // startFromSettings is true, then this activity's own intent. The relaunched theme screen
        // therefore keeps the same start_from_settings extra, and back leads down the same path.
        TaskStackBuilder.create(activity)
            .addNextIntent(Intent(activity, BottomNavigationMainActivity::class.java))
            .apply {
                if (startFromSettings) {
                    addNextIntent(Intent(activity, SettingsActivity::class.java))
                }
            }
            .addNextIntent(activity.intent)
            .startActivities()
    }

    override fun onBackPressed() {
        if (exitAllowed) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (exitAllowed) {
                    finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Covers the activity being torn down by the restart while the dialog is still showing.
     */
    override fun onDestroy() {
        dismissProgress?.invoke()
        dismissProgress = null
        super.onDestroy()
    }

    override fun injectDependencies() {
        HumanityApplication.get(this).appComponent.inject(this)
    }

    companion object {
        private const val ANIMATION_DELAY = 350
    }
}
