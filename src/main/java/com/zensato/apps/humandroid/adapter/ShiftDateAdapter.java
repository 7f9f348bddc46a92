/*
 * Shows one group of time-clock shifts, replacing whatever was shown before on each add, and finds
 * or removes shifts in it. findTodayIndex maps a day timestamp to the adapter position of the
 * first shift that starts on that day. removeShiftById deletes a shift from the held group by its
 * id.
 */
package com.zensato.apps.humandroid.adapter;

import androidx.annotation.NonNull;

import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.TimeClockItem;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.Item;

import java.util.Calendar;

public class ShiftDateAdapter extends GroupieAdapter {
    public Group mShiftGroup = new ItemGroup();

    @Override
    public void add(@NonNull Group group) {
        mShiftGroup = group;

        // Clearing first leaves only the newest group in the adapter, so a group index equals an
        // adapter position.
        super.clear();
        super.add(mShiftGroup);
    }

    public int findTodayIndex(long hoyTimestamp) {
        Calendar workingCal = Calendar.getInstance();
        for (int i = 0; i < getItemCount(); i++) {
            Item item = getItem(i);
            if (item instanceof TimeClockItem) {
                TimeClockItem timeClockItem = (TimeClockItem) item;
                // getInTStamp is treated as epoch seconds and multiplied by 1000 for Calendar.
                workingCal.setTimeInMillis(timeClockItem.getTimeClock().getInTStamp() * 1000L);
                long startOfDay = DateTimeUtils.startOfDayEpochSeconds(workingCal);
                // The match is done in seconds: a shift whose day starts at S matches when S <=
                // hoyTimestamp < S + 86400, which is one day. If nothing matches, the method falls
                // through and returns -1.
                if (startOfDay <= hoyTimestamp && hoyTimestamp < startOfDay + 86400) {
                    return i;
                }
            }
        }

        return -1;
    }

    public void removeShiftById(long id) {
        int position = -1;

        for (int i = 0; i < mShiftGroup.getItemCount(); i++) {
            Item item = mShiftGroup.getItem(i);
            if (item instanceof TimeClockItem && ((TimeClockItem) item).getTimeClock().getId() == id) {
                position = i;
                break;
            }
        }

        if (position != -1) {
            ItemGroup group = (ItemGroup) mShiftGroup;
            group.removeItem(position);
            // The group index passed here is valid as an adapter position because this group is
            // the only one the adapter holds.
            notifyItemRemoved(position);
        }
    }
}
