/*
 * Shows employees in sections keyed by an integer status, each section being a RecyclerItem whose
 * index 0 holds an AcknowledgeDayItem title. mRecyclerItems holds the full sections; while mQuery
 * is non-null, mSearchedItems holds filtered copies and is what the adapter shows. changeStatus
 * moves an employee between sections and keeps each section sorted by name, and changeItem
 * refreshes one row. searchStaff and resetSearch switch the displayed sections between the two
 * maps.
 */
package com.zensato.apps.humandroid.adapter;

import android.content.Context;
import androidx.annotation.NonNull;

import com.zensato.apps.humandroid.adapter.items.AcknowledgeDayItem;
import com.zensato.apps.humandroid.adapter.items.AssignShiftItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.presenter.ShiftEditPresenter;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Custom adapter to make the sections in the assign/unassign shift search by name.
 */
public class AssignShiftAdapter extends GroupAdapter {

  /**
   * Full sections by status; as a TreeMap it is iterated in ascending status order, which sets the
   * section order each time the sections are added.
   */
  private Map<Integer, RecyclerItem> mRecyclerItems = new TreeMap<>();
  /**
   * Filtered sections, rebuilt on every searchStaff call with the same status keys as
   * mRecyclerItems.
   */
  private Map<Integer, RecyclerItem> mSearchedItems = new TreeMap<>();

  /**
   * Lowercased search text; null means no search is active, and that decides which map is edited
   * and shown.
   */
  private String mQuery;

  private static final int NO_POSITION_FOUND = -1;

  @Override
  public void add(@NonNull Group group) {
    super.add(group);
  }

  /**
   * During a search both maps are updated so the move still holds after resetSearch, but only the
   * displayed search map triggers a full refresh.
   */
  public void changeStatus(Context context, int previousStatus, AssignShiftItem item) {
    if (mQuery != null) {
      changeStatus(context, mSearchedItems, true, previousStatus, item);
      changeStatus(context, mRecyclerItems, false, previousStatus, item);
    } else {
      changeStatus(context, mRecyclerItems, true, previousStatus, item);
    }
  }

  private void changeStatus(Context context, Map<Integer, RecyclerItem> recyclerItems, boolean notifyDataSetChanged, int previousStatus,
      AssignShiftItem item) {
    // Find the group and item in prevStatus and remove
    RecyclerItem prevGroup = recyclerItems.get(previousStatus);
    // A section must exist for previousStatus; otherwise prevGroup is null and the loop below
    // fails.
    int prevPosition = -1;
    for(int i = 0; i < prevGroup.getItemCount(); i++) {
      // The match uses AssignShiftItem.equals and skips the title, which has a different type.
      if((prevGroup.getItem(i) instanceof AssignShiftItem) && ((AssignShiftItem)prevGroup.getItem(i)).equals(item)) {
        prevPosition = i;
        break;
      }
    }
    if(prevPosition != -1) {
      prevGroup.removeItem(prevPosition);
      getAdapterPosition(prevGroup);

      // A count of 1 means only the title is left, so the title is removed and the section
      // disappears; for example, a title plus one employee drops to 1 and then to 0.
      if(prevGroup.getItemCount() == 1) {
        prevGroup.removeItem(0);
      }
    }

    // Find the group and place the item in the newStatus
    RecyclerItem newGroup = recyclerItems.get(item.getItemStatus());

    // addTitle puts a title back into a section that was emptied, so the name scan below can start
    // at index 1.
    addTitle(context, newGroup, getAdapterPosition(newGroup), item.getItemStatus());

    int newPosition = -1;
    // Finds the first employee whose name compares case-insensitively >= the new name; for
    // example, with Anna and Carl at 1 and 2, inserting Bob stops at 2, so Bob goes before Carl.
    // If no name qualifies, the item is appended.
    for(int i = 1; i < newGroup.getItemCount(); i++) {
      if(newGroup.getItem(i) instanceof AssignShiftItem) {
        if (((AssignShiftItem) newGroup.getItem(i)).getEmployeeItem().getEmployee().getDisplayFirstLast()
            .compareToIgnoreCase(item.getEmployeeItem().getEmployee().getDisplayFirstLast()) >= 0) {
          newPosition = i;
          break;
        }
      }
    }
    if(newPosition != -1) {
      newGroup.addItemAtPosition(newPosition, item);
    } else {
      newGroup.addItem(item);
    }
    if(notifyDataSetChanged) {
      notifyDataSetChanged();
    }
  }

  /**
   * Only the displayed map is searched, because only those rows are on screen.
   */
  public void changeItem(AssignShiftItem item) {
    if (mQuery != null) {
      changeItem(mSearchedItems, item);
    } else {
      changeItem(mRecyclerItems, item);
    }
  }

