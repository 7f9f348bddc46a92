/*
 * Models one clock-in/clock-out record that Gson fills from JSON, ORMLite stores and Android
 * passes between components as a Parcelable. After deserialization, setDeserializedValues copies
 * ids from the nested position and employee objects into flat columns, because those nested
 * objects and the event list have no database column of their own. typeOfWarning and hasWarning
 * inspect the in/out timestamps, location strings, position id and shift id to flag a closed
 * record. The picture getters parse stored JSON through the shared Gson instance, and the nested
 * TimeClockLocation compares two coordinate pairs by great-circle distance rather than by exact
 * value.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.deserialization.ImageUploadResponse;
import com.zensato.app.core.deserialization.InnerObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.selvavik.apps.common.content.GsonProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Class to represent a timeclock object
 */
@DatabaseTable
@Instrumented
public class TimeClock extends CoreModel implements Parcelable, InnerObjectContainer {
    /**
     * Approval-state codes offered to callers; isTimeClockApproved works from mApprovedTime, not
     * from these values.
     */
    public static final int TIME_CLOCK_UNAPPROVED = 0;
    public static final int TIME_CLOCK_APPROVED = 1;
    public static final int TIME_CLOCK_ALL = 2;

    @DatabaseField(id = true)
    private long id;
    @SerializedName("store")
    @DatabaseField
    private long companyId;
    @SerializedName("schedule")
    private InnerObject innerPosition;
    /**
     * Stored position id, filled from innerPosition by setDeserializedValues since innerPosition
     * has no column; zero means no position and leads to warning 2.
     */
    @DatabaseField(columnName = TIMECLOCK_ID)
    private long timeClockPosition;
    @SerializedName("created")
    @DatabaseField
    private long createdTStamp;
    @SerializedName("in_timestamp")
    @DatabaseField(columnName = IN_TIMESTAMP)
    private long inTStamp;
    /**
     * Zero, the column default, marks a record that is still clocked in; hasWarning relies on that
     * meaning.
     */
    @SerializedName("out_timestamp")
    @DatabaseField(columnName = OUT_TIMESTAMP, defaultValue = "0")
    private long outTStamp;
    @SerializedName("in_gps")
    @DatabaseField(columnName = IN_GPS)
    private String inGps;
    @SerializedName("out_gps")
    @DatabaseField(columnName = OUT_GPS)
    private String outGps;
    @SerializedName("shift")
    @DatabaseField(columnName = SHIFT_ID)
    private long shiftId;
    @SerializedName("events")
    private List<Event> events;
    @SerializedName("employee")
    private InnerObject innerEmployee;
    /**
     * Stored employee id copied from innerEmployee after deserialization; getEmployeeId falls back
     * to it when the nested object is absent, as it is for rows loaded from the database.
     */
    @DatabaseField(columnName = EMPLOYEE_ID)
    long timeClockEmployee;
    /**
     * Any positive value counts as approved in isTimeClockApproved; zero or a negative value means
     * not approved.
     */
    @SerializedName("approved_time")
    @DatabaseField
    private long mApprovedTime;
    /**
     * Holds JSON text rather than a plain URL; getInPictureUrl parses it into an
     * ImageUploadResponse and returns its large image.
     */
    @SerializedName("in_picture_url")
    @DatabaseField
    private String mInPicture;
    @SerializedName("out_picture_url")
    @DatabaseField
    private String mOutPicture;
    /**
     * In and out locations are compared as exact strings by typeOfWarning, unlike the distance
     * test in the nested TimeClockLocation.
     */
    @SerializedName("in_location")
    @DatabaseField
    private String mInLocation;
    @SerializedName("out_location")
    @DatabaseField
    private String mOutLocation;
    @SerializedName("break_time")
    @DatabaseField
    private long breakTime;

    public static final String IN_TIMESTAMP = "inTStamp";
    public static final String OUT_TIMESTAMP = "outTStamp";
    public static final String IN_GPS = "in_gps";
    public static final String OUT_GPS = "out_gps";
    public static final String SHIFT_ID = "shiftId";
    public static final String EMPLOYEE_ID = "employee_id";
    public static final String TIMECLOCK_ID = "timeclock_id";

