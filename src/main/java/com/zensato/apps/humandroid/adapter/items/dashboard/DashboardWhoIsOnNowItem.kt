/*
 * Groupie dashboard row for one employee who is on now. It shows the avatar, name, schedule, shift
 * time and a clock-in time coloured by lateness. Derived fields such as avatarUrl, isLate and
 * employeeName are computed once from the wrapped WhoIsOnNow at construction, and bind pushes them
 * into a view binding that may be reused. Because views are reused, bind restores the schedule
 * label's original text colour, cached in the view tag, whenever a row has no shift time.
 * Parcelling stores the model, the two time strings and the accessibility cell; the click listener
 * is not kept.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.zensato.app.core.model.WhoIsOnNow
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.ParcelableItem
import com.zensato.apps.humandroid.databinding.DashboardWhoIsOnNowItemBinding
import com.zensato.apps.humandroid.testing.WhoIsOnCell
import com.zensato.apps.humandroid.ui.ColorResolver
import com.selvavik.apps.common.extensions.readStringOrEmpty
import com.selvavik.apps.common.extensions.setAccessibilityDescription
import com.xwray.groupie.viewbinding.BindableItem

class DashboardWhoIsOnNowItem(
    val whoIsOnNow: WhoIsOnNow,
    val clockInTime: String,
    val shiftTime: String,
    val describedAttendanceCell: WhoIsOnCell
) : BindableItem<DashboardWhoIsOnNowItemBinding>(), ParcelableItem {

    /**
     * Evaluated once at construction, it picks between the on-time and late colours for the
     * clock-in text.
     */
    val isLate = whoIsOnNow.isLate()
    /**
     * A present avatar path is appended to a fixed base address; a null path yields the literal
     * no_avatar, which is passed to the image loader unchanged.
     */
    val avatarUrl = whoIsOnNow.employeeAvatarUrl?.let { "https://www.app.example/$it" } ?: "no_avatar"
    val color = whoIsOnNow.color
    val scheduleName = whoIsOnNow.scheduleNameValue
    /**
     * This is empty when the model has no name, and it also serves as the item key.
     */
    val employeeName = whoIsOnNow.employeeName ?: ""

    var clickListener: ItemClickListener<DashboardWhoIsOnNowItem>? = null

    /**
     * Reads in the same order writeToParcel writes: model, clock-in time, shift time,
     * accessibility cell.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Parcelable>(WhoIsOnNow::class.java.classLoader) as WhoIsOnNow,
        parcel.readStringOrEmpty(),
        parcel.readStringOrEmpty(),
        parcel.readParcelable<Parcelable>(WhoIsOnCell::class.java.classLoader) as WhoIsOnCell
    )

    /**
     * The key is only the name, so every nameless employee gets the same empty key.
     */
    override val key: String get() {
        return employeeName
    }

    override fun getLayout(): Int {
        return StringIds.dashboard_who_is_on_now_item
    }

    override fun bind(binding: DashboardWhoIsOnNowItemBinding, position: Int) {
        val context = binding.root.context

        UiHelper.loadImageWithPlaceholder(
            context,
            avatarUrl,
            employeeName,
            binding.avatar,
            ColorResolver.resolveColor(context, color.toLong()),
        )

        binding.nameText.text = employeeName

        // A non-empty shiftTime marks a scheduled shift, so the schedule label is shown and tinted
        // with the schedule colour.
        if (shiftTime.isNotEmpty()) {
            binding.scheduleText.visibility = View.VISIBLE
            binding.scheduleText.text = scheduleName
            // Caches the view's default text colours once, before the first tint overrides them. A
            // later no-shift bind on the same reused view can then put them back.
            if (binding.scheduleText.tag == null) binding.scheduleText.tag = binding.scheduleText.textColors
            binding.scheduleText.setTextColor(ColorResolver.resolveColor(context, color.toLong()))
            binding.shiftTimeText.text = shiftTime
        } else {
            // With no shift, a placeholder string replaces the shift time and the cached default
            // colour is restored if present. The schedule label is hidden when the name is null or
            // empty.
            binding.shiftTimeText.text = context.getString(ResourceIds2.no_shift_time)
            (binding.scheduleText.tag as? ColorStateList)?.let { binding.scheduleText.setTextColor(it) }

            if (TextUtils.isEmpty(scheduleName)) {
                binding.scheduleText.visibility = View.GONE
            } else {
                binding.scheduleText.visibility = View.VISIBLE
                binding.scheduleText.text = scheduleName
            }
        }

        binding.clockInText.text = clockInTime
        // The text colour comes from isLate, which was fixed when the item was created, not
        // recomputed at bind time.
        if (!isLate) {
            binding.clockInText.setTextColor(ContextCompat.getColor(context, ColorIds.on_time))
        } else {
            binding.clockInText.setTextColor(ContextCompat.getColor(context, ColorIds.late))
        }

        binding.root.setOnClickListener {
            clickListener?.onItemClicked(this)
        }
        // The accessibility description goes on itemContent, while the click listener sits on the
        // root.
        binding.itemContent.setAccessibilityDescription(describedAttendanceCell)
    }

    override fun initializeViewBinding(view: View): DashboardWhoIsOnNowItemBinding {
        return DashboardWhoIsOnNowItemBinding.bind(view)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The strings and parcelables must stay in the order the parcel constructor reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(whoIsOnNow, flags)
        dest.writeString(clockInTime)
        dest.writeString(shiftTime)
        dest.writeParcelable(describedAttendanceCell, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardWhoIsOnNowItem> = object : Parcelable.Creator<DashboardWhoIsOnNowItem> {
            override fun createFromParcel(parcel: Parcel): DashboardWhoIsOnNowItem {
                return DashboardWhoIsOnNowItem(parcel)
            }

            override fun newArray(size: Int): Array<DashboardWhoIsOnNowItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
