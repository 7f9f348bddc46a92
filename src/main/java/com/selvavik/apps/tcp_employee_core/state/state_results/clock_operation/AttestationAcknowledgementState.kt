/*
 * Carries an attestation message and a login flag with the shared state configuration, and moves
 * them through an Android Parcel. writeToParcel writes the message, then the flag as an int, then
 * hands the parcel to the configuration's own writer. CREATOR.createFromParcel reads the same
 * fields in the same order, so the two methods must change together.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

data class AttestationAcknowledgementState(
    val message : String,
    val loginAttestation : Boolean,
    val stateConfiguration: StateConfigurationOptions
) : StateConfiguration(stateConfiguration), Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "EmployeeAttestationAcknowledgementState(message=$message, loginAttestation=$loginAttestation, stateConfiguration=$stateConfiguration)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)

        // The Boolean travels as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if(loginAttestation) 1 else 0)
        // Must stay last to match the reader, which calls StateConfigurationOptions.CREATOR only
        // after reading the message and the flag.
        stateConfiguration.writeToParcel(parcel, flags)
    }
    companion object CREATOR : Parcelable.Creator<AttestationAcknowledgementState> {
        override fun createFromParcel(parcel: Parcel): AttestationAcknowledgementState {
            // readString()!! throws if the parcel holds a null string at this position; the writer
            // only ever writes the non-null message here.
            return AttestationAcknowledgementState(
                message = parcel.readString()!!,
                loginAttestation = parcel.readInt() != 0,
                stateConfiguration = StateConfigurationOptions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AttestationAcknowledgementState?> {
            return arrayOfNulls(size)
        }
    }

}
