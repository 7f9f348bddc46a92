/*
 * Orders BuildItemsTask's selectable items by ascending start time.
 */
package com.zensato.apps.humandroid.presenter;

import com.zensato.apps.humandroid.adapter.items.SelectableShiftItem;

import java.util.Comparator;

/**
 * Compares selectable shift items by their start time.
 *
 */
public class ItemComparator implements Comparator<SelectableShiftItem> {

    public final BuildItemsTask buildTask;

    public ItemComparator(BuildItemsTask buildTask) {

        this.buildTask = buildTask;
    }

    @Override
    public int compare(SelectableShiftItem o1, SelectableShiftItem o2) {

        // Long.compare avoids the overflow that subtracting two millisecond values could cause,
        // and it returns 0 for equal times, so a stable sort keeps their order.
        return Long.compare(o1.getStartTimeMillis(), o2.getStartTimeMillis());
    }
}
