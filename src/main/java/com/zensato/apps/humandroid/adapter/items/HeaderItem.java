package com.zensato.apps.humandroid.adapter.items;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.ItemHeaderBinding;
import com.xwray.groupie.Item;

public class HeaderItem extends Item<ItemHeaderBinding> {

    @StringRes protected int titleStringResId;
    protected String subtitle;

    @DrawableRes private int iconResId;
    private View.OnClickListener onClickListener;

    public HeaderItem(@StringRes int title) {
        // An empty subtitle is hidden in bind.
        this(title, "");
    }

    public HeaderItem(@StringRes int title, String subtitle) {
        // An icon id of 0 means no expand/collapse icon, so the null listener is never attached.
        this(title, subtitle, 0, null);
    }

    /**
     * Create a HeaderItem View with Title, Subtitle and Optional Expand/Collapse Icon
     * @param title String res of the Header's Primary Title
     * @param subtitle String of the Header's Secondary Title
     * @param iconRes Drawable res of the Header's Optional Expand/Collapse Icon
     * @param onClickListener OnClickListener to launch the opposite Expand/Collapse View
     */
    public HeaderItem(@StringRes int title, String subtitle,
                      @DrawableRes int iconRes, View.OnClickListener onClickListener) {
        super();
        titleStringResId = title;
        this.subtitle = subtitle;
        iconResId = iconRes;
        this.onClickListener = onClickListener;
    }

    @Override
    public void bind(ItemHeaderBinding binding, int position) {
        binding.title.setText(titleStringResId);
        binding.subtitle.setText(subtitle);
        // Null or empty subtitles collapse the view with GONE rather than leaving a blank line.
        binding.subtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);

        //expand/collapse icon
        if (iconResId > 0) {
            binding.expandCollapseIcon.setImageResource(iconResId);
            binding.expandCollapseIcon.setOnClickListener(onClickListener);
        }

        binding.expandCollapseIcon.setVisibility(iconResId > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * In certain situations, the subtitle value of the header item may not be set at construction time.
     * Use this method to set the subtitle at bind time.
     * @param subtitle
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public int getLayout() {
        return R.layout.item_header;
    }

}
