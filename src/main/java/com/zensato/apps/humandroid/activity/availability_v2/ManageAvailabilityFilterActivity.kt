/*
 * Lets the user edit a ManageAvailabilityFilter taken from the launching intent and hand it back.
 * onCreate reads the filter from the "key_filter" extra, fills the positions and sort summaries,
 * and wires taps that open a position picker or a sort chooser as sub-activities. onActivityResult
 * writes their picks into the shared manageFilter and refreshes the matching summary. Apply saves
 * the filter through the presenter and returns it with RESULT_OK, while Back and the home button
 * return RESULT_CANCELED with no data.
 */
package com.zensato.apps.humandroid.activity.availability_v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.zensato.app.core.client.preferences.filter.ManageAvailabilityFilter
import com.zensato.app.core.interfaces.ListCallback2
import com.zensato.app.core.model.Position
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivity
import com.zensato.apps.humandroid.databinding.ManageAvailabilityFilterBinding
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader
import com.zensato.apps.humandroid.ui.UiUtils
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.getParcelableArrayListExtraOrEmpty
import com.selvavik.apps.common.extensions.showToast
import javax.inject.Inject

/**
 * An [Activity] where users can apply and modify the current [ManageAvailabilityFilter].
 */
class ManageAvailabilityFilterActivity : BaseActivity(){
    @Inject
    lateinit var ktAvailabilityPresenter: KtAvailabilityPresenter

    @Inject
    lateinit var positionEmployeePresenter: EmployeeScheduleLoader

    private lateinit var binding: ManageAvailabilityFilterBinding
    lateinit var manageFilter: ManageAvailabilityFilter
    /**
     * Maps each sortBy value the filter can hold to its localized label; a sortBy value missing
     * from its keys makes getValue throw in updateSortSummary and in the sort click handler.
     */
    private lateinit var manageSortMap: HashMap<String, String>

