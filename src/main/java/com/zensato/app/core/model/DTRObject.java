/*
 * Model of a shift trade or release request that Gson fills from JSON, ORMLite stores in its own
 * table, and Android passes between components as a Parcelable. Gson fills nested employee and
 * shift objects. setDeserializedValues copies their ids and times into flat fields backing the
 * database columns, so it has to run after parsing and before storing. Status, transaction type,
 * confirmation and expiry values drive the boolean helpers, and equals and hashCode depend on the
 * id alone.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.deserialization.InnerObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;
import java.util.Objects;

@DatabaseTable
public class DTRObject extends CoreModel implements Parcelable , InnerObjectContainer{

    /**
     * Values the status field can hold; isConfirmed, isPending, isRejected and isRemoved each
     * compare the status with one of them.
     */
    public static final int CONFIRMED = 1;
    public static final int PENDING = 0;
    public static final int REJECTED = -1;
    public static final int REMOVED = -2;

    /**
     * Values of the swap field: 1 marks a trade and 0 a release, and any other value makes both
     * isTrade and isRelease false.
     */
    public static final long TRADE_TYPE = 1;
    public static final long RELEASE_TYPE = 0;

    /**
     * Column names given to the annotated fields below; the id column is the table's primary key.
     */
    public static final String ID_COLUMN = "id";
    public static final String INITIATOR_COLUMN = "initiator";
    public static final String STATUS_COLUMN = "status";
    public static final String SHIFT_COLUMN = "shiftId";
    public static final String SHIFT_START_COLUMN = "shiftStart";
    public static final String SHIFT_END_COLUMN = "shiftEnd";


    @SerializedName("id")
    @DatabaseField(columnName = ID_COLUMN, id = true)
    private long mId;

    /**
     * this field is used for deserialization and it should be ignored by ORM
     */
    @SerializedName("employee")
    private InnerObject mInnerInitiator;

    @DatabaseField(columnName = INITIATOR_COLUMN)
    private long mInitiator;

    /**
     * Parsed from the nested shift object and, like the initiator object, not a database field;
     * setDeserializedValues reads its id, times, position and location.
     */
    @SerializedName("shift")
    private InnerTradeShift mInnerTradeShift;

    @DatabaseField(columnName = SHIFT_COLUMN)
    private long mShiftId;

    @DatabaseField(columnName =  SHIFT_START_COLUMN)
    private long mShiftStart;

    @DatabaseField(columnName =  SHIFT_END_COLUMN)
    private long mShiftEnd;

    /**
     * No column name is given here, so ORMLite names the column after the field.
     */
    @DatabaseField
    private long mShiftPositionId;

    @DatabaseField
    private long mShiftLocationId;

    /**
     * Carried in the parcel but not stored in the table, so instances read back from the database
     * have no receivers.
     */
    @SerializedName("trade_users")
    private List<TradeReceiver> mTradeReceivers;

    @SerializedName("reason")
    @DatabaseField
    private String mReason;

    @SerializedName("swap")
    @DatabaseField
    private long mTransactionType;

    @SerializedName("confirm_before")
    @DatabaseField
    private int mConfirmedBefore;

    @SerializedName("confirm_after")
    @DatabaseField
    private int mConfirmedAfter;

    /**
     * Boxed so that a missing JSON value stays null; isExpired passes it to valueCheck, which
     * treats null as not expired.
     */
    @SerializedName("expired")
    @DatabaseField
    private Boolean mExpired;

    @SerializedName("status_description")
    @DatabaseField
    private String mTradeStateDescription;

    @SerializedName("status")
    @DatabaseField(columnName = STATUS_COLUMN)
    private int mStatus;

    /**
     * Not a database column and not given a JSON name; it is set through setCalculatedState and
     * carried in the parcel.
     */
    private int mCalculatedState;

    public DTRObject() {
    }

    /**
     * Reads fields in exactly the order that writeToParcel writes them, loading each nested object
     * with its own class loader.
     */
    public DTRObject(Parcel in) {
        mId = in.readLong();
        mInnerInitiator = in.readParcelable(InnerObject.class.getClassLoader());
        mInitiator = in.readLong();
        mInnerTradeShift = in.readParcelable(InnerTradeShift.class.getClassLoader());
        mShiftId = in.readLong();
        mShiftStart = in.readLong();
        mShiftEnd = in.readLong();
        mShiftPositionId = in.readLong();
        mShiftLocationId = in.readLong();
        mTradeReceivers = in.createTypedArrayList(TradeReceiver.CREATOR);
        mReason = in.readString();
        mTransactionType = in.readLong();
        mConfirmedBefore = in.readInt();
        mConfirmedAfter = in.readInt();
        // Expiry is a three-state byte: 0 restores null, 1 gives true and any other value gives
        // false, matching the 0, 1 and 2 written in writeToParcel.
        byte tmpMExpired = in.readByte();
        mExpired = tmpMExpired == 0 ? null : tmpMExpired == 1;
        mTradeStateDescription = in.readString();
        mStatus = in.readInt();
        mCalculatedState = in.readInt();
    }

    public static final Creator<DTRObject> CREATOR = new Creator<DTRObject>() {
        @Override
        public DTRObject createFromParcel(Parcel in) {
            return new DTRObject(in);
        }

        @Override
        public DTRObject[] newArray(int size) {
            return new DTRObject[size];
        }
    };

    public long getId() {
        return mId;
    }

    public long getInitiator() {
        return mInitiator;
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

    public long getShiftPositionId() {
        return mShiftPositionId;
    }

    public long getShiftLocationId() {
        return mShiftLocationId;
    }

    public String getReason() {
        return mReason;
    }

    public List<TradeReceiver> getTradeReceivers() {
        return mTradeReceivers;
    }

    public long getTransactionType() {
        return mTransactionType;
    }

    public boolean isTrade() {
        return mTransactionType == TRADE_TYPE;
    }

    public boolean isRelease() {
        return mTransactionType == RELEASE_TYPE;
    }

    public boolean isExpired(){
        return valueCheck(mExpired);
    }


    public boolean isConfirmed(){
        return mStatus == CONFIRMED;
    }

    /**
     * Whether a manager has confirmed the request before its receivers answer.
     */
    public boolean isConfirmedBefore(){
        return mConfirmedBefore == 1;
    }

    public boolean isPending(){
        return mStatus == PENDING;
    }

    public boolean isRemoved(){
        return mStatus == REMOVED;
    }

    public boolean isRejected(){
        return mStatus == REJECTED;
    }

    public int getCalculatedState() {
        return mCalculatedState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Two requests are equal when their ids match, whatever their status or other fields;
        // hashCode uses the same id, so the pair stays consistent in sets and maps.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DTRObject that = (DTRObject) o;
        return mId == that.mId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId);
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the id, initiator object, receivers, reason, type, confirmation values, expiry
        // and status description; the flat shift fields, the status and the calculated state are
        // left out.
        return "DTRObject{" +
                "mId=" + mId +
                ", mInnerInitiator=" + mInnerInitiator +
                ", mTradeReceivers=" + mTradeReceivers +
                ", mReason='" + mReason + '\'' +
                ", mTransactionType=" + mTransactionType +
                ", mConfirmedBefore=" + mConfirmedBefore +
                ", mConfirmedAfter=" + mConfirmedAfter +
                ", mExpired=" + mExpired +
                ", mTradeStateDescription='" + mTradeStateDescription + '\'' +
                '}';
    }

    public void setCalculatedState(int calculatedState) {
        this.mCalculatedState = calculatedState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeParcelable(mInnerInitiator, flags);
        dest.writeLong(mInitiator);
        dest.writeParcelable(mInnerTradeShift, flags);
        dest.writeLong(mShiftId);
        dest.writeLong(mShiftStart);
        dest.writeLong(mShiftEnd);
        dest.writeLong(mShiftPositionId);
        dest.writeLong(mShiftLocationId);
        dest.writeTypedList(mTradeReceivers);
        dest.writeString(mReason);
        dest.writeLong(mTransactionType);
        dest.writeInt(mConfirmedBefore);
        dest.writeInt(mConfirmedAfter);
        // null is written as 0, true as 1 and false as 2, so a false value stays distinct from a
        // missing one.
        dest.writeByte((byte) (mExpired == null ? 0 : mExpired ? 1 : 2));
        dest.writeString(mTradeStateDescription);
        dest.writeInt(mStatus);
        dest.writeInt(mCalculatedState);
    }

    @Override
    public void setDeserializedValues() {
        // Both nested objects must be non-null, because their getters are called without checks; a
        // payload lacking the employee or the shift throws a NullPointerException here. For
        // example, an employee object with id 42 sets the initiator column to 42.
        mInitiator = mInnerInitiator.getId();

        mShiftId = mInnerTradeShift.getId();
        mShiftStart = mInnerTradeShift.getShiftStartTS();
        mShiftEnd = mInnerTradeShift.getShiftEndTS();
        mShiftPositionId = mInnerTradeShift.getPositionId();
        mShiftLocationId = mInnerTradeShift.getLocationId();
    }
}
