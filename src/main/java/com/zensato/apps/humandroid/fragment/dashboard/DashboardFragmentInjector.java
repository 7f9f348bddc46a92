/*
 * Static setters that each write one dependency into a DashboardFragment: an analytics tracker, a
 * change mediator and a permissions manager. They only assign fields and check nothing for null.
 */
package com.zensato.apps.humandroid.fragment.dashboard;

import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;

public final class DashboardFragmentInjector {
	/**
	 * The tracker is stored in the field named analyticsReporter.
	 */
	public static void injectAnalytics(DashboardFragment instance, AnalyticsTracker analyticsTracker) {
		instance.analyticsReporter = analyticsTracker;
	}

	public static void injectChangeMediator(DashboardFragment instance, ChangeMediator mediator) {
		instance.changeMediator = mediator;
	}

	public static void injectPermissions(DashboardFragment instance, PermissionsManager permissions) {
		instance.permissionHandler = permissions;
	}
}
