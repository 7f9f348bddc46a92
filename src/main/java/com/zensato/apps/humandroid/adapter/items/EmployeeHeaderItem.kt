/*
 * Builds and binds the header row for one employee in a Groupie list: avatar and name, plus an
 * optional position subtitle, break list, add-break badge and warning or details icon.
 * EmployeeHeaderItemBuilder collects integer flags and their values, and build() loads the icons
 * those flags need and copies everything into a new item. On each bind, every optional view is
 * hidden first, and then each flag, in insertion order, reveals its part. Companion handlers check
 * the same flags, so the flags decide both what is shown and what a tap does.
 */
package com.zensato.apps.humandroid.adapter.items

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.snackbar.Snackbar
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity
import com.zensato.apps.humandroid.adapter.BreakListAdapter
import com.zensato.apps.humandroid.adapter.EmployeeBreakItemData
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.AvatarListItemBinding
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.testing.EmployeeCell
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.selvavik.apps.common.extensions.setAccessibilityDescription
import com.xwray.groupie.viewbinding.BindableItem

class EmployeeHeaderItem(val employeeItem: EmployeeItem) : BindableItem<AvatarListItemBinding>() {

    companion object {
        // Flags that select which optional parts of the header are shown
        private const val SHOW_POSITION = 1
        private const val SHOW_BREAKS = 2
        /**
         * Added only by withBreaks when editable is true, and always together with SHOW_BREAKS; it
         * makes a header tap add a break and shows primaryIcon as a badge.
         */
        private const val BREAKS_EDITABLE = 3
        private const val SHOW_DETAILS = 4
        private const val SHOW_WARNING = 5
        /**
         * Added only by withConflicts, always along with SHOW_WARNING, which picks the icon; this
         * flag lets a tap on that icon open the conflicts dialog.
         */
        private const val SHOW_CONFLICTS = 6

        /**
         * Picks exactly one action by priority. Editable breaks add a break through the adapter.
         * Otherwise a set listener receives the employee. Otherwise an empty item shows a
         * snackbar. Otherwise, if showDetails is true, the staff details screen opens for the
         * employee id. If none applies, nothing happens, and an editable header with a listener
         * still only adds a break.
         */
        private fun onEmployeeHeaderClick(item: EmployeeHeaderItem, viewBinding: AvatarListItemBinding, context: Context, v: View) {
            if (item.flags.contains(BREAKS_EDITABLE)) {
                item.breaksAdapter.addBreak()
            } else if (item.listener != null) {
                item.listener?.onItemClicked(item.employeeItem)
            } else if (item.employeeItem.isEmptyItem()) {
                Snackbar.make(viewBinding.root, context.getText(R.string.employee_header_item_click_casual), Snackbar.LENGTH_LONG).show()
            } else if (item.showDetails) {
                context.startActivity(StaffDetailsActivity.newIntent(context, item.employeeItem.employee.id))
            }
        }

        /**
         * The chevron gets this handler on every bind, but it acts only when conflicts were set; a
         * details-only chevron ignores taps.
         */
        private fun onConflictsClick(item: EmployeeHeaderItem, context: Context, v: View) {
            if (item.flags.contains(SHOW_CONFLICTS)) {
                DateViewUtils.createMessageDialog(context, context.getString(R.string.availability_item_holder_conflicts_warning), item.conflictsMessage).show()
            }
        }
    }

    var primaryIcon: VectorDrawableCompat? = null
    /**
     * Holds the red warning badge when conflicts were set, else the right chevron when the details
     * icon was requested, else null.
     */
    var secondaryIcon: VectorDrawableCompat? = null
    private var describedCell: EmployeeCell? = null
    /**
     * Insertion-ordered, so bind reveals parts in the order in which the builder calls added their
     * flags.
     */
    private var flags: Set<Int> = LinkedHashSet()
    var position: String = ""
    var subtitle: String = ""
    lateinit var breaksAdapter: BreakListAdapter
    lateinit var breaks: List<EmployeeBreakItemData>
    var conflictsMessage: String = ""
    var showDetails: Boolean = false
    private var listener: ItemClickListener<EmployeeItem>? = null

