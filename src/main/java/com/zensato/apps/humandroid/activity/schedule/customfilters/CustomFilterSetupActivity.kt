/*
 * Lets the user choose one default shift filter from options supplied by the caller, saves the
 * choice in AppPrefs and returns it as the result. ShiftsPresenter.loadOptionItems turns the
 * options and the current id into an ItemGroup, which it delivers through a ResultCallback. It
 * reports selection changes through a ValueCallback that keeps selectedId and the rows' selected
 * state in step. The action button saves and finishes with RESULT_OK. Up navigation finishes with
 * RESULT_CANCELED and leaves the preference untouched.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.SelectableItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.ToolbarListBinding
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.ui.ValueCallback
import com.selvavik.apps.common.extensions.getParcelableArrayListExtraOrEmpty
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

class CustomFilterSetupActivity : BaseActivity() {

    companion object Launcher {
        fun createIntent(
            context: Context,
            selectedId: Int,
            options: List<ShiftsPresenter.ShiftFilterOption>
        ): Intent {
            return Intent(context, CustomFilterSetupActivity::class.java).apply {
                putExtra("key:selected_id", selectedId)
                // The options are copied into an ArrayList so the list can be written as an intent
                // extra.
                putExtra("key:filter_options", ArrayList(options))
            }
        }
    }

    private lateinit var binding: ToolbarListBinding

    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    // region Data vars

    @Inject
    lateinit var ktShiftsPresenter: ShiftsPresenter
    private lateinit var options: List<ShiftsPresenter.ShiftFilterOption>
    /**
     * One GroupieAdapter serves the whole activity, and groups from the presenter are appended to
     * it.
     */
    private val adapter = GroupieAdapter()
    /**
     * Id of the chosen option; it is 0 when the intent carries none.
     */
    private var selectedId: Int = 0

    // endregion

    // region Activity lifecycle

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Toolbar
        setSupportActionBar(binding.toolbar)

        // Intent extras
        selectedId = intent.getIntExtra("key:selected_id", 0)
        options = intent.getParcelableArrayListExtraOrEmpty<ShiftsPresenter.ShiftFilterOption>("key:filter_options")

        ktShiftsPresenter.loadOptionItems(options, selectedId,
            object : ValueCallback<Int> {
                // Does nothing when the same id comes in again. Otherwise it scans every row: the
                // SelectableItem whose value equals the old id is deselected and redrawn, the one
                // equal to newId is redrawn, and then newId becomes current. For example, with
                // selectedId 2 and newId 5, row 2 is cleared, row 5 is refreshed and selectedId
                // becomes 5.
                override fun onRejected(newId: Int) {
                    if (newId == selectedId) return
                    val count = adapter.itemCount
                    for (i in 0 until count) {
                        val item = adapter.getItem(i)
                        if (item !is SelectableItem<*>) continue
                        val selectableItem = item
                        if (selectedId == selectableItem.item) {
                            selectableItem.setSelected(false)
                            adapter.notifyItemChanged(i)
                        } else if (newId == selectableItem.item) {
                            adapter.notifyItemChanged(i)
                        }
                    }
                    selectedId = newId
                }
            },
            object : ResultCallback<ItemGroup> {
                override fun onResult(entity: ItemGroup) {
                    // Skips all view work once the activity is finishing or destroyed; the error
                    // path below does the same for its toast.
                    if (isDestroyedOrFinishing()) return
                    adapter.add(entity)
                    // The list's adapter is set again after every group is added.
                    binding.list.adapter = adapter
                }

                override fun onError(message: String) {
                    if (isDestroyedOrFinishing()) return
                    showToast(message)
                }
            })

        binding.actionButton.setOnClickListener { view: View? -> onSaveClicked(this) }
    }

    // endregion

    private fun onSaveClicked(activity: CustomFilterSetupActivity) {
        activity.saveAndFinish()
    }

    private fun saveAndFinish() {
        // Analytics fire only when the default changes. For example, with 3 stored and 3 selected
        // nothing is tracked, yet the value is still saved and returned.
        val lastDefaultFilterId = AppPrefs.getInt("prefs:filter_selection")
        if (selectedId != lastDefaultFilterId) {
            analyticsReporter.trackDefaultFilterSet(selectedId)
        }
        AppPrefs.saveInt("prefs:filter_selection", selectedId)

        val intent = Intent().apply {
            putExtra("key:selected_id", selectedId)
        }
        setResult(AppCompatActivity.RESULT_OK, intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(AppCompatActivity.RESULT_CANCELED)
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
