/*
 * Renders one employee row in a Groupie list: an avatar, a name, and optional extras chosen by a
 * set of integer flags. EmployeeItemBuilder collects the flags, text, icons and a
 * BreakListAdapter, then copies them into a new item in build. bind first hides every optional
 * view, then walks the flags to reveal the ones that apply and wires header and chevron clicks
 * according to clickMode. The item can also be parcelled, but the parcel carries only the employee
 * item, position, locations, conflicts and expanded.
 */
package com.zensato.apps.humandroid.adapter.items

import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.DimenIds
import com.zensato.apps.humandroid.LayoutIds
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.adapter.BreakListAdapter
import com.zensato.apps.humandroid.adapter.EmployeeBreakItemData
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.AvatarListItemBinding
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.ValueCallback
import com.selvavik.apps.common.extensions.readStringOrEmpty
import com.xwray.groupie.viewbinding.BindableItem

class EmployeeListItem : BindableItem<AvatarListItemBinding>, Parcelable {
    val employeeItem: EmployeeItem

    // 1-position, 2-breaks, 3-editable breaks, 4/5-secondary icon, 6-conflicts, 7-toggle
    private var flags: MutableSet<Int>
    var position: String = ""
    var locations: String = ""
    private var employeeClickListener: ValueCallback<Employee>? = null
    /**
     * Selects what a header tap does in bind. 1 flips expanded and reports to
     * employeeClickListener, 2 adds a break through breaksAdapter, and 0 leaves the header not
     * clickable.
     */
    private var clickMode = 0 // None
    var breaksAdapter: BreakListAdapter? = null
    var primaryIcon: VectorDrawableCompat? = null
    var secondaryIcon: VectorDrawableCompat? = null
    var conflicts: String = ""
    /**
     * Decides whether the badge shows under flag 7. The toggle click flips it, and it is written
     * to the parcel.
     */
    var expanded = false
    /**
     * Assigned only by EmployeeItemBuilder.build. Because it is lateinit, reading it on an item
     * that build did not produce throws UninitializedPropertyAccessException.
     */
    lateinit var breaks: List<EmployeeBreakItemData>

