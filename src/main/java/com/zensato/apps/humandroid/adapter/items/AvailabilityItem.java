/*
 * Renders one day of availability as a list row with a title, one line per block of unavailable
 * time and a status badge, and opens NewAvailabilityActivity when tapped. Callers fill the public
 * fields or setters, and bind reads them each time the row is shown. The click handler reads the
 * same fields when tapped, so the next screen gets the values that were last set. Slots are
 * 15-minute indices counted from 1, and runs of consecutive indices are merged into one time
 * range.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.availability.NewAvailabilityActivity;
import com.zensato.apps.humandroid.databinding.AvailabilityItemBinding;
import com.zensato.apps.humandroid.ui.DateFormatUtils;
import com.xwray.groupie.viewbinding.BindableItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AvailabilityItem extends BindableItem<AvailabilityItemBinding> {

    public int day;
    public String futureDay;
    public long futureAvailabilityId;
    public long futureDate;
    public boolean weekly;
    /**
     * Unavailable 15-minute slot indices for the day, which bind expects in ascending order so
     * that runs can merge. An empty list shows as fully available and exactly 96 entries as fully
     * unavailable.
     */
    public ArrayList<Integer> unavailableSlots = new ArrayList<>();
    /**
     * Approval state read by bind, where the values 1, 0 and -1 choose the badge and their meaning
     * depends on weekly.
     */
    public long availabilityStatus;

    @Override
    public int getLayout() {
        return R.layout.availability_item;
    }

    @Override
    public void bind(AvailabilityItemBinding viewBinding, int position) {
        final Context context = viewBinding.getRoot().getContext();
        viewBinding.titleText.setText(futureDay);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Rows are rebound when recycled, so old slot views are cleared before new ones are added;
        // without this, lines from an earlier item would remain.
        viewBinding.container.removeAllViews();

        // The two whole-day cases are chosen by the count of entries alone, not by which indices
        // are present.
        if (unavailableSlots.size() == 0) {
            View item = inflater.inflate(R.layout.single_imageview, null);
            TextView textView = (TextView) item.findViewById(R.id.message_text);
            textView.setText(context.getString(R.string.fully_available));
            ImageView imageView = (ImageView) item.findViewById(R.id.image);
            imageView.setImageDrawable(VectorDrawableCompat.create(context.getResources(), R.drawable.ic_available, null));
            viewBinding.container.addView(item);
        } else if (unavailableSlots.size() == 96) {
            // 96 slots of 15 minutes cover the whole day
            View item = inflater.inflate(R.layout.single_imageview, null);
            TextView textView = (TextView) item.findViewById(R.id.message_text);
            textView.setText(context.getString(R.string.fully_unavailable));
            ImageView imageView = (ImageView) item.findViewById(R.id.image);
            imageView.setImageDrawable(VectorDrawableCompat.create(context.getResources(), R.drawable.ic_unavailable, null));
            viewBinding.container.addView(item);
        } else {
            // Slot offsets are added to the start of the current day so the formatter prints clock
            // times; for example, slot 5 starts (5-1)*900 = 3600 s after midnight.
            long todayEpoch = DateTimeUtils.startOfDayEpochSeconds(Calendar.getInstance());

            int i = 0;
            // Walks the list once, and each pass of the outer loop takes one run of consecutive
            // indices and emits one row; for [5, 6, 7, 10] it yields 5-7 and then 10-10.
            while (i < unavailableSlots.size()) {
                long startIndex = unavailableSlots.get(i);
                // Increase i while items are sequential
                while (i < unavailableSlots.size() - 1 &&
                        unavailableSlots.get(i) + 1 == unavailableSlots.get(i + 1)) {
                    i++;
                }
                // The start uses startIndex - 1 and the end uses endIndex, so a row spans from the
                // start of its first slot to the end of its last. Run 5-7 gives 3600 s to 6300 s
                // (01:00 to 01:45), and the lone slot 10 gives 8100 s to 9000 s (02:15 to 02:30).
                long endIndex = unavailableSlots.get(i);

                // Each slot spans 900 seconds counted from the start of the day
                String text = DateFormatUtils.formatTime(context, (startIndex - 1) * 900L + todayEpoch) + " - " + DateFormatUtils.formatTime(context, endIndex * 900L + todayEpoch);

                View item = inflater.inflate(R.layout.single_imageview, null);
                TextView textView = (TextView) item.findViewById(R.id.message_text);
                textView.setText(text);
                ImageView imageView = (ImageView) item.findViewById(R.id.image);
                imageView.setImageDrawable(VectorDrawableCompat.create(context.getResources(), R.drawable.ic_unavailable, null));
                viewBinding.container.addView(item);

                // Moves past the last slot of the run just emitted, onto the first slot of the
                // next run.
                i++;
            }
        }

        // Weekly rows show a badge only for status 0, and status 1 hides it.
        if (weekly) {
            if (availabilityStatus == 1) {
                viewBinding.statusText.setVisibility(View.GONE);
            } else if (availabilityStatus == 0) {
                viewBinding.statusText.setVisibility(View.VISIBLE);
                viewBinding.statusText.setText(context.getString(R.string.weekly_pending));
                viewBinding.statusText.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.status_rejected));
            }
        } else {
            // For one-off rows, 0 shows pending, -1 shows rejected, and any other value hides the
            // badge.
            if (availabilityStatus == 0) {
                viewBinding.statusText.setVisibility(View.VISIBLE);
                viewBinding.statusText.setText(context.getString(R.string.pending));
                viewBinding.statusText.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.status_pending));
            } else if (availabilityStatus == -1) {
                viewBinding.statusText.setVisibility(View.VISIBLE);
                viewBinding.statusText.setText(context.getString(R.string.rejected));
                viewBinding.statusText.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.status_rejected));
            } else {
                viewBinding.statusText.setVisibility(View.GONE);
            }
        }

        // The anonymous listener reads the item's fields when tapped, not at bind time.
        // key_is_edit is the inverse of weekly, so one-off entries open for editing together with
        // their id and date.
        viewBinding.getRoot().setOnClickListener(
          new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent intent = new Intent(context, NewAvailabilityActivity.class);
                  intent.putExtra("key_is_weekly", weekly);
                  intent.putExtra("key_day", day);
                  intent.putIntegerArrayListExtra("key_future_unavailable_slots", unavailableSlots);
                  intent.putExtra("key_future_day", futureDay);
                  intent.putExtra("key_is_edit", !weekly);
                  intent.putExtra("key_future_availability_id", futureAvailabilityId);
                  intent.putExtra("key_future_date", futureDate);
                  context.startActivity(intent);
              }
          }
        );
    }

    @NonNull
    @Override
    public AvailabilityItemBinding initializeViewBinding(@NonNull View view) {
        return AvailabilityItemBinding.bind(view);
    }

    /**
     * These static accessors take the item as an argument, while the setters are instance methods.
     */
    public static long getFutureAvailabilityId(AvailabilityItem availabilityItem) {
        return availabilityItem.futureAvailabilityId;
    }

    public void setFutureAvailabilityId(long futureAvailabilityId) {
        this.futureAvailabilityId = futureAvailabilityId;
    }

    public static long getFutureDate(AvailabilityItem availabilityItem) {
        return availabilityItem.futureDate;
    }

    public void setFutureDate(long futureDate) {
        this.futureDate = futureDate;
    }

    public static int getDay(AvailabilityItem availabilityItem) {
        return availabilityItem.day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public static String getFutureDay(AvailabilityItem availabilityItem) {
        return availabilityItem.futureDay;
    }

    public void setFutureDay(String futureDay) {
        this.futureDay = futureDay;
    }

    public static boolean isWeekly(AvailabilityItem availabilityItem) {
        return availabilityItem.weekly;
    }

    public void setWeekly(boolean weekly) {
        this.weekly = weekly;
    }

    public static ArrayList getUnavailableSlots(AvailabilityItem availabilityItem) {
        return availabilityItem.unavailableSlots;
    }

    public void setAvailabilityStatus(long availabilityStatus) {
        this.availabilityStatus = availabilityStatus;
    }

    /**
     * Replaces the list with a new one, narrowing each Long to int with intValue, so later changes
     * to the caller's list do not reach this item.
     */
    public void setUnavailableSlots(List<Long> futureUnavailableSlots) {
        unavailableSlots = new ArrayList<>();
        for (int i = 0 ; i < futureUnavailableSlots.size() ; i++) {
            unavailableSlots.add(futureUnavailableSlots.get(i).intValue());
        }
    }
}
