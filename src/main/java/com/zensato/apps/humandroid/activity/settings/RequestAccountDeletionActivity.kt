/*
 * Asks the user to confirm account deletion, and on the button press opens an email app with a
 * prefilled request. The body fills a string template with the current employee's name and email
 * and the business name, all read from AppPrefs when the activity object is constructed. The mail
 * is only composed and handed to another app; nothing is sent from here.
 */
package com.zensato.apps.humandroid.activity.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.ButtonToolbarBinding

class RequestAccountDeletionActivity: BaseActivity() {

    private lateinit var binding: ButtonToolbarBinding
    /**
     * Read at construction, before onCreate, so changes made in AppPrefs later are not seen.
     */
    val employee: Employee = AppPrefs.getCurrentEmployee()
    private val businessResponse: AdminBusinessResponse = AppPrefs.getBusinessPrefs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonToolbarBinding.inflate(getLayoutInflater())
        setContentView(binding.root)

        val toolbar = binding.toolbar
        setupToolbar(toolbar)

        binding.button.setOnClickListener {
            sendDeletionRequest()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun sendDeletionRequest() {
        val emailBodyTemplate = getString(R.string.txt_request_account_deletion_email_template)
        // Template arguments in order: full name, email, business name; a null business name
        // becomes an empty string.
        val emailBody = String.format(emailBodyTemplate,
            employee.fullName,
            employee.email,
            businessResponse.name ?: ""
        )
        val recipient = arrayOf("gdpr@company.example")
        // ACTION_SENDTO with a bare "mailto:" URI limits matches to email apps, and the recipient,
        // subject and body come from the extras.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, recipient)
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.request_account_deletion_email_subject))
            putExtra(Intent.EXTRA_TEXT, emailBody)
        }

        val chooserIntent = Intent.createChooser(intent, null)
        // Finishes only when some app can handle the chooser; otherwise the tap does nothing and
        // the screen stays open.
        if (chooserIntent.resolveActivity(packageManager) != null) {
            startActivity(chooserIntent)
            finish()
        }
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }
}
