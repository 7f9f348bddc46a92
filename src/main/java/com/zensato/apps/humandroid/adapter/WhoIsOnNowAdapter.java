/*
 * Shows an avatar per person currently working and routes a tap either to a time clock screen or
 * to staff details. The constructor copies the items and stores the PermissionManager.
 * onBindViewHolder builds the image URL and picks the target from the employee's rights and the
 * entry's time clock id. The time clock path only runs through a ForceClockOutListener set by
 * setForceClockOutListener; without one, those taps do nothing. getWhoIsOnNow exposes the
 * adapter's own list.
 */
package com.zensato.apps.humandroid.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.WhoIsOnNow;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.app.core.util.SettingsUtil;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity;
import com.zensato.apps.humandroid.ui.ColorPalette;

import java.util.ArrayList;

public class WhoIsOnNowAdapter extends RecyclerView.Adapter<WhoIsOnNowAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Private copy of the list passed to the constructor.
     */
    private ArrayList<WhoIsOnNow> mList;
    private Employee mCurrentEmployee;
    private PermissionManager mPermissionManager;
    private ForceClockOutListener mForceClockOutListener;

    public WhoIsOnNowAdapter(Context context, ArrayList<WhoIsOnNow> list, PermissionManager permissionManager) {
        mContext = context;
        mList = new ArrayList<>();
        mList.addAll(list);
        mCurrentEmployee = PrefHelper.getCurrentEmployee();
        mPermissionManager = permissionManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.employee_image_view, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WhoIsOnNow now = mList.get(position);
        // The avatar value is only a path, so it is appended to a fixed storage host prefix to
        // form the full URL.
        String imageUrl = "https://s3.amazonaws.com/uploads.example/" + now.getEmployeeAvatarUrl();
        UiHelper.loadImageWithPlaceholder(
                mContext,
                imageUrl,
                now.getEmployeeName(),
                holder.avatarImage,
                ColorPalette.getColorForId(mContext, now.getColor())
        );

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decision order: a user who can modify or supervise and an entry with a non-zero
                // clock id (say 42) goes straight to the time clock. Any entry with clock id 0
                // goes to staff details whatever the rights. Every other case asks
                // PermissionManager about the entry's schedule.
                if (Employee.checkModifyOrSupervise(mCurrentEmployee)
                        && now.getTimeClockId() != 0) {
                    startTimeClockActivity(now);
                } else if (now.getTimeClockId() == 0) {
                    startStaffDetailsActivity(now);
                } else {
                    mPermissionManager.checkPositionPermission(
                            mCurrentEmployee,
                            now.getScheduleId(),
                            new PermissionManager.PermissionListener() {
                                @Override
                                public void onAllowed() {
                                    startTimeClockActivity(now);
                                }

                                @Override
                                public void onForbidden() {
                                    startStaffDetailsActivity(now);
                                }
                            }
                    );
                }
            }
        });
    }

    /**
     * Opens details only when SettingsUtil allows it for this employee id.
     */
    private void startStaffDetailsActivity(WhoIsOnNow now) {
        if (SettingsUtil.canOpenEmployeeDetails(now.getEmployeeId())) {
            mContext.startActivity(StaffDetailsActivity.newIntent(mContext, now.getEmployeeId()));
        }
    }

    /**
     * Passes the primary colour as the colour argument, widened from int to long to fit the
     * interface.
     */
    private void startTimeClockActivity(WhoIsOnNow whoIsOnNow) {
        if (mForceClockOutListener != null) {
            mForceClockOutListener.openTimeClockActivity(
                    whoIsOnNow.getTimeClockId(),
                    ContextCompat.getColor(mContext, R.color.colorPrimary)
            );
        }
    }

    public void setForceClockOutListener(ForceClockOutListener listener) {
        mForceClockOutListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Returns the adapter's internal list itself, so changes made through it alter what the
     * adapter shows.
     */
    public ArrayList<WhoIsOnNow> getWhoIsOnNow() {
        return mList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarImage;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.avatar_image);
        }
    }

    public interface ForceClockOutListener {
        void openTimeClockActivity(long timeClockId, long color);
    }
}
