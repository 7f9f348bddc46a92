/*
 * Hosts an AvailabilityEditorFragment for the type given in the intent and finishes when the
 * fragment reports a change. onCreate reads the date and type and titles the toolbar;
 * setupTabsAndFragment then decides, from the allow-tabs extra and the presenter's permission
 * level, whether to show two tabs and whether the editor starts in assignee mode. The fragment is
 * found again by fragmentTag, both to forward each touch event to it and to push tab changes into
 * it. onStateChanged returns RESULT_OK with the fragment's flag under KEY_SERIES_SUBMITTED.
 */
package com.zensato.apps.humandroid.activity.availability_v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.SubmitAvailabilityBinding
import com.zensato.apps.humandroid.fragment.availability.AvailabilityEditorFragment
import com.zensato.apps.humandroid.fragment.availability.AvailabilityListener
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter
import com.zensato.apps.humandroid.ui.interfaces.TouchListener
import java.util.Date
import javax.inject.Inject

/**
 * Hosts AvailabilityEditorFragment and finishes with RESULT_OK when the fragment reports a state
 * change; Back finishes without a result.
 */
class SubmitAvailabilityActivity : BaseActivity(), AvailabilityListener {
    @Inject
    lateinit var ktAvailabilityPresenter: KtAvailabilityPresenter

    private lateinit var binding: SubmitAvailabilityBinding

    private var date: String? = null
    /**
     * Set in setupTabsAndFragment and used afterwards to look the editor fragment up again in
     * dispatchTouchEvent and the tab listener.
     */
    private var fragmentTag: String = ""

    override fun injectDependencies() {
        HumanityApplication
            .getInstance(this)
            .appComponent
            .injectSubmitAvailability(this)
    }

    /**
     * Each touch reaches the fragment before normal dispatch, and the fragment cannot consume it;
     * the return value comes only from super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)

        // Forward touch events to the fragment.
        if (fragment is TouchListener) {
            (fragment as TouchListener).onTouch(ev)
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SubmitAvailabilityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)
        title = ""

        date = intent.getStringExtra("key:date")
        // Type defaults to 1 when absent; 1 titles the screen as availability and any other value
        // as blackout, and the same type is passed to the fragment.
        val type = intent.getIntExtra(KEY_TYPE, 1)

        binding.toolbarTitle.text = getString(if (type == 1) R.string.availability else R.string.blackout)

        setupTabsAndFragment(type)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Any state change reported by the fragment ends the screen with RESULT_OK, carrying its
     * immediateSubmission flag.
     */
    override fun onStateChanged(immediateSubmission: Boolean) {
        val intent = Intent()
        intent.putExtra(KEY_SERIES_SUBMITTED, immediateSubmission)
        setResult(RESULT_OK, intent)

        finish()
    }

    // =======================
    // == Private Functions ==
    // =======================

    private fun setupTabsAndFragment(type: Int) {
        val tabs = binding.permissionChooserTab
        // The date extra is required; createIntent puts it, and a missing one makes this cast
        // fail.
        val selectedDate = intent.getSerializableExtra(KEY_SELECTED_DATE) as Date

        var isAssigneeMode = false

        // Tabs need both the allow-tabs extra and permission level 1; in every other case the tab
        // bar is hidden, and the editor starts in assignee mode only for level 3.
        if (intent.getBooleanExtra(KEY_ALLOW_TABS, false)) {
            val permissionLevel = ktAvailabilityPresenter.getPermissionLevel()

            when (permissionLevel) {
                // The first added tab is selected by default, and because the listener is added
                // afterwards it does not fire for it; the editor therefore starts with assignee
                // mode false, matching tab 0.
                1 -> {
                    tabs.addTab(
                        tabs.newTab()
                            .setText(getString(R.string.myself))
                            .setIcon(R.drawable.avatar)
                    )
                    tabs.getTabAt(0)?.icon?.setTint(ContextCompat.getColor(this, R.color.tab_icon_selected))

                    tabs.addTab(
                        tabs.newTab()
                            .setText(getString(R.string.my_staff))
                            .setIcon(R.drawable.users)
                    )
                    tabs.getTabAt(1)?.icon?.setTint(ContextCompat.getColor(this, R.color.tab_icon_selected))

                    tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabReselected(tab: TabLayout.Tab?) {}

                        override fun onTabUnselected(tab: TabLayout.Tab?) {}

                        // Tab 0 turns assignee mode off, and any other tab or a null tab turns it
                        // on, on the fragment already in place.
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
                            if (fragment is AvailabilityEditorFragment) {
                                // Update the fragment's assignee mode.
                                fragment.setAssigneeMode(tab == null || tab.position != 0)
                            }
                        }
                    })
                    tabs.visibility = View.VISIBLE
                }

                3 -> {
                    tabs.visibility = View.GONE
                    isAssigneeMode = true
                }

                else -> {
                    tabs.visibility = View.GONE
                }
            }
        } else {
            tabs.visibility = View.GONE
        }

        // Must be set before the fragment is added, since touch forwarding and the tab listener
        // look the fragment up by this tag.
        fragmentTag = "AddAvailabilityFragment"

        // Add fragment.
        val availabilityFragment =
            AvailabilityEditorFragment.newInstance(this, type, isAssigneeMode, selectedDate)
        UiHelper.replaceFragment(
            supportFragmentManager,
            availabilityFragment,
            R.id.availability_fragment_container,
            fragmentTag
        )
    }

    companion object SubmitAvailabilityIntentFactory {

        private const val KEY_SELECTED_DATE = "key:selected_date"
        private const val KEY_ALLOW_TABS = "key:allow_tabs"
        /**
         * Public so callers can read the flag from the result intent.
         */
        const val KEY_SERIES_SUBMITTED = "key:series_submitted"
        private const val KEY_TYPE  = "key:type"
        private const val KEY_LOCKED  = "key:locked"

        fun createIntent(
            context: Context,
            allowTabs: Boolean,
            type: Int,
            selectedDate: Date
        ): Intent {
            val intent = Intent(context, SubmitAvailabilityActivity::class.java)
            intent.putExtra(KEY_SELECTED_DATE, selectedDate)
            intent.putExtra(KEY_ALLOW_TABS, allowTabs)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_LOCKED, false)

            return intent
        }


    }
}
