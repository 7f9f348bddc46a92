/*
 * Represents a timestamped event whose type is one of the int codes below, with its extra values
 * held in a nested Data object read from the Json "data" key. Gson fills data and the date from
 * the "timestamp" key. The event and its Data are both Parcelable, and each writes its fields in
 * the order its Parcel constructor reads them, with the outer event delegating Data to
 * writeParcelable.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Event  extends CoreModel implements Parcelable {

    /**
     * Event type codes compared with getType, which returns a long, so each int constant widens in
     * that comparison.
     */
    public static final int BROKE_IN = 1;
    public static final int BROKE_OUT = 2;
    public static final int NOTE = 3;
    public static final int LOCATION = 4;
    public static final int SCREENSHOOT = 5;
    public static final int POSITION = 6;
    public static final int TIP_AMOUNT = 8;

    private long id;
    private long type;
    @SerializedName("data")
    private Data data;

    @Expose
    @SerializedName("timestamp")
    private Date date;

    public Event(Parcel in) {
        id      = in.readLong();
        type    = in.readLong();
        data    = in.readParcelable(Data.class.getClassLoader());
        // The date goes through writeSerializable, which keeps a null date as null, so date may be
        // null after reading; toString guards for that case.
        date    = (Date) in.readSerializable();
    }

    public Data getData() {
        return data;
    }

    public Date getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public long getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Event{" +
                "id=" + id +
                ", type=" + type +
                ", date=" + (date == null ? "[date is null]" : date.getTime()) +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(type);
        dest.writeParcelable(data, flags);
        dest.writeSerializable(date);
    }

    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    /**
     * Extra values of an event, read from the Json keys position, location, tips and notes;
     * position and location are long ids and tips is a double.
     */
    public static class Data implements Parcelable {

        @SerializedName("position")
        private long position;

        @SerializedName("location")
        private long location;

        @SerializedName("tips")
        private double tips;

        @SerializedName("notes")
        private String notes;

        public Data(Parcel in) {
            position    = in.readLong();
            location    = in.readLong();
            tips        = in.readDouble();
            notes       = in.readString();
        }

        public long getLocation() {
            return location;
        }

        public String getNotes() {
            return notes;
        }

        public long getPosition() {
            return position;
        }

        public double getTips() {
            return tips;
        }

        public void setLocation(long location) {
            this.location = location;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setPosition(long position) {
            this.position = position;
        }

        public void setTips(double tips) {
            this.tips = tips;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(position);
            dest.writeLong(location);
            dest.writeDouble(tips);
            // Written in position, location, tips, notes order, the same order the Data Parcel
            // constructor reads; writeString keeps a null note as null.
            dest.writeString(notes);
        }

        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

    }

}
