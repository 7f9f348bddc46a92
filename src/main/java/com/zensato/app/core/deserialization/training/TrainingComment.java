/*
 * Models a training comment or a homework submission read from JSON, with type 1 or 2 and, for
 * homework, a numeric review status. Its attached files arrive under "file" either as an array or
 * as a string-keyed object. Gson keeps that value raw, and setDeserializedValues must be called to
 * convert it into a FileResponse list. Instances pass through an Android Parcel, which carries the
 * converted file list, not the raw element.
 */
package com.zensato.app.core.deserialization.training;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.deserialization.FileResponse;
import com.zensato.app.core.model.InnerObjectContainer;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.selvavik.apps.common.content.GsonProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Instrumented
public class TrainingComment implements Parcelable, InnerObjectContainer {

    public static final int TYPE_COMMENTS = 1;
    public static final int TYPE_HOMEWORK = 2;

    /**
     * Status 1 has no constant here, so none of the homework predicates below returns true for it.
     */
    public static final int HOMEWORK_STATUS_WAITING = 0;
    public static final int HOMEWORK_STATUS_REJECTED = 2;
    public static final int HOMEWORK_STATUS_OUTDATED = 3;

    @SerializedName("id")
    private long mId;

    @SerializedName("type")
    private long mType;

    @SerializedName("user")
    private long mUserId;

    @SerializedName("text")
    private String mText;

    /**
     * Kept raw so that both the array and the object shape parse; getFiles returns null on a
     * Gson-built instance until setDeserializedValues runs.
     */
    @SerializedName("file")
    private JsonElement mFiles;
    private List<FileResponse> mFilesResponse;

    @SerializedName("created")
    private long mCreated;

    @SerializedName("status")
    private int mStatus;

    @SerializedName("name")
    private String mName;

    @Override
    public void setDeserializedValues() {
        deserializeMapsAndLists();
    }

    private void deserializeMapsAndLists() {
        Gson gson = GsonProvider.getInstance().getGson();
        // Works as in Question: an array becomes the list directly. Any other element is parsed as
        // a map, and its values are added in HashMap order. A missing element leaves the list
        // empty.
        mFilesResponse = new ArrayList<>();
        if (mFiles instanceof JsonArray) {
            // List
            Type listType = new TypeToken<List<FileResponse>>(){}.getType();
            mFilesResponse = gson.fromJson(mFiles, listType);
        } else {
            // Map
            Type mapType = new TypeToken<HashMap<String, FileResponse>>(){}.getType();
            HashMap<String, FileResponse> map = gson.fromJson(mFiles, mapType);
            if (map != null) {
                for (Map.Entry<String, FileResponse> entry : map.entrySet()) {
                    mFilesResponse.add(entry.getValue());
                }
            }
        }
    }

    public long getId() {
        return mId;
    }

    public long getType() {
        return mType;
    }

    public long getUserId() {
        return mUserId;
    }

    public String getText() {
        return mText;
    }

    public List<FileResponse> getFiles() {
        return mFilesResponse;
    }

    public long getCreated() {
        return mCreated;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getName() {
        return mName;
    }

    /**
     * mType is a long and the int constant widens to compare, so type 2 with status 0 gives true,
     * while type 1 with status 0 gives false.
     */
    public boolean isHomeworkWaitingForApproval() {
        return mType == TYPE_HOMEWORK && mStatus == HOMEWORK_STATUS_WAITING;
    }

    public boolean isHomeworkRejected() {
        return mType == TYPE_HOMEWORK && mStatus == HOMEWORK_STATUS_REJECTED;
    }

    public boolean isHomeworkOutdated() {
        return mType == TYPE_HOMEWORK && mStatus == HOMEWORK_STATUS_OUTDATED;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the raw file element rather than the converted list, and leaves out created,
        // status and name.
        return "TrainingComment{" +
                "mId=" + mId +
                ", mType=" + mType +
                ", mUserId=" + mUserId +
                ", mText='" + mText + '\'' +
                ", mFiles=" + mFiles +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeLong(mType);
        dest.writeLong(mUserId);
        dest.writeString(mText);
        dest.writeLong(mCreated);
        dest.writeInt(mStatus);
        dest.writeString(mName);
        dest.writeList(mFilesResponse);
    }

    public TrainingComment(Parcel in) {
        mId = in.readLong();
        mType = in.readLong();
        mUserId = in.readLong();
        mText = in.readString();
        mCreated = in.readLong();
        mStatus = in.readInt();
        mName = in.readString();
        // mFiles stays null after unparceling, so this list is the only copy of the files. Running
        // setDeserializedValues would empty it.
        mFilesResponse = new ArrayList<>();
        in.readList(mFilesResponse, FileResponse.class.getClassLoader());
    }

    /**
     * Gson uses this constructor when it builds an instance, so fields absent from the JSON keep
     * Java defaults such as 0 and null.
     */
    public TrainingComment() {}

    public static final Creator<TrainingComment> CREATOR = new Creator<TrainingComment>() {
        @Override
        public TrainingComment createFromParcel(Parcel in) {
            return new TrainingComment(in);
        }

        @Override
        public TrainingComment[] newArray(int size) {
            return new TrainingComment[size];
        }
    };
}
