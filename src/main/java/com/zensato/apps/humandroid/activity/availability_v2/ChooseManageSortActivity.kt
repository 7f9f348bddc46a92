/*
 * Shows a list of sort options passed in by the caller, with the current one marked, and returns
 * the picked option as the activity result. The presenter builds an ItemGroup from the option list
 * and the current sort value, and its result callback puts that group into a new GroupieAdapter on
 * the recycler. When the value callback reports an item id, the activity stores it, clears the
 * previously selected row, and finishes with OK and the id under the same key it was launched
 * with. createIntent writes the two extras that onCreate requires.
 */
package com.zensato.apps.humandroid.activity.availability_v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.SelectableItem
import com.zensato.apps.humandroid.databinding.ToolbarRecyclerBinding
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter
import com.zensato.apps.humandroid.ui.ValueCallback
import com.zensato.apps.humandroid.ui.extensions.finishWithOKDelayed
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

class ChooseManageSortActivity : BaseActivity() {

    /**
     * Created only when the presenter delivers the option group; the selection handler below reads
     * it.
     */
    private lateinit var adapter: GroupieAdapter

    @Inject
    lateinit var ktAvailabilityPresenter: KtAvailabilityPresenter

    private lateinit var binding: ToolbarRecyclerBinding

    /**
     * Holds the current sort value: seeded from the launch extra, then replaced by the picked id
     * and sent back as the result.
     */
    private lateinit var filterSort: String

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeAsUpIndicator(StyleIds.homeAsUpIndicator)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Both extras are required, so the !! throws if the activity is started without the extras
        // that createIntent adds.
        filterSort = intent.getStringExtra("key:manage_filter_sort")!!
        val options = intent.getStringArrayListExtra("key:sort_options")!!
        ktAvailabilityPresenter.loadOptionsAsync(
            options.toList(), filterSort,
            object : ResultCallback<ItemGroup> {
                override fun onError(message: String) {

                }

                override fun onResult(entity: ItemGroup) {
                    // Returns early when isActivityInvalid reports true, so a result that arrives
                    // late does not touch the views.
                    if (isActivityInvalid()) return

                    adapter = GroupieAdapter()
                    adapter.add(entity)
                    binding.recyclerView.adapter = adapter
                }
            },
            object : ValueCallback<String> {
                override fun onRejected(itemId: String) {
                    filterSort = itemId
                    // Deselect the previously selected option
                    for (i in 0 until adapter.itemCount) {
                        val item = adapter.getItem(i)
                        if (item is SelectableItem<*>) {
                            // The row whose item equals the new id is skipped, so only the old
                            // selection is cleared, and break stops at the first match; for
                            // example, with options A and B, A selected and B picked, A is
                            // deselected and the loop ends.
                            if (item.isSelected() && itemId != item.item) {
                                item.setSelected(false)
                                adapter.notifyItemChanged(i)
                                break
                            }
                        }
                    }
                    val result = Intent()
                    result.putExtra("key:manage_filter_sort", filterSort)
                    // The result reuses the launch key, so the caller reads the new sort under the
                    // same name it sent.
                    finishWithOKDelayed(result)
                }
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Goes back without setting a result, leaving the caller's sort unchanged.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun createIntent(context: Context, options: List<String>, filterSort: String): Intent {
            val intent = Intent(context, ChooseManageSortActivity::class.java)
            // Wraps the list in an ArrayList so onCreate can read it back with
            // getStringArrayListExtra.
            intent.putExtra("key:sort_options", ArrayList(options))
            intent.putExtra("key:manage_filter_sort", filterSort)
            return intent
        }
    }
}
