/*
 * Keeps the last added group as the full list, and switches what the adapter shows between that
 * list and name-filtered copies of it. It also gives the first-letter section labels that the
 * fast-scroll bar shows. filterByName and restoreAll call super.clear and super.add directly, so
 * fullGroup survives the switch, while the overridden clear resets it.
 */
package com.zensato.apps.humandroid.adapter;

import androidx.annotation.NonNull;

import com.zensato.apps.humandroid.adapter.items.EmployeeListItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.Item;

public class SectionedFilterAdapter extends GroupieAdapter implements FastScrollRecyclerView.SectionedAdapter {
    public Group fullGroup = new ItemGroup();

    @Override
    public void add(@NonNull Group group) {
        super.add(group);
        fullGroup = group;
    }

    @Override
    public void clear() {
        super.clear();
        fullGroup = new ItemGroup();
    }

    public void restoreAll() {
        super.clear();
        super.add(fullGroup);
    }

    public void filterByName(String character) {
        super.clear();

        Group filtered = new ItemGroup();
        // Matching is a case-insensitive substring test: "AN" becomes "an", which matches a name
        // such as "Danny".
        character = character.toLowerCase();

        for (int i = 0; i < fullGroup.getItemCount(); i++) {
            // Items that are not EmployeeListItem, such as headers, are left out of the filtered
            // group.
            if (fullGroup.getItem(i) instanceof EmployeeListItem) {
                EmployeeListItem employeeListItem = (EmployeeListItem) fullGroup.getItem(i);
                if (employeeListItem.getEmployeeName().toLowerCase().contains(character)) {
                    ((ItemGroup) filtered).addItem(employeeListItem);
                }
            }
        }

        super.add(filtered);
    }

    @Override
    @NonNull
    public String getSectionName(int position) {
        // This assumes every item shown is an EmployeeListItem with a non-empty name, so an
        // employee named "maria" yields section "M".
        EmployeeListItem entry = (EmployeeListItem) (Item) getItem(position);
        return String.valueOf(entry.getEmployeeName().charAt(0)).toUpperCase();
    }
}
