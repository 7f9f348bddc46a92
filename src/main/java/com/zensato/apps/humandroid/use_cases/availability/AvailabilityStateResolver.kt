package com.zensato.apps.humandroid.use_cases.availability

import com.zensato.app.core.permissions.PermissionsManager

class AvailabilityStateResolver {

    /**
     * This function resolves the availability state based on the permissions manager.
     * The state is 0 when availability is not allowed, 1 for a first time user and 2 for a returning user.
     *
     * @param permissionHandler The permissions manager to use to resolve the availability state.
     * @return The availability state.
     */
    fun resolveState(permissionHandler: PermissionsManager): AvailabilityState {
        val shiftResolver = permissionHandler.shiftResolver

        return when {
            // The beta flag takes precedence: when it is on, isNewAvailabilityEnabled alone picks
            // 1 or 0 and isAvailabilityEnabled is never read.
            shiftResolver.isNewAvailabilityBetaEnabled -> {
                if (shiftResolver.isNewAvailabilityEnabled) {
                    AvailabilityState(1)
                } else {
                    AvailabilityState(0)
                }
            }
            // Reached only with the beta flag off.
            shiftResolver.isAvailabilityEnabled -> AvailabilityState(2)

            else -> AvailabilityState(0)
        }
    }

    companion object
}
