package com.zensato.apps.humandroid.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zensato.apps.humandroid.adapter.items.SectionHeaderItem;
import com.zensato.apps.humandroid.adapter.items.EmployeeRowItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.presenter.ShiftPresenter;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupieAdapter;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Groupie adapter that shows and handle the updates of sections grouped items
 */
public class SectionedGroupAdapter extends GroupieAdapter {
    /**
     * Sections keyed by employee status. The TreeMap keeps the keys in ascending order, and groups
     * are added to the adapter in that order.
     */
    public Map<Integer, ItemGroup> sections;
    /**
     * Built fresh by applyFilter for the current filterText and replaced on every new filter.
     */
    public Map<Integer, ItemGroup> filteredSections;
    /**
     * Lowercased filter, or null while the unfiltered sections are shown. insertItem and
     * hasFilteredItems branch on it.
     */
    public String filterText;

    public SectionedGroupAdapter() {
        sections = new TreeMap<>();
        filteredSections = new TreeMap<>();
    }

    /**
     * Add a group to show in the recycler view
     * @param group New group to show
     */
    @Override
    public void add(@NonNull Group group) {
        super.add(group);
    }

    /**
     * Add the status header to an empty section and refresh it
     */
    public void addEmptyPlaceholder(Context context, ItemGroup group, int position, int status) {
        // Only an empty group gets the header, so repeated calls add at most one header.
        if (group.getItemCount() == 0) {
            SectionHeaderItem header = new SectionHeaderItem();
            header.setBeginTime(context.getString(ShiftPresenter.getStatusStringId(status)));
            group.addItem(header);

            // A caller passing -1 skips the row refresh.
            if (position != -1) {
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Move the given employee from the given section to the section of its status
     * @param section Section the item is currently in
     * @param item Employee to place
     */
    public void insertItem(Context context, int section, EmployeeRowItem item) {
        // While filtered, both maps are updated so the move survives clearing the filter. Only the
        // shown filtered map triggers a view refresh.
        if(filterText != null) {
            placeItem(context, filteredSections, true, section, item);
            placeItem(context, sections, false, section, item);
        } else {
            placeItem(context, sections, true, section, item);
        }
    }

    /**
     * Moves item out of the group keyed by section into the group keyed by its status, sorted by
     * display name. Both keys must exist in sectionMap, or get returns null and this throws.
     */
    public final void placeItem(Context context, Map<Integer, ItemGroup> sectionMap,
                           boolean applyToView, int section, EmployeeRowItem item) {
        int index = -1;
        ItemGroup currentSection = sectionMap.get(section);

        // Find where user is currently
        for (int i=0; i<currentSection.getItemCount(); i++) {
            // The match uses equals, so it finds the item even when it is a different instance.
            if(currentSection.getItem(i) instanceof EmployeeRowItem
                    && ((EmployeeRowItem)currentSection.getItem(i)).equals(item)) {
                index = i;
                break;
            }
        }

        // Remove if needed
        if(index != -1) {
            currentSection.removeItem(index);
            getAdapterPosition(currentSection);
            // A count of 1 means only the header at index 0 is left, so an emptied section also
            // loses its header.
            if(currentSection.getItemCount() == 1) {
                currentSection.removeItem(0);
            }
        }

        // Place in new place and notify
        currentSection = sectionMap.get(item.getStatus());
        // An empty target group gets its header first, so index 0 is the header for the search
        // below.
        addEmptyPlaceholder(context, currentSection, getAdapterPosition(currentSection),
                item.getStatus());
        index = -1;

        // Starts at 1 to skip the header. It stops at the first name that sorts equal or later,
        // ignoring case. Example: inserting "Bob" into [header, "Ann", "Cara"] gives index 2.
        for(int i=1; i<currentSection.getItemCount(); i++) {
            if(currentSection.getItem(i) instanceof EmployeeRowItem
                    && ((EmployeeRowItem)currentSection.getItem(i)).getEmployeeItem().getEmployee()
                    .getDisplayFirstLast()
                    .compareToIgnoreCase(item.getEmployeeItem().getEmployee()
                    .getDisplayFirstLast()) >= 0) {
                index = i;
                break;
            }
        }

        if(index != -1) {
            currentSection.insertItem(index, item);
        } else {
            // No later name was found, so the item goes at the end.
            currentSection.addItem(item);
        }

        if(applyToView) {
            // A full refresh, because the item may have left one group and entered another.
            notifyDataSetChanged();
        }
    }

    /**
     * filter must already be lowercased. null matches every item.
     */
    public final boolean matchesFilter(EmployeeRowItem employeeRowItem, String filter) {
        return filter == null || employeeRowItem.getEmployeeItem().getEmployee()
                .getDisplayFirstLast().toLowerCase().contains(filter);
    }

    /**
     * Does any section have any items after filtering?
     * @return True: Unfiltered or filtered has items. False: Filtered returned no items
     */
    public boolean hasFilteredItems() {
        // The unfiltered view counts as having items even when every section is empty.
        if(filterText == null) {
            return true;
        }

        Iterator iterator = filteredSections.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, ItemGroup> entry = (Map.Entry)iterator.next();
            if(entry.getValue().getItemCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Do any section have any items before filtering?
     * @return Unfiltered has items. False: No item in unfiltered sections
     */
    public boolean hasItems() {
        Iterator iterator = sections.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, ItemGroup> entry = (Map.Entry)iterator.next();
            if(entry.getValue().getItemCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Show unfiltered version of the sections
     */
    public void showUnfiltered() {
        // Calls super.clear and re-adds each section in key order. filterText is reset so later
        // inserts touch only sections.
        super.clear();
        Iterator iterator = sections.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, ItemGroup> entry = (Map.Entry)iterator.next();
            add(entry.getValue());
        }
        filterText = null;
    }

    /**
     * Filter shown list by employee name
     * @param filterText String to filter with
     */
    public void applyFilter(String filterText) {
        // Each key gets a group in the adapter even when nothing matches, so there is one group
        // per section.
        super.clear();
        this.filterText = filterText.toLowerCase();
        filteredSections = new TreeMap<>();
        String filter = filterText.toLowerCase();

        Iterator iterator = sections.entrySet().iterator();

        while (iterator.hasNext()) {
            ItemGroup filteredGroup = new ItemGroup();
            Map.Entry<Integer, ItemGroup> entry = (Map.Entry<Integer, ItemGroup>)iterator.next();
            final int key = entry.getKey();

            filteredSections.put(key, filteredGroup);
            add(filteredGroup);

            ItemGroup sectionGroup = entry.getValue();
            // The header is copied only when the first item is a SectionHeaderItem.
            SectionHeaderItem headerItem2 = sectionGroup.getItemCount() > 0
                    && sectionGroup.getItem(0) instanceof SectionHeaderItem
                    ? (SectionHeaderItem)sectionGroup.getItem(0) : null;

            boolean headerAdded = false;

            // Starts at 1 because index 0 holds the section header.
            for(int i = 1; i < sectionGroup.getItemCount(); i++) {
                if(sectionGroup.getItem(i) instanceof EmployeeRowItem) {
                    EmployeeRowItem item = (EmployeeRowItem)sectionGroup.getItem(i);
                    if(matchesFilter(item, filter)) {
                        // The header is added lazily, so a section with no matches stays empty.
                        // hasFilteredItems relies on this.
                        if(!headerAdded) {
                            filteredGroup.addItem(headerItem2);
                            headerAdded = true;
                        }
                        filteredGroup.addItem(item);
                    }
                }
            }
        }
    }

    /**
     * Update section map with the given data
     * @param sectionsMap Map to show
     * @param filterTxt Filter the map belongs to, null for the unfiltered sections
     */
    public void setSections(TreeMap<Integer, ItemGroup> sectionsMap, String filterTxt) {
        // Replaces the map and appends its groups. Nothing is cleared first, so existing adapter
        // groups stay.
        if(filterTxt == null) {
            sections = sectionsMap;
            Iterator iterator = sections.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, ItemGroup> entry = (Map.Entry) iterator.next();
                add(entry.getValue());
            }
        } else {
            filteredSections = sectionsMap;
            Iterator iterator = filteredSections.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, ItemGroup> entry = (Map.Entry)iterator.next();
                add(entry.getValue());
            }
        }
    }
}
