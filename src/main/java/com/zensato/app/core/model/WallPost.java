/*
 * Holds one wall post read from JSON with Gson, including its author and replies.
 * setDeserializedValues copies the author's id out of the nested user object into mWallUser, an
 * ORMLite column. For parcelling, exactly seven fields are written in a fixed order that the
 * Parcel constructor reads back the same way.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.deserialization.InnerObject;
import com.j256.ormlite.field.DatabaseField;

import java.util.Collection;

public class WallPost implements Parcelable, InnerObjectContainer {
	@SerializedName("id")
	private long mId;

	@SerializedName("sticky")
	private Boolean mSticky;

	@SerializedName("date")
	private long mPostTS;

	@SerializedName("post")
	private String mPost;

	@SerializedName("post_formatted")
	private String mPostFormatted;

	@SerializedName("title_formatted")
	private String mTitleFormatted;

	/**
	 * The nested author object; only its id is persisted, by way of mWallUser.
	 */
	@SerializedName("user")
	private InnerObject mUser;

	/**
	 * Has no JSON name, so it is set only by setDeserializedValues or from a parcel; it stays 0
	 * when the post has no user.
	 */
	@DatabaseField
	private long mWallUser;

    /**
     * May be null when the JSON has no comments, as the Nullable getter signals.
     */
    @SerializedName("comments")
    private Collection<PostReply> mComments;

	public static final Parcelable.Creator<WallPost> CREATOR = new Parcelable.Creator<WallPost>() {
		public WallPost createFromParcel(Parcel in) {
			return new WallPost(in);
		}

		public WallPost[] newArray(int size) {
			return new WallPost[size];
		}
	};

	public WallPost() {}

	@Override
	public int describeContents() {
		return 0;
	}

	public long getId() {
		return mId;
	}

	@Nullable
	public Collection<PostReply> getComments() {
		return mComments;
	}

	public String getPost() {
		return mPost;
	}

	public long getPostTS() {
		return mPostTS;
	}

	public String getPostFormatted() {
		return mPostFormatted;
	}

	public Boolean getSticky() {
		return mSticky;
	}

	public String getTitleFormatted() {
		return mTitleFormatted;
	}

	public long getWallUser() {
		return mWallUser;
	}

	/**
	 * Must run after Gson fills the object so that getWallUser returns the author's id.
	 */
	@Override
	public void setDeserializedValues() {
		if(mUser != null) mWallUser = mUser.getId();
	}

	public void setId(long id) {
		this.mId = id;
	}

	public void setPostFormatted(String postFormatted) {
		this.mPostFormatted = postFormatted;
	}

	public void setSticky(Boolean sticky) {
		this.mSticky = sticky;
	}

	public void setTitleFormatted(String titleFormatted) {
		this.mTitleFormatted = titleFormatted;
	}

	@NonNull
	@Override
	public String toString() {
		return "WallPost{" +
				"mId=" + mId +
				", mSticky=" + mSticky +
				", mPostTS=" + mPostTS +
				", mPostFormatted='" + mPostFormatted + '\'' +
				", mTitleFormatted='" + mTitleFormatted + '\'' +
				", mComments='" + mComments + '\'' +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mId);
		dest.writeParcelable(mUser, flags);
		dest.writeLong(mPostTS);
		dest.writeString(mPostFormatted);
		dest.writeString(mTitleFormatted);
		dest.writeLong(mWallUser);
		dest.writeString(mPost);
	}

	public WallPost(Parcel in) {
		mId = in.readLong();
		mUser = in.readParcelable(InnerObject.class.getClassLoader());
		mPostTS = in.readLong();
		mPostFormatted = in.readString();
		mTitleFormatted = in.readString();
		mWallUser = in.readLong();
		mPost = in.readString();
	}
}
