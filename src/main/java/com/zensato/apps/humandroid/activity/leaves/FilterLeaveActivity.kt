/*
 * Edits one saved leaves filter, chosen by the key that createIntent puts in the intent, and hands
 * it back to the caller. onCreate builds a working copy through FilterLeaveViewModel and wires the
 * buttons. The location button opens a picker whose reply arrives in the launcher, the sort button
 * opens a single-choice dialog, the clear button resets the copy and the apply button saves it.
 * After each change initUI redraws both labels from the working copy. Applying compares the copy
 * with a freshly built filter for the same key, so only a real change is saved and returned with
 * RESULT_OK.
 */
package com.zensato.apps.humandroid.activity.leaves

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zensato.app.core.client.preferences.filter.LeavesFilter
import com.zensato.app.core.model.Location
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.IntegerIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.items.LocationItem
import com.zensato.apps.humandroid.adapter.items.LocationWrapper
import com.zensato.apps.humandroid.databinding.ActivityFilterLeaveBinding
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.leave.FilterLeaveViewModel
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import javax.inject.Inject
import kotlinx.coroutines.launch

class FilterLeaveActivity : BaseActivity() {
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var filterLeaveViewModel: FilterLeaveViewModel

    /**
     * Working copy edited by this screen; every handler changes it in place and initUI reads it
     * back.
     */
    private var filter: LeavesFilter? = null
    private lateinit var filterKey: String
    private lateinit var binding: ActivityFilterLeaveBinding

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity is started. The callback only acts on RESULT_OK with a selected_location extra,
     * updating both the label and the filter's location id, so a cancelled picker leaves the
     * filter untouched.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getParcelableExtraCompat("selected_location", LocationWrapper::class.java)?.let {
                    binding.locationText.text = it.getLocation().name
                    filter?.setLocation(it.getLocation().id)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFilterLeaveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)

        // Fetched under a fixed key string, so every lookup through this activity's
        // ViewModelProvider returns the same instance.
        filterLeaveViewModel =
            ViewModelProvider(this, humanityViewModelFactory).get("javaClass", FilterLeaveViewModel::class.java)

        // The key extra is required: without it the non-null assertion throws and the screen
        // cannot start, so callers should build the intent with createIntent.
        filterKey = intent.getStringExtra(EXTRA_FILTER_KEY)!!
        // saveFilter calls createFilter again with the same key and compares the two, so this
        // first result serves as the editable copy.
        filter = filterLeaveViewModel.createFilter(filterKey)

        initUI()

        binding.locationButton.setOnClickListener {
            openLocationActivity()
        }
        binding.clearButton.setOnClickListener {
            filter?.clearFilter()
            // The labels are redrawn after the reset, since clearFilter changes only the filter
            // object.
            initUI()
        }
        binding.applyButton.setOnClickListener {
            saveFilter()
        }
        binding.sortButton.setOnClickListener {
            showSortDialog()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation explicitly reports RESULT_CANCELED, discarding any edits made
                // here.
                setResult(RESULT_CANCELED)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(
            this@FilterLeaveActivity
        )
    }

    /**
     * The location label is filled asynchronously. When a location id is set, it is looked up
     * through loadLeaveById in a coroutine: a success value is cast to Location and its name is
     * shown, and an ErrorMessageResult becomes a toast. The sort label is set right away, so it
     * may be drawn before the location name arrives.
     */
    private fun initUI() {
        if (filter?.isLocationSet() == true) {
            lifecycleScope.launch {
                val filterByLocation =
                    filterLeaveViewModel.loadLeaveById(filter!!.getLocation())

                if (filterByLocation is SuccessResult<*>) {
                    // Throws ClassCastException if the success value is not a Location.
                    val location = filterByLocation.value as Location

                    binding.locationText!!.text = location.name
                } else if (filterByLocation is ErrorMessageResult) {
                    this@FilterLeaveActivity.showToast(filterByLocation.message)
                }
            }
        } else {
            binding.locationText!!.text = getString(
                ResourceIds2.noLocationSelected
            )
        }
        binding.sortText!!.text =
            if (filter?.isSortByLeaveStart() == true) getString(ResourceIds2.sortByLeaveStart)
            else getString(ResourceIds2.sortByOther)
    }

