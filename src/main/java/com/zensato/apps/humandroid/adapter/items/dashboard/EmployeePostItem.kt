/*
 * A dashboard card that shows one wall post with the author's avatar, name, date, formatted title
 * and body text. The owner assigns item after construction. Until then loaded is 0, and bind stops
 * early whenever UiUtils.showEmptyState returns true for the content and empty views. Assigning
 * null still marks the card as loaded, and bind then shows the title and status texts with the
 * details hidden instead of a post.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import com.zensato.app.core.util.StringHelper
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.PagedWallPostItem
import com.zensato.apps.humandroid.databinding.ProfileItemBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.UiUtils
import com.xwray.groupie.viewbinding.BindableItem

class EmployeePostItem(private val listener: PostListener) : BindableItem<ProfileItemBinding>() {
    private var loaded = 0
    var item: PagedWallPostItem? = null
        set(value) {
            loaded = 1
            field = value
        }

    override fun getLayout(): Int {
        return R.layout.profile_item
    }

    /**
     * It is called only inside the non-null branch of bind, and it throws NullPointerException if
     * item is null.
     */
    private fun requireItem(): PagedWallPostItem {
        return item!!
    }

    override fun bind(viewBinding: ProfileItemBinding, position: Int) {
        with(viewBinding) {
            if (UiUtils.showEmptyState(content, emptyView, loaded)) return

            val context = root.context
            // The action button is wired before the null check, so onClicked works whether or not
            // a post is present.
            actionButton.setOnClickListener { listener.onClicked() }
            if (item == null) {
                titleText.visibility = View.VISIBLE
                detailsLayout.visibility = View.GONE
                subtitleText.visibility = View.GONE
                statusText.visibility = View.VISIBLE
            } else {
                titleText.visibility = View.GONE
                detailsLayout.visibility = View.VISIBLE
                val employeeItem = requireItem().employeeItem
                // A null employee falls back to the employee_name_fallback string, both for the
                // avatar placeholder and for the name text below.
                UiHelper.loadImageWithPlaceholder(
                    context,
                    employeeItem.imageUrl,
                    if (employeeItem.employee != null) employeeItem.employee.employeeFirstLastName else context.getString(R.string.employee_name_fallback),
                    avatar,
                    ColorResolver.resolveColor(context, employeeItem.firstPositionColor.toLong())
                )

                nameText.text = if (employeeItem.employee != null) employeeItem.employee.displayFirstLast else context.getString(R.string.employee_name_fallback)
                dateText.text = DateViewUtils.formatDateTime(context, requireItem().wallPost.postTS)

                val titleFormatted = requireItem().wallPost.titleFormatted
                statusText.visibility = if (!TextUtils.isEmpty(titleFormatted)) View.VISIBLE else View.GONE
                // The text is set even when an empty title has just hidden the view.
                statusText.text = StringHelper.toHtml(titleFormatted)

                val postText = requireItem().wallPost.post
                subtitleText.visibility = if (!TextUtils.isEmpty(postText)) View.VISIBLE else View.GONE
                subtitleText.text = postText
                // LinkMovementMethod lets links inside the post text respond to taps.
                subtitleText.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    interface PostListener {
        fun onClicked()
    }

    override fun initializeViewBinding(view: View): ProfileItemBinding {
        return ProfileItemBinding.bind(view)
    }
}
