/*
 * Shows and edits the breaks of one shift's employees, and flags breaks that conflict with the
 * shift. onCreate reads the shift's id, time range, employee ids and position from the intent,
 * loads the stored breaks and fills the header card in the current employee's time zone. It then
 * has ktShiftsPresenter build an ItemGroup, which is installed in a new GroupieAdapter.
 * refreshSelection fetches conflicts for the shift and rebuilds the list from the breaks the
 * header items now hold, handing the result to ShiftLoadCallback. Back and up return the refetched
 * shift to the caller.
 */
package com.zensato.apps.humandroid.activity.schedule

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeBreak
import com.zensato.app.core.model.EmployeeBreakConflicts
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.Shift
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.items.EmployeeHeaderItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.ActivityEmployeeBreaksBinding
import com.zensato.apps.humandroid.presenter.EmployeePresenter
import com.zensato.apps.humandroid.presenter.ShiftPresenter2
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.SelectionCallback
import com.xwray.groupie.GroupieAdapter

class EmployeeBreaksActivity : BaseActivity(), SelectionCallback {

    /**
     * These lateinit presenters and the tracker are expected to be set by the inject call in
     * injectDependencies before onCreate reads them.
     */
    lateinit var analyticsReporter: AnalyticsTracker
    lateinit var ktShiftsPresenter: com.zensato.apps.humandroid.presenter.ShiftsPresenter
    lateinit var shiftsPresenter: ShiftPresenter2
    lateinit var breaksPresenter: EmployeePresenter
    /**
     * This is the database snapshot read once in onCreate, used only for the first list build;
     * refreshSelection collects breaks from the list items instead.
     */
    private var breaks: List<EmployeeBreak>? = null
    lateinit var current: Employee
    private var position: Position? = null
    /**
     * Shift bounds are timestamps read from the intent; a missing extra leaves 0.
     */
    private var shiftStart: Long = 0
    private var shiftEnd: Long = 0
    private var employeeIds: ArrayList<Long>? = null
    private var shiftId: Long = 0
    /**
     * groupAdapter and binding are public because ShiftLoadCallback replaces the adapter and
     * writes the conflict banner.
     */
    lateinit var groupAdapter: GroupieAdapter
    lateinit var binding: ActivityEmployeeBreaksBinding

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEmployeeBreaksBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = ""

        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(com.zensato.apps.humandroid.StyleIds.upIndicatorIcon)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        val intent = intent
        shiftStart = intent.getLongExtra("key_shift_start", 0)
        shiftEnd = intent.getLongExtra("key_shift_end", 0)
        shiftId = intent.getLongExtra("key_shift_id", 0)
        // The extra must be present: casting a null result to the non-null list type throws.
        employeeIds = intent.getSerializableExtra("key_employees") as ArrayList<Long>
        breaks = shiftsPresenter!!.getBreaksFromDb(shiftId)

        // Position is optional; when it is absent, the position name and colour views keep their
        // layout defaults.
        position = intent.getParcelableExtra("key_shift_position")

        if (position != null) {
            binding.positionText.text = position!!.name
            val positionColor = ColorResolver.resolveColor(this, position!!.color)
            binding.positionColorView.setBackgroundColor(positionColor)
        }

        current = AppPrefs.getCurrentEmployee()
        current.setDeserializedValues()
        // Weekday, day and both ends of the time range are all formatted in the current employee's
        // time zone, not the device's.
        binding.weekdayText.text = DateViewUtils.formatWeekdayForZone(current.timeZoneId, shiftStart)
        binding.dayText.text = DateViewUtils.formatDayForZone(current.timeZoneId, shiftStart)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Both ends use the same formatter and are joined with " - ".
        val dateRange = String.format("%s - %s",
            DateViewUtils.formatTimeForZoneAndContext(this, current.timeZoneId, shiftStart),
            DateViewUtils.formatTimeForZoneAndContext(this, current.timeZoneId, shiftEnd)
        )
        binding.dateRangeText.text = dateRange

