/*
 * Shows one leave type as a Groupie row with its name, a preformatted amount and a check icon
 * while selected. updateAmount stores the raw amount and formats it through DurationFormatter, so
 * amount and amountText change together and bind only displays the text. Two items are equal when
 * their leave types share an id, and hashCode uses that same id, so sets and maps key items by
 * leave type. Parcelling writes the leave type, amount and text but not selected, so a rebuilt
 * item starts unselected.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zensato.app.core.model.LeaveType;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.LeaveTypeBinding;
import com.zensato.apps.humandroid.presenter.DurationFormatter;
import com.xwray.groupie.viewbinding.BindableItem;

public class LeaveTypeItem extends BindableItem<LeaveTypeBinding> implements Parcelable {
    public static final Creator<LeaveTypeItem> CREATOR = new Creator<LeaveTypeItem>() {
        @Override
        public LeaveTypeItem createFromParcel(Parcel in) {
            return new LeaveTypeItem(in);
        }

        @Override
        public LeaveTypeItem[] newArray(int size) {
            return new LeaveTypeItem[size];
        }
    };

    public LeaveType leaveType;
    public boolean selected = false;
    public String amountText;
    public double amount;

    @Override
    public int getLayout() {
        return R.layout.leave_type;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // Null and objects of any other class are unequal; for two LeaveTypeItems only the leave
        // type ids are compared, and amount and selection are ignored.
        if (object == null) return false;

        if (!(object instanceof LeaveTypeItem)) return false;

        LeaveTypeItem comparable = (LeaveTypeItem) object;

        return leaveType.getId() == comparable.getLeaveType().getId();
    }

    /**
     * Folds the id into one int by xoring its high and low 32 bits.
     */
    @Override
    public int hashCode() {
        // Example: id 0x100000002 has high half 1 and low half 2, giving 1 ^ 2 = 3; any id below
        // 2^32 hashes to itself.
        int result = (int) (leaveType.getId() ^ (leaveType.getId() >>> 32));
        return result;
    }

    @Override
    public void bind(@NonNull LeaveTypeBinding viewBinding, int position) {
        viewBinding.nameText.setText(leaveType.getName());
        viewBinding.amountText.setText(amountText);

        viewBinding.selectedIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    public LeaveType getLeaveType() {
        return leaveType;
    }

    public String getAmountText() {
        return amountText;
    }

    @NonNull
    @Override
    public LeaveTypeBinding initializeViewBinding(@NonNull View view) {
        return LeaveTypeBinding.bind(view);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setLeaveType(LeaveType leaveType) {
        this.leaveType = leaveType;
    }

    public void updateAmount(Context context, int durationFormat, double _amount) {
        // The field is set first because the next line formats this.amount rather than the
        // parameter.
        this.amount = _amount;
        this.amountText = DurationFormatter.formatDuration(context, durationFormat, amount);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public LeaveTypeItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads leaveType, amount and amountText in this same order.
        dest.writeParcelable(leaveType, flags);
        dest.writeDouble(amount);
        dest.writeString(amountText);
    }

    public LeaveTypeItem(Parcel in) {
        this.leaveType = in.readParcelable(LeaveType.class.getClassLoader());
        this.amount = in.readDouble();
        this.amountText = in.readString();
    }
}
