package com.zensato.apps.humandroid.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.Unbinder
import com.zensato.apps.humandroid.R

/**
 * Shown when the server's minimum build is above this one: the app can't be used until it is
 * updated from the store.
 */
class UpdateErrorActivity : BaseActivity() {

    lateinit var mButtonLayout: ViewGroup

    private var unbinder: Unbinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.update_error)
        unbinder = ButterKnife.bind(this)
    }

    override fun onDestroy() {
        unbinder?.unbind()
        super.onDestroy()
    }

    /**
     * The store app is tried first, its web page when no app handles the market link.
     */
    fun openGooglePlay() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, UpdateErrorActivity::class.java)
    }
}
