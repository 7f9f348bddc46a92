/*
 * Shows a location as a staff list row with its name, address, position count and timezone.
 * Tapping the row opens LocationDetailsActivity and passes the location id and the ids of its
 * positions. The location and positions come in through setters and must be set before bind. The
 * item is Parcelable: it writes the location and then the position list, and reads them back in
 * that order.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.TimeZoneUtils;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.staff.LocationDetailsActivity;
import com.zensato.apps.humandroid.databinding.LocationStaffItemViewBinding;
import com.xwray.groupie.Item;

import java.util.ArrayList;
import java.util.List;

public class LocationStaffItem extends Item<LocationStaffItemViewBinding> implements Parcelable {
    private Location mLocation;
    private List<Position> mPositions;

    public LocationStaffItem() {

    }

    /**
     * Reads the fields in the order writeToParcel wrote them; changing one side without the other
     * restores a corrupted item.
     */
    protected LocationStaffItem(Parcel in) {
        mLocation = in.readParcelable(Location.class.getClassLoader());
        mPositions = in.createTypedArrayList(Position.CREATOR);
    }

    public static final Creator<LocationStaffItem> CREATOR = new Creator<LocationStaffItem>() {
        @Override
        public LocationStaffItem createFromParcel(Parcel in) {
            return new LocationStaffItem(in);
        }

        @Override
        public LocationStaffItem[] newArray(int size) {
            return new LocationStaffItem[size];
        }
    };

    @Override
    public void bind(LocationStaffItemViewBinding staffItemViewBinding, int position) {
        final Context context = staffItemViewBinding.getRoot().getContext();

        // Set the name of the location
        staffItemViewBinding.locationName.setText(TextUtils.isEmpty(mLocation.getName())?
                context.getString(R.string.location_name_not_provided) : mLocation.getName());
        // Set the address if it is available
        staffItemViewBinding.locationAddress.setText(TextUtils.isEmpty(mLocation.getAddress())?
                context.getString(R.string.location_address_not_provided) : mLocation.getAddress());

        // Remote locations show neither a position count nor a timezone.
        if (mLocation.isRemote()) {
            staffItemViewBinding.numberOfPositions.setVisibility(View.GONE);
        } else {
            staffItemViewBinding.numberOfPositions.setVisibility(View.VISIBLE);
            // A null position list counts as zero and shows the no-positions text.
            int numberOfPositions = mPositions != null? mPositions.size() : 0;
            if (numberOfPositions == 0) {
                staffItemViewBinding.numberOfPositions.setText(context.getString(R.string.no_position_text));
            } else {
                // The count is used twice: it picks the plural form and it is the format argument.
                // With 3 positions, the plural form for 3 is chosen and 3 is filled in.
                staffItemViewBinding.numberOfPositions.setText(context.getResources()
                        .getQuantityString(R.plurals.number_of_position,
                                numberOfPositions,
                                numberOfPositions));
            }
        }

        int timeZoneId = mLocation.getTimeZoneId();
        // Id 0 hides the timezone label, and so does a remote location.
        if (timeZoneId != 0 && !mLocation.isRemote()) {
            // Out-of-range ids fall back to the last known timezone entry
            if (timeZoneId < 0 || timeZoneId > 415) {
                timeZoneId = 415;
            }
            staffItemViewBinding.locationTimezone.setText(TimeZoneUtils.timezones[timeZoneId]);
            staffItemViewBinding.locationTimezone.setVisibility(View.VISIBLE);
        }else {
            staffItemViewBinding.locationTimezone.setVisibility(View.GONE);
        }

        staffItemViewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openDetailsIntent = new Intent(context, LocationDetailsActivity.class);
                // Collects the ids in list order. With no positions an empty list is still sent,
                // so the details screen always gets this extra.
                ArrayList<Long> positionId = new ArrayList<>();
                if (mPositions != null) {
                    for (int i = 0; i < mPositions.size(); i++) {
                        positionId.add(mPositions.get(i).getId());
                    }
                }
                openDetailsIntent.putExtra("key_location", mLocation.getId());
                // ArrayList is Serializable, so the ids go through the Serializable overload of
                // putExtra.
                openDetailsIntent.putExtra("key_position_ids", positionId);
                context.startActivity(openDetailsIntent);
            }
        });
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    public List<Position> getPositions() {
        return mPositions;
    }

    public void setPositions(List<Position> positions) {
        mPositions = positions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mLocation, flags);
        // A null list is written as a marker, and createTypedArrayList reads it back as null, so a
        // missing position list survives the round trip.
        dest.writeTypedList(mPositions);
    }

    @Override
    public int getLayout() {
        return R.layout.location_staff_item_view;
    }
}
