/*
 * Parcelable pair of an id and a nullable task name, filled by Gson from the JSON keys "id" and
 * "task" and parcelled as a long followed by a string.
 */
package com.zensato.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Task(
        @SerializedName("id")
        val id: Long = 0,
        @SerializedName("task")
        val taskName: String? = null
) : CoreModel(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(taskName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Task> = object : Parcelable.Creator<Task> {
            // Reads in the same order writeToParcel writes, long before string; changing the order
            // on one side only would corrupt the restored Task.
            override fun createFromParcel(source: Parcel): Task = Task(source.readLong(), source.readString())
            override fun newArray(size: Int): Array<Task?> = arrayOfNulls(size)
        }
    }
}
