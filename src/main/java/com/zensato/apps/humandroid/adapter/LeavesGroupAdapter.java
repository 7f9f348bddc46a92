/*
 * Holds the leaves group so it can be shown again after the display is cleared. add stores the
 * group, which must be a RecyclerItem or the cast fails, and then displays it. showItems clears
 * the display and re-adds the stored group, while clear resets it to an empty RecyclerItem.
 */
package com.zensato.apps.humandroid.adapter;

import com.zensato.apps.humandroid.adapter.items.LeaveItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;

public class LeavesGroupAdapter extends GroupAdapter {

	private static final int NO_POSITION = -1;

	private RecyclerItem mLeaves = new RecyclerItem();

	public void add(Group group, boolean s) {
		mLeaves = (RecyclerItem) group;
		super.add(mLeaves);
	}

	@Override
	public void clear() {
		super.clear();
		mLeaves = new RecyclerItem();
	}

	public void showItems(){
		super.clear();
		super.add(mLeaves);
	}

	public void removeItem(LeaveItem leaveItem){

	}
}
