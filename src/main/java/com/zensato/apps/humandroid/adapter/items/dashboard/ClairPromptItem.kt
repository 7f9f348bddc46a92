/*
 * A dashboard prompt card that calls the ActionCallback when tapped and changes its wording for
 * first-time users. The employee is read from AppPrefs once, when the item is created.
 * ClairEligibility resolves that employee's access state on every bind, so the new-label icon and
 * the title follow whatever state it returns at that moment.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.view.View
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.ClairPromptBinding
import com.zensato.apps.humandroid.ui.interfaces.ActionCallback
import com.zensato.apps.humandroid.use_cases.clair.ClairAccessState
import com.zensato.apps.humandroid.use_cases.clair.ClairEligibility
import com.selvavik.apps.common.extensions.setVisible
import com.xwray.groupie.viewbinding.BindableItem

class ClairPromptItem(permissionHandler: PermissionsManager, private val listener: ActionCallback) :
    BindableItem<ClairPromptBinding>() {

    private val useCase = ClairEligibility(permissionHandler)
    private val employee: Employee = AppPrefs.getCurrentEmployee()

    override fun getLayout(): Int = R.layout.clair_prompt

    override fun bind(binding: ClairPromptBinding, position: Int) {
        val context = binding.root.context

        binding.container.setOnClickListener { listener.onAction() }

        // Only FIRST_TIME_USER shows the new-label icon and the first-time title, and every other
        // access state gets the plain prompt.
        val isFirstTime = useCase.resolveAccessState(employee) == ClairAccessState.FIRST_TIME_USER

        (binding.newLabelIcon).setVisible(isFirstTime)
        binding.titleText.text = if (isFirstTime) {
            context.getString(R.string.clair_prompt_first_time)
        } else {
            context.getString(R.string.clair_prompt)
        }
    }

    override fun initializeViewBinding(view: View) = ClairPromptBinding.bind(view)
}
