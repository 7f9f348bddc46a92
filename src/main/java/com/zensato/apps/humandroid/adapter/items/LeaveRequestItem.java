/*
 * List row for one leave request showing its type, status, duration and date range. setLeave must
 * run before bind, because it stores the Leave and precomputes the duration number, the duration
 * label and the time-range text. bind then derives the status label and colour from the Leave and
 * uses that colour for both the status text and the colour bar. The accessors expose the Leave's
 * id and timestamps.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zensato.app.core.model.Leave;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.LeaveItemBinding;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.viewbinding.BindableItem;

public class LeaveRequestItem extends BindableItem<LeaveItemBinding> implements Parcelable {

    public static final Parcelable.Creator<LeaveRequestItem> CREATOR = new Parcelable.Creator<LeaveRequestItem>() {
        public LeaveRequestItem createFromParcel(Parcel in) {
            return new LeaveRequestItem(in);
        }

        public LeaveRequestItem[] newArray(int size) {
            return new LeaveRequestItem[size];
        }
    };

    public Leave leave;
    /**
     * Short number shown in the hours view, such as "1+" or "45", and set by setLeave.
     */
    public String durationHours;
    public String durationText;
    public String timeRange;
    /**
     * Stored by setPosition and parcelled; bind's position parameter shadows it and does not read
     * it.
     */
    public int position;

    public LeaveRequestItem() {
    }

    @Override
    public int getLayout() {
        return R.layout.leave_item;
    }

    @Override
    public void bind(LeaveItemBinding viewBinding, int position) {
        Context context = viewBinding.getRoot().getContext();

        // Show the status
        String statusText;
        // Stays 0 when no status matches, and 0 as an ARGB value is fully transparent, so the text
        // and the colour bar then show no colour.
        int statusColor = 0;
        // The checks run in order, so the first flag that is true decides the status.
        if (leave.isApproved()) {
            statusText = context.getString(R.string.approved);
            statusColor = ContextCompat.getColor(context, R.color.status_approved);
        } else if (leave.isRejected()) {
            statusText = context.getString(R.string.rejected);
            statusColor = ContextCompat.getColor(context, R.color.status_rejected);
        } else if (leave.isWaiting()) {
            statusText = context.getString(R.string.pending);
            statusColor = ContextCompat.getColor(context, R.color.status_pending);
        } else if (leave.isCanceled()) {
            statusText = context.getString(R.string.canceled);
            statusColor = ContextCompat.getColor(context, R.color.status_canceled);
        } else {
            statusText = "";
        }

        viewBinding.statusText.setText(statusText);
        viewBinding.statusText.setTextColor(statusColor);

        // Show the info.
        viewBinding.typeText.setText(leave.getLeaveTypeName());
        viewBinding.hoursText.setText(durationHours);
        viewBinding.durationTextView.setText(durationText);
        viewBinding.timeRangeText.setText(timeRange);

        // Set the color of color bar.
        DateViewUtils.setBackgroundColor(viewBinding.colorBar, statusColor);
    }

    public long getEndTime() {
        return leave.getEndTStamp();
    }

    public Leave getLeave() {
        return leave;
    }

    public long getLeaveId() {
        return leave.getId();
    }

    @NonNull
    @Override
    public LeaveItemBinding initializeViewBinding(@NonNull View view) {
        return LeaveItemBinding.bind(view);
    }

    public void setLeave(Context context, Leave leave) {
        this.leave = leave;

        StringBuffer dateSB = new StringBuffer();
        // Start date
        dateSB.append(DateViewUtils.formatShortDate(leave.getStartTStamp()));
        // Optionally end date
        if (!leave.isHourly()) {
            // Day-based leave shows a start-to-end date range, while hourly leave shows only the
            // start date and adds its clock times further down.
            dateSB.append(" - ");
            dateSB.append(DateViewUtils.formatShortDate(leave.getEndTStamp()));
        }

        // Duration plus start and end time
        if(leave.isHourly()) {
            long diffSeconds = leave.getHourlyDuration();
            long hours = diffSeconds / 3600L;
            // An hour or more shows whole hours, with a plus sign when minutes remain; 5400 s
            // gives 1 hour with 1800 s left over, so the result is "1+" and the plural for 1.
            if(hours > 0) {
                // show hours
                boolean fraction = (diffSeconds % 3600L)!=0;
                String strHours = String.valueOf(hours);
                if(fraction) {
                    strHours += "+";
                }
                durationHours = strHours;
                durationText = context.getResources().getQuantityString(
                        R.plurals.hours,
                        (int) hours,
                        (int) hours
                );

            } else {
                // show minutes
                int minutes = (int) diffSeconds / 60;
                // Leave under an hour shows minutes instead, so 2700 s gives 45.
                durationHours = String.valueOf(minutes);
                durationText = context.getResources().getQuantityString(
                        R.plurals.minutes,
                        minutes,
                        minutes
                );

            }

            dateSB.append(", ");
            dateSB.append(DateViewUtils.formatTimeInContext(context, leave.getStartTStamp()));
            dateSB.append(" - ");
            dateSB.append(DateViewUtils.formatTimeInContext(context, leave.getEndTStamp()));
        } else {
            // Day-based leave uses the total day count for both the number and the plural label.
            durationHours = leave.getTotalDays() + "";
            durationText = context.getResources().getQuantityString(
                    R.plurals.days,
                    leave.getTotalDays(),
                    leave.getTotalDays()
            );
        }

        timeRange = dateSB.toString();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getStartTime() {
        return leave.getStartTStamp();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the Leave and position are written, so durationHours, durationText and timeRange
        // are null after unparcelling until setLeave runs again.
        dest.writeParcelable(leave, flags);
        dest.writeInt(position);
    }

    public LeaveRequestItem(Parcel in) {
        // The read order matches writeToParcel.
        leave = in.readParcelable(Leave.class.getClassLoader());
        position = in.readInt();
    }
}