  private void changeItem(Map<Integer, RecyclerItem> recyclerItem, AssignShiftItem item) {
    RecyclerItem group = recyclerItem.get(item.getItemStatus());

    int position = -1;
    for (int i = 0; i < group.getItemCount(); i++) {
      if ((group.getItem(i) instanceof AssignShiftItem) && ((AssignShiftItem) group.getItem(i)).equals(item)) {
        position = i;
        break;
      }
    }

    if (NO_POSITION_FOUND != position) {
      // The flat row is the section's start plus the index inside it; a section starting at row 5
      // with the item at index 2 refreshes row 7.
      notifyItemChanged(getAdapterPosition(group) + position);
    }
  }

  /**
   * Acts only on an empty section; an index of -1 means the section has no adapter position yet,
   * so no row is notified.
   */
  public void addTitle(Context context, RecyclerItem group, int index, int status) {
    if(group.getItemCount() == 0) {
      int title = ShiftEditPresenter.getStatusTitle(status);
      group.addItem(new AcknowledgeDayItem(context.getString(title)));

      if(index != NO_POSITION_FOUND) {
        notifyItemChanged(index);
      }
    }
  }

  /**
   * Appends the given sections after any already in the adapter without clearing them first; a
   * null query replaces the full map, and any other value replaces the search map.
   */
  public void setRecyclerItems(TreeMap<Integer, RecyclerItem> items, String query) {
    if (query == null) {
      mRecyclerItems = items;
      for (Map.Entry<Integer, RecyclerItem> list : mRecyclerItems.entrySet()) {
        add(list.getValue());
      }
    } else {
      mSearchedItems = items;
      for (Map.Entry<Integer, RecyclerItem> list : mSearchedItems.entrySet()) {
        add(list.getValue());
      }
    }
  }

  /**
   * Clears the displayed rows and adds a fresh section for every status, even one with no match,
   * so later lookups by status in mSearchedItems always find a section.
   */
  public void searchStaff(String toLowerCase) {
    super.clear();
    mQuery = toLowerCase.toLowerCase();
    mSearchedItems = new TreeMap<>();

    String query = toLowerCase.toLowerCase();

    Iterator<Map.Entry<Integer, RecyclerItem>> iterator = mRecyclerItems.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<Integer, RecyclerItem> list = iterator.next();
      RecyclerItem searched = new RecyclerItem();
      mSearchedItems.put(list.getKey(), searched);
      add(searched);

      RecyclerItem recyclerItem = list.getValue();
      AcknowledgeDayItem headerItem = null;
      // A title is taken only from index 0; a section without one leaves headerItem null.
      if (recyclerItem.getItemCount() > 0 && recyclerItem.getItem(0) instanceof AcknowledgeDayItem) {
        headerItem = ((AcknowledgeDayItem) recyclerItem.getItem(0));
      }
      boolean alreadyAddedItem = false;
      // Starts at 1 to skip the title slot.
      for (int i = 1; i < recyclerItem.getItemCount(); i++) {
        if (recyclerItem.getItem(i) instanceof AssignShiftItem) {
          AssignShiftItem item = (AssignShiftItem) recyclerItem.getItem(i);
          if (containsSearch(item, query)) {
            // The title is added only on the first match, so a section with no matches stays empty
            // and shows nothing.
            if (!alreadyAddedItem) {
              searched.addItem(headerItem);
              alreadyAddedItem = true;
            }
            searched.addItem(item);
          }
        }
      }
    }
  }

  private boolean containsSearch(AssignShiftItem item, String query) {
    // Case-insensitive substring match, since the query and the name are both lowercased; a null
    // query matches every item.
    return query == null || item.getEmployeeItem().getEmployee().getDisplayFirstLast().toLowerCase().contains(query);
  }

  /**
   * The full sections are shown again; mSearchedItems is left as it is but ignored once mQuery is
   * null.
   */
  public void resetSearch() {
    super.clear();
    for (Map.Entry<Integer, RecyclerItem> list : mRecyclerItems.entrySet()) {
      add(list.getValue());
    }
    mQuery = null;
  }

  /**
   * Any non-empty section counts, even one that holds only its title.
   */
  public boolean hasAnyEmployees() {

    for (Map.Entry<Integer, RecyclerItem> list : mRecyclerItems.entrySet()) {
      if (list.getValue().getItemCount() > 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * With no active search the full list is shown, so this reports true without checking.
   */
  public boolean containsSearchResult() {
    if (mQuery == null) {
      return true;
    }
    for (Map.Entry<Integer, RecyclerItem> list : mSearchedItems.entrySet()) {
      if (list.getValue().getItemCount() > 0) {
        return true;
      }
    }
    return false;
  }
}
