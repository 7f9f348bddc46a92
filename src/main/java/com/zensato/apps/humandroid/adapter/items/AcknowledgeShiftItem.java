/*
 * A Groupie row for one shift awaiting acknowledgment, with can-attend and cannot-attend buttons.
 * The constructor chooses a 12- or 24-hour time format in the employee's time zone. setShift uses
 * that format to precompute the displayed weekday, date and time range, and setPosition supplies
 * the name and colour. bind only copies those values into views and wires the two buttons to the
 * listener. So setShift and setListener must be called before binding and tapping.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zensato.app.core.deserialization.AcknowledgmentShift;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.DateUtil;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.AcknowledgeItemBinding;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AcknowledgeShiftItem extends Item<AcknowledgeItemBinding> {
    private String mShiftDisplayDate;
    private String mShiftDisplayDay;
    private String mShiftDisplayTime;
    /**
     * Created in the constructor and set to the employee's time zone, so times show as the
     * employee sees them, not as the device does.
     */
    private SimpleDateFormat mShiftTimeFormat;

    private Position mPosition;
    private AcknowledgmentShift mShift;
    private AcknowledgeClickListener mListener;

    /**
     * For example, 14:05 renders as "14:05" in 24-hour mode and as "2:05 PM" otherwise. Locale.US
     * keeps the AM/PM marker in English.
     */
    public AcknowledgeShiftItem(boolean isUse24HourTime) {
        mShiftTimeFormat = isUse24HourTime ?
                new SimpleDateFormat("HH:mm", Locale.US) :
                new SimpleDateFormat("h:mm a", Locale.US);
        mShiftTimeFormat.setTimeZone(DateUtil.getEmployeeTimeZone());
    }

    @Override
    public void bind(final AcknowledgeItemBinding viewBinding, int position) {
        Context context = viewBinding.getRoot().getContext();

        viewBinding.dayText.setText(mShiftDisplayDay);
        viewBinding.shiftDate.setText(mShiftDisplayDate);
        viewBinding.shiftTime.setText(mShiftDisplayTime);

        // A shift without a position shows the no_position_text string and falls back to the
        // primary colour below.
        viewBinding.shiftPosition.setText(mPosition == null ? context.getString(R.string.no_position_text) : mPosition.getName());

        int defaultPositionColor = ContextCompat.getColor(context, R.color.colorPrimary);
        int positionColor = mPosition != null ? ColorPalette.getColorForId(context, mPosition.getColor()) : defaultPositionColor;
        viewBinding.positionColor.setBackgroundColor(positionColor);

        // Set to default
        enableButtons(viewBinding);

        // Both buttons are disabled before the listener is called, so a second tap cannot send a
        // second answer. The next bind enables them again.
        viewBinding.checkHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableButtons(viewBinding);
                mListener.onCanAttend(AcknowledgeShiftItem.this);
            }
        });

        viewBinding.clearHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableButtons(viewBinding);
                mListener.onCannotAttend(AcknowledgeShiftItem.this);
            }
        });
    }

    private void enableButtons(AcknowledgeItemBinding viewBinding) {
        viewBinding.checkHolder.setEnabled(true);
        viewBinding.clearHolder.setEnabled(true);
    }

    private void disableButtons(AcknowledgeItemBinding viewBinding) {
        viewBinding.checkHolder.setEnabled(false);
        viewBinding.clearHolder.setEnabled(false);
    }

    /**
     * Timestamps are divided by 1000 to turn milliseconds into seconds for DateViewUtils (90,000
     * ms becomes 90).
     */
    public void setShift(AcknowledgmentShift shift) {
        mShift = shift;

        String displayDay = DateViewUtils.formatWeekdayInUserZone(mShift.getStartTS() / 1000L);
        mShiftDisplayDate = DateViewUtils.formatDayInUserZone(mShift.getStartTS() / 1000L);
        mShiftDisplayDay = displayDay;
        // Produces a range such as "9:00 AM - 5:30 PM" from the shift's start and end dates.
        mShiftDisplayTime = mShiftTimeFormat.format(mShift.getStartDate()) + " - " + mShiftTimeFormat.format(mShift.getEndDate());
    }

    public void setPosition(Position position) {
        mPosition = position;
    }

    public AcknowledgmentShift getShift() {
        return mShift;
    }

    public void setListener(AcknowledgeClickListener listener) {
        mListener = listener;
    }

    public interface AcknowledgeClickListener {
        void onCanAttend(AcknowledgeShiftItem item);
        void onCannotAttend(AcknowledgeShiftItem item);
    }

    @Override
    public int getLayout() {
        return R.layout.acknowledge_item;
    }
}
