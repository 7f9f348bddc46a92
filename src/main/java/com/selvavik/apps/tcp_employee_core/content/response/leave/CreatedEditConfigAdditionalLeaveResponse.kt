/*
 * Holds the lists and nested objects for the additional leave settings and makes them Parcelable
 * by hand. writeToParcel and CREATOR.createFromParcel must handle the same values in the same
 * order: two sized lists, two lists behind a 0/1 presence flag, a long, then three nested objects.
 * IntStringItem and LongStringItem go through writeParcelable and readParcelable. JobCodeItem and
 * the three nested objects write their fields inline through their own writeToParcel and are
 * rebuilt by their own creators.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.IntStringItem
import com.selvavik.apps.tcp_employee_core.content.response.LongStringItem

import java.util.ArrayList

data class CreatedEditConfigAdditionalLeaveResponse(
        //Leave Request Types
        @SerializedName("ArrIntStringItemEmployeeRequestTypes") val requestTypes: List<IntStringItem>,

        @SerializedName("ArrLongStringItemEmployeeRequestTemplates") val requestTemplates: List<LongStringItem>,

        //Leave Groups
        @SerializedName("ArrLongStringItemLeaveGroups") val leaveGroups: List<LongStringItem>?,

        //JobCodes
        @SerializedName("ArrSelectItemJobCodes") val jobCodes: List<JobCodeItem>?,

        //Requests Editing
        @SerializedName("LngEmployeeRequestTemplateRecordId") val selectedTemplate: Long,
        @SerializedName("ObjEmployeeRequest") val employeeRequest: ObjEmployeeRequest,
        @SerializedName("ObjEmployeeRequestAccessContext") val employeeRequestEditingConfig: EmployeeRequestEditingConfig,
        @SerializedName("ObjStringSelectInputResponse") val responsesConfig: ResponsesConfigResponse
) : Parcelable {
        companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<CreatedEditConfigAdditionalLeaveResponse> {
                        // Constructor arguments are evaluated left to right, so each argument
                        // reads its values from the parcel in exactly the order writeToParcel
                        // wrote them.
                        override fun createFromParcel(parcel: Parcel) = CreatedEditConfigAdditionalLeaveResponse(
                                ArrayList<IntStringItem>().apply {
                                        val size = parcel.readInt()
                                        for (i in 0 until size)
                                                // readParcelable returns null when a null was
                                                // written. The !! turns that into a
                                                // NullPointerException instead of a null list entry.
                                                add(parcel.readParcelable(CreatedEditConfigAdditionalLeaveResponse::class.java.classLoader)!!)
                                },
                                ArrayList<LongStringItem>().apply {
                                        val size = parcel.readInt()
                                        for (i in 0 until size)
                                                add(parcel.readParcelable(CreatedEditConfigAdditionalLeaveResponse::class.java.classLoader)!!)
                                },
                                if(parcel.readInt() == 0) null else ArrayList<LongStringItem>().apply {
                                        val size = parcel.readInt()
                                        for (i in 0 until size)
                                                add(parcel.readParcelable(CreatedEditConfigAdditionalLeaveResponse::class.java.classLoader)!!)
                                },
                                if(parcel.readInt() == 0) null else ArrayList<JobCodeItem>().apply {
                                        val size = parcel.readInt()
                                        for (i in 0 until size)
                                                // JobCodeItem entries are written without a class
                                                // name, so they are rebuilt with the Parcelize
                                                // creator for JobCodeItem. This matches
                                                // it.writeToParcel on the write side.
                                                add(kotlinx.parcelize.parcelableCreator<JobCodeItem>().createFromParcel(parcel))
                                },
                                parcel.readLong(),
                                ObjEmployeeRequest.CREATOR.createFromParcel(parcel),
                                EmployeeRequestEditingConfig.CREATOR.createFromParcel(parcel),
                                ResponsesConfigResponse.CREATOR.createFromParcel(parcel)
                        )

                        // Required by Parcelable.Creator. It returns an array of nulls of the
                        // requested size for the framework to fill.
                        override fun newArray(size: Int) = arrayOfNulls<CreatedEditConfigAdditionalLeaveResponse>(size)
                }
        }

        /**
         * 0 means the written contents hold no file descriptors.
         */
        override fun describeContents() = 0

        /**
         * The order of writes here is the read order in createFromParcel. Adding, removing or
         * moving a field needs the same change in both places, or every later value is read from
         * the wrong offset.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                requestTypes.run {
                        dest.writeInt(size)
                        forEach {
                                dest.writeParcelable(it, flags)
                        }
                }
                requestTemplates.run {
                        dest.writeInt(size)
                        forEach {
                                dest.writeParcelable(it, flags)
                        }
                }
                // A null list is written as a single 0. A non-null list is written as 1, then its
                // size, then its items.
                if(leaveGroups == null) dest.writeInt(0)
                else {
                        dest.writeInt(1)
                        dest.writeInt(leaveGroups.size)
                        leaveGroups.forEach {
                                dest.writeParcelable(it, flags)
                        }
                }

                // Same null flag as leaveGroups, but the items are written with their own
                // writeToParcel rather than writeParcelable.
                if(jobCodes == null) dest.writeInt(0)
                else {
                        dest.writeInt(1)
                        dest.writeInt(jobCodes.size)
                        jobCodes.forEach {
                                it.writeToParcel(dest, flags)
                        }
                }
                dest.writeLong(selectedTemplate)
                // The nested objects write no type tag, so each must be read back with its own
                // CREATOR in this same order.
                employeeRequest.writeToParcel(dest, flags)
                employeeRequestEditingConfig.writeToParcel(dest, flags)
                responsesConfig.writeToParcel(dest, flags)
        }
}