        DateViewUtils.applyCardElevation(this, binding.card)

        // The first build passes an empty conflict list, so no conflict state is shown until
        // refreshSelection runs.
        ktShiftsPresenter.loadEmployeeItems(
            this,
            employeeIds!!,
            breaks!!,
            shiftId,
            shiftStart,
            shiftEnd,
            ArrayList(),
            analyticsReporter,
            object : ResultCallback<ItemGroup> {
                override fun onResult(entity: ItemGroup) {

                    // Callbacks may arrive after the activity is closing; this guard keeps them
                    // from touching views.
                    if (isFinishingOrDestroyed()) return

                    // groupAdapter is first assigned here; setSelectionListener or
                    // refreshSelection running before this throws
                    // UninitializedPropertyAccessException.
                    groupAdapter = GroupieAdapter()
                    groupAdapter.add(entity)
                    binding.recyclerView.adapter = groupAdapter

                    // Running refreshSelection right after the first build computes conflicts for
                    // the loaded breaks.
                    refreshSelection()
                }

                override fun onError(message: String) {

                    if (isFinishingOrDestroyed()) return

                    // An empty adapter is still installed on error, so groupAdapter is initialized
                    // and later loops see zero items.
                    groupAdapter = GroupieAdapter()
                    binding.recyclerView.adapter = groupAdapter
                    Snackbar.make(binding.toolbar, message, Snackbar.LENGTH_LONG).show()
                }
            })
    }

    /**
     * The listener argument only receives a completion call; each header item is first asked to
     * refresh its breaks.
     */
    override fun setSelectionListener(listener: VoidCallback?) {
        val size = groupAdapter.itemCount
        for (i in 0 until size) {
            val item = groupAdapter.getItem(i)
            if (item is EmployeeHeaderItem) {
                item.refreshBreaks()
            }
        }

        listener?.onSuccess()
    }

    // Checkout all the breaks to see if there are any shift conflicts
    override fun refreshSelection() {
        if (isFinishingOrDestroyed()) return

        // Conflicts are fetched by shift id alone.
        ktShiftsPresenter.loadBreakConflicts(shiftId, object : ListCallback<EmployeeBreakConflicts> {
            override fun onLoaded(entities: List<EmployeeBreakConflicts>) {
                if (isFinishingOrDestroyed()) return

                // Breaks are gathered from every header item's breaks adapter, so the rebuild
                // reflects what the list holds now.
                val breaks = ArrayList<EmployeeBreak>()
                val size = groupAdapter.itemCount
                for (i in 0 until size) {
                    val item = groupAdapter.getItem(i)
                    if (item is EmployeeHeaderItem) {
                        breaks.addAll(item.breaksAdapter.breakItems.map { it.employeeBreak })
                    }
                }

                // The rebuild passes the fetched conflicts; ShiftLoadCallback then swaps in the
                // new adapter and updates the banner.
                ktShiftsPresenter.loadEmployeeItems(
                    this@EmployeeBreaksActivity,
                    employeeIds!!,
                    breaks, shiftId, shiftStart, shiftEnd, entities,
                    analyticsReporter,
                    ShiftLoadCallback(this@EmployeeBreaksActivity, entities)
                )
            }

            // On failure, the list and banner stay as they were.
            override fun onError(message: String) {}
        })
    }

    /**
     * super is not called. The activity finishes only after the shift is refetched, returning it
     * under "result:shift" with RESULT_OK. On failure it stays open and shows the message.
     */
    override fun onBackPressed() {
        shiftsPresenter!!.fetchShift(shiftId, object : ResultCallback<Shift> {
            override fun onResult(entity: Shift) {

                if (isFinishingOrDestroyed()) return

                val result = Intent()
                result.putExtra("result:shift", entity)
                setResult(RESULT_OK, result)
                finish()
            }

            override fun onError(message: String) {

                if (isFinishingOrDestroyed()) return

                Snackbar.make(binding.toolbar, message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through the same refetch-and-return path as back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object
}
