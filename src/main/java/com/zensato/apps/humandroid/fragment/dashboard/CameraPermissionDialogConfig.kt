/*
 * Configures an action dialog's button: its label comes from a string resource, and pressing it
 * launches the fragment's camera permission request.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import android.Manifest
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.ui.ActionCallback
import com.zensato.apps.humandroid.ui.ActionDialog

class CameraPermissionDialogConfig(private val fragment: DashboardFragment): (ActionDialog.Action) -> Unit {

    override fun invoke(action: ActionDialog.Action) {
        configureDialog(action)
    }

    private fun configureDialog(action: ActionDialog.Action) {
        action.label = fragment.getString(ResourceIds2.camera_permission_positive)
        // The listener only launches cameraPermissionLauncher with the CAMERA permission; nothing
        // here reads the outcome of the request.
        action.listener = ActionCallback { requestCameraPermission(fragment) }
    }

    companion object {
        private fun requestCameraPermission(fragment: DashboardFragment) {
            fragment.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

}
