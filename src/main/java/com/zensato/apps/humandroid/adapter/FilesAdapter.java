/*
 * Keeps the last group passed to add as the full file list, so it can be filtered by name and
 * later restored. searchFiles swaps the displayed content for a new group of matching FileItem
 * entries, resetSearch shows the stored group again, and clear drops both.
 */
package com.zensato.apps.humandroid.adapter;

import androidx.annotation.NonNull;

import com.zensato.apps.humandroid.adapter.items.FileItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;

public class FilesAdapter extends GroupAdapter {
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
	 * Matching is a case-insensitive substring test on the filename, and rows that are not
	 * FileItem are left out. It calls super.clear and super.add rather than the overrides, so
	 * mGroup is not replaced and each search filters the full list.
	 */
	public void searchFiles(String query) {
		super.clear();

		RecyclerItem recyclerItem = new RecyclerItem();

		query = query.toLowerCase();

		for (int i = 0; i < mGroup.getItemCount(); i++) {
			if (mGroup.getItem(i) instanceof FileItem) {
				FileItem item = ((FileItem) mGroup.getItem(i));
				if (item.getFileResponse().getFilename().toLowerCase().contains(query)) {
					recyclerItem.addItem(item);
				}
			}
		}

		super.add(recyclerItem);
	}

	public void resetSearch() {
		super.clear();
		super.add(mGroup);
	}
}
