/*
 * Shows a list of locations in one of two row styles and keeps a set of selected location ids.
 * With showAllLocations set, every location appears as a plain text row whose click goes straight
 * to the selection listener. Otherwise rows come from filteredLocations and carry a check mark,
 * and a click toggles the row's id in selectedIds before the listener is told. The Filter narrows
 * filteredLocations by name or address, and the inner view holders read selectedIds,
 * singleSelectMode and selectedId from the adapter while binding.
 */
package com.zensato.apps.humandroid.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zensato.app.core.manager.LocationManager2;
import com.zensato.apps.humandroid.adapter.items.LocationWrapper;
import com.zensato.apps.humandroid.databinding.CheckableLocationBinding;
import com.zensato.apps.humandroid.databinding.TextPairBinding2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * RecyclerView adapter to show a list of locations
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.BaseLocationViewHolder>
    implements Filterable {
    /**
     * Passed to the checkable holders on bind; plain rows get null instead.
     */
    public LocationManager2 locationManager;
    /**
     * Full list; it is the source for filtering and for id-to-name lookups, and the shown list
     * when showAllLocations is true.
     */
    public List<LocationWrapper> locations;
    /**
     * Starts as the very same list object as locations, so before any filtering both views hold
     * identical entries; publishResults later swaps in a separate list.
     */
    public List<LocationWrapper> filteredLocations;
    /**
     * Both row styles end up calling this, through onLocationSelected or onLocationToggled.
     */
    public ParcelableSelectListener<LocationWrapper> selectionListener;
    /**
     * Ids of checked locations; it can hold ids that are currently filtered out, since filtering
     * never touches it.
     */
    public HashSet<Long> selectedIds;
    public boolean singleSelectMode;
    /**
     * Only consulted in single-select mode, and only while selectedIds is empty.
     */
    public long selectedId;
    /**
     * Fixed at construction and read by getItemCount, onBindViewHolder and onCreateViewHolder to
     * choose the source list and the row layout.
     */
    public boolean showAllLocations;

    public LocationAdapter(LocationManager2 locationManager, List<LocationWrapper> locations,
                           ParcelableSelectListener<LocationWrapper> selectionListener,
                           boolean showAll) {
        this.selectedIds = new HashSet<>();
        this.locationManager = locationManager;
        this.locations = locations;
        this.selectionListener = selectionListener;
        this.showAllLocations = showAll;
        // Aliased rather than copied, so the unfiltered state needs no filter pass.
        this.filteredLocations = locations;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call; it reads locations and writes its result back into
        // filteredLocations.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                List<LocationWrapper> filtered = new ArrayList<>();

                String filter = charSequence.toString().toLowerCase();

                // An empty query hands back the full list itself, not a copy, restoring
                // filteredLocations to locations.
                if (TextUtils.isEmpty(filter)) {
                    results.count = locations.size();
                    results.values = locations;
                    return results;
                }

                for (int i=0; i < locations.size(); i++) {
                    LocationWrapper locationWrapper = locations.get(i);
                    // Entries without a location can never match and are left out of the filtered
                    // list.
                    if(locationWrapper.getLocation() == null) {
                        continue;
                    }

                    // Matching is a lowercase substring test; the address is only checked when the
                    // name is empty or misses, and the else-if keeps an entry from being added
                    // twice. For the query "ma", a name "Main Office" matches on the name alone.
                    if(!TextUtils.isEmpty(locationWrapper.getLocation().getName())
                            && locationWrapper.getLocation().getName().toLowerCase().contains(filter)) {
                        filtered.add(locationWrapper);
                    } else if (!TextUtils.isEmpty(locationWrapper.getLocation().getAddress())
                            && locationWrapper.getLocation().getAddress().toLowerCase().contains(filter)) {
                        filtered.add(locationWrapper);
                    }
                }

                results.count = filtered.size();
                results.values = filtered;
                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list; this only changes what is displayed while
                // showAllLocations is false.
                filteredLocations = (List<LocationWrapper>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // The count must come from the same list onBindViewHolder indexes into, or positions would
        // run past its end.
        return showAllLocations ? locations.size() : filteredLocations.size();
    }

    /**
     * Returns the name of one selected location, or an empty string when nothing is selected or
     * the id is not in locations.
     */
    public String getSelectedLocationName() {
        // -2 marks "no id taken yet"; the loop keeps the first id the set yields and stops on the
        // next pass. HashSet order is not defined, so with several selections which name comes
        // back is not fixed.
        long id = -2;
        Iterator it = selectedIds.iterator();
        long value;
        while (it.hasNext()) {
            value = (long)it.next();
            if(id != -2) {
                break;
            }

            id = value;
        }

        if(id == -2) {
            return "";
        }

        // Searches the full list, so a selected location hidden by the filter still resolves to
        // its name.
        for(int i=0; i<locations.size(); i++) {
            if(locations.get(i).getLocation().getId() == id) {
                return locations.get(i).getLocation().getName();
            }
        }

        return "";
    }

    public HashSet<Long> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Forwarding target for plain rows, passed as an ItemClickListener method reference.
     */
    public final void onLocationSelected(LocationWrapper locationWrapper) {
        selectionListener.onParcelableSelected(locationWrapper);
    }

    /**
     * Forwarding target for checkable rows; it runs after the holder has already updated
     * selectedIds.
     */
    public final void onLocationToggled(LocationWrapper locationWrapper) {
        selectionListener.onParcelableSelected(locationWrapper);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseLocationViewHolder holder, int position) {
        if(showAllLocations) {
            // Both branches index the list that getItemCount counted for the same flag.
            holder.bind(null, locations.get(position), this::onLocationSelected);
        } else {
            holder.bind(locationManager, filteredLocations.get(position), this::onLocationToggled);
        }

    }

    @Override
    public @NonNull BaseLocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used; the row layout is chosen only by showAllLocations.
        if(showAllLocations) {
            TextPairBinding2 pairBinding = TextPairBinding2
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new PlainLocationViewHolder(pairBinding);
        } else {
            CheckableLocationBinding checkableLocationBinding
                    = CheckableLocationBinding.inflate(LayoutInflater.from(parent.getContext())
                    , parent, false);

            return new CheckableLocationViewHolder(checkableLocationBinding, parent.getContext());
        }
    }

    /**
     * Select all or deselect all shown list items depending on current selection
     */
    public void toggleSelectAll() {
        // Acts as a toggle on the whole selection: with nothing selected, the ids of all currently
        // shown rows are added; with anything selected, everything is cleared. For example, three
        // shown rows and an empty set give three ids, while one selected id empties the set.
        if(selectedIds.isEmpty()) {
            HashSet<Long> set = new HashSet<>();
            for (int i=0; i<filteredLocations.size(); i++) {
                set.add(filteredLocations.get(i).getLocation().getId());
            }

            selectedIds.addAll(set);
        } else {
            // Clearing also drops selected ids that the filter is hiding.
            selectedIds.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Shared by both holders to fill a name and an address view, hiding whichever text is empty.
     */
    public final void bindNameAndAddress(LocationWrapper locationWrapper,
                                    TextView nameText, TextView addressText) {
        String name = locationWrapper.getLocation().getName();
        String address = locationWrapper.getLocation().getAddress();

        if(!TextUtils.isEmpty(name)) {
            nameText.setVisibility(View.VISIBLE);
            nameText.setMaxLines(1);
            nameText.setText(name);
        } else {
            nameText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(address)) {
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(address);
            addressText.setMaxLines(1);

            // Without a name the address takes its place as the heading, at 16sp bold; with a name
            // it stays 14sp regular. Both branches set size and typeface so a recycled view never
            // keeps the previous row's style.
            if(TextUtils.isEmpty(name)) {
                addressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                addressText.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                addressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                addressText.setTypeface(Typeface.DEFAULT);
            }

        } else {
            addressText.setVisibility(View.GONE);
        }
    }

    /**
     * Does not refresh the list; the new value shows on the next bind.
     */
    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }


    /**
     * Merges into the current selection instead of replacing it, then rebinds every row so the
     * check marks follow.
     */
    public void addSelectedIds(HashSet<Long> set) {
        selectedIds.addAll(set);
        notifyDataSetChanged();
    }

    public void setSingleSelectMode(boolean singleSelectMode) {
        this.singleSelectMode = singleSelectMode;
    }

    /**
     * Common base so onCreateViewHolder can return either row type; being inner, subclasses can
     * reach the adapter's selection state.
     */
    public class BaseLocationViewHolder extends RecyclerView.ViewHolder {
        public BaseLocationViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty by default; each subclass fills its own views.
         */
        public void bind(LocationManager2 locationManager2, LocationWrapper locationWrapper,
                         ItemClickListener<LocationWrapper> listener) {
        }
    }


    /**
     * Row for the show-all mode with no selection state; taps go straight to the listener.
     */
    public class PlainLocationViewHolder extends BaseLocationViewHolder implements View.OnClickListener {
        public TextPairBinding2 binding;
        public LocationWrapper location;
        public ItemClickListener<LocationWrapper> listener;

        public PlainLocationViewHolder(TextPairBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void bind(@Nullable LocationManager2 locationManager2, LocationWrapper location,
                         ItemClickListener<LocationWrapper> listener) {
            this.location = location;
            this.listener = listener;

            // The name is written into secondText and the address into firstText.
            bindNameAndAddress(location, binding.secondText, binding.firstText);
            // firstText gets its own click handler as well, so a tap on it reaches the listener
            // just as a tap elsewhere on the row does.
            binding.firstText.setOnClickListener(this::onRowClicked);
        }

        public final void onRowClicked(View view) {
            listener.onItemClicked(location);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClicked(location);
        }
    }

    /**
     * Row that shows a check mark and keeps selectedIds in step with taps.
     */
    public class CheckableLocationViewHolder extends BaseLocationViewHolder
            implements View.OnClickListener {
        public CheckableLocationBinding binding;
        public LocationWrapper location;
        public Context context;
        public ItemClickListener<LocationWrapper> listener;
        /**
         * Mirrors the check mark's visibility so onClick knows which way to toggle; bind resets it
         * because holders are reused for other rows.
         */
        public boolean checked;

        public CheckableLocationViewHolder(CheckableLocationBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
            this.context = context;
            this.checked = false;
        }

        @Override
        public void bind(@Nullable LocationManager2 locationManager2, LocationWrapper location,
                         ItemClickListener<LocationWrapper> listener) {
            this.location = location;
            this.listener = listener;

            // The mark follows membership in selectedIds, and INVISIBLE keeps the row's layout
            // space unchanged.
            if(selectedIds.contains(location.getLocation().getId())) {
                checked = true;
                binding.checkMark.setVisibility(View.VISIBLE);
            } else {
                checked = false;
                binding.checkMark.setVisibility(View.INVISIBLE);
            }

            // In single-select mode this overrides the state above: a row is marked only when
            // selectedIds is empty and its id equals selectedId. With selectedId 5 and an empty
            // set, only the row for id 5 is marked; once any id is in selectedIds, rebinding
            // leaves every row unmarked.
            if(singleSelectMode) {
                if(selectedIds.isEmpty()
                        && location.getLocation().getId() == selectedId) {
                    checked = true;
                    binding.checkMark.setVisibility(View.VISIBLE);
                } else {
                    checked = false;
                    binding.checkMark.setVisibility(View.INVISIBLE);
                }
            }

            bindNameAndAddress(location, binding.nameText, binding.addressText);
        }

        @Override
        public void onClick(View v) {
            // Flips the mark and the set entry together without notifying the adapter; only this
            // row's views change.
            if(checked) {
                checked = false;
                binding.checkMark.setVisibility(View.INVISIBLE);
                selectedIds.remove(location.getLocation().getId());
            } else {
                checked = true;
                binding.checkMark.setVisibility(View.VISIBLE);
                selectedIds.add(location.getLocation().getId());
            }

            // The listener runs after selectedIds is updated, so it sees the new selection.
            listener.onItemClicked(location);
        }

    }
}
