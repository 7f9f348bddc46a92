/*
 * Lets the user pick tags for one shift and saves them only if the choice changed. onCreate asks
 * ShiftsPresenter for the shift's current tags and an ItemGroup of options. The current tags seed
 * both originalTags and selectedTags, and the item callbacks then add to or remove from
 * selectedTags. The search view swaps in a filtered adapter built from tagAdapter's items.
 * saveTags compares the two lists before calling the presenter and returning the updated shift.
 */
package com.zensato.apps.humandroid.activity.schedule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.model.Shift
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.StyleableIds
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.SelectableItem
import com.zensato.apps.humandroid.databinding.CoordinatorRecyclerBinding
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.ValueCallback
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.xwray.groupie.GroupieAdapter
import java.util.Locale

class ShiftTagsSelectActivity : BaseActivity() {

    /**
     * Read from the intent in onCreate and passed to updateShiftTags on save.
     */
    private var shiftId: Long = 0
    /**
     * Holds the tags the shift had when loaded; onTagsLoaded assigns it rather than merging into
     * it.
     */
    private var originalTags: List<String> = ArrayList()
    /**
     * Starts with the loaded tags, is then changed by the item callbacks, and is compared with
     * originalTags on save.
     */
    private val selectedTags: MutableList<String> = ArrayList()
    private var tagAdapter: GroupieAdapter? = null
    /**
     * Holds the adapter built for the latest non-empty search query and is reset to null when the
     * query is cleared.
     */
    private var filteredAdapter: GroupieAdapter? = null

    lateinit var binding: CoordinatorRecyclerBinding
        private set
    lateinit var ktShiftPresenter: ShiftsPresenter

    companion object {
        @JvmStatic
        fun createIntent(context: Context, shiftId: Long, defaultPositionId: Long): Intent {
            val intent = Intent(context, ShiftTagsSelectActivity::class.java)
            intent.putExtra("shift_id", shiftId)
            intent.putExtra("position_id", defaultPositionId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CoordinatorRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setHomeAsUpIndicator(StyleIds.homeUpIndicator)
            setDisplayHomeAsUpEnabled(true)
        }

        val refreshLayout = binding.tagRefresh
        DateViewUtils.setRefreshColors(refreshLayout)
        // Pull-to-refresh is turned off and the spinner is started by hand, so it serves only as a
        // loading indicator until the presenter answers with tags or an error.
        refreshLayout.isEnabled = false
        refreshLayout.isRefreshing = true

        shiftId = intent.getLongExtra("shift_id", 0)
        val defaultPositionId = intent.getLongExtra("position_id", 0)
        ktShiftPresenter.loadTagOptions(
            this,
            shiftId,
            defaultPositionId,
            object : ShiftsPresenter.ShiftTagListener {
                override fun onTagsLoaded(tags: List<String>, options: ItemGroup) {
                    // Skips all UI work when isActivityInactive returns true, since the answer can
                    // arrive after the screen has gone.
                    if (isActivityInactive()) return

                    refreshLayout.isRefreshing = false
                    // An empty option group shows the empty-content layout and the no-tags title
                    // instead of the list.
                    if (options.itemCount > 0) {
                        binding.apply {
                            recyclerView.visibility = View.VISIBLE
                            contentLayout.visibility = View.GONE
                            titleText.text = getString(ResourceIds2.tagsTitle)
                        }
                    } else {
                        binding.apply {
                            recyclerView.visibility = View.GONE
                            contentLayout.visibility = View.VISIBLE
                            titleText.text = getString(ResourceIds2.noTagsTitle)
                        }
                    }
                    originalTags = tags
                    selectedTags.addAll(tags)

                    tagAdapter = GroupieAdapter()
                    tagAdapter?.add(options)
                    binding.recyclerView.adapter = tagAdapter
                }

                override fun onError(error: String) {
                    if (isActivityInactive()) return

                    refreshLayout.isRefreshing = false
                    DateViewUtils.createMessageDialog(
                        this@ShiftTagsSelectActivity,
                        getString(ResourceIds2.errorTitle),
                        error
                    ).show()
                }
            },
            object : ValueCallback<String> {
                // onRejected adds the tag id to the selection and onDeselected removes it;
                // List.remove drops only the first matching entry.
                override fun onRejected(itemId: String) {
                    selectedTags.add(itemId)
                }

                override fun onDeselected(itemId: String) {
                    selectedTags.remove(itemId)
                }
            }
        )

        binding.saveAction.setOnClickListener { saveTags() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(StyleableIds.searchMenu, menu)
        val searchView = menu.findItem(ResourceIds.actionSearch)?.actionView as SearchView

        searchView.queryHint = getString(ResourceIds2.searchHint)
        DateViewUtils.setTextColor(searchView, ContextCompat.getColor(this, ColorIds.searchText))

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Filtering does nothing until the options have loaded, because tagAdapter is null
                // before then.
                tagAdapter?.run { filterTags(newText) }
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home up sets RESULT_CANCELED explicitly, so the caller receives no result shift.
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    private fun filterTags(name: String) {
        // An empty query drops the filtered adapter and puts the full list back with the header
        // shown.
        if (TextUtils.isEmpty(name)) {
            filteredAdapter = null
            binding.headerLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.recyclerView.adapter = tagAdapter
            binding.recyclerView.visibility = View.VISIBLE
            return
        }

        // Matching is a case-insensitive substring test on each SelectableItem label in the
        // default locale, so "Ni" matches both "Night" and "Evening". Other item types in
        // tagAdapter are left out.
        val lowerCaseName = name.lowercase(Locale.getDefault())
        val newAdapter = GroupieAdapter().also { filteredAdapter = it }
        tagAdapter?.run {
            for (i in 0 until itemCount) {
                val item = getItem(i)
                if (item is SelectableItem<*>) {
                    val itemName = item.label.lowercase(Locale.getDefault())
                    if (itemName.contains(lowerCaseName)) newAdapter.add(item)
                }
            }
        }
        // Passing true makes RecyclerView remove and recycle the views of the previous adapter.
        binding.recyclerView.swapAdapter(newAdapter, true)
        // With no match, the header is hidden and the empty-content layout is shown.
        if (newAdapter.itemCount == 0) {
            binding.apply {
                headerLayout.visibility = View.GONE
                contentLayout.visibility = View.VISIBLE
            }
        } else {
            binding.apply {
                headerLayout.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
            }
        }
    }

    private fun saveTags() {
        // The button is disabled at once so repeated taps cannot start a second update; only the
        // error path enables it again.
        binding.saveAction.disableButton()

        // The two containsAll checks compare the lists as sets: [a, b] against [b, a] counts as
        // unchanged, and duplicates or order make no difference.
        if (!originalTags.containsAll(selectedTags) || !selectedTags.containsAll(originalTags)) {
            ktShiftPresenter.updateShiftTags(
                shiftId,
                originalTags,
                selectedTags,
                object : ResultCallback<Shift> {
                    override fun onResult(entity: Shift) {
                        val data = Intent()
                        data.putExtra("result_shift", entity)
                        // The updated shift goes back to the caller under "result_shift" with
                        // RESULT_OK.
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }

                    override fun onError(error: String) {
                        binding.saveAction.enableButton()
                        Snackbar.make(binding.toolbar, error, Snackbar.LENGTH_LONG).show()
                    }
                }
            )
        } else {
            // Nothing changed, so the activity closes without calling setResult, and the caller
            // gets RESULT_CANCELED.
            finish()
        }
    }
}
