/*
 * A header row showing a title, which Groupie's ExpandableGroup can use as its toggle item. The
 * group passes itself in through setExpandableGroup, and the header keeps that reference to the
 * group it heads. bind only sets the title text and attaches no click handling.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.view.View;

import androidx.annotation.NonNull;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.ImageTextBinding;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;
import com.xwray.groupie.viewbinding.BindableItem;

public class ExpandableHeaderItem extends BindableItem<ImageTextBinding> implements ExpandableItem {
    public String title;
    public ExpandableGroup expandableGroup;

    public ExpandableHeaderItem(String title) {
        this.title = title;
    }

    @Override
    public int getLayout() {
        return R.layout.image_text;
    }

    @Override
    public void bind(@NonNull ImageTextBinding binding, int index) {
        binding.textView.setText(title);
    }

    @NonNull
    @Override
    public ImageTextBinding initializeViewBinding(@NonNull View view) {
        return ImageTextBinding.bind(view);
    }

    @Override
    public void setExpandableGroup(@NonNull ExpandableGroup onToggleListener) {
        expandableGroup = onToggleListener;
    }
}
