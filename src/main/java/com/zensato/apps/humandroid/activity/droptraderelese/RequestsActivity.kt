package com.zensato.apps.humandroid.activity.droptraderelese

import android.os.Bundle
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.fragment.droptraderelease.RequestsMainFragment

/**
 * Hosts the request tabs on their own, outside the bottom navigation, as the schedule's
 * pending-requests button opens them.
 */
class RequestsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_requests)
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, RequestsMainFragment.newInstance(false), RequestsMainFragment.TAG)
                .commit()
        }
    }
}