    /**
     * Starts with an empty insertion-ordered flag set, so until flags are supplied bind shows only
     * the avatar and the name.
     */
    constructor(employeeItem: EmployeeItem) {
        this.employeeItem = employeeItem
        flags = LinkedHashSet()
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. The expanded byte maps nonzero
     * to true.
     */
    constructor(`in`: Parcel) : this(
        `in`.readParcelable<Parcelable>(EmployeeItem::class.java.classLoader) as EmployeeItem
    ) {
        position = `in`.readStringOrEmpty()
        locations = `in`.readStringOrEmpty()
        conflicts = `in`.readStringOrEmpty()
        expanded = `in`.readByte().toInt() != 0
    }

    val employeeName: String
        get() = employeeItem.employee.displayFirstLast

    val imageUrl2: String
        get() = employeeItem.imageUrl

    override fun getLayout(): Int {
        return LayoutIds.employeeListItem
    }

    override fun bind(viewBinding: AvatarListItemBinding, itemPosition: Int) {
        val context = viewBinding.root.context
        // Groupie reuses bound views across items, so every optional view is hidden first.
        // Otherwise it could keep the visibility left by a previous item.
        hideAllViews(viewBinding)
        UiHelper.loadImageWithPlaceholder(
            context,
            employeeItem.imageUrl,
            employeeItem.employee.employeeFirstLastName,
            viewBinding.avatarImage,
            ColorResolver.resolveColor(context, employeeItem.firstPositionColor)
        )
        viewBinding.avatarImage.visibility = View.VISIBLE
        viewBinding.nameText.text = employeeName
        viewBinding.nameText.visibility = View.VISIBLE
        // The LinkedHashSet iterates in insertion order. Flags 3 and 7 both drive badgeImage, so
        // whichever was added later wins. For example, withBreaks(editable = true) followed by
        // withEmployeeClickListener adds 3 and then 7, so the expanded-based visibility from 7 is
        // what remains.
        for (i in flags) {
            when (i) {
                // If flag 1 is set but position is empty, the subtitle stays hidden.
                1 -> if (!TextUtils.isEmpty(position)) {
                    viewBinding.subtitleText.text = position
                    viewBinding.subtitleText.visibility = View.VISIBLE
                }

                // If no adapter was built, flag 2 shows nothing and leaves the content layout
                // params untouched.
                2 -> {
                    val adapter = breaksAdapter
                    if (adapter != null) {
                        viewBinding.recyclerList.adapter = adapter
                        viewBinding.recyclerList.visibility = View.VISIBLE
                        // A non-empty break list gets a bottom margin below the card. An empty one
                        // gets plain match-width, wrap-height params with no margin.
                        if (adapter.itemCount > 0) {
                            viewBinding
                                .contentLayout
                                .layoutParams = buildLayoutParams(context.resources)
                        } else {
                            viewBinding
                                .contentLayout
                                .layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }
                        DateViewUtils.applyCardElevation(context, viewBinding.contentLayout)
                    }
                }

                3 -> {
                    viewBinding.badgeImage.setImageDrawable(primaryIcon)
                    viewBinding.badgeImage.visibility = View.VISIBLE
                }

                4, 5 -> {
                    viewBinding.chevronImage.setImageDrawable(secondaryIcon)
                    viewBinding.chevronImage.visibility = View.VISIBLE
                }

                7 -> {
                    viewBinding.badgeImage.setImageDrawable(primaryIcon)
                    viewBinding.badgeImage
                        .setVisibility(if (expanded) View.VISIBLE else View.INVISIBLE)
                }
            }
        }
        // This runs after the loop, so the header background colour depends only on whether flag 7
        // is present, not on the order of the flags.
        if (flags.contains(7)) {
            viewBinding.headerLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    ColorIds.toggleHeaderBackground
                )
            )
        }
        // The listener captures this item and this binding, so a tap changes the views directly
        // instead of waiting for a rebind.
        if (clickMode != 0) {
            viewBinding.headerLayout.isClickable = true
            viewBinding.headerLayout.isFocusable = true
            viewBinding.headerLayout.setOnClickListener {
                when (clickMode) {
                    // A tap while expanded collapses the item, hides the badge and calls
                    // onAccepted. A tap while collapsed expands it, shows the badge and calls
                    // onRejected. With no listener, expanded does not change.
                    1 -> if (employeeClickListener != null) {
                        if (expanded) {
                            expanded = false
                            viewBinding.badgeImage.visibility = View.INVISIBLE
                            employeeClickListener!!.onAccepted(employeeItem.employee)
                        } else {
                            expanded = true
                            viewBinding.badgeImage.visibility = View.VISIBLE
                            employeeClickListener!!.onRejected(employeeItem.employee)
                        }
                    }

                    // Adds a break through the breaks adapter. Nothing happens when no adapter was
                    // set.
                    2 -> {
                        if (breaksAdapter != null) {
                            breaksAdapter!!.addBreak()
                        }
                    }
                }
            }
        } else {
            viewBinding.headerLayout.isClickable = false
            viewBinding.headerLayout.isFocusable = false
        }

