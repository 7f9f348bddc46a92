/*
 * Builds one employee row for a Groupie list: avatar, name, optional positions, a list of breaks,
 * and a warning or error icon. ItemBuilder gathers integer option flags and texts, and build()
 * copies them into a new item, creating only the drawables those flags call for. bind() first
 * hides everything, then walks the option set and shows the part for each flag, and finally wires
 * the header and warning-icon clicks. The option set is the shared state: addWarning, addError and
 * removeWarning change it after building, and the change appears on the next bind. build() reads
 * the lateinit breaksAdapter, so employeeBreaks() must be called on the builder first.
 */
package com.zensato.apps.humandroid.adapter.items

import android.content.Context
import android.content.res.Resources
import com.google.android.material.snackbar.Snackbar
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.util.SettingsUtil
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity
import com.zensato.apps.humandroid.adapter.EmployeeBreakAdapter
import com.zensato.apps.humandroid.adapter.EmployeeBreakItemData
import com.zensato.apps.humandroid.analytics.AnalyticsReporter
import com.zensato.apps.humandroid.databinding.CustomStaffItemBinding
import com.zensato.apps.humandroid.presenter.KtShiftsPresenter
import com.zensato.apps.humandroid.ui.ColorPalette
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.xwray.groupie.Item

class CustomStaffItem(val employeeItem: EmployeeItem) : Item<CustomStaffItemBinding>() {
    companion object {
        /**
         * Option codes kept in the options set. bind() and the click handlers check for them, and
         * a set holds each code at most once.
         */
        const val POSITIONS = 1
        const val EMPLOYEE_BREAKS = 2
        const val EMPLOYEE_BREAKS_EDIT = 3
        const val EMPLOYEE_HAS_WARNING = 4
        const val EMPLOYEE_HAS_ERROR = 5
        const val EMPLOYEE_HAS_BREAK_CONFLICTS = 6
    }

    // region Variables
    private var options: MutableSet<Int> = mutableSetOf()
    /**
     * Shown by bind() only when POSITIONS is in options and the text is not empty.
     */
    var employeePositions: String = ""
    var employeeLocations: String = ""
    /**
     * Set by build(). It is used by bind() for EMPLOYEE_BREAKS and by the header click and
     * cancelEditBreaksActions() for EMPLOYEE_BREAKS_EDIT.
     */
    lateinit var breaksAdapter: EmployeeBreakAdapter
    lateinit var employeeBreaks: List<EmployeeBreakItemData>
    /**
     * Created by build() only when EMPLOYEE_BREAKS_EDIT is set, so it stays null for rows that are
     * not in edit mode.
     */
    var icon: VectorDrawableCompat? = null
    /**
     * One drawable serves both warning and error. Whichever of build(), addWarning or addError set
     * it last decides which image is shown.
     */
    var warningIcon: VectorDrawableCompat? = null
    var canOpenEmployeeDetails: Boolean = false
    var breakConflictsMessage: String = ""
    // endregion

