/*
 * Screen with two buttons: the first opens an email chooser prefilled with a subject, a body and
 * the current employee's address, and the second goes to the main screen. onCreate sets mEmail
 * from the stored employee before the buttons are wired, and sendFeedbackEmail depends on that.
 * Back also goes to the main screen rather than to the screen before.
 */
package com.zensato.apps.humandroid.activity.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.TwoButtonBinding

class MoreConfigurationActivity: BaseActivity() {

  private lateinit var binding: TwoButtonBinding
  /**
   * lateinit: reading it before onCreate assigns it throws.
   */
  lateinit var mEmail: String

  fun sendFeedbackEmail() {
    val intent = Intent(Intent.ACTION_SENDTO)
    // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps; the recipient goes in
    // EXTRA_EMAIL instead of the URI.
    intent.data = Uri.parse("mailto:")
    intent.putExtra(Intent.EXTRA_SUBJECT, getString(ResourceIds2.configurationEmailSubject))
    intent.putExtra(Intent.EXTRA_TEXT, getString(ResourceIds2.configurationEmailBody))
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mEmail))
    // A null title gives the chooser its default title. The chooser is started only when some
    // activity can handle it, so with no email app the tap does nothing.
    val emailIntent = Intent.createChooser(intent, null)
    if (emailIntent.resolveActivity(packageManager) != null) {
      startActivity(emailIntent)
    }
  }

  fun goToHome() {
    val intent = Intent(this, BottomNavigationMainActivity::class.java)
    startActivity(intent)
    // Finishing keeps this screen out of the back stack behind the main screen.
    finish()
  }

  override fun injectDependencies() {
    HumanityApplication.getInstance(this).appComponent.inject(this)
  }

  override fun onBackPressed() {
    goToHome()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = TwoButtonBinding.inflate(layoutInflater)
    setContentView(binding.root)

    val employee = AppPrefs.getCurrentEmployee()
    mEmail = employee.email

    binding.firstButton.setOnClickListener {
      sendFeedbackEmail()
    }

    binding.secondButton.setOnClickListener {
      goToHome()
    }
  }
}
