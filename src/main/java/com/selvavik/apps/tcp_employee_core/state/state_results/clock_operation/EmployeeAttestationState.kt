/*
 * Carries one attestation prompt, with an id, skip settings, the message, optional accept and
 * reject items and a login flag, plus the shared state configuration, and parcels them. Each
 * nullable item is written as a presence int (0 absent, 1 present), followed by its body only when
 * present. createFromParcel reads that marker first to decide whether to call
 * AttestationItem.CREATOR. The reader's field order must match writeToParcel exactly, because
 * Parcel reads are positional.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

data class EmployeeAttestationState(
    val id: Long,
    val allowSkip: Int,
    val canSkipResponse: Boolean,
    val message: String,
    val itemAccept: AttestationItem?,
    var itemReject: AttestationItem?,
    var loginAttestation: Boolean,
    val stateConfiguration: StateConfigurationOptions
) : StateConfiguration(stateConfiguration), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "EmployeeAttestationState(id=$id, selectedResponse=$allowSkip, canSkipResponse=$canSkipResponse, message=$message, itemAccept=$itemAccept, itemReject=$itemReject, loginAttestation=$loginAttestation, stateConfiguration=$stateConfiguration)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(allowSkip)
        parcel.writeInt(if (canSkipResponse) 1 else 0)
        parcel.writeString(message)

        if (itemAccept == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            itemAccept.writeToParcel(parcel, flags)
        }

        if (itemReject == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A var property cannot be smart-cast, so !! is needed here even though the branch has
            // just checked for null.
            itemReject!!.writeToParcel(parcel, flags)
        }

        // The login flag is written only after both item blocks, so the reader reaches it after
        // consuming whichever item bodies were present.
        parcel.writeInt(if (loginAttestation) 1 else 0)
        stateConfiguration.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<EmployeeAttestationState> {
        override fun createFromParcel(parcel: Parcel): EmployeeAttestationState {
            // Each marker is read before its item; with a 0 marker nothing more is consumed, so
            // the next readInt lands on the following field.
            return EmployeeAttestationState(
                id = parcel.readLong(),
                allowSkip = parcel.readInt(),
                canSkipResponse = parcel.readInt() != 0,
                message = parcel.readString()!!,
                itemAccept = if (parcel.readInt() == 0) null else AttestationItem.CREATOR.createFromParcel(parcel),
                itemReject = if (parcel.readInt() != 0) AttestationItem.CREATOR.createFromParcel(parcel) else null,
                loginAttestation = parcel.readInt() != 0,
                stateConfiguration = StateConfigurationOptions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<EmployeeAttestationState?> {
            return arrayOfNulls(size)
        }
    }
}
