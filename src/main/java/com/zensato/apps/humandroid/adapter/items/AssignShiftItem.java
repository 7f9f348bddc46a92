/*
 * A Groupie row for one employee in a shift assignment list. It holds a status that the host
 * screen can change and later restore. bind shows the avatar and name, and shows a conflict icon
 * only for certain statuses that have conflicts. Taps on the row or the icon are passed to the
 * context when it is a ShiftAssignActivity. That activity then reads getConflictsMessage or sets
 * and resets the status. Equality depends only on the employee's id.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.schedule.ShiftAssignActivity;
import com.zensato.apps.humandroid.databinding.AssignEmployeeViewBinding;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.xwray.groupie.Item;

import java.util.ArrayList;
import java.util.List;

public class AssignShiftItem extends Item<AssignEmployeeViewBinding> {

    private EmployeeItem mEmployeeItem;

    // Status the item was created with, used when resetting
    private int mPreviousStatus;

    /**
     * Current status, changed by setItemStatus and resetItemStatus, starting equal to the
     * constructor's status.
     */
    private int mItemStatus;

    private int mOpenMode;

    /**
     * May be null; bind treats null or empty as no conflicts.
     */
    private String[] mConflicts;

    public AssignShiftItem(EmployeeItem item, int status, int openMode, String[] conflicts) {
        mEmployeeItem = item;
        mItemStatus = status;
        mPreviousStatus = status;
        mOpenMode = openMode;
        mConflicts = conflicts;
    }

    @Override
    public void bind(final AssignEmployeeViewBinding viewBinding, int position) {
        final Context context = viewBinding.getRoot().getContext();

        viewBinding.employeeDisplayName.setText(mEmployeeItem.getEmployee().getDisplayFirstLast());
        viewBinding.employeePosition.setVisibility(View.GONE);
        UiHelper.loadImageWithPlaceholder(context, mEmployeeItem.getImageUrl(), mEmployeeItem.getEmployee().getEmployeeFirstLastName(),
                viewBinding.employeeAvatar, ColorPalette.getColorForId(context, mEmployeeItem.getFirstPositionColor()));

        // The icon shows only for status 14, 2 or 1 with at least one conflict. For example,
        // status 2 with one conflict shows it, while status 3 with conflicts hides it.
        viewBinding.conflictInfo.setVisibility(
                (mItemStatus == 14
                    || mItemStatus == 2
                    || mItemStatus == 1)
                        && mConflicts != null && mConflicts.length > 0
                            ? View.VISIBLE
                            : View.GONE
        );

        viewBinding.employeeItemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are forwarded only when the row sits inside a ShiftAssignActivity; in any
                // other context they do nothing.
                if (context instanceof ShiftAssignActivity) {
                    ((ShiftAssignActivity)context).itemClicked(AssignShiftItem.this);
                }
            }
        });

        viewBinding.conflictInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof ShiftAssignActivity) {
                    ((ShiftAssignActivity)context).showConflicts(AssignShiftItem.this);
                }
            }
        });
    }

    public int getItemStatus() {
        return mItemStatus;
    }

    /**
     * Restoring does not always return to the start status. Starting status 1 resets to 3, and
     * status 2 with open mode 2 resets to 3. Status 2 with open mode 1 resets to 2, and any other
     * status resets to itself.
     */
    public void resetItemStatus() {
        if ((mPreviousStatus == 1)
                || (mPreviousStatus == 2 && mOpenMode == 2)) {
            mItemStatus = 3;
        } else {
            mItemStatus = mPreviousStatus;
        }
    }

    public int getPreviousStatus() {
        return mPreviousStatus;
    }

    public EmployeeItem getEmployeeItem() {
        return mEmployeeItem;
    }

    public void setItemStatus(int status) {
        mItemStatus = status;
    }

    /**
     * Numbers each conflict from 1 and puts them on separate lines, so {"a", "b"} becomes "1.
     * a\n2. b". It expects a non-null conflicts array, which bind's icon condition ensures for
     * taps on the icon.
     */
    public String getConflictsMessage() {
        List<String> conflictList = new ArrayList<>();

        for (int i = 0; i < mConflicts.length; i++) {
            conflictList.add((i + 1) + ". " + mConflicts[i]);
        }

        return TextUtils.join("\n", conflictList);
    }

    /**
     * Two items for the same employee compare equal even when their statuses or conflicts differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;

        if (!(o instanceof AssignShiftItem)) {
            return false;
        }

        AssignShiftItem item = (AssignShiftItem) o;

        return mEmployeeItem.getEmployee().getId() == item.getEmployeeItem().getEmployee().getId();
    }

    @Override
    public int getLayout() {
        return R.layout.assign_employee_view;
    }
}
