/*
 * Static setters that each write one dependency into a MessageWallFragment: the view model
 * factory, the permissions manager, an EmployeePresenter and a WallPostPresenter. They only assign
 * fields and check nothing for null.
 */
package com.zensato.apps.humandroid.fragment.conversations;

import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.WallPostPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class MessageWallFragmentInjector {
	public static void injectViewModel(MessageWallFragment instance, HumanityViewModelFactory vm) {
		instance.humanityViewModelFactory = vm;
	}

	public static void injectPermissions(MessageWallFragment instance, PermissionsManager perms) {
		instance.permissionHandler = perms;
	}

	public static void injectPresenter(MessageWallFragment instance, EmployeePresenter presenter) {
		instance.messagePresenter = presenter;
	}

	/**
	 * Stores the WallPostPresenter in wallPresenter; no binding object is involved.
	 */
	public static void injectBinding(MessageWallFragment instance, WallPostPresenter presenter) {
		instance.wallPresenter = presenter;
	}
}
