// Stand-in for the Groupie library (com.xwray.groupie), which no registry serves: written from
// the project's callers. A RecyclerView adapter over a list of groups: their items are shown one
// after another, each row inflated from its item's layout (the view type) and bound by the item.
// The groups report their changes back, and the adapter passes them to the RecyclerView.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unlike Groupie's GroupAdapter, which asks the item to create its view holder and unbinds the
 * item when its row is recycled, this stub inflates the layout itself and fills the holder with
 * initializeViewBinding. It has no onViewRecycled, so no item is told when its row leaves the
 * screen. It also has no long-click listener. Rows are found by walking the groups in order, as in
 * Groupie.
 */
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH>
        implements GroupDataObserver {
    private final List<Group> groups = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Item lastItemForViewTypeLookup;
    private int spanCount = 1;

    public void add(@NonNull Group group) {
        int start = getItemCount();
        groups.add(group);
        group.registerGroupDataObserver(this);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void add(int index, @NonNull Group group) {
        groups.add(index, group);
        group.registerGroupDataObserver(this);
        notifyItemRangeInserted(getAdapterPosition(group), group.getItemCount());
    }

    public void addAll(@NonNull Collection<? extends Group> newGroups) {
        int start = getItemCount();
        int count = 0;
        for (Group group : newGroups) {
            groups.add(group);
            group.registerGroupDataObserver(this);
            count += group.getItemCount();
        }
        notifyItemRangeInserted(start, count);
    }

    public void remove(@NonNull Group group) {
        int start = getAdapterPosition(group);
        if (!groups.remove(group)) return;
        group.unregisterGroupDataObserver(this);
        notifyItemRangeRemoved(start, group.getItemCount());
    }

    public void clear() {
        for (Group group : groups) group.unregisterGroupDataObserver(this);
        groups.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The number of grid columns; every row spans them all. */
    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        return count;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Item<VH> getItem(int position) {
        int rest = position;
        for (Group group : groups) {
            if (rest < group.getItemCount()) return group.getItem(rest);
            rest -= group.getItemCount();
        }
        throw new IndexOutOfBoundsException("Position " + position + " is past the adapter's "
                + getItemCount() + " items");
    }

    /** The top-level group that holds the item. */
    @NonNull
    public Group getGroup(@NonNull Item item) {
        for (Group group : groups) {
            if (group.getPosition(item) >= 0) return group;
        }
        throw new IndexOutOfBoundsException("Item is not in this adapter");
    }

    /** The adapter position where the group (or item) starts, or -1. */
    public int getAdapterPosition(@NonNull Group group) {
        int offset = 0;
        for (Group top : groups) {
            if (top == group) return offset;
            offset += top.getItemCount();
        }
        if (group instanceof Item) {
            offset = 0;
            for (Group top : groups) {
                int inner = top.getPosition((Item) group);
                if (inner >= 0) return offset + inner;
                offset += top.getItemCount();
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        lastItemForViewTypeLookup = getItem(position);
        return lastItemForViewTypeLookup.getLayout();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        GroupieViewHolder holder = new GroupieViewHolder(view);
        Item item = itemForViewType(viewType);
        if (item != null) {
            holder.binding = item.initializeViewBinding(view);
            holder.item = item;
        }
        return (VH) holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Item item = getItem(position);
        // Two item classes may share a layout with different binding classes.
        if (holder.binding == null || holder.item == null || holder.item.getClass() != item.getClass()) {
            holder.binding = item.initializeViewBinding(holder.itemView);
        }
        holder.item = item;
        // Groupie sets this listener only on items whose isClickable is true; this stub sets it on
        // every row whenever a listener is present.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.item, v));
        }
        item.bind(holder.binding, position);
    }

    private Item itemForViewType(int layout) {
        if (lastItemForViewTypeLookup != null && lastItemForViewTypeLookup.getLayout() == layout) {
            return lastItemForViewTypeLookup;
        }
        for (int i = 0; i < getItemCount(); i++) {
            Item item = getItem(i);
            if (item.getLayout() == layout) return item;
        }
        return null;
    }

    // A top-level group reports a change in its own positions.

    @Override
    public void onItemInserted(@NonNull Group group, int position) {
        int start = getAdapterPosition(group);
        if (start >= 0) notifyItemInserted(start + position);
    }

    @Override
    public void onItemChanged(@NonNull Group group, int position) {
        int start = getAdapterPosition(group);
        if (start >= 0) notifyItemChanged(start + position);
    }

    @Override
    public void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount) {
        int start = getAdapterPosition(group);
        if (start >= 0) notifyItemRangeChanged(start + positionStart, itemCount);
    }

    @Override
    public void onItemRemoved(@NonNull Group group, int position) {
        int start = getAdapterPosition(group);
        if (start >= 0) notifyItemRemoved(start + position);
    }

    @Override
    public void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount) {
        int start = getAdapterPosition(group);
        if (start >= 0) notifyItemRangeInserted(start + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount) {
        int start = getAdapterPosition(group);
        if (start >= 0) notifyItemRangeRemoved(start + positionStart, itemCount);
    }
}
