/*
 * List row with a title from a string resource, an optional subtitle and an optional tappable
 * icon. The two-argument constructor passes icon 0 and no listener, which bind treats as having no
 * icon. setSubtitle changes the text that is shown on the next bind.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.ExpandableItemBinding;
import com.xwray.groupie.viewbinding.BindableItem;

/**
 * Item for displaying a title and optional subtitle section with an optional
 * action button.
 */
public class TitledActionItem extends BindableItem<ExpandableItemBinding> {
    @StringRes
    public int titleResource;
    public String subtitle;
    @DrawableRes
    public int iconResource;
    public View.OnClickListener clickListener;

    public TitledActionItem(@StringRes int titleResource, String subtitle) {
        this(titleResource, subtitle, 0, null);
    }

    public TitledActionItem(@StringRes int titleResource, String subtitle,
                            @DrawableRes int iconResource, View.OnClickListener clickListener) {
        this.titleResource = titleResource;
        this.subtitle = subtitle;
        this.iconResource = iconResource;
        this.clickListener = clickListener;
    }


    @Override
    public int getLayout() {
        return R.layout.expandable_item;
    }

    @Override
    public void bind(ExpandableItemBinding viewBinding, int position) {
        viewBinding.titleText.setText(titleResource);
        viewBinding.subtitleText.setText(subtitle);
        // A null or empty subtitle hides the subtitle view so it takes up no space.
        viewBinding.subtitleText.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);

        // The icon and listener are applied only for a positive resource id, and the visibility
        // below is set on every bind to match.
        if (iconResource > 0) {
            viewBinding.iconView.setImageResource(iconResource);
            viewBinding.iconView.setOnClickListener(clickListener);
        }
        viewBinding.iconView.setVisibility(iconResource > 0 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public ExpandableItemBinding initializeViewBinding(@NonNull View view) {
        return ExpandableItemBinding.bind(view);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
