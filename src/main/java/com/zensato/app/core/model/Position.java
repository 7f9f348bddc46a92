/*
 * Models a position stored through ORMLite, parsed from JSON by Gson and passed across Android
 * parcels. After parsing, setDeserializedValues turns the nested location object's string id into
 * the numeric locationId column. writeToParcel and the Parcel constructor must keep one field
 * order. Equality and hashing use the id alone, and id 0 marks the none entry from
 * getNonePosition.
 */
package com.zensato.app.core.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.StringIds;
import com.zensato.app.core.deserialization.InnerObject;
import com.zensato.app.core.deserialization.InnerStringObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable
public class Position extends CoreModel implements Parcelable, InnerObjectContainer {

    public static final String COLOR = "color";
    public static final String DELETED = "deleted";
    public static final String ID = "id";
    public static final String LOCATION = "location";
    public static final String LOCATION_COLUMN = "locationId";
    public static final String NAME_COLUMN = "name";
    public static final String VENDOR_ID = "vendor_id";
    public static final String VISIBLE = "visible";
    public static final String VISIBLE_COLUMN = "visibility";

    public static final long NONE_POSITION_ID = 0;

    /**
     * Joins seven JSON keys with commas and no spaces, giving
     * "id,name,color,deleted,vendor_id,location,visible".
     */
    public static final String POSITION_FIELDS =
            ID + "," +
            NAME_COLUMN + "," +
            COLOR + "," +
            DELETED + "," +
            VENDOR_ID + "," +
            LOCATION + "," +
            VISIBLE
            ;


    /**
     * Scans the list in order and returns true at the first matching id; a null or empty list
     * returns false.
     */
    public static boolean containsPositionID(List<EmployeePosition> employeePositions, long positionId) {
        if (employeePositions == null) {
            return false;
        }
        for (int i = 0; i < employeePositions.size(); i++) {
            if (employeePositions.get(i).getPositionId() == positionId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds the sentinel with id 0, the localized none name and visible true, leaving every other
     * field at its default.
     */
    public static Position getNonePosition(Context context) {
        return new Position(NONE_POSITION_ID, context.getString(StringIds.none_position));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(this.positionLocation, flags);
        dest.writeLong(this.color);
        dest.writeLong(this.locationId);
        dest.writeByte((byte) (this.visible ? 1 : 0));
        dest.writeLong(this.integrationType);
        dest.writeByte((byte) (this.lockedMode ? 1 : 0));
    }

    public Position(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.positionLocation = in.readParcelable(InnerObject.class.getClassLoader());
        this.color = in.readLong();
        this.locationId = in.readLong();
        this.visible = in.readByte() != 0;
        this.integrationType = in.readLong();
        this.lockedMode = in.readByte() == 0x01;
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        public Position createFromParcel(Parcel source) {
            return new Position(source);
        }

        public Position[] newArray(int size) {
            return new Position[size];
        }
    };

    //Private constructor for none position
    private Position(long id, String name) {
        this.id = id;
        this.name = name;
        this.visible = true;
    }

    @DatabaseField(columnName = ID, id = true)
    private long id;
    @DatabaseField(columnName = NAME_COLUMN)
    private String name;
    /**
     * Filled from JSON only and has no table column, so stored rows keep just the derived
     * locationId.
     */
    @SerializedName(LOCATION)
    private InnerStringObject positionLocation;
    @SerializedName(COLOR)
    @DatabaseField
    private long color;
    /**
     * Derived from positionLocation in setDeserializedValues; 0 means there was no location or its
     * id did not parse.
     */
    @DatabaseField(columnName= LOCATION_COLUMN)
    private long locationId;
    @SerializedName(VISIBLE)
    @DatabaseField(columnName = VISIBLE_COLUMN)
    private Boolean visible;
    @SerializedName(DELETED)
    private Boolean deleted;
    /**
     * The JSON vendor_id lands here, and the initializer gives 1 to instances built through the
     * no-arg constructor when the key is absent.
     */
    @SerializedName(VENDOR_ID)
    @DatabaseField
    private Long integrationType = 1L;
    /**
     * Has no table column; it is carried only by the parcel and set through setLockedMode.
     */
    private boolean lockedMode = false;

    public Position() {
        // Just for deserialization
    }

    public long getColor() {
        return color;
    }

    public long getId() {
        return id;
    }

    public long getIntegrationType() {
        return integrationType;
    }

    public long getLocationId() {
        return locationId;
    }

    public boolean getLockedMode() {
        return lockedMode;
    }

    public String getName() {
        return name;
    }

    public boolean isDeleted() {
        return valueCheck(deleted);
    }

    /**
     * True only when the integration type is exactly 5, so the default of 1 reads as false.
     */
    public boolean isFromIntegration() {
        return integrationType == 5L;
    }

    public Boolean isVisible() {
        return visible;
    }

    /**
     * Call after Gson parsing: it copies the location object's id into locationId, or sets 0 when
     * no location came in.
     */
    public void setDeserializedValues() {
        if (positionLocation != null) {
            locationId = getPositionLocationId();
        } else {
            locationId = 0;
        }
    }

    public void setLocationId(long id) {
        this.locationId = id;
    }

    public void setLockedMode(boolean locked) {
        this.lockedMode = locked;
    }

    @Override
    public String toString() {
        return "Position{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", positionLocation=" + positionLocation +
                ", visible=" + visible +
                ", locationId=" + locationId +
                '}';
    }

    /**
     * Parses the location's string id, so "42" gives 42. "abc", or a null id, makes Long.parseLong
     * throw NumberFormatException, which maps to 0.
     */
    private long getPositionLocationId() {
        try {
            return Long.parseLong(positionLocation.getId());
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * Two positions are equal when their ids match, whatever their names or colors.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Position position = (Position) o;

        return id == position.id;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves; for example, id
        // 4294967297 has halves 1 and 1, giving 0.
        int result = (int) (id ^ (id >>> 32));
        return result;
    }

    @VisibleForTesting
    public Position(long id) {
        this.id = id;
        this.visible = true;
    }

    @VisibleForTesting
    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
