package com.zensato.apps.humandroid.adapter;

/**
 * Callbacks for dismissing and moving items in a list.
 */

public interface ItemTouchHelperAdapter {

	/**
	 * Called when the item at this position is dismissed.
	 */
	void onItemDismiss(int position);


	/**
	 * Called as an item is dragged to a new position.
	 */
	void onItemMove(int fromPosition, int toPosition);
}
