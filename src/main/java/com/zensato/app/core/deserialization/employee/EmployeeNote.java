/*
 * Holds one employee note parsed by Gson from JSON and carries it across Android Parcels. The
 * created_by and updated_by values arrive as raw JSON elements, and setDeserializedValues must run
 * after parsing to turn them into numeric user ids. Only those ids are parcelled, not the raw
 * elements, so the ids must be set before the note is written to a Parcel. The display time
 * prefers the update date over the creation date.
 */
package com.zensato.app.core.deserialization.employee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.model.InnerObjectContainer;

import java.util.Date;

public class EmployeeNote implements Parcelable, InnerObjectContainer {

    @SerializedName("id")
    private long mId;
    @SerializedName("employee_id")
    private long mEmployeeId;
    @SerializedName("content")
    private String mContent;
    @SerializedName("created_by")
    private JsonElement mCreatedByUser;
    /**
     * Set only by setDeserializedValues or from a Parcel; zero until then.
     */
    private long mCreatedBy;
    @SerializedName("updated_by")
    private JsonElement mUpdatedByUser;
    private long mUpdatedBy;
    @SerializedName("created_at")
    private Date mCreatedAt;
    @SerializedName("updated_at")
    private Date mUpdatedAt;
    @SerializedName("deleted_at")
    private Date mDeletedAt;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one order without
     * the other shifts every later value. The raw JSON user elements are not parcelled, so they
     * are null on the copy.
     */
    protected EmployeeNote(Parcel in) {
        mId = in.readLong();
        mEmployeeId = in.readLong();
        mContent = in.readString();
        mCreatedBy = in.readLong();
        mUpdatedBy = in.readLong();
        mCreatedAt = (Date) in.readSerializable();
        mUpdatedAt = (Date) in.readSerializable();
        mDeletedAt = (Date) in.readSerializable();
    }

    public static final Creator<EmployeeNote> CREATOR = new Creator<EmployeeNote>() {
        @Override
        public EmployeeNote createFromParcel(Parcel in) {
            return new EmployeeNote(in);
        }

        @Override
        public EmployeeNote[] newArray(int size) {
            return new EmployeeNote[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeLong(mEmployeeId);
        dest.writeString(mContent);
        dest.writeLong(mCreatedBy);
        dest.writeLong(mUpdatedBy);
        dest.writeSerializable(mCreatedAt);
        dest.writeSerializable(mUpdatedAt);
        dest.writeSerializable(mDeletedAt);
    }

    @Override
    public String toString() {
        return "EmployeeNote{" +
                "mId=" + mId +
                ", mEmployeeId=" + mEmployeeId +
                ", mContent='" + mContent + '\'' +
                ", mCreatedByUser=" + mCreatedByUser +
                ", mUpdatedByUser=" + mUpdatedByUser +
                ", mCreatedAt=" + mCreatedAt +
                ", mUpdatedAt=" + mUpdatedAt +
                '}';
    }

    public long getId() {
        return mId;
    }

    public String getContent() {
        return mContent;
    }

    public long getEmployeeId() {
        return mEmployeeId;
    }

    /**
     * Returns epoch milliseconds of the update date, falling back to the creation date, or 0 when
     * both are null.
     */
    public long getTimeForDisplay() {
        long display = 0;
        if (mUpdatedAt != null) {
            display = mUpdatedAt.getTime();
        } else if (mCreatedAt != null) {
            display = mCreatedAt.getTime();
        }
        return display;
    }

    /**
     * A user field becomes its long value only when it is a JSON number; null, an object, an
     * array, a string or a boolean all give 0. For example, created_by of 42 gives 42, while
     * created_by of an object gives 0.
     */
    @Override
    public void setDeserializedValues() {
        mCreatedBy = (mCreatedByUser != null
                && mCreatedByUser.isJsonPrimitive()
                && mCreatedByUser.getAsJsonPrimitive().isNumber())
                ? mCreatedByUser.getAsLong()
                : 0;

        mUpdatedBy = (mUpdatedByUser != null
                && mUpdatedByUser.isJsonPrimitive()
                && mUpdatedByUser.getAsJsonPrimitive().isNumber())
                ? mUpdatedByUser.getAsLong()
                : 0;
    }

    public long getCreatedBy() {
        return mCreatedBy;
    }

    public long getUpdatedBy() {
        return mUpdatedBy;
    }

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    public Date getUpdatedAt() {
        return mUpdatedAt;
    }

    public Date getDeletedAt() {
        return mDeletedAt;
    }
}
