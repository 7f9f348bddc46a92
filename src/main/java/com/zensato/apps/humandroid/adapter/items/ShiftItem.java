/*
 * A shift card with two action buttons for an acknowledgment shift. setShift works out the day,
 * weekday and start-end texts ahead of time, using the time format chosen in the constructor, so
 * bind only copies strings into views. The position sets the color strip and the position name.
 * Each tap disables both buttons before calling the listener, and the next bind enables them
 * again. setListener must be called before a button is tapped, because the click handlers call the
 * listener without checking for null.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zensato.app.core.deserialization.AcknowledgmentShift;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.ShiftItemBinding;
import com.zensato.apps.humandroid.testing.MyShiftCell;
import com.zensato.apps.humandroid.ui.ColorResolver;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.selvavik.apps.common.extensions.ViewExtensionsKt;
import com.xwray.groupie.viewbinding.BindableItem;

import java.text.SimpleDateFormat;

public class ShiftItem extends BindableItem<ShiftItemBinding> {
    public AcknowledgmentShift shift;
    public ShiftActionListener listener;
    public Position position;
    public SimpleDateFormat timeFormat;
    public String startTimeText;
    public MyShiftCell shiftTest;
    public String dayText;
    public String dateRangeText;

    public interface ShiftActionListener {
        void onPrimaryAction(ShiftItem item);
        void onSecondaryAction(ShiftItem item);
    }

    /**
     * true selects 24-hour "HH:mm", for example 14:05; false selects 12-hour "h:mm a", for example
     * 2:05 with the locale's AM/PM marker.
     */
    public ShiftItem(boolean is24HourFormat) {
        if (is24HourFormat) {
            timeFormat = new SimpleDateFormat("HH:mm", DateViewUtils.getLocale());
        } else {
            timeFormat = new SimpleDateFormat("h:mm a", DateViewUtils.getLocale());

        }
        // Formatting in the user's zone keeps the time range in the same zone as the day texts,
        // which are also formatted in the user zone.
        timeFormat.setTimeZone(DateTimeUtils.getUserTimeZone());

    }

    @Override
    public int getLayout() {
        return R.layout.shift_item;
    }

    @Override
    public void bind(@NonNull ShiftItemBinding binding, int index) {
        Context context = binding.getRoot().getContext();

        binding.startTimeText.setText(startTimeText);
        binding.dayText.setText(dayText);
        binding.timeRangeText.setText(dateRangeText);


        // A null position shows the no-position string here and the no_position color below.
        binding.positionText.setText(position == null ? context.getString(com.zensato.apps.humandroid.ResourceIds2.no_position) : position.getName());

        int noColor = ContextCompat.getColor(context, ColorIds.no_position);
        int backgroundColor = position != null ? ColorResolver.resolveColor(context, position.getColor()) : noColor;
        binding.positionColorView.setBackgroundColor(backgroundColor);

        // Enabling both buttons on every bind clears a disabled state left by an earlier tap on a
        // recycled view.
        enableButtons(binding);

        binding.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling both buttons first blocks a second tap on either button while the
                // action runs.
                disableButtons(binding);
                listener.onSecondaryAction(ShiftItem.this);
            }
        });

        binding.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableButtons(binding);
                listener.onPrimaryAction(ShiftItem.this);
            }
        });

        // The accessibility description comes from shiftTest, which setShift builds from the shift
        // id.
        ViewExtensionsKt.setAccessibilityDescription(binding.shiftContainer, shiftTest);
    }

    public final void disableButtons(ShiftItemBinding binding) {
        binding.secondaryButton.setEnabled(false);
        binding.primaryButton.setEnabled(false);
    }


    public final void enableButtons(ShiftItemBinding binding) {
        binding.secondaryButton.setEnabled(true);
        binding.primaryButton.setEnabled(true);
    }

    public AcknowledgmentShift getShift() {
        return shift;
    }

    @NonNull
    @Override
    public ShiftItemBinding initializeViewBinding(@NonNull View view) {
        return ShiftItemBinding.bind(view);
    }

    public void setListener(ShiftActionListener listener) {
        this.listener = listener;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * shift must be non-null, because its fields are read right away.
     */
    public void setShift(AcknowledgmentShift shift) {
        this.shift = shift;

        // getStartTS is divided by 1000 before the user-zone formatters use it. The weekday text
        // goes to startTimeText and the day text to dayText.
        String finalShiftTime  = DateViewUtils.formatWeekdayInUserZone(shift.getStartTS() / 1000);
        dayText = DateViewUtils.formatDayInUserZone(this.shift.getStartTS() / 1000);

        startTimeText = finalShiftTime;
        // Uses the start and end dates with timeFormat, giving a range such as "9:00 AM - 5:00 PM"
        // in 12-hour mode.
        dateRangeText = timeFormat.format(shift.getStartDate()) + " - " + timeFormat.format(shift.getEndDate());

        shiftTest = new MyShiftCell(shift.getShiftId());
    }
}
