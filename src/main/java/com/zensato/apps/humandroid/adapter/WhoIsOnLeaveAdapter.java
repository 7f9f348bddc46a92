/*
 * Shows one avatar per person on leave in a RecyclerView and turns a tap into a
 * permission-dependent action. The constructor copies the given items. onBindViewHolder loads the
 * avatar and attaches a click handler that asks the PermissionManager whether the current user may
 * manage that leave. The answer leads to the LeaveDetailsOpener (with or without a button) or to
 * the staff details screen. setPermissionManager must be called before any item is tapped, because
 * the click handler uses it directly, while the opener is optional and checked for null.
 */
package com.zensato.apps.humandroid.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Leave;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.app.core.util.SettingsUtil;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity;
import com.zensato.apps.humandroid.adapter.items.WhoIsOnLeaveItemView;
import com.zensato.apps.humandroid.ui.ColorPalette;

import java.util.ArrayList;

public class WhoIsOnLeaveAdapter extends RecyclerView.Adapter<WhoIsOnLeaveAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Private copy of the caller's items, so later changes to the caller's list do not reach the
     * adapter.
     */
    private ArrayList<WhoIsOnLeaveItemView> mList;
    private Employee currentEmployee;
    private LeaveDetailsOpener mLeaveDetailsOpener;
    private PermissionManager mPermissionManager;

    /**
     * Copies the items and reads the signed-in employee from PrefHelper once, at construction.
     */
    public WhoIsOnLeaveAdapter(Context context, ArrayList<WhoIsOnLeaveItemView> list) {
        mContext = context;
        mList = new ArrayList<>();
        mList.addAll(list);
        currentEmployee = PrefHelper.getCurrentEmployee();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, since RecyclerView adds
        // the view itself.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.employee_image_view, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click callbacks below can capture the item that was bound at this position.
        final WhoIsOnLeaveItemView now = mList.get(position);

        // The avatar falls back to a placeholder built from the employee's name, tinted with the
        // colour of the employee's first position.
        UiHelper.loadImageWithPlaceholder(
                mContext,
                now.getStaffItem().getEmployeeItem().getImageUrl(),
                now.getStaffItem().getEmployeeItem().getEmployee().getEmployeeFirstLastName(),
                holder.avatarImage,
                ColorPalette.getColorForId(mContext, now.getStaffItem().getEmployeeItem().getFirstPositionColor()));

        // The listener is replaced on every bind, so a recycled holder always acts on its current
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check answers through exactly one of the three callbacks below, with the
                // employee and the leave as input.
                mPermissionManager.checkLeaveManage(
                        now.getStaffItem().getEmployeeItem().getEmployee(),
                        now.getLeave(),
                        new PermissionManager.LeaveManageCheckListener() {
                            @Override
                            public void onCanManage() {
                                // Without an opener a manageable leave cannot be shown, so it
                                // falls through to the staff details path instead.
                                if (mLeaveDetailsOpener != null) {
                                    mLeaveDetailsOpener.openLeaveDetails(now.getLeave(), true);
                                } else {
                                    onForbidden();
                                }
                            }

                            @Override
                            public void onJustShowDetails() {
                                // Unlike onCanManage, a missing opener here makes the tap do
                                // nothing.
                                if (mLeaveDetailsOpener != null) {
                                    mLeaveDetailsOpener.openLeaveDetails(now.getLeave(), false);
                                }
                            }

                            @Override
                            public void onForbidden() {
                                startStaffDetailsActivity(
                                        now.getStaffItem().getEmployeeItem().getEmployee().getId()
                                );
                            }
                        }
                );
            }
        });
    }

    /**
     * Opens staff details only when SettingsUtil allows it for this id; otherwise the tap has no
     * visible effect.
     */
    private void startStaffDetailsActivity(long id) {
        if (SettingsUtil.canOpenEmployeeDetails(id)) {
            Intent intent = StaffDetailsActivity.newIntent(mContext, id);
            mContext.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero items when the list is null.
        return mList == null ? 0 : mList.size();
    }

    public void setLeaveDetailsOpener(LeaveDetailsOpener leaveDetailsOpener) {
        mLeaveDetailsOpener = leaveDetailsOpener;
    }

    public void setPermissionManager(PermissionManager permissionManager) {
        mPermissionManager = permissionManager;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarImage;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.avatar_image);
        }
    }

    public interface LeaveDetailsOpener {
        /**
         * withButton is true only from onCanManage, i.e. when the user may manage the leave.
         */
        void openLeaveDetails(Leave leave, boolean withButton);
    }
}
