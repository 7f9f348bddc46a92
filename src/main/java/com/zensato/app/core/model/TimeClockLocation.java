/*
 * Describes a named clock-in location stored by ORMLite and passed between components as a
 * Parcelable; each row carries an id, a name, a numeric type and an IP string.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class TimeClockLocation extends CoreModel implements Parcelable {
    /**
     * Column names for the type and ip fields, for use in queries on those columns.
     */
    public static final String LOCATION_TYPE = "type";
    public static final String LOCATION_IP = "ip";

    /**
     * Type code for IP-based locations, matching values held in the type column.
     */
    public static final int TYPE_IP = 2;

    @DatabaseField(id = true)
    long id;
    @DatabaseField
    String name;
    @DatabaseField(columnName = LOCATION_TYPE)
    long type;
    @DatabaseField(columnName = LOCATION_IP)
    String ip;

    public TimeClockLocation() {
        super();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getType() {
        return type;
    }

    public String getIp() {
        return ip;
    }

    @Override
    public String toString() {
        return "TimeClockLocation{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", ip='" + ip + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor, which reads id, name, type and ip back by
        // position.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.type);
        dest.writeString(this.ip);
    }

    public TimeClockLocation(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.type = in.readLong();
        this.ip = in.readString();
    }

    /**
     * Rebuilds instances and arrays from a Parcel through the Parcel constructor.
     */
    public static final Creator<TimeClockLocation> CREATOR = new Creator<TimeClockLocation>() {
        @Override
        public TimeClockLocation createFromParcel(Parcel source) {
            return new TimeClockLocation(source);
        }

        @Override
        public TimeClockLocation[] newArray(int size) {
            return new TimeClockLocation[size];
        }
    };
}