    // region ItemBuilder
    class ItemBuilder(
        private val context: Context,
        private val employeeItem: EmployeeItem
    ) {
        /**
         * This set is assigned to the item by reference, not copied. Option calls made on the
         * builder after build() still change the built item.
         */
        private var options: MutableSet<Int> = mutableSetOf()
        private var positionText: String = ""
        private var locationText: String = ""
        private var employeeBreaks: MutableList<EmployeeBreakItemData> = mutableListOf()
        lateinit var breaksAdapter: EmployeeBreakAdapter
        private var conflictsMessage: String = ""
        private var canOpenEmployeeDetails: Boolean = false

        /**
         * Assembles the item from the collected state. It throws
         * UninitializedPropertyAccessException if employeeBreaks() was never called, because
         * breaksAdapter is lateinit.
         */
        fun build(): CustomStaffItem {
            val item = CustomStaffItem(employeeItem = employeeItem)
            item.options = options
            item.employeePositions = positionText
            item.employeeLocations = locationText
            item.breaksAdapter = breaksAdapter
            item.employeeBreaks = employeeBreaks
            if (options.contains(EMPLOYEE_BREAKS_EDIT)) {
                item.icon = VectorDrawableCompat.create(
                    context.resources,
                    R.drawable.ic_add_circle,
                    null
                )
            }

            // Error wins over warning. A builder given both addWarning() and addError() gets
            // ic_alert_red.
            if (options.contains(EMPLOYEE_HAS_ERROR)) {
                item.warningIcon = VectorDrawableCompat.create(
                    context.resources,
                    R.drawable.ic_alert_red,
                    null
                )
            } else if (options.contains(EMPLOYEE_HAS_WARNING)) {
                item.warningIcon = VectorDrawableCompat.create(
                    context.resources,
                    R.drawable.ic_alert_circle,
                    null
                )
            }

            item.breakConflictsMessage = conflictsMessage
            item.canOpenEmployeeDetails = canOpenEmployeeDetails
            return item
        }

        /**
         * The text is always stored, but the POSITIONS flag is added only when SettingsUtil allows
         * details for this employee. Without the flag, bind() never shows the text.
         */
        fun positions(position: String): ItemBuilder {
            positionText = position
            if (SettingsUtil.canOpenEmployeeDetails(employeeItem.employee)) {
                options.add(POSITIONS)
            }
            return this
        }

        fun locations(locations: String): ItemBuilder {
            locationText = locations
            return this
        }

        fun canOpenDetails(canOpen: Boolean): ItemBuilder {
            canOpenEmployeeDetails = canOpen
            return this
        }

        fun employeeBreaks(
            shiftsPresenter: KtShiftsPresenter?,
            breaks: ArrayList<EmployeeBreakItemData>,
            editMode: Boolean,
            isLongShift: Boolean,
            shiftId: Long,
            shiftStart: Long,
            shiftEnd: Long,
            analyticsReporter: AnalyticsReporter?
        ): ItemBuilder {
            // Keeps the caller's ArrayList itself, so the sort below reorders the caller's list
            // and the adapter shares that same list.
            employeeBreaks = breaks
            // Sorts ascending by startTimestamp(). For example, breaks starting at 900 and 600 end
            // up as 600 then 900.
            employeeBreaks.sortWith(Comparator { itemData1, itemData2 ->
                itemData1.employeeBreak.startTimestamp()
                    .compareTo(itemData2.employeeBreak.startTimestamp())
            })
            breaksAdapter = EmployeeBreakAdapter(context, employeeBreaks, employeeItem)
            breaksAdapter.isShiftLongerThan24 = isLongShift
            breaksAdapter.shiftId = shiftId
            breaksAdapter.shiftStart = shiftStart
            breaksAdapter.shiftEnd = shiftEnd
            breaksAdapter.shiftsPresenter = shiftsPresenter
            breaksAdapter.analyticsReporter = analyticsReporter
            // explicitly control view of edit breaks
            if (editMode) {
                // Edit mode sets the item flag, which drives the add icon and the header click,
                // and also the adapter's own editMode.
                options.add(EMPLOYEE_BREAKS_EDIT)
                breaksAdapter.editMode = true
            }
            // Added even for an empty list, so the break list is always bound. bind() then skips
            // the bottom margin when the adapter has no items.
            options.add(EMPLOYEE_BREAKS)
            return this
        }

        /**
         * Adds only the flag. Unlike employeeBreaks() with editMode true, it leaves
         * breaksAdapter.editMode untouched.
         */
        fun editBreaksMode(): ItemBuilder {
            options.add(EMPLOYEE_BREAKS_EDIT)
            return this
        }

        fun addWarning(): ItemBuilder {
            options.add(EMPLOYEE_HAS_WARNING)
            return this
        }

        fun addError(): ItemBuilder {
            options.add(EMPLOYEE_HAS_ERROR)
            return this
        }

        /**
         * This flag only makes the warning icon clickable. The icon itself becomes visible only
         * through a warning or error flag.
         */
        fun addConflicts(conflicts: String): ItemBuilder {
            options.add(EMPLOYEE_HAS_BREAK_CONFLICTS)
            conflictsMessage = conflicts
            return this
        }
    }
    // endregion

    // region Getters
    override fun getLayout(): Int {
        return R.layout.custom_staff_item
    }
    // endregion

    // region Public
    fun addWarning(context: Context) {
        options.add(EMPLOYEE_HAS_WARNING)
        warningIcon = VectorDrawableCompat.create(
            context.resources,
            R.drawable.ic_alert_circle,
            null
        )
    }

    /**
     * Removes only the flag and leaves warningIcon as it is. If EMPLOYEE_HAS_ERROR is also set,
     * the icon is still shown on the next bind.
     */
    fun removeWarning() {
        options.remove(EMPLOYEE_HAS_WARNING)
    }

    fun addError(context: Context) {
        options.add(EMPLOYEE_HAS_ERROR)
        warningIcon = VectorDrawableCompat.create(
            context.resources,
            R.drawable.ic_alert_red,
            null
        )
    }

