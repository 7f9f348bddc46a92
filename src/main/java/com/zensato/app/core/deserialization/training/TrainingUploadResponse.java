/*
 * Gson maps the reply to a training file upload: a list under "files", where each entry holds the
 * stored file's id, name, type and size.
 */
package com.zensato.app.core.deserialization.training;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainingUploadResponse {

    @SerializedName("files")
    private List<FileUploadData> mFileUploadData;

    public static class FileUploadData {

        @SerializedName("id")
        private long mFileId;

        @SerializedName("name")
        private String mFileName;

        @SerializedName("type")
        private String mType;

        @SerializedName("size")
        private long mSize;

        /**
         * Private, so no code outside this class can construct it. Gson can still call it
         * reflectively when it reads the "files" entries.
         */
        private FileUploadData() {}

        public long getFileId() {
            return mFileId;
        }

        @NonNull
        @Override
        public String toString() {
            return "FileUploadData{" +
                    "mFileId=" + mFileId +
                    ", mFileName='" + mFileName + '\'' +
                    ", mType='" + mType + '\'' +
                    ", mSize=" + mSize +
                    '}';
        }
    }

    /**
     * Prints the whole list through each FileUploadData's own toString.
     */
    @Override
    public String toString() {
        return "TrainingUploadResponse{" +
                "mFileUploadData=" + mFileUploadData +
                '}';
    }
}