    public TimeClock() {
        super();
    }

    public long getBreakTime() {
        return breakTime;
    }

    /**
     * If there is an inner employee object, we return its ID.
     * Otherwise, we return the database employee ID.
     */
    public long getEmployeeId() {
        if (innerEmployee != null)
            return innerEmployee.getId();
        else
            return timeClockEmployee;
    }

    /**
     * Returns a new list holding only events whose type is above zero, in their original order; a
     * null event list yields an empty list, so callers never get null and cannot change the stored
     * list through the result.
     */
    public List<Event> getEvents() {
        List<Event> events1 = new ArrayList<>();
        if (events == null) return events1;

        for (int i=0; i<events.size(); i++) {
            if (events.get(i).getType() > 0)
                events1.add(events.get(i));
        }

        return events1;
    }

    /**
     * Warnings we may need to show for timeclock
     *
     * @return 0 - warning for under grace , 1 - warning for GPS, 2 - warning for Timeclock Position, 3 - warning for Shift
     * If returns -1 no warning is required
     */
    public int typeOfWarning() {
        //under grace period
        if ((outTStamp - inTStamp) < 300) {
            // Checked first, so a short record reports 0 even when its locations also differ.
            // Example: in 1000 and out 1200 give 200, below 300, so 0; a record with outTStamp 0
            // also lands here because the difference is negative.
            return 0;
        }
        //GPS mismatch
        if (mInLocation != null && mOutLocation != null && !mInLocation.equals(mOutLocation))
            return 1;
        //Timeclock Position not set
        if (timeClockPosition == 0) {
            // Reached only when the duration is at least 300 and the location strings match or one
            // of them is null.
            return 2;
        }
        //Shift not set
        if (shiftId == 0) {
            return 3;
        }

        // No check matched, e.g. in 1000 and out 2000, equal or missing locations, and non-zero
        // position and shift ids.
        return -1;
    }

    /**
     * Is Timeclock flagged
     *
     * @return true if one of the warnings match the condition
     */
    public boolean hasWarning() {

        //is closed?
        if (outTStamp == 0)
            return false;

        // The open-record test above must come first: with outTStamp 0 the difference in
        // typeOfWarning is negative and would always give warning 0.
        int type = typeOfWarning();

        // don't have any warning
        if (type == -1)
            return false;
        else
            return true;

    }

    public long getId() {
        return id;
    }

    public long getTimeClockPosition() {
        return timeClockPosition;
    }

    public String getInGps() {
        return inGps;
    }

    public String getOutGps() {
        return outGps;
    }

    public long getShiftId() {
        return shiftId;
    }

    public long getInTStamp() {
        return inTStamp;
    }

    public long getOutTStamp() {
        return outTStamp;
    }

    public void setOutTStamp(long timeStamp) {
        this.outTStamp = timeStamp;
    }

    public long getTimeClockEmployee() {
        return timeClockEmployee;
    }

    public boolean isTimeClockApproved() {
        return mApprovedTime > 0;
    }

    /**
     * Returns an empty string when no picture JSON is stored, when the shared Gson instance is
     * unavailable, or when parsing yields null; otherwise the large image URL of the parsed
     * response.
     */
    public String getOutPictureUrl() {
        if (TextUtils.isEmpty(mOutPicture)) {
            return "";
        }

        Gson gson = GsonProvider.getInstance().getGson();

        ImageUploadResponse imageResponse;
        if (gson == null) {
            imageResponse = null;
        } else {
            imageResponse = GsonInstrumentation.fromJson(gson, mOutPicture, ImageUploadResponse.class);
        }

        return (imageResponse != null) ? imageResponse.getLarge() : "";
    }

