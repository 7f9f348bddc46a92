/*
 * Renders one day of availability as a list row: the day label, one line per block of unavailable
 * time or a single all-day line, a status badge, and a tap that opens NewAvailabilityActivity. The
 * owner fills the item through its setters before the Groupie adapter calls bind. The click
 * handler reads the same fields when tapped. Unavailable time arrives as 15-minute slot indices,
 * which bind merges into consecutive ranges and formats in the phone's time zone.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.content.Intent;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensato.app.core.util.DateUtil;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.availability.NewAvailabilityActivity;
import com.zensato.apps.humandroid.databinding.AvailabilityDayItemBinding;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.xwray.groupie.Item;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AvailabilityDayItem extends Item<AvailabilityDayItemBinding> {
    private String dayText;
    /**
     * Slot indices, one per unavailable 15-minute segment; the run merging in bind only joins
     * neighbours, so they must be ascending. Starts empty, so an item bound without
     * setUnavailableSlots shows as available all day.
     */
    private ArrayList<Integer> unavailableSlots = new ArrayList<>();
    private long mDate;
    private int mDay;
    private long mAvailabilityId;
    private boolean mIsWeekly;
    private long mStatus;

    /**
     * Length of one slot, 15 * 60 = 900 seconds; a slot's offset is its index times this value.
     */
    private static final long TIME_SEGMENT = 15 * 60;

    @Override
    public void bind(AvailabilityDayItemBinding viewBinding, int position) {
        Context context = viewBinding.getRoot().getContext();
        viewBinding.dayText.setText(dayText);

        //bind with availability values
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clears rows left from an earlier bind, since a recycled view would otherwise accumulate
        // rows.
        viewBinding.availabilityValueList.removeAllViews();
        if (unavailableSlots.size() == 0) {
            View view = inflater.inflate(R.layout.availability_item, null);
            TextView time = view.findViewById(R.id.time);
            time.setText(context.getString(R.string.available_all_day_label));

            ImageView availabilityStatus = view.findViewById(R.id.availability_icon);
            availabilityStatus.setImageDrawable(VectorDrawableCompat.create(
                    context.getResources(), R.drawable.ic_availability_green, null));

            viewBinding.availabilityValueList.addView(view);

        } else if (unavailableSlots.size() == 96) {
            // All 96 slots (24 hours of 15-minute segments) are taken, so the whole day is
            // unavailable.
            View view = inflater.inflate(R.layout.availability_item, null);
            TextView time = view.findViewById(R.id.time);
            time.setText(context.getString(R.string.unavailable_all_day));

            ImageView availabilityStatus = view.findViewById(R.id.availability_icon);
            availabilityStatus.setImageDrawable(VectorDrawableCompat.create(
                    context.getResources(), R.drawable.ic_availability_red, null));

            viewBinding.availabilityValueList.addView(view);

        } else {
            // Ranges are placed on DateUtil.getStartOfDay of the current moment, not on mDate;
            // only the formatted time of day is shown.
            Calendar calendar = Calendar.getInstance();
            // The inner while moves i to the last index of a consecutive run, and the for loop's
            // own i++ then starts the next run, so each run yields one row.
            for (int i = 0; i < unavailableSlots.size(); i++) {
                long fromSeconds = unavailableSlots.get(i);
                while (i < unavailableSlots.size() - 1 &&
                        (unavailableSlots.get(i) + 1) == unavailableSlots.get(i + 1)) {
                    i++;
                }
                long toSeconds = unavailableSlots.get(i);
                // An index marks the end of its segment, so a range starts one slot earlier. For
                // slots 5, 6, 7 the offsets are 4 * 900 = 3600 and 7 * 900 = 6300, shown as 01:00
                // - 01:45.
                fromSeconds--;
                String from = UiUtils.getTimeFormattedInPhoneTimezone(context,
                        DateUtil.getStartOfDay(calendar) + fromSeconds * TIME_SEGMENT);
                String to = UiUtils.getTimeFormattedInPhoneTimezone(context,
                        DateUtil.getStartOfDay(calendar) + toSeconds * TIME_SEGMENT);
                String fromTo = from + " - " + to;

                View view = inflater.inflate(R.layout.availability_item, null);
                TextView time = view.findViewById(R.id.time);
                time.setText(fromTo);

                ImageView availabilityStatus = view.findViewById(R.id.availability_icon);
                availabilityStatus.setImageDrawable(VectorDrawableCompat.create(
                        context.getResources(), R.drawable.ic_availability_red, null));

                viewBinding.availabilityValueList.addView(view);
            }
        }

        // Weekly items hide the badge for status 1 and show red "not approved" for 0; other values
        // leave the badge as it was. Dated items use 0 pending, -1 rejected, and treat any other
        // value as approved.
        if (mIsWeekly) {
            if (mStatus == 1) {
                viewBinding.statusText.setVisibility(View.GONE);
            } else if (mStatus == 0) {
                viewBinding.statusText.setVisibility(View.VISIBLE);
                viewBinding.statusText.setText(context.getString(R.string.not_approved));
                viewBinding.statusText.setBackgroundColor(ContextCompat.getColor(context, R.color
                        .button_red));
            }
        } else {
            if (mStatus == 0) {//Pending
                viewBinding.statusText.setVisibility(View.VISIBLE);
                viewBinding.statusText.setText(context.getString(R.string.pending_label));
                viewBinding.statusText.setBackgroundColor(ContextCompat.getColor(context, R.color
                        .button_orange));

            } else if (mStatus == -1) {//Rejected
                viewBinding.statusText.setVisibility(View.VISIBLE);
                viewBinding.statusText.setText(context.getString(R.string.rejected_label));
                viewBinding.statusText.setBackgroundColor(ContextCompat.getColor(context, R.color
                        .button_red));

            } else { //Approved
                viewBinding.statusText.setVisibility(View.GONE);
            }
        }

        // Fields are read at tap time and passed as extras; key_is_edit is the inverse of
        // mIsWeekly, so only dated entries open for editing.
        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewAvailabilityActivity.class);
                intent.putExtra("key_is_weekly", mIsWeekly);
                intent.putExtra("key_day", mDay);
                intent.putIntegerArrayListExtra("key_future_unavailable_slots",
                        unavailableSlots);
                intent.putExtra("key_future_day", dayText);
                intent.putExtra("key_is_edit", !mIsWeekly);
                intent.putExtra("key_future_availability_id", mAvailabilityId);
                intent.putExtra("key_future_date", mDate);
                context.startActivity(intent);
            }
        });
    }

    public void setDayText(String dayText) {
        this.dayText = dayText;
    }

    /**
     * Builds a fresh list, narrowing each Long with intValue, so later changes to the caller's
     * list do not reach this item. The argument must not be null.
     */
    public void setUnavailableSlots(List<Long> unavailableSlots) {
        this.unavailableSlots = new ArrayList<>();
        for (int i = 0; i < unavailableSlots.size(); i++) {
            this.unavailableSlots.add(unavailableSlots.get(i).intValue());
        }
    }

    public void setStatus(long status) {
        this.mStatus = status;
    }

    public void setDay(int day) {
        this.mDay = day;
    }

    public void setIsWeekly(boolean isWeekly) {
        this.mIsWeekly = isWeekly;
    }

    public void setDate(long date) {
        this.mDate = date;
    }

    public void setAvailabilityId(long availabilityId) {
        this.mAvailabilityId = availabilityId;
    }

    @Override
    public int getLayout() {
        return R.layout.availability_day_item;
    }

}
