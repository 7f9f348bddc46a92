/*
 * RecyclerView holder for one conversation row in a paged list, showing the avatar, recipients,
 * time, subject, preview text and a read or unread background. bind stores the conversation in
 * item, and the click and long-click listeners set once in init read that field, so they always
 * act on the last bound row. A null conversation changes nothing. clear is what empties the
 * holder: it drops item and hides the row and divider.
 */
package com.zensato.apps.humandroid.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zensato.app.core.extensions.hasEmployee
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.ItemChangeListener
import com.zensato.apps.humandroid.adapter.PagedConversationItem
import com.zensato.apps.humandroid.databinding.ConversationItemBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.selvavik.apps.common.extensions.setAccessibilityDescription

class ConversationViewHolder(
    private val binding: ConversationItemBinding,
    private val itemListener: ItemChangeListener
) : RecyclerView.ViewHolder(binding.root) {

    private var item: PagedConversationItem? = null

    init {
        binding.root.setOnClickListener {
            item?.let { itemListener.onItemClicked(it) }
        }
        // The long-click reports onItemChanged and returns true to consume the event, so the
        // normal click listener does not also fire.
        binding.root.setOnLongClickListener {
            item?.let { itemListener.onItemChanged(it) }
            true
        }
    }

    fun bind(context: Context, conversation: PagedConversationItem?) {
        if (conversation != null) {
            with(binding) {
                // Set back to VISIBLE because clear may have hidden this recycled holder's row and
                // divider.
                rootRelative.setVisibility(View.VISIBLE)
                divider.setVisibility(View.VISIBLE)
                rootRelative.setAccessibilityDescription(conversation.describedConversationCell)
                item = conversation
                conversation.displayEmployeeItem.let {
                    // With an employee, the avatar is loaded with a placeholder built from the
                    // name and first position color; otherwise a group icon is shown.
                    if (it.hasEmployee()) {
                        UiHelper.loadImageWithPlaceholder(context,
                            it.imageUrl,
                            it.employee.employeeFirstLastName,
                            employeeImage,
                            ColorResolver.resolveColor(context, it.firstPositionColor))
                    } else {
                        employeeImage.setImageResource(R.drawable.ic_group)
                    }
                }

                employeeName.setText(conversation.sentToText)


                // Time
                conversationTime.setText(conversation.displayTime)

                // Subject
                conversationSubject.setText(conversation.conversation.getSubject())
                // sortIndex is passed as the subject's text appearance style, and rowSpan and
                // columnSpan are used as color ints for the subject and preview text.
                TextViewCompat.setTextAppearance(conversationSubject, conversation.sortIndex)
                conversationSubject.setTextColor(conversation.rowSpan)
                conversationText.setTextColor(conversation.columnSpan)
                conversationText.setText(conversation.conversationText)

                // Read/Unread
                rootRelative.setBackgroundColor(ContextCompat.getColor(context, if (conversation.read) R.color.shift_list_bg_read else R.color.shift_list_bg_unread))
            }
        }
    }

    fun clear() {
        item = null
        binding.rootRelative.setVisibility(View.GONE)
        binding.divider.setVisibility(View.GONE)
    }

    companion object {
        fun create(parent: ViewGroup, listener: ItemChangeListener): ConversationViewHolder =
            ConversationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let { ConversationViewHolder(it, listener) }
    }
}
