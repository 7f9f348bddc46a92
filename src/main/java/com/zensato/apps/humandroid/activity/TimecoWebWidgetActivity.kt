/*
 * Hosts one web widget fragment, for punch or timecard, chosen by the widget type passed in the
 * launching intent. createIntent stores the enum's name as a string extra, and onCreate turns it
 * back with valueOf, sets the toolbar label for that type, then puts the fragment into the
 * container under its tag. The toolbar home button finishes the screen.
 */
package com.zensato.apps.humandroid.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.databinding.TimecoWebWidgetBinding
import com.zensato.apps.humandroid.fragment.TimecoWebWidgetFragment
import com.zensato.apps.humandroid.viewmodels.WidgetType

class TimecoWebWidgetActivity : BaseActivity() {

    private lateinit var binding: TimecoWebWidgetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TimecoWebWidgetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.toolbarLayout.toolbar
        setupToolbar(toolbar)
        // Blanks the activity title; the visible label is written to the toolbarTitle view below
        // instead.
        title = ""

        // The extra must be present and match a WidgetType constant, as createIntent ensures;
        // otherwise `!!` or valueOf throws.
        val widgetTypeName = intent.getStringExtra(KEY_WIDGET_TYPE)!!
        val widgetType = WidgetType.valueOf(widgetTypeName)


        // Types other than PUNCH and TIMECARD get an empty label.
        binding.toolbarLayout.toolbarTitle.text = when (widgetType) {
            WidgetType.PUNCH -> getString(ResourceIds2.punch_title)
            WidgetType.TIMECARD -> getString(ResourceIds2.timecard_title)
            else -> ""
        }

        val fragment = TimecoWebWidgetFragment.newInstance(widgetType)

        UiHelper.replaceFragment(supportFragmentManager, fragment, binding.fragmentContainer.id, TimecoWebWidgetFragment.TAG)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button finishes the screen; other menu items go to the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun injectDependencies() {}

    companion object {
        private const val KEY_WIDGET_TYPE = "key_widget_type"

        fun createIntent(context: Context, widgetType: WidgetType): Intent = Intent(
            context,
            TimecoWebWidgetActivity::class.java
        ).apply {
            // Stored by name so onCreate can rebuild it with WidgetType.valueOf.
            putExtra(KEY_WIDGET_TYPE, widgetType.name)
        }
    }
}