    fun saveFilter() {
        // Checking for no changes
        val currentFilter = filterLeaveViewModel.createFilter(filterKey)
        // Relies on LeavesFilter equality. When nothing changed, the screen closes without calling
        // setResult, so the caller sees the default RESULT_CANCELED.
        if (filter == currentFilter) {
            finish()
            return
        }

        // Stored under the same key before the filter is also handed back in the result intent.
        filterLeaveViewModel.saveFilter(filterKey, filter)

        val resultIntent = Intent()
        resultIntent.putExtra("extra:selected_filter", filter)
        setResult(RESULT_OK, resultIntent)

        finish()
    }

    fun openLocationActivity() {
        lifecycleScope.launch {
            val filterLocationsRes =
                filterLeaveViewModel.loadFilterLocations(filterKey)

            if (filterLocationsRes is SuccessResult<*>) {
                // The success value is assumed to be an ArrayList of LocationWrapper; the cast is
                // unchecked, so a wrong element type would only fail later, when an element is
                // used.
                @Suppress("UNCHECKED_CAST")
                val filterLocations = filterLocationsRes.value as ArrayList<LocationWrapper>
                // The picker receives the available locations, a title, true, and the current
                // location id, or 0L when filter is null; its reply is handled by launcher.
                val intent = LocationSelectActivity.newSingleSelectIntent(
                    this@FilterLeaveActivity,
                    getString(ResourceIds2.selectLocationTitle),
                    filterLocations,
                    true,
                    filter?.getLocation() ?: 0L
                )
                // newSingleSelectIntent yields a nullable Intent, and a null here throws.
                launcher.launch(intent!!)
            } else if (filterLocationsRes is ErrorMessageResult) {
                this@FilterLeaveActivity.showToast(filterLocationsRes.message)
            }
        }
    }

    fun showSortDialog() {
        // Wraps the activity in the dialog theme so the AlertDialog is styled with it.
        val wrapper: Context = ContextThemeWrapper(this, IntegerIds.dialogTheme)
        val sortByItems = arrayOf(
            getString(ResourceIds2.sortByLeaveStart),
            getString(ResourceIds2.sortByOther)
        )
        var checkedItem: Int

        var alertDialog: AlertDialog? = null
        val builder = AlertDialog.Builder(wrapper)
        builder.setTitle(
            ResourceIds2.sortByTitle
        )
        // This is 1 when the filter sorts by leave start, otherwise 0. With the xor below, leave
        // start (1) checks row 0 and the other option (0) checks row 1.
        checkedItem = if (filter?.isSortByLeaveStart() == true) 1 else 0
        // The leave start option is item 0, so the flag is flipped into its index
        builder.setSingleChoiceItems(sortByItems, checkedItem xor 1, null)
            .setPositiveButton(
                getString(ResourceIds2.dialogPositiveButton)
            ) { dialog, which ->
                val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition

                // A position of -1 means no row is checked, and then the filter is left as it was.
                // Row 0 maps to sort value 1 and row 1 to sort value 2.
                if (selectedPosition != -1) {
                    filter?.setSelectedSort(
                        if (selectedPosition == 0) 1
                        else 2
                    )

                    dialog.dismiss()

                    // initUI redraws both labels, which also reloads the location name when one is
                    // set.
                    initUI()
                }
            }
            .setNegativeButton(
                ResourceIds2.dialogNegativeButton
            ) { dialog, which -> dialog.dismiss() }
        alertDialog = builder.create()
        alertDialog.show()
    }

    companion object {
        private const val EXTRA_FILTER_KEY = "extra:filter_key"

        /**
         * Builds the intent onCreate expects, with the filter key stored under EXTRA_FILTER_KEY.
         */
        fun createIntent(context: Context?, filterKey: String): Intent {
            val intent = Intent(context, FilterLeaveActivity::class.java)
            intent.putExtra(EXTRA_FILTER_KEY, filterKey)
            return intent
        }
    }
}
