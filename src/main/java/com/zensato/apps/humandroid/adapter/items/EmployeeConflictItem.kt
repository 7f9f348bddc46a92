/*
 * Shows an employee's name and photo in a profile card and marks how many conflict groups the
 * employee has. The owner passes the group names through setConflictGroups and a ConflictListener
 * through setListener before binding. bind then styles the card by group count, and only with two
 * or more groups does a tap hand a numbered list of the groups, with the employee's name, to the
 * listener.
 */
package com.zensato.apps.humandroid.adapter.items

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.databinding.ProfileCardBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Data item representing an employee that has conflict groups.
 */
class EmployeeConflictItem(private val employeeItem: EmployeeItem) : BindableItem<ProfileCardBinding>() {
    /**
     * Until setConflictGroups runs, bind skips all conflict styling and the click listener,
     * leaving those parts of the view as they already were.
     */
    private lateinit var conflictGroups: List<String>
    /**
     * Must be set before a tap on a card with more than one group, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: ConflictListener

    interface ConflictListener {
        fun onConflictClick(conflictText: String, employeeName: String)
    }

    override fun getLayout(): Int = StringIds.profile_card

    override fun bind(viewBinding: ProfileCardBinding, position: Int) {
        val context = viewBinding.root.context
        // A missing employee yields an empty title instead of null.
        val name = employeeItem.employee?.displayFirstLast ?: ""
        viewBinding.titleText.text = name

        if (this::conflictGroups.isInitialized) {
            // No groups: the name is shown in the inactive text color and the second image and
            // separator are hidden.
            if (conflictGroups.isEmpty()) {
                viewBinding.relativeContainer.setBackgroundColor(ContextCompat.getColor(context, ColorIds.item_background))
                viewBinding.secondImage.visibility = android.view.View.GONE
                viewBinding.separatorView.visibility = android.view.View.GONE
                viewBinding.titleText.setTextColor(ContextCompat.getColor(context, ColorIds.inactive_text))
            } else {
                // Exactly one group looks like a normal card; only two or more switch to the
                // conflict background and show the second image and separator.
                if (conflictGroups.size == 1) {
                    viewBinding.relativeContainer.setBackgroundColor(ContextCompat.getColor(context, ColorIds.item_background))
                    viewBinding.secondImage.visibility = android.view.View.GONE
                    viewBinding.separatorView.visibility = android.view.View.GONE
                    viewBinding.titleText.setTextColor(ContextCompat.getColor(context, ColorIds.primary_text))
                } else {
                    viewBinding.relativeContainer.setBackgroundColor(ContextCompat.getColor(context, ColorIds.conflict_background))
                    viewBinding.separatorView.visibility = android.view.View.VISIBLE
                    viewBinding.secondImage.visibility = android.view.View.VISIBLE
                    viewBinding.titleText.setTextColor(ContextCompat.getColor(context, ColorIds.primary_text))
                }
            }

            // The listener is cleared otherwise, so a recycled view cannot keep the click handler
            // of an earlier item that had conflicts.
            if (conflictGroups.size > 1) {
                viewBinding.relativeContainer.setOnClickListener {
                    listener.onConflictClick(buildConflictText(), employeeItem.employee?.displayFirstLast ?: "")
                }
            } else {
                viewBinding.relativeContainer.setOnClickListener(null)
            }
        }

        // Load the image.
        UiHelper.loadImageWithPlaceholder(
            context,
            employeeItem.imageUrl,
            employeeItem.employee.employeeFirstLastName,
            viewBinding.profileImage,
            ColorResolver.resolveColor(context, employeeItem.firstPositionColor)
        )
    }

    override fun initializeViewBinding(view: android.view.View): ProfileCardBinding = ProfileCardBinding.bind(view)

    /**
     * Numbers the groups from 1, one per line; for ["Kitchen", "Bar"] the result is "1.
     * Kitchen\n2. Bar", and an empty list gives an empty string.
     */
    private fun buildConflictText(): String {
        val conflictItems = mutableListOf<String>()
        for ((i, group) in conflictGroups.withIndex()) {
            conflictItems.add("${i + 1}. $group")
        }
        return TextUtils.join("\n", conflictItems)
    }

    fun setConflictGroups(conflictGroups: List<String>) {
        this.conflictGroups = conflictGroups
    }

    fun setListener(listener: ConflictListener) {
        this.listener = listener
    }
}
