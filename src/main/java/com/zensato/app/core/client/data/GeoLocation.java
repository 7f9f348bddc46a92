/*
 * Holds a coordinate pair with an optional address and short country code, and copies it field by
 * field to and from an Android Parcel. Equality and hashing use latitude, longitude and
 * formattedAddress but not countryShort. isEmpty treats the all-default state as no location.
 */
package com.zensato.app.core.client.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * 地理位置模型类，实现 Parcelable 接口以便可以在 Android 中通过 Intent 传递。
 */
public class GeoLocation implements Parcelable {

    public double latitude;
    public double longitude;
    public String formattedAddress;
    public String countryShort;

    /**
     * These defaults are exactly the state that isEmpty reports as empty.
     */
    public GeoLocation() {
        this.latitude = 0;
        this.longitude = 0;
        this.formattedAddress = null;
        this.countryShort = null;
    }

    public GeoLocation(double latitude, double longitude, String formattedAddress, String countryShort) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.formattedAddress = formattedAddress;
        this.countryShort = countryShort;
    }

    // 构造器，用于从 Parcel 对象中重建 GeoLocation 对象
    public GeoLocation(Parcel in) {
        // Reads must follow writeToParcel's order, two doubles then two strings, or the fields get
        // each other's values.
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.formattedAddress = in.readString();
        this.countryShort = in.readString();
    }

    public String getCountryShort() {
        return countryShort;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Uses == on the doubles, so a real point at 0,0 with no strings also counts as empty. -0.0
     * also passes as zero.
     */
    public boolean isEmpty() {
        return latitude == 0 && longitude == 0 && formattedAddress == null && countryShort == null;
    }

    public String getLatitudeString() {
        return String.valueOf(latitude);
    }

    public String getLongitudeString() {
        return String.valueOf(longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GeoLocation that = (GeoLocation) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==. So
        // two locations at 0.0 and -0.0 are unequal here, even though isEmpty sees both as zero.
        if (Double.compare(that.latitude, latitude) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        // countryShort is left out, so locations that differ only in country code are equal.
        return Objects.equals(formattedAddress, that.formattedAddress);
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields as equals, so equal objects get equal hashes. Each double's
        // 64 bits are folded to an int by XOR of its two halves.
        int result = Objects.hashCode(formattedAddress);
        long temp;
        temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "GeoLocation{" +
                "mLatitude=" + latitude +
                ", mLongitude=" + longitude +
                ", mFormattedAddress='" + formattedAddress + '\'' +
                ", mCountryShort='" + countryShort + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(formattedAddress);
        dest.writeString(countryShort);
    }

    public static final Creator<GeoLocation> CREATOR = new Creator<GeoLocation>() {
        @Override
        public GeoLocation createFromParcel(Parcel in) {
            return new GeoLocation(in);
        }

        @Override
        public GeoLocation[] newArray(int size) {
            return new GeoLocation[size];
        }
    };
}
