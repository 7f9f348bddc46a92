/*
 * Groupie list row for a dashboard leave entry, bound onto a profile header layout. bind fills in
 * the avatar, name and leave type. Hourly leave then gets a start time relative to referenceTime,
 * and other leave gets a date range plus an until date; bind finally wires the click listener and
 * the accessibility text. The item is also Parcelable: the secondary constructor and CREATOR
 * rebuild it from the five fields that writeToParcel stores. clickListener is not in the parcel,
 * so a restored item has no listener until its owner sets one again.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import android.view.View
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Leave
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.ParcelableItem
import com.zensato.apps.humandroid.databinding.ProfileHeaderBinding
import com.zensato.apps.humandroid.testing.WhoIsOnCell
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.selvavik.apps.common.extensions.setAccessibilityDescription
import com.xwray.groupie.viewbinding.BindableItem

class DashboardLeaveItem(
    val employeeItem: EmployeeItem,
    val leave: Leave,
    val referenceTime: Long,
    val eventTime: Long,
    val describedAttendanceCell: WhoIsOnCell
) : BindableItem<ProfileHeaderBinding>(), ParcelableItem {

    /**
     * Called with this item when the row root is tapped; while null, a tap does nothing.
     */
    var clickListener: ItemClickListener<DashboardLeaveItem>? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * breaks restoring. A null stored parcelable makes its non-null cast throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Parcelable>(EmployeeItem::class.java.classLoader) as EmployeeItem,
        parcel.readParcelable<Parcelable>(Leave::class.java.classLoader) as Leave,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readParcelable<Parcelable>(WhoIsOnCell::class.java.classLoader) as WhoIsOnCell
    )

    /**
     * Built only from the employee's display name, so rows for the same employee yield equal keys.
     */
    override val key: String get() {
        return employeeItem.employee.displayFirstLast
    }

    override fun getLayout(): Int {
        return StringIds.dashboard_leave_item
    }

    override fun bind(binding: ProfileHeaderBinding, position: Int) {
        val context = binding.root.context

        // The colour of the employee's first position tints both the avatar placeholder and the
        // divider.
        val color = ColorResolver.resolveColor(context, employeeItem.firstPositionColor.toLong())

        UiHelper.loadImageWithPlaceholder(
            context,
            employeeItem.imageUrl,
            employeeItem.employee.employeeFirstLastName,
            binding.avatar,
            color
        )

        binding.roleText.text = employeeItem.employee.displayFirstLast
        binding.dividerView.setBackgroundColor(color)

        binding.statusText.text = leave.leaveTypeName

        // The start-to-end range is shown only in the non-hourly branch.
        val dateText = DateViewUtils.formatShortDate(leave.startTStamp) +
                " - " + DateViewUtils.formatShortDate(leave.endTStamp)
        if (leave.isHourly) {
            binding.hoursText.text = context.getText(ResourceIds2.hourly)

            // For hourly leave, eventTime is rendered relative to referenceTime with at least hour
            // resolution, in abbreviated form. For example, an event three hours before the
            // reference gives a short three-hours-ago phrase, which is placed into the
            // relative_time_format template.
            val originalStartTime = context.getString(ResourceIds2.relative_time_format)
            val relativeTimeString =
                DateUtils.getRelativeTimeSpanString(eventTime, referenceTime, DateUtils.HOUR_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE)
                    .toString()
            binding.nameText.text = String.format(originalStartTime, relativeTimeString)
        } else {
            binding.hoursText.text = dateText
            // Full-day leave puts the range in hoursText and the leave's until date into the
            // until_date_format template.
            val originalStartTime = context.getString(ResourceIds2.until_date_format)
            binding.nameText.text = String.format(originalStartTime, DateViewUtils.formatShortDate(leave.until))
        }

        // clickListener is read when the tap happens, so a listener set after bind still takes
        // effect.
        binding.root.setOnClickListener {
            clickListener?.onItemClicked(this)
        }
        binding.root.setAccessibilityDescription(describedAttendanceCell)
    }

    override fun initializeViewBinding(view: View): ProfileHeaderBinding {
        return ProfileHeaderBinding.bind(view)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the order the parcel constructor reads in.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(employeeItem, flags)
        dest.writeParcelable(leave, flags)
        dest.writeLong(referenceTime)
        dest.writeLong(eventTime)
        dest.writeParcelable(describedAttendanceCell, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardLeaveItem> = object : Parcelable.Creator<DashboardLeaveItem> {
            override fun createFromParcel(parcel: Parcel): DashboardLeaveItem {
                return DashboardLeaveItem(parcel)
            }

            override fun newArray(size: Int): Array<DashboardLeaveItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
