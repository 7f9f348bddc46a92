/*
 * Groupie adapter for time clock rows. It keeps the full group in mGroup and shows either that
 * group or a copy limited to the current employee's entries, and mShowsMyTimeClocks records which
 * one is shown. Removals always change mGroup, then either rebuild the employee copy or notify the
 * removed index. positionOfElement finds the first shown row whose clock-in day contains a given
 * time.
 */
package com.zensato.apps.humandroid.adapter;

import androidx.annotation.NonNull;

import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.adapter.items.TimeClockItem;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;

import java.util.Calendar;

public class TimeSheetsAdapter extends GroupAdapter {

    private Group mGroup = new RecyclerItem();

    /**
     * True only while the employee-only copy from showMyTimeClocks is shown.
     */
    private boolean mShowsMyTimeClocks = false;

    public static final int NO_POSITION_FOUND = -1;

    @Override
    public void add(@NonNull Group group) {
        // Replaces what is shown instead of appending, and returns to showing the full group.
        mGroup = group;
        super.clear();
        super.add(mGroup);
        mShowsMyTimeClocks = false;
    }

    /**
     * Stores the group without showing it. With the flag false, or with no current employee, the
     * displayed rows stay as they were.
     */
    public void add(Group group, boolean isFilterByEmployee){
        mGroup = group;
        if(isFilterByEmployee){
            showMyTimeClocks();
        }
    }

    /**
     * Builds a new RecyclerItem of the TimeClockItems whose employee equals the current one; other
     * item types are dropped. With no current employee, nothing changes.
     */
    private void showMyTimeClocks(){
        Employee employee = PrefHelper.getCurrentEmployee();
        if(employee == null){
            return;
        }
        RecyclerItem recyclerItem = new RecyclerItem();
        for(int i=0; i < mGroup.getItemCount(); i++){
            if(mGroup.getItem(i) instanceof TimeClockItem){
                TimeClockItem timeClockItem = (TimeClockItem) mGroup.getItem(i);
                if(employee.equals(timeClockItem.getEmployeeItem().getEmployee())){
                    recyclerItem.addItem(timeClockItem);
                }
            }
        }
        super.clear();
        super.add(recyclerItem);
        mShowsMyTimeClocks = true;

    }

    /**
     * Scans the shown rows and returns the index of the first one whose clock-in day contains dt,
     * or NO_POSITION_FOUND. The clock-in stamp is in seconds and is turned into milliseconds for
     * the Calendar. For example, 1000 becomes 1,000,000 ms.
     */
    public int positionOfElement(long dt) {

        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < getItemCount(); i++) {
            Item item = getItem(i);
            if (item instanceof TimeClockItem) {
                //Convert s to ms.
                cal.setTimeInMillis(((TimeClockItem) item).getTimeClock().getInTStamp() * 1000L);

                long targetStart = DateUtil.getStartOfDay(cal);

                // The window is the start of the day plus 86400, the number of seconds in a day,
                // so dt is compared in the unit that DateUtil.getStartOfDay returns.
                if (targetStart <= dt && dt < targetStart + 86400L) {
                    return i;
                }
            }
        }
        return NO_POSITION_FOUND;
    }

    /**
     * Looks the id up in the full mGroup, so the index it finds is a full-list index. That index
     * is notified directly only when the full group is shown; when filtered, the employee copy is
     * rebuilt instead.
     */
    public void removeItemById(long timeclockId) {
        int index = -1;
        for (int i = 0; i < mGroup.getItemCount(); i++) {
            Item item = mGroup.getItem(i);
            if (item instanceof TimeClockItem) {
                TimeClockItem timeClockItem = (TimeClockItem) item;
                if (timeClockItem.getTimeClock().getId() == timeclockId) {
                    index = i;
                    break;
                }
            }
        }
        if (index != -1) {
            // The cast needs mGroup to be a RecyclerItem.
            RecyclerItem recyclerItem = (RecyclerItem) mGroup;
            recyclerItem.removeItem(index);
            if (mShowsMyTimeClocks) {
                showMyTimeClocks();
            } else {
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * mItemPosition is a position in the shown list. When filtered, the employee's list is rebuilt
     * to map that position to an item, and the same instance is then found in mGroup by identity,
     * removed, and the view re-filtered. Example: full [A, B, C], shown [A, C]; position 1 is C,
     * removed at full index 2. Every item must be a TimeClockItem here, and a current employee
     * must exist.
     */
    public void removeItem(int mItemPosition, boolean isFilterByEmployee) {
        Employee employee = PrefHelper.getCurrentEmployee();
        if(isFilterByEmployee){
            RecyclerItem item = new RecyclerItem();
            for (int i = 0; i < mGroup.getItemCount(); i++) {
                TimeClockItem timeClockItem = (TimeClockItem) mGroup.getItem(i);
                if (employee.equals(timeClockItem.getEmployeeItem().getEmployee())) {
                    item.addItem(timeClockItem);
                }
            }
            Item removed = item.getItem(mItemPosition);
            for (int i = 0; i < mGroup.getItemCount(); i++) {
                if (mGroup.getItem(i) == removed) {
                    ((RecyclerItem) mGroup).removeItem(i);
                    break;
                }
            }
            showMyTimeClocks();
        }else{
            // Unfiltered, the shown position is the same as the index in mGroup.
            RecyclerItem recyclerItem = (RecyclerItem) mGroup;
            recyclerItem.removeItem(mItemPosition);
            notifyItemRemoved(mItemPosition);
        }
    }

}
