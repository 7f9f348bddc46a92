/*
 * Shows a list of languages from LocalePresenter and switches the app locale when one is picked.
 * onCreate reads the calling-activity tag from the intent. It then asks the presenter to load the
 * language group into a GroupieAdapter, and passes a second callback that the presenter calls with
 * a Locale. That callback shows a progress dialog and calls changeLocale. On success it goes
 * through the back-press dispatcher, so login and activation callers also get applyPendingLocale
 * before the screen closes.
 */
package com.zensato.apps.humandroid.activity.settings

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.databinding.ToolbarRecyclerBinding
import com.zensato.apps.humandroid.presenter.LocalePresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.ValueCallback
import com.selvavik.apps.common.extensions.getStringExtraOrEmpty
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import java.util.Locale
import javax.inject.Inject

class ChooseLanguageActivity : BaseActivity() {

    companion object {
        /**
         * Stores the caller tag under the key onCreate reads back; "caller_from_login" and
         * "caller_from_activation" are the only tags the back handler treats specially.
         */
        @JvmStatic
        fun newIntent(context: Context, callingActivity: String): Intent {
            return Intent(context, ChooseLanguageActivity::class.java).apply {
                putExtra("key:calling_activity", callingActivity)
            }
        }
    }

    @Inject
    lateinit var settingsPresenter: LocalePresenter
    private lateinit var binding: ToolbarRecyclerBinding

    /**
     * Empty when the intent carries no tag, and the back handler then treats it like any other
     * caller.
     */
    private lateinit var callingActivity: String
    private lateinit var adapter: GroupieAdapter
    /**
     * Null until a language is picked. The success path closes the screen without dismissing the
     * dialog, so onDestroy does it through this field.
     */
    private var progressDialog: ProgressDialog? = null

    // Login and activation flows apply the pending locale before leaving.
    private val backPressedCallback = object: OnBackPressedCallback(true) {
        // Registered in onCreate and enabled from construction, so system back, the toolbar close
        // button and a successful locale change all end here; both branches finish the activity.
        override fun handleOnBackPressed() {
            if (callingActivity == "caller_from_login"
                || callingActivity == "caller_from_activation") {
                settingsPresenter.applyPendingLocale(callingActivity)
                finish()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_close_24dp)
            setDisplayHomeAsUpEnabled(true)
        }

        // Must be set before any callback runs, since the back handler and changeLocale both read
        // it.
        callingActivity = intent.getStringExtraOrEmpty("key:calling_activity")

        settingsPresenter.loadLanguageItems(object : ResultCallback<ItemGroup> {
            override fun onResult(languageItemGroup: ItemGroup) {
                // The load can finish after the user has left; in that case the binding and views
                // are not touched.
                if (isFinishingOrDestroyed()) return
                // The adapter is created only when the group arrives, so until then the
                // RecyclerView has none.
                adapter = GroupieAdapter().apply {
                    add(languageItemGroup)
                }
                binding.recyclerView.adapter = adapter
            }

            override fun onError(errorMessage: String) {
                if (isFinishingOrDestroyed()) return
                showToast(errorMessage)
            }
        },
        object: ValueCallback<Locale> {
            // Called by the presenter with a Locale; here it starts the change and blocks the
            // screen with a dialog.
            override fun onRejected(locale: Locale) {
                if (isFinishingOrDestroyed()) return
                progressDialog = DateViewUtils.createProgressDialog(
                    this@ChooseLanguageActivity,
                    getString(R.string.changing_language)
                )
                progressDialog?.show()
                settingsPresenter.changeLocale(callingActivity, locale, object : VoidCallback {
                    override fun onSuccess() {
                        // Goes through the dispatcher rather than calling finish() so that
                        // backPressedCallback runs and applies the pending locale for login and
                        // activation callers.
                        onBackPressedDispatcher.onBackPressed()
                    }

                    override fun onError(errorMessage: String) {
                        // On failure the screen stays open so another language can be picked; only
                        // the dialog is closed.
                        showToast(errorMessage)
                        progressDialog?.dismiss()
                    }
                })
            }
        })

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routes the close icon set in onCreate through the same caller-specific exit as
            // system back.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }
}
