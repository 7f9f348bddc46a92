/*
 * Models a work location that is read from JSON, stored by ORMLite and passed between components
 * as a Parcelable. Gson reads timezone, type, latitude and longitude into raw JsonElement fields.
 * setDeserializedValues then copies them into the typed columns, falling back to 0 when a value is
 * missing or not numeric. Two sentinel ids mark the default location (0) and the "none" choice
 * (-2); the factory methods build these and the isX checks recognise them. Equality and hashing
 * depend on the id alone.
 */
package com.zensato.app.core.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.StringIds;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable
public class Location extends CoreModel implements Parcelable, InnerObjectContainer {

    /**
     * Values of mType; isRegular and isRemote compare against them, and 0 is the untyped case.
     */
    public static final int REGULAR_LOCATION = 1;
    public static final int REMOTE_LOCATION = 2;
    public static final int DEFAULT_TYPE = 0;
    /**
     * Sentinel ids: 0 for the default location and -2 for the "none" entry built by
     * getNoneLocation.
     */
    public static final long DEFAULT_LOCATION = 0;
    private static final long NONE_LOCATION = -2;

    public static final String LOCATION_ID_COLUMN = "id";
    public static final String LOCATION_NAME_COLUMN = "name";
    public static final String COUNTRY = "country";
    public static final String LOCATION_ADDRESS_COLUMN = "address";
    public static final String LOCATION_TYPE_COLUMN = "type";
    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "lon";
    public static final String TIMEZONE_ID = "timezone_id";
    public static final String VENDOR_ID = "vendor_id";
    public static final String DELETED = "deleted";
    /**
     * Comma-separated list of the JSON keys this class binds with SerializedName.
     */
    public static final String LOCATION_FIELDS = "id,name,type,address,country,notes,timezone_id,lat,lon,deleted,vendor_id";
    public static final String NOTES = "notes";

    @DatabaseField(columnName = LOCATION_ID_COLUMN, id = true)
    @SerializedName("id")
    private long id;
    @DatabaseField(columnName = LOCATION_NAME_COLUMN)
    @SerializedName("name")
    private String name;
    @DatabaseField
    @SerializedName("country")
    private String country;
    @DatabaseField(columnName = LOCATION_ADDRESS_COLUMN)
    @SerializedName("address")
    private String address;
    /**
     * The type, coordinate and timezone columns have no SerializedName and are set from the
     * JsonElement fields by setDeserializedValues.
     */
    @DatabaseField(columnName = LOCATION_TYPE_COLUMN)
    private int mType;
    @DatabaseField
    private double latitude;
    @DatabaseField
    private double longitude;
    @DatabaseField
    private int mTimezoneId;

    /**
     * Boxed value stored from "vendor_id", defaulting to 1; isFromIntegration checks it for 5.
     */
    @DatabaseField
    @SerializedName("vendor_id")
    private Long integrationType = 1L;

    @DatabaseField
    @SerializedName("notes")
    private String mNotes;

    /**
     * Not a database column; kept only in memory and carried through parcels as a single byte.
     */
    private boolean lockedMode = false;

    // Deserialization only fields
    @SerializedName("timezone_id")
    private JsonElement mTimeZone;
    @SerializedName("type")
    private JsonElement mLocationType;
    @SerializedName("lat")
    private JsonElement mLat;
    @SerializedName("lon")
    private JsonElement mLog;
    @SerializedName("deleted")
    private Boolean deleted;


    public Location() {
    }

    /**
     * The constructors trim name and address once, after assigning them.
     */
    public Location(long id, String name) {
        this.id = id;
        this.name = name;
        trimData();
    }

    public Location(long id, String name, String address) {
        this.id = id;
        this.name = name;
        this.address = address;
        trimData();
    }

    public Location(long id, String name, String address, String notes) {
        this.id = id;
        this.name = name;
        this.address = address;
        // Notes go in through the setter and are not trimmed.
        setNotes(notes);
        trimData();
    }


    public static Location getDefaultLocation(String locationName) {
        return new Location(DEFAULT_LOCATION, locationName);
    }


