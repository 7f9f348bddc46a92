/*
 * A list row for one employee's current status: avatar, name, shift position and time, and
 * clock-in or lateness text. The constructor turns a WhoIsOnNow record into display strings once,
 * and bind copies them into the recycled row views and installs a click handler. The type, current
 * employee, permission manager and clock-out listener are set through setters after construction,
 * and the click routing reads them when the row is tapped. The Parcel constructor and
 * writeToParcel must keep the same field order so that items survive being saved and restored.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.WhoIsOnNow;
import com.zensato.app.core.util.SettingsUtil;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity;
import com.zensato.apps.humandroid.adapter.WhoIsOnNowAdapter;
import com.zensato.apps.humandroid.databinding.WhoIsOnNowItemBinding;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

public class WhoIsOnNowItemView extends Item<WhoIsOnNowItemBinding> implements Parcelable {

    /**
     * These are the values for mType. bind colors the clock-in text green for TYPE_ON_NOW and red
     * for any other value, TYPE_LATE included.
     */
    public static final int TYPE_ON_NOW = 0;
    public static final int TYPE_LATE = 1;

    private PermissionManager mPermissionManager;
    private Employee mCurrentEmployee;
    private WhoIsOnNow mWhoIsOnNowItem;

    private String mImageUrl;
    private String mName;
    private String mShiftTime;
    private String mPositionName;
    private String mClockInTime;
    /**
     * mType defaults to 0, so an item counts as TYPE_ON_NOW until setType is called.
     */
    private int mType;
    private int mColor;
    private WhoIsOnNowAdapter.ForceClockOutListener mForceClockOutListener;

    public WhoIsOnNowItemView(
            Context pContext, WhoIsOnNow pWhoIsOnNow
    ) {
        // Let's prepare Item View for UI
        mWhoIsOnNowItem = pWhoIsOnNow;
        // Puts a fixed storage base in front of the record's avatar path so that the image loader
        // gets an absolute address.
        mImageUrl = "https://s3.amazonaws.com/uf.shiftplanning.com/" + mWhoIsOnNowItem.getEmployeeAvatarUrl();
        mColor = mWhoIsOnNowItem.getColor();
        mPositionName = mWhoIsOnNowItem.getScheduleNameValue();
        mName = mWhoIsOnNowItem.getEmployeeName();

        // A zero in any of these times means the record has no such time, and the branches below
        // test for that.
        long clockInTime = mWhoIsOnNowItem.getClockInTime();
        long shiftStartTime = mWhoIsOnNowItem.getShiftStartTime();
        long shiftEndTime = mWhoIsOnNowItem.getShiftEndTime();

        // Let's prepare strings to display on UI
        if (clockInTime != 0) {
            // The record is clocked in, so the text shows the formatted clock-in time. For
            // example, clockInTime 0 with isLate true gives the record's lateness text, and
            // clockInTime 0 with isLate false gives an empty string.
            mClockInTime = DateViewUtils.formatTimeInContext(pContext, clockInTime);
        } else {
            // Officially late for a shift
            if (mWhoIsOnNowItem.isLate() && clockInTime == 0) {
                mClockInTime = mWhoIsOnNowItem.getLateDurationValue();

            } else {
                // Neither clocked in nor late
                mClockInTime = "";
            }
        }

        // The shift range is built only when both ends are known, as "start - end". If either end
        // is 0 the string is empty, and bind then shows the no_shift_info text instead.
        if (shiftStartTime != 0 && shiftEndTime != 0) {
            mShiftTime =
                    DateViewUtils.formatTimeInContext(pContext, shiftStartTime)
                            + " - " + DateViewUtils.formatTimeInContext(pContext, shiftEndTime);
        } else {
            // no records of shift info, just a time record
            mShiftTime = "";
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so the two methods must
     * change together. The permission manager and listener are not in the parcel and must be set
     * again through their setters.
     */
    protected WhoIsOnNowItemView(Parcel in) {
        mImageUrl = in.readString();
        mName = in.readString();
        mShiftTime = in.readString();
        mPositionName = in.readString();
        mClockInTime = in.readString();
        mColor = in.readInt();
        mType = in.readInt();
        mWhoIsOnNowItem = in.readParcelable(WhoIsOnNow.class.getClassLoader());
        mCurrentEmployee = in.readParcelable(Employee.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImageUrl);
        dest.writeString(mName);
        dest.writeString(mShiftTime);
        dest.writeString(mPositionName);
        dest.writeString(mClockInTime);
        dest.writeInt(mColor);
        dest.writeInt(mType);
        dest.writeParcelable(mWhoIsOnNowItem, flags);
        dest.writeParcelable(mCurrentEmployee, flags);
    }

    /**
     * Parcelable needs this creator to rebuild single items and arrays from a Parcel.
     */
    public static final Creator<WhoIsOnNowItemView> CREATOR = new Creator<WhoIsOnNowItemView>() {
        @Override
        public WhoIsOnNowItemView createFromParcel(Parcel in) {
            return new WhoIsOnNowItemView(in);
        }

        @Override
        public WhoIsOnNowItemView[] newArray(int size) {
            return new WhoIsOnNowItemView[size];
        }
    };

    @Override
    public void bind(final WhoIsOnNowItemBinding viewBinding, int position) {
        // The root view's context is used for colors, strings and starting activities, including
        // later inside the click handler.
        Context context = viewBinding.getRoot().getContext();

        // Avatar
        UiHelper.loadImageWithPlaceholder(
                context, mImageUrl, mName, viewBinding.employeeImage,
                ColorPalette.getColorForId(context, mColor)
        );

        // Employee Name
        viewBinding.employeeName.setText(mName);

        // Shift Time
        if (!TextUtils.isEmpty(mShiftTime)) {
            // With shift info, the position is shown and tinted with the palette color for mColor.
            viewBinding.shiftPosition.setVisibility(View.VISIBLE);
            viewBinding.shiftPosition.setText(mPositionName);
            // Rows are recycled, so the first time a view is tinted its original text colors are
            // kept in its tag. The no-shift branch restores them, so a reused row does not keep
            // another item's tint.
            if (viewBinding.shiftPosition.getTag() == null) {
                viewBinding.shiftPosition.setTag(viewBinding.shiftPosition.getTextColors());
            }
            viewBinding.shiftPosition.setTextColor(ColorPalette.getColorForId(context, mColor));
            viewBinding.shiftTime.setText(mShiftTime);

        } else {
            // Without shift info, the placeholder text replaces the time, and the position keeps
            // its default color.
            viewBinding.shiftTime.setText(context.getString(R.string.no_shift_info));
            if (viewBinding.shiftPosition.getTag() instanceof ColorStateList) {
                viewBinding.shiftPosition.setTextColor((ColorStateList) viewBinding.shiftPosition.getTag());
            }

            // The position is hidden only when there is neither shift info nor a position name.
            if (TextUtils.isEmpty(mPositionName)) {
                viewBinding.shiftPosition.setVisibility(View.GONE);

            } else {
                viewBinding.shiftPosition.setVisibility(View.VISIBLE);
                viewBinding.shiftPosition.setText(mPositionName);
            }
        }

        // Clock In Time
        viewBinding.clockInTime.setText(mClockInTime);

        // The color depends only on mType, not on whether a clock-in time was found.
        if (mType == TYPE_ON_NOW) {
            viewBinding.clockInTime.setTextColor(
                    ContextCompat.getColor(context, R.color.button_green));
        } else {
            viewBinding.clockInTime.setTextColor(
                    ContextCompat.getColor(context, R.color.button_red));
        }

        // On a tap, a viewer who can modify or supervise goes to the time clock when a record
        // exists. Any viewer goes to staff details when the time clock id is 0. Everyone else is
        // checked against the schedule through the permission manager.
        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current employee can modify or supervise and the item has a time clock record
                if (Employee.checkModifyOrSupervise(mCurrentEmployee) && mWhoIsOnNowItem.getTimeClockId() != 0) {
                    startTimeClockActivity(mWhoIsOnNowItem.getTimeClockId());

                } else if (mWhoIsOnNowItem.getTimeClockId() == 0) {
                    startStaffDetailsActivity(context, mWhoIsOnNowItem.getEmployeeId());
                } else {
                    // The outcome comes back through the listener: allowed opens the time clock
                    // and forbidden falls back to staff details.
                    mPermissionManager.checkPositionPermission(mCurrentEmployee, mWhoIsOnNowItem.getScheduleId(), new PermissionManager.PermissionListener() {
                        @Override
                        public void onAllowed() {
                            startTimeClockActivity(mWhoIsOnNowItem.getTimeClockId());
                        }

                        @Override
                        public void onForbidden() {
                            startStaffDetailsActivity(context, mWhoIsOnNowItem.getEmployeeId());
                        }
                    });
                }
            }
        });
    }

    private void startStaffDetailsActivity(Context context, long pEmployeeId) {
        // Staff details open only when the settings allow it for this employee id; otherwise the
        // tap does nothing.
        if (SettingsUtil.canOpenEmployeeDetails(pEmployeeId)) {
            context.startActivity(StaffDetailsActivity.newIntent(context, pEmployeeId));
        }
    }

    private void startTimeClockActivity(long pTimeClockId) {
        // If no listener is set, time-clock navigation does nothing. The listener receives the
        // row's color as well as the record id.
        if (mForceClockOutListener != null) {
            mForceClockOutListener.openTimeClockActivity(pTimeClockId, mColor);
        }
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * This layout must match the WhoIsOnNowItemBinding type that bind receives.
     */
    @Override
    public int getLayout() {
        return R.layout.who_is_on_now_item;
    }

    public Employee getCurrentEmployee() {
        return mCurrentEmployee;
    }

    public void setCurrentEmployee(Employee pCurrentEmployee) {
        mCurrentEmployee = pCurrentEmployee;
    }

    public PermissionManager getPermissionManager() {
        return mPermissionManager;
    }

    public void setPermissionManager(PermissionManager pPermissionManager) {
        mPermissionManager = pPermissionManager;
    }

    public void setForceClockOutListener(WhoIsOnNowAdapter.ForceClockOutListener pForceClockOutListener) {
        mForceClockOutListener = pForceClockOutListener;
    }
}