    /**
     * Same steps as getOutPictureUrl, applied to the clock-in picture JSON.
     */
    public String getInPictureUrl() {
        if (TextUtils.isEmpty(mInPicture)) {
            return "";
        }

        Gson gson = GsonProvider.getInstance().getGson();
        ImageUploadResponse imageResponse;
        if (gson == null) {
            imageResponse = null;
        } else {
            imageResponse = GsonInstrumentation.fromJson(gson, mInPicture, ImageUploadResponse.class);
        }

        return (imageResponse != null) ? imageResponse.getLarge() : "";
    }

    /**
     * Overwrites the stored ids only when the nested objects came with the JSON, so a record
     * without them keeps its existing column values.
     */
    @Override
    public void setDeserializedValues() {
        if (innerPosition != null)
            timeClockPosition = innerPosition.getId();

        if (innerEmployee != null)
            timeClockEmployee = innerEmployee.getId();

    }

    /**
     * Prints the nested position and employee through their own toString and joins events with no
     * separator; pictures, locations, GPS, approval and break time are left out.
     */
    @Override
    public String toString() {
        String positionString = "";
        String eventsString = "";
        String employeeString = "";

        if (innerPosition != null) {
            positionString = positionString + innerPosition.toString();
        }

        if (events != null) {
            for (int i=0; i<events.size(); i++) {
                eventsString = eventsString + events.get(i).toString();
            }
        }

        if (innerEmployee != null)
            employeeString = innerEmployee.toString();

        return "TimeClock{" +
                "id=" + id +
                ", companyId=" + companyId +
                ", timeClockPosition=" + positionString +
                ", createdTStamp=" + createdTStamp +
                ", inTStamp=" + inTStamp +
                ", outTStamp=" + outTStamp +
                ", shiftId=" + shiftId +
                ", events=" + eventsString +
                ", innerEmployee=" + employeeString +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, because values are read back
        // by position; a new field has to be added at the same place in both.
        dest.writeLong(this.id);
        dest.writeLong(this.companyId);
        dest.writeParcelable(this.innerPosition, flags);
        dest.writeLong(this.timeClockPosition);
        dest.writeLong(this.createdTStamp);
        dest.writeLong(this.inTStamp);
        dest.writeLong(this.outTStamp);
        dest.writeLong(this.shiftId);
        dest.writeParcelable(this.innerEmployee, flags);
        dest.writeTypedList(this.events);
        dest.writeLong(this.timeClockEmployee);
        dest.writeLong(this.mApprovedTime);
        dest.writeString(this.mInPicture);
        dest.writeString(this.mOutPicture);
        dest.writeString(this.mInLocation);
        dest.writeString(this.mOutLocation);
        dest.writeLong(this.breakTime);
        dest.writeString(this.inGps);
        dest.writeString(this.outGps);

    }

    /**
     * Reads fields in the order writeToParcel wrote them; nested objects use InnerObject's class
     * loader and events are rebuilt with Event.CREATOR.
     */
    public TimeClock(Parcel in) {
        this.id = in.readLong();
        this.companyId = in.readLong();
        this.innerPosition = in.readParcelable(InnerObject.class.getClassLoader());
        this.timeClockPosition = in.readLong();
        this.createdTStamp = in.readLong();
        this.inTStamp = in.readLong();
        this.outTStamp = in.readLong();
        this.shiftId = in.readLong();
        this.innerEmployee = in.readParcelable(InnerObject.class.getClassLoader());
        this.events = in.createTypedArrayList(Event.CREATOR);
        this.timeClockEmployee = in.readLong();
        this.mApprovedTime = in.readLong();
        this.mInPicture = in.readString();
        this.mOutPicture = in.readString();
        this.mInLocation = in.readString();
        this.mOutLocation = in.readString();
        this.breakTime = in.readLong();
        this.inGps = in.readString();
        this.outGps = in.readString();
    }

