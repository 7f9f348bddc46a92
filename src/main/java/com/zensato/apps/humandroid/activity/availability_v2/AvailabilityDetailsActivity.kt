/*
 * Shows one availability entry, loaded by id through the availability presenter, and offers edit
 * and delete when the presenter allows them and the screen is not read-only. onCreate reads the
 * intent extras and calls fetchAvailability, whose callback stores the loaded entry in the
 * availability field and fills every row; the delete dialogs, the removal methods and
 * onActivityResult later read that field, so they rely on a load having succeeded first. A
 * successful delete sets RESULT_OK and closes the screen. After an edit returns, the result intent
 * reports whether a series was edited and the entry is reloaded with networkFetch set to false.
 */
package com.zensato.apps.humandroid.activity.availability_v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.ValueCallback2
import com.zensato.app.core.model.Availability
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.ActivityAvailabilityDetailsBinding
import com.zensato.apps.humandroid.databinding.AvailabilityDetailsViewBinding
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.extensions.bindEmployee
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.getStringExtraOrEmpty
import com.selvavik.apps.common.extensions.isSameDay
import com.selvavik.apps.common.extensions.showToast
import javax.inject.Inject

class AvailabilityDetailsActivity : BaseActivity() {

    companion object {

        /**
         * Request code for the edit screen; onActivityResult acts only when this code arrives
         * together with RESULT_OK.
         */
        private const val REQ_EDIT = 1001

        /**
         * Builds the intent this screen reads in onCreate. readOnlyMode defaults to false, so
         * callers that omit it get edit and delete whenever the presenter permits them.
         * networkFetch is passed unchanged to loadAvailability.
         */
        fun createIntent(
            context: Context,
            availabilityId: String,
            networkFetch: Boolean,
            readOnlyMode: Boolean = false
        ): Intent = Intent(context, AvailabilityDetailsActivity::class.java).apply {
            putExtra(Input.AVAILABILITY_ID, availabilityId)
            putExtra(Input.READ_ONLY_MODE, readOnlyMode)
            putExtra(Input.NETWORK_FETCH, networkFetch)
        }
    }

    lateinit var binding: ActivityAvailabilityDetailsBinding
    /**
     * Nested view binding of binding; both are assigned in onCreate right after inflation, before
     * any view is touched.
     */
    lateinit var detailsBinding: AvailabilityDetailsViewBinding
    /**
     * Assigned only in the load callback, so reading it before a successful load throws
     * UninitializedPropertyAccessException. The shown code makes the delete button visible only
     * from inside that callback.
     */
    private lateinit var availability: Availability
    /**
     * Read from the intent before the fetch starts; when true, the load callback hides both edit
     * and delete whatever the presenter allows.
     */
    private var readOnlyMode: Boolean = false

    @Inject
    lateinit var ktAvailabilityPresenter: KtAvailabilityPresenter
    @Inject
    lateinit var ktStaffPresenter: KtStaffPresenter

    /**
     * Read from AppPrefs when the activity object is constructed, not in onCreate. It is passed to
     * deleteSeries and used to build the calendars for the same-day check.
     */
    private var currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAvailabilityDetailsBinding.inflate(layoutInflater)
        detailsBinding = binding.availabilityDetailsView
        setContentView(binding.root)

