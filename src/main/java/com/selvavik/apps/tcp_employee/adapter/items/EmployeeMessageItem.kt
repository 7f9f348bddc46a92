/*
 * A Groupie card row for one EmployeeMessage, showing the formatted send date as the title, the
 * sender's name as the detail, the message text as the subtitle, and an icon for its mark state.
 * bind rebuilds the icon from the message's current flags before setting it, so a change to
 * isMarked shows once the row is bound again. A click on the card reports the adapter position to
 * the listener rather than the message itself.
 */
package com.selvavik.apps.tcp_employee.adapter.items

import android.content.Context
import android.view.View
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.selvavik.apps.tcp_employee.DrawableIds
import com.selvavik.apps.tcp_employee.LayoutIds
import com.selvavik.apps.tcp_employee.adapter.listeners.ItemListener
import com.selvavik.apps.tcp_employee.databinding.CardItemBinding
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.EmployeeMessage
import com.xwray.groupie.viewbinding.BindableItem

class EmployeeMessageItem(
    private val context: Context,
    val employeeMessage: EmployeeMessage,
    val listener: ItemListener<Int>
) : BindableItem<CardItemBinding>() {

    /**
     * The drawable that updateIcon last built; it is null until the first call.
     */
    private var icon: VectorDrawableCompat? = null

    override fun getLayout(): Int {
        return LayoutIds.cardItem
    }

    override fun bind(
        viewBinding: CardItemBinding,
        position: Int
    ) {
        updateIcon()

        viewBinding.iconImage
            .setImageDrawable(icon)

        viewBinding
            .titleText
            .text = employeeMessage
            .dateSentFormatted

        viewBinding.detailText.text = employeeMessage.sentByUserName
        viewBinding.subtitleText.text = employeeMessage.message

        // The position reported on click is the one captured when the row was bound.
        viewBinding.root.setOnClickListener {
            onClick(
                item = this,
                position = position,
                view = it
            )
        }
    }

    override fun initializeViewBinding(view: View): CardItemBinding {
        return CardItemBinding.bind(
            view
        )
    }

    private fun onClick(item: EmployeeMessageItem, position: Int, @Suppress("UNUSED_PARAMETER") view: View) {
        item.listener.onSelected(position)
    }

    /**
     * There are three cases: a message that cannot be marked gets messageNotMarkable whatever
     * isMarked says, a markable marked one gets messageMarked, and a markable unmarked one gets
     * messageUnmarked. Each call creates a new drawable.
     */
    fun updateIcon() {
        icon = if (employeeMessage.canBeMarked) {
            if (employeeMessage.isMarked) {
                VectorDrawableCompat.create(
                    context.resources,
                    DrawableIds.messageMarked,
                    null
                )
            }
            else {
                VectorDrawableCompat.create(
                    context.resources,
                    DrawableIds.messageUnmarked,
                    null
                )
            }
        }
        else {
            VectorDrawableCompat.create(
                context.resources,
                DrawableIds.messageNotMarkable,
                null
            )
        }
    }
}
