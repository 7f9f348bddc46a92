/*
 * A Groupie item for one leave request, showing a colored status label, the leave type, an amount
 * in days, hours or minutes with a plural label, and the dates. setLeave computes the display
 * strings up front, and bind only copies them into views, so setLeave must run before bind.
 * Parceling keeps only the leave and its group, so the strings from setLeave are null after
 * unparceling until setLeave is called again.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.core.content.ContextCompat;

import com.zensato.app.core.model.Leave;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.LeaveItemBinding;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

public class LeaveItem extends Item<LeaveItemBinding> implements Parcelable {

    /**
     * Group constants for mLeaveGroup; here the group is only stored and parceled.
     */
    public static final int GROUP_AWAITING = 1;
    public static final int GROUP_UPCOMING = 2;
    public static final int GROUP_PAST = 3;
    private int mLeaveGroup;

    private Leave mLeave;
    private String mLeaveDates;
    private String mLeaveDaysNumber;
    private String mLeaveDaysLabel;

    public static final Parcelable.Creator<LeaveItem> CREATOR = new Parcelable.Creator<LeaveItem>() {
        // unmarshal the object from a Parcel.
        public LeaveItem createFromParcel(Parcel in) {
            return new LeaveItem(in);
        }
        public LeaveItem[] newArray(int size) {
            return new LeaveItem[size];
        }
    };

    public LeaveItem() {
        super();
    }

    /**
     * Reads in the same order writeToParcel writes, leave first and then group; changing one order
     * without the other breaks unparceling.
     */
    protected LeaveItem(Parcel in) {
        this.mLeave = in.readParcelable(Leave.class.getClassLoader());
        this.mLeaveGroup = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(mLeave, flags);
        out.writeInt(mLeaveGroup);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void bind(LeaveItemBinding binding, int position) {
        final Context context = binding.getRoot().getContext();
        String stateName = "";
        // If none of the four states matches, the label stays empty and the color stays 0, which
        // is fully transparent, so both the status text and the days background disappear.
        int labelColor = 0;

        // Checked in this order, so approved takes precedence if more than one state reports true.
        if (mLeave.isApproved()) {
            labelColor = ContextCompat.getColor(context, R.color.button_green);
            stateName = context.getString(R.string.approved_label);
        }
        else if (mLeave.isRejected()) {
            labelColor = ContextCompat.getColor(context, R.color.button_red);
            stateName = context.getString(R.string.rejected_label);
        }
        else if (mLeave.isWaiting()) {
            labelColor = ContextCompat.getColor(context, R.color.button_orange);
            stateName = context.getString(R.string.pending_label);
        }
        else if (mLeave.isCanceled()) {
            labelColor = ContextCompat.getColor(context, R.color.canceled_leave);
            stateName = context.getString(R.string.canceled);
        }

        binding.leaveStatus.setText(stateName);
        binding.leaveStatus.setTextColor(labelColor);

        binding.leaveTypeName.setText(mLeave.getLeaveTypeName());

        binding.leaveDaysNumber.setText(mLeaveDaysNumber);
        binding.leaveDaysLabel.setText(mLeaveDaysLabel);

        binding.leaveDates.setText(mLeaveDates);

        DateViewUtils.setBackgroundColor(binding.leaveDaysTextHolder, labelColor);
    }

    @Override
    public int getLayout() {
        return R.layout.leave_item;
    }

    public void setLeave(Context context, Leave leave) {
        this.mLeave = leave;

        StringBuffer leaveDateBuffer = new StringBuffer();

        leaveDateBuffer.append(DateViewUtils.formatMonthDay(leave.getStartTStamp()));

        // An hourly leave shows a single day followed by its start and end times, while any other
        // leave shows a start-to-end day range.
        if (!leave.isHourly()) {
            leaveDateBuffer.append(" - ");
            leaveDateBuffer.append(DateViewUtils.formatMonthDay(leave.getEndTStamp()));
        }

        if (leave.isHourly()) {
            long leavePeriod = leave.getHourlyDuration();

            // The hourly duration is in seconds: 27,000 s gives 7 whole hours with 1,800 s left
            // over, and the plural label is chosen for 7.
            long hours = leavePeriod / 3600;

            if (hours > 0) {

                // If hourly leave has seconds too, then add a + sign to the value
                // Example: 7.5 hours -> 7+
                boolean hasSeconds = leavePeriod % 3600 != 0;
                String totalHours = String.valueOf(hours);

                if (hasSeconds) {
                    totalHours += "+";
                }

                mLeaveDaysNumber = totalHours;
                mLeaveDaysLabel = context.getResources().getQuantityString(R.plurals.hours_plural, (int) hours, (int) hours);

            } else {

                // Used only when the duration is under an hour: 2,700 s gives 45 minutes, leftover
                // seconds are dropped without a plus sign, and anything under 60 s shows 0.
                int minutes = (int) leavePeriod / 60;

                mLeaveDaysNumber = String.valueOf(minutes);
                mLeaveDaysLabel = context.getResources()
                        .getQuantityString(R.plurals.minutes_plural, minutes, minutes);
            }

            leaveDateBuffer.append(", ");
            leaveDateBuffer.append(DateViewUtils.formatTimeInContext(context, leave.getStartTStamp()));
            leaveDateBuffer.append(" - ");
            leaveDateBuffer.append(DateViewUtils.formatTimeInContext(context, leave.getEndTStamp()));

        } else {
            // A non-hourly leave shows its total days, with the plural label chosen for that same
            // count.
            mLeaveDaysNumber = "" + leave.getTotalDays();
            mLeaveDaysLabel = context.getResources()
                    .getQuantityString(R.plurals.days_plural, leave.getTotalDays(), leave.getTotalDays());
        }

        mLeaveDates = leaveDateBuffer.toString();
    }

    public void setLeaveGroup(int leaveGroup) {
        mLeaveGroup = leaveGroup;
    }

    public long startTime() {
        return mLeave.getStartTStamp();
    }

    public long endTime() {
        return mLeave.getEndTStamp();
    }

    public long getLeaveId() {
        return mLeave.getId();
    }

    /**
     * Returns total days even for an hourly leave.
     */
    public int lengthOfVacation() {
        return mLeave.getTotalDays();
    }

    public Leave getLeave() {
        return mLeave;
    }
}
