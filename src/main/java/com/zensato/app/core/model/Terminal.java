/*
 * Describes a terminal that ORMLite stores, Gson fills from JSON and Android passes between
 * components as a Parcelable. Fields marked DatabaseField become columns, with id as the primary
 * key. pref_userlist is read from JSON and parceled but has no column, so it holds 0 on terminals
 * loaded from the database. The Parcel constructor and writeToParcel must handle the same fields
 * in the same order.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Terminal extends CoreModel implements Parcelable {

    /**
     * Same string as the columnName given to the name field.
     */
    public static final String TERMINAL_NAME = "name";

    public enum ViewMode {
        NONE(0),
        LIST(1),
        GALLERY(2),
        SEARCH(3);

        int viewMode = -1;

        ViewMode(int viewModeInt) {
            this.viewMode = viewModeInt;
        }

        /**
         * Matches on the stored number, not ordinal(): 2 gives GALLERY, and any number outside 0
         * to 3 gives null.
         */
        public static ViewMode byOrdinal(int viewModeInt) {
            for(ViewMode viewModeMode : values()) {
                if(viewModeMode.viewMode == viewModeInt) {
                    return viewModeMode;
                }
            }

            return null;
        }
    }

    /**
     * ORMLite needs a no-argument constructor to build rows.
     */
    public Terminal() {
        // ORM
    }

    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private String key;

    @SerializedName("location")
    @DatabaseField
    private long locationId;

    @DatabaseField(columnName = "name")
    private String name;

    /**
     * Raw number from pref_userlist, which byOrdinal can turn into a ViewMode.
     */
    @SerializedName("pref_userlist")
    private long viewModeLong;

    @SerializedName("pref_login")
    @DatabaseField
    private Boolean prefFullLogin;

    @SerializedName("pref_password")
    @DatabaseField
    private Boolean prefPassword;

    @SerializedName("pref_webcam")
    @DatabaseField
    private Boolean prefWebcam;


    public long getId() {
        return id;
    }


    public String getName() {
        return name;
    }

    public long getLocationId() {
        return locationId;
    }

    public Boolean getPrefFullLogin() {
        return prefFullLogin;
    }

    public Boolean getPrefPassword() {
        return prefPassword;
    }

    public Boolean getPrefWebcam() {
        return prefWebcam;
    }

    public String getKey() {
        return key;
    }



    /**
     * Reads in exactly the order writeToParcel writes; the three flags come back as true or false,
     * never null.
     */
    protected Terminal(Parcel in) {
        id = in.readLong();
        key = in.readString();
        locationId = in.readLong();
        name = in.readString();
        viewModeLong = in.readLong();
        prefFullLogin = in.readByte() != 0;
        prefPassword = in.readByte() != 0;
        prefWebcam = in.readByte() != 0;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(key);
        dest.writeLong(locationId);
        dest.writeString(name);
        dest.writeLong(viewModeLong);
        // A null flag is written as 0, so after a round trip a null preference reads back as
        // false.
        dest.writeByte((byte) (Boolean.TRUE.equals(prefFullLogin) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(prefPassword) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(prefWebcam) ? 1 : 0));
    }

    /**
     * Lets Android rebuild Terminal objects through the Parcel constructor.
     */
    public static final Parcelable.Creator<Terminal> CREATOR = new Parcelable.Creator<Terminal>() {
        @Override
        public Terminal createFromParcel(Parcel in) {
            return new Terminal(in);
        }

        @Override
        public Terminal[] newArray(int size) {
            return new Terminal[size];
        }
    };

    @Override
    public String toString() {
        return "Terminal{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", locationId=" + locationId +
                ", name='" + name + '\'' +
                ", viewMode=" + viewModeLong +
                ", prefFullLogin=" + prefFullLogin +
                ", prefPassword=" + prefPassword +
                ", prefWebcam=" + prefWebcam +
                '}';
    }
}
