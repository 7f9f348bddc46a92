package com.zensato.apps.humandroid.use_cases.bottom_navigation

import android.content.Context
import com.zensato.app.core.permissions.LeaveModuleType
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.R

/**
 * This class is responsible for resolving the label text for the leave feature.
 */
class LeaveLabelResolver(private val permissionHandler: PermissionsManager) {

    /**
     * This function resolves the leave label based on the leave type.
     *
     * @param context The context to use to get the string resources.
     * @return The leave label.
     */
    fun getLeaveLabel(context: Context): String =
        when (permissionHandler.leaveResolver.getLeaveType().moduleType) {
            // Humanity and TimeCo leave share one label and NONE gives an empty string; with no
            // else branch, a new LeaveModuleType value must be handled here to compile.
            LeaveModuleType.HUMANITY_LEAVE, LeaveModuleType.TIMECO_LEAVE -> context.getString(R.string.leave)
            LeaveModuleType.TCP_LEAVE -> context.getString(R.string.tcp_leave)
            LeaveModuleType.NONE -> ""
        }

}
