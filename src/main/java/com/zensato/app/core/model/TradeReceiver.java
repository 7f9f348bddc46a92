/*
 * Models one employee asked to cover a DTR object, filled by Gson from JSON, stored through
 * ORMLite field annotations and passed around as a Parcelable. Gson fills the nested employee and
 * shift objects, and setDeserializedValues must run afterwards to copy their ids and shift times
 * into the flat fields, which are what gets stored and what the getters return. The confirmed code
 * drives isConfirmed and isRejected, and the parent DTR object is attached separately through
 * setDTRObject.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.deserialization.InnerObject;
import com.j256.ormlite.field.DatabaseField;

/**
 * Class to represent a person who has been asked to cover a DTR Object
 */
public class TradeReceiver implements Parcelable, InnerObjectContainer {
    @SerializedName("id")
    @DatabaseField(id = true)
    private long mId;
    @SerializedName("employee")
    private InnerObject mInnerEmployee;
    /**
     * Flat copy filled by setDeserializedValues; the nested employee and shift objects have no
     * column of their own.
     */
    @DatabaseField(columnName = EMPLOYEE_COLUMN)
    private long mEmployee;
    @SerializedName("shift")
    private InnerTradeShift mInnerTradeShift;
    @DatabaseField(columnName = SHIFT_COLUMN)
    private long mShiftId;
    /**
     * Shift start, end, position and location come from the nested shift and stay zero when no
     * shift was deserialized.
     */
    @DatabaseField(columnName = SHIFT_START_COLUMN)
    private long mShiftStart;
    @DatabaseField
    private long mShiftEnd;
    @DatabaseField
    private long mShiftPositionId;
    @DatabaseField
    private long mShiftLocationId;
    /**
     * 1 means confirmed and -1 rejected; any other value, such as 0, is neither.
     */
    @SerializedName("confirmed")
    @DatabaseField(columnName = CONFIRMED_COLUMN)
    private int mConfirmed;
    @SerializedName("status_description")
    @DatabaseField
    private String mStatusDescription;
    /**
     * Boxed so it can be null; the parcel code keeps null, true and false apart.
     */
    @SerializedName("expired")
    @DatabaseField
    private Boolean mExpired;
    /**
     * Foreign field: ORMLite stores the parent's id in the dtrObjectId column; it is assigned in
     * this class only through setDTRObject.
     */
    @DatabaseField(columnName = DTR_OBJECT_COLUMN, foreign = true)
    private DTRObject mDTRObject;

    public static final String STATUS_PENDING = "Pending";
    public static final String STATUS_ACCEPTED = "Accepted";
    public static final String STATUS_REJECTED = "Rejected";

    public static final String CONFIRMED_COLUMN = "confirmed";
    public static final String EMPLOYEE_COLUMN = "employeeId";
    public static final String SHIFT_COLUMN = "shiftId";
    public static final String DTR_OBJECT_COLUMN = "dtrObjectId";
    public static final String SHIFT_START_COLUMN = "shiftStart";

    public TradeReceiver() {
    }

    public long getId() {
        return mId;
    }

    public long getEmployee() {
        return mEmployee;
    }

    public long getShiftId() {
        return mShiftId;
    }

    public long getShiftStart() {
        return mShiftStart;
    }

    public long getShiftEnd() {
        return mShiftEnd;
    }

    public int getConfirmed() {
        return mConfirmed;
    }

    public boolean isConfirmed() {
        return mConfirmed == 1;
    }

    public boolean isExpired() {
        return mExpired;
    }

    public boolean isRejected() {
        return mConfirmed == -1;
    }

    public String getStatusDescription() {
        return mStatusDescription;
    }

    public long getShiftPositionId() {
        return mShiftPositionId;
    }

    public long getShiftLocationId() {
        return mShiftLocationId;
    }

    public void setDTRObject(DTRObject dtrObject) {
        mDTRObject = dtrObject;
    }

    /**
     * Requires the nested employee to be present, while the shift is optional; without a shift the
     * shift fields keep their earlier values.
     */
    @Override
    public void setDeserializedValues() {
        mEmployee = mInnerEmployee.getId();

        if (mInnerTradeShift != null) {
            mShiftId = mInnerTradeShift.getId();
            mShiftStart = mInnerTradeShift.getShiftStartTS();
            mShiftEnd = mInnerTradeShift.getShiftEndTS();
            mShiftPositionId = mInnerTradeShift.getPositionId();
            mShiftLocationId = mInnerTradeShift.getLocationId();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor below, which reads values back by position.
        dest.writeLong(this.mId);
        dest.writeParcelable(this.mInnerEmployee, flags);
        dest.writeLong(this.mEmployee);
        dest.writeParcelable(this.mInnerTradeShift, flags);
        dest.writeLong(this.mShiftId);
        dest.writeLong(this.mShiftStart);
        dest.writeLong(this.mShiftEnd);
        dest.writeLong(this.mShiftPositionId);
        dest.writeLong(this.mShiftLocationId);
        dest.writeInt(this.mConfirmed);
        dest.writeString(this.mStatusDescription);
        // Encodes the Boolean in one byte: null as 0, true as 1, false as 2.
        dest.writeByte((byte) (mExpired == null ? 0 : mExpired ? 1 : 2));
    }

    public TradeReceiver(Parcel in) {
        this.mId = in.readLong();
        this.mInnerEmployee = in.readParcelable(InnerObject.class.getClassLoader());
        this.mEmployee = in.readLong();
        this.mInnerTradeShift = in.readParcelable(InnerTradeShift.class.getClassLoader());
        this.mShiftId = in.readLong();
        this.mShiftStart = in.readLong();
        this.mShiftEnd = in.readLong();
        this.mShiftPositionId = in.readLong();
        this.mShiftLocationId = in.readLong();
        this.mConfirmed = in.readInt();
        this.mStatusDescription = in.readString();
        // Decodes the byte: 0 gives null, 1 gives true, and any other value, including 2, gives
        // false.
        byte tmpMExpired = in.readByte();
        this.mExpired = tmpMExpired == 0 ? null : tmpMExpired == 1;
    }

    @Override
    public String toString() {
        return "TradeReceiver{" +
                "mId=" + mId +
                ", mEmployee=" + mEmployee +
                ", mInnerTradeShift=" + mInnerTradeShift +
                ", mConfirmed=" + mConfirmed +
                ", mStatusDescription='" + mStatusDescription + '\'' +
                ", mExpired=" + mExpired +
                '}';
    }

    /**
     * Rebuilds instances and arrays from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<TradeReceiver> CREATOR = new Parcelable.Creator<TradeReceiver>() {
        @Override
        public TradeReceiver createFromParcel(Parcel source) {
            return new TradeReceiver(source);
        }

        @Override
        public TradeReceiver[] newArray(int size) {
            return new TradeReceiver[size];
        }
    };
}
