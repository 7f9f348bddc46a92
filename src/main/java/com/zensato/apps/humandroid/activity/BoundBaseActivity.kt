package com.zensato.apps.humandroid.activity

/**
 * The screens that host view-bound fragments are the app's ordinary screens.
 */
typealias BoundBaseActivity = BaseActivity
