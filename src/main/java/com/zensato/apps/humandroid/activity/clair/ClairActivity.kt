/*
 * Shows a web page whose URL comes from ClairViewModel and turns events posted by that page's
 * script into Android actions. onCreate builds the layout and view model, sets up the WebView with
 * JavaScript, DOM storage, a bridge object and a client, then subscribes to the URL and result
 * streams before asking the view model for the URL. Leaving, whether by back press or by a close
 * event from the page, goes through one callback that asks the view model to refresh the current
 * user and then finishes.
 */
package com.zensato.apps.humandroid.activity.clair

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.databinding.ActivityClairBinding
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.OneTimeEvent
import com.zensato.apps.humandroid.viewmodels.clair.ClairViewModel
import com.selvavik.apps.common.extensions.hide
import com.selvavik.apps.common.extensions.show
import com.selvavik.apps.common.extensions.showToast
import javax.inject.Inject

class ClairActivity : BaseActivity() {

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    @Inject
    lateinit var changeMediator: ChangeMediator

    private lateinit var viewModel: ClairViewModel
    private lateinit var binding: ActivityClairBinding

    /**
     * This callback handles both the system back press and the page's close event, because onClose
     * routes through the dispatcher. It reads viewModel, which onCreate assigns on the next
     * statement.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.refreshCurrentUser(this@ClairActivity)
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityClairBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Keyed by the class name, so the same ClairViewModel instance comes back from this
        // activity's store across recreation.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(
            ClairViewModel::class.java.name,
            ClairViewModel::class.java
        )

        // The spinner stays visible until either clairUrl or clairResult emits, since both
        // observers hide it.
        binding.loadingProgress.show()
        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // The user agent is replaced entirely by "android", not appended to.
            settings.userAgentString = "android"
            // Page script reaches this as window.ClairEvents.postMessage(...).
            addJavascriptInterface(JsBridge(object : JsBridge.ClairListener {
                override fun openExternalUrl(url: String) {
                    val uri = Uri.parse(url).normalizeScheme()
                    if (uri.scheme != "http" && uri.scheme != "https") {
                        return
                    }
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    val bundle = Bundle()
                    bundle.putBoolean("new_window", true)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }

                override fun onClose() {
                    onBackPressedDispatcher.onBackPressed()
                }
            }), "ClairEvents")
            webViewClient = ClairWebViewClient()
        }

        viewModel.clairUrl.observe(this, {
            binding.loadingProgress.hide()
            binding.webView.loadUrl(it)
        })
        viewModel.clairResult.observe(this, { event: OneTimeEvent<String> ->
            binding.loadingProgress.hide()
            // A null from consume shows no toast.
            val result = event.consume()
            if (result != null) {
                showToast(result)
            }
        })

        // Runs last, so both observers are already attached when its outcome arrives.
        viewModel.getClairUrl(this)
    }

    class ClairWebViewClient : WebViewClient() {

        /**
         * Loads Plaid pages inside this web view
         */
        @Suppress("OVERRIDE_DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Any host containing "plaid" (for example "cdn.plaid.com") is loaded in this same
            // WebView and reported as handled. Every other URL falls to the default behaviour.
            val url = request?.url.toString()
            return if (request?.url?.host?.contains("plaid") ?: false) {
                view?.loadUrl(url)
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }
}
