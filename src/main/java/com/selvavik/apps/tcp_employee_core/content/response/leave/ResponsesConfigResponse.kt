/*
 * Holds a list of selectable response options and the chosen value, decoded by Gson and passed
 * through a Parcel. The list goes in as a count followed by each option, then the selected string.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResponsesConfigResponse(
    @SerializedName("ArrStringSelectItemOptions")
    val responseOptions: List<StringSelectItemOption>,
    @SerializedName("StrValue")
    val selectedResponse: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<StringSelectItemOption>().apply {
            // The count written first sets how many options are read. For example, 3 reads three
            // options, and 0 leaves the list empty.
            repeat(parcel.readInt()) {
                add(StringSelectItemOption.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size must come before the elements so that the reader knows when to stop and read
        // the string.
        parcel.writeInt(responseOptions.size)
        responseOptions.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(selectedResponse)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponsesConfigResponse> {
        override fun createFromParcel(parcel: Parcel): ResponsesConfigResponse {
            return ResponsesConfigResponse(parcel)
        }

        override fun newArray(size: Int): Array<ResponsesConfigResponse?> {
            return arrayOfNulls(size)
        }
    }

}
