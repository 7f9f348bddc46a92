/*
 * Displays one time-clock entry. It shows the weekday and day of the clock-in, the in-out range
 * with elapsed duration, the position, a colored status and, for finished entries, the break
 * length. Stamps are in seconds and are multiplied by 1000 for the millisecond APIs. An out stamp
 * of 0 marks an entry that is still open. breakDuration is derived from the time clock in
 * setTimeClock and in the Parcel constructor, so assigning the public timeClock field directly
 * leaves it stale.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.databinding.TimeClockItemBinding;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.viewbinding.BindableItem;

import java.util.Calendar;

public class TimeClockItem extends BindableItem<TimeClockItemBinding> implements Parcelable {

    public TimeClock timeClock;
    public Position position;
    public EmployeeItem employeeItem;
    /**
     * Pre-formatted break length. Both null and "" mean no break row is shown.
     */
    public String breakDuration;

    @Override
    public int getLayout() {
        return StringIds.item_time_clock;
    }

    @Override
    public void bind(TimeClockItemBinding binding, int i) {
        Context context = binding.getRoot().getContext();

        // Time clock stamps are in seconds.
        Calendar day = Calendar.getInstance();
        // The long literal makes the product long, so a seconds stamp of 1,700,000,000 becomes
        // 1,700,000,000,000 ms without int overflow.
        day.setTimeInMillis(timeClock.getInTStamp() * 1000L);

        String weekdayText = DateViewUtils.formatWeekdayInUserZone(timeClock.getInTStamp());
        binding.dayOfWeek.setText(weekdayText);

        String dayText = DateViewUtils.formatDayInUserZone(timeClock.getInTStamp());
        binding.dayOfMonth.setText(dayText);

        String durationFormat;
        // An open entry is measured up to the current UTC time, so its duration grows each time
        // the row is rebound.
        if (timeClock.getOutTStamp() == 0) {
            durationFormat =
                    DateTimeUtils.formatElapsedDuration(timeClock.getInTStamp() * 1000L,
                            DateTimeUtils.getUtcNowMillis());
        } else {
            durationFormat =
                    DateTimeUtils.formatElapsedDuration(timeClock.getInTStamp() * 1000L,
                            timeClock.getOutTStamp() * 1000L);

        }

        String durationString;
        String inText = DateViewUtils.formatTimeInContext(context, timeClock.getInTStamp());
        // A finished entry reads "in - out (duration)". An open one drops the out time and reads
        // "in - (duration)".
        if (timeClock.getOutTStamp() != 0) {
            String outText =
                    DateViewUtils.formatTimeInContext(context, timeClock.getOutTStamp());
            durationString = String.format("%s - %s (%s)", inText, outText, durationFormat);
        } else {
            durationString = String.format("%s - (%s)", inText, durationFormat);
        }

        binding.timeRange.setText(durationString);

        // A missing position shows the no_position string instead of a name.
        binding.positionName.setText(
                position == null ? context.getString(ResourceIds.no_position) : position.getName());

        // The same color tints both the status strip and the status text. Open entries are always
        // "clocked in", whatever their approval flag says.
        int color;
        if (timeClock.getOutTStamp() == 0) {
            color = ContextCompat.getColor(context, ColorIds.clocked_in);
            binding.status.setText(context.getString(ResourceIds.clocked_in));
        } else {
            if (timeClock.isTimeClockApproved()) {
                color = ContextCompat.getColor(context, ColorIds.approved);
                binding.status.setText(context.getString(ResourceIds.approved));
            } else {
                color = ContextCompat.getColor(context, ColorIds.not_approved);
                binding.status.setText(context.getString(ResourceIds.not_approved));
            }
        }
        binding.statusColor.setBackgroundColor(color);
        binding.status.setTextColor(color);

        // The break row needs both a non-empty break text and a finished entry.
        if (!TextUtils.isEmpty(breakDuration) && timeClock.getOutTStamp() != 0) {
            binding.breakContainer.setVisibility(View.VISIBLE);
            binding.breakTime.setText(breakDuration);
        } else {
            binding.breakContainer.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public TimeClockItemBinding initializeViewBinding(@NonNull View view) {
        return TimeClockItemBinding.bind(view);
    }

    public TimeClock getTimeClock() {
        return timeClock;
    }

    public void setTimeClock(TimeClock timeClock) {
        this.timeClock = timeClock;
        // A zero or negative break stores "", which makes bind hide the break row.
        if (timeClock.getBreakTime() > 0) {
            breakDuration = DateTimeUtils.formatDurationSeconds(timeClock.getBreakTime());
        } else {
            breakDuration = "";
        }
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public EmployeeItem getEmployeeItem() {
        return employeeItem;
    }

    public void setEmployeeItem(EmployeeItem employeeItem) {
        this.employeeItem = employeeItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order, time clock, position, then employee item, must match the Parcel constructor.
        dest.writeParcelable(this.timeClock, flags);
        dest.writeParcelable(this.position, flags);
        dest.writeParcelable(this.employeeItem, flags);
    }

    /**
     * Starts with an empty TimeClock and EmployeeItem so bind does not meet a null time clock.
     * breakDuration stays null, which bind treats as no break.
     */
    public TimeClockItem() {
        timeClock = new TimeClock();
        employeeItem = new EmployeeItem();
    }

    public TimeClockItem(Parcel in) {
        this.timeClock = in.readParcelable(TimeClock.class.getClassLoader());
        this.position = in.readParcelable(Position.class.getClassLoader());
        this.employeeItem = in.readParcelable(EmployeeItem.class.getClassLoader());
        // A null or zero-break time clock leaves breakDuration null, so the break row stays
        // hidden.
        if (this.timeClock != null && this.timeClock.getBreakTime() > 0) {
            breakDuration = DateTimeUtils.formatDurationSeconds(this.timeClock.getBreakTime());
        }
    }

    public static final Parcelable.Creator<TimeClockItem> CREATOR =
            new Parcelable.Creator<TimeClockItem>() {
                @Override
                public TimeClockItem createFromParcel(Parcel source) {
                    return new TimeClockItem(source);
                }

                @Override
                public TimeClockItem[] newArray(int size) {
                    return new TimeClockItem[size];
                }
            };
}
