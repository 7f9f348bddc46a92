/*
 * Holds one candidate's display state for a request list row and copies it onto a
 * RequestCandidateItemBinding whenever the list binds that row. The setters (setEmployeeItem,
 * setPositionData, setStatus, setShiftData and the rest) turn model data into strings and colors
 * stored in fields, and bind only copies those fields onto views. So the setters must run before
 * the row is shown, and setEmployeeItem is required because bind reads the employee without a null
 * check. Taps on the row and on the conflict icon go to the hosting context when it implements
 * RequestItemListener.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.TradeReceiver;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.RequestCandidateItemBinding;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

import java.util.List;

/**
 * The item keeps its fields across binds, so the selection state outlives view recycling, and each
 * bind must set every view from these fields.
 */
public class RequestCandidateItem extends Item<RequestCandidateItemBinding> {

    private EmployeeItem mEmployeeItem;
    private String mShiftDate;
    private String mShiftMonth;
    private String mShiftTime;
    private String mPositionName;
    private String mStatus;
    /**
     * This holds a color resource id, not a color value; it is resolved in bind and stays black
     * unless setStatus matches a known status or the receiver is expired.
     */
    private int mStatusColor = R.color.black;
    /**
     * This holds an already resolved color int, applied directly as a background, and it is shown
     * only when shift data is enabled.
     */
    private int mPositionColor;
    /**
     * When false, the row is tinted with shift_needs_publish and taps on the details area are
     * ignored.
     */
    private boolean mEnabled = true;
    private boolean mOverlayEnabled;
    private boolean mSelected;
    private long mReceiverId;
    private int mConfirmed;
    /**
     * A null or empty list hides the conflict icon.
     */
    private List<String> mConflicts;

    /**
     * Shift views stay hidden unless setShiftData was called with showShiftData true.
     */
    private boolean mShowShiftData = false;

