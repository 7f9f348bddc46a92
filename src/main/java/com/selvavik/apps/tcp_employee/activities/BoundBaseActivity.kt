package com.selvavik.apps.tcp_employee.activities

/**
 * The screens that host the view-bound time-clock fragments are the ordinary time-clock screens.
 */
typealias BoundBaseActivity = BaseActivity
