/*
 * An ExpandableGroup wrapping the given parent group; the constructor only passes the parent to
 * the base class.
 */
package com.zensato.apps.humandroid.adapter;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.Group;

public class GruopsIndividualsExpendableAdapter extends ExpandableGroup {
	private boolean hasSelectedItems;

	public GruopsIndividualsExpendableAdapter(Group parent) {
		super(parent);
	}
}
