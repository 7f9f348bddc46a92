/*
 * Acts as the header of a Groupie ExpandableGroup for one location, whose children include
 * PositionItem rows, and tracks which positions are picked. In selectable mode the header shows a
 * count and an action button that first expands the group and then toggles every child. Otherwise
 * at most one position is held at a time, and the count and button are hidden. Children report
 * changes through onSelected and onDeselected, which keep selectedCount in step, while
 * updateSelection keeps selectedPositions. restoreSelection swaps in a filtered group and keeps
 * the full one in pendingGroup until restoreGroup puts it back.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.apps.humandroid.LayoutIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.databinding.ItemExpandableBinding;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;
import com.xwray.groupie.Item;
import com.xwray.groupie.viewbinding.BindableItem;

import java.util.HashSet;

public class ExpandableLocationItem extends BindableItem<ItemExpandableBinding> implements ExpandableItem, PositionItem.SelectionListener {

    public Location location;

    /**
     * Group this item heads. Groupie sets it through setExpandableGroup, and most methods here
     * assume it is non-null.
     */
    public ExpandableGroup group;
    /**
     * Holds the full group while a filtered one from restoreSelection is shown; null otherwise.
     */
    public ExpandableGroup pendingGroup;
    public ActionListener actionListener;

    /**
     * Number of selected children shown in the header. The listener callbacks keep it current and
     * recountSelected rebuilds it.
     */
    public int selectedCount = 0;
    public boolean selectable;
    public boolean allSelected;
    /**
     * Positions chosen so far; in non-selectable mode it holds at most one.
     */
    public HashSet<Position> selectedPositions;

    public interface ActionListener {
        void onActionClicked();
    }

    public ExpandableLocationItem(boolean isSelectable) {
        this.selectable = isSelectable;
        this.selectedPositions = new HashSet<>();
    }

    /**
     * Does nothing before a group is attached. Puts back the full group saved by restoreSelection,
     * if there is one, then recounts from that group so the header count matches it.
     */
    public void restoreGroup() {
        if (group == null) return;

        if (pendingGroup != null) {
            group = pendingGroup;
            pendingGroup = null;
        }

        recountSelected();
    }

    /**
     * When the group is expanded and selectedPositions is empty, deselects every child through
     * setAllSelected(false); the expanded state itself is left as it is.
     */
    public final void collapseIfNoneSelected() {
        if (isExpanded() && selectedPositions.isEmpty()) {
            setAllSelected(false);
        }
    }

    /**
     * Selects every child if none is selected, otherwise clears them all. For example, with one of
     * three children selected, hasSelectedItems is true, so all three become unselected. Index 0
     * of an ExpandableGroup is this header itself, which the instanceof check skips.
     */
    public final void toggleAllItems() {
        allSelected = !hasSelectedItems();

        for (int i=0; i<group.getItemCount(); i++) {
            Item item = group.getItem(i);

            if (item instanceof PositionItem) {
                ((PositionItem) item).setSelected(allSelected);
                group.notifyItemChanged(i);
                updateSelection(((PositionItem) item).getPosition(), allSelected);
            }
        }

        group.notifyItemRangeChanged(0, group.getItemCount());
    }

    /**
     * Forces every PositionItem child to the given state and mirrors each one into
     * selectedPositions, then refreshes every row of the group.
     */
    public void setAllSelected(boolean selected) {
        allSelected = selected;

        for (int i=0; i<group.getItemCount(); i++) {
            Item item = group.getItem(i);

            if (item instanceof PositionItem) {
                ((PositionItem) item).setSelected(allSelected);
                updateSelection(((PositionItem) item).getPosition(), allSelected);
                group.notifyItemChanged(i);
            }
        }

        group.notifyItemRangeChanged(0, group.getItemCount());
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    // PositionItem.SelectionListener callbacks

    @Override
    public void onSelected() {
        // Row 0 of the group is this header, so this refreshes the count text.
        selectedCount++;
        group.notifyItemChanged(0);
    }

    @Override
    public void onDeselected() {
        // The guard stops the count from going below zero if a deselection is reported more often
        // than a selection.
        if (selectedCount > 0) {
            selectedCount--;
            group.notifyItemChanged(0);
        }
    }

    @Override
    public int getLayout() {
        return LayoutIds.item_expandable;
    }

    @Override
    public void bind(@NonNull ItemExpandableBinding binding, int position) {
        Context context = binding.getRoot().getContext();

        binding.titleText.setText(location.getName());

        // The expand and collapse icons and the content area follow the group state only in
        // selectable mode.
        if (selectable) {
            if (group.isExpanded()) {
                binding.expandIcon.setVisibility(View.GONE);
                binding.collapseIcon.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                binding.collapseIcon.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.GONE);
                binding.expandIcon.setVisibility(View.VISIBLE);
            }
        }

        if (selectable) {
            // Zero shows the all-roles text; any other count, such as 2, fills the selected-count
            // format string.
            if (selectedCount == 0) {
                binding.countText.setText(context.getString(StringIds.rel_all_roles));
            } else {
                binding.countText.setText(String.format(context.getString(StringIds.ds_d_selected), selectedCount));
            }
        } else {
            // One position is picked at a time: no count and no Select all (the row itself expands the group).
            binding.countText.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.GONE);
        }

        binding.getRoot().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Toggles first, so the checks below see the new expanded state.
                group.onToggleExpanded();

                if (selectable) {
                    if (group.isExpanded()) {
                        binding.expandIcon.setVisibility(View.GONE);
                        binding.collapseIcon.setVisibility(View.VISIBLE);
                        binding.contentLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.collapseIcon.setVisibility(View.GONE);
                        binding.contentLayout.setVisibility(View.GONE);
                        binding.expandIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In single-pick mode, expanding with nothing picked deselects every child.
                    collapseIfNoneSelected();
                }
            }
        });

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In selectable mode, the first press only expands the group; a press on an
                // expanded group toggles all children and then tells the listener.
                if (selectable) {
                    if (!group.isExpanded()) {
                        binding.expandIcon.setVisibility(View.GONE);
                        binding.collapseIcon.setVisibility(View.VISIBLE);
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        group.onToggleExpanded();
                    } else {
                        toggleAllItems();
                        if (actionListener != null) actionListener.onActionClicked();
                    }
                } else {
                    group.onToggleExpanded();

                    collapseIfNoneSelected();
                }
            }
        });
    }

    public void clearSelected() {
        selectedPositions.clear();
    }

    public void toggleExpand() {
        group.onToggleExpanded();
    }

    public void expandGroup() {
        if (!group.isExpanded()) {
            group.onToggleExpanded();
        }
    }

    /**
     * The first call saves the full group; later calls filter that saved group again, not the
     * already-filtered one. For example, savedIds {3, 7} over children with ids 3, 5 and 7 gives a
     * group holding 3 and 7. That group opens expanded, with selectedCount set to how many of them
     * are selected.
     */
    public void restoreSelection(HashSet<Long> savedIds) {
        if (pendingGroup == null) {
            pendingGroup = group;
        }

        // Show only the saved items; the full group stays in pendingGroup
        ExpandableGroup fresh = new ExpandableGroup(this);

        for (int i=0; i<pendingGroup.getItemCount(); i++) {
            if (pendingGroup.getItem(i) instanceof PositionItem) {
                PositionItem sItem = (PositionItem) pendingGroup.getItem(i);

                // Children are kept when their position id is in savedIds. Items that are not
                // PositionItem are dropped.
                if (savedIds.contains(sItem.getPositionId())) {
                    fresh.add(sItem);
                }
            }
        }

        // Opens the new group so the restored rows are visible at once.
        fresh.onToggleExpanded();

        group = fresh;

        recountSelected();
    }

    // ExpandableItem implementation

    @Override
    public void setExpandableGroup(@NonNull ExpandableGroup expandableGroup) {
        this.group = expandableGroup;
    }

    public Location getLocation() {
        return location;
    }

    public HashSet<Position> getSelectedPositions() {
        return selectedPositions;
    }

    @Override
    @NonNull
    public ItemExpandableBinding initializeViewBinding(@NonNull View view) {
        return ItemExpandableBinding.bind(view);
    }

    public boolean hasSelectedItems() {
        boolean selected = false;

        // Scans every child with no early exit. The result is true if any PositionItem child is
        // selected.
        for (int i=0; i<group.getItemCount(); i++) {
            Item item = group.getItem(i);

            if (item instanceof PositionItem) {
                selected |= ((PositionItem) item).isSelected();
            }
        }

        return selected;
    }

    public boolean isExpanded() {
        return group.isExpanded();
    }

    /**
     * Non-selectable mode clears the set before adding, so a new pick replaces the old one; for
     * example, picking A then B leaves only B. Removing a position that is not in the set does
     * nothing.
     */
    public void updateSelection(Position position, boolean selected) {
        if (selected) {
            if (!selectable) clearSelected();
            selectedPositions.add(position);
        } else {
            selectedPositions.remove(position);
        }
    }

    /**
     * Rebuilds selectedCount from each child's own selected state rather than from the callbacks,
     * then refreshes the header row.
     */
    public void recountSelected() {
        selectedCount = 0;

        for (int i=0; i<group.getItemCount(); i++) {
            Item item = group.getItem(i);
            if (item instanceof PositionItem) {
                if (((PositionItem) item).isSelected()) selectedCount++;
            }
        }

        group.notifyItemChanged(0);
    }
}
