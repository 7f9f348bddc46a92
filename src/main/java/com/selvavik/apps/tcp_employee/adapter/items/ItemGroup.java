/*
 * Presents a growable list of Groupie items as one group. Position, lookup and count are answered
 * straight from the list, and a single registered observer is told about each added item.
 */
package com.selvavik.apps.tcp_employee.adapter.items;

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
            observer.onItemInserted(this, items.indexOf(item));
        }
    }

    @Override
    public int getPosition(@NonNull Item item) {
        // This is List.indexOf, so an item not in the list gives -1.
        return items.indexOf(item);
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
    public void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        // Only one observer is kept, so registering another replaces the earlier one, and only the
        // new one hears later inserts.
        observer = groupDataObserver;
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {

    }
}
