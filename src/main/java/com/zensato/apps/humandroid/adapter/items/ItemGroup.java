/*
 * A plain list-backed Groupie Group. Its add, insert and remove calls report the changed index to
 * one registered observer, so the adapter holding the group can update the RecyclerView. Only the
 * most recently registered observer is kept.
 */
package com.zensato.apps.humandroid.adapter.items;

import androidx.annotation.NonNull;

import com.xwray.groupie.Group;
import com.xwray.groupie.GroupDataObserver;
import com.xwray.groupie.Item;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup implements Group {
    public GroupDataObserver observer;
    public List<Item> items = new ArrayList<>();

    public void addItem(Item item) {
        items.add(item);
        if (observer != null) {
            // indexOf returns the first equal item, so if an equal item was already present, the
            // index reported is that earlier one rather than the end of the list.
            observer.onItemInserted(this, items.indexOf(item));
        }
    }

    public void insertItem(int position, Item item) {
        items.add(position, item);
        if (observer != null) {
            observer.onItemInserted(this, position);
        }
    }

    public List<Item> getItems() {
        return items;
    }

    public void removeItem(int position) {
        items.remove(position);
        if (observer != null) {
            observer.onItemRemoved(this, position);
        }
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getPosition(@NonNull Item item) {
        // Returns -1 when the item is absent. The lookup uses equals, so an EmployeeRowItem is
        // matched by employee id.
        return items.indexOf(item);
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        observer = groupDataObserver;
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        // do nothing
    }
}