    /**
     * Undoes an unsaved break added by a header tap; when breaks are not editable it does nothing,
     * because taps never call addBreak then.
     */
    fun refreshBreaks() {
        if (flags.contains(BREAKS_EDITABLE)) {
            breaksAdapter.discardPendingBreak()
        }
    }

    override fun getLayout(): Int {
        return R.layout.avatar_list_item
    }

    override fun bind(viewBinding: AvatarListItemBinding, position: Int) {
        val context = viewBinding.root.context

        // Groupie rebinds recycled views, so without this reset a row could keep the badge or
        // break list of the item bound before it.
        hideOptionalViews(viewBinding)

        UiHelper.loadImageWithPlaceholder(context, employeeItem.imageUrl, employeeItem.employee.employeeFirstLastName, viewBinding.avatarImage,
            ColorResolver.resolveColor(context, employeeItem.firstPositionColor))
        viewBinding.avatarImage.visibility = View.VISIBLE
        viewBinding.nameText.text = employeeItem.employee.displayFirstLast
        viewBinding.nameText.visibility = View.VISIBLE

        for (flag in flags) {
            when (flag) {
                SHOW_POSITION -> {
                    // The flag alone is not enough: an empty position string, for example
                    // withPosition(""), leaves the subtitle hidden.
                    if (!TextUtils.isEmpty(this.position)) {
                        viewBinding.subtitleText.text = this.position
                        viewBinding.subtitleText.visibility = View.VISIBLE
                    }
                }
                SHOW_BREAKS -> {
                    viewBinding.recyclerList.adapter = breaksAdapter
                    viewBinding.recyclerList.visibility = View.VISIBLE
                    // With at least one break, the card gets a bottom margin from
                    // availabilities_bottom_margin_dp; with zero breaks it gets full-width,
                    // wrap-content params and no margin.
                    if (breaksAdapter.itemCount > 0) {
                        viewBinding.contentLayout.layoutParams =
                            createLayoutParams(context.resources)
                    } else {
                        viewBinding.contentLayout.layoutParams =
                            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    }
                    DateViewUtils.applyCardElevation(context, viewBinding.contentLayout)
                }
                BREAKS_EDITABLE -> {
                    viewBinding.badgeImage.setImageDrawable(primaryIcon)
                    viewBinding.badgeImage.visibility = View.VISIBLE
                }
                // Both flags share one view, and build() has already chosen the drawable, with the
                // warning badge taking precedence over the chevron.
                SHOW_DETAILS, SHOW_WARNING -> {
                    viewBinding.chevronImage.setImageDrawable(secondaryIcon)
                    viewBinding.chevronImage.visibility = View.VISIBLE
                }
            }
        }

        // Listeners are reset on every bind and capture this item, so a recycled view always acts
        // for the item currently bound.
        viewBinding.headerLayout.setOnClickListener { v -> onEmployeeHeaderClick(this, viewBinding, context, v) }

        viewBinding.chevronImage.setOnClickListener { v -> onConflictsClick(this, context, v) }

        viewBinding.headerLayout.setAccessibilityDescription(describedCell)
    }

