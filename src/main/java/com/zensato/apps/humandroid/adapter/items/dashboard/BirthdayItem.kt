/*
 * Shows one employee's birthday as a Groupie row and lets the row be sent through a Parcel. bind
 * loads the photo and shows the birthday's readable date, or the "today" text. On today it also
 * adds a tinted cake icon. Header clicks go to the listener given to setListener. Only employee
 * and birthday are written to the parcel, in that order, so a row rebuilt by CREATOR has no
 * listener until setListener is called again.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zensato.app.core.model.Birthday
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.databinding.BirthdayBinding
import com.zensato.apps.humandroid.testing.BirthdayCell
import com.zensato.apps.humandroid.ui.ColorResolver
import com.selvavik.apps.common.extensions.setAccessibilityDescription
import com.xwray.groupie.viewbinding.BindableItem

class BirthdayItem(
    private val employee: EmployeeItem,
    private val birthday: Birthday
) : BindableItem<BirthdayBinding>(), Parcelable {
    /**
     * Not parceled; while null, header clicks do nothing.
     */
    private var listener: ItemClickListener<BirthdayItem>? = null

    /**
     * Reads in the same order that writeToParcel writes (employee, then birthday); a null read
     * would fail the cast.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Parcelable>(EmployeeItem::class.java.classLoader) as EmployeeItem,
        parcel.readParcelable<Parcelable>(Birthday::class.java.classLoader) as Birthday
    )

    override fun getLayout(): Int = R.layout.birthday

    override fun bind(viewBinding: BirthdayBinding, position: Int) {
        val context = viewBinding.root.context

        // Display basic Profile
        UiHelper.loadImageWithPlaceholder(context, employee.imageUrl, employee.employee.employeeFirstLastName, viewBinding.photo, ColorResolver.resolveColor(context, employee.firstPositionColor.toLong()))

        // Set the date
        var dateString = context.getString(R.string.today)
        // When is_today is true, human_readable is ignored.
        if (!birthday.is_today) {
            dateString = birthday.human_readable
        }
        viewBinding.dateText.text = dateString
        viewBinding.dateText.visibility = View.VISIBLE

        // Show the cake icon if we are today
        if (dateString == context.getString(R.string.today)) {
            // The icon is chosen by comparing texts, so any date string equal to the "today" text
            // also gets the cake.
            val cake = VectorDrawableCompat.create(context.resources, R.drawable.ic_cake, null)
            cake!!.setTint(ContextCompat.getColor(context, R.color.secondary_v2))
            viewBinding.dateText.setCompoundDrawablesRelativeWithIntrinsicBounds(cake, null, null, null)
        } else {
            // Clears the icon, because a recycled view may still hold a cake from an earlier bind.
            viewBinding.dateText.setCompoundDrawables(null, null, null, null)
        }

        viewBinding.nameText.text = employee.employee.displayFirstLast
        // The listener is read at click time, so setListener called after bind still takes effect.
        viewBinding.employeeHeaderItem.setOnClickListener {
            listener?.onItemClicked(this)
        }

        // Set accessibility tag
        val cell = BirthdayCell(employee.employeeId)
        cell.let {
            viewBinding.employeeHeaderItem.setAccessibilityDescription(cell)
        }
    }

    fun getBirthday(): Birthday {
        return birthday
    }

    fun getEmployee(): EmployeeItem {
        return employee
    }

    override fun initializeViewBinding(view: View): BirthdayBinding {
        return BirthdayBinding.bind(view)
    }

    fun setListener(listener: ItemClickListener<BirthdayItem>?) {
        this.listener = listener
    }

    companion object CREATOR : Parcelable.Creator<BirthdayItem> {
        override fun createFromParcel(parcel: Parcel): BirthdayItem {
            return BirthdayItem(parcel)
        }

        override fun newArray(size: Int): Array<BirthdayItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(employee, flags)
        parcel.writeParcelable(birthday, flags)
    }
}
