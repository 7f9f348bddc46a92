/*
 * Displays a Location row showing its name, address, position count and time zone, each with a
 * fallback when the value is missing. In clickable mode, tapping the row opens
 * LocationDetailsActivity and passes the location id and the ids of its positions. Builder creates
 * items in default mode, and only the deprecated no-argument constructor switches an item to
 * clickable. Parcelling writes only location and positions. Mode is not written, so a restored
 * item takes the field's initial mode.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.TimeZoneIds;
import com.zensato.apps.humandroid.IdIds;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.activity.staff.LocationDetailsActivity;
import com.zensato.apps.humandroid.databinding.LocationItemBinding;
import com.xwray.groupie.viewbinding.BindableItem;

import java.util.ArrayList;
import java.util.List;

public class LocationItem extends BindableItem<LocationItemBinding> implements Parcelable {

    // Only items in clickable mode open the location details.
    public static int modeDefault = 0;
    public static int modeClickable = 1;

    public Location location;
    /**
     * May be null. In that case bind shows the no-position text and a tap sends an empty id list.
     */
    public List<Position> positions;
    public int mode = modeDefault;

    /**
     * Leaves location null, so setLocation must be called before bind, which reads location
     * without a check.
     */
    @Deprecated
    public LocationItem() { mode = modeClickable; }

    public LocationItem(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) { this.location = location; }

    public List<Position> getPositions() {
        return positions;
    }

    public void setPositions(List<Position> positions) {
        this.positions = positions;
    }


    public static int getModeDefault() {
        return modeDefault;
    }


    public static int getModeClickable() {
        return modeClickable;
    }

    @Override
    public int getLayout() {
        return StringIds.item_location;
    }

    @Override
    public void bind(LocationItemBinding binding, int position) {
        final Context context = binding.getRoot().getContext();

        // TextUtils.isEmpty counts both null and "" as empty, so either one shows the no_name
        // string. The address below follows the same rule.
        String nameString = TextUtils.isEmpty(location.getName())
                ? context.getString(ResourceIds.no_name) : location.getName();
        binding.locationName.setText(nameString);

        String addressString = TextUtils.isEmpty(location.getAddress())
                ? context.getString(ResourceIds.no_address) : location.getAddress();
        binding.locationAddress.setText(addressString);

        // Stays 0 when positions is null, which picks the no_position text instead of the plural
        // string.
        int positionCount = 0;
        // Remote locations show no position count and also no time zone below.
        if (location.isRemote()) {
            binding.positionsCount.setVisibility(View.GONE);
        } else {
            binding.positionsCount.setVisibility(View.VISIBLE);
            if (positions != null) {
                positionCount = positions.size();
            }

            if (positionCount == 0) {
                binding.positionsCount.setText(context.getString(ResourceIds.no_position));
            } else {
                // positionCount both chooses the plural form and fills the format argument, so 3
                // positions gives the "other" form with 3 inserted.
                String countText = context.getResources()
                        .getQuantityString(IdIds.positions_count, positionCount, positionCount);
                binding.positionsCount.setText(countText);
            }
        }

        // A time zone id of 0 is treated as unset, and the row is hidden in that case.
        if (location.getTimeZoneId() != 0 && !location.isRemote()) {
            String timeZoneString = TimeZoneIds.getDisplayName(location.getTimeZoneId());
            binding.timeZone.setText(timeZoneString);
            binding.timeZone.setVisibility(View.VISIBLE);
        } else {
            binding.timeZone.setVisibility(View.GONE);
        }

        // Default-mode items get no click listener.
        if (mode != getModeDefault()) {
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode is checked again at click time because it is a public field and can
                    // change after bind.
                    if (mode == getModeClickable()) {
                        Intent intent = new Intent(context, LocationDetailsActivity.class);
                        // Position ids are collected in list order and sent with the location id
                        // under the "key_location" and "key_position_ids" extras.
                        ArrayList<Long> positionIds = new ArrayList<>();

                        if (positions != null) {
                            for (int i = 0; i < positions.size(); i++) {
                                positionIds.add(positions.get(i).getId());
                            }
                        }

                        intent.putExtra("key_location", location.getId());
                        intent.putExtra("key_position_ids", positionIds);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public LocationItemBinding initializeViewBinding(@NonNull View view) {
        return LocationItemBinding.bind(view);
    }

    public static class Builder {
        public Location location;
        public List<Position> positions;
        public int mode;

        /**
         * The builder always starts in default mode. Mode can change only through its public field
         * before build.
         */
        public Builder(Location location) {
            mode = getModeDefault();
            this.location = location;
        }

        public Builder withPositions(List<Position> positions) {
            this.positions = positions;
            return this;
        }

        public LocationItem build() {
            LocationItem item = new LocationItem(location);
            // Copies the list reference into the item; the list itself is not copied.
            item.positions = positions;
            item.mode = mode;
            return item;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, location and then positions, must match the reads in the Parcel
        // constructor.
        dest.writeParcelable(this.location, flags);
        dest.writeTypedList(this.positions);
    }

    /**
     * Reads in the same order writeToParcel wrote. Mode is not restored.
     */
    public LocationItem(Parcel in) {
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.positions = in.createTypedArrayList(Position.CREATOR);
    }

    public static final Parcelable.Creator<LocationItem> CREATOR =
            new Parcelable.Creator<LocationItem>() {
                @Override
                public LocationItem createFromParcel(Parcel source) {
                    return new LocationItem(source);
                }

                @Override
                public LocationItem[] newArray(int size) {
                    return new LocationItem[size];
                }
            };
}
