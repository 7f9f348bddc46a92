/*
 * Drives a RecyclerView of a shift's breaks. Any row can expand into an inline editor for the
 * break's type and its start and end times, and a placeholder row can be appended to create a new
 * break. Edits go into one working copy, editedEmployeeBreak, which is chosen when a row expands
 * or a placeholder is added. The type dialog and the chain of date and time pickers write into
 * that copy, and Save or Delete sends it through shiftsPresenter.crudEmployeeBreaks. On success
 * the returned breaks are merged into the list, the list is sorted by start, and the host is told
 * to reload conflicts; a new edit begins only after the host's cancelAllActions succeeds.
 */
package com.zensato.apps.humandroid.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.zensato.app.core.interfaces.BaseActionListener
import com.zensato.app.core.interfaces.BaseListLoadListener
import com.zensato.app.core.model.EmployeeBreak
import com.zensato.app.core.model.EmployeeBreaks
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.util.DateUtil
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.analytics.AnalyticsReporter
import com.zensato.apps.humandroid.presenter.KtShiftsPresenter
import com.zensato.apps.humandroid.ui.BreaksAddHelper
import com.zensato.apps.humandroid.ui.DatePickerMainFragment
import com.zensato.apps.humandroid.ui.TimePickerMainFragment
import com.zensato.apps.humandroid.ui.DateViewUtils
import java.util.Date

/**
 * context must be the host AppCompatActivity for the picker fragments to open, and edits only
 * start when it is also a BreaksAddHelper. breaks is mutated in place by every add, save, delete
 * and cancel.
 */
