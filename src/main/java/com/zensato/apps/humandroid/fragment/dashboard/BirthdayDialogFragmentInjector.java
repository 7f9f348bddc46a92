/*
 * Writes a PermissionsManager into the permissions field of a BirthdayDialogFragment through one
 * static setter.
 */
package com.zensato.apps.humandroid.fragment.dashboard;

import com.zensato.app.core.permissions.PermissionsManager;

public final class BirthdayDialogFragmentInjector {
	public static void injectPermissions(BirthdayDialogFragment instance, PermissionsManager perms) {
		instance.permissions = perms;
	}
}
