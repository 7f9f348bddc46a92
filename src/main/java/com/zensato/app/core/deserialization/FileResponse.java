/*
 * Describes one file as Gson maps it from JSON: id, name, a timestamp, type, extension, size and
 * URL. It implements Parcelable so instances can pass between Android components. The Parcel
 * constructor and writeToParcel must keep the same field order. equals and hashCode use the six
 * fields other than the URL, so two responses that differ only in URL compare equal and hash
 * alike. toString also leaves the URL out.
 */
package com.zensato.app.core.deserialization;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class FileResponse implements Parcelable {

    @SerializedName("id")
    private long mId;
    @SerializedName("filename")
    private String mFilename;
    /**
     * Keeps the raw number from the "date" key; no unit conversion happens here.
     */
    @SerializedName("date")
    private long fileTS;
    @SerializedName("filetype")
    private String mFileType;
    @SerializedName("extension")
    private String mExtension;
    @SerializedName("file_size")
    private long mFileSize;
    // Where the file can be opened from.
    @SerializedName("url")
    private String mFileUrl;

    /**
     * The read order must match writeToParcel exactly: long, string, long, string, string, long,
     * string. Any mismatch shifts every later value.
     */
    public FileResponse(Parcel in) {
        mId = in.readLong();
        mFilename = in.readString();
        fileTS = in.readLong();
        mFileType = in.readString();
        mExtension = in.readString();
        mFileSize = in.readLong();
        mFileUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeLong(mId);
        parcel.writeString(mFilename);
        parcel.writeLong(fileTS);
        parcel.writeString(mFileType);
        parcel.writeString(mExtension);
        parcel.writeLong(mFileSize);
        parcel.writeString(mFileUrl);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FileResponse that = (FileResponse) o;
        return mId == that.mId &&
                fileTS == that.fileTS &&
                mFileSize == that.mFileSize &&
                Objects.equals(mFilename, that.mFilename) &&
                Objects.equals(mFileType, that.mFileType) &&
                Objects.equals(mExtension, that.mExtension);
    }

    public String getExtension() {
        return  mExtension;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public long getFileTS() {
        return  fileTS;
    }

    public String getFileUrl() {
        return mFileUrl;
    }

    public String getFilename() {
        return mFilename;
    }

    public long getId() {
        return mId;
    }

    /**
     * Uses the same fields as equals, which the equals/hashCode contract needs. A field added to
     * one must be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mId, mFilename, fileTS, mFileType, mExtension, mFileSize);
    }

    @NonNull
    @Override
    public String toString() {
        return "FileResponse{" +
                "mId=" + mId +
                ", mFilename='" + mFilename + '\'' +
                ", fileTS=" + fileTS +
                ", mFileType='" + mFileType + '\'' +
                ", mExtension='" + mExtension + '\'' +
                ", mFileSize=" + mFileSize +
                '}';
    }

    /**
     * Android calls this to rebuild instances from a Parcel. newArray only allocates, so every
     * slot starts as null.
     */
    public static final Creator<FileResponse> CREATOR = new Creator<FileResponse>() {
        @Override
        public FileResponse createFromParcel(Parcel in) {
            return new FileResponse(in);
        }

        @Override
        public FileResponse[] newArray(int size) {
            return new FileResponse[size];
        }
    };
}
