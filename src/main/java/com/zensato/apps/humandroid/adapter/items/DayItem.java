/*
 * Shows one date label in a list. In day mode, the default, it formats mTimestamp as day, month
 * and year; after setDayItem(false) it shows only the month name taken from mDate.
 */
package com.zensato.apps.humandroid.adapter.items;

import androidx.annotation.NonNull;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.DayItemViewBinding;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DayItem extends Item<DayItemViewBinding> {
    private long mTimestamp;
    private Date mDate;

    // Default to a day item.
    private boolean dayItem = true;

    @Override
    public int getLayout() {
        return R.layout.day_item_view;
    }

    @Override
    public void bind(@NonNull DayItemViewBinding viewBinding, int position) {
        String dateFormat;
        // Each mode reads its own field, so in month mode mDate must be set before bind, because
        // mDate.getTime() is called on it.
        if (dayItem) {
            dateFormat = DateViewUtils.formatDayMonthYear(mTimestamp);
        } else {
            // The month name is always in US English, whatever the device locale, for example
            // "March" for any date in that month.
            dateFormat = new SimpleDateFormat("MMMM", Locale.US).format(mDate.getTime());
        }
        viewBinding.date.setText(dateFormat);
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        this.mDate = date;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(long timestamp) {
        this.mTimestamp = timestamp;
    }

    public void setDayItem(boolean dayItem) {
        this.dayItem = dayItem;
    }
}
