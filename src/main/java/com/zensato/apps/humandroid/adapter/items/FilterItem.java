/*
 * A Groupie item that shows one line of filter text. Regular items use the default typeface with
 * the filter text and background colors. The variant built by getFilterHeader shows a fixed string
 * resource in bold black on white.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.FilterItemViewBinding;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

/**
 * Filter item is the div header with the filtered string to display.
 * BOLD Filter item is the header item for this holder section.
 */
public class FilterItem extends Item<FilterItemViewBinding> {

    /**
     * Only these two values are used in this class; bind treats any value other than
     * TYPE_REGULAR_ITEM as the header style.
     */
    private static final int TYPE_FILTER_HEADER = 1;
    private static final int TYPE_REGULAR_ITEM = 2;

    private String mFilterText;
    private int mType;

    public static FilterItem getFilterHeader(Context context) {
        // The constructor always sets the regular type, so the header type has to be set
        // afterwards.
        final FilterItem filterItem = new FilterItem(context.getString(R.string.filter_item_text));
        filterItem.setType(TYPE_FILTER_HEADER);

        return filterItem;
    }

    public FilterItem(String text) {
        mFilterText = text;
        mType = TYPE_REGULAR_ITEM;
    }

    @Override
    public void bind(FilterItemViewBinding binding, int position) {
        final Context context = binding.getRoot().getContext();

        final Typeface fontType;
        final int textColorRes;
        final int filterTextBackgroundColor;

        // Fields hold color resource ids here, and they are resolved to color ints with
        // ContextCompat only when applied below.
        if (mType == TYPE_REGULAR_ITEM) {
            fontType = Typeface.DEFAULT;
            textColorRes = R.color.filter_text_color;
            filterTextBackgroundColor = R.color.filter_item_color;

        } else {
            fontType = Typeface.DEFAULT_BOLD;
            textColorRes = R.color.black;
            filterTextBackgroundColor = R.color.white;
        }

        binding.filterText.setText(mFilterText);
        binding.filterText.setTypeface(fontType);
        binding.filterText.setTextColor(ContextCompat.getColor(context, textColorRes));

        DateViewUtils.setBackgroundColor(binding.filterText, ContextCompat.getColor(context, filterTextBackgroundColor));
    }

    @Override
    public int getLayout() {
        return R.layout.filter_item_view;
    }

    public void setType(int type) {
        mType = type;
    }
}