    override fun injectDependencies() {
        HumanityApplication
            .getInstance(this)
            .appComponent
            .injectManageAvailabilityFilter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ManageAvailabilityFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setTitle("")
        setSupportActionBar(binding.toolbar)

        // Show the home-as-up button to go back to the previous activity.
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_home_as_up)
            setDisplayHomeAsUpEnabled(true)
        }

        // The extra is required: createIntent puts it, and a launch without it fails here with a
        // NullPointerException.
        manageFilter = intent.getParcelableExtra("key_filter")!!
        manageSortMap = hashMapOf(
            "start_time" to getString(R.string.date),
            "created_at" to getString(R.string.created_date)
        )

        // Positions load asynchronously, so the callback may arrive after the screen is gone; the
        // destroyed check keeps it from touching the binding then.
        ktAvailabilityPresenter.loadPositionsAsync(manageFilter, object : ListCallback2<Position> {
            override fun onListLoaded(entities: List<Position>) {
                if(isActivityDestroyed()) return
                updatePositionsSummary(entities)
            }
        })

        updateSortSummary()

        binding.positionsHolder.setOnClickListener {
           openPositionPicker()
        }

        // The chooser works only with localized labels, so the current sortBy key is turned into
        // its label here and turned back into a key in onActivityResult.
        binding.sortHolder.setOnClickListener {
            // Get the localized label of the selected option.
            val selectedSort = manageSortMap.getValue(manageFilter.sortBy)

            // Collect the localized option labels.
            val list = ArrayList(manageSortMap.values)

            startActivityForResult(
                ChooseManageSortActivity.createIntent(
                    this,
                    list,
                    selectedSort
                ),
                ACTIVITY_MANAGE_SORT_CHOOSE
            )
        }

        // "Apply filter button is clicked".
        binding.applyAction.setOnClickListener {
            applyFilterAndFinish()
        }

        // "Clear filter button is clicked".
        binding.clearAction.setOnClickListener {
            // Clearing edits the filter in place and refreshes both summaries, but nothing is
            // saved until apply; the positions summary is redrawn from an empty list without
            // reloading.
            manageFilter.clearFilter()
            updateSortSummary()
            updatePositionsSummary(emptyList())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results and OK results without data are ignored, leaving the filter unchanged;
        // the early returns below also skip the super call.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return
            }
            when (requestCode) {
                ACTIVITY_SELECT_POSITION -> {
                    // Only the ids are stored in the filter, replacing the whole previous
                    // selection, while the full Position objects feed the summary text.
                    val positions = data.getParcelableArrayListExtraOrEmpty<Position>("key_selected_position")
                    val positionIds = ArrayList<Long>()
                    positions.forEach { position ->
                        positionIds.add(position.id)
                    }

                    manageFilter.positionIds = positionIds
                    updatePositionsSummary(positions)
                }

                ACTIVITY_MANAGE_SORT_CHOOSE -> {
                    // Reverse lookup from label to key: picking the R.string.created_date label
                    // yields "created_at". first() throws if the returned label matches no value,
                    // and if two labels were equal the chosen key would depend on HashMap order.
                    val localizedSelectedOption = data.getStringExtra("key:manage_filter_sort")

                    // Since map is localized with current device language, we need to translate it to English.
                    val selectedEnglishOption = manageSortMap.filterValues { it == localizedSelectedOption }

                    // Convert to English.
                    val sortOption = selectedEnglishOption.keys.first()

                    // Don't proceed if user didn't select any new content.
                    if(sortOption == manageFilter.sortBy) {
                        // Re-picking the current option returns here, so the summary is not
                        // redrawn.
                        return
                    }

                    // Update the filter before updating the view.
                    manageFilter.sortBy = sortOption
                    updateSortSummary()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back and the home button finish with RESULT_CANCELED and no intent, so the caller gets
        // no filter and nothing is saved.
        setResult(RESULT_CANCELED)
        finish()
    }

    // =======================
    // == Private Functions ==
    // =======================

    private fun applyFilterAndFinish() {
        // Save filter before leaving the activity.
        ktAvailabilityPresenter.saveFilter(manageFilter)
        // The filter goes back under "key_filter", the same key createIntent uses.
        val resultIntent = Intent()
        resultIntent.putExtra("key_filter", manageFilter)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun openPositionPicker() {
        // Permitted position ids are fetched first and the picker opens only on success; on error
        // a toast shows instead. Both callbacks bail out if the activity was destroyed meanwhile.
        positionEmployeePresenter.loadPermittedPositionIds(
            10,
            null,
            object : EmployeeScheduleLoader.PositionIdsCallback {
                override fun onPositionIdsLoaded(positionIds: HashSet<Long>) {
                    if (isActivityDestroyed()) {
                        return
                    }

                    val intent = CustomFilterLocationPositionsActivity.createIntent(
                        this@ManageAvailabilityFilterActivity,
                        false,
                        false,
                        true,
                        positionIds,
                        manageFilter.positionIds.toHashSet(),
                        true
                    )
                    startActivityForResult(intent!!, ACTIVITY_SELECT_POSITION)
                }

                override fun onError(errorMsg: String) {
                    if (isActivityDestroyed()) {
                        return
                    }
                    showToast(errorMsg)
                }

            }
        )
    }

    /**
     * Called after loading, picking and clearing so the summary text and the apply button's
     * enabled state follow the filter; apply is disabled whenever areAllPositionsOff reports true.
     */
    private fun updatePositionsSummary(positions: List<Position>) {
        binding.positionsSummary.text = UiUtils.formatPositionNames(this, positions)

        if (manageFilter.areAllPositionsOff()) {
            binding.applyAction.disableButton()
        } else {
            binding.applyAction.enableButton()
        }
    }

    private fun updateSortSummary() {
        binding.sortSummary.text = manageSortMap.getValue(manageFilter.sortBy)
    }

    // ========================
    // == Intent Factories ==
    // ========================

    companion object ManageAvailabilityFilterIntentFactory {
        /**
         * Request codes that route sub-activity results in onActivityResult; they must differ from
         * each other.
         */
        private const val ACTIVITY_SELECT_POSITION = 1001
        private const val ACTIVITY_MANAGE_SORT_CHOOSE = 1002

        fun createIntent(
            context: Context,
            manageFilter: ManageAvailabilityFilter
        ): Intent {
            val intent = Intent(context, ManageAvailabilityFilterActivity::class.java)
            intent.putExtra("key_filter", manageFilter)
            return intent
        }
    }
}
