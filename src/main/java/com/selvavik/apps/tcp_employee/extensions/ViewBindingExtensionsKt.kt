/*
 * Sets up reusable bound layouts: a filter icon, a search field that reports each text change, and
 * a labeled switch row. Each helper sets the initial look first, then attaches listeners that
 * forward user input to the caller's lambda.
 */
package com.selvavik.apps.tcp_employee.extensions

import android.content.Context
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.selvavik.apps.common.extensions.setSearchTextColor
import com.selvavik.apps.common.extensions.show
import com.selvavik.apps.tcp_employee.R
import com.selvavik.apps.tcp_employee.databinding.ImageLayoutBinding
import com.selvavik.apps.tcp_employee.databinding.SearchViewBinding
import com.selvavik.apps.tcp_employee.databinding.SwitchRowBinding

fun ImageLayoutBinding.setupFilterIcon() {
    image.setImageResource(R.drawable.ic_filter)
    showFilterHolder()
}

@Synchronized
fun ImageLayoutBinding.showFilterHolder() {
    if (content.visibility != View.VISIBLE) content.show()
}

fun SearchViewBinding.setupSearch(context: Context, performSearch: (combined: String) -> Unit) {
    searchView.apply {
        setSearchTextColor(ContextCompat.getColor(context, R.color.search_text_primary))
        setSearchTextColor(ContextCompat.getColor(context, R.color.search_text_secondary))

        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit returns false and does nothing more; the search runs on text changes instead.
            override fun onQueryTextSubmit(query: String) = false
            override fun onQueryTextChange(newText: String): Boolean {
                // Fires on every edit, including clearing to an empty string, with the full
                // current text.
                performSearch(newText)
                return true
            }
        })
    }
}

fun SwitchRowBinding.setupSwitch(label: String, checked: Boolean, onChecked: (isChecked: Boolean) -> Unit) {
    labelText.text = label
    // The state is set before this call attaches its listener, so the initial value does not
    // invoke onChecked.
    toggleSwitch.isChecked = checked

    toggleSwitch.apply {
        setOnCheckedChangeListener { _, isChecked -> onChecked(isChecked) }
    }

    // A tap anywhere on the row flips the switch, which reaches onChecked through the listener
    // above.
    contentLayout.setOnClickListener { toggleSwitch.toggle() }
}
