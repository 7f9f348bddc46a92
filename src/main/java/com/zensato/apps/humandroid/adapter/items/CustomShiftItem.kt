/*
 * Builds and binds one configurable row for a shift list. A Builder collects texts, colors and
 * numeric section codes, and build copies them onto a parcelable Groupie item. bind first hides
 * every optional view, then walks the codes in order and shows and fills the matching views. The
 * accent color is stored as a resolved color value, while the other colors are resource ids that
 * are resolved at bind time. The item can be written to a Parcel and rebuilt from one, and both
 * sides must keep the same field order.
 */
package com.zensato.apps.humandroid.adapter.items

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.model.EmployeeBreak
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.adapter.items.dashboard.BreakItem
import com.zensato.apps.humandroid.databinding.ProfileDetailBinding
import com.zensato.apps.humandroid.testing.ShiftCell
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.selvavik.apps.common.extensions.readStringOrEmpty
import com.selvavik.apps.common.extensions.setAccessibilityDescription
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * Each instance is one shift row. The shift and row id are fixed at construction, while every
 * display field is mutable and is normally filled once by Builder.build before the item reaches an
 * adapter.
 */
class CustomShiftItem : BindableItem<ProfileDetailBinding>, Parcelable {

    val shift: Shift

    /**
     * This is the row id passed to the constructor, not a value derived from the shift.
     */
    val itemId: Long
        get() = rowId

    private var rowId: Long = 0
    /**
     * Holds a resolved color value, not a resource id: the constructor stores the result of
     * ContextCompat.getColor, and bind passes it straight to setBackgroundColor for the separator
     * and to the image loader.
     */
    var accentColor: Int
    var imageUrl = ""
    var placeholder = ""
    /**
     * Read by three sections: as the numerator of the status text (type 1), as the switch between
     * loading imageUrl and showing the default avatar (type 2, photo only when above zero), and as
     * the overflow badge (type 3), which shows this value minus one, so 4 appears as '+ 3'.
     */
    var completedCount: Int = 0
    var totalCount: Int = 0
    var dateTopText = ""
    var dateBottomText = ""
    var subText = ""
    var timeText = ""
    var employeeNames = ""
    var positionName = ""
    var label = ""
    /**
     * Unlike accentColor, the fields labelColor, badgeColor, stripeColor, backgroundColor and
     * iconTintColor hold color resource ids that bind resolves through ContextCompat.getColor, so
     * each must name a real resource when its section is listed.
     */
    var labelColor = ColorIds.defaultLabelColor
    /**
     * Zero means the label section shows no icon. In the same way, iconTintColor only applies a
     * tint when it is above zero.
     */
    var iconRes = 0
    var iconTintColor = 0
    var badgeText = ""
    var badgeColor = defaultColor
    var stripeText = ""
    var stripeColor = defaultColor
    var backgroundColor = ColorIds.defaultBackgroundColor
    /**
     * Applied to both the sub text (type 5) and the tag text (type 14). The Builder never changes
     * it, so rows built through it stay single-line.
     */
    var singleLine = true
    var tagText = ""
    var taskText = ""
    var notesText = ""
    /**
     * Ordered section codes consumed by bind. Duplicates are allowed and simply run the same
     * section again, and when two codes touch the same views the later one wins.
     */
    var itemTypes: MutableList<Int> = ArrayList<Int>()
    /**
     * Set only by Builder.setBreaks and shown by section 13. It is left out of equals and
     * hashCode.
     */
    private var childAdapter: GroupieAdapter? = null
    /**
     * Passed to setAccessibilityDescription on every bind, whether or not the Builder set it.
     */
    var describedItem: ShiftCell? = null
        private set
    /**
     * True for an open shift that waits on request approval (OpenShiftRequestFactory's rows), false
     * for a trade or release row; the manage-requests list opens the two differently.
     */
    var isShowOpen = false