        // Shows the conflicts dialog when conflicts were set
        viewBinding.chevronImage.setOnClickListener {
            // The listener is attached on every bind. The dialog appears only when flag 6 was set,
            // and the chevron itself is visible only with flag 4 or 5.
            if (flags.contains(6)) {
                DateViewUtils.createMessageDialog(
                    context, context.getString(StringIds.conflictsTitle), conflicts
                ).show()
            }
        }
    }

    /**
     * getDimension returns pixels as a float and toInt truncates it. For example, 12.6 px becomes
     * a 12 px bottom margin.
     */
    fun buildLayoutParams(resources: Resources): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            0, 0, 0, resources.getDimension(DimenIds.breaksBottomMargin).toInt()
        )
        return params
    }

    /**
     * The badge becomes INVISIBLE rather than GONE, so it keeps its space in the row while the
     * other views collapse.
     */
    fun hideAllViews(binding: AvatarListItemBinding) {
        binding.avatarImage.visibility = View.GONE
        binding.nameText.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        binding.chevronImage.visibility = View.GONE
        binding.badgeImage.visibility = View.INVISIBLE
        binding.recyclerList.visibility = View.GONE
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the Parcel constructor. Flags, icons, the adapter, the listener
     * and clickMode are not written.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeParcelable(employeeItem, i)
        parcel.writeString(position)
        parcel.writeString(locations)
        parcel.writeString(conflicts)
        parcel.writeByte((if (expanded) 1 else 0).toByte())
    }

    override fun initializeViewBinding(view: View): AvatarListItemBinding {
        return AvatarListItemBinding.bind(view)
    }

    /**
     * Each with-method records data and adds its flag to the set. build then turns those flags
     * into icons and copies everything onto a fresh EmployeeListItem.
     */
    class EmployeeItemBuilder(
        private var context: Context,
        private var employeeItem: EmployeeItem
    ) {
        private var breaksAdapter: BreakListAdapter? = null
        private var breaks: MutableList<EmployeeBreakItemData> = ArrayList()
        private val flags: MutableSet<Int> = LinkedHashSet()

        private var expanded = false
        private var employeeClickListener: ValueCallback<Employee>? = null
        private var clickMode = 0 // 0-None, 1-TOGGLE, 2-ADD
        private var position = ""
        private var locations = ""
        private var conflicts = ""
        fun build(): EmployeeListItem {
            val listItem = EmployeeListItem(
                employeeItem
            )
            // The item receives this builder's own set, not a copy. Builder calls made after build
            // therefore also change what the built item shows.
            listItem.flags = flags
            listItem.position = position
            listItem.locations = locations
            if (breaksAdapter != null) {
                listItem.breaksAdapter = breaksAdapter
            }
            listItem.breaks = breaks
            // Flag 3 takes precedence over 7 for the primary icon. expanded is copied only in the
            // flag 7 branch, so with both flags the item starts collapsed.
            if (flags.contains(3)) {
                listItem.primaryIcon = VectorDrawableCompat
                    .create(context.resources, StyleIds.editableBreaksIcon, null)
            } else if (flags.contains(7)) {
                listItem.primaryIcon = VectorDrawableCompat
                    .create(context.resources, StyleIds.toggleIcon, null)
                listItem.expanded = expanded
            }
            // Flag 5 takes precedence over 4 when picking the secondary icon.
            if (flags.contains(5)) {
                listItem.secondaryIcon = VectorDrawableCompat
                    .create(context.resources, StyleIds.alternateSecondaryIcon, null)
            } else if (flags.contains(4)) {
                listItem.secondaryIcon = VectorDrawableCompat
                    .create(context.resources, StyleIds.secondaryIcon, null)
            }
            listItem.conflicts = conflicts
            listItem.employeeClickListener = employeeClickListener
            listItem.clickMode = clickMode
            return listItem
        }

        fun withBreaks(
            shiftsPresenter: ShiftsPresenter?,
            breaks: ArrayList<EmployeeBreakItemData>,
            editable: Boolean,
            openShift: Boolean,
            scheduleDate: Long,
            shiftStart: Long,
            shiftEnd: Long,
            analytics: AnalyticsTracker?
        ): EmployeeItemBuilder {
            // The caller's list is sorted in place by break start timestamp and then shared with
            // the item and the adapter. For example, breaks starting at 13:00 and 10:00 end up
            // with 10:00 first.
            this.breaks = breaks
            breaks
                .sortWith(Comparator { b1: EmployeeBreakItemData, b2: EmployeeBreakItemData ->
                    b1.employeeBreak.startTimestamp().compareTo(b2.employeeBreak.startTimestamp())
                })
            breaksAdapter = BreakListAdapter(context, this.breaks, employeeItem)
            breaksAdapter!!.openShift = openShift
            breaksAdapter!!.scheduleDate = scheduleDate
            breaksAdapter!!.shiftStart = shiftStart
            breaksAdapter!!.shiftEnd = shiftEnd
            breaksAdapter!!.presenter = shiftsPresenter
            breaksAdapter!!.analytics = analytics
            // Editable breaks add flag 3 before flag 2, which shows the editable-breaks icon as
            // the badge.
            if (editable) {
                flags.add(3)
                breaksAdapter!!.editable = true
            }
            flags.add(2)
            return this
        }

        fun withSecondaryIcon(): EmployeeItemBuilder {
            flags.add(4)
            return this
        }

        fun withConflicts(conflicts: String): EmployeeItemBuilder {
            flags.add(6)
            this.conflicts = conflicts
            return this
        }

        fun withLocations(locations: String): EmployeeItemBuilder {
            this.locations = locations
            return this
        }

        fun withPosition(position: String): EmployeeItemBuilder {
            this.position = position
            flags.add(1)
            return this
        }

        fun withEmployeeClickListener(
            expanded: Boolean,
            listener: ValueCallback<Employee>?
        ): EmployeeItemBuilder {
            // Also adds flag 7, so bind shows the toggle icon, colours the header and makes the
            // badge follow expanded.
            clickMode = 1 // Remove and Add
            flags.add(7)
            this.expanded = expanded
            employeeClickListener = listener
            return this
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is how Android's Parcel machinery
         * finds the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeListItem> =
            object : Parcelable.Creator<EmployeeListItem> {
                override fun createFromParcel(`in`: Parcel): EmployeeListItem {
                    return EmployeeListItem(`in`)
                }

                override fun newArray(size: Int): Array<EmployeeListItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
