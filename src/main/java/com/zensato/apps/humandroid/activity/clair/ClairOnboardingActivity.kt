/*
 * Shows a Clair onboarding screen, then opens the screen whose Intent the view model supplies.
 * onCreate inflates the layout, gets the view model through the injected factory and wires the two
 * buttons. Close only finishes the activity. Continue logs an analytics event and asks the view
 * model for an Intent on the IO dispatcher. It then returns to the main thread to either launch
 * that Intent and finish, or toast the error message.
 */
package com.zensato.apps.humandroid.activity.clair

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selvavik.apps.common.extensions.showToast
import com.zensato.apps.humandroid.AppStrings
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.ClairOnboardingBinding
import com.zensato.apps.humandroid.viewmodels.clair.ClairViewModel
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClairOnboardingActivity : BaseActivity() {

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    private lateinit var clairViewModel: ClairViewModel
    private lateinit var binding: ClairOnboardingBinding

    override fun injectDependencies() {
        val app = HumanityApplication.from(this)
        app.getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ClairOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup ViewModel
        clairViewModel = ViewModelProvider(
            this, humanityViewModelFactory
        ).get(ClairViewModel::class.java.name, ClairViewModel::class.java)

        // The string resource contains HTML markup, so it is parsed into styled text instead of
        // being shown raw.
        binding.descriptionText.text =
            HtmlCompat.fromHtml(getString(AppStrings.clair_onboarding_description), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.continueButton.setOnClickListener { onContinueClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onContinueClicked(view: View) {
        analyticsReporter.trackClairWidgetUsage("Onboarding")
        // The fetch runs off the main thread; lifecycleScope cancels it if the activity is
        // destroyed before it completes.
        lifecycleScope.launch(Dispatchers.IO) {
            when (val result = clairViewModel.fetchClairIntent(this@ClairOnboardingActivity)) {
                is SuccessResult<*> -> {
                    withContext(Dispatchers.Main) {
                        // The success value is cast to Intent, so any other payload throws here;
                        // finishing after the launch drops onboarding from the back stack.
                        startActivity(result.value as Intent)
                        finish()
                    }
                }
                is ErrorMessageResult -> {
                    withContext(Dispatchers.Main) {
                        showToast(result.message)
                    }
                }
            }
        }
    }

}
