/*
 * Shows one position's name, color, location and assigned employees, using the IDs passed in the
 * launching intent. onCreate reads the extras and calls init, which opens a progress dialog and
 * starts loadPosition and loadEmployees side by side. The position result sets up the header and,
 * unless offline, a floating action menu whose keys 1 and 2 open the add-employee screen or an
 * employee picker. The picker's result is compared with the employees currently listed, sent to
 * the presenter, and then init runs again. Returning from the edit screen also reloads, unless it
 * reports the position as deleted.
 */
package com.zensato.apps.humandroid.activity.staff

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensato.app.core.model.Location
import com.zensato.app.core.model.Position
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.IdIds
import com.zensato.apps.humandroid.PluralIds
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterEmployeesActivity
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem2
import com.zensato.apps.humandroid.databinding.CoordinatorBinding
import com.zensato.apps.humandroid.presenter.EmployeePresenter
import com.zensato.apps.humandroid.presenter.PositionPresenter
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.fab.FabMenu
import com.selvavik.apps.common.extensions.dimLabel
import com.selvavik.apps.common.extensions.enableLabel
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

class PositionDetailsActivity : BaseActivity() {
    @Inject
    lateinit var staffPresenter: EmployeePresenter

    @Inject
    lateinit var ktPositionPresenter: PositionPresenter

    private lateinit var binding: CoordinatorBinding

    /**
     * Set only in loadPosition's onResult and read by openAddEmployeeScreen and openEditPosition.
     * The floating menu that leads to the add screen is built only inside that same callback.
     */
    private lateinit var position: Position
    private var location: Location? = null

    /**
     * Falls back to 0 when the launching intent has no matching extra.
     */
    private var positionId: Long = 0
    private var locationId: Long = 0
    private var adapter: GroupieAdapter? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Snapshot of the employee IDs shown in the list, taken when the picker opens.
     * onEmployeesSelected uses it as the baseline for the picker's result.
     */
    private var selectedEmployeeIds: ArrayList<Long> = arrayListOf()
    private var fabMenu: FabMenu? = null
    /**
     * When true, the edit button is hidden, no floating menu is built, and the flag is passed on
     * to StaffDetailsActivity.
     */
    private var offlineMode: Boolean = false

    companion object {
        @JvmStatic
        fun newIntent(context: Context, positionId: Long, locationId: Long): Intent {
            // Same as the offline variant with offline mode off.
            return newIntentOffline(context, positionId, locationId, false)
        }

        @JvmStatic
        fun newIntentOffline(context: Context, positionId: Long, locationId: Long, offlineMode: Boolean = false): Intent {
            val intent = Intent(context, PositionDetailsActivity::class.java)
            // These keys must match the ones onCreate reads.
            intent.putExtra("key_position_id", positionId)
            intent.putExtra("key_location_id", locationId)
            intent.putExtra("key_offline_mode", offlineMode)
            return intent
        }
    }

    /**
     * Both launchers are registered as field initializers, so registration happens during
     * construction, before the activity is started, as the Activity Result API requires.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onEditResult(result) }
    private val employeesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onEmployeesSelected(result) }

    /**
     * A result code other than RESULT_OK leaves the assignments unchanged.
     */
    private fun onEmployeesSelected(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            return
        }

        // The dialog stays up until ReloadCallback hides it.
        showProgress(getString(ResourceIds2.saving_changes))

        // Calculate the differences and reload data:
        val selectedIds: List<Long> = result.data?.getSerializableExtra("key_selected_employees") as ArrayList<Long>? ?: listOf()
        // The selection is copied so the set difference does not change it. Example: baseline
        // [1,2,3] and selection [2,3,4] give assigned [4] and unassigned [1].
        val assignedIds = selectedIds.toMutableList().let { ArrayList(it) }
        assignedIds.removeAll(selectedEmployeeIds.toSet())

        val unAssignedIds = ArrayList(selectedEmployeeIds)
        unAssignedIds.removeAll(selectedIds.toSet())

