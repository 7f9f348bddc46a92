/*
 * Shows one selectable contact row and carries its data across Parcel boundaries. bind fills
 * avatar, name, email and phone and shows a check icon for the selection. Tapping the row flips
 * mIsSelect, updates the icon at once, reports to the optional SelectContactInterface and asks
 * Groupie to rebind. The listener is not written to the Parcel, so an item rebuilt from one has
 * none until setListener is called.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.ContactItemBinding;
import com.xwray.groupie.Item;

public class ContactItem extends Item<ContactItemBinding> implements Parcelable {

    private String mContactName;
    private String mContactEmail;
    private String mContactPhone;
    private String mContactImage;
    private boolean mIsSelect;
    private SelectContactInterface mListener;

    public interface SelectContactInterface {
        void onSelect();
        void onDeselect();
    }

    public static final Creator<ContactItem> CREATOR = new Creator<ContactItem>() {
        @Override
        public ContactItem createFromParcel(Parcel in) {
            return new ContactItem(in);
        }

        @Override
        public ContactItem[] newArray(int size) {
            return new ContactItem[size];
        }
    };

    public ContactItem() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later field. The selection flag is one byte, nonzero meaning selected.
     */
    protected ContactItem(Parcel in) {
        mContactName = in.readString();
        mContactEmail = in.readString();
        mContactPhone = in.readString();
        mContactImage = in.readString();
        mIsSelect = in.readByte() != 0;
    }

    @Override
    public void bind(ContactItemBinding viewBinding, int position) {
        // A null or empty image string falls back to the bundled avatar; anything else is parsed
        // as a URI for the ImageView.
        if (TextUtils.isEmpty(getContactImage())) {
            viewBinding.contactAvatar.setImageResource(R.drawable.avatar);
        } else {
            viewBinding.contactAvatar.setImageURI(Uri.parse(getContactImage()));
        }

        viewBinding.contactName.setText(mContactName);

        if (mIsSelect) {
            viewBinding.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewBinding.checkIcon.setVisibility(View.INVISIBLE);
        }

        viewBinding.contactEmail.setText(mContactEmail);
        viewBinding.contactPhone.setText(mContactPhone);

        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the listener fires, so onSelect and onDeselect see
                // the new state through isSelect. notifyChanged then rebinds the row to match
                // mIsSelect.
                mIsSelect = !mIsSelect;

                if (mIsSelect) {
                    viewBinding.checkIcon.setVisibility(View.VISIBLE);
                    if (mListener != null) {
                        mListener.onSelect();
                    }
                } else {
                    viewBinding.checkIcon.setVisibility(View.INVISIBLE);
                    if (mListener != null) {
                        mListener.onDeselect();
                    }
                }
                notifyChanged();
            }
        });
    }

    /**
     * Null name, email and phone come back as empty strings; getContactImage returns the raw
     * value, which may be null.
     */
    public String getContactName() {
        return mContactName == null ? "" : mContactName;
    }

    public void setContactName(String contactName) {
        this.mContactName = contactName;
    }

    public String getContactEmail() {
        return mContactEmail == null ? "" : mContactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.mContactEmail = contactEmail;
    }

    public String getContactPhone() {
        return mContactPhone == null ? "" : mContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.mContactPhone = contactPhone;
    }

    public String getContactImage() {
        return mContactImage;
    }

    public void setContactImage(String contactImage) {
        this.mContactImage = contactImage;
    }

    public boolean isSelect() {
        return mIsSelect;
    }

    /**
     * Notifies the listener even when the value does not change, so setting the same state twice
     * gives two callbacks.
     */
    public void setIsSelect(boolean isSelect) {
        this.mIsSelect = isSelect;
        if (mListener != null) {
            if (isSelect) {
                mListener.onSelect();
            } else {
                mListener.onDeselect();
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.contact_item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mContactName);
        dest.writeString(mContactEmail);
        dest.writeString(mContactPhone);
        dest.writeString(mContactImage);
        dest.writeByte((byte) (mIsSelect ? 1 : 0));
    }

    public void setListener(SelectContactInterface listener) {
        this.mListener = listener;
    }
}
