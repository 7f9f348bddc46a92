/*
 * Wraps a Location so it can be parcelled, and compares wrappers by the wrapped location's own
 * equals and hashCode.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.zensato.app.core.model.Location;

public class LocationWrapper implements Parcelable {
    public final Location location;

    public LocationWrapper(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Returns true unless both values are exactly 0.0; for example, longitude 0.0 with latitude
     * 12.5 still counts as having coordinates.
     */
    public boolean hasCoordinates() {
        return location.getLongitude() != 0.0 || location.getLatitude() != 0.0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocationWrapper that = (LocationWrapper) o;
        return location.equals(that.location);
    }

    @Override
    public int hashCode() {
        return location.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the location is written, and the Parcel constructor reads it back with Location's
        // class loader.
        dest.writeParcelable(this.location, flags);
    }

    public LocationWrapper(Parcel in) {
        this.location = in.readParcelable(Location.class.getClassLoader());
    }

    public static final Creator<LocationWrapper> CREATOR = new Creator<LocationWrapper>() {
        @Override
        public LocationWrapper createFromParcel(Parcel source) {
            return new LocationWrapper(source);
        }

        @Override
        public LocationWrapper[] newArray(int size) {
            return new LocationWrapper[size];
        }
    };
}
