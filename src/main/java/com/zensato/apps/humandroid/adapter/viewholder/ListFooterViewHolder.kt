/*
 * A RecyclerView footer holder whose progress bar is visible only while the given status is 0.
 */
package com.zensato.apps.humandroid.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.zensato.apps.humandroid.R

class ListFooterViewHolder
constructor(view: View) : RecyclerView.ViewHolder(view) {

    // Null and every non-zero status hide the bar, so 1 gives INVISIBLE and 0 gives VISIBLE.
    // requireViewById throws if the layout lacks progress_bar.
    fun bind(status: Int?) {
        // Progress bar is shown only for status 0
        itemView.requireViewById<ProgressBar>(R.id.progress_bar).visibility =
                if (status == null || status != 0)
                    View.INVISIBLE
                else
                    View.VISIBLE
    }

    companion object {

        fun create(parent: ViewGroup): ListFooterViewHolder {
            // attachToRoot is false because RecyclerView attaches the holder's view itself.
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_list_footer, parent, false)
            return ListFooterViewHolder(view)
        }
    }
}
