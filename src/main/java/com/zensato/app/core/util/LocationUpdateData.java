/*
 * Collects the fields of a location being created or edited, keeping the stored values beside the
 * edited ones. setLocation seeds both sets from an existing Location, and the setters record
 * edits. The getters return values whose presence depends on mType: notes only for types other
 * than 0 and 1, the phone number only for type 0, and no timezone or copy source for type 2. A
 * null mLocation marks a new location, which getRequirements uses when deciding whether an address
 * is required.
 */
package com.zensato.app.core.util;

import androidx.annotation.NonNull;

import com.zensato.app.core.client.data.GeoLocation;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.Location;

public class LocationUpdateData {
    private Location mLocation;

    private String mName;
    private int mType;
    private String mNotes;
    /**
     * Starts as an empty GeoLocation so getOldGeoLocation and getLatestGeoLocation have a non-null
     * value even before setLocation runs.
     */
    @NonNull private GeoLocation mOldGeoLocation = new GeoLocation();
    private GeoLocation mGeoLocation;
    private long mCopyFromLocation;
    private String mOldNumber;
    private int mOldTimeZone, mTimezone;
    private String mPhoneNumber;

    public LocationUpdateData() {}

    /**
     * Setting basic metadata for location edit or create
     * @param location - to fill data from (for copy, edit)
     */
    public void setLocation(Location location) {
        mLocation = location;
        mName = location.getName();
        mType = location.getType();
        mOldGeoLocation = new GeoLocation(location.getLatitude(), location.getLongitude(), location.getAddress(),
                location.getCountry());
        // Current and old timezone start from the same stored id and stay equal until setTimezone
        // changes the current one.
        mTimezone = mOldTimeZone = location.getTimeZoneId();
        mNotes = location.getNotes();

        // The old phone number is taken from the business preferences only for the default
        // location; for other locations mOldNumber keeps its previous value.
        if(location.isDefaultLocation()) {
            AdminBusinessResponse businessPrefs = PrefHelper.getBusinessPrefs();
            if(businessPrefs != null) {
                mOldNumber = businessPrefs.getPhoneNumber();
            }
        }
    }

    public Location getLocation() {
        return mLocation;
    }

    public String getName() {
        return mName;
    }
    public int getType() {
        return mType;
    }

    public String getTimezone() {
        // Returns null when the timezone is 0 or the type is 2; otherwise the id as text, so 17
        // becomes "17".
        return (mTimezone == 0) || (mType == 2) ? null : String.valueOf(mTimezone);
    }
    public int getOldTimeZone() { return mOldTimeZone; }

    public void setName(String name) {
        mName = name;
    }
    public void setType(int id) {
        mType = id;
    }
    public void setTimezone(int id) { mTimezone = id; }
    public void setLocationData(GeoLocation location) {
        mGeoLocation = location;
    }

    public String getNotes() {
        return (mType == 0) || (mType == 1) ? null : mNotes;
    }

    public void setNotes(String notes) {
        mNotes = notes;
    }

    public void setPhoneNumber(String number) {
        mPhoneNumber = number;
    }
    public String getPhoneNumber() {
        return mType == 0 ? mPhoneNumber : null;
    }

    /**
     * Writes mOldTimeZone, the value getOldTimeZone returns; getTimezone reads mTimezone, which
     * only setTimezone and setLocation change.
     */
    public void setTimezoneId(int timezoneId) {
        mOldTimeZone = timezoneId;
    }

    public GeoLocation getGeoLocation() {
        return mGeoLocation;
    }

    @NonNull
    public GeoLocation getOldGeoLocation() {
        return mOldGeoLocation;
    }

    /**
     * Prefers a geo location entered through setLocationData and falls back to the stored one, so
     * the result is non-null because mOldGeoLocation is always assigned a new object.
     */
    public GeoLocation getLatestGeoLocation() {
        return mGeoLocation == null ? mOldGeoLocation : mGeoLocation;
    }

    public void setCopyFromLocation(long copyFromId) {
        mCopyFromLocation = copyFromId;
    }

    public String getCopyFromLocation() {
        // A copy source of 0 means none and yields null, as does type 2; otherwise the id is
        // returned as text.
        return mType == 2 || mCopyFromLocation == 0 ? null : String.valueOf(mCopyFromLocation);
    }

    /**
     * What must be filled in before saving. A new location needs an address, since the create
     * call sends the entered geo location; an edit falls back to the stored one.
     */
    public Requirements getRequirements() {
        return new Requirements(mLocation == null);
    }

    public static class Requirements {
        private final boolean mAddressRequired;

        Requirements(boolean addressRequired) {
            mAddressRequired = addressRequired;
        }

        public boolean isAddressRequired() {
            return mAddressRequired;
        }
    }
}
