/*
 * Shows one employee in a staff list row: name, position text, avatar and any schedule breaks.
 * setEmployeeItem must be called before bind; it also computes mCanView, which decides whether
 * positions are shown. The item is Parcelable, writing the employee item, positions and locations
 * in that order, and the Parcel constructor reads them back in the same order and recomputes
 * mCanView. Breaks are not parceled, so a restored item shows none until setBreaks is called.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.ScheduleBreak;
import com.zensato.app.core.util.SettingsUtil;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.EmployeeItemViewBinding;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

import java.util.List;

public class StaffItem extends Item<EmployeeItemViewBinding> implements Parcelable {


    private String mPositions;
    private String mLocations;
    private List<ScheduleBreak> mBreaks;
    private EmployeeItem mEmployeeItem;
    /**
     * This is derived from the employee in setEmployeeItem and the Parcel constructor, never set
     * directly.
     */
    private boolean mCanView;

    public StaffItem() {}

    public void setEmployeeItem(EmployeeItem employeeItem) {
        mEmployeeItem = employeeItem;
        // The permission check runs once here, not on every bind.
        mCanView = SettingsUtil.canOpenEmployeeDetails(mEmployeeItem.getEmployee());
    }

    public void setPositions(String positions) {
        mPositions = positions;
    }

    public void setLocations(String locations) {
        mLocations = locations;
    }

    public EmployeeItem getEmployeeItem() {
        return mEmployeeItem;
    }

    public String getPositions() {
        return mPositions;
    }

    public String getLocations() {
        return mLocations;
    }
    @Override
    public void bind(EmployeeItemViewBinding viewBinding, int position) {
        Employee employee = mEmployeeItem.getEmployee();
        Context context = viewBinding.getRoot().getContext();
        // A missing employee shows the fallback texts for both name and position.
        if (employee != null) {
            viewBinding.employeeDisplayName.setText(employee.getDisplayFirstLast());
            // Positions show only when details may be opened and the text is non-empty; both other
            // cases hide the view.
            if (mCanView) {
                viewBinding.employeePosition.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mPositions)) {
                    viewBinding.employeePosition.setVisibility(View.VISIBLE);
                    viewBinding.employeePosition.setText(mPositions);
                } else {
                    viewBinding.employeePosition.setVisibility(View.GONE);
                }
            } else {
                viewBinding.employeePosition.setVisibility(View.GONE);
            }
        } else {
            viewBinding.employeeDisplayName.setText(context.getResources().getString(R.string.employee_no_info));
            viewBinding.employeePosition.setText(context.getResources().getString(R.string.position_no_info));
        }
        // An empty name is passed for the placeholder when the employee is missing.
        UiHelper.loadImageWithPlaceholder(context, mEmployeeItem.getImageUrl(), employee != null ? employee.getEmployeeFirstLastName() : "",
                viewBinding.employeeAvatar, ColorPalette.getColorForId(context, mEmployeeItem.getFirstPositionColor()));
        if (mBreaks != null && mBreaks.size() > 0) {
            viewBinding.scheduleBreaks.setVisibility(View.VISIBLE);
            // A recycled row may still hold break views from another item, so they are cleared
            // before adding; otherwise breaks would pile up across binds.
            viewBinding.scheduleBreaks.removeAllViews();
            for (int i = 0; i < mBreaks.size(); i++) {
                View breakView = DateViewUtils.createScheduleBreakView(context, mBreaks.get(i));
                viewBinding.scheduleBreaks.addView(breakView);
            }
        } else {
            viewBinding.scheduleBreaks.setVisibility(View.GONE);
        }
    }

    /**
     * This takes the first character of the display name and uppercases it. For example, a name
     * starting with "k" yields "K". It needs a non-null employee and a non-empty name.
     */
    public String getFirstLetter() {
        return String.valueOf(mEmployeeItem.getEmployee().getDisplayFirstLast().charAt(0)).toUpperCase();
    }

    @Override
    public int getLayout() {
        return R.layout.employee_item_view;
    }

    protected StaffItem(Parcel in) {
        mEmployeeItem = in.readParcelable(EmployeeItem.class.getClassLoader());
        mPositions = in.readString();
        mLocations = in.readString();
        // A null employee item leaves mCanView false, so positions stay hidden.
        if (mEmployeeItem != null) {
            mCanView = SettingsUtil.canOpenEmployeeDetails(mEmployeeItem.getEmployee());
        }
    }

    public static final Creator<StaffItem> CREATOR = new Creator<StaffItem>() {
        @Override
        public StaffItem createFromParcel(Parcel in) {
            return new StaffItem(in);
        }

        @Override
        public StaffItem[] newArray(int size) {
            return new StaffItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the Parcel constructor.
        parcel.writeParcelable(mEmployeeItem, i);
        parcel.writeString(mPositions);
        parcel.writeString(mLocations);
    }

    public void setBreaks(List<ScheduleBreak> breaks) {
        mBreaks = breaks;
    }
}
