/*
 * RecyclerView adapter that lists location items in one of two modes, fixed when it is built. With
 * mShowMap set, it shows the full mItems list in plain LocationView rows. Otherwise it shows
 * mSearchedItems in LocationViewFilter rows that carry a check mark. The Filter from getFilter
 * replaces mSearchedItems, and selection is kept as location ids in mSelectedItemsForFilter, which
 * filter rows read when bound and toggle when clicked. In both modes a row click reaches the
 * AdapterListener through onItem.
 */
package com.zensato.apps.humandroid.adapter;

import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensato.app.core.manager.LocationManager;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.LocationItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RemoteLocationsAdapter extends RecyclerView.Adapter<RemoteLocationsAdapter.LocationViewMain> implements Filterable {

    private LocationManager mLocationManager;
    private List<LocationItem> mItems;
    /**
     * List shown in filter mode: the four-argument constructor makes it the same list object as
     * mItems, and publishResults replaces it. Map mode counts and binds from mItems instead.
     */
    private List<LocationItem> mSearchedItems;
    private AdapterListener<LocationItem> mListener;
    private boolean mShowMap;
    /**
     * Location ids chosen in filter mode, shared by every filter row and by callers of
     * getSelectedRemoteLocationsForFilter.
     */
    private HashSet<Long> mSelectedItemsForFilter = new HashSet<>();
    private boolean isSingleSelectMode;

    /**
     * Map-mode constructor: mShowMap is true and mSearchedItems stays unset, because that mode
     * reads only mItems for counting and binding.
     */
    public RemoteLocationsAdapter(LocationManager locationManager, List<LocationItem> items, AdapterListener<LocationItem> listener) {
        mLocationManager = locationManager;
        mItems = items;
        mListener = listener;
        mShowMap = true;
    }

    public RemoteLocationsAdapter(LocationManager locationManager, List<LocationItem> items, AdapterListener<LocationItem> listener, boolean showMap) {
        mLocationManager = locationManager;
        mItems = items;
        mListener = listener;
        mShowMap = showMap;
        mSearchedItems = items;
    }

    @Override
    public LocationViewMain onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder type follows mShowMap, not viewType, so every row of one adapter has the same
        // holder class.
        if (mShowMap) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.location_item_layout, parent, false);
            return new LocationView(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.map_item_filter_layout, parent, false);
            return new LocationViewFilter(itemView, parent.getContext());
        }
    }

    @Override
    public void onBindViewHolder(LocationViewMain locationViewMain, int position) {
        if (mShowMap) {
            // The location manager is passed as null in map mode; LocationView.bindData does not
            // read it.
            locationViewMain.bindData(null, mItems.get(position), new AdapterItemListener<LocationItem>() {
                @Override
                public void onItemClicked(LocationItem item) {
                    mListener.onItem(item);
                }
            });
        } else {
            // Filter mode indexes mSearchedItems, the same list that getItemCount counts in this
            // mode.
            locationViewMain.bindData(mLocationManager, mSearchedItems.get(position), new AdapterItemListener<LocationItem>() {
                @Override
                public void onItemClicked(LocationItem item) {
                    mListener.onItem(item);
                }
            });
        }
    }

    /**
     * Returns the live set, not a copy, so a caller's changes alter what the rows show after the
     * next bind.
     */
    public HashSet<Long> getSelectedRemoteLocationsForFilter() {
        return mSelectedItemsForFilter;
    }

    /**
     * Works as a toggle. With nothing selected it selects the id of every currently searched item;
     * with any selection, even a partial one, it clears all. Example: 0 of 5 selected gives all 5
     * ids; 1 of 5 selected gives none.
     */
    public void selectAllItems() {
        if (mSelectedItemsForFilter.isEmpty()) {
            HashSet<Long> allLocation = new HashSet<>();
            for (int i = 0; i < mSearchedItems.size(); i++) {
                allLocation.add(mSearchedItems.get(i).getLocation().getId());
            }
            mSelectedItemsForFilter.addAll(allLocation);
        } else {
            mSelectedItemsForFilter.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Adds to the current selection instead of replacing it: {1} plus {2} gives {1, 2}.
     */
    public void setSelectedItemsForFilter(HashSet<Long> selectedItems) {
        mSelectedItemsForFilter.addAll(selectedItems);
        notifyDataSetChanged();
    }

    /**
     * Returns the name of one selected location, or "" when the set is empty or its id is not in
     * mItems. The loop takes the first id the HashSet yields, and -2 marks "none". HashSet order
     * is unspecified, so with several ids selected any one of them may be chosen. The lookup runs
     * over the full mItems list, so it works even when the item is filtered out of view.
     */
    public String getSelectedLocationName() {
        long selectedItem = -2;
        for (Long locationId : mSelectedItemsForFilter) {
            selectedItem = locationId;
            if (selectedItem != -2) {
                break;
            }
        }
        if (selectedItem == -2) {
            return "";
        }
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getLocation().getId() == selectedItem) {
                return mItems.get(i).getLocation().getName();
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        // Counts the same list that onBindViewHolder reads in the current mode.
        List<LocationItem> items = mShowMap ? mItems : mSearchedItems;
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                List<LocationItem> filteredItems = new ArrayList<>();
                String query = charSequence.toString().toLowerCase();
                // An empty query returns mItems itself, so the shown list becomes the same object
                // as the full list.
                if (TextUtils.isEmpty(query)) {
                    results.count = mItems.size();
                    results.values = mItems;
                    return results;
                }
                for (int i = 0; i < mItems.size(); i++) {
                    LocationItem item = mItems.get(i);
                    if (item.getLocation() != null) {
                        if (!TextUtils.isEmpty(item.getLocation().getName()) &&
                                item.getLocation().getName().toLowerCase().contains(query)) {
                            filteredItems.add(item);
                        } else if (!TextUtils.isEmpty(item.getLocation().getAddress()) &&
                                item.getLocation().getAddress().toLowerCase().contains(query)) {
                            filteredItems.add(item);
                        }
                    }
                }

                results.count = filteredItems.size();
                results.values = filteredItems;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. The unchecked cast holds because performFiltering always
                // stores a List<LocationItem> in values.
                mSearchedItems = (List<LocationItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public void setSingleSelectMode(boolean singleSelectMode) {
        isSingleSelectMode = singleSelectMode;
    }

    /**
     * Id of the preselected location. Filter rows read it only in single-select mode and only
     * while mSelectedItemsForFilter is empty.
     */
    private long locationSelectedId;

    public void setLocationSelectedId(long locationSelectedId) {
        this.locationSelectedId = locationSelectedId;
    }

    /**
     * Common holder type, so the adapter can bind either row class through one call. Its bindData
     * does nothing.
     */
    class LocationViewMain extends RecyclerView.ViewHolder {

        public LocationViewMain(View itemView) {
            super(itemView);
        }

        void bindData(LocationManager locationManager, LocationItem item, AdapterItemListener<LocationItem> listener) {

        }
    }

    /**
     * Map-mode row. A click on the row or on its address view goes to the listener with the bound
     * item.
     */
    class LocationView extends LocationViewMain implements View.OnClickListener {

        private LocationItem mItem;
        @BindView(R.id.location_name)
        TextView mRemoteName;
        @BindView(R.id.location_address)
        TextView mRemoteAddress;

        private AdapterItemListener<LocationItem> mListener;

        LocationView(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        void bindData(@Nullable LocationManager locationManager, LocationItem item, AdapterItemListener<LocationItem> listener) {
            mItem = item;
            mListener = listener;
            setAppearance(mItem, mRemoteName, mRemoteAddress);
            // A new address click listener is created on every bind. It reads mItem and mListener
            // when clicked, so it always uses the latest bound item.
            mRemoteAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClicked(mItem);
                }
            });
        }


        @Override
        public void onClick(View view) {
            mListener.onItemClicked(mItem);
        }
    }

    /**
     * Filter-mode row. Its check image and mIsChecked follow whether the item's location id is in
     * mSelectedItemsForFilter.
     */
    class LocationViewFilter extends LocationViewMain implements View.OnClickListener {

        private LocationItem mItem;
        @BindView(R.id.location_name)
        TextView mRemoteName;
        @BindView(R.id.location_address)
        TextView mRemoteAddress;
        @BindView(R.id.location_check)
        ImageView mLocationCheck;

        private AdapterItemListener<LocationItem> mListener;

        private Context mContext;
        /**
         * Set again on every bind, because holders are recycled across items.
         */
        private boolean mIsChecked;

        public LocationViewFilter(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            mContext = context;
            mIsChecked = false;
            mContext = context;
        }

        /**
         * Flips the check state, shows or hides the check, and adds or removes the item's id in
         * the shared set. The listener is told only after the set is updated.
         */
        @Override
        public void onClick(View view) {
            if (mIsChecked) {
                mIsChecked = false;
                mLocationCheck.setVisibility(View.INVISIBLE);
                mSelectedItemsForFilter.remove(mItem.getLocation().getId());
            } else {
                mIsChecked = true;
                mLocationCheck.setVisibility(View.VISIBLE);
                mSelectedItemsForFilter.add(mItem.getLocation().getId());
            }
            mListener.onItemClicked(mItem);
        }

        @Override
        void bindData(LocationManager locationManager, LocationItem item, AdapterItemListener<LocationItem> listener) {
            mItem = item;
            mListener = listener;

            // First the check mirrors whether the set contains this id.
            if (mSelectedItemsForFilter.contains(mItem.getLocation().getId())) {
                mIsChecked = true;
                mLocationCheck.setVisibility(View.VISIBLE);
            } else {
                mIsChecked = false;
                mLocationCheck.setVisibility(View.INVISIBLE);
            }

            // Single-select mode overrides the check set above. A row is checked only when the set
            // is empty and its id equals locationSelectedId. Example: with locationSelectedId 7
            // and an empty set, only row 7 is checked; once the set holds {3}, rows 7 and 3 are
            // both unchecked when rebound.
            if (isSingleSelectMode) {
                if (mSelectedItemsForFilter.isEmpty() && mItem.getLocation().getId() == locationSelectedId) {
                    mIsChecked = true;
                    mLocationCheck.setVisibility(View.VISIBLE);
                } else {
                    mIsChecked = false;
                    mLocationCheck.setVisibility(View.INVISIBLE);
                }
            }
            setAppearance(mItem, mRemoteName, mRemoteAddress);
        }
    }

    /**
     * Hides an empty name or address with GONE and limits each shown text to one line. When the
     * name is empty, the address is drawn 16sp bold. Otherwise it is 14sp normal. Both size and
     * typeface are set on every call, because a recycled view keeps the last item's style.
     */
    private void setAppearance(LocationItem item, TextView name, TextView address) {
        String nameString = item.getLocation().getName();
        String addressString = item.getLocation().getAddress();


        if (TextUtils.isEmpty(nameString)) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
            name.setMaxLines(1);
            name.setText(nameString);
        }

        if (TextUtils.isEmpty(addressString)) {
            address.setVisibility(View.GONE);
        } else {
            address.setVisibility(View.VISIBLE);
            address.setText(addressString);
            address.setMaxLines(1);
            if (TextUtils.isEmpty(nameString)) {
                address.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                address.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                address.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                address.setTypeface(Typeface.DEFAULT);
            }
        }
    }
}
