/*
 * Shows employees in a RecyclerView, either as large rows with an avatar, a name and birthday text
 * or as small avatar-only views. The constructor fixes this choice for the whole adapter through
 * mType. Each row loads the avatar with a placeholder built from the name and a color based on the
 * employee's first position. Tapping a row opens staff details only when settings allow it.
 */
package com.zensato.apps.humandroid.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.util.SettingsUtil;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity;
import com.zensato.apps.humandroid.ui.ColorPalette;

import java.util.ArrayList;

public class BirthdayDashboardAdapter extends RecyclerView.Adapter<BirthdayDashboardAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<EmployeeItem> mList;
    private int mType;
    /**
     * Values for mType: LARGE uses the birthday row layout and SMALL uses the avatar-only layout.
     */
    public static final int LARGE = 0, SMALL = 1;

    public BirthdayDashboardAdapter(Context context, ArrayList<EmployeeItem> list, int type){
        this.mContext = context;
        // The caller's items are copied into a new list, so clear empties only this copy.
        this.mList = new ArrayList<>();
        this.mList.addAll(list);
        this.mType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and the layout comes from mType; any value other than SMALL gets
        // the large layout and a LARGE holder.
        if (mType == SMALL) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.employee_image_view,parent,false);
            return new ViewHolder(v, this.mType);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.birthday_item_view,parent,false);
        return new ViewHolder(v, LARGE);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final EmployeeItem employeeItem = mList.get(position);
        UiHelper.loadImageWithPlaceholder(mContext, employeeItem.getImageUrl(),
                employeeItem.getEmployee().getEmployeeFirstLastName(), holder.avatarImage,
                ColorPalette.getColorForId(mContext, employeeItem.getFirstPositionColor()));

        // Text is bound only when mType equals LARGE exactly; SMALL holders have no text views.
        if (mType == LARGE) {
            // The text views may be null when the inflated layout lacks these ids, so each one is
            // checked.
            if (holder.birthdayText != null) {
                String text = employeeItem.getEmployee().getBirthdayStringGGWay(mContext);
                holder.birthdayText.setText(text);
                holder.birthdayText.setVisibility(View.VISIBLE);
                // When the birthday text equals the today label, the birthday icon goes at the
                // start; otherwise the drawables are cleared, so a recycled holder does not keep
                // the icon from an earlier row.
                if (text.equals(mContext.getString(R.string.today_label))) {
                    VectorDrawableCompat drawable = VectorDrawableCompat.create(mContext.getResources(), R.drawable.ic_birthday, null);
                    holder.birthdayText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    holder.birthdayText.setCompoundDrawables(null, null, null, null);
                }
            }
            if (holder.employeeName != null) {
                holder.employeeName.setText(employeeItem.getEmployee().getDisplayFirstLast());
            }
        }

        // The listener is set on every bind and captures this row's employee, so a recycled holder
        // opens the right person.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SettingsUtil.canOpenEmployeeDetails(employeeItem.getEmployee())) {
                    Intent i = StaffDetailsActivity.newIntent(mContext, employeeItem.getEmployee().getId());
                    mContext.startActivity(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Empties the list and redraws every row; the adapter stays usable and shows zero items.
     */
    public void clear() {
        this.mList.clear();
        this.notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage;
        @Nullable TextView employeeName;
        @Nullable TextView birthdayText;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.avatar_image);
            // Only LARGE looks up the text views; for other types they stay null, which
            // onBindViewHolder allows for.
            if (type == LARGE) {
                employeeName = (TextView) itemView.findViewById(R.id.employee_display_name);
                birthdayText = (TextView) itemView.findViewById(R.id.birthday_text);
            }
        }
    }
}
