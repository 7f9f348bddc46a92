/*
 * Groupie adapter for the staff list, with fast-scroll section names. It keeps the full group in
 * mGroup. searchStaff shows a filtered copy, and resetSearch shows the full group again. Section
 * names come from each StaffItem's first letter.
 */
package com.zensato.apps.humandroid.adapter;

import androidx.annotation.NonNull;

import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.adapter.items.StaffItem;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;

public class StaffGroupAdapter extends GroupAdapter implements FastScrollRecyclerView.SectionedAdapter{

    private Group mGroup = new RecyclerItem();

    @Override
    public void add(@NonNull Group group) {
        super.add(group);
        // The latest group becomes the source that searches filter and resets restore.
        mGroup = group;
    }

    @Override
    public void clear() {
        super.clear();
        mGroup = new RecyclerItem();
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        // The cast needs every item at a section position to be a StaffItem.
        StaffItem staffItem = (StaffItem) getItem(position);
        return staffItem.getFirstLetter();
    }

    /**
     * Uses super.clear so mGroup is kept. Each StaffItem is matched, ignoring case, on display
     * name, then positions, then locations. The else-if chain adds each item once, and items of
     * other types are left out. Example: "nur" keeps a staff item whose positions read "Nurse".
     */
    public void searchStaff(String text) {
        super.clear();
        RecyclerItem searchedItem = new RecyclerItem();

        String query = text.toLowerCase();
        for (int i=0; i<mGroup.getItemCount(); i++) {
            if (mGroup.getItem(i) instanceof StaffItem) {
                StaffItem item = (StaffItem) mGroup.getItem(i);

                if (item.getEmployeeItem().getEmployee().getDisplayFirstLast().toLowerCase().contains(query)) {
                    searchedItem.addItem(item);
                } else if (item.getPositions().toLowerCase().contains(query)) {
                    searchedItem.addItem(item);
                }  else if (item.getLocations().toLowerCase().contains(query)) {
                    searchedItem.addItem(item);
                }
            }
        }
        super.add(searchedItem);
    }

    /**
     * Puts back the group kept by add, dropping the search result.
     */
    public void resetSearch() {
        super.clear();
        super.add(mGroup);
    }
}
