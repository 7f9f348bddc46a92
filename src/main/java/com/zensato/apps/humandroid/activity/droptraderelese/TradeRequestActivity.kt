/*
 * Screen for choosing candidates for a shift trade request. It loads candidate rows through the
 * presenter for the period picked in a calendar and shows them in a list that can be filtered by
 * label. It also tracks which rows are selected and submits their ids as one request. Reading the
 * shift and reason from the intent in onCreate must come before the first load, because loading
 * and submitting both dereference the shift. The selected ids and their counter are shared by the
 * add and remove callbacks, each reload and submit, while each load replaces groupAdapter
 * entirely.
 */
package com.zensato.apps.humandroid.activity.droptraderelese

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.SelectableShiftItem
import com.zensato.apps.humandroid.adapter.items.TradeCandidateItem
import com.zensato.apps.humandroid.databinding.CalendarScreenBinding2
import com.zensato.apps.humandroid.presenter.RequestsPresenter
import com.zensato.apps.humandroid.ui.CalendarPicker
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

/**
 * Registered as the calendar's selection listener in onCreate, so date taps arrive in onSelected.
 */
class TradeRequestActivity : BaseActivity(), CalendarPicker.SelectionListener {
    /**
     * Comes from the intent extra; if the extra is absent it stays null, and the `!!` uses in
     * loading and submitting would throw.
     */
    private var shiftItem: CustomShiftItem? = null
    private lateinit var binding: CalendarScreenBinding2
    private var reason: String? = null
    private lateinit var groupAdapter: GroupieAdapter
    private lateinit var humanityCalendar: CalendarPicker
    private lateinit var layoutManager: LinearLayoutManager

    @Inject lateinit var dtrPresenter: RequestsPresenter
    /**
     * Moves by one on every add or remove call; it drives the button label and hides the button on
     * returning to zero.
     */
    private val selectedCount = AtomicInteger(0)
    /**
     * Passed to the presenter on every load and joined into the submitted candidate list.
     */
    private val selectedIds = HashSet<Long>()
    /**
     * Holds the weeksBetween result for the last loaded selection, starting at 0; onSelected
     * compares against it to decide between scrolling and reloading.
     */
    private var dayIndex = 0
    private var progressDialog: ProgressDialog? = null