        staffPresenter.updateEmployeeAssignments(assignedIds, unAssignedIds, positionId, ReloadCallback(this))
    }

    /**
     * Returns early when isActivityDestroyed is true. A dialog that exists but is not showing is
     * kept, so showProgress reuses it with its earlier message.
     */
    private fun hideProgress() {
        if (isActivityDestroyed) {
            return
        }

        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

    private fun showProgress(message: String?) {
        // Any showing dialog is dismissed first, so only one dialog is on screen at a time.
        hideProgress()

        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(this, message)
        }

        progressDialog!!.show()
    }

    /**
     * The two loads are not chained. Only the employee callbacks hide the dialog, so it stays up
     * until the employee load finishes, whatever happens to the position load.
     */
    private fun init() {
        showProgress(getString(ResourceIds2.loading))
        loadPosition()
        loadEmployees()
    }

    private fun loadEmployees() {
        staffPresenter.loadSortedEmployeeItems(positionId, object : EmployeePresenter.ItemsCallback {
            override fun onItemsLoaded(items: ItemGroup) {
                // Returns early when isActivityDestroyed is true, so a late result does not touch
                // the views.
                if (isActivityDestroyed) {
                    return
                }

                hideProgress()

                val size = items.itemCount
                // An empty group hides the list and shows leftPanel. The adapter field is not
                // replaced in this case.
                if (size == 0) {
                    binding.list.visibility = View.GONE
                    binding.nameText.text = ""
                    binding.leftPanel.visibility = View.VISIBLE
                } else {
                    val adapter = GroupieAdapter()
                    adapter.add(items)

                    adapter.setOnItemClickListener { item, view ->
                        if (item is EmployeeScheduleItem2) {
                            // A tapped employee row opens its staff details screen in the same
                            // offline mode.
                            val intent = StaffDetailsActivity.newIntentWithMode(this@PositionDetailsActivity, item.item.employeeId, offlineMode)
                            startActivity(intent)
                        }
                    }
                    this@PositionDetailsActivity.adapter = adapter

                    // In case the adapter isn't empty:
                    binding.list.visibility = View.VISIBLE
                    binding.leftPanel.visibility = View.GONE
                    binding.list.adapter = adapter
                    // The count is passed twice: once to choose the plural form and once to fill
                    // the string's placeholder.
                    binding.nameText.text = resources.getQuantityString(PluralIds.employees_count, items.itemCount, items.itemCount)
                }
            }

            override fun onError(error: String) {
                hideProgress()
                this@PositionDetailsActivity.showToast(error)
            }
        })
    }

    private fun loadPosition() {
        ktPositionPresenter.loadPositionDetailsData(this, lifecycleScope, positionId, locationId, object : com.zensato.app.core.interfaces.ResultCallback<Pair<Position, Location?>> {
            override fun onResult(entity: Pair<Position, Location?>) {
                location = entity.second
                position = entity.first

                // The edit label is enabled only when a location came back. Otherwise it stays
                // dimmed from onCreate.
                if (location != null) {
                    binding.editPosition.enableLabel()
                }

                binding.divider.setBackgroundColor(ColorResolver.resolveColor(this@PositionDetailsActivity, position.color))
                binding.statusText.text = position.name
                // The edit button is hidden when offline or when the position is locked.
                binding.editPosition.visibility = if (offlineMode || position.lockedMode) View.GONE else View.VISIBLE
                val subtitle = location?.displayText
                // A null or blank subtitle hides the date text view instead of showing an empty
                // line.
                if (subtitle != null && !subtitle.isBlank()) {
                    binding.dateText.text = subtitle
                } else {
                    binding.dateText.visibility = View.GONE
                }

                if (!offlineMode) {
                    val builder = FabMenu.FabMenuBuilder(
                        this@PositionDetailsActivity,
                        binding.header,
                        1,
                        FabListener(this@PositionDetailsActivity)
                    )

                    // A locked position still gets a menu, but with no items added.
                    if (!position.lockedMode) {
                        // The item keys 1 and 2 are the keys FabListener dispatches on.
                        builder.addItem(getString(ResourceIds2.add_employee), StyleIds.ic_add_employee, 1)
                        builder.addItem(getString(ResourceIds2.assign_employees), StyleIds.ic_assign_employees, 2)
                    }

                    fabMenu = builder.build()
                }
            }

            // This path leaves the progress dialog for the employee load to dismiss.
            override fun onError(message: String) {
                binding.editPosition.dimLabel()
                this@PositionDetailsActivity.showToast(message)
            }
        })
    }

    private fun openAddEmployeeScreen() {
        val intent = Intent(this, AddEmployeeActivity::class.java)
        intent.putExtra("extra:position", this.position)
        startActivity(intent)
        // This screen is closed after the add screen starts, so it is not returned to from there.
        finish()
    }

    private fun openEmployeeFilterScreen() {
        // The baseline is rebuilt from the adapter each time the picker opens, so the later
        // comparison matches what was shown.
        selectedEmployeeIds = arrayListOf()
        val adapter = adapter
        if (adapter != null) {
            for (i in 0 until adapter.itemCount) {
                val item = adapter.getItem(i)
                if (item is EmployeeScheduleItem2) {
                    selectedEmployeeIds.add(item.item.employee.id)
                }
            }
        }

        val filterIntent = CustomFilterEmployeesActivity.Builder.newBuilder(this)
            .setSelectedEmployeeIds(selectedEmployeeIds)
            .setLoadMode(9)
            .build()
        employeesLauncher.launch(filterIntent)
        // The menu is collapsed after the picker launches.
        fabMenu?.collapseIfOpen()
    }

    private fun onEditClicked(view: View?) {
        openEditPosition()
    }

    private fun openEditPosition() {
        val editIntent = Intent(this, AddNewPositionActivity::class.java).apply {
            putExtra("key_position", this@PositionDetailsActivity.position)
            putExtra("key_location", this@PositionDetailsActivity.location)
            putExtra("key_edit", true)
        }

        editLauncher.launch(editIntent)
    }

    private fun onEditResult(result: ActivityResult) {
        // The deleted flag counts only with RESULT_OK. Any other outcome, including cancel,
        // reloads the screen through init.
        if (result.resultCode == RESULT_OK && result.data?.getBooleanExtra("extra:position_deleted", false) == true) {
            finish()
        } else {
            init()
        }
    }

    override fun onBackPressed() {
        // Back first closes an open floating menu and only finishes the activity if nothing was
        // collapsed.
        if (fabMenu?.collapseIfOpen() == true) {
            return
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(IdIds.activity_position_details)
        binding = CoordinatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        // Missing extras give 0 for the IDs and false for offline mode.
        positionId = intent.getLongExtra("key_position_id", 0)
        locationId = intent.getLongExtra("key_location_id", 0)
        offlineMode = intent.getBooleanExtra("key_offline_mode", false)

        binding.editPosition.setOnClickListener { view -> onEditClicked(view) }
        // The edit label starts dimmed until loadPosition finds a location.
        binding.editPosition.dimLabel()

        binding.list.setHasFixedSize(true)
        binding.list.layoutManager = LinearLayoutManager(this)

        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().inject(this)
    }

    /**
     * On success it hides the saving dialog and calls init, which opens a loading dialog and
     * reloads both the position and the employees. Both paths return early when
     * isActivityDestroyed is true.
     */
    private class ReloadCallback(private val activity: PositionDetailsActivity) :
        EmployeePresenter.DoneCallback {

        override fun onComplete() {
            if (activity.isActivityDestroyed) return

            activity.hideProgress()
            activity.init()
        }

        override fun onError(error: String) {
            if (activity.isActivityDestroyed) return

            activity.hideProgress()
            activity.showToast(error)
        }
    }

    /**
     * Keys 1 and 2 match the builder's item keys. Any other key is ignored.
     */
    private class FabListener(private val activity: PositionDetailsActivity) : FabMenu.FabActionListener {
        override fun onActionSelected(actionKey: Int) {
            when (actionKey) {
                1 -> activity.openAddEmployeeScreen()
                2 -> activity.openEmployeeFilterScreen()
            }
        }
    }
}
