// Stand-in for the Groupie library (com.xwray.groupie), which no registry serves: written from
// the project's callers. A header group that is always shown, followed by child groups that are
// shown only while the group is expanded. It starts collapsed; onToggleExpanded switches it.
package com.xwray.groupie;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Groupie's ExpandableGroup, which keeps a list of observers, this stub holds a single
 * observer, so each registerGroupDataObserver call replaces the one before. It also has no
 * constructor that takes a starting expanded state, so every group here starts collapsed and only
 * onToggleExpanded can open it. Change notices from the header and the children are passed up in
 * this group's positions, as in Groupie; while the group is collapsed, children's notices are
 * dropped.
 */
public class ExpandableGroup implements Group, GroupDataObserver {
    private final Group parent;
    private final List<Group> children = new ArrayList<>();
    private boolean isExpanded;
    private GroupDataObserver observer;

    public ExpandableGroup(@NonNull Group expandableItem) {
        parent = expandableItem;
        parent.registerGroupDataObserver(this);
        if (expandableItem instanceof ExpandableItem) {
            ((ExpandableItem) expandableItem).setExpandableGroup(this);
        }
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void onToggleExpanded() {
        int before = getItemCount();
        isExpanded = !isExpanded;
        int after = getItemCount();
        if (observer == null) return;
        if (after > before) {
            observer.onItemRangeInserted(this, before, after - before);
        } else if (before > after) {
            observer.onItemRangeRemoved(this, after, before - after);
        }
    }

    public void add(@NonNull Group group) {
        int start = getItemCount();
        children.add(group);
        group.registerGroupDataObserver(this);
        if (isExpanded && observer != null && group.getItemCount() > 0) {
            observer.onItemRangeInserted(this, start, group.getItemCount());
        }
    }

    /** Has the row at this position of the group bound again. */
    public void notifyItemChanged(int position) {
        if (observer != null) observer.onItemChanged(this, position);
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (observer != null) observer.onItemRangeChanged(this, positionStart, itemCount);
    }

    @Override
    public int getItemCount() {
        int count = parent.getItemCount();
        if (isExpanded) {
            for (Group child : children) count += child.getItemCount();
        }
        return count;
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        if (position < parent.getItemCount()) return parent.getItem(position);
        int rest = position - parent.getItemCount();
        if (isExpanded) {
            for (Group child : children) {
                if (rest < child.getItemCount()) return child.getItem(rest);
                rest -= child.getItemCount();
            }
        }
        throw new IndexOutOfBoundsException("Position " + position + " is past the group's "
                + getItemCount() + " items");
    }

    @Override
    public int getPosition(@NonNull Item item) {
        int offset = 0;
        List<Group> shown = new ArrayList<>();
        shown.add(parent);
        if (isExpanded) shown.addAll(children);
        for (Group group : shown) {
            int inner = group.getPosition(item);
            if (inner >= 0) return offset + inner;
            offset += group.getItemCount();
        }
        return -1;
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        observer = groupDataObserver;
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        if (observer == groupDataObserver) observer = null;
    }

    /** Where the shown group starts inside this one, or -1 while it is hidden or not here. */
    private int offsetOf(Group group) {
        if (group == parent) return 0;
        if (!isExpanded) return -1;
        int offset = parent.getItemCount();
        for (Group child : children) {
            if (child == group) return offset;
            offset += child.getItemCount();
        }
        return -1;
    }

    // A header or child reports a change: pass it up in this group's positions if it shows.

    @Override
    public void onItemInserted(@NonNull Group group, int position) {
        int offset = offsetOf(group);
        if (observer != null && offset >= 0) observer.onItemInserted(this, offset + position);
    }

    @Override
    public void onItemChanged(@NonNull Group group, int position) {
        int offset = offsetOf(group);
        if (observer != null && offset >= 0) observer.onItemChanged(this, offset + position);
    }

    @Override
    public void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount) {
        int offset = offsetOf(group);
        if (observer != null && offset >= 0) observer.onItemRangeChanged(this, offset + positionStart, itemCount);
    }

    @Override
    public void onItemRemoved(@NonNull Group group, int position) {
        int offset = offsetOf(group);
        if (observer != null && offset >= 0) observer.onItemRemoved(this, offset + position);
    }

    @Override
    public void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount) {
        int offset = offsetOf(group);
        if (observer != null && offset >= 0) observer.onItemRangeInserted(this, offset + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount) {
        int offset = offsetOf(group);
        if (observer != null && offset >= 0) observer.onItemRangeRemoved(this, offset + positionStart, itemCount);
    }
}