    /**
     * Compares only scalar and string fields; nested position, employee and events are ignored, so
     * records differing only there are equal, and hashCode uses the same field set to stay
     * consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeClock timeClock = (TimeClock) o;
        return id == timeClock.id &&
            companyId == timeClock.companyId &&
            timeClockPosition == timeClock.timeClockPosition &&
            createdTStamp == timeClock.createdTStamp &&
            inTStamp == timeClock.inTStamp &&
            outTStamp == timeClock.outTStamp &&
            shiftId == timeClock.shiftId &&
            timeClockEmployee == timeClock.timeClockEmployee &&
            mApprovedTime == timeClock.mApprovedTime &&
            breakTime == timeClock.breakTime &&
            Objects.equals(inGps, timeClock.inGps) &&
            Objects.equals(outGps, timeClock.outGps) &&
            Objects.equals(mInPicture, timeClock.mInPicture) &&
            Objects.equals(mOutPicture, timeClock.mOutPicture) &&
            Objects.equals(mInLocation, timeClock.mInLocation) &&
            Objects.equals(mOutLocation, timeClock.mOutLocation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id,
            companyId,
            timeClockPosition,
            createdTStamp,
            inTStamp,
            outTStamp,
            shiftId,
            timeClockEmployee,
            inGps,
            outGps,
            mApprovedTime,
            mInPicture,
            mOutPicture,
            mInLocation,
            mOutLocation,
            breakTime
        );
    }

    /**
     * Lets Android rebuild TimeClock objects and arrays from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<TimeClock> CREATOR = new Creator<TimeClock>() {
        @Override
        public TimeClock createFromParcel(Parcel source) {
            return new TimeClock(source);
        }

        @Override
        public TimeClock[] newArray(int size) {
            return new TimeClock[size];
        }
    };

    /**
     * Coordinate pair held as strings whose equals treats two points as the same place when they
     * lie close together rather than only when the values match.
     */
    public static class TimeClockLocation {

        @SerializedName("latitude")
        private String latitude;
        @SerializedName("longitude")
        private String longitude;

        /**
         * Calculate distance between 2 cords
         */
        private double distance(double lat, double lon, double latDest, double lonDest) {
            final int R = 6371; // Radius of the earth

            // Haversine formula: a is the squared half-chord between the points and c the central
            // angle in radians, so R * c is the great-circle distance in kilometres.
            double latDistance = Math.toRadians(latDest - lat);
            double lonDistance = Math.toRadians(lonDest - lon);
            double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(latDest))
                    * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            double distance = R * c;

            distance = Math.pow(distance, 2);

            return Math.sqrt(distance);
        }

        /**
         * Trimmed on read; equals reads the other point's coordinates through these getters.
         */
        public String getLatitude() {
            return latitude.trim();
        }

        public String getLongitude() {
            return longitude.trim();
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            TimeClockLocation that = (TimeClockLocation) o;

            // null zero will be treated as null
            if (TextUtils.isEmpty(latitude.trim()) && TextUtils.isEmpty(longitude.trim()) && TextUtils.isEmpty(that.getLatitude()) && TextUtils.isEmpty(that.getLongitude())) {
                // Two points with no coordinates at all count as equal, so two missing readings
                // raise no mismatch.
                return true;
            }

            //As one of the in out gps is null, we have a mismatch
            if (TextUtils.isEmpty(latitude.trim()) || TextUtils.isEmpty(longitude.trim()) || TextUtils.isEmpty(that.getLatitude()) || TextUtils.isEmpty(that.getLongitude())) {
                // Only one side, or only part of a pair, has coordinates, so the points cannot be
                // compared and count as different.
                return false;
            }

            // Double.parseDouble throws NumberFormatException on non-numeric text, so equals can
            // throw for malformed coordinates.
            double latIn = Double.parseDouble(latitude);
            double longIn = Double.parseDouble(longitude);

            double latOut = Double.parseDouble(that.getLatitude());
            double longOut = Double.parseDouble(that.getLongitude());

            double distance = distance(latIn, longIn, latOut, longOut);
            // 0.03 km is 30 m. Example: points differing by 0.0001 degrees of latitude lie about
            // 0.011 km apart and are equal; 0.0003 degrees gives about 0.033 km and they differ.
            return distance < 0.03;
        }

        @Override
        public int hashCode() {
            // Equality uses a distance tolerance, so only a constant hash agrees with it.
            return 0;
        }
    }

}
