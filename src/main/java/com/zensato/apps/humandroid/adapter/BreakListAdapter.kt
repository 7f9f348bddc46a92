/*
 * Drives the break list on a shift's detail screen, where each EmployeeBreakItemData is a row that
 * can expand into an inline editor for an existing break or a new one. Selecting a row or adding a
 * break first goes through the context's SelectionCallback, and only its success callback sets
 * selectedPosition, pendingNewBreak and editingBreak, the shared state that every later step
 * reads. Editing runs a start picker and then an end picker, and each one writes seconds into
 * editingBreak. For an existing break the save button turns on only when that copy differs from
 * the listed break. Saving and deleting go through the ShiftsPresenter, whose results are merged
 * into breakItems by breakId before a full refresh posted to the main thread.
 */
package com.zensato.apps.humandroid.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeBreak
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.ui.DatePickerFragment
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.SelectionCallback
import com.zensato.apps.humandroid.ui.TimePickerFragment
import com.zensato.apps.humandroid.use_cases.shifts.shift_details.BreakItemsBuilder
import java.util.concurrent.TimeUnit

/**
 * breakItems is the caller's list, changed in place by add, save, delete and discard, and
 * getItemCount follows its size. The context must be an AppCompatActivity for the pickers, and it
 * must be a SelectionCallback for selection and adding to do anything.
 */
