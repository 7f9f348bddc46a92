package com.zensato.apps.humandroid.activity

import android.os.Bundle
import com.zensato.apps.humandroid.R

/**
 * Shown over the main screen when the company's trial has ended and it is unpaid; its
 * [com.zensato.apps.humandroid.fragment.TrialExpiredFragment] offers billing, support or log out.
 */
class TrialExpiredActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trial_expired_screen)
    }
}
