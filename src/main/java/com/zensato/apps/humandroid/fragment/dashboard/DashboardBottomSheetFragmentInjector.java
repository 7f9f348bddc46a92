/*
 * Writes a PermissionsManager into the permissions field of a DashboardBottomSheetFragment through
 * one static setter.
 */
package com.zensato.apps.humandroid.fragment.dashboard;

import com.zensato.app.core.permissions.PermissionsManager;

public final class DashboardBottomSheetFragmentInjector {
	public static void injectPermissions(DashboardBottomSheetFragment instance, PermissionsManager perms) {
		instance.permissions = perms;
	}
}
