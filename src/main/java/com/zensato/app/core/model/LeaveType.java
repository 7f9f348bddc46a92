/*
 * Models one leave category (name, whether hourly booking is allowed, days booked in advance and
 * entitlement), read from JSON by Gson, stored by ORMLite and passed on as a Parcelable. The
 * parcel methods write and read the five fields in one fixed order.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class LeaveType extends CoreModel implements Parcelable {

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String ALLOW_HOURLY = "allowHourly";
    public static final String DAYS_IN_ADVANCE = "daysInAdvance";
    public static final String ENTITLED = "entitled";

    /**
     * allowHourly is an int flag, and only this value turns hourly booking on.
     */
    private static int HOURLY_ENABLED = 1;

    @SerializedName("name")
    @DatabaseField(columnName = NAME)
    protected String name;
    @SerializedName("allow_hourly")
    @DatabaseField(columnName = ALLOW_HOURLY)
    protected int allowHourly;
    @SerializedName("days_booked_in_advance")
    @DatabaseField(columnName = DAYS_IN_ADVANCE)
    protected int daysInAdvance;
    @SerializedName("entitled")
    @DatabaseField(columnName = ENTITLED)
    protected double entitled;
    /**
     * The id has no SerializedName, so Gson binds it from the JSON key matching the field name. It
     * is the primary key and is not generated.
     */
    @DatabaseField(columnName = "id", id = true)
    private long id;

    public LeaveType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDaysInAdvance() {
        return daysInAdvance;
    }

    public double getEntitled() {
        return entitled;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isHourlyEnabled() {
        return allowHourly == HOURLY_ENABLED;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.allowHourly);
        dest.writeInt(this.daysInAdvance);
        dest.writeDouble(this.entitled);
    }

    public LeaveType(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.allowHourly = in.readInt();
        this.daysInAdvance = in.readInt();
        this.entitled = in.readDouble();
    }

    public static final Parcelable.Creator<LeaveType> CREATOR = new Parcelable.Creator<LeaveType>() {
        @Override
        public LeaveType createFromParcel(Parcel source) {
            return new LeaveType(source);
        }

        @Override
        public LeaveType[] newArray(int size) {
            return new LeaveType[size];
        }
    };
}