    /**
     * The display name comes from app resources, so a Context is needed.
     */
    public static Location getNoneLocation(Context context) {
        return new Location(NONE_LOCATION, context.getString(StringIds.noneLocationName));
    }


    /**
     * Linear scan by id; a null or empty list returns false.
     */
    public static boolean containsLocationID(List<Location> locations, long locationID) {
        if (locations == null) {
            return false;
        }

        for (int i = 0; i < locations.size(); i++) {
            if(locations.get(i).getId() == locationID) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two locations are equal when their ids match, whatever their other fields; hashCode below
     * uses only the id to stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Location location = (Location) o;

        return id == location.id;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Falls back to the address when the name is null or empty. For example, name "" with address
     * "X" gives "X", and the result can still be null.
     */
    public String getDisplayText() {
        return !TextUtils.isEmpty(name) ? name : address;
    }

    public long getId() {
        return id;
    }

    public long getIntegrationType() {
        return integrationType;
    }

    public double getLatitude() {
        return latitude;
    }

    public boolean getLockedMode() {
        return lockedMode;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return mNotes;
    }

    /**
     * Returns the same value as getTimezoneId below.
     */
    public int getTimeZoneId() {
        return mTimezoneId;
    }

    public int getTimezoneId() {
        return mTimezoneId;
    }

    public int getType() {
        return mType;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public boolean isDefaultLocation() {
        return id == DEFAULT_LOCATION;
    }

    public boolean isDeleted() {
        return valueCheck(deleted);
    }

    public boolean isFromIntegration() {
        return integrationType == 5L;
    }

    public boolean isNoneLocation() {
        return id == NONE_LOCATION;
    }

    public boolean isRegular() {
        return mType == REGULAR_LOCATION;
    }

    public boolean isRemote() {
        return mType == REMOTE_LOCATION;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDefaultLocation() {
        this.id = DEFAULT_LOCATION;
    }

    @Override
    public void setDeserializedValues() {
        if (mTimeZone != null && mTimeZone.isJsonPrimitive() && mTimeZone.getAsJsonPrimitive().isNumber()) {
            mTimezoneId = mTimeZone.getAsInt();
        }else{
            mTimezoneId = 0;
        }

        if (mLocationType != null && mLocationType.isJsonPrimitive() && mLocationType.getAsJsonPrimitive().isNumber()) {
            mType = mLocationType.getAsInt();
        }else{
            mType = 0;
        }

        if (mLat != null && mLat.isJsonPrimitive() && mLat.getAsJsonPrimitive().isNumber()) {
            latitude = mLat.getAsDouble();
        }else{
            latitude = 0.0;
        }

        if (mLog != null && mLog.isJsonPrimitive() && mLog.getAsJsonPrimitive().isNumber()) {
            longitude = mLog.getAsDouble();
        }else{
            longitude = 0.0;
        }
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLockedMode(boolean enabled) {
        lockedMode = enabled;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String mNotes) {
        this.mNotes = mNotes;
    }

    public void setTimezoneId(int mTimezoneId) {
        this.mTimezoneId = mTimezoneId;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    @Override
    public String toString() {
        return "Location{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", country='" + country + '\'' +
                ", address='" + address + '\'' +
                ", mType='" + mType + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                '}';
    }

    /**
     * Trimming is not part of setDeserializedValues, so names parsed by Gson keep any surrounding
     * whitespace until this is called.
     */
    public void trimData() {
        if (name != null) {
            name = name.trim();
        }

        if (address != null) {
            address = address.trim();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(country);
        dest.writeString(address);
        dest.writeInt(mType);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(mTimezoneId);
        dest.writeString(mNotes);
        dest.writeLong(integrationType);
        dest.writeByte((byte) (lockedMode ? 1 : 0));
    }

    public Location(Parcel in) {
        id = in.readLong();
        name = in.readString();
        country = in.readString();
        address = in.readString();
        mType = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        mTimezoneId = in.readInt();
        mNotes = in.readString();
        integrationType = in.readLong();
        // The byte written as 1 for true is decoded back into lockedMode.
        lockedMode = in.readByte() == 1;
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

}
