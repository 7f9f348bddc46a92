/*
 * Carries the attestation text together with the shared StateConfigurationOptions as a
 * StateConfiguration that can also be written to a Parcel. The text is written first and the
 * options follow, so the CREATOR must read them back in that same order.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class AttestationState(
    val attestationText: String,
    private val options: StateConfigurationOptions
) : StateConfiguration(options), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(attestationText)
        // The options are appended after the text through their own writeToParcel, and
        // createFromParcel reads them back with StateConfigurationOptions.CREATOR at the same
        // position, so any new field must be written and read at the same place in both methods.
        options.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttestationState> {
            override fun createFromParcel(parcel: Parcel): AttestationState {
                return AttestationState(
                    attestationText = parcel.readString()!!,
                    options = StateConfigurationOptions.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AttestationState?> = arrayOfNulls(size)
        }
    }
}
