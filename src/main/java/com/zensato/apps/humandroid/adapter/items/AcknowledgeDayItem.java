/*
 * A Groupie item that shows one preformatted date string as a header row in the day_item_view
 * layout.
 */
package com.zensato.apps.humandroid.adapter.items;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.DayItemViewBinding;
import com.xwray.groupie.Item;

public class AcknowledgeDayItem extends Item<DayItemViewBinding> {
    private String mDisplayDate;

    public AcknowledgeDayItem(String displayDate) {
        mDisplayDate = displayDate;
    }

    @Override
    public void bind(DayItemViewBinding viewBinding, int position) {
        viewBinding.date.setText(mDisplayDate);
    }

    @Override
    public int getLayout() {
        return R.layout.day_item_view;
    }
}