class EmployeeBreakAdapter(private val context: Context, private var breaks: MutableList<EmployeeBreakItemData>,
                           private val employeeItem: EmployeeItem) : RecyclerView.Adapter<EmployeeBreakAdapter.BreakHolder>() {
    /**
     * Working copy of the break being edited or created, or null when no edit is open. The type
     * dialog and pickers write into it, and enableOrDisableSaveButton compares it with
     * breaks[expandedPosition].
     */
    var editedEmployeeBreak: EmployeeBreaks? = null
    /**
     * Shift bounds. The pickers multiply them by 1000 before comparing with picker times, so they
     * are handled as seconds.
     */
    var shiftStart = 0L
    var shiftEnd = 0L
    /**
     * Used for each new placeholder break and for each create, update or delete call.
     */
    var shiftId = 0L
    /**
     * When true, the pickers first ask for a date, and a start before the shift is not moved
     * forward by 24 hours.
     */
    var isShiftLongerThan24 = false
    var analyticsReporter: AnalyticsReporter? = null
    var shiftsPresenter: KtShiftsPresenter? = null

    /**
     * Switches the row labels to the short type titles and makes rows tappable so they can expand.
     */
    var editMode = false
    /**
     * Index of the existing row whose editor is open. It is -1 when no editor is open or the open
     * editor belongs to a placeholder. enableOrDisableSaveButton indexes breaks with it, so it
     * must be a valid index whenever it is not -1.
     */
    var expandedPosition = -1
    /**
     * Set when an edit or add starts; cancelAction does nothing while it is false.
     */
    var actionInProgress = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreakHolder {
        val layoutId: Int = R.layout.employee_breaks_detail_item
        val v: View = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return BreakHolder(v)
    }

    override fun getItemCount(): Int {
        return breaks!!.size
    }

    /**
     * Listeners are reattached on every bind and capture this position and item, so they act on
     * the row as it was last bound.
     */
    override fun onBindViewHolder(holder: BreakHolder, position: Int) {
        val oneBreakItem = breaks!![position]
        if (oneBreakItem.isNew) {
            bindNewItem(holder, position, oneBreakItem)
        } else {
            bindItem(holder, position, oneBreakItem)
        }
        holder.saveAction.setOnClickListener { onSaveClicked() }
        holder.cancelAction.setOnClickListener { onCancelClicked(holder, oneBreakItem, position) }
        holder.breakTypeHolder.setOnClickListener {
            // Preselects the dialog's choice: 0 is meal and 1 is rest, matching the dialog's item
            // order. It defaults to meal when there is no working copy.
            val type = if (editedEmployeeBreak != null) editedEmployeeBreak!!.paid else 0
            onBreakTypeClicked(type, holder)
        }
        holder.breakTimeHolder.setOnClickListener { onBreakTimeClicked(holder) }
    }

    /**
     * Resets each visibility a recycled holder may carry from an earlier row before applying this
     * row's own state.
     */
    private fun bindItem(holder: BreakHolder, position: Int, item: EmployeeBreakItemData) {
        val paid = item.employeeBreak.isPaidBreak
        // The first row never shows a separator.
        holder.separator.visibility = if (position == 0) View.GONE else View.VISIBLE
        holder.employeeBreakItem.visibility = View.VISIBLE
        holder.editBreakItem.visibility = View.GONE
        holder.fakeMarginBottom.visibility = View.GONE
        holder.fakeMarginTop.visibility = View.GONE
        holder.breakIcon.setImageDrawable(item.iconDrawable)

        // Edit mode uses the short type titles; otherwise the full break titles are shown.
        holder.breakType.text =
                if (editMode)
                    context.getText(if (paid) R.string.rest_title else R.string.meal_title)
                else
                    context.getText(if (paid) R.string.rest_break_title else R.string.meal_break_title)

        holder.breakTime.text = item.breakTime

        // In edit mode the row is enabled so a tap can open its editor; otherwise it is disabled
        // and cannot expand.
        val labelColor = if (editMode) {
            holder.employeeBreakItem.isClickable = true
            holder.employeeBreakItem.isEnabled = true
            ContextCompat.getColor(context, R.color.backgroundColor)
        } else {
            holder.employeeBreakItem.isClickable = false
            holder.employeeBreakItem.isEnabled = false
            ContextCompat.getColor(context, R.color.dark_text_color)
        }
        holder.breakTime.setTextColor(labelColor)

        holder.breakDuration.text = item.breakDuration

        // Restores the open editor when this row is rebound while expanded, for example after
        // scrolling. The bottom spacer is skipped for the last row.
        if (expandedPosition == position) {
            if (position < breaks!!.size - 1) {
                holder.fakeMarginBottom.visibility = View.VISIBLE
            }
            holder.fakeMarginTop.visibility = View.VISIBLE
            holder.editBreakItem.visibility = View.VISIBLE
            holder.separator.visibility = View.GONE
            holder.newBreakTime.text = item.breakTime
            holder.newBreakType.text = context.getText(if (paid) R.string.rest_title else R.string.meal_title)
        }

        // Save starts disabled. Only a type or time change that differs from the stored break
        // enables it.
        holder.saveAction.isEnabled = false
        holder.saveAction.isClickable = false
        holder.saveAction.alpha = 0.3f

        holder!!.employeeBreakItem.setOnClickListener {
            // Tapping the open row collapses it and ends the action, leaving editedEmployeeBreak
            // as it is.
            if (expandedPosition == position) {
                actionInProgress = false
                holder.fakeMarginTop.visibility = View.GONE
                holder.editBreakItem.visibility = View.GONE
                holder.fakeMarginBottom.visibility = View.GONE
                holder.separator.visibility = if (position == 0) View.GONE else View.VISIBLE
                expandedPosition = -1
            } else {
                // Opening a row first asks the host to cancel its pending actions, and the editor
                // opens only on success. Nothing happens on error, or when the context is not a
                // BreaksAddHelper.
                if (context is BreaksAddHelper) {
                    context.cancelAllActions(object : BaseActionListener {
                        override fun onActionSuccess() {
                            actionInProgress = true
                            expandedPosition = position

                            // Fades the editor in over 500 ms.
                            holder.editBreakItem.alpha = 0f
                            holder.editBreakItem.animate().alpha(1f).setDuration(500).setListener(null)

                            if (position < breaks!!.size - 1) {
                                holder.fakeMarginBottom.visibility = View.VISIBLE
                            }
                            holder.fakeMarginTop.visibility = View.VISIBLE
                            holder.editBreakItem.visibility = View.VISIBLE
                            holder.separator.visibility = View.GONE

                            holder.newBreakTime.text = item.breakTime
                            holder.newBreakType.text = context.getText(if (paid) R.string.rest_title else R.string.meal_title)

                            // A new EmployeeBreaks is built from the listed break, so the pickers
                            // change the copy and not the row's data until a save returns.
                            editedEmployeeBreak = item.employeeBreak.asEmployeeBreaks()
                        }

                        override fun onError(error: String?) {

                        }

                    })
                }
            }
        }
        // Existing rows label this button as delete, and onCancelClicked asks for confirmation
        // before deleting.
        holder.cancelAction.text = context.getText(R.string.delete)
    }

    /**
     * The placeholder shows only the editor, with the meal type and a dash until times are picked.
     */
    private fun bindNewItem(holder: BreakHolder, position: Int, item: EmployeeBreakItemData) {
        holder.employeeBreakItem.visibility = View.GONE

        holder.newBreakType.text = context.getText(R.string.meal_title)
        holder.newBreakTime.text = "\u2014"

        holder.editBreakItem.alpha = 0f
        holder.editBreakItem.animate().alpha(1f).setDuration(500).setListener(null)

        holder.fakeMarginTop.visibility = View.VISIBLE
        // The bottom spacer appears only when the placeholder is the sole row.
        if (breaks!!.size == 1) {
            holder.fakeMarginBottom.visibility = View.VISIBLE
        }
        holder.editBreakItem.visibility = View.VISIBLE
        holder.separator.visibility = View.GONE
        holder.newItemSeparator.visibility = View.GONE

        // A placeholder edit keeps expandedPosition at -1. That later tells the end picker to
        // enable Save outright, and tells cancelAction to remove the placeholder.
        expandedPosition = -1

        holder.saveAction.isEnabled = false
        holder.saveAction.isClickable = false
        holder.saveAction.alpha = 0.3f
    }

    /**
     * Appends a placeholder row to create a break, once the host has cancelled its other actions.
     */
    fun addNewItem() {
        // isFake is read here and in onSaveClicked (analytics "add" versus "edit") as the mark of
        // an unsaved working copy, so a second placeholder is not appended while one is being
        // edited.
        if (editedEmployeeBreak?.isFake() == true) return
        if (context is BreaksAddHelper) {
            context.cancelAllActions(object : BaseActionListener {
                override fun onActionSuccess() {
                    actionInProgress = true

                    // Id 0 marks the break as new for onBreakTimeClicked, which then opens the
                    // pickers at the shift start. paid 0 matches the meal title that bindNewItem
                    // shows.
                    val employeeBreak = EmployeeBreaks(0L, 0L, Date(0), Date(0), 0)
                    editedEmployeeBreak = employeeBreak
                    val item = EmployeeBreakItemData(EmployeeBreak(shiftId, employeeBreak), "", "", null)
                    breaks!!.add(item)
                    // The placeholder is always the last row at insertion time.
                    notifyItemInserted(breaks!!.size - 1)
                }

                override fun onError(error: String?) {
                }

            })
        }
    }

    /**
     * Abandons the open edit from outside the adapter.
     */
    fun cancelAction() {
        if (!actionInProgress) return
        actionInProgress = false
        // With no existing row expanded, the edit is a placeholder, so an isNew row is removed.
        // The loop keeps overwriting indexToRemove, so new rows at 2 and 4 would remove 4.
        if (expandedPosition == -1) {
            var indexToRemove = -1
            for (i in breaks!!.indices) {
                if (breaks!![i].isNew) {
                    indexToRemove = i
                }
            }
            if (indexToRemove != -1) {
                breaks!!.removeAt(indexToRemove)
            }
        }

        expandedPosition = -1
        editedEmployeeBreak = null
        // Full refresh, since rows, expansion and the editor's visibility may all have changed.
        notifyDataSetChanged()
    }

    /**
     * Validates the working copy, checks for conflicts, then creates or updates it and merges the
     * result back into the list.
     */
    private fun onSaveClicked() {
        if (editedEmployeeBreak == null) return
        // Returns silently when both ends lie before the shift start, e.g. shiftStart 1000 with
        // start 400 and end 900. An end of 1200 goes on to the conflict check.
        if (editedEmployeeBreak!!.startTimestamp() < shiftStart &&
                (editedEmployeeBreak?.endTimestamp() ?: 0L) < shiftStart) return
        var conflictText: String? = null
        // Without a presenter, conflictText stays null, which counts as no conflict.
        shiftsPresenter?.let {
            // Check whether the break overlaps the shift bounds or the other breaks
            conflictText = shiftsPresenter?.isThereAnyConflictForThisBreak(editedEmployeeBreak!!, breaks,
                    shiftStart, shiftEnd)
        }
        if (TextUtils.isEmpty(conflictText)) {
            // No conflicts, save the break
            val breakType = if (editedEmployeeBreak!!.isPaidBreak()) "paid" else "unpaid"
            // Analytics records "add" for an unsaved break and "edit" otherwise, with the paid or
            // unpaid type.
            if (editedEmployeeBreak!!.isFake()) {
                analyticsReporter?.editNewBreaks("add", breakType)
            } else {
                analyticsReporter?.editNewBreaks("edit", breakType)
            }
            shiftsPresenter?.let {
                // false selects a create or update; the delete path passes true.
                shiftsPresenter?.crudEmployeeBreaks(employeeItem.employee, shiftId, false, editedEmployeeBreak!!,
                        object : BaseListLoadListener<EmployeeBreaks>{
                            override fun onListLoaded(entities: List<EmployeeBreaks>) {
                                // Clears the edit state before merging the returned breaks.
                                actionInProgress = false
                                expandedPosition = -1
                                editedEmployeeBreak = null
                                shiftsPresenter?.let {
                                    val newItems : ArrayList<EmployeeBreakItemData>? = shiftsPresenter?.makeEmployeeBreakItems(entities)
                                    newItems?.let {
                                        // Merges by breakId. A returned break replaces the row
                                        // with the same id, such as an edited break. A break whose
                                        // id is not yet listed, such as a newly created one, is
                                        // appended.
                                        for (i in newItems.indices) {
                                            val item = newItems[i]
                                            var itemReplaced = false
                                            for (j in breaks!!.indices) {
                                                if (breaks!![j].employeeBreak.breakId == item.employeeBreak.breakId) {
                                                    breaks!![j] = item
                                                    itemReplaced = true
                                                    break
                                                }
                                            }
                                            if (!itemReplaced) {
                                                breaks!!.add(item)
                                            }
                                        }

                                        // Check if there's any fake item
                                        var fakeIndex = -1
                                        // Only the first isNew row is removed: the placeholder the
                                        // new break was saved from, which the appended saved break
                                        // now replaces.
                                        for (i in breaks!!.indices) {
                                            if (breaks!![i].isNew) {
                                                fakeIndex = i
                                                break
                                            }
                                        }
                                        // Remove the extra fake item (if exists)
                                        if (fakeIndex != -1) {
                                            breaks!!.removeAt(fakeIndex)
                                        }
                                        // Sorts ascending by start, so a new break lands in time
                                        // order rather than at the end.
                                        breaks!!.sortWith(Comparator { o1, o2 -> (o1.employeeBreak.startTimestamp().compareTo(o2.employeeBreak.startTimestamp())) })
                                        // Lets the host recompute conflicts against the updated
                                        // breaks.
                                        if (context is BreaksAddHelper) {
                                            (context as BreaksAddHelper).reloadBreakConflicts()
                                        }

                                        // Refresh the list on the main thread
                                        Handler(Looper.getMainLooper()).post { notifyDataSetChanged() }
                                    }
                                }
                            }

                            // On failure the editor and edit state stay as they were, and only an
                            // error dialog is shown.
                            override fun onError(message: String) {
                                // Show the error on the main thread
                                Handler(Looper.getMainLooper()).post {
                                    DateViewUtils.createMessageDialog(context, context.getString(R.string.ok),
                                            context.getString(R.string.error_creating_employee_break)).show()
                                }
                            }

                        })
            }
        } else {
            // Shows the presenter's conflict text in a dialog whose OK only dismisses it, leaving
            // the editor open with its values.
            val okButtonLabel = context.getString(R.string.ok)
            val errorMessage = conflictText?.let { it } ?: ""
            createErrorDialog(okButtonLabel, errorMessage, object : DialogInterface.OnClickListener{
                override fun onClick(dialog : DialogInterface?, which : Int) {
                    dialog?.dismiss()
                }
            })
        }
    }

    /**
     * Cancel on a placeholder drops it locally. On an existing row it asks for confirmation, then
     * deletes the break through the presenter.
     */
    private fun onCancelClicked(holder: BreakHolder, oneBreakItem: EmployeeBreakItemData, position: Int) {
        if (oneBreakItem.isNew) {
            actionInProgress = false
            expandedPosition = -1
            // Removes the row at the position captured at bind time.
            breaks!!.removeAt(position)
            notifyItemRemoved(position)
            editedEmployeeBreak = null
        } else {
            DateViewUtils.createTitledConfirmDialog(context, context.getString(R.string.ok),
                    context.getString(R.string.are_you_sure_you_want_to_delete_break),
                    context.getString(R.string.are_you_sure), object : DateViewUtils.ConfirmCallback {
                override fun onConfirm() {
                    actionInProgress = false
                    expandedPosition = -1
                    // Collapses the editor locally before the delete request returns; the fade-out
                    // hides it at the end of the 500 ms animation.
                    holder.fakeMarginBottom.visibility = View.GONE
                    holder.fakeMarginTop.visibility = View.GONE
                    if (position != 0) {
                        holder.separator.visibility = View.VISIBLE
                    }
                    holder.editBreakItem.animate().alpha(0f).setDuration(500).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            holder.editBreakItem.visibility = View.GONE
                        }
                    })
                    // Without a working copy the editor collapses but nothing is deleted.
                    if (editedEmployeeBreak != null) {
                        val breakType = if (editedEmployeeBreak!!.isPaidBreak()) "paid" else "unpaid"
                        analyticsReporter?.editNewBreaks("delete", breakType)
                        shiftsPresenter?.let {
                            // true asks the presenter for a delete of the working copy.
                            shiftsPresenter?.crudEmployeeBreaks(employeeItem.employee, shiftId, true, editedEmployeeBreak!!,
                                    object : BaseListLoadListener<EmployeeBreaks> {
                                        override fun onListLoaded(entities: List<EmployeeBreaks>) {
                                            // Removes the first row whose breakId equals the
                                            // working copy's id; the returned entities are not
                                            // used here.
                                            for (i in breaks!!.indices) {
                                                val oldBreakId = breaks!![i].employeeBreak.breakId
                                                if (editedEmployeeBreak != null && oldBreakId == editedEmployeeBreak!!.id) {
                                                    breaks!!.removeAt(i)
                                                    break
                                                }
                                            }
                                            if (context is BreaksAddHelper) {
                                                (context as BreaksAddHelper).reloadBreakConflicts()
                                            }
                                            // Refresh the list on the main thread
                                            Handler(Looper.getMainLooper()).post {
                                                notifyDataSetChanged()
                                            }
                                        }

                                        override fun onError(message: String) {
                                            // Show the error on the main thread
                                            Handler(Looper.getMainLooper()).post {
                                                // Uses the server message when one is given,
                                                // otherwise a generic delete error.
                                                var errorMessage = message
                                                if (TextUtils.isEmpty(errorMessage)) {
                                                    errorMessage = context.getString(R.string.error_deleting_employee_break)
                                                }
                                                DateViewUtils.createMessageDialog(context, context.getString(R.string.ok), errorMessage).show()
                                            }
                                        }

                                    })
                        }
                    }
                }
            }).show()
        }
    }

    /**
     * Asks for meal or rest and writes the chosen index into the working copy's paid field.
     */
    private fun onBreakTypeClicked(type: Int, holder: BreakHolder) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.AppCompatAlertDialogStyle))
        val items = arrayOf<CharSequence>(context.getString(R.string.meal_title),
                context.getString(R.string.rest_title))
        builder.setTitle(R.string.break_type)
                .setSingleChoiceItems(items, type, null)
                .setPositiveButton(R.string.ok) { dialog, which ->
                    if (editedEmployeeBreak != null) {
                        if (editedEmployeeBreak != null) {
                            val alertDialog = dialog as AlertDialog
                            // The checked index becomes paid: 0 for meal, 1 for rest.
                            editedEmployeeBreak!!.paid = alertDialog.listView.getCheckedItemPosition()
                        }
                        // For a placeholder, Save is not touched here, because expandedPosition is
                        // -1 and breaks cannot be indexed with it.
                        if (expandedPosition != -1) {
                            enableOrDisableSaveButton(holder)
                        }
                        holder.newBreakType.text = if (editedEmployeeBreak?.paid == 1)
                            context.getString(R.string.rest_title)
                        else
                            context.getString(R.string.meal_title)
                    }
                    dialog.dismiss()
                }.setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
        builder.create().show()
    }

    /**
     * Enables Save only when type, start or end differs from the stored row at expandedPosition.
     * For example, changing meal to rest and back leaves Save disabled. Callers check that
     * expandedPosition is not -1 first.
     */
    internal fun enableOrDisableSaveButton(holder: BreakHolder) {
        val employeeBreak = breaks!![expandedPosition].employeeBreak
        val sameValues = (employeeBreak.paid == editedEmployeeBreak!!.paid
                && employeeBreak.startTimestamp() == editedEmployeeBreak!!.startTimestamp()
                && employeeBreak.endTimestamp() == editedEmployeeBreak!!.endTimestamp())
        if (sameValues) {
            holder.saveAction.isEnabled = false
            holder.saveAction.isClickable = false
            holder.saveAction.alpha = 0.3f
        } else {
            holder.saveAction.isEnabled = true
            holder.saveAction.isClickable = true
            holder.saveAction.alpha = 1f
        }
    }

    /**
     * Starts the picker chain: a date and then a time for shifts over 24 hours, and a time alone
     * otherwise. A new break (id 0) starts from the shift start; an existing one starts from its
     * own start, or from the shift start when there is no working copy.
     */
    internal fun onBreakTimeClicked(holder: BreakHolder) {
        if (isShiftLongerThan24) {
            if (editedEmployeeBreak?.id == 0L) {
                showStartDateFragment(shiftStart, holder)
            } else {
                showStartDateFragment(editedEmployeeBreak?.startTimestamp() ?: shiftStart, holder)
            }
        } else {
            if (editedEmployeeBreak?.id == 0L) {
                showStartTimePicker(shiftStart, holder)
            } else {
                showStartTimePicker(editedEmployeeBreak?.startTimestamp() ?: shiftStart, holder)
            }
        }
    }

    private fun showStartDateFragment(start: Long, holder: BreakHolder) {
        val datePickerFragment = DatePickerMainFragment()
        datePickerFragment.setDateSetListener(object : DatePickerMainFragment.DateSetListener {
            override fun onDateSet(l: Long) {
                // Divides the picked value by 1000 before it seeds the time picker, which is
                // otherwise seeded with second values such as shiftStart.
                showStartTimePicker(l / 1000, holder)
            }
        })
        datePickerFragment.setDateSet(start)
        datePickerFragment.setTitle(context.getString(R.string.start_date))
        val fragmentTransaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
        // The tag suffix keeps the start and end date pickers apart in the fragment manager.
        fragmentTransaction.add(datePickerFragment, DatePickerMainFragment.TAG + "start")
        // commitAllowingStateLoss lets the picker open even after the activity has saved its
        // state, at the cost of the picker not being restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * The end date picker is seeded with the shift end, not the break start.
     */
    private fun showEndDateFragment(start: Long, holder: BreakHolder) {
        val datePickerFragment = DatePickerMainFragment()
        datePickerFragment.setDateSetListener(object : DatePickerMainFragment.DateSetListener {
            override fun onDateSet(l: Long) {
                showEndTimePicker(l / 1000, holder)
            }
        })
        datePickerFragment.setDateSet(start)
        datePickerFragment.setTitle(context.getString(R.string.end_date))
        val fragmentTransaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
        fragmentTransaction.add(datePickerFragment, DatePickerMainFragment.TAG + "end")
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * After a start time is picked, it is validated, stored in the working copy, and followed by
     * the end picker.
     */
    private fun showStartTimePicker(startDayTS: Long, holder: BreakHolder) {
        val timePickerFragment = TimePickerMainFragment()
        timePickerFragment.endTimeListener = null
        timePickerFragment.startTimeListener = object : TimePickerMainFragment.StartTimeListener {
            override fun onStartTimeSet(time: Long) {
                var newTime = time
                // For shifts under 24 hours, a start before the shift start is read as the next
                // day. With a 22:00–06:00 shift, a pick of 01:00 is before 22:00, so 86,400,000 ms
                // are added to reach 01:00 the next day, which is kept because it is before 06:00.
                // A pick of 08:00 becomes 08:00 the next day, which is past the end, so the error
                // dialog restarts the start flow.
                if (newTime < shiftStart * 1000 && !isShiftLongerThan24) {
                    // Add 24 Hours
                    newTime += 24 * 60 * 60 * 1000
                    if (newTime > shiftEnd * 1000) {
                        createErrorDialog(context.getString(R.string.ok),
                                context.getString(R.string.schedule_break_error_massage),
                                object : DialogInterface.OnClickListener{
                                    override fun onClick(p0: DialogInterface?, p1: Int) {
                                        p0?.dismiss()
                                        onBreakTimeClicked(holder)
                                    }
                                })
                        return
                    }
                }
                // The start is stored before the end picker opens, so the end checks can compare
                // against it.
                editedEmployeeBreak?.start = Date(newTime)
                showEndTimePickers(holder)
            }
        }
        // Tells the picker which day to build the chosen time on.
        timePickerFragment.dateSet = startDayTS
        timePickerFragment.title = context.getString(R.string.start_time)
        val fragmentTransaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
        fragmentTransaction.add(timePickerFragment, "TIMEPICKERMAINFRAGMENT_START_TIME")
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * After an end time is picked, it is checked against the shift and the start, stored in the
     * working copy, and the editor's time label is refreshed.
     */
    private fun showEndTimePicker(endDayTS: Long, holder: BreakHolder) {
        val timePickerFragment = TimePickerMainFragment()
        timePickerFragment.startTimeListener = null
        timePickerFragment.endTimeListener = object : TimePickerMainFragment.EndTimeListener {
            override fun onEndTimeSet(time: Long) {

                // The end must lie within the shift bounds; otherwise the error dialog reopens the
                // end picker.
                if (time > shiftEnd * 1000 || time < shiftStart * 1000) {
                    createErrorDialog(context.getString(R.string.ok),
                            context.getString(R.string.schedule_break_error_massage),
                            object : DialogInterface.OnClickListener{
                                override fun onClick(p0: DialogInterface?, p1: Int) {
                                    p0?.dismiss()
                                    showEndTimePickers(holder)
                                }
                            })
                    return
                }
                // The end must be strictly after the start, so equal times are rejected as well.
                if (time <= editedEmployeeBreak!!.startTimestamp() * 1000) {
                    createErrorDialog(context.getString(R.string.ok),
                            context.getString(R.string.schedule_break_end_error_massage),
                            object : DialogInterface.OnClickListener{
                                override fun onClick(p0: DialogInterface?, p1: Int) {
                                    p0?.dismiss()
                                    showEndTimePickers(holder)
                                }
                            })
                    return
                } else {
                    editedEmployeeBreak?.end = Date(time)
                }
                // Builds a label like "start - end (duration)", with the duration text trimmed of
                // surrounding whitespace.
                if (this@EmployeeBreakAdapter.editedEmployeeBreak != null) {
                    var newTime = ""
                    newTime += (DateViewUtils.formatTimeInContext(context, this@EmployeeBreakAdapter.editedEmployeeBreak!!.startTimestamp())
                            + " - " + DateViewUtils.formatTimeInContext(context, this@EmployeeBreakAdapter.editedEmployeeBreak!!.endTimestamp()))
                    val hours = "(" + DateUtil.getReadableDurationString(this@EmployeeBreakAdapter.editedEmployeeBreak!!.startTimestamp() * 1000,
                            this@EmployeeBreakAdapter.editedEmployeeBreak!!.endTimestamp() * 1000).trim { it <= ' ' } + ")"
                    holder.newBreakTime.text = "$newTime $hours"
                    // An existing row compares against its stored values. A placeholder has
                    // nothing to compare with, so Save is enabled once both times are set.
                    if (expandedPosition != -1) {
                        enableOrDisableSaveButton(holder)
                    } else {
                        holder.saveAction.isEnabled = true
                        holder.saveAction.isClickable = true
                        holder.saveAction.alpha = 1f
                    }
                }
            }
        }
        timePickerFragment.dateSet = endDayTS
        timePickerFragment.title = context.getString(R.string.end_time)
        val fragmentTransaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
        fragmentTransaction.add(timePickerFragment, "TIMEPICKERMAINFRAGMENT_END_TIME")
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Over 24 hours, the end date is picked first from the shift end. Otherwise the end time is
     * picked on the break start's day.
     */
    internal fun showEndTimePickers(holder: BreakHolder) {
        if (isShiftLongerThan24) {
            showEndDateFragment(shiftEnd, holder)
        } else {
            showEndTimePicker(editedEmployeeBreak!!.startTimestamp(), holder)
        }
    }

    /**
     * The dialog cannot be cancelled, so its button listener, which some callers use to reopen a
     * picker, is the only way out.
     */
    internal fun createErrorDialog(positive: String, message: String, listener: DialogInterface.OnClickListener) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.AppCompatAlertDialogStyle))
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, listener)
        builder.create().show()
    }

    /**
     * Returns new EmployeeBreaks copies of every listed row, including an unsaved placeholder if
     * one is present.
     */
    fun getEmployeeBreaks(): List<EmployeeBreaks> {
        val shiftBreaks = ArrayList<EmployeeBreaks>()
        for (i in breaks!!.indices) {
            shiftBreaks.add(breaks!![i].employeeBreak.asEmployeeBreaks())
        }
        return shiftBreaks
    }

    /** The editable copy of a listed break, under its server id, with its times as dates. */
    private fun EmployeeBreak.asEmployeeBreaks() =
            EmployeeBreaks(breakId, employeeId, Date(startTS * 1000), Date(endTS * 1000), paid)

    /**
     * requireViewById throws if the layout lacks any of these ids, so a missing view fails when
     * the holder is created rather than later.
     */
    class BreakHolder(v: View) : RecyclerView.ViewHolder(v) {
        var mainContent: ViewGroup = v.requireViewById<ViewGroup>(R.id.item_content)
        var employeeBreakItem: ViewGroup = v.requireViewById<ViewGroup>(R.id.employee_break_item)
        var breakDuration: TextView = v.requireViewById<TextView>(R.id.break_duration)
        var breakTime: TextView = v.requireViewById<TextView>(R.id.break_time)
        var breakIcon: AppCompatImageView = v.requireViewById<AppCompatImageView>(R.id.breaks_icon)
        var breakType: TextView = v.requireViewById<TextView>(R.id.break_type)
        var separator: View = v.requireViewById<View>(R.id.separator)

        // edit item views
        var editBreakItem: ViewGroup = v.requireViewById<ViewGroup>(R.id.break_edit_item)
        var breakTypeHolder: ViewGroup = v.requireViewById<ViewGroup>(R.id.break_type_holder)
        var newBreakType: TextView = v.requireViewById<TextView>(R.id.new_break_type)
        var breakTimeHolder: ViewGroup = v.requireViewById<ViewGroup>(R.id.break_time_holder)
        var newBreakTime: TextView = v.requireViewById<TextView>(R.id.new_break_time)
        var saveAction: Button = v.requireViewById<Button>(R.id.save_action)
        var cancelAction: TextView = v.requireViewById<TextView>(R.id.cancel_action)
        // Spacer views shown above and below an open editor, and hidden when it collapses.
        var fakeMarginTop: View = v.requireViewById<View>(R.id.fake_top_margin)
        var fakeMarginBottom: View = v.requireViewById<View>(R.id.fake_bottom_margin)
        // Hidden for placeholder rows.
        var newItemSeparator: View = v.requireViewById<View>(R.id.new_item_separator)
    }
}
