/*
 * Groupie list item that fills the info layout with an optional icon and up to four optional
 * texts: hint, leading, trailing and bottom. Each bind first sets every view to GONE and then
 * calls show only for views whose value is non-null. The same binding can then be reused for items
 * with different fields filled in.
 */
package com.zensato.apps.humandroid.adapter.items.tasks

import android.view.View
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.InfoBinding
import com.selvavik.apps.common.extensions.show
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Every field defaults to null and is fixed for the item's life, so InfoItem() with no arguments
 * binds with all five views GONE.
 */
class InfoItem(
    private val icon: Int? = null,
    private val hint: String? = null,
    private val leadingText: String? = null,
    private val trailingText: String? = null,
    private val bottomText: String? = null,
) : BindableItem<InfoBinding>() {

    override fun getLayout() = R.layout.info

    override fun bind(viewBinding: InfoBinding, position: Int) {
        with(viewBinding) {

            // A null value hides its view, so nothing from an earlier bind stays visible.
            imageView.visibility = View.GONE
            // icon is a drawable resource id handed straight to setImageResource.
            icon?.let {
                imageView.setImageResource(it)
                imageView.show()
            }
            hintTextView.visibility = View.GONE
            hint?.let {
                hintTextView.text = it
                hintTextView.show()
            }
            leadingTextView.visibility = View.GONE
            leadingText?.let {
                leadingTextView.text = it
                leadingTextView.show()
            }
            trailingTextView.visibility = View.GONE
            trailingText?.let {
                trailingTextView.text = it
                trailingTextView.show()
            }
            bottomTextView.visibility = View.GONE
            bottomText?.let {
                bottomTextView.text = it
                bottomTextView.show()
            }

        }
    }

    override fun initializeViewBinding(view: View): InfoBinding {
        return InfoBinding.bind(view)
    }
}
