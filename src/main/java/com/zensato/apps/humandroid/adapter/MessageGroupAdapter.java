/*
 * Displays a message group and remembers the last one added. A single row, or a post together with
 * its replies, can then be removed by position, with matching range notifications.
 */
package com.zensato.apps.humandroid.adapter;

import androidx.annotation.NonNull;

import com.zensato.apps.humandroid.adapter.items.PostReplyItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;

public class MessageGroupAdapter extends GroupAdapter {
	private Group mGroup = new RecyclerItem();

	@Override
	public void add(@NonNull Group group) {
		super.add(group);
		mGroup = group;
	}

	@Override
	public void clear() {
		super.clear();
		mGroup = new RecyclerItem();
	}

	public void removeItem(int position) {
		((RecyclerItem) mGroup).removeItem(position);
		notifyItemRemoved(position);
	}

	/**
	 * Positions index the stored group, which must be a RecyclerItem. Example: for a post at 2
	 * followed by two PostReplyItem rows, row 3 is removed twice as the replies shift up, then row
	 * 2, and 3 rows are notified from position 2.
	 */
	public void removeItems(int position) {
		int removingCount = 1;
		// Remove the replies that follow the post, then the post itself
		while (position + 1 < mGroup.getItemCount() && getItem(position + 1) instanceof PostReplyItem) {
			((RecyclerItem) mGroup).removeItem(position + 1);
			removingCount++;
		}
		((RecyclerItem) mGroup).removeItem(position);
		notifyItemRangeRemoved(position, removingCount);
	}
}
