/*
 * A list row for one leave type that shows its name, the remaining amount as display text, and a
 * selected mark. The item is Parcelable: it carries the leave type, the remaining number and its
 * text, but not the selected flag. Two items are equal when their leave type ids match.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import android.view.View;

import com.zensato.app.core.model.LeaveType;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.EmployeeLeaveItemBinding;
import com.zensato.apps.humandroid.presenter.LeavesPresenter;
import com.xwray.groupie.Item;

public class EmployeeLeaveItem extends Item<EmployeeLeaveItemBinding> implements Parcelable {

    /**
     * Fields are read back in the same order writeToParcel writes them. mSelected is not
     * parcelled, so a restored item starts unselected.
     */
    protected EmployeeLeaveItem(Parcel in) {
        mLeaveType = in.readParcelable(LeaveType.class.getClassLoader());
        mRemaining = in.readDouble();
        mRemainingText = in.readString();
    }

    public static final Creator<EmployeeLeaveItem> CREATOR = new Creator<EmployeeLeaveItem>() {
        @Override
        public EmployeeLeaveItem createFromParcel(Parcel in) {
            return new EmployeeLeaveItem(in);
        }

        @Override
        public EmployeeLeaveItem[] newArray(int size) {
            return new EmployeeLeaveItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor exactly, or the fields will be read
        // back wrong.
        dest.writeParcelable(mLeaveType, flags);
        dest.writeDouble(mRemaining);
        dest.writeString(mRemainingText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private LeaveType mLeaveType;
    private double mRemaining;
    private String mRemainingText;
    private boolean mSelected = false;

    public EmployeeLeaveItem() {

    }

    @Override
    public void bind(@NonNull EmployeeLeaveItemBinding viewBinding, int position) {
        // mLeaveType must be set before bind, because its name is read here without a null check.
        viewBinding.leaveTypeName.setText(mLeaveType.getName());
        viewBinding.remainingLeave.setText(mRemainingText);
        viewBinding.selectedIcon.setVisibility(mSelected ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLeaveType(LeaveType leaveType) {
        mLeaveType = leaveType;
    }

    /**
     * The text is worked out once, here, from the unit and the amount; without this call
     * mRemainingText stays null, and the row shows no remaining text.
     */
    public void setRemaining(Context context, int unit, double remaining) {
        mRemaining = remaining;
        mRemainingText = LeavesPresenter.getDisplayRemaining(context, unit, remaining);
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    @Override
    public int getLayout() {
        return R.layout.employee_leave_item;
    }

    public LeaveType getLeaveType() {
        return mLeaveType;
    }

    public String getRemainingText() {
        return mRemainingText;
    }

    public boolean isSelected() {
        return mSelected;
    }

    /**
     * Only the leave type id is compared, so items with different remaining amounts or selection
     * states still count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof EmployeeLeaveItem)) {
            return false;
        }
        EmployeeLeaveItem
                leaveItem =
                (EmployeeLeaveItem) o;

        return mLeaveType.getId() == leaveItem.getLeaveType().getId();
    }

    @Override
    public int hashCode() {
        int result = (int) (mLeaveType.getId() ^ (mLeaveType.getId() >>> 32));
        result = 31 * result + (mLeaveType.getDaysInAdvance() ^ (mLeaveType.getDaysInAdvance() >>> 32));
        return result;
    }
}
