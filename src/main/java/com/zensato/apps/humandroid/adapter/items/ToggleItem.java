/*
 * Shows a checkable row with an image, a title, a subtitle and a description, hiding each text
 * view whose value is empty. A tap flips checked, updates the check icon, notifies the optional
 * SelectionListener and asks the list to rebind the row. setChecked notifies the listener as well,
 * so the listener also sees changes made in code. The text fields, the image URL and the checked
 * state can be parcelled; the listener cannot.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.LayoutIds;
import com.zensato.apps.humandroid.databinding.ItemSelectableBinding;
import com.xwray.groupie.viewbinding.BindableItem;

public class ToggleItem extends BindableItem<ItemSelectableBinding> implements Parcelable {
    public String subtitle;
    public String description;
    public String title;
    public String imageUrl;

    /**
     * Current check state; bind reads it, and a tap or setChecked changes it.
     */
    public boolean checked;

    public SelectionListener listener;

    public interface SelectionListener {
        void onSelected();
        void onDeselected();
    }

    public ToggleItem() {
        // No-op
    }

    @Override
    public int getLayout() {
        return LayoutIds.item_selectable;
    }

    @Override
    public void bind(@NonNull ItemSelectableBinding binding, int position) {
        // An empty or null URL goes to loadImageWithPlaceholder with the title and a grey color. A
        // non-empty URL is parsed and set directly as the image URI.
        if (TextUtils.isEmpty(imageUrl)) {
            UiHelper.loadImageWithPlaceholder(
                    binding.getRoot().getContext(),
                    imageUrl,
                    title,
                    binding.imageView,
                    ContextCompat.getColor(binding.getRoot().getContext(), ColorIds.grey64)
            );
        } else {
            binding.imageView.setImageURI(Uri.parse(imageUrl));
        }

        if (TextUtils.isEmpty(title)) {
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(title);
        }

        // INVISIBLE keeps the icon's space, so the text does not shift when the state changes.
        if (checked) {
            binding.checkIcon.setVisibility(View.VISIBLE);
        } else {
            binding.checkIcon.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.isEmpty(subtitle)) {
            binding.subtitleText.setVisibility(View.GONE);
        } else {
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(subtitle);
        }

        if (TextUtils.isEmpty(description)) {
            binding.descriptionText.setVisibility(View.GONE);
        } else {
            binding.descriptionText.setVisibility(View.VISIBLE);
            binding.descriptionText.setText(description);
        }

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field flips before the listener runs, so a listener that calls isChecked
                    // sees the new state.
                    checked = !checked;

                    if (checked) {
                        binding.checkIcon.setVisibility(View.VISIBLE);
                        if (listener != null) listener.onSelected();
                    } else {
                        binding.checkIcon.setVisibility(View.INVISIBLE);
                        if (listener != null) listener.onDeselected();
                    }

                    // Rebinds the row; checked has already changed, so the rebind draws the same
                    // icon state.
                    notifyChanged();
                }
            });
    }

    /**
     * These getters return an empty string for a null field.
     */
    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    @Override
    @NonNull
    public ItemSelectableBinding initializeViewBinding(@NonNull View view) {
        return ItemSelectableBinding.bind(view);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Fires the listener even when the value does not change; for example, calling
     * setChecked(true) twice calls onSelected twice.
     */
    public void setChecked(boolean value) {
        this.checked = value;
        if (listener != null) {
            if (checked) {
                listener.onSelected();
            } else {
                listener.onDeselected();
            }
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    // Parcelable implementation

    @Override
    public int describeContents() {
        return 0; // Typically 0, unless you have file descriptors or similar
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is title, subtitle, description, imageUrl, then checked as one byte (1 or 0),
        // and the Parcel constructor must read in this same order.
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
        dest.writeByte((byte) (this.checked ? 1 : 0));
    }

    public ToggleItem(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.description = in.readString();
        this.imageUrl = in.readString();
        // Any non-zero byte reads back as checked.
        this.checked = in.readByte() != 0;
    }

    public static final Creator<ToggleItem> CREATOR = new Creator<ToggleItem>() {
        @Override
        public ToggleItem createFromParcel(Parcel source) {
            return new ToggleItem(source);
        }

        @Override
        public ToggleItem[] newArray(int size) {
            return new ToggleItem[size];
        }
    };



}
