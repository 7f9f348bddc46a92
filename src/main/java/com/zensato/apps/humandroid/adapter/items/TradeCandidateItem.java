/*
 * Draws one shift trade candidate row: preformatted day, date and time strings, the employee's
 * avatar and name, an optional trade state label, and the position's name and color. Callers fill
 * the fields through the setters before the row binds, and setEmployeeItem needs a non-null item
 * because bind reads it directly. Tapping the row toggles isSelected when the item is selectable.
 * Each change is reported to TradeRequestActivity through incrementSelectedItems or
 * decrementSelectedItems, so that activity can track which candidates are chosen.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.droptraderelese.TradeRequestActivity;
import com.zensato.apps.humandroid.databinding.ShiftItemViewBinding;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.xwray.groupie.Item;

public class TradeCandidateItem extends Item<ShiftItemViewBinding> {

    /**
     * This defaults to true; when false, taps leave the selection and the activity untouched.
     */
    private boolean isSelectable = true;
    private boolean isSelected;
    private EmployeeItem mEmployeeItem;
    private Position mPosition;
    private long shiftId;
    private long mUserShiftId;
    private String mStateText;
    private String mDisplayDay;
    private String mDisplayDate;
    private String mDisplayTime;
    /**
     * These timestamps are only stored and returned here; the displayed times come from
     * mDisplayTime.
     */
    private long mStartTS, mEndTS;

    @Override
    public void bind(ShiftItemViewBinding viewBinding, int position) {
        Context context = viewBinding.getRoot().getContext();

        viewBinding.dayText.setText(mDisplayDay);
        viewBinding.shiftDate.setText(mDisplayDate);
        viewBinding.shiftTime.setText(mDisplayTime);

        // The shared shift layout's optional views are hidden first, then only the ones this row
        // uses are shown again. As a result, shiftTitle and employeesOnShift always stay hidden.
        viewBinding.shiftTitle.setVisibility(View.GONE);
        viewBinding.avatarHolder.setVisibility(View.GONE);
        viewBinding.employeeName.setVisibility(View.GONE);
        viewBinding.tradeState.setVisibility(View.GONE);
        viewBinding.employeesOnShift.setVisibility(View.GONE);

        // INVISIBLE keeps the icon's space so the row layout does not shift when the selection
        // changes.
        viewBinding.checkIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        // The avatar and name are re-shown after the blanket hide above, so they are visible for
        // every candidate.
        viewBinding.avatarHolder.setVisibility(View.VISIBLE);
        viewBinding.employeeName.setVisibility(View.VISIBLE);
        viewBinding.shiftPosition.setVisibility(View.GONE);

        // set trade state
        if (!TextUtils.isEmpty(mStateText)) {
            viewBinding.tradeState.setText(mStateText);
            viewBinding.tradeState.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tradeState.setVisibility(View.GONE);
        }

        UiHelper.loadImageWithPlaceholder(context, mEmployeeItem.getImageUrl(), mEmployeeItem.getEmployee().getEmployeeFirstLastName(),
                viewBinding.avatarImage, ColorPalette.getColorForId(context, mEmployeeItem.getFirstPositionColor()));

        viewBinding.employeeName.setText(mEmployeeItem.getEmployee().getDisplayFirstLast());

        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With taps disabled, neither the check icon nor the activity's selection changes.
                if (!isSelectable) return;

                if (isSelected) {
                    isSelected = false;
                    viewBinding.checkIcon.setVisibility(View.INVISIBLE);
                    // The context is checked against TradeRequestActivity, so in any other host
                    // the selection toggles without being reported.
                    if (context instanceof TradeRequestActivity) {
                        ((TradeRequestActivity) context).decrementSelectedItems(TradeCandidateItem.this);
                    }
                } else {
                    isSelected = true;
                    viewBinding.checkIcon.setVisibility(View.VISIBLE);
                    if (context instanceof TradeRequestActivity) {
                        ((TradeRequestActivity) context).incrementSelectedItems(TradeCandidateItem.this);
                    }
                }
            }
        });

        // colorPrimary is the default strip color, used when no position is set; a set position
        // overrides it with its palette color.
        int positionColor = ContextCompat.getColor(context, R.color.colorPrimary);

        // If position is set show it's color and name, if not use default color without name
        if (mPosition != null) {
            positionColor = ColorPalette.getColorForId(context, mPosition.getColor());
            viewBinding.shiftPosition.setText(mPosition.getName());
            viewBinding.shiftPosition.setVisibility(View.VISIBLE);
        } else {
            viewBinding.shiftPosition.setVisibility(View.GONE);
        }

        viewBinding.positionColor.setBackgroundColor(positionColor);
    }

    public long getShiftId() {
        return shiftId;
    }

    public void setShiftId(long shiftId) {
        this.shiftId = shiftId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * This changes only the field; the check icon updates on the next bind and no activity
     * callback runs.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
    }

    @Override
    public int getLayout() {
        return R.layout.shift_item_view;
    }

    public void setDisplayDay(String displayDay) {
        mDisplayDay = displayDay;
    }

    public void setDisplayDate(String displayDate) {
        mDisplayDate = displayDate;
    }

    public void setDisplayTime(String displayTime) {
        mDisplayTime = displayTime;
    }

    public void setUserShiftId(long userShiftID) {
        mUserShiftId = userShiftID;
    }

    public void setStartTS(long startTS) {
        mStartTS = startTS;
    }

    public void setEndTS(long endTS) {
        mEndTS = endTS;
    }

    public long getUserShiftId() {
        return mUserShiftId;
    }

    /**
     * bind reads this item's employee without a null check, so the item must be set before the row
     * is shown.
     */
    public void setEmployeeItem(@NonNull EmployeeItem employeeItem) {
        mEmployeeItem = employeeItem;
    }

    public EmployeeItem getEmployeeItem() {
        return mEmployeeItem;
    }

    public long getStartTS() {
        return mStartTS;
    }

    public long getEndTS() {
        return mEndTS;
    }

    public void setStateText(String statusText) {
        mStateText = statusText;
    }

    public void setPosition(Position position) {
        mPosition = position;
    }
}