    @Override
    public void bind(RequestCandidateItemBinding viewBinding, int position) {
        Context context = viewBinding.getRoot().getContext();

        viewBinding.holderLayout.setBackgroundColor(ContextCompat.getColor(context,
                mEnabled ? R.color.white : R.color.shift_needs_publish));
        // The overlay shows only when it is enabled and the item is selected, so a recycled view
        // reflects this item's stored selection.
        viewBinding.employeeImageOverlay.setVisibility(mOverlayEnabled && mSelected ? View.VISIBLE : View.GONE);

        viewBinding.requestDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled row ignores taps completely, so neither the selection nor the
                // listener changes.
                if (!mEnabled) return;

                mSelected = !mSelected;
                if (mOverlayEnabled) {
                    viewBinding.employeeImageOverlay.setVisibility(mSelected ? View.VISIBLE : View.GONE);
                }

                // The listener is found by checking the view's context, so a host that does not
                // implement RequestItemListener gets no callback, even though the selection still
                // toggles.
                if (context instanceof RequestItemListener) {
                    ((RequestItemListener) context).onItemClicked(RequestCandidateItem.this, mSelected);
                }
            }
        });

        // Only a non-empty conflict list shows the icon, and tapping it passes the same list to
        // the listener.
        viewBinding.conflictIcon.setVisibility(mConflicts != null && mConflicts.size() > 0 ? View.VISIBLE : View.GONE);
        viewBinding.conflictIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof RequestItemListener) {
                    ((RequestItemListener) context).showConflicts(mEmployeeItem.getEmployee(), mConflicts);
                }
            }
        });

        viewBinding.employeeDisplayName.setText(mEmployeeItem.getEmployee().getDisplayFirstLast());

        // The placeholder is tinted with the employee's first position color, which may differ
        // from the color set by setPositionData.
        UiHelper.loadImageWithPlaceholder(context, mEmployeeItem.getImageUrl(), mEmployeeItem.getEmployee().getEmployeeFirstLastName(),
                viewBinding.employeeAvatar, ColorPalette.getColorForId(context, mEmployeeItem.getFirstPositionColor()));

        // An empty or null status hides the label instead of showing a blank colored text.
        if (!TextUtils.isEmpty(mStatus)) {
            viewBinding.statusText.setVisibility(View.VISIBLE);
            viewBinding.statusText.setText(mStatus);
            viewBinding.statusText.setTextColor(ContextCompat.getColor(context, mStatusColor));
        } else {
            viewBinding.statusText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mPositionName)) {
            viewBinding.employeePosition.setVisibility(View.VISIBLE);
            viewBinding.employeePosition.setText(mPositionName);
        } else {
            viewBinding.employeePosition.setVisibility(View.GONE);
        }

        if (mShowShiftData) {
            viewBinding.detailsShift.setVisibility(View.VISIBLE);
            viewBinding.shiftTime.setVisibility(View.VISIBLE);
            viewBinding.shiftTime.setText(mShiftTime);
            viewBinding.monthText.setText(mShiftMonth);
            viewBinding.shiftDay.setText(mShiftDate);
            viewBinding.positionColor.setBackgroundColor(mPositionColor);
        } else {
            viewBinding.detailsShift.setVisibility(View.GONE);
            viewBinding.shiftTime.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.request_candidate_item;
    }

    public void setEmployeeItem(EmployeeItem employeeItem) {
        mEmployeeItem = employeeItem;
    }

    /**
     * A null position falls back to the no_position_text string and colorPrimary, so the position
     * label is never empty after this call.
     */
    public void setPositionData(Context context, Position position) {
        if (position != null) {
            mPositionName = position.getName();
            mPositionColor = ColorPalette.getColorForId(context, position.getColor());
        } else {
            mPositionName = context.getString(R.string.no_position_text);
            mPositionColor = ContextCompat.getColor(context, R.color.colorPrimary);
        }
    }

    /**
     * Set conflicts
     */
    public void setConflicts(List<String> conflicts) {
        mConflicts = conflicts;
    }

    /**
     * An expired receiver always shows the expired text, whatever its status description.
     * Otherwise the description is compared with localized strings: for example, text equal to
     * status_pending turns orange. Any other text keeps the previous color, black by default.
     */
    public void setStatus(Context context, TradeReceiver receiver) {
        if (!receiver.isExpired()) {
            mStatus = receiver.getStatusDescription();
            if (mStatus.equals(context.getString(R.string.status_accepted))) {
                mStatusColor = R.color.button_green;
            } else if (mStatus.equals(context.getString(R.string.status_pending))) {
                mStatusColor = R.color.button_orange;
            } else if (mStatus.equals(context.getString(R.string.status_rejected))) {
                mStatusColor = R.color.button_red;
            }
        } else {
            mStatus = context.getString(R.string.expired);
            mStatusColor = R.color.expired_notification;
        }
    }

    public void setReceiverId(long receiverId) {
        mReceiverId = receiverId;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setConfirmed(int mConfirmed) {
        this.mConfirmed = mConfirmed;
    }

    public int getConfirmed() {
        return mConfirmed;
    }

    public EmployeeItem getEmployeeItem() {
        return mEmployeeItem;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public long getReceiverId() {
        return mReceiverId;
    }

    /**
     * When showShiftData is false, only the flag is cleared and strings from an earlier call are
     * kept but hidden. When true, the time text is the formatted start and end joined with " - ".
     */
    public void setShiftData(Context context, int dateFormat, boolean showShiftData, TradeReceiver receiver) {
        if (showShiftData) {
            mShowShiftData = true;
            mShiftMonth = UiUtils.getMonthNameFormat(dateFormat, receiver.getShiftStart());
            mShiftDate = DateViewUtils.formatDayForZone(dateFormat, receiver.getShiftStart());
            mShiftTime = DateViewUtils.formatTimeForZoneAndContext(context, dateFormat, receiver.getShiftStart()) + " - " +
                    DateViewUtils.formatTimeForZoneAndContext(context, dateFormat, receiver.getShiftEnd());
        } else {
            mShowShiftData = false;
        }
    }

    public void setOverlayEnabled(boolean enabled) {
        mOverlayEnabled = enabled;
    }

    /**
     * Implemented by the hosting context. onItemClicked receives the item's state after the
     * toggle.
     */
    public interface RequestItemListener {
        void onItemClicked(RequestCandidateItem item, boolean selected);
        void showConflicts(Employee employee, List<String> conflicts);
    }
}