    /**
     * The accent starts at the default item color, and Builder.build overwrites it along with
     * every other display field.
     */
    constructor(context: Context, shift: Shift, rowId: Long) {
        this.accentColor = ContextCompat.getColor(context, defaultColor)
        this.shift = shift
        this.rowId = rowId
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field on one side without the other shifts every later read. The !! makes a
     * missing shift throw instead of yielding an item without one.
     */
    constructor(`in`: Parcel) {
        this.shift = `in`.readParcelable<Shift?>(Shift::class.java.getClassLoader())!!
        this.rowId = `in`.readLong()
        this.accentColor = `in`.readInt()
        this.imageUrl = `in`.readStringOrEmpty()
        this.placeholder = `in`.readStringOrEmpty()
        this.completedCount = `in`.readInt()
        this.totalCount = `in`.readInt()
        this.dateTopText = `in`.readStringOrEmpty()
        this.dateBottomText = `in`.readStringOrEmpty()
        this.subText = `in`.readStringOrEmpty()
        this.timeText = `in`.readStringOrEmpty()
        this.employeeNames = `in`.readStringOrEmpty()
        this.positionName = `in`.readStringOrEmpty()
        this.label = `in`.readStringOrEmpty()
        this.labelColor = `in`.readInt()
        this.iconRes = `in`.readInt()
        this.iconTintColor = `in`.readInt()
        this.badgeText = `in`.readStringOrEmpty()
        this.badgeColor = `in`.readInt()
        this.stripeText = `in`.readStringOrEmpty()
        this.stripeColor = `in`.readInt()
        this.backgroundColor = `in`.readInt()
        this.tagText = `in`.readStringOrEmpty()
        this.taskText = `in`.readStringOrEmpty()
        this.notesText = `in`.readStringOrEmpty()
        // Fills the initially empty itemTypes list in place with the codes that writeList stored.
        `in`.readList(this.itemTypes, MutableList::class.java.getClassLoader())
    }

    /**
     * Resets every optional section so a recycled view shows nothing from its previous row. bind
     * calls this first and then re-shows only what itemTypes asks for, so any new section view
     * must be hidden here too.
     */
    fun hideAllViews(holder: ProfileDetailBinding) {
        holder.detailRequestStatusLayout.setVisibility(View.GONE)
        holder.detailRequestExtraLayout.setVisibility(View.GONE)
        holder.moneyAmount.setVisibility(View.GONE)
        holder.startRow.setVisibility(View.GONE)
        holder.extraText.setVisibility(View.GONE)
        holder.shiftText.setVisibility(View.GONE)
        holder.endText.setVisibility(View.GONE)
        holder.detailRequestRequestedTimeText.setVisibility(View.GONE)
        holder.detailEmployeeText.setVisibility(View.GONE)
        holder.shiftRow.setVisibility(View.GONE)
        holder.shiftIntervalArrow.setVisibility(View.GONE)
        holder.breakRow.setVisibility(View.GONE)
        holder.breakTypeIcon.setVisibility(View.GONE)
        holder.actionText.setVisibility(View.GONE)
        holder.totalTimeText.setVisibility(View.GONE)
        holder.viewOpenShiftsNotesRecycler.setVisibility(View.GONE)
        holder.notesRow.setVisibility(View.GONE)
        holder.notesRowIcon.setVisibility(View.GONE)
        holder.totalRow.setVisibility(View.GONE)
        holder.infoRowLayout.setVisibility(View.GONE)
    }

    /**
     * Removes only the first label code, because MutableList.remove takes an element here, not an
     * index. A row whose label setters ran twice keeps one code 9 and still shows the label.
     */
    fun removeLabelType() {
        this.itemTypes.remove(9)
    }

    override fun initializeViewBinding(view: View): ProfileDetailBinding {
        return ProfileDetailBinding.bind(view)
    }

    /**
     * The three status checks compare badgeText against the same localized strings that
     * setClockStatus writes. They therefore only hold for badges set that way, in the current
     * locale.
     */
    fun isClockedIn(context: Context): Boolean {
        return badgeText == context.getString(ResourceIds2.clockedIn)
    }

    fun isOnBreak(context: Context): Boolean {
        return badgeText == context.getString(ResourceIds2.onBreak)
    }

    fun isScheduled(context: Context): Boolean {
        return badgeText == context.getString(ResourceIds2.scheduled)
    }

    /**
     * Only counts above zero are treated as a total; zero or negative reads as no total.
     */
    fun hasTotalCount(): Boolean {
        return totalCount > 0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares shift, rowId and every display field, but not childAdapter or describedItem, so two
     * rows with different break lists can still be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val n = other as CustomShiftItem
        if (rowId != n.rowId) return false
        if (shift != n.shift) return false
        if (accentColor != n.accentColor) return false
        if (imageUrl != n.imageUrl) return false
        if (placeholder != n.placeholder) return false
        if (this.completedCount != n.completedCount) return false
        if (this.totalCount != n.totalCount) return false
        if (this.dateTopText != n.dateTopText) return false
        if (this.dateBottomText != n.dateBottomText) return false
        if (this.subText != n.subText) return false
        if (this.timeText != n.timeText) return false
        if (this.employeeNames != n.employeeNames) return false
        if (this.positionName != n.positionName) return false
        if (this.label != n.label) return false
        if (this.labelColor != n.labelColor) return false
        if (this.iconRes != n.iconRes) return false
        if (this.iconTintColor != n.iconTintColor) return false
        if (this.badgeText != n.badgeText) return false
        if (this.badgeColor != n.badgeColor) return false
        if (this.stripeText != n.stripeText) return false
        if (this.stripeColor != n.stripeColor) return false
        if (this.backgroundColor != n.backgroundColor) return false
        if (this.singleLine != n.singleLine) return false
        if (this.tagText != n.tagText) return false
        if (this.taskText != n.taskText) return false
        if (this.notesText != n.notesText) return false

        return if (this.itemTypes != n.itemTypes) false else true
    }

    /**
     * initializeViewBinding binds this same layout to ProfileDetailBinding.
     */
    override fun getLayout(): Int {
        return StringIds.customShiftItem
    }

    /**
     * Combines the same fields that equals compares, so equal items get equal hashes. Any field
     * added to one of the two methods must be added to the other.
     */
    override fun hashCode(): Int {
        var result = rowId.hashCode()
        result = 31 * result + shift.hashCode()
        result = 31 * result + accentColor
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + placeholder.hashCode()
        result = 31 * result + this.completedCount
        result = 31 * result + this.totalCount
        result = 31 * result + this.dateTopText.hashCode()
        result = 31 * result + this.dateBottomText.hashCode()
        result = 31 * result + this.subText.hashCode()
        result = 31 * result + this.timeText.hashCode()
        result = 31 * result + this.employeeNames.hashCode()
        result = 31 * result + this.positionName.hashCode()
        result = 31 * result + this.label.hashCode()
        result = 31 * result + this.labelColor
        result = 31 * result + this.iconRes
        result = 31 * result + this.iconTintColor
        result = 31 * result + this.badgeText.hashCode()
        result = 31 * result + this.badgeColor
        result = 31 * result + this.stripeText.hashCode()
        result = 31 * result + this.stripeColor
        result = 31 * result + this.backgroundColor
        result = 31 * result + this.singleLine.hashCode()
        result = 31 * result + this.itemTypes.hashCode()
        result = 31 * result + this.tagText.hashCode()
        result = 31 * result + this.taskText.hashCode()
        result = 31 * result + this.notesText.hashCode()
        return result
    }

    override fun bind(holder: ProfileDetailBinding, position: Int) {
        val context = holder.root.context

        // Hiding everything first and then re-showing the separator lets one binding class serve
        // every row shape.
        this.hideAllViews(holder)
        holder.separatorView.setVisibility(View.VISIBLE)

        // Each entry in itemTypes turns on one section of the row
        for (itemType in itemTypes) {
            // Types 1 and 2 each show one of the two request layouts and hide the other, so when
            // both are listed the later code decides which one remains.
            when (itemType) {
                1 -> {
                    holder.detailRequestStatusLayout.setVisibility(View.VISIBLE)
                    holder.detailRequestExtraLayout.setVisibility(View.GONE)
                    // Shows completed over total; for example, 3 and 5 give '3 / 5'.
                    holder.statusText.setText(String.format("%d / %d", this.completedCount, this.totalCount))
                }

                2 -> {
                    holder.detailRequestStatusLayout.setVisibility(View.GONE)
                    holder.detailRequestExtraLayout.setVisibility(View.VISIBLE)
                    if (this.completedCount > 0) {
                        UiHelper.loadImageWithPlaceholder(
                            context, this.imageUrl,
                            this.placeholder, holder.detailEmployeePhoto, this.accentColor
                        )
                    } else {
                        holder.detailEmployeePhoto.setImageResource(StyleIds.defaultAvatar)
                    }
                }

                3 -> {
                    holder.moneyAmount.setVisibility(View.VISIBLE)
                    holder.moneyAmount.setText(String.format("+ %d", this.completedCount - 1))
                }

                4 -> {
                    holder.startRow.setVisibility(View.VISIBLE)
                    holder.extraText.setVisibility(View.VISIBLE)
                    holder.extraText.setText(this.dateTopText)
                    holder.shiftText.setVisibility(View.VISIBLE)
                    holder.shiftText.setText(this.dateBottomText)
                }

                5 -> {
                    holder.endText.setSingleLine(this.singleLine)
                    holder.endText.setVisibility(View.VISIBLE)
                    holder.endText.setText(this.subText)
                }

                6 -> {
                    holder.detailRequestRequestedTimeText.setVisibility(View.VISIBLE)
                    holder.detailRequestRequestedTimeText.setText(this.timeText)
                }

                7 -> {
                    holder.detailEmployeeText.setVisibility(View.VISIBLE)
                    holder.detailEmployeeText.setText(this.employeeNames)
                }

                8 -> {
                    holder.shiftRow.setVisibility(View.VISIBLE)
                    holder.detailJobText.setText(this.positionName)
                    // The position's accent color also tints the row separator.
                    holder.separatorView.setBackgroundColor(this.accentColor)
                }

                9 -> {
                    holder.breakRow.setVisibility(View.VISIBLE)
                    holder.breakText.setText(this.label)
                    holder.breakText.setTextColor(ContextCompat.getColor(context, this.labelColor))
                    // Both the icon and its tint are optional: a zero iconRes leaves the icon
                    // hidden from hideAllViews, and a zero tint keeps the drawable's own colors.
                    if (iconRes > 0) {
                        val vectorDrawableCompat = VectorDrawableCompat.create(context.getResources(), iconRes, null)
                        if (iconTintColor > 0 && vectorDrawableCompat != null) {
                            vectorDrawableCompat.setTint(ContextCompat.getColor(context, iconTintColor))
                        }
                        holder.breakTypeIcon.setVisibility(View.VISIBLE)
                        holder.breakTypeIcon.setImageDrawable(vectorDrawableCompat)
                    }
                }

                10 -> {
                    holder.actionText.setVisibility(View.VISIBLE)
                    holder.actionText.setText(this.badgeText)
                    holder.actionText.setBackgroundColor(ContextCompat.getColor(context, this.badgeColor))
                }

                11 -> {
                    holder.totalTimeText.setVisibility(View.VISIBLE)
                    holder.totalTimeText.setText(this.stripeText)
                    holder.totalTimeText.setBackgroundColor(ContextCompat.getColor(context, this.stripeColor))
                }

                12 -> {
                    holder.detailRequestLayout.setBackgroundColor(ContextCompat.getColor(context, this.backgroundColor))
                }

                13 -> {
                    // Without a child adapter, the notes recycler stays hidden even when code 13
                    // is listed. Freezing the layout suppresses layout and scroll passes of the
                    // nested list inside the row.
                    if (this.childAdapter != null) {
                        holder.viewOpenShiftsNotesRecycler.setAdapter(this.childAdapter)
                        holder.viewOpenShiftsNotesRecycler.setVisibility(View.VISIBLE)
                        holder.viewOpenShiftsNotesRecycler.setLayoutFrozen(true)
                    }
                }

                14 -> {
                    holder.noteText.setSingleLine(this.singleLine)
                    holder.notesRow.setVisibility(View.VISIBLE)
                    holder.noteText.setText(this.tagText)
                }

                15 -> {
                    holder.notesRowIcon.setVisibility(View.VISIBLE)
                }

                16 -> {
                    holder.shiftIntervalArrow.setVisibility(View.VISIBLE)
                }

                17 -> {
                    holder.infoRowLayout.setVisibility(View.VISIBLE)
                    holder.infoRowDescription.setText(this.notesText)
                }

                18 -> {
                    holder.totalRow.setVisibility(View.VISIBLE)
                    holder.totalTime.setText(this.taskText)
                }

                else -> {}
            }
        }
        val layout = holder.detailRequestContentLayout
        // Runs after all sections, so the description lands on the fully bound content layout.
        layout.setAccessibilityDescription(this.describedItem)
    }

    /**
     * The field order here is the contract with the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.shift, flags)
        dest.writeLong(this.rowId)
        dest.writeInt(this.accentColor)
        dest.writeString(this.imageUrl)
        dest.writeString(this.placeholder)
        dest.writeInt(this.completedCount)
        dest.writeInt(this.totalCount)
        dest.writeString(this.dateTopText)
        dest.writeString(this.dateBottomText)
        dest.writeString(this.subText)
        dest.writeString(this.timeText)
        dest.writeString(this.employeeNames)
        dest.writeString(this.positionName)
        dest.writeString(this.label)
        dest.writeInt(this.labelColor)
        dest.writeInt(this.iconRes)
        dest.writeInt(this.iconTintColor)
        dest.writeString(this.badgeText)
        dest.writeInt(this.badgeColor)
        dest.writeString(this.stripeText)
        dest.writeInt(this.stripeColor)
        dest.writeInt(this.backgroundColor)
        dest.writeString(this.tagText)
        dest.writeString(this.taskText)
        dest.writeString(this.notesText)
        dest.writeList(this.itemTypes)
    }

    /**
     * Collects row content. Each setter that has something to show also appends its section code,
     * so the order of setter calls becomes the order in which bind walks the sections.
     */
    class Builder(private var context: Context, private var rowId: Long, private var shift: Shift) {

        /**
         * Handed to the built item by reference, not copied, so setters called on this Builder
         * after build still change that item's sections; use a new Builder for each row.
         */
        var itemTypes: MutableList<Int> = ArrayList<Int>()

        private var completedCount = 0
        private var totalCount = 0
        private var overflowCount = 0
        private var dateTopText = ""
        private var dateBottomText = ""
        private var subText = ""
        private var timeText = ""
        private var employeeNames = ""
        private var positionName = ""
        /**
         * Stays null until setAccentColor, or setPosition with a non-null position, sets it; build
         * then falls back to the default item color.
         */
        private var accentColor: Int? = null
        private var label = ""
        private var labelColor = ColorIds.defaultLabelColor
        private var iconRes = 0
        private var iconTintColor = 0
        private var badgeText = ""
        private var badgeColor = defaultColor
        private var stripeText = ""
        private var stripeColor = defaultColor
        private var backgroundColor = ColorIds.defaultBackgroundColor
        private var tagText = ""
        private var taskText = ""
        private var imageUrl = ""
        private var placeholder = ""
        private var notesText = ""
        private var childAdapter: GroupieAdapter? = null
        private var describedItem: ShiftCell? = null

        /**
         * Blank or whitespace-only text adds nothing, so the stripe stays hidden.
         */
        fun setStripe(verticalStripe: String, color: Int): Builder {
            if (verticalStripe.trim().length == 0) {
                return this
            }
            this.stripeText = verticalStripe
            this.stripeColor = color
            itemTypes.add(11)

            return this
        }

        fun setCompletedCount(count: Int): Builder {
            this.completedCount = count
            return this
        }

        /**
         * Always adds code 12, even when the color equals the default.
         */
        fun setBackgroundColor(color: Int): Builder {
            this.backgroundColor = color
            itemTypes.add(12)
            return this
        }

        fun build(): CustomShiftItem {
            val item = CustomShiftItem(context, shift, rowId)
            item.itemTypes = itemTypes
            item.completedCount = completedCount
            item.totalCount = totalCount
            // When no accent was set, the default is resolved through ContextCompat here, so the
            // item holds a color value rather than the resource id.
            item.accentColor = (if (accentColor != null) accentColor else ContextCompat.getColor(context, defaultColor)) as Int
            item.dateTopText = dateTopText
            item.dateBottomText = dateBottomText
            item.subText = subText
            item.timeText = timeText
            item.employeeNames = employeeNames
            item.positionName = positionName
            item.label = label
            item.labelColor = labelColor
            item.iconRes = iconRes
            item.iconTintColor = iconTintColor
            item.badgeText = badgeText
            item.badgeColor = badgeColor
            item.stripeText = stripeText
            item.stripeColor = stripeColor
            item.backgroundColor = backgroundColor
            item.imageUrl = imageUrl
            item.placeholder = placeholder
            item.childAdapter = childAdapter
            item.tagText = tagText
            item.taskText = taskText
            item.notesText = notesText
            item.describedItem = describedItem

            return item
        }

        /**
         * Delegates with the time-clock flag taken from the timesheet resolver.
         */
        fun setClockStatus(
            context: Context,
            permissionHandler: PermissionsManager,
            ongoing: Set<Long?>,
            shift: Shift?,
            todayTimeClocks: Set<Long?>
        ): Builder = setClockStatus(context, permissionHandler.getTimesheetResolver().isTimeClockEnabled, ongoing, shift, todayTimeClocks)

        /** The same badges for factories that hold the business settings instead of the permissions. */
        fun setClockStatus(
            context: Context,
            business: AdminBusinessResponse,
            ongoing: Set<Long?>,
            shift: Shift?,
            todayTimeClocks: Set<Long?>
        ): Builder = setClockStatus(context, business.timeClockEnabled, ongoing, shift, todayTimeClocks)

        /**
         * Checks are made with the Builder's own shift id; the shift argument is only compared,
         * never stored. An ongoing shift is badged clocked in when the time clock is off, or when
         * it is on and its id is in todayTimeClocks, and on break when the clock is on but the id
         * is missing there. A shift that is not ongoing is badged scheduled only when it matches
         * the shift argument; otherwise no badge is added. For example, ongoing {7}, clock on and
         * todayTimeClocks {} give on break for shift 7.
         */
        private fun setClockStatus(
            context: Context,
            timeClockEnabled: Boolean,
            ongoing: Set<Long?>,
            shift: Shift?,
            todayTimeClocks: Set<Long?>
        ): Builder {
            if (ongoing.contains(this.shift.getId())) {
                if (timeClockEnabled) {
                    if (todayTimeClocks.contains(this.shift.getId())) {
                        setBadge(context.getString(ResourceIds2.clockedIn), ColorIds.clockedInColor)
                    } else {
                        setBadge(context.getString(ResourceIds2.onBreak), ColorIds.onBreakColor)
                    }
                } else {
                    setBadge(context.getString(ResourceIds2.clockedIn), ColorIds.clockedInColor)
                }
            } else if (shift != null && this.shift.getId() == shift.getId()) {
                setBadge(context.getString(ResourceIds2.scheduled), ColorIds.scheduledColor)
            }

            return this
        }

        /**
         * Blank text adds nothing. Every label setter adds code 9 again, so calling two of them
         * lists the section twice.
         */
        fun setLabel(text: String?, color: Int): Builder {
            if (text == null || text.trim().length == 0) {
                return this
            }
            this.label = text
            this.labelColor = color
            itemTypes.add(9)

            return this
        }

        /**
         * Works like setLabel and also stores the icon; a zero iconRes or iconTintColor makes bind
         * skip the icon or the tint.
         */
        fun setLabelWithColors(text: String?, textColor: Int, iconRes: Int, iconTintColor: Int): Builder {
            if (text == null || text.trim().length == 0) {
                return this
            }
            this.label = text
            this.labelColor = textColor
            this.iconRes = iconRes
            this.iconTintColor = iconTintColor
            itemTypes.add(9)

            return this
        }

        fun setDateText(dateTopText: String, dateBottomText: String): Builder {
            this.dateTopText = dateTopText
            this.dateBottomText = dateBottomText
            itemTypes.add(4)

            return this
        }

        fun setDescribedItem(describedCustomShiftItem: ShiftCell): Builder {
            this.describedItem = describedCustomShiftItem

            return this
        }

        /**
         * Every call adds code 13 and a new group to the same child adapter, so two calls put both
         * groups in one nested list.
         */
        fun setBreaks(breaks: List<EmployeeBreak>): Builder {
            itemTypes.add(13)
            if (childAdapter == null) {
                childAdapter = GroupieAdapter()
            }

            // Shows at most three breaks; the third one carries the count of the rest
            val itemGroup = ItemGroup()
            var i = 0
            val size = breaks.size
            while (i < size) {
                // Example: five breaks give items for indexes 0 and 1 with zero extra, then index
                // 2 with 5 - 3 = 2. Exactly three breaks pass 0 to the third item, and an empty
                // list adds an empty group.
                if (i == 2) {
                    itemGroup.addItem(BreakItem(context, breaks.get(i), breaks.size - 3))
                    break
                }

                itemGroup.addItem(BreakItem(context, breaks.get(i), 0))
                i++
            }

            childAdapter?.add(itemGroup)

            return this
        }

        fun setEmployeeNames(employeeNames: String): Builder {
            this.employeeNames = employeeNames
            itemTypes.add(7)

            return this
        }

        /**
         * Returns Unit rather than Builder, so it cannot sit in a setter chain; setClockStatus
         * calls it only for its side effects. Blank text leaves the badge hidden.
         */
        fun setBadge(text: String, color: Int): Unit {
            if (text.trim().length == 0) {
                return
            }
            this.badgeText = text
            this.badgeColor = color
            itemTypes.add(10)
        }

        /**
         * Always adds code 2. The photo only loads when completedCount is above zero; otherwise
         * the default avatar shows.
         */
        fun setImage(imageUrl: String, placeholder: String): Builder {
            this.imageUrl = imageUrl
            this.placeholder = placeholder
            itemTypes.add(2)

            return this
        }

        /**
         * Fills the info row (code 17) with the text, whereas showNotesIcon only adds the icon
         * (code 15) and keeps no text.
         */
        fun setNotes(text: String?): Builder {
            if (text != null && text.trim().length > 0) {
                this.notesText = text
                itemTypes.add(17)
            }

            return this
        }

        fun showNotesIcon(notesText: String): Builder {
            if (notesText.trim().length > 0) {
                itemTypes.add(15)
            }

            return this
        }

        /**
         * Always adds code 1, even for zero, in which case bind shows a zero total such as '0 /
         * 0'.
         */
        fun setTotalCount(total: Int): Builder {
            this.totalCount = total
            itemTypes.add(1)

            return this
        }

        /**
         * A null position or a null name falls back to the no-position string. The accent color
         * changes only for a non-null position, even when that position's name is null.
         */
        fun setPosition(context: Context, position: Position?): Builder {
            var positionName: String? = (if (position != null) position.getName() else null)
            if (positionName == null) {
                positionName = context.getString(ResourceIds2.noPosition)
            }

            this.positionName = positionName
            if (position != null) {
                this.accentColor = ColorResolver.resolveColor(context, position.getColor())
            }

            itemTypes.add(8)

            return this
        }

        fun setAccentColor(color: Int): Builder {
            this.accentColor = color

            return this
        }

        /**
         * Adds code 8 through setPosition and then code 16, which shows the interval arrow.
         */
        fun setPositionWithIcon(context: Context, position: Position?): Builder {
            setPosition(context, position)
            itemTypes.add(16)

            return this
        }

        /**
         * The overflow code 3 is added only for counts above 1.
         */
        fun setOverflowCount(count: Int): Builder {
            this.overflowCount = count
            if (count > 1) {
                itemTypes.add(3)
            }

            return this
        }

        fun setTask(taskDisplayText: String): Builder {
            if (taskDisplayText.trim().length > 0) {
                this.taskText = taskDisplayText
                itemTypes.add(18)
            }

            return this
        }

        /**
         * Uses the default top format, which is the abbreviated weekday.
         */
        fun withDefaults(context: Context, calendar: Calendar, timeZone: TimeZone, shift: Shift): Builder {
            return formatTimes(context, calendar, timeZone, shift)
        }

        /**
         * Mutates the passed calendar, which ends up set to the shift end, so callers that reuse
         * it must reset it. Example: a Monday shift from 9:00 to 17:30 in an English locale gives
         * 'Mon' above the day number, and '9:00 AM - 5:30 PM' in 12-hour format or '09:00 - 17:30'
         * in 24-hour format.
         */
        fun formatTimes(
            context: Context,
            calendar: Calendar,
            timeZone: TimeZone,
            shift: Shift,
            topTextFormatString: String = "EEE"
        ): Builder {
            val locale = DateViewUtils.getLocale()

            calendar.setTimeInMillis(shift.getStartTStampMillis())
            var formatter: DateFormat = SimpleDateFormat(topTextFormatString, locale)
            formatter.setTimeZone(timeZone)
            val topText = formatter.format(calendar.getTime())

            formatter = SimpleDateFormat("d", locale)
            formatter.setTimeZone(timeZone)
            val bottomText = formatter.format(calendar.getTime())

            if (DateViewUtils.is24HourFormat(context)) {
                formatter = SimpleDateFormat("HH:mm", locale)
            } else {
                formatter = SimpleDateFormat("h:mm a", locale)
            }

            formatter.setTimeZone(timeZone)
            val startTime = formatter.format(calendar.getTime())

            calendar.setTimeInMillis(shift.getEndTSTampMilis())
            val endTime = formatter.format(calendar.getTime())

            // Adds code 4 and then code 6, so the date section comes before the time section in
            // bind.
            setDateText(topText, bottomText)
            setTime("$startTime - $endTime")

            return this
        }

        /**
         * Keeps the current labelColor, which is still the default unless another label setter ran
         * first.
         */
        fun setLabelOnly(text: String?): Builder {
            if (text == null || text.trim().length == 0) {
                return this
            }
            this.label = text
            itemTypes.add(9)

            return this
        }

        /**
         * Blank text adds nothing; otherwise the tag fills the notes row (code 14).
         */
        fun setTag(tagDisplayText: String): Builder {
            if (tagDisplayText.trim().length > 0) {
                this.tagText = tagDisplayText
                itemTypes.add(14)
            }

            return this
        }

        /**
         * Always adds code 6, even for an empty string.
         */
        fun setTime(time: String): Builder {
            this.timeText = time
            itemTypes.add(6)

            return this
        }

        /**
         * Null or blank text adds nothing, so the sub text stays hidden.
         */
        fun setSubText(text: String?): Builder {
            if (text == null || text.trim().length == 0) {
                return this
            }
            this.subText = text
            itemTypes.add(5)

            return this
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomShiftItem?> =
            object : Parcelable.Creator<CustomShiftItem?> {
                override fun createFromParcel(`in`: Parcel): CustomShiftItem {
                    return CustomShiftItem(`in`)
                }

                override fun newArray(size: Int): Array<CustomShiftItem?> {
                    return arrayOfNulls<CustomShiftItem?>(size)
                }
            }
        /**
         * This is the default item color as a resource id. accentColor resolves it, while the
         * badge and stripe colors keep it as an id for bind to resolve.
         */
        val defaultColor = ColorIds.defaultItemColor
    }
}