class BreakListAdapter(private val context: Context,
                       var breakItems: MutableList<EmployeeBreakItemData>, private val employeeItem: EmployeeItem) : RecyclerView.Adapter<BreakListAdapter.BreakViewHolder>() {
    /**
     * When true, rows are clickable, use blue time text and the short paid/free labels; when
     * false, they are disabled, grey, and use the alternative paid status strings.
     */
    var editable = false
    /**
     * Set when an existing row is opened or a new row is added; discardPendingBreak does nothing
     * unless it is true, and save, delete or collapsing a row clear it.
     */
    var pendingNewBreak = false
    /**
     * The working break that the pickers, the paid dialog, save and delete act on; null when
     * nothing is being edited.
     */
    var editingBreak: EmployeeBreak? = null
    /**
     * Chooses the picker flow: true asks for a date before each time, while false asks only for a
     * time and moves start times before shiftStart to the next day.
     */
    var openShift = false
    /**
     * Shift bounds in seconds; picker times arrive in milliseconds, so they are checked against
     * these values times 1000.
     */
    var shiftStart: Long = 0
    var shiftEnd: Long = 0
    /**
     * Passed unchanged to presenter.updateEmployeeBreak on save and delete.
     */
    var scheduleDate: Long = 0
    /**
     * With no presenter, validation yields no message and nothing is saved or deleted.
     */
    var presenter: ShiftsPresenter? = null
    var analytics: AnalyticsTracker? = null
    /**
     * Last raw start time picked, in seconds, taken before any next-day shift; while nonzero, the
     * start picker reopens at it instead of at the start it is given.
     */
    var pickedTimestamp: Long = 0
    /**
     * Index of the expanded existing row, or -1; binding a new row resets it to -1, so new breaks
     * skip the unchanged check in updateSaveButton.
     */
    var selectedPosition = -1
    /**
     * Handed to every TimePickerFragment this adapter creates.
     */
    private var employee: Employee = AppPrefs.getCurrentEmployee()

    /**
     * General reference for viewholder
     * @param v
     */
    class BreakViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        @JvmField
        val rowContainer: ViewGroup
        // Collapsed summary row of an existing break; tapping it expands or collapses the inline
        // editor, and it is hidden for a new break.
        val editContainer: ViewGroup
        val durationText: TextView
        val timeText: TextView
        val iconView: AppCompatImageView
        val paidLabel: TextView
        val divider: View
        // Inline editor panel, visible while a row is selected or new.
        val viewContainer: ViewGroup
        // Tapping it opens the paid/free choice dialog for the working break.
        val editButtonContainer: ViewGroup
        val paidStatusText: TextView
        // Tapping this container starts start-time and then end-time picking, as wired in
        // onBindViewHolder.
        val deleteContainer: ViewGroup
        val summaryText: TextView
        val saveButton: Button
        // Shows the delete label on existing rows; tapping it runs deleteBreak for the row.
        val actionText: TextView
        val placeholder: View
        val deleteIcon: View
        val cancelIcon: View


        // requireViewById throws if any of these ids is absent, so shift_break_edit_layout must
        // contain every one of them.
        init {
            rowContainer = itemView.requireViewById<ViewGroup>(R.id.shift_breaks_list_row_edit_container)
            editContainer = itemView.requireViewById<ViewGroup>(R.id.shift_details_break_view_edit_container)
            durationText = itemView.requireViewById<TextView>(R.id.shift_details_breaks_duration_text)
            timeText = itemView.requireViewById<TextView>(R.id.shift_details_breaks_time_text)
            iconView = itemView.requireViewById<AppCompatImageView>(R.id.shift_details_breaks_icon)
            paidLabel = itemView.requireViewById<TextView>(R.id.shift_details_breaks_paid_status)
            divider = itemView.requireViewById<View>(R.id.shift_breaks_list_row_divider)
            viewContainer = itemView.requireViewById<ViewGroup>(R.id.breaks_item_view_container)
            editButtonContainer = itemView.requireViewById<ViewGroup>(R.id.shift_break_item_edit_paid_container)
            paidStatusText = itemView.requireViewById<TextView>(R.id.shift_break_item_paid_status_text)
            deleteContainer = itemView.requireViewById<ViewGroup>(R.id.shift_break_item_summary_text_container)
            summaryText = itemView.requireViewById<TextView>(R.id.shift_break_item_summary_text)
            saveButton = itemView.requireViewById<Button>(R.id.shift_break_item_save_button)
            actionText = itemView.requireViewById<TextView>(R.id.shift_break_item_revert_button)
            placeholder = itemView.requireViewById<View>(R.id.breaks_list_item_placeholder)
            deleteIcon = itemView.requireViewById<View>(R.id.breaks_view_delete_icon)
            cancelIcon = itemView.requireViewById<View>(R.id.breaks_view_cancel_icon)
        }
    }

    /**
     * AlertDialog for general message prompts
     * @param buttonText
     * @param message
     * @param positiveAction
     */
    fun showMessageDialog(buttonText: String?, message: String?, positiveAction: DialogInterface.OnClickListener) {
        // The dialog can't be cancelled by back or outside taps, so positiveAction must dismiss it
        // itself.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.humanityAlertDialog))
        builder.setMessage(message).setCancelable(false).setPositiveButton(buttonText, positiveAction)
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Helper method for determining the need for an enabled save button
     * @param tViewHolder
     */
    private fun updateSaveButton(tViewHolder: BreakViewHolder) {
        // Compares the listed break at selectedPosition with the working copy, so selectedPosition
        // must be a valid index and editingBreak non-null. The button is disabled and dimmed to
        // 30% only when paid, start and end all match; for example, moving the end from 12:30 to
        // 12:45 enables it.
        val br = breakItems[selectedPosition].employeeBreak
        if (br.paid == editingBreak!!.paid) {
            if (br.startTimestamp() == editingBreak!!.startTimestamp()) {
                if (br.endTimestamp() == editingBreak!!.endTimestamp()) {
                    tViewHolder.saveButton.isEnabled = false
                    tViewHolder.saveButton.isClickable = false
                    tViewHolder.saveButton.alpha = 0.3f
                    return
                }
            }
        }
        tViewHolder.saveButton.isEnabled = true
        tViewHolder.saveButton.isClickable = true
        tViewHolder.saveButton.alpha = 1f
    }

    /**
     * Local decorated breaks list method
     * @return
     */
    val allBreaks: List<EmployeeBreak>
        get() {
            // Builds a new list on each call holding the same break objects, so adding to or
            // removing from it leaves breakItems unchanged.
            val breaks: MutableList<EmployeeBreak> = ArrayList<EmployeeBreak>()
            for (i in breakItems.indices) {
                breaks.add(breakItems[i].employeeBreak)
            }
            return breaks
        }

    /**
     * Listeners are attached again on every bind and capture this holder and position, so a tap
     * acts on the row as it was last bound.
     */
    override fun onBindViewHolder(tViewHolder: BreakViewHolder, position: Int) {
        val breakData = breakItems[position]
        if (breakData.isNew) {
            bindNewBreakRow(tViewHolder, position, breakData)
        } else {
            bindBreakRow(tViewHolder, position, breakData)
        }
        // Save acts on editingBreak, not on the break shown in the tapped row.
        tViewHolder.saveButton.setOnClickListener { v: View ->
            saveBreak() }
        tViewHolder.actionText.setOnClickListener { v: View ->
            deleteBreak(tViewHolder, breakData, position) }
        // The dialog preselects the working break's paid value, or 0 (free) when nothing is being
        // edited.
        tViewHolder.editButtonContainer.setOnClickListener { v: View -> showPaidDialog(editingBreak?.paid ?: 0, tViewHolder) }
        tViewHolder.deleteContainer.setOnClickListener { v: View -> editStartTime(tViewHolder) }
    }

    /**
     * Helper method for opening the start time picker of the break being edited
     * @param tViewHolder
     */
    private fun editStartTime(tViewHolder: BreakViewHolder) {
        // A working break with breakId 0, or no working break, starts the pickers at shiftStart;
        // otherwise they start at the working break's own start.
        if (openShift) {
            if (editingBreak != null && editingBreak!!.breakId == 0L) {
                pickStartTime(shiftStart, tViewHolder)
            } else {
                pickStartTime(if (editingBreak != null) editingBreak!!.startTimestamp() else shiftStart, tViewHolder)
            }
        } else {
            if (editingBreak != null && editingBreak!!.breakId == 0L) {
                applyStartTime(shiftStart, tViewHolder)
            } else {
                applyStartTime(if (editingBreak != null) editingBreak!!.startTimestamp() else shiftStart, tViewHolder)
            }
        }
    }

    /**
     * Abstracted method for presenting paid status dialog and applying user selection to editable break
     * @param existingValue
     * @param tViewHolder
     */
    private fun showPaidDialog(existingValue: Int, tViewHolder: BreakViewHolder) {
        // The choice index doubles as the paid value: 0 is free and 1 is paid.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.humanityAlertDialog))
        val items = arrayOf<CharSequence>(context.getString(R.string.repeat_shift_free_status), context.getString(R.string.schedule_shifts_paid_text))
        builder.setTitle(R.string.create_shift_paid_status_title).setSingleChoiceItems(items, existingValue, null).setPositiveButton(R.string.apply_to_all_fragment_title) { dialog: DialogInterface, which: Int ->
            if (editingBreak != null) {
                // The choices have no listener, so the checked position is read only when the
                // apply button is pressed.
                editingBreak!!.paid = (dialog as AlertDialog).getListView().checkedItemPosition
                // Only existing rows set selectedPosition, so a new break skips the unchanged
                // check and only its label changes.
                if (selectedPosition != -1) {
                    updateSaveButton(tViewHolder)
                }
                tViewHolder.paidStatusText.text = if (editingBreak!!.paid == 1) context.getString(R.string.schedule_shifts_paid_text) else context.getString(R.string.repeat_shift_free_status)
            }
            dialog.dismiss()
        }.setNegativeButton(R.string.schedule_bid_cancel_button) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Abstracted method for deleting break from list
     * @param tViewHolder
     * @param breakData
     * @param position
     */
    private fun deleteBreak(tViewHolder: BreakViewHolder, breakData: EmployeeBreakItemData, position: Int) {
        // An unsaved row is removed locally, with no confirmation and no presenter call.
        if (breakData.isNew) {
            pendingNewBreak = false
            selectedPosition = -1
            breakItems.removeAt(position)
            notifyItemRemoved(position)
            editingBreak = null
            return
        }
        // A stored break needs confirmation before anything is sent.
        val dialog = DateViewUtils.createTitledConfirmDialog(context, context.getString(R.string.apply_to_all_fragment_title), context.getString(R.string.schedule_shifts_delete_break_text), context.getString(R.string.choir_undo)) {
            pendingNewBreak = false
            selectedPosition = -1
            // The editor collapses and the panel fades out over 500 ms before it is hidden; the
            // row itself stays until the presenter result refreshes the list.
            tViewHolder.deleteIcon.visibility = View.GONE
            tViewHolder.placeholder.visibility = View.GONE
            if (position != 0) {
                tViewHolder.divider.visibility = View.VISIBLE
            }
            tViewHolder.viewContainer.animate().alpha(0f).setDuration(500).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    tViewHolder.viewContainer.visibility = View.GONE
                }
            })
            // The request carries the working break, and its breakId is also what finds the row to
            // remove once the result arrives.
            if (editingBreak != null) {
                val pdType = if (editingBreak!!.isPaidBreak) "paid" else "unpaid"
                analytics?.trackShiftEditBreaks("delete", pdType)
                if (presenter != null) {
                    presenter!!.updateEmployeeBreak(employeeItem.employee, scheduleDate, true, editingBreak!!, object : ListCallback<EmployeeBreak> {
                        override fun onLoaded(entities: List<EmployeeBreak>) {
                            // Matching by breakId finds the row even if positions changed while
                            // the request ran; only the first match is removed.
                            for (i in breakItems.indices) {
                                if (editingBreak != null && breakItems[i].employeeBreak.breakId == editingBreak!!.breakId) {
                                    breakItems.removeAt(i)
                                    break
                                }
                            }
                            if (context is SelectionCallback) {
                                (context as SelectionCallback).refreshSelection()
                            }
                            // Posting to the main looper keeps the adapter notification on the UI
                            // thread, whatever thread the callback runs on.
                            Handler(Looper.getMainLooper()).post { notifyDataSetChanged() }
                        }

                        override fun onError(error: String) {
                            Handler(Looper.getMainLooper()).post {
                                // An empty error text falls back to the generic error string.
                                val errorMessage = if (TextUtils.isEmpty(error)) context.getString(R.string.all_whoops) else error
                                DateViewUtils.createMessageDialog(context, context.getString(R.string.apply_to_all_fragment_title), errorMessage).show()
                            }
                        }
                    })
                }
            }
        }
        dialog.show()
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BreakViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.shift_break_edit_layout, parent, false)
        return BreakViewHolder(view)
    }

    /**
     * Method for storing break data once it has been edited accordingly
     */
    private fun saveBreak() {
        // Nothing is being edited, so there is nothing to save.
        if (editingBreak == null) {
            return
        }
        // A break lying wholly before shiftStart is dropped with no message; one that starts
        // before shiftStart but ends after it still goes on to validation.
        if (editingBreak!!.startTimestamp() < shiftStart && editingBreak!!.endTimestamp() < shiftStart) {
            return
        }
        // A null or empty message means the times passed validation; without a presenter the
        // message is null.
        val errorMessage = if (presenter != null) {
            presenter!!.validateBreakTimes(context, editingBreak!!, breakItems, shiftStart, shiftEnd)
        } else {
            null
        }
        if (TextUtils.isEmpty(errorMessage)) {
            val breakType = if (editingBreak!!.isPaidBreak) "paid" else "unpaid"
            // isFake marks a break not yet stored, which is tracked as an add rather than an edit.
            if (editingBreak!!.isFake()) {
                analytics?.trackShiftEditBreaks("add", breakType)
            } else {
                analytics?.trackShiftEditBreaks("edit", breakType)
            }
            if (presenter != null) {
                presenter!!.updateEmployeeBreak(employeeItem.employee, scheduleDate, false, editingBreak!!, object : ListCallback<EmployeeBreak> {
                    override fun onLoaded(entities: List<EmployeeBreak>) {
                        pendingNewBreak = false
                        selectedPosition = -1
                        if (presenter == null) return
                        // Returned breaks are rebuilt into display items and merged by breakId:
                        // matching rows are replaced and the rest are appended, so rows missing
                        // from the response stay in the list.
                        val items = BreakItemsBuilder().buildBreakItems(context, entities)
                        for (h in items.indices) {
                            var replaced = false
                            for (i in breakItems.indices) {
                                if (breakItems[i].employeeBreak.breakId == items[h].employeeBreak.breakId) {
                                    breakItems[i] = items[h]
                                    replaced = true
                                    break
                                }
                            }
                            if (!replaced) {
                                breakItems.add(items[h])
                            }
                        }
                        // The placeholder row of a new break is then removed; only the first isNew
                        // row is dropped.
                        var index = -1
                        for (i in breakItems.indices) {
                            val data = breakItems[i]
                            if (data.isNew) {
                                index = i
                                break
                            }
                        }
                        if (index != -1) {
                            breakItems.removeAt(index)
                        }
                        // Sorts rows by ascending start, so breaks starting at 14:00 and 10:00 end
                        // up as 10:00 then 14:00.
                        breakItems.sortWith { b1: EmployeeBreakItemData, b2: EmployeeBreakItemData -> java.lang.Long.compare(b1.employeeBreak.startTimestamp(), b2.employeeBreak.startTimestamp()) }
                        if (context is SelectionCallback) {
                            (context as SelectionCallback).refreshSelection()
                        }
                        Handler(Looper.getMainLooper()).post { notifyDataSetChanged() }
                    }

                    override fun onError(error: String) {
                        Handler(Looper.getMainLooper()).post {
                            val dialog = DateViewUtils.createMessageDialog(context, context.getString(R.string.apply_to_all_fragment_title), context.getString(R.string.choir_something_went_wrong))
                            dialog.show()
                        }
                    }
                })
            }
        } else {
            val errorTitle = context.getString(R.string.apply_to_all_fragment_title)
            // The title string also serves as the button label, and pressing it only dismisses the
            // dialog.
            showMessageDialog(errorTitle, errorMessage ?: "", DialogInterface.OnClickListener { dialog: DialogInterface, which: Int -> dialog.dismiss() })
        }
    }

    override fun getItemCount(): Int {
        return breakItems.size
    }

    /**
     * Used for open shifts: the chosen date in milliseconds is turned into seconds and becomes the
     * base time of the end time picker.
     */
    private fun pickEndTime(endTime: Long, tViewHolder: BreakViewHolder) {
        val datePickerFragment = DatePickerFragment()
        datePickerFragment.setListener { time: Long ->
            applyEndTime(time / 1000, tViewHolder)
        }
        datePickerFragment.setSelectedTime(endTime)
        datePickerFragment.setTitle(context.getString(R.string.create_shift_break_end))
        val fm = (context as AppCompatActivity).supportFragmentManager
        val transaction = fm.beginTransaction()
        // The suffix keeps this tag apart from the start date picker's tag.
        transaction.add(datePickerFragment, DatePickerFragment.TAG + "end")
        // commitAllowingStateLoss lets the picker show even after the activity has saved its
        // state, but the fragment may then be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Helper method to instantiate TimePickerFragment for end time
     * @param endTime
     * @param tViewHolder
     */
    private fun applyEndTime(endTime: Long, tViewHolder: BreakViewHolder) {
        // The picker opens 1800 seconds after the given time, so a break starting at 12:00 offers
        // 12:30 as its end.
        val shiftEndData = endTime + TimeUnit.MINUTES.toSeconds(30)
        val timePickerFragment = TimePickerFragment(employee)
        timePickerFragment.timeSetListener = object : TimePickerFragment.TimeSetListener {
            override fun onTimeChosen(time: Long) {
                // An end outside the shift is refused, and after the dialog closes, editTime
                // reopens end picking; for example, with a shift ending at 18:00, picking 18:15
                // lands here.
                if (time > shiftEnd * 1000 || time < shiftStart * 1000) {
                    val title = context.getString(R.string.apply_to_all_fragment_title)
                    val message = context.getString(R.string.schedule_shifts_time_error_text)
                    showMessageDialog(title, message) { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                        editTime(tViewHolder)
                    }
                    return
                }
                //UI check
                if (time <= editingBreak!!.startTimestamp() * 1000) {
                    // An end at or before the break start is refused the same way, so a start of
                    // 12:00 with an end of 12:00 reopens end picking.
                    val title = context.getString(R.string.apply_to_all_fragment_title)
                    val message = context.getString(R.string.schedule_break_change_time)
                    showMessageDialog(title, message) { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                        editTime(tViewHolder)
                    }
                    return
                }
                if (editingBreak != null) {
                    // The picker gives milliseconds, and the end is stored in seconds like the
                    // start.
                    editingBreak!!.endTS = time / 1000
                }
                if (editingBreak != null) {
                    // The summary shows both times in the context's time format, followed by the
                    // trimmed elapsed duration in parentheses.
                    val text = DateViewUtils.formatTimeInContext(context, editingBreak!!.startTimestamp()) + " - " + DateViewUtils.formatTimeInContext(context, editingBreak!!.endTimestamp())
                    val duration = DateTimeUtils.formatElapsedDuration(editingBreak!!.startTimestamp() * 1000, editingBreak!!.endTimestamp() * 1000).toString().trim { it <= ' ' }
                    tViewHolder.summaryText.text = text + " (" + duration + ")"
                    // An existing row is compared with its stored values, while a new row, whose
                    // selectedPosition is -1, simply gets an enabled save button.
                    if (selectedPosition != -1) {
                        updateSaveButton(tViewHolder)
                    } else {
                        tViewHolder.saveButton.isEnabled = true
                        tViewHolder.saveButton.isClickable = true
                        tViewHolder.saveButton.alpha = 1f
                    }
                }
            }
        }
        // timeSeconds takes seconds, matching shiftEndData.
        timePickerFragment.timeSeconds = shiftEndData
        timePickerFragment.dialogTitle = context.getString(R.string.create_shift_picker_end_title)
        val fm = (context as AppCompatActivity).supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.add(timePickerFragment, TimePickerFragment.TAG)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Open shifts pick an end date starting from shiftEnd; other shifts go straight to the time
     * picker, opening 30 minutes after the working break's start.
     */
    private fun editTime(tViewHolder: BreakViewHolder) {
        if (openShift) {
            pickEndTime(shiftEnd, tViewHolder)
        } else {
            applyEndTime(editingBreak!!.startTimestamp(), tViewHolder)
        }
    }

    /**
     * Used for open shifts: the chosen date in milliseconds becomes seconds and is the base of the
     * start time picker.
     */
    private fun pickStartTime(startTime: Long, tViewHolder: BreakViewHolder) {
        val datePickerFragment = DatePickerFragment()
        datePickerFragment.setListener { time: Long ->
            applyStartTime(time / 1000, tViewHolder)
        }
        datePickerFragment.setSelectedTime(startTime)
        datePickerFragment.setTitle(context.getString(R.string.shift_start_time))
        val fm = (context as AppCompatActivity).supportFragmentManager
        val transaction = fm.beginTransaction()
        // The suffix keeps this tag apart from the end date picker's tag.
        transaction.add(datePickerFragment, DatePickerFragment.TAG + "start")
        transaction.commitAllowingStateLoss()
    }

    /**
     * Helper method to load TimePickerFragment for start time
     * @param startTime
     * @param tViewHolder
     */
    private fun applyStartTime(startTime: Long, tViewHolder: BreakViewHolder) {
        val timePickerFragment = TimePickerFragment(employee)
        timePickerFragment.timeSetListener = object : TimePickerFragment.TimeSetListener {
            override fun onTimeChosen(time: Long) {
                var tTime = time
                // Stored before any next-day adjustment, so a reopened picker shows the time the
                // user actually chose.
                pickedTimestamp = tTime / 1000
                // On a regular shift a time before the shift start belongs to the next day
                if (tTime < shiftStart * 1000 && !openShift) {
                    // For a shift from 22:00 to 06:00, picking 01:00 gives 01:00 on the shift's
                    // day, which is before 22:00, so 86,400,000 ms are added to make it 01:00 the
                    // next day; picking 07:00 becomes 07:00 the next day, which is past 06:00 and
                    // brings up the error.
                    tTime = time + 24 * 3600 * 1000
                    if (tTime > shiftEnd * 1000) {
                        val title = context.getString(R.string.apply_to_all_fragment_title)
                        val message = context.getString(R.string.schedule_shifts_time_error_text)
                        showMessageDialog(title, message) { dialog: DialogInterface, which: Int ->
                            dialog.dismiss()
                            editStartTime(tViewHolder)
                        }
                        return
                    }
                }
                if (editingBreak != null) {
                    // The start is stored in seconds, and end picking follows at once, so start
                    // and end are always chosen as a pair.
                    editingBreak!!.startTS = tTime / 1000
                }
                editTime(tViewHolder)
            }
        }

        // The first start pick opens at the given start; later picks reopen at the last raw
        // choice.
        if (pickedTimestamp == 0L) {
            timePickerFragment.timeSeconds = startTime
        } else {
            timePickerFragment.timeSeconds = pickedTimestamp
        }
        timePickerFragment.dialogTitle = context.getString(R.string.create_shift_picker_start_title)
        val fm = (context as AppCompatActivity).supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.add(timePickerFragment, TimePickerFragment.TAG)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Abstracted method for adding a break to recyclerview
     */
    fun addBreak() {
        // Only one unsaved break can be added at a time.
        if (editingBreak != null && editingBreak!!.isFake()) {
            return
        }
        // Adding is gated by the context's SelectionCallback; if the context isn't one, nothing is
        // added.
        if (context is SelectionCallback) {
            (context as SelectionCallback).setSelectionListener(object : VoidCallback {
                override fun onSuccess() {
                    pendingNewBreak = true
                    val newBreak = EmployeeBreak()
                    editingBreak = newBreak
                    // Empty texts and a null icon are enough because new rows are bound by
                    // bindNewBreakRow, which shows none of them.
                    val breakData = EmployeeBreakItemData(newBreak, "", "", null)
                    breakItems.add(breakData)
                    // The new row is always appended last, so the insert is notified at the final
                    // index.
                    notifyItemInserted(breakItems.size - 1)
                }

                override fun onError(errorMessage: String) {}
            })
        }
    }

    /**
     * Draws an existing break, and re-expands its editor when it is the selected row.
     */
    private fun bindBreakRow(holder: BreakViewHolder, i: Int, data: EmployeeBreakItemData?) {
        val paid = data!!.employeeBreak.isPaidBreak
        // The first row has no divider above it.
        holder.divider.visibility = if (i == 0) View.GONE else View.VISIBLE
        holder.editContainer.setVisibility(View.VISIBLE)
        holder.viewContainer.setVisibility(View.GONE)
        holder.deleteIcon.setVisibility(View.GONE)
        holder.placeholder.setVisibility(View.GONE)
        holder.iconView.setImageDrawable(data.iconDrawable)
        // Editable lists use the short paid/free labels; read-only lists use the alternative paid
        // status strings.
        holder.paidLabel.setText(if (editable) if (paid) context.getText(R.string.schedule_shifts_paid_text) else context.getText(R.string.repeat_shift_free_status) else if (paid) context.getText(R.string.create_shift_paid_status) else context.getText(R.string.create_shift_paid_status_alt))

        holder.timeText.text = data.breakTime
        var color: Int
        if (editable) {
            holder.editContainer.isClickable = true
            holder.editContainer.isEnabled = true
            color = ContextCompat.getColor(context, R.color.blue)
        } else {
            holder.editContainer.isClickable = false
            holder.editContainer.isEnabled = false
            color = ContextCompat.getColor(context, R.color.grey100)
        }
        holder.timeText.setTextColor(color)
        holder.durationText.text = data.breakDuration
        // Re-expanding on rebind keeps the editor open after a refresh or scroll recycles the row.
        if (selectedPosition == i) {
            // The delete icon is shown on every expanded row except the last.
            if (i < breakItems.size - 1) {
                holder.deleteIcon.visibility = View.VISIBLE
            }
            holder.placeholder.visibility = View.VISIBLE
            holder.viewContainer.setVisibility(View.VISIBLE)
            holder.divider.setVisibility(View.GONE)
            holder.summaryText.text = data.breakTime
            holder.paidStatusText.text = if (paid) context.getText(R.string.schedule_shifts_paid_text) else context.getText(R.string.repeat_shift_free_status)
        }
        // Each bind starts with a dimmed, disabled save button, which picker and dialog results
        // enable later.
        holder.saveButton.isEnabled = false
        holder.saveButton.isClickable = false
        holder.saveButton.setAlpha(0.3f)
        // Tapping the row that is already selected collapses its editor and clears the selection.
        holder.editContainer.setOnClickListener { v: View? ->
            if (selectedPosition == i) {
                pendingNewBreak = false
                holder.placeholder.setVisibility(View.GONE)
                holder.viewContainer.setVisibility(View.GONE)
                holder.deleteIcon.visibility = View.GONE
                holder.divider.setVisibility(if (i == 0) View.GONE else View.VISIBLE)
                selectedPosition = -1
                return@setOnClickListener
            }
            // Opening a row must be granted by the context; the editor state is set only in
            // onSuccess.
            if (context is SelectionCallback) {
                (context as SelectionCallback).setSelectionListener(object : VoidCallback {
                    override fun onSuccess() {
                        pendingNewBreak = true
                        selectedPosition = i
                        holder.viewContainer.alpha = 0f
                        holder.viewContainer.animate().alpha(1f).setDuration(500).setListener(null)
                        if (i < breakItems.size - 1) {
                            holder.deleteIcon.visibility = View.VISIBLE
                        }
                        holder.placeholder.visibility = View.VISIBLE
                        holder.viewContainer.setVisibility(View.VISIBLE)
                        holder.divider.setVisibility(View.GONE)
                        holder.summaryText.text = data.breakTime
                        holder.paidStatusText.text = if (paid) context.getText(R.string.schedule_shifts_paid_text) else context.getText(R.string.repeat_shift_free_status)
                        // A copy is edited, so the listed break keeps its stored values: the save
                        // check compares against them and discarding drops the copy.
                        val stored = data.employeeBreak
                        editingBreak = EmployeeBreak().also { it.id = stored.id; it.shiftId = stored.shiftId; it.breakId = stored.breakId; it.employeeId = stored.employeeId; it.startTS = stored.startTS; it.endTS = stored.endTS; it.paid = stored.paid }
                    }

                    override fun onError(errorMessage: String) {}
                })
            }
        }
        // Existing rows label the action button as delete.
        holder.actionText.text = context.getText(R.string.whats_nu_delete)
    }

    /**
     * A new row shows only the editor, with a dash summary and free status, and fades in over 500
     * ms.
     */
    private fun bindNewBreakRow(holder: BreakViewHolder, i: Int, data: EmployeeBreakItemData?) {
        holder.editContainer.setVisibility(View.GONE)
        holder.paidStatusText.text = context.getText(R.string.repeat_shift_free_status)
        holder.summaryText.text = "\u2014"
        holder.viewContainer.alpha = 0f
        holder.viewContainer.animate().alpha(1f).setDuration(500).setListener(null)
        holder.placeholder.visibility = View.VISIBLE
        // The delete icon appears only when the new row is the sole row in the list.
        if (breakItems.size == 1) {
            holder.deleteIcon.visibility = View.VISIBLE
        }
        holder.viewContainer.setVisibility(View.VISIBLE)
        holder.divider.setVisibility(View.GONE)
        holder.cancelIcon.setVisibility(View.GONE)
        // Resetting here makes picker results enable save directly instead of comparing with a
        // listed break.
        selectedPosition = -1
        holder.saveButton.isEnabled = false
        holder.saveButton.isClickable = false
        holder.saveButton.setAlpha(0.3f)
    }

    /**
     * Discards any unsaved break edits, removes the pending new break row,
     * and notifies the adapter of the changes.
     */
    fun discardPendingBreak() {
        if (pendingNewBreak) {
            pendingNewBreak = false
            // The row list changes only when no existing row is selected; with one selected, only
            // the editing state is cleared.
            if (selectedPosition == -1) {
                var index = -1
                // The loop keeps the last match, so the last isNew row is the one removed.
                for (i in breakItems.indices) {
                    if (breakItems[i].isNew) {
                        index = i
                    }
                }
                if (index != -1) breakItems.removeAt(index)
            }
            selectedPosition = -1
            editingBreak = null
            // A full refresh collapses any expanded row, since selectedPosition is now -1.
            notifyDataSetChanged()
        }
    }

}
