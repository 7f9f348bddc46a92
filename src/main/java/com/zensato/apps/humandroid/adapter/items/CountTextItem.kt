/*
 * Groupie list item that shows a button whose label comes from a string resource formatted with
 * `count`; callers set `count` before the item is bound.
 */
package com.zensato.apps.humandroid.adapter.items

import android.view.View
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.databinding.ActionButtonBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Item showing a button whose label is formatted with a count.
 */
class CountTextItem: BindableItem<ActionButtonBinding>() {

    override fun getLayout(): Int {
        return StringIds.f4
    }

    var count: Int = 0
    var position: Int = -1

    /**
     * The resource text is passed to String.format with `count` as the only argument, so the
     * resource is expected to hold one integer placeholder.
     */
    override fun bind(viewBinding: ActionButtonBinding, position: Int) {
        viewBinding.button.text = String.format(viewBinding.root.context.getString(ResourceIds2.P4),
            count)
    }

    override fun initializeViewBinding(view: View): ActionButtonBinding {
        return ActionButtonBinding.bind(view)
    }
}
