/*
 * Switches the custom field screen between loading, with the spinner running and continue hidden,
 * and idle, with the spinner stopped and continue shown, through the base activity's loading
 * callback.
 */
package com.zensato.apps.humandroid.activity.tcp

import com.zensato.app.common.extensions.hideView
import com.zensato.app.common.extensions.showView
import com.zensato.apps.humandroid.databinding.ActivityCustomFieldDateTimeBinding

class LoadingStateListener(private val binding: ActivityCustomFieldDateTimeBinding) : BaseActivity.LoadingCallback {
    override fun hideLoading() {
        binding.swipeRefresh.isRefreshing = false
        binding.continueAction.showView()
    }

    override fun showLoading() {
        binding.swipeRefresh.isRefreshing = true
        binding.continueAction.hideView()
    }
}
