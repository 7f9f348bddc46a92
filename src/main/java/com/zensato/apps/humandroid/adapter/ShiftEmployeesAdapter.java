/*
 * RecyclerView adapter that shows one row per EmployeeItem, with the employee's display name and
 * an image. Each bind wraps the row click in an AdapterItemListener that passes the item to the
 * adapter's AdapterListener through onItem.
 */
package com.zensato.apps.humandroid.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.ColorPalette;

import java.util.List;

public class ShiftEmployeesAdapter extends RecyclerView.Adapter<ShiftEmployeesAdapter.EmployeeImageView> {

    private List<EmployeeItem> mItems;
    private AdapterListener<EmployeeItem> mListener;

    public ShiftEmployeesAdapter(List<EmployeeItem> items, AdapterListener<EmployeeItem> listener) {
        mItems = items;
        mListener = listener;
    }

    @Override
    public EmployeeImageView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shift_employee_image_view, parent, false);
        // The parent's context is handed to the holder for image loading.
        return new EmployeeImageView(itemView, parent.getContext());
    }

    @Override
    public void onBindViewHolder(EmployeeImageView locationView, int position) {
        locationView.bindData(mItems.get(position), new AdapterItemListener<EmployeeItem>() {
            @Override
            public void onItemClicked(EmployeeItem item) {
                mListener.onItem(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Uses the employee item's id. RecyclerView uses these ids only if stable ids are enabled, and
     * this class does not enable them.
     */
    @Override
    public long getItemId(int position) {
        return mItems.get(position).getId();
    }

    /**
     * Static holder, so it keeps no reference to the adapter. It gets its click listener through
     * bindData instead.
     */
    static class EmployeeImageView extends RecyclerView.ViewHolder implements View.OnClickListener {

        private EmployeeItem mItem;
        @BindView(R.id.employee_image_view)
        ImageView mImageView;

        @BindView(com.zensato.apps.humanityV3.R.id.employee_name)
        TextView mEmployeeName;

        private AdapterItemListener<EmployeeItem> mListener;
        private Context mContext;

        public EmployeeImageView(View itemView, Context context) {
            super(itemView);
            mContext = context;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        void bindData(EmployeeItem item, AdapterItemListener<EmployeeItem> listener) {
            mItem = item;
            mListener = listener;

            mEmployeeName.setText(mItem.getEmployee().getDisplayFirstLast());

            // Passes the image URL, the first and last name for the placeholder, and a color
            // picked by ColorPalette from the item's first position color.
            UiHelper.loadImageWithPlaceholder(mContext,
                    mItem.getImageUrl(),
                    mItem.getEmployee().getEmployeeFirstLastName(),
                    mImageView,
                    ColorPalette.getColorForId(mContext, mItem.getFirstPositionColor()));
        }


        /**
         * Uses the listener from the most recent bindData call.
         */
        @Override
        public void onClick(View view) {
            mListener.onItemClicked(mItem);
        }
    }
}
