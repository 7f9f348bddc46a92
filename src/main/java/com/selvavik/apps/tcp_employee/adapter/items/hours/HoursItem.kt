/*
 * Shows one label and its hours value as a Groupie row. It can also be written to a Parcel and
 * rebuilt from one, so the pair can travel wherever Android accepts Parcelable values.
 */
package com.selvavik.apps.tcp_employee.adapter.items.hours

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.selvavik.apps.common.extensions.readStringOrEmpty
import com.selvavik.apps.tcp_employee.EmployeeResourcesD
import com.selvavik.apps.tcp_employee.databinding.HoursItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class HoursItem(val label: String, val hours: String) : BindableItem<HoursItemBinding>(), Parcelable {
    // Restores label and hours in the order writeToParcel stores them
    constructor(parcel: Parcel) : this(parcel.readStringOrEmpty(), parcel.readStringOrEmpty())

    override fun getLayout(): Int = EmployeeResourcesD.hours_item
    override fun bind(viewBinding: HoursItemBinding, position: Int) {
        viewBinding.labelText.text = label
        viewBinding.hoursText.text = hours
    }
    override fun initializeViewBinding(view: View): HoursItemBinding = HoursItemBinding.bind(view)
    /**
     * Writes label before hours, and the Parcel constructor reads them back in that same order.
     * Reordering either side would swap the two fields on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(hours)
    }
    override fun describeContents(): Int = 0
    /**
     * Android looks up this object by the name CREATOR to rebuild items, and arrays of items, from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<HoursItem> {
        override fun createFromParcel(source: Parcel): HoursItem = HoursItem(source)
        override fun newArray(size: Int): Array<HoursItem?> = arrayOfNulls(size)
    }
}
