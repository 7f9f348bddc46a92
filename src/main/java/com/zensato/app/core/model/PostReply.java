/*
 * Holds one reply parsed by Gson from JSON and passed between components as a Parcelable.
 * setDeserializedValues copies the nested user object's id into mPostUser, the one field with no
 * SerializedName key. The parcel writes and reads all five fields in the same order, so the
 * derived id survives a round trip.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.deserialization.InnerObject;

public class PostReply implements Parcelable, InnerObjectContainer {
    @SerializedName(value = "id")
    private long mId;
    @SerializedName(value = "comment")
    private String mCommentFormatted;
    @SerializedName(value = "user")
    private InnerObject mUser;
    @SerializedName(value = "date")
    private long mReplyTS;

    /**
     * Stays 0 until setDeserializedValues runs with a non-null user; a reply without a user keeps
     * whatever value this field already had.
     */
    private long mPostUser;

    public PostReply(Parcel in) {
        mId = in.readLong();
        mCommentFormatted = in.readString();
        // The InnerObject class loader lets the parcel rebuild the nested user object.
        mUser = in.readParcelable(InnerObject.class.getClassLoader());
        mReplyTS = in.readLong();
        mPostUser = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mCommentFormatted);
        dest.writeParcelable(mUser, flags);
        dest.writeLong(mReplyTS);
        dest.writeLong(mPostUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PostReply> CREATOR = new Creator<PostReply>() {
        public PostReply createFromParcel(Parcel source) {
            return new PostReply(source);
        }

        public PostReply[] newArray(int size) {
            return new PostReply[size];
        }
    };

    public String getCommentFormatted() {
        return mCommentFormatted;
    }

    public long getId() {
        return mId;
    }

    public long getPostUser() {
        return mPostUser;
    }

    public long getReplyTS() {
        return mReplyTS;
    }

    public InnerObject getUser() {
        return mUser;
    }

    /**
     * Takes the numeric id straight from the user object, unlike Position, which has to parse a
     * string id.
     */
    public void setDeserializedValues() {
        if(mUser != null) {
            mPostUser = mUser.getId();
        }
    }

    @Override
    public String toString() {
        return "PostReply{" +
                "mId=" + mId +
                ", mCommentFormatted='" + mCommentFormatted + '\'' +
                ", mUser=" + mUser +
                ", mReplyTS=" + mReplyTS +
                ", mPostUser=" + mPostUser +
                '}';
    }
}
