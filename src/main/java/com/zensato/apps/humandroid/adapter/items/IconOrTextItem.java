package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.ImageTextItemBinding;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.viewbinding.BindableItem;

/**
 * An Item for the GroupieAdapter.
 * It shows either a simple icon or a text box with a background colour.
 */
public class IconOrTextItem extends BindableItem<ImageTextItemBinding> {

    public String label;
    public int iconResource;
    /**
     * 3 shows the icon; 2 shows the label in normal colours; any other value shows the label in
     * pending colours, as createPendingItem does with 1.
     */
    public int style;

    /**
     * Show an icon.
     * @param iconResource - the drawable resource id to display.
     */
    public IconOrTextItem(int iconResource) {
        this.iconResource = iconResource;
        this.style = 3;
    }

    /**
     * @param label - text to display.
     */
    public IconOrTextItem(String label) {
        this.label = label;
        this.style = 2;
    }

    /**
     * Create a standard Pending item.
     * @param context context used to load the label
     * @return the text item with the pending style
     */
    public static IconOrTextItem createPendingItem(Context context) {
        IconOrTextItem item = new IconOrTextItem(context.getString(R.string.pending_item_label));
        // Style 1 selects the pending text and background colours in bind.
        item.setStyle(1);
        return item;
    }

    @Override
    public int getLayout() {
        return R.layout.image_text_item;
    }

    @Override
    public void bind(ImageTextItemBinding viewBinding, int position) {
        Context context = viewBinding.getRoot().getContext();

        int backgroundColor;
        int fontColor;
        // fontColor is only assigned and read in the text branch; the icon style needs just a
        // background colour.
        if (style == 3) {
            backgroundColor = R.color.item_background;
        } else {
            if (style == 2) {
                fontColor = R.color.item_text;
                backgroundColor = R.color.item_background;
            } else {
                fontColor = R.color.pending_item_text;
                backgroundColor = R.color.pending_item_background;
            }
            viewBinding.labelText.setText(label);
            viewBinding.labelText.setTextColor(ContextCompat.getColor(context, fontColor));
        }

        // Show the correct view.
        viewBinding.iconView.setVisibility(style == 3 ? View.VISIBLE : View.GONE);
        // Both visibilities are set on every bind because the view may be recycled from an item of
        // the other kind.
        viewBinding.labelText.setVisibility(style == 3 ? View.GONE : View.VISIBLE);

        // Show an image or text.
        if (style == 3) {
            viewBinding.iconView.setImageResource(iconResource);
        }

        // Set the background colour.
        DateViewUtils.setBackgroundColor(style == 3 ? viewBinding.iconView : viewBinding.labelText,
                ContextCompat.getColor(context, backgroundColor));
    }

    @NonNull
    @Override
    public ImageTextItemBinding initializeViewBinding(@NonNull View view) {
        return ImageTextItemBinding.bind(view);
    }

    public void setStyle(int i) {
        style = i;
    }
}
