/*
 * A list row for one employee that shows an avatar, display name, position name and a check mark.
 * When the row is selectable, a tap toggles mIsSelected and the check mark. It then tells the host
 * activity, if that activity is GroupsAndIndividualsActivity or ReleaseRequestActivity. Before
 * toggling, the tap calls SingleSelectItemListener.clearAllOtherItems, which lets a list keep a
 * single selected row. setEmployeeItem must be called before bind or before the employee getters.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.conversations.GroupsAndIndividualsActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.ReleaseRequestActivity;
import com.zensato.apps.humandroid.databinding.EmployeeItemViewBinding;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.xwray.groupie.Item;

import java.util.List;

public class EmployeeItemView extends Item<EmployeeItemViewBinding> {

    private EmployeeItem mEmployeeItem;
    private String mEmployeePositionName;
    private List<EmployeePosition> mEmployeePositions;
    /**
     * This flag is the only selection state; bind shows the check mark from it, and the click
     * handler keeps the two in step.
     */
    private boolean mIsSelected = false;
    private boolean mIsSelectable = false;
    private SingleSelectItemListener mListener;

    @Override
    public void bind(@NonNull final EmployeeItemViewBinding viewBinding, int position) {
        final Context context = viewBinding.getRoot().getContext();
        // When there is no image, the placeholder is drawn from the employee's name and coloured
        // by the colour of the employee's first position.
        UiHelper.loadImageWithPlaceholder(context,
                mEmployeeItem.getImageUrl(),
                mEmployeeItem.getEmployee().getEmployeeFirstLastName(),
                viewBinding.employeeAvatar,
                ColorPalette.getColorForId(context, mEmployeeItem.getFirstPositionColor()));
        viewBinding.employeeDisplayName.setText(mEmployeeItem.getEmployee().getDisplayFirstLast());
        viewBinding.employeePosition.setText(mEmployeePositionName);
        viewBinding.checkIcon.setVisibility(mIsSelected ? View.VISIBLE : View.INVISIBLE);

        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows that are not selectable ignore taps completely, so no listener or activity
                // is notified.
                if (!mIsSelectable) {
                    return;
                }
                // Other rows are cleared before this one toggles, even when this tap deselects it.
                // In a single-select list that leaves at most this row selected.
                if (mListener != null) {
                    mListener.clearAllOtherItems();
                }
                // Each branch changes the flag and the check mark directly, without a rebind, and
                // then notifies the host activity.
                if (mIsSelected) {
                    mIsSelected = false;
                    viewBinding.checkIcon.setVisibility(View.INVISIBLE);
                    // Only these two activity types are notified; with any other host context the
                    // tap changes just the flag and the check mark.
                    if (context instanceof GroupsAndIndividualsActivity) {
                        ((GroupsAndIndividualsActivity) context).removeEmployee(mEmployeeItem.getEmployee());
                    }
                    if (context instanceof ReleaseRequestActivity) {
                        ((ReleaseRequestActivity) context).onItemDeselected();
                    }
                } else {
                    mIsSelected = true;
                    viewBinding.checkIcon.setVisibility(View.VISIBLE);
                    if (context instanceof GroupsAndIndividualsActivity) {
                        ((GroupsAndIndividualsActivity) context).addEmployee(mEmployeeItem.getEmployee());
                    }
                    if (context instanceof ReleaseRequestActivity) {
                        ((ReleaseRequestActivity) context).onItemSelected();
                    }
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.employee_item_view;
    }

    public void setEmployeeItem(EmployeeItem employeeItem) {
        this.mEmployeeItem = employeeItem;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public long getEmployeeId() {
        return mEmployeeItem.getEmployee().getId();
    }

    public String getEmployeeName() {
        return mEmployeeItem.getEmployee().getDisplayFirstLast();
    }

    public void setIsSelectable(boolean isSelectable) {
        mIsSelectable = isSelectable;
    }

    public void setEmployeePositionName(String displayName) {
        mEmployeePositionName = displayName;
    }

    /**
     * select and unselect change only the flag, so the check mark updates on the next bind.
     */
    public void select() {
        mIsSelected = true;
    }

    public void unselect() {
        mIsSelected = false;
    }

    public EmployeeItem getEmployeeItem() {
        return mEmployeeItem;
    }

    /**
     * Returns an empty string instead of null when no position name has been set.
     */
    public String getEmployeePositionName() {
        return mEmployeePositionName == null ? "" : mEmployeePositionName;
    }

    public List<EmployeePosition> getEmployeePositions() {
        return mEmployeePositions;
    }

    public void setEmployeePositions(List<EmployeePosition> positions) {
        mEmployeePositions = positions;
    }

    public void setListener(SingleSelectItemListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the list owner so that a tap on one row can unselect every other row first.
     */
    public interface SingleSelectItemListener {
        void clearAllOtherItems();
    }
}
