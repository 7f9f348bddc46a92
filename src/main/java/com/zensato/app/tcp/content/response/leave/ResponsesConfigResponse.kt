/*
 * Holds a list of selectable response options and the chosen value, filled by Gson and passed
 * through a Parcel. The list is parcelled as a count followed by each option in order, and the
 * reader uses that count to rebuild it.
 */
package com.zensato.app.tcp.content.response.leave

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResponsesConfigResponse(@SerializedName("ArrStringSelectItemOptions")
                                   val responseOptions: List<StringSelectItemOption>,
                                   @SerializedName("StrValue")
                                   val selectedResponse: String?): Parcelable {

    constructor(parcel: Parcel) : this(
        mutableListOf<StringSelectItemOption>().apply {
            // The count must be read first: a written 3, for example, makes repeat read three
            // options before the selected-value string.
            repeat(parcel.readInt()) {
                add(StringSelectItemOption.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(responseOptions.size)
        responseOptions.iterator().forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(selectedResponse)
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
