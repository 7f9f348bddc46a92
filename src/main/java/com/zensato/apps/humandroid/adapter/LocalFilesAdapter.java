/*
 * Remembers the last group added so rows can be removed from it by position; clear replaces it
 * with an empty RecyclerItem.
 */
package com.zensato.apps.humandroid.adapter;

import androidx.annotation.NonNull;

import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;

public class LocalFilesAdapter extends GroupAdapter {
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

	/**
	 * The position indexes the last added group, which must be a RecyclerItem; this method sends
	 * no adapter notification itself.
	 */
	public void removeItem(int position) {
		((RecyclerItem) mGroup).removeItem(position);
	}
}
