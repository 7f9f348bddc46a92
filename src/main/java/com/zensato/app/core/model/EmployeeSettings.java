/*
 * Carries an employee's settings read from Json by Gson: whether shift times are linked, and
 * per-channel notification settings kept in the nested NotificationSettings type. The linked flag
 * is stored as the int the Json uses and is exposed as a boolean, with 1 meaning true. Both the
 * outer and the nested type are Parcelable. Each writes its fields in the order its Parcel
 * constructor reads them, and the outer one hands the nested object to writeParcelable.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EmployeeSettings implements Parcelable {
    /**
     * Kept as an int to match the Json; only the value 1 counts as linked, so 2 or -1 read as
     * false.
     */
    @SerializedName("linked_shift_time")
    private int mLinkedShiftTime;
    @SerializedName("notifications")
    private NotificationSettings mNotifications;

    /**
     * Empty constructor so settings can be created without a Parcel and then filled through the
     * setters.
     */
    public EmployeeSettings() {
    }

    /**
     * Per-channel notification settings: each channel has an int value and its own PushSettings
     * object, keyed in Json as email, sms and mobile_push.
     */
    public static class NotificationSettings implements Parcelable {
        @SerializedName("channel_email")
        private int channelEmail;
        @SerializedName("channel_sms")
        private int channelSMS;
        @SerializedName("channel_mobile_push")
        private int channelMobilePush;
        @SerializedName("email")
        private PushSettings email;
        @SerializedName("sms")
        private PushSettings sms;
        @SerializedName("mobile_push")
        private PushSettings mobilePush;

        public NotificationSettings(Parcel in) {
            channelEmail    = in.readInt();
            channelSMS      = in.readInt();
            channelMobilePush = in.readInt();
            // The three PushSettings are read after the three ints, in email, sms, mobile push
            // order, which is the order writeToParcel uses; readParcelable gives null wherever a
            // null was written.
            email           = in.readParcelable(PushSettings.class.getClassLoader());
            sms             = in.readParcelable(PushSettings.class.getClassLoader());
            mobilePush      = in.readParcelable(PushSettings.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getChannelEmail() {
            return channelEmail;
        }

        public int getChannelMobilePush() {
            return channelMobilePush;
        }

        public int getChannelSMS() {
            return channelSMS;
        }

        public PushSettings getEmail() {
            return email;
        }

        public PushSettings getMobilePush() {
            return mobilePush;
        }

        public PushSettings getSms() {
            return sms;
        }

        public void setEmail(PushSettings email) {
            this.email = email;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.channelEmail);
            dest.writeInt(this.channelSMS);
            dest.writeInt(this.channelMobilePush);
            dest.writeParcelable(this.email, flags);
            dest.writeParcelable(this.sms, flags);
            dest.writeParcelable(this.mobilePush, flags);
        }

        public static final Creator<NotificationSettings> CREATOR = new Creator<NotificationSettings>() {
            @Override
            public NotificationSettings createFromParcel(Parcel in) {
                return new NotificationSettings(in);
            }

            @Override
            public NotificationSettings[] newArray(int size) {
                return new NotificationSettings[size];
            }
        };
    }

    public boolean isLinkedShiftTime() {
        return mLinkedShiftTime == 1;
    }

    public NotificationSettings getNotifications() {
        return mNotifications;
    }

    public void setLinkedShiftTime(boolean linkedShiftTime) {
        // Stores true as 1 and false as 0, so isLinkedShiftTime returns what was set.
        mLinkedShiftTime = linkedShiftTime ? 1 : 0;
    }

    public void setNotifications(NotificationSettings notifications) {
        mNotifications = notifications;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mLinkedShiftTime);
        dest.writeParcelable(this.mNotifications, flags);
    }

    public EmployeeSettings(Parcel in) {
        this.mLinkedShiftTime = in.readInt();
        this.mNotifications = in.readParcelable(NotificationSettings.class.getClassLoader());
    }

    public static final Creator<EmployeeSettings> CREATOR = new Creator<EmployeeSettings>() {
        @Override
        public EmployeeSettings createFromParcel(Parcel source) {
            return new EmployeeSettings(source);
        }

        @Override
        public EmployeeSettings[] newArray(int size) {
            return new EmployeeSettings[size];
        }
    };
}
