/*
 * Shows one employee's leave in a Groupie list and decides what a tap opens. Callers set the leave
 * and then the staff item, which turns the leave's end into a millisecond timestamp beside a
 * reference time; the color id, details opener, permission manager and current employee are set
 * alongside. bind fills the avatar, name, leave type and color, plus duration and return texts
 * whose precision depends on whether the leave is hourly. A tap asks the permission manager which
 * level of access applies, then opens leave details or the staff details screen. Being Parcelable,
 * the item carries six of its fields through a parcel.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import android.text.format.DateUtils;
import android.view.View;

import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Leave;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.SettingsUtil;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity;
import com.zensato.apps.humandroid.adapter.WhoIsOnLeaveAdapter;
import com.zensato.apps.humandroid.databinding.OnLeaveItemViewBinding;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.xwray.groupie.Item;

import java.util.Calendar;

public class WhoIsOnLeaveItemView extends Item<OnLeaveItemViewBinding> implements Parcelable {
    private StaffItem mStaffItem;
    private Leave mLeave;
    /**
     * Holds a palette index plus one: bind subtracts one before looking up the color, so a value
     * of 3 uses palette id 2.
     */
    private int mColorId;
    /**
     * Both times are epoch milliseconds set in setStaffItem, and mCurrentTime is the reference
     * point for the relative return text.
     */
    private long mCurrentTime;
    private long mUntilTime;

    private Employee mCurrentEmployee;

    /**
     * Neither the opener nor the permission manager is written to the parcel, so an item restored
     * from one has both null until they are set again.
     */
    private WhoIsOnLeaveAdapter.LeaveDetailsOpener mLeaveDetailsOpener;
    private PermissionManager mPermissionManager;

    public WhoIsOnLeaveItemView() {
        //Default constructor
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    protected WhoIsOnLeaveItemView(Parcel in) {
        mStaffItem = in.readParcelable(StaffItem.class.getClassLoader());
        mLeave = in.readParcelable(Leave.class.getClassLoader());
        mColorId = in.readInt();
        mCurrentTime = in.readLong();
        mUntilTime = in.readLong();
        mCurrentEmployee = in.readParcelable(Employee.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(mStaffItem,i);
        parcel.writeParcelable(mLeave,i);
        parcel.writeInt(mColorId);
        parcel.writeLong(mCurrentTime);
        parcel.writeLong(mUntilTime);
        parcel.writeParcelable(mCurrentEmployee,i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void bind(@NonNull OnLeaveItemViewBinding binding, int position) {
        final Context context = binding.getRoot().getContext();

        UiHelper.loadImageWithPlaceholder(
                context,
                mStaffItem.getEmployeeItem().getImageUrl(),
                mStaffItem.getEmployeeItem().getEmployee().getEmployeeFirstLastName(),
                binding.avatarImage,
                ColorPalette.getColorForId(context, mStaffItem.getEmployeeItem().getFirstPositionColor())
        );

        if (mStaffItem != null) {
            binding.employeeName.setText(mStaffItem.getEmployeeItem().getEmployee().getDisplayFirstLast());
        } else {
            binding.employeeName.setText(context.getString(R.string.employee_no_info));
        }

        binding.vacationColor.setBackgroundColor(ColorPalette.getColorForId(context, mColorId - 1));
        binding.leaveTypeName.setText(mLeave.getLeaveTypeName());

        // Hourly leave, or a day count of zero, shows "today" and a return time to
        // the hour. Any other leave shows the day count and a return time to the day.
        String totalDays = context.getResources().getQuantityString(R.plurals.days, mLeave.getTotalDays(), mLeave.getTotalDays());
        if (mLeave.getTotalDays() == 0 || mLeave.isHourly()) {
            binding.leaveDuration.setText(context.getText(R.string.today_label));
            // Compares mUntilTime with mCurrentTime at hour resolution, abbreviated, and inserts
            // the resulting span into the coming-back string.
            binding.comingBack.setText(String.format(context.getString(R.string.coming_back), DateUtils.getRelativeTimeSpanString(mUntilTime, mCurrentTime, DateUtils.HOUR_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL).toString()));
        } else {
            // The count is passed twice: once to pick the plural form and once to fill it in, so a
            // total of 3 picks the form for 3 and shows 3.
            binding.leaveDuration.setText(totalDays);
            // The same span at day resolution, so a multi-day leave reads in days rather than
            // hours.
            binding.comingBack.setText(String.format(context.getString(R.string.coming_back), DateUtils.getRelativeTimeSpanString(mUntilTime, mCurrentTime, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL).toString()));
        }

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The permission manager answers through one of three callbacks: manage opens
                // editable details, just-show opens read-only details, and forbidden falls back to
                // the staff screen.
                mPermissionManager.checkLeaveManage(mStaffItem.getEmployeeItem().getEmployee(), mLeave, new PermissionManager.LeaveManageCheckListener() {
                    @Override
                    public void onCanManage() {
                        // With no opener set, even a manager is routed to the staff screen through
                        // onForbidden.
                        if (mLeaveDetailsOpener != null) {
                            mLeaveDetailsOpener.openLeaveDetails(mLeave, true);
                        } else {
                            onForbidden();
                        }
                    }

                    @Override
                    public void onJustShowDetails() {
                        // Read-only details need the opener; without it the tap has no effect.
                        if (mLeaveDetailsOpener != null) {
                            mLeaveDetailsOpener.openLeaveDetails(mLeave, false);
                        }
                    }

                    @Override
                    public void onForbidden() {
                        // With no staff item there is no employee to open, so the tap ends here.
                        if (mStaffItem == null) {
                            return;
                        }
                        startStaffActivity(context);
                    }
                });
            }
        });
    }

    private void startStaffActivity(Context context) {
        // The staff screen opens only when the settings allow viewing this employee's details;
        // otherwise nothing happens.
        if (SettingsUtil.canOpenEmployeeDetails(mStaffItem.getEmployeeItem().getEmployee())) {
            context.startActivity(StaffDetailsActivity.newIntent(context, mStaffItem.getEmployeeItem().getEmployee().getId()));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.on_leave_item_view;
    }

    public StaffItem getStaffItem() {
        return mStaffItem;
    }

    /**
     * setLeave must be called first, because the leave's end time is read here. mCurrentTime takes
     * whatever time the calendar for the employee's time zone holds when it is returned.
     */
    public void setStaffItem(StaffItem staffItem) {
        this.mStaffItem = staffItem;
        Calendar calendar = DateUtil.getCalendarInEmployeeTimeZone(staffItem.getEmployeeItem().getEmployee());
        mCurrentTime = calendar.getTimeInMillis();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The leave's until value is multiplied by 1000L to turn seconds into milliseconds in long
        // arithmetic; an until of 1,700,000,000 gives 1,700,000,000,000.
        calendar.setTimeInMillis(mLeave.getUntil()*1000L);
        mUntilTime = calendar.getTimeInMillis();
    }

    public Leave getLeave() {
        return mLeave;
    }

    public void setLeave(Leave leave) {
        this.mLeave = leave;
    }

    public int getColorId() {
        return mColorId;
    }

    public void setColorId(int colorId) {
        this.mColorId = colorId;
    }

    public void setLeaveDetailsOpener(WhoIsOnLeaveAdapter.LeaveDetailsOpener leaveDetailsOpener) {
        this.mLeaveDetailsOpener = leaveDetailsOpener;
    }

    public void setPermissionManager(PermissionManager permissionManager) {
        this.mPermissionManager = permissionManager;
    }

    public void setCurrentEmployee(Employee currentEmployee) {
        this.mCurrentEmployee = currentEmployee;
    }

    /**
     * Lets Android rebuild items from a parcel through the protected constructor.
     */
    public static final Creator<WhoIsOnLeaveItemView> CREATOR = new Creator<WhoIsOnLeaveItemView>() {
        @Override
        public WhoIsOnLeaveItemView createFromParcel(Parcel in) {
            return new WhoIsOnLeaveItemView(in);
        }

        @Override
        public WhoIsOnLeaveItemView[] newArray(int size) {
            return new WhoIsOnLeaveItemView[size];
        }
    };
}
