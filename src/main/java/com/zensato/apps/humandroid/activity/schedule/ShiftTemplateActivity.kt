/*
 * Lets the user pick one shift template from a list passed in by the caller and returns that pick
 * as the activity result. The launch intent supplies every template, the current selection and a
 * set of position ids, and onCreate hands these to ShiftsPresenter. The presenter calls back with
 * grouped sections to display and with a template to finish on. Adapter selections update
 * selectedShiftTemplate through onTemplateSelected, and finishWithSelection sends whatever that
 * field holds back under the same key used for the input. The adapter exists only after
 * showTemplates has run with at least one section, so code that uses it must check or wait for
 * that.
 */
package com.zensato.apps.humandroid.activity.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensato.app.core.model.ShiftTemplate
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.ShiftTemplateAdapter
import com.zensato.apps.humandroid.adapter.items.PositionExpandableItem
import com.zensato.apps.humandroid.databinding.ActivityShiftTemplateBinding
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.ValueCallback
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import javax.inject.Inject

class ShiftTemplateActivity : BaseActivity(), ShiftTemplateAdapter.ShiftTemplateListener {

    /**
     * Builds the launch intent; the three extra keys must match the ones read back in onCreate.
     */
    companion object ShiftTemplateIntentFactory {
        fun createIntent(
            context: Context,
            shiftTemplates: ArrayList<ShiftTemplate>,
            selectedShiftTemplate: ShiftTemplate,
            positions: HashSet<Long>
        ): Intent {
            return Intent(context, ShiftTemplateActivity::class.java).apply {
                putParcelableArrayListExtra("key:all_shift_templates", shiftTemplates)
                putExtra("key:selected_shift_templates", selectedShiftTemplate)
                putExtra("key:positions", positions)
            }
        }
    }

    private lateinit var binding: ActivityShiftTemplateBinding
    private lateinit var shiftTemplateAdapter: ShiftTemplateAdapter
    private lateinit var shiftTemplates: ArrayList<ShiftTemplate>
    /**
     * Starts as the "none" template so there is always a value to return, even before the intent
     * or the adapter sets a selection.
     */
    private var selectedShiftTemplate: ShiftTemplate = ShiftTemplate.getNoneShiftTemplate()

    @Inject
    lateinit var shiftPresenter: ShiftsPresenter

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShiftTemplateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Without the template list, setup stops here: no list is shown and the presenter is never
        // called.
        shiftTemplates = intent.getParcelableArrayListExtra("key:all_shift_templates") ?: return
        selectedShiftTemplate = intent.getParcelableExtra("key:selected_shift_templates")
            ?: ShiftTemplate.getNoneShiftTemplate()
        // The position set travels as a Serializable extra because putExtra stores a HashSet that
        // way.
        val positions: HashSet<Long> = intent.getSerializableExtra("key:positions") as HashSet<Long>
        shiftPresenter.launchTemplateSelection(
            lifecycleScope,
            shiftTemplates,
            selectedShiftTemplate,
            positions,
            object : ValueCallback<ShiftTemplate> {
                // Marks the given template in the adapter and then returns the current selection.
                // shiftTemplateAdapter is lateinit, so this path relies on showTemplates having
                // assigned it first.
                override fun onRejected(itemId: ShiftTemplate) {
                    shiftTemplateAdapter.selectTemplate(itemId)
                    finishWithSelection()
                }
            },
            { showTemplates(this, it)}
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.search).actionView
        val searchView = searchItem as SearchView?
        searchView!!.queryHint = getString(R.string.s_search_shift_template)
        DateViewUtils.setTextColor(searchView, ContextCompat.getColor(this, R.color.blue))
        // Filtering runs on every text change, while submit does nothing extra. Both handlers
        // return false, so the SearchView keeps its default behaviour.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Templates may not be loaded yet
                if (!this@ShiftTemplateActivity::shiftTemplateAdapter.isInitialized) return false
                val filter = shiftTemplateAdapter.filter
                // The filter reports how many items remain. For example, a query leaving 0 matches
                // shows the empty text, and one leaving 3 shows the list again.
                filter.filter(newText) { count -> setListEmpty(count == 0) }

                return false
            }
        })
        val clearMenu = menu.findItem(R.id.clear)
        // The shared search menu also contains a clear item, which this screen hides.
        clearMenu.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation finishes without calling setResult, so the caller gets RESULT_CANCELED and
        // no template.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Adapter listener callback that only records the choice; the activity stays open.
     */
    override fun onTemplateSelected(shiftTemplate: ShiftTemplate) {
        selectedShiftTemplate = shiftTemplate
    }

    private fun showTemplates(activity: ShiftTemplateActivity, templateSections: ShiftsPresenter.TemplateSectionGroup) {
        // With no sections the method returns before creating an adapter, so shiftTemplateAdapter
        // stays uninitialised and search input is ignored.
        if (templateSections.templateSections.isEmpty()) {
            activity.setListEmpty(true)
            return
        } else {
            activity.setListEmpty(false)
        }

        // Each call builds a fresh adapter that replaces the previous one, with this activity as
        // its selection listener.
        val templateAdapter = ShiftTemplateAdapter().apply {
            setListener(activity)
        }
        activity.shiftTemplateAdapter = templateAdapter
        activity.shiftTemplateAdapter.addTemplateSections(templateSections)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = activity.shiftTemplateAdapter
        }
        // Row clicks only expand or collapse position groups; template choices arrive separately
        // through onTemplateSelected.
        shiftTemplateAdapter.setOnItemClickListener(OnItemClickListener { item, _ ->
            onItemClicked(item)
        })
    }

    private fun onItemClicked(item: Item<*>) {
        if (item is PositionExpandableItem) {
            item.toggleExpanded()
        }
    }

    private fun finishWithSelection() {
        // Uses the same extra key as the launch intent, so the caller reads the result the same
        // way it built the request.
        val intent = Intent().apply {
            putExtra("key:selected_shift_templates", selectedShiftTemplate)
        }
        setResult(AppCompatActivity.RESULT_OK, intent)
        finish()
    }

    /**
     * Keeps exactly one of the content layout and the empty message visible at a time.
     */
    private fun setListEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            binding.contentLayout.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
        }
    }
}
