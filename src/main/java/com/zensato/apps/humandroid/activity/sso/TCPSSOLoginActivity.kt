/*
 * Hosts a single sign-on login in a WebView and routes navigation by the view model's results.
 * onCreate reads the value passed by createIntent, hands it to the view model, subscribes to its
 * LiveData and asks it to load. Each urlResult event is loaded into the WebView, and every
 * navigation the page requests goes through SsoWebViewClient to handleUrlOverride, where
 * processUrl decides. A loginToken clears cookies and later restores the page container,
 * loginCompleted opens the main screen, and back returns to LoginActivity.
 */
package com.zensato.apps.humandroid.activity.sso

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.login.LoginActivity
import com.zensato.apps.humandroid.databinding.WebViewBinding2
import com.zensato.apps.humandroid.ui.UiUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.sso.TcpSsoLoginViewModel
import com.selvavik.apps.common.extensions.showToast
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Activity to handle SSO login via a WebView.
 */
class TCPSSOLoginActivity : BaseActivity() {

    private lateinit var binding: WebViewBinding2
    private lateinit var viewModel: TcpSsoLoginViewModel
    /**
     * Kept as a field so the loginToken observer can clear cookies on the same client that
     * onCreate installs.
     */
    private var webViewClient: SsoWebViewClient? = null

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    companion object {
        private const val KEY_LOGIN_URL = "key:login_url"
        /**
         * The email is stored under KEY_LOGIN_URL, the same key onCreate reads back.
         */
        fun createIntent(context: Context, email: String): Intent {
            return Intent(context, TCPSSOLoginActivity::class.java).apply {
                putExtra(KEY_LOGIN_URL, email)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebViewBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.headerBinding.toolbar
        setupToolbar(toolbar)
        title = ""

        binding.headerBinding.title.text = getString(R.string.accessibility_tcp_sso_login_screen)

        // The class-name key stores this view model under a fixed entry in the activity's
        // ViewModelStore.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(TCPSSOLoginActivity::class.java.name, TcpSsoLoginViewModel::class.java)
        // A missing extra becomes an empty string, so setEmail never receives null.
        val loginUrl = intent.getStringExtra(KEY_LOGIN_URL) ?: ""
        viewModel.setEmail(loginUrl)

        observeViewModel()

        // Configure WebView
        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        // This replaces the whole user agent with a fixed string rather than appending to the
        // default.
        webSettings.userAgentString = "android"
        webSettings.domStorageEnabled = true

        // The lambda forwards each requested URL to handleUrlOverride, whose Boolean becomes the
        // client's answer. Creating the client also clears all cookies through its init block.
        webViewClient = SsoWebViewClient(UrlOverrideListener { url -> handleUrlOverride(url) })
        binding.webView.webViewClient = webViewClient!!

        viewModel.loadUrl(this)

        // The enabled callback takes over back, so the WebView history is not walked. Instead
        // LoginActivity starts and this screen finishes.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Create intent to navigate to LoginActivity
                val intent = Intent(this@TCPSSOLoginActivity, LoginActivity::class.java)
                startActivity(intent)
                finish()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home button goes through the dispatcher so it takes the same path as
            // back.
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    private fun observeViewModel() {
        viewModel.loginCompleted.observe(this) { _ ->
            // Navigate to the main activity upon successful login
            val intent = Intent(this@TCPSSOLoginActivity, BottomNavigationMainActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_in)
            this@TCPSSOLoginActivity.finish()
        }

        // Cookies are cleared at once, while the footer stays visible for 2000 ms before the
        // container returns. The delayed step runs in lifecycleScope, so it is dropped if the
        // activity is destroyed first.
        viewModel.loginToken.observe(this) { token ->
            showToast(token!!)
            lifecycleScope.launch {
                delay(2000)
                binding.footerBinding.relativeLayout.visibility = View.GONE
                binding.container.visibility = View.VISIBLE
            }
            // Reset cookies for the next login
            webViewClient?.clearCookies()
        }

        viewModel.urlResult.observe(this) { event ->
            // Load the URL in the WebView
            event.consume()?.let { url ->
                binding.webView.loadUrl(url)
            }
        }
    }

    /**
     * Returning true stops the WebView from loading the URL, and false lets it continue.
     */
    private fun handleUrlOverride(url: String): Boolean {
        val success = viewModel.processUrl(this, url)

        // If the URL was handled, show the version info and progress bar
        if (success) {
            // The UI swap is launched rather than run inline, so the override answer returns
            // without waiting for it.
            lifecycleScope.launch {
                val footerBinding = binding.footerBinding
                footerBinding.relativeLayout.visibility = View.VISIBLE
                UiUtils.bindVersionInfo(
                    this@TCPSSOLoginActivity,
                    footerBinding.firstText,
                    getString(R.string.label_app_version),
                    footerBinding.imageView,
                    footerBinding.progressBar
                )
                binding.container.visibility = View.GONE
            }
        }
        return success
    }

    // This class is used to customize the WebView's behavior.
    class SsoWebViewClient(private val listener: UrlOverrideListener) : WebViewClient() {

        init {
            // Each new client wipes every cookie in the shared CookieManager, so a login starts
            // with no earlier session.
            clearCookies()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request yields false, letting the WebView load normally.
            return request?.let { req -> listener.shouldOverride(req.url.toString()) }
                ?: false
        }

        fun clearCookies() {
            // With a null callback, nothing is told when the asynchronous removal finishes.
            CookieManager.getInstance().removeAllCookies(null)
        }
    }

    /**
     * As a fun interface it can be built from the lambda in onCreate.
     */
    fun interface UrlOverrideListener {
        fun shouldOverride(url: String): Boolean
    }
}
