/*
 * Runs account activation from an activation link. createIntent pulls the code out of the URL into
 * an extra. onCreate reads the code back and either shows an error dialog when it is empty or
 * opens the language step. The language step calls back through ActivationListener.
 * showActivationForm then swaps in the sign-up form carrying the code, and goToMainScreen opens
 * the main screen and closes this one. Back and the home item both just finish.
 */
package com.zensato.apps.humandroid.activity.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.ActivationBinding
import com.zensato.apps.humandroid.fragment.signup.ChooseLanguageFragment
import com.zensato.apps.humandroid.fragment.signup.SignUpFragment
import com.zensato.apps.humandroid.ui.DateViewUtils

class ActivationActivity : BaseActivity(), ActivationListener {

  private lateinit var binding: ActivationBinding
  /**
   * Stays empty until onCreate reads the extra; empty means the link had no usable code.
   */
  private var activationCode: String = ""

  companion object {
    /**
     * Only the first '=' counts: "activate?code=AB12" gives "AB12", while "activate?a=1&code=AB12"
     * gives "1&code=AB12". A URL with no '=' or ending in '=' gives an empty code.
     */
    fun createIntent(context: Context, activationUrl: String): Intent {
      val intent = Intent(context, ActivationActivity::class.java)
      // The activation code is everything after the first '='
      val code = if (activationUrl.contains("=")) {
        activationUrl.substring(activationUrl.indexOf("=") + 1, activationUrl.length)
      } else {
        ""
      }
      intent.putExtra("key_activation_code", code)
      return intent
    }
  }

  /**
   * Left empty, so nothing is injected into this activity.
   */
  override fun injectDependencies() {
    // Do nothing
  }

  /**
   * Called by the language step; the form gets the stored code and this activity as its
   * ActivationListener.
   */
  override fun showActivationForm() {
    val signupFragment = SignUpFragment.newInstance(activationCode, this)
    UiHelper.replaceFragment(supportFragmentManager, signupFragment, ResourceIds.onboardingContainer, "ActivationFormFragment")
  }

  /**
   * Back finishes the activity directly, without going through the fragment back stack.
   */
  override fun onBackPressed() {
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivationBinding.inflate(layoutInflater)
    setContentView(binding.root)

    activationCode = intent.getStringExtra("key_activation_code") ?: ""

    // With no code only the dialog is shown and no step is placed in the container.
    if (TextUtils.isEmpty(activationCode)) {
      DateViewUtils.createMessageDialog(
          this, getString(ResourceIds2.activationErrorTitle), getString(ResourceIds2.activationErrorMessage)).show()
    } else {
      // Inside apply, this is the fragment, so the activity has to be named with
      // this@ActivationActivity.
      val welcomeFragment = ChooseLanguageFragment().apply { setListener(this@ActivationActivity) }
      UiHelper.replaceFragment(supportFragmentManager, welcomeFragment, ResourceIds.onboardingContainer, "ActivationWelcomeFragment")
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        finish()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * Finishing after starting the main screen keeps activation out of the back stack.
   */
  override fun goToMainScreen() {
    startActivity(Intent(this, BottomNavigationMainActivity::class.java))
    finish()
  }
}
