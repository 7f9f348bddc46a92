/*
 * A login screen that prefills its fields from saved login data, sends the typed values to the
 * view model to log in or sync, and shows the view model's loading, error and status LiveData in
 * the UI. The injected factory must be set before onCreate uses it to build the view model. The
 * three action buttons stay disabled until the view model reports that loading has stopped.
 */
package com.zensato.apps.humandroid.activity.tcp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.zensato.app.common.extensions.disableViews
import com.zensato.app.common.extensions.enableViews
import com.zensato.app.common.extensions.showToast
import com.zensato.app.common.prefs.TCPPrefHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.ActivityTcpLoginBinding
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.TCPLoginViewModel
import javax.inject.Inject

class TCPLoginActivity : BaseActivity() {

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var binding: ActivityTcpLoginBinding
    private lateinit var viewModel: TCPLoginViewModel

    /**
     * Built anew on each access, so it reads the binding only after onCreate has assigned it;
     * reading it earlier would throw, because binding is lateinit.
     */
    private val actionButtons: List<MaterialButton>
        get() = listOf(binding.loginButton, binding.syncButton, binding.defaultsButton)

    /**
     * Every field, including the numeric ones, is passed on as raw text, so any parsing is left to
     * the view model.
     */
    fun readText(text: EditText): String = text.text.toString()

    override fun injectComponent() {
        HumanityApplication.from(this)
            .getApplicationComponent()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTcpLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Keyed by the activity's class name, so the same view model instance is returned for that
        // key while the activity is recreated.
        viewModel = ViewModelProvider(this, humanityViewModelFactory)
            .get(TCPLoginActivity::class.java.name, TCPLoginViewModel::class.java)

        val data = TCPPrefHelper.getCurrentLoginData()
        // A saved userId of 0 counts as no saved login, and the fields stay empty; a null pin is
        // shown as an empty field.
        if (data.userId != 0L) {
            binding.userId.setText(data.userId.toString())
            binding.pin.setText(data.pin ?: "")
            binding.companyId.setText(data.companyId.toString())
            binding.baseUrl.setText(data.baseUrl)
            binding.namespace.setText(data.namespace)
            binding.port.setText(data.port.toString())
        }

        binding.loginButton.setOnClickListener {
            viewModel.login(
                this,
                readText(binding.userId),
                readText(binding.pin),
                readText(binding.namespace),
                readText(binding.companyId),
                readText(binding.baseUrl),
                readText(binding.port)
            )

            // The buttons are disabled right after the call and are enabled again only when
            // loading emits false.
            actionButtons.disableViews()
        }

        binding.syncButton.setOnClickListener {
            viewModel.sync(this)
        }

        // Fills in the QA environment defaults
        binding.defaultsButton.setOnClickListener {
            binding.namespace.setText("mobileqa")
            binding.baseUrl.setText("https://mobileqa.service.example")
            binding.port.setText("443")
            binding.companyId.setText("1")
        }

        // Loading also disables the defaults button, so no field is overwritten while a request is
        // running.
        viewModel.loading.observe(this) {
            if (it) {
                actionButtons.disableViews()
            } else {
                actionButtons.enableViews()
            }
        }

        viewModel.error.observe(this) {
            showToast(it)
        }

        viewModel.status.observe(this) {
            binding.statusText.setText(it)
        }

        // Called last, after all observers are attached.
        viewModel.load()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            // The toolbar's home button closes this screen rather than going to a parent screen.
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Lets Java code call TCPLoginActivity.newIntent directly, without going through
         * Companion.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(
            context,
            TCPLoginActivity::class.java
        )
    }
}