    /**
     * Delegates to the adapter only in edit mode, which is also the only mode in which the header
     * click adds break items.
     */
    fun cancelEditBreaksActions() {
        if (options.contains(EMPLOYEE_BREAKS_EDIT)) {
            breaksAdapter.cancelAction()
        }
    }
    // endregion

    // region Private
    private fun setMargin(resources: Resources): LinearLayout.LayoutParams {
        // Full-width, wrap-content params with a bottom margin from employee_break_margin.
        // getDimension returns pixels as a float, which is truncated to an Int.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val marginBottom = resources.getDimension(R.dimen.employee_break_margin)
        params.setMargins(0, 0, 0, marginBottom.toInt())
        return params
    }

    override fun bind(viewBinding: CustomStaffItemBinding, position: Int) {
        val parentView: View = viewBinding.getRoot()
        val context = parentView.context
        // Rows are recycled. Without this reset, views shown for an earlier employee would stay
        // visible on a row whose flags no longer ask for them.
        hideAllInitial(viewBinding)

        UiHelper.loadImageWithPlaceholder(
            context,
            employeeItem.imageUrl,
            employeeItem.employee.employeeFirstLastName,
            viewBinding.employeeAvatar,
            ColorPalette.getColorForId(context, employeeItem.firstPositionColor)
        )
        viewBinding.employeeAvatar.visibility = View.VISIBLE

        viewBinding.employeeDisplayName.text = employeeItem.employee.displayFirstLast
        viewBinding.employeeDisplayName.visibility = View.VISIBLE

        // Each flag updates its own views. The warning and error flags both just show the same
        // warningIcon drawable.
        for (action in options) {
            when (action) {
                POSITIONS -> {
                    if (!TextUtils.isEmpty(employeePositions)) {
                        viewBinding.employeePosition.text = employeePositions
                        viewBinding.employeePosition.visibility = View.VISIBLE
                    }
                }
                EMPLOYEE_BREAKS -> {
                    viewBinding.contentList.adapter = breaksAdapter
                    viewBinding.contentList.visibility = View.VISIBLE

                    // The else branch replaces the params with no margin, so a recycled view does
                    // not keep a margin from an earlier row that had breaks.
                    if (breaksAdapter.itemCount > 0) {
                        viewBinding.content.layoutParams = setMargin(context.resources)
                    } else {
                        viewBinding.content.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    }

                    DateViewUtils.applyCardElevation(context, viewBinding.content)
                }
                EMPLOYEE_BREAKS_EDIT -> {
                    viewBinding.icon.setImageDrawable(icon)
                    viewBinding.icon.visibility = View.VISIBLE
                }
                EMPLOYEE_HAS_WARNING, EMPLOYEE_HAS_ERROR -> {
                    viewBinding.warningIcon.setImageDrawable(warningIcon)
                    viewBinding.warningIcon.visibility = View.VISIBLE
                }
            }
        }

        // Checked in order: edit mode adds a break, then an empty employee shows a snackbar, then
        // details open if allowed. If none match, the click does nothing.
        viewBinding.employeeHeaderItem.setOnClickListener {
            when {
                options.contains(EMPLOYEE_BREAKS_EDIT) -> breaksAdapter.addNewItem()
                employeeItem.isEmptyItem() -> Snackbar.make(
                    viewBinding.root, context.getText(R.string.no_data_for_employee), Snackbar.LENGTH_LONG
                ).show()
                canOpenEmployeeDetails -> {
                    val intent = StaffDetailsActivity.newIntent(context, employeeItem.employee.id)
                    context.startActivity(intent)
                }
            }
        }

        // The listener is attached on every bind, but the dialog appears only for items given
        // addConflicts().
        viewBinding.warningIcon.setOnClickListener {
            if (options.contains(EMPLOYEE_HAS_BREAK_CONFLICTS)) {
                DateViewUtils.createMessageDialog(
                    context,
                    context.getString(R.string.ok),
                    breakConflictsMessage
                ).show()
            }
        }
    }

    // set visibility default values
    private fun hideAllInitial(viewBinding: CustomStaffItemBinding) {
        viewBinding.employeeAvatar.visibility = View.GONE
        viewBinding.employeeDisplayName.visibility = View.GONE
        viewBinding.employeePosition.visibility = View.GONE
        viewBinding.warningIcon.visibility = View.GONE
        // INVISIBLE rather than GONE, so the add icon keeps its space in the header even when it
        // is not shown.
        viewBinding.icon.visibility = View.INVISIBLE
        viewBinding.contentList.visibility = View.GONE
    }
    // endregion
}
