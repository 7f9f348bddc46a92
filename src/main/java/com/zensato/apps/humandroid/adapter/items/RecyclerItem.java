/*
 * A plain Groupie Group over a list of items, optionally reordered so the first and second halves
 * of the input alternate, with methods to add, insert, remove and replace items.
 */
package com.zensato.apps.humandroid.adapter.items;

import com.xwray.groupie.Group;
import com.xwray.groupie.GroupDataObserver;
import com.xwray.groupie.Item;

import java.util.ArrayList;
import java.util.List;

public class RecyclerItem implements Group {

    private List<Item> items;

    // Interleaves the first and second halves of the list, e.g. 1234567 becomes 1526374
    public RecyclerItem(List<? extends Item> list) {
        items = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            // For an even size of 6, i = 1 gives 3 + 0 + 0 = 3, so 123456 becomes 142536; for size
            // 7, the extra 1 from size % 2 makes i = 1 read index 4.
            int index = i % 2 == 0 ?
                        // even positions take from the first half
                        i / 2 :
                        // odd positions take from the second half, which starts one later for odd sizes
                        (int)(list.size() / 2.0f) + (i - 1) / 2 + list.size() % 2;

            Item item = list.get(index);

            items.add(item);
        }
    }

    public RecyclerItem() {
        items = new ArrayList<>();
    }

    @Override
    public Item getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getPosition(Item item) {
        // Matches through indexOf, so equals decides the match, and the result is -1 when the item
        // is absent.
        return items.indexOf(item);
    }

    /**
     * No observer is kept, so adding, removing or clearing items never notifies the adapter;
     * callers must refresh it themselves.
     */
    @Override
    public void setGroupDataObserver(GroupDataObserver groupDataObserver) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(Item item) {
        items.add(item);
    }

    public void removeItem(int position) {
        items.remove(position);
    }

    public void addItemAtPosition(int index, Item item) {
        items.add(index, item);
    }

    public void clearAndAdd(List<Item> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void clear() {
        items.clear();
    }

    /**
     * Returns the backing list itself, so edits made through it change this group.
     */
    public List<Item> getItems() {
        return items;
    }
}
