/*
 * Carries the additional options for creating or editing a leave request, read from JSON through
 * Gson annotations, and lets the whole object travel in an Android Parcel. writeToParcel flattens
 * each field in declaration order, writing each list as a count followed by its items and each
 * nullable list behind a 0 or 1 presence flag. CREATOR.createFromParcel reads the same sequence
 * back and rebuilds the object. The two methods share no state but must stay in lockstep: any
 * field added, removed or reordered in one has to change in the other.
 */
package com.zensato.app.tcp.content.response.leave

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zensato.app.tcp.content.response.IntStringItem
import com.zensato.app.tcp.content.response.LongStringItem

data class CreatedEditConfigAdditionalLeaveResponse(@SerializedName("ArrIntStringItemEmployeeRequestTypes")
                                                    val requestTypes: List<IntStringItem>,
                                                    @SerializedName("ArrLongStringItemEmployeeRequestTemplates")
                                                    val requestTemplates: List<LongStringItem>,
                                                    @SerializedName("ArrLongStringItemLeaveGroups")
                                                    val leaveGroups: List<LongStringItem>?,
                                                    @SerializedName("ArrSelectItemJobCodes")
                                                    val jobCodes: List<JobCodeItem>?,
                                                    @SerializedName("LngEmployeeRequestTemplateRecordId")
                                                    val selectedTemplate: Long,
                                                    @SerializedName("ObjEmployeeRequest")
                                                    val employeeRequest: ObjEmployeeRequest,
                                                    @SerializedName("ObjEmployeeRequestAccessContext")
                                                    val employeeRequestEditingConfig: EmployeeRequestEditingConfig,
                                               @SerializedName("ObjStringSelectInputResponse")
                                               val responsesConfig: ResponsesConfigResponse) : Parcelable {

    // Nested items write themselves into the same parcel, so their own layouts become part of this
    // one.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(requestTypes.size)
            requestTypes.forEach { it.writeToParcel(this, flags) }
            writeInt(requestTemplates.size)
            requestTemplates.forEach { it.writeToParcel(this, flags) }
            // A null list writes only 0, while an empty list writes 1 then 0, so null and empty
            // survive the round trip as different values; two groups would write 1, 2, then both
            // items.
            if (leaveGroups == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(leaveGroups.size)
                leaveGroups.forEach { it.writeToParcel(this, flags) }
            }
            if (jobCodes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(jobCodes.size)
                jobCodes.forEach { it.writeToParcel(this, flags) }
            }
            writeLong(selectedTemplate)
            employeeRequest.writeToParcel(dest, flags)
            employeeRequestEditingConfig.writeToParcel(dest, flags)
            responsesConfig.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Android looks up the creator through a static CREATOR field, which JvmField exposes
         * directly instead of through a companion getter.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreatedEditConfigAdditionalLeaveResponse> {
            override fun createFromParcel(parcel: Parcel) : CreatedEditConfigAdditionalLeaveResponse {
                // Each count read here sizes the repeat loop, so a count written out of step with
                // its items would shift every later read.
                val requestTypeSize = parcel.readInt()
                val requestTypes = mutableListOf<IntStringItem>().apply {
                    repeat(requestTypeSize) {
                        add(IntStringItem.CREATOR.createFromParcel(parcel))
                    }
                }
                val requestTemplateSize = parcel.readInt()
                val requestTemplates = mutableListOf<LongStringItem>().apply {
                    repeat(requestTemplateSize) {
                        add(LongStringItem.CREATOR.createFromParcel(parcel))
                    }
                }
                val hasLeaveGroup = parcel.readInt()
                // Reading 0 means writeToParcel saw null; any other value is treated as present
                // and is followed by a count.
                val leaveGroups = if (hasLeaveGroup == 0) {
                    null
                } else {
                    val leaveGroupSize = parcel.readInt()
                    mutableListOf<LongStringItem>().apply {
                        repeat(leaveGroupSize) {
                            add(LongStringItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                val hasJobCode = parcel.readInt()
                val jobCodes = if (hasJobCode == 0) {
                    null
                } else {
                    val jobCodeSize = parcel.readInt()
                    mutableListOf<JobCodeItem>().apply {
                        repeat(jobCodeSize) {
                            add(JobCodeItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                // The long and the three nested objects come last, matching where writeToParcel
                // put them.
                val selectedTemplate = parcel.readLong()
                val employeeRequest = ObjEmployeeRequest.CREATOR.createFromParcel(parcel)
                val employeeConfig = EmployeeRequestEditingConfig.CREATOR.createFromParcel(parcel)
                val responseConfig = ResponsesConfigResponse.CREATOR.createFromParcel(parcel)
                // The rebuilt lists are mutable lists, though the properties expose them only as
                // List.
                return CreatedEditConfigAdditionalLeaveResponse(requestTypes,
                        requestTemplates, leaveGroups, jobCodes, selectedTemplate, employeeRequest,
                        employeeConfig, responseConfig)
            }
            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires for unmarshalling arrays.
            override fun newArray(size : Int) : Array<CreatedEditConfigAdditionalLeaveResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
