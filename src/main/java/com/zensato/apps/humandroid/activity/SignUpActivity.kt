/*
 * Hosts the sign-up flow. It places a SignupFragment in the container and registers itself as that
 * fragment's completion listener. When the fragment completes, onComplete opens OnBoardingActivity
 * and finishes. Back presses and the toolbar home button both go through onBackPressed, which
 * picks LoginActivity or BottomNavigationMainActivity based on fragmentCount and finishes this
 * activity.
 */
package com.zensato.apps.humandroid.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.zensato.app.core.interfaces.CompletionListener
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.login.LoginActivity
import com.zensato.apps.humandroid.activity.onboarding.OnBoardingActivity
import com.zensato.apps.humandroid.analytics.Refreshable
import com.zensato.apps.humandroid.databinding.SignUpBinding
import com.zensato.apps.humandroid.fragment.signup.SignupFragment

/**
 * This activity hosts the sign-up flow
 */
class SignUpActivity : BaseActivity(), CompletionListener {
    /**
     * onBackPressed goes to login when this is 0 and to the main screen otherwise.
     */
    private var fragmentCount: Int = 0
    private lateinit var binding: SignUpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val fragment = SignupFragment.newInstance()
        // The listener is set before the fragment is added, so a completion reaches onComplete.
        fragment.completionListener = this
        UiHelper.replaceFragment(
            supportFragmentManager, fragment, R.id.sign_up_container,
            TAG_SIGNUP_FRAGMENT
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Routes the home button through the same back logic, so both exits lead to the
                // same destination.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (fragmentCount == 0) {
            // Notify the sign-up fragment, then return to the login screen.
            supportFragmentManager.findFragmentByTag(TAG_SIGNUP_FRAGMENT)?.let {
                if (it is Refreshable) {
                    it.refresh()
                }
            }
            val intent = Intent(this@SignUpActivity, LoginActivity::class.java)
            startActivity(intent)
        } else {
            val intent = Intent(this@SignUpActivity, BottomNavigationMainActivity::class.java)
            startActivity(intent)
        }
        // Both branches finish this activity, so sign-up is not left on the back stack.
        finish()
    }

    /**
     * Will navigate to [OnBoardingActivity]
     */
    override fun onComplete() {
        val intent = Intent(this@SignUpActivity, OnBoardingActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Injects this activity's dependencies.
     */
    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    /**
     * A companion object of [SignUpActivity]
     */
    companion object {
        const val TAG_SIGNUP_FRAGMENT = "SignUpCreateAccountFragment"
    }

}