    /**
     * The button is disabled here and only TradeRequestCallback re-enables it, so a second tap
     * cannot send a duplicate request. Ids {12, 40} join to "12,40" or "40,12", since HashSet
     * order is unspecified.
     */
    private val submitClickListener = View.OnClickListener { v: View ->
        binding.button.isEnabled = false
        val candidateEmployeeIds: String = TextUtils.join(",", selectedIds)

        dtrPresenter.submitRequest(
            false, shiftItem!!.shift.id, reason, candidateEmployeeIds,
            TradeRequestCallback(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalendarScreenBinding2.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        // Read before loadCandidates below, which needs shiftItem.shift.id.
        shiftItem = intent.getParcelableExtra("key_shift_item")
        reason = intent.getStringExtra("key_reason")

        // Set up calendar
        humanityCalendar = CalendarPicker.CalendarPickerBuilder(
            this, binding.calendarView, binding.root, AppPrefs.getCurrentEmployee(), this
        )
            .withPreviousMonth()
            .setStartDayFromBusiness(AppPrefs.getBusinessPrefs())
            .build()

        layoutManager = LinearLayoutManager(this)

        // This dialog is closed by dismissProgress in either onLoaded or onError.
        showProgress(getString(R.string.progress_dialog_calendar_loading))
        loadCandidates()

        setupListeners()

        DateViewUtils.setRefreshColors(binding.refreshLayout)
    }

    public override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_view, menu)

        val searchItem = menu.findItem(R.id.search_view)
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = getString(R.string.schedule_screen_search_hint)
        DateViewUtils.setTextColor(searchView, ContextCompat.getColor(this, R.color.white))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                filterShifts(s)
                return false
            }
        })
        MenuItemCompat.setOnActionExpandListener(
            menu.findItem(R.id.search_view), object : MenuItemCompat.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    // Expansion is refused (returning false) until the first load has created
                    // groupAdapter, because filterShifts reads it.
                    return ::groupAdapter.isInitialized
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    return true
                }
            }
        )
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * An empty query restores the full adapter and the calendar. Otherwise a new adapter is built
     * from the SelectableShiftItem rows whose label contains the query, ignoring case; e.g. "mor"
     * matches "Morning Shift". Rows of any other type are dropped from the filtered view.
     */
    private fun filterShifts(newText: String) {
        if (TextUtils.isEmpty(newText)) {
            humanityCalendar.setVisibility(View.VISIBLE)
            binding.recyclerView.adapter = groupAdapter
            binding.recyclerView.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.refreshLayout.isEnabled = true
            return
        }

        // Pull-to-refresh stays off while a filtered list is shown and is switched back on when
        // the query is cleared.
        binding.refreshLayout.isEnabled = false
        val query = newText.lowercase(Locale.getDefault())

        val filteredAdapter = GroupieAdapter()
        for (i in 0..<groupAdapter.itemCount) {
            val groupItem = groupAdapter.getItem(i)
            if (groupItem is SelectableShiftItem) {
                val text = groupItem.getLabel().lowercase(Locale.getDefault())
                if (text.contains(query)) {
                    filteredAdapter.add(groupItem)
                }
            }
        }

        humanityCalendar.setVisibility(View.GONE)
        // Passing true makes RecyclerView remove and recycle the views of the previous adapter.
        binding.recyclerView.swapAdapter(filteredAdapter, true)
        if (filteredAdapter.itemCount == 0) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.imageView.setImageResource(R.drawable.ic_search_no_results)
            binding.headerText.text = getString(R.string.settings_screen_search_result_empty)
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun setupListeners() {
        // The spinner is cleared at once; the reload shows no progress dialog of its own.
        binding.refreshLayout.setOnRefreshListener { binding.refreshLayout.isRefreshing = false; loadCandidates() }

        binding.button.setOnClickListener(submitClickListener)
    }

    /**
     * Public entry points for the row items; both kinds of row map to the same private add/remove
     * logic by their own id.
     */
    fun onCandidateRemoved(candidateItem: SelectableShiftItem) = onCandidateRemoved(candidateItem.getItemId())

    // The older candidate rows (TradeCandidateItem) report their selection by user shift id.
    fun decrementSelectedItems(candidateItem: TradeCandidateItem) = onCandidateRemoved(candidateItem.userShiftId)

    fun incrementSelectedItems(candidateItem: TradeCandidateItem) = onCandidateAdded(candidateItem.userShiftId)

    /**
     * When the last selection is removed, the button is hidden and not relabelled; otherwise its
     * label shows the new count.
     */
    private fun onCandidateRemoved(itemId: Long) {
        selectedIds.remove(itemId)
        if (selectedCount.decrementAndGet() == 0) {
            DateViewUtils.hideWithScaleAnimation(binding.button)
            binding.button.visibility = View.GONE
            return
        }
        binding.button.text = String.format(
            getString(
                R.string.calendar_request_custom_num_button_request_shift_with_callout
            ),
            selectedCount.toString()
        )
    }

    /**
     * Sends the current selection, dayIndex and shift id. Each successful result replaces
     * groupAdapter with a new one, so any filter adapter built earlier no longer reflects it.
     */
    fun loadCandidates() {
        dtrPresenter.loadShiftTasks(
            this, selectedIds, dayIndex, shiftItem!!.shift.id,
            object : ListCallback<SelectableShiftItem?> {
                override fun onLoaded(entities: List<SelectableShiftItem?>) {
                    // The callback can arrive after the screen is closing, so it must not touch
                    // views then.
                    if (isFinishingOrDestroyed()) return
                    dismissProgress()

                    groupAdapter = GroupieAdapter()

                    // An empty result still leaves groupAdapter initialized but empty, so search
                    // and scrolling keep working on no rows.
                    if (entities.isEmpty()) {
                        binding.imageView.setImageResource(R.drawable.ic_no_candidates)
                        binding.headerText.text = getString(R.string.calendar_no_candidates)
                        binding.contentLayout.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                        return
                    }

                    binding.contentLayout.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE

                    groupAdapter.addAll(entities)
                    // The same layout manager is reused across loads, which lets scrollToDate use
                    // it directly.
                    binding.recyclerView.layoutManager = layoutManager
                    binding.recyclerView.adapter = groupAdapter

                    // Positions the new list at the date currently chosen in the calendar.
                    scrollToSelectedDate()
                }

                override fun onError(errorMessage: String) {
                    if (isFinishingOrDestroyed()) return
                    dismissProgress()
                    this@TradeRequestActivity.showToast(errorMessage)
                }
            }
        )
    }

    fun onCandidateAdded(candidateItem: SelectableShiftItem) = onCandidateAdded(candidateItem.getItemId())

    private fun onCandidateAdded(itemId: Long) {
        selectedIds.add(itemId)
        // This local shadows the field and holds the count after incrementing.
        val selectedCount = selectedCount.incrementAndGet()
        binding.button.text = String.format(
            getString(R.string.calendar_request_custom_num_button_request_shift_with_callout),
            selectedCount.toString()
        )
        // The show animation plays only when the button goes from hidden to visible, not on every
        // added candidate.
        if (binding.button.visibility != View.VISIBLE) {
            binding.button.visibility = View.VISIBLE
            DateViewUtils.showWithScaleAnimation(binding.button)
        }
    }

    /**
     * Start times are treated as epoch seconds (multiplied by 1000 for Calendar). A row matches
     * when epochSeconds falls in its day: with a day start of 3,600,000, the value 3,650,000
     * matches, but 3,686,400 does not. The first matching position is returned, or -1 if no row
     * matches.
     */
    fun findPositionForDate(epochSeconds: Long): Int {
        val calendar = Calendar.getInstance()
        for (i in 0..<groupAdapter.itemCount) {
            val item = groupAdapter.getItem(i)
            if (item is SelectableShiftItem) {
                calendar.timeInMillis = item!!.getStartTimeMillis() * 1000
                val startOfDay = DateTimeUtils.startOfDayEpochSeconds(calendar)
                if (startOfDay <= epochSeconds && epochSeconds < startOfDay + 86400L) {
                    return i
                }
            }
        }
        return -1
    }

    fun scrollToSelectedDate() {
        val selectedDate: Date = humanityCalendar.getSelectedDate()
        scrollToDate(selectedDate)
    }

    fun scrollToDate(date: Date) {
        // The calendar can report a selection before the first load has created the adapter.
        if (!::groupAdapter.isInitialized) return

        val targetPosition = findPositionForDate(date.time / 1000L)
        // An offset of 0 puts the matched row at the top of the list.
        if (targetPosition != -1) layoutManager.scrollToPositionWithOffset(targetPosition, 0)
    }

    fun showProgress(message: String) {
        dismissProgress()
        // A dialog is created only when none is held; dismissProgress clears the reference, so a
        // new dialog normally carries the new message.
        if (progressDialog == null) progressDialog = DateViewUtils.createProgressDialog(
            this,
            message
        )

        progressDialog!!.show()
    }

    override fun onDestroy() {
        // Closing the dialog before the window goes away keeps it from outliving the activity.
        dismissProgress()
        super.onDestroy()
    }

    private fun dismissProgress() {
        // The reference is cleared only when the dialog was showing.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

    override fun onSelected() {
        if (isFinishingOrDestroyed()) return

        val selectedDate: Date? = humanityCalendar.getSelectedDate()
        // The selected date is turned into a count of weeks from the calendar's first day of week.
        // A date inside the already loaded period only scrolls, while any other date reloads with
        // a progress dialog.
        val newDayIndex = DateTimeUtils.weeksBetween(selectedDate!!, humanityCalendar.getFirstDayOfWeek())

        if (dayIndex == newDayIndex) {
            scrollToDate(selectedDate)
            return
        }

        dayIndex = newDayIndex
        showProgress(getString(R.string.progress_dialog_calendar_loading))
        loadCandidates()
    }

    /**
     * Holds the activity directly and checks it is still alive before each UI update. Both
     * outcomes re-enable the submit button. Success returns RESULT_OK with an empty intent and
     * closes the screen, while failure keeps the screen open for another try.
     */
    private class TradeRequestCallback constructor(private val activity: TradeRequestActivity) :
        RequestsPresenter.SimpleCallback {
        override fun onSuccess() {
            if (activity.isFinishingOrDestroyed()) return

            activity.binding.button.isEnabled = true
            activity.showToast(activity.getString(R.string.shift_candidate_post_success))

            val intent = Intent()
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        override fun onFailure() {
            if (activity.isFinishingOrDestroyed()) return

            activity.binding.button.isEnabled = true
            activity.showToast(activity.getString(R.string.generic_error))
        }
    }

    companion object
}
