/*
 * Shows a single "load more" row whose label depends on the flag given at construction: when it is
 * set the row uses the seven-days text, otherwise the generic days text. The flag never changes,
 * so switching labels needs a new item.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.LoadMoreItemBinding;
import com.xwray.groupie.Item;

public class LoadMoreItem extends Item<LoadMoreItemBinding> {
    private boolean mIsOpen;

    public LoadMoreItem(boolean isOpen) {
        mIsOpen = isOpen;
    }

    @Override
    public void bind(LoadMoreItemBinding loadMoreItemBinding, int position) {
        Context context = loadMoreItemBinding.getRoot().getContext();

        if (mIsOpen) {
            loadMoreItemBinding.loadNextDays.setText(context.getText(R.string.load_more_seven_days));
        } else {
            loadMoreItemBinding.loadNextDays.setText(context.getText(R.string.load_more_days));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.load_more_item;
    }
}