    private fun createLayoutParams(resources: Resources): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, 0, resources.getDimensionPixelSize(R.dimen.availabilities_bottom_margin_dp))
        return params
    }

    private fun hideOptionalViews(binding: AvatarListItemBinding) {
        binding.avatarImage.visibility = View.GONE
        binding.nameText.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        binding.chevronImage.visibility = View.GONE
        binding.badgeImage.visibility = View.INVISIBLE
        binding.recyclerList.visibility = View.GONE
    }

    override fun initializeViewBinding(view: View): AvatarListItemBinding {
        return AvatarListItemBinding.bind(view)
    }

    /**
     * The with calls can be chained in any order, but withBreaks must run before build(), because
     * build() reads the lateinit breaksAdapter, and reading it uninitialized throws.
     */
    class EmployeeHeaderItemBuilder(private val context: Context, private val employeeItem: EmployeeItem, private val permissionHandler: PermissionsManager) {
        private var flags: MutableSet<Int> = LinkedHashSet()
        private var position: String = ""
        private var subtitle: String = ""
        lateinit var breaksAdapter: BreakListAdapter
        private var breaks = ArrayList<EmployeeBreakItemData>()
        private var conflicts: String = ""
        private var showDetails = false
        private var listener: ItemClickListener<EmployeeItem>? = null
        private var describedCell: EmployeeCell? = null

        fun build(): EmployeeHeaderItem {
            return EmployeeHeaderItem(employeeItem).apply {
                this.flags = this@EmployeeHeaderItemBuilder.flags
                this.position = this@EmployeeHeaderItemBuilder.position
                this.subtitle = this@EmployeeHeaderItemBuilder.subtitle
                this.breaksAdapter = this@EmployeeHeaderItemBuilder.breaksAdapter
                this.breaks = this@EmployeeHeaderItemBuilder.breaks
                if (this@EmployeeHeaderItemBuilder.flags.contains(BREAKS_EDITABLE)) {
                    this.primaryIcon = VectorDrawableCompat.create(context.resources, R.drawable.add_icon, null)
                }
                if (this@EmployeeHeaderItemBuilder.flags.contains(SHOW_WARNING)) {
                    this.secondaryIcon = VectorDrawableCompat.create(context.resources, R.drawable.exclamation_badge_red, null)
                } else if (this@EmployeeHeaderItemBuilder.flags.contains(SHOW_DETAILS)) {
                    this.secondaryIcon = VectorDrawableCompat.create(context.resources, R.drawable.ic_right_chevron, null)
                }
                this.conflictsMessage = this@EmployeeHeaderItemBuilder.conflicts
                this.showDetails = this@EmployeeHeaderItemBuilder.showDetails
                this.listener = this@EmployeeHeaderItemBuilder.listener
                this.describedCell = this@EmployeeHeaderItemBuilder.describedCell
            }
        }

        fun withPosition(position: String) = apply {
            this.position = position
            // The position is always stored, but its display flag is added only when the role
            // resolver allows viewing this employee.
            if (permissionHandler.roleResolver.canViewEmployee(employeeItem.employeeId)) {
                flags.add(SHOW_POSITION)
            }
        }

        fun withBreaks(presenter: ShiftsPresenter?, breaks: ArrayList<EmployeeBreakItemData>, editable: Boolean, isOpenShift: Boolean, scheduleDate: Long, dayStartTime: Long, dayEndTime: Long, analytics: AnalyticsTracker?) = apply {
            this.breaks = breaks
            // Sorts the caller's list in place by break start timestamp, so the caller, the
            // adapter and the item all see the same ascending order.
            breaks.sortWith (Comparator { o1, o2 -> compareValues(o1.employeeBreak.startTimestamp(), o2.employeeBreak.startTimestamp()) })
            breaksAdapter = BreakListAdapter(context, this.breaks, employeeItem).apply {
                openShift = isOpenShift
                this.scheduleDate = scheduleDate
                shiftStart = dayStartTime
                shiftEnd = dayEndTime
                this.presenter = presenter
                this.analytics = analytics
                if (editable) {
                    flags.add(BREAKS_EDITABLE)
                    this.editable = true
                }
            }
            // Added on every call, even for an empty list; bind then shows the empty list without
            // a bottom margin.
            flags.add(SHOW_BREAKS)
        }

        fun withListener(listener: ItemClickListener<EmployeeItem>) = apply {
            this.listener = listener
        }

        fun withShowDetails(showDetails: Boolean) = apply {
            this.showDetails = showDetails
        }

        /**
         * Only adds the icon flag; whether a header tap opens details is set separately by
         * withShowDetails.
         */
        fun withDetailsIcon() = apply {
            flags.add(SHOW_DETAILS)
        }

        /**
         * A single call both switches the secondary icon to the warning badge and makes that icon
         * open the conflicts dialog with this text.
         */
        fun withConflicts(conflicts: String) = apply {
            flags.add(SHOW_WARNING)
            flags.add(SHOW_CONFLICTS)
            this.conflicts = conflicts
        }

        fun withDescribedCell(describedEmployeeCell: EmployeeCell) = apply {
            this.describedCell = describedEmployeeCell
        }
    }
}