        // Cleared before setSupportActionBar so the toolbar shows no title text.
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        // apply returns the action bar itself, or null, so the chained setDisplayHomeAsUpEnabled
        // runs on that same object and is skipped when there is no action bar.
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_close)
        }?.setDisplayHomeAsUpEnabled(true)

        detailsBinding.noteItem.labelText.text = getString(R.string.note)
        detailsBinding.rejectedNoteItem.labelText.text = getString(R.string.availability_rejected_note)

        // The refresh layout serves only as a progress indicator: its colors are set and the pull
        // gesture is turned off. The delete methods toggle isRefreshing.
        DateViewUtils.setRefreshColors(binding.refreshLayout)
        binding.refreshLayout.isEnabled = false


        intent.apply {
            val availabilityId = getStringExtraOrEmpty(Input.AVAILABILITY_ID)
            val networkFetch = getBooleanExtra(Input.NETWORK_FETCH, false)
            // Assigned before fetchAvailability so the load callback sees the final value.
            readOnlyMode = getBooleanExtra(Input.READ_ONLY_MODE, false)

            fetchAvailability(availabilityId, networkFetch)
        }

        // The listener is attached before the entry is loaded; its handler reads the availability
        // field.
        binding.deleteAction.setOnClickListener {
            onDeleteClicked()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Closing sets no result here, so the caller gets whatever was set earlier, for
                // example RESULT_OK after an edit.
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun injectDependencies() {
        // Fills the two @Inject presenter fields from the application component.
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    private fun onDeleteClicked() {
        // A non-null rRule means the entry repeats, so the user must choose between this entry and
        // the whole series. Other entries get a plain confirm dialog.
        if (availability.rRule != null) {
            val items = arrayOf<CharSequence>(
                getString(R.string.remove_just_this_availability),
                getString(R.string.remove_all_availabilities)
            )

            // The single-choice list starts checked at index 0. The positive handler reads
            // checkedItemPosition at click time: 0 removes only this entry by id, and any other
            // position removes the series by series_id, with null turned into an empty string.
            val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.Theme_Dialog))
            builder.setTitle(R.string.remove_all_availabilities_alert)
                .setSingleChoiceItems(items, 0, null)
                .setPositiveButton(
                    getString(R.string.error)
                ) { dialog, _ ->
                    val selectedPosition =
                        (dialog as AlertDialog).listView.checkedItemPosition
                    if (selectedPosition == 0) {
                        removeAvailability(availability.id)
                    } else {
                        removeSeries(availability.series_id.orEmpty())
                    }

                }
                .setNegativeButton(getString(R.string.talk_phrase_cancel)) { dialog, _ -> dialog.dismiss() }

            builder.create().show()
        } else {
            val dialog =
                DateViewUtils.createConfirmDialog(
                    this,
                    getString(R.string.delete),
                    getString(R.string.str_removal_confirm)
                ) {
                    // A confirmed delete on a non-repeating entry removes only this entry, by id.
                    removeAvailability(availability.id)
                }

            dialog.show()
        }
    }

    /**
     * Shows progress and disables the delete button so repeated taps cannot start a second
     * request. The series id goes out together with this entry's start time converted from
     * milliseconds to seconds, so 1_700_000_000_000 becomes 1_700_000_000.
     */
    private fun removeSeries(seriesId: String) {
        binding.refreshLayout.isRefreshing = true
        binding.deleteAction.disableButton()
        ktAvailabilityPresenter.deleteSeries(currentEmployee, seriesId, availability.startTimeInMillis / 1000, object : KtAvailabilityPresenter.AvailabilityActionListener {
             override fun onComplete() {
                 // The reply can arrive after the screen has started closing; returning early
                 // avoids touching views or showing a toast on a finishing activity.
                 if (isFinishingOrDestroyed()) return
                 showToast(getString(R.string.success_delete))
                 // RESULT_OK without data tells the caller that something was removed.
                 setResult(Activity.RESULT_OK)
                 finish()
             }
             override fun onError(error: String) {
                 if (isFinishingOrDestroyed()) return
                 // Restores the button and hides progress so the user can try again after reading
                 // the error.
                 binding.deleteAction.enableButton()
                 binding.refreshLayout.isRefreshing = false

                 DateViewUtils.createMessageDialog(
                     this@AvailabilityDetailsActivity,
                     getString(R.string.error),
                     error
                 ).show()
             }
         })
    }

    /**
     * Same flow as removeSeries, but only the entry with this id is deleted.
     */
    private fun removeAvailability(availabilityId: String) {
        binding.refreshLayout.isRefreshing = true
        binding.deleteAction.disableButton()

        ktAvailabilityPresenter.deleteAvailability(availabilityId, object : KtAvailabilityPresenter.AvailabilityActionListener {
            override fun onComplete() {
                if (isFinishingOrDestroyed()) return
                showToast(getString(R.string.success_delete))
                setResult(Activity.RESULT_OK)
                finish()
            }
            override fun onError(error: String) {
                if (isFinishingOrDestroyed()) return
                binding.deleteAction.enableButton()
                binding.refreshLayout.isRefreshing = false

                DateViewUtils.createMessageDialog(
                    this@AvailabilityDetailsActivity,
                    getString(R.string.error),
                    error
                ).show()
            }
        })
    }

    private fun fetchAvailability(availabilityId: String, networkFetch: Boolean) {
        // Every view of the screen is filled inside this callback. It runs on the first load from
        // onCreate and again after an edit, so each branch below sets visibility both ways rather
        // than assuming the layout defaults.
        ktAvailabilityPresenter.loadAvailability(availabilityId, networkFetch, object : ResultCallback<Availability> {
            override fun onResult(result: Availability) {
                if (isFinishingOrDestroyed()) return

                // Stored first so the edit and delete handlers, which read this field, act on the
                // entry just shown.
                availability = result
                if (!readOnlyMode) {
                    if (ktAvailabilityPresenter.canEditAvailability(availability)) {
                        // The edit listener is registered only when editing is allowed. The edit
                        // screen receives the id and type, and its result comes back under
                        // REQ_EDIT.
                        binding.editAction.setOnClickListener {
                            startActivityForResult(
                                EditAvailabilityActivity.createIntent(
                                    this@AvailabilityDetailsActivity,
                                    availabilityId,
                                    availability.type
                                ), REQ_EDIT
                            )
                        }
                        binding.editAction.visibility = View.VISIBLE
                    } else {
                        binding.editAction.visibility = View.GONE
                    }

                    if (ktAvailabilityPresenter.canDeleteAvailability(availability)) {
                        binding.deleteAction.visibility = View.VISIBLE
                        // Elevation is applied only when the delete button is visible.
                        DateViewUtils.applyCardElevation(
                            this@AvailabilityDetailsActivity,
                            binding.deleteAction
                        )
                    } else {
                        binding.deleteAction.visibility = View.GONE
                    }
                } else {
                    binding.editAction.visibility = View.GONE
                    binding.deleteAction.visibility = View.GONE
                }

                val rRule = result.rRule
                // A non-null rRule shows the recurrence row with text from formatRecurrence;
                // otherwise the recurrence label and icon are hidden.
                if (rRule != null) {
                    with(detailsBinding) {
                        recurrenceLabel.visibility = View.VISIBLE
                        recurrenceIcon.visibility = View.VISIBLE
                        val recurrenceString = ktAvailabilityPresenter.formatRecurrence(this@AvailabilityDetailsActivity, rRule)
                        recurrenceText.text = recurrenceString
                    }
                } else {
                    with(detailsBinding) {
                        recurrenceLabel.visibility = View.GONE
                        recurrenceIcon.visibility = View.GONE
                    }
                }

                // The DateViewUtils formatters are called with seconds. Integer division drops the
                // sub-second part, so 1_700_000_000_999 ms becomes 1_700_000_000 s.
                val startTimeSec = result.startTimeInMillis / 1000
                val endTimeSec = result.endTimeInMillis / 1000
                val dateItemBinding = detailsBinding.dateView
                dateItemBinding.titleText.text =
                    DateViewUtils.formatWeekdayInUserZone(startTimeSec)
                dateItemBinding.subtitleText.text = DateViewUtils.formatDate(startTimeSec)

                val beginTimeDateStr =
                    DateViewUtils.formatTimeInContext(
                        this@AvailabilityDetailsActivity,
                        startTimeSec
                    )
                val endTimeDateStr =
                    DateViewUtils.formatTimeInContext(this@AvailabilityDetailsActivity, endTimeSec)
                // The result of overlaps on the two formatted time strings picks the layout. True
                // hides the end-date block and the time-range view and shows timeLabel and
                // timeIcon; false fills the range view with the start and end times.
                val showAsSingleTime =
                    KtAvailabilityPresenter.overlaps(
                        beginTimeDateStr,
                        endTimeDateStr
                    )

                // The two values are always opposite: the first drives the single-time views and
                // the second drives the range views.
                val timePickerEnabled = if (showAsSingleTime) View.VISIBLE else View.GONE
                val timePickerDisabled = if (showAsSingleTime) View.GONE else View.VISIBLE
                val timeItemBinding = detailsBinding.timeView
                if (showAsSingleTime) {
                    dateItemBinding.endSubtitleText.visibility = View.GONE
                    dateItemBinding.endDivider.visibility = View.GONE
                    dateItemBinding.endContainer.visibility = View.GONE
                } else {
                    timeItemBinding.valueText.text = beginTimeDateStr
                    timeItemBinding.titleText.text = endTimeDateStr

                    // Seconds are multiplied back to milliseconds for calendars built for the
                    // current employee. A range such as 22:00 to 02:00 the next day fails
                    // isSameDay, so the end weekday and date are shown.
                    val startCalendar =
                        DateTimeUtils.getEmployeeCalendar(currentEmployee).apply {
                            this.timeInMillis = startTimeSec * 1000
                        }
                    val endCalendar =
                        DateTimeUtils.getEmployeeCalendar(currentEmployee).apply {
                            this.timeInMillis = (endTimeSec * 1000)
                        }

                    val isSameDate = startCalendar.isSameDay(endCalendar)
                    dateItemBinding.endSubtitleText.visibility =
                        if (isSameDate) View.GONE else View.VISIBLE
                    dateItemBinding.endDivider.visibility =
                        if (isSameDate) View.GONE else View.VISIBLE
                    dateItemBinding.endContainer.visibility =
                        if (isSameDate) View.GONE else View.VISIBLE
                    if (!isSameDate) {
                        dateItemBinding.endTitleText.text =
                            DateViewUtils.formatWeekdayInUserZone(endTimeSec)
                        dateItemBinding.endSubtitleText.text =
                            DateViewUtils.formatDate(endTimeSec)
                    }
                }

                with(detailsBinding) {
                    timeLabel.visibility = timePickerEnabled
                    timeIcon.visibility = timePickerEnabled
                    timeView.contentLayout.visibility = timePickerDisabled
                    endTimeIcon.visibility = timePickerDisabled
                }

                // The note appears only for entries that are not preferred and have a non-empty
                // note; preferred entries never show it here.
                if (!result.isPreferred && !TextUtils.isEmpty(result.note)) {
                    detailsBinding.noteItem.root.visibility = View.VISIBLE
                    detailsBinding.noteDivider.visibility = View.VISIBLE
                    detailsBinding.noteItem.valueText.text = result.note
                } else {
                    detailsBinding.noteItem.root.visibility = View.GONE
                    detailsBinding.noteDivider.visibility = View.GONE
                }

                val statusTemp = availability
                val iconStyle: Int
                val colorRes: Int
                val statusLabel: String
                // Two-way choice: preferred entries get the preferred icon tinted colorPrimary,
                // and all others get the unavailable icon tinted colorNightRider.
                if (statusTemp.isPreferred) {
                    iconStyle = R.drawable.ic_preferred_availability
                    colorRes = R.color.colorPrimary
                    statusLabel = getString(R.string.availability_item_type_preferred)
                } else {
                    iconStyle = R.drawable.ic_unavailable_availability
                    colorRes = R.color.colorNightRider
                    statusLabel = getString(R.string.availability_item_type_unavailable)
                }

                with(binding.availabilityStatusView) {
                    statusLabelText.text = statusLabel
                    val drawable = VectorDrawableCompat.create(resources, iconStyle, null)
                    val colorStateRes =
                        DateViewUtils.createColorStateList(ContextCompat.getColor(this@AvailabilityDetailsActivity, colorRes))
                    statusIconView.setImageDrawable(drawable)
                    // The color comes from imageTintList, so the vector drawable is reused as
                    // loaded, without recoloring it.
                    statusIconView.imageTintList = colorStateRes
                }

                // The status header is built only for editable entries. Status 1 or 2 loads the
                // updating employee asynchronously and then shows approval details. Status 0 shows
                // the header from buildNoneHeader. Every other status, and every non-editable
                // entry, hides the status views.
                val isEditable = ktAvailabilityPresenter.isAvailabilityEditable(availability)
                if (isEditable) {
                    when (result.status) {
                        1, 2 -> {
                            ktAvailabilityPresenter.loadEmployeeAsync(this@AvailabilityDetailsActivity, result.updated_by, object : ValueCallback2<Employee> {
                                override fun onValue(employee: Employee) {
                                    showApprovalDetails(result, employee)
                                }
                            })
                        }
                        // The rejected-note row is hidden here because a rejection note belongs
                        // only to the status 1 and 2 path.
                        0 -> {
                            detailsBinding.rejectedNoteItem.root.visibility = View.GONE
                            detailsBinding.rejectedNoteDivider.visibility = View.GONE

                            val spannableString =
                                ktAvailabilityPresenter.buildNoneHeader(this@AvailabilityDetailsActivity)

                            setStatusText(spannableString)
                        }
                        else -> {
                            detailsBinding.rejectedNoteItem.root.visibility = View.GONE
                            detailsBinding.rejectedNoteDivider.visibility = View.GONE
                            // An empty default text makes setStatusText hide the whole status
                            // block.
                            setStatusText()
                        }
                    }
                } else {
                    setStatusText()
                }

                // The employee card loads within lifecycleScope for the entry's employee_id. The
                // lambda parameter shadows the outer result.
                ktStaffPresenter.loadAdvancedStaffItem(lifecycleScope, availability.employee_id) { result -> binding.employeeInfo.bindEmployee(this@AvailabilityDetailsActivity, result)}

                // Content is revealed only after every row above has been filled.
                binding.contentView.visibility = View.VISIBLE
            }

            // With nothing to show, dismissing the error dialog closes the screen.
            override fun onError(msg: String) {
                if (isFinishingOrDestroyed()) return
                val alertDialog = DateViewUtils.createMessageDialog(
                    this@AvailabilityDetailsActivity,
                    this@AvailabilityDetailsActivity.getString(R.string.error),
                    msg
                )
                alertDialog.setOnDismissListener { finish() }
                alertDialog.show()
            }
        })
    }

    /**
     * The parameter shadows the availability field. The header is built from isApproved and the
     * employee, which may be null.
     */
    private fun showApprovalDetails(availability: Availability, employee: Employee?) {
        val statusHeader = ktAvailabilityPresenter.buildEmployeeHeader(this, availability.isApproved, employee)

        setStatusText(statusHeader)

        // The rejected note is shown only when it is non-empty; otherwise its row and divider are
        // hidden.
        if (!TextUtils.isEmpty(availability.rejected_note)) {
            detailsBinding.rejectedNoteItem.root.visibility = View.VISIBLE
            detailsBinding.rejectedNoteDivider.visibility = View.VISIBLE
            detailsBinding.rejectedNoteItem.valueText.text = availability.rejected_note
        } else {
            detailsBinding.rejectedNoteItem.root.visibility = View.GONE
            detailsBinding.rejectedNoteDivider.visibility = View.GONE
        }
    }

    /**
     * The default empty text hides both the container and the text view; non-empty text is set and
     * both are shown.
     */
    private fun setStatusText(text: SpannableString = SpannableString("")) {
        with (binding.availabilityStatusView) {
            if (text.isNotEmpty()) {
                statusTextView.text = text
                statusContainer.visibility = View.VISIBLE
                statusTextView.visibility = View.VISIBLE
            } else {
                statusContainer.visibility = View.GONE
                statusTextView.visibility = View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful return from the edit screen is handled; other results fall through to
        // super unchanged.
        if (resultCode == RESULT_OK && requestCode == REQ_EDIT) {
            // The edit screen's SERIES_EDITED flag is copied into this screen's result under
            // SERIES_SUBMITTED, so the caller learns whether a series changed.
            val seriesEdited = data?.getBooleanExtra(Output.SERIES_EDITED, false)
            Intent().apply {
                putExtra(Output.SERIES_SUBMITTED, seriesEdited)
                setResult(RESULT_OK, this)
            }
            // Reloads using the stored id with networkFetch false, then rebuilds every row.
            fetchAvailability(availability.id, false)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Intent extra keys; private, so only createIntent writes them and only onCreate reads them.
     */
    private object Input {
        const val AVAILABILITY_ID = "key:availability_id"
        const val NETWORK_FETCH = "key:network_fetch"
        const val READ_ONLY_MODE = "key:read_only_mode"
    }

    /**
     * SERIES_EDITED is read from the edit screen's result, and SERIES_SUBMITTED is written into
     * this screen's result.
     */
    object Output {
        const val SERIES_SUBMITTED = "key:series_submitted"
        const val SERIES_EDITED = "key:series_edited"
    }
}
