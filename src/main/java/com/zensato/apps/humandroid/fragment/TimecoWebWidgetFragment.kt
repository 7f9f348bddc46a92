/*
 * Shows a web widget in a WebView for the WidgetType carried in the fragment's arguments.
 * newInstance writes the type's name into the arguments, and onViewCreated reads it back, adds a
 * header for leave requests and asks the view model for the widget URLs. A matched URL is loaded
 * into the WebView, and a URL message is shown as a dialog. The swipe refresh view is used only as
 * a progress indicator, driven by both page load callbacks and the view model's loading stream.
 */
package com.zensato.apps.humandroid.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.databinding.FragmentWebWidgetBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.UiUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.TimecoWebWidgetViewModel
import com.zensato.apps.humandroid.viewmodels.WidgetType
import javax.inject.Inject

class TimecoWebWidgetFragment : BaseFragment() {

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var viewModel: TimecoWebWidgetViewModel

    private var binding: FragmentWebWidgetBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView. The WebView
     * callbacks use the nullable binding instead.
     */
    private val requireBinding get() = binding!!

    override fun getViewBinding(): ViewBinding? {
        return binding
    }

    override fun getContentRoot(): View? {
        return binding?.webView
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment under the literal key "javaClass", using the injected factory.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get("javaClass", TimecoWebWidgetViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWebWidgetBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireBinding) {
            DateViewUtils.setRefreshColors(swipeRefresh)

            //only allow refresh indication
            swipeRefresh.isEnabled = false

            with(webView) {
                // JavaScript is turned on for the pages loaded from matchedUrlLiveData.
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        // Page callbacks can arrive after onDestroyView clears the binding, so
                        // both of them use safe calls.
                        binding?.swipeRefresh?.isRefreshing = false
                    }

                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        binding?.swipeRefresh?.isRefreshing = true
                    }
                }
            }
        }

        observeViewModel()

        // If the argument is absent, the method returns after the observers are attached, no URL
        // is requested and the WebView stays blank.
        val widgetTypeName = requireArguments().getString(KEY_WIDGET_TYPE) ?: return
        // valueOf throws IllegalArgumentException for a name that matches no constant. newInstance
        // stores widgetType.name, so values written there round-trip.
        val widgetType = WidgetType.valueOf(widgetTypeName)
        // Only LEAVE_REQUEST gets a title and a visible header. Other types keep the header as the
        // layout defines it.
        if (widgetType == WidgetType.LEAVE_REQUEST) {
            requireBinding.infoHeader.titleText.text = getString(ResourceIds.leave_request_header)
            requireBinding.infoHeader.root.visibility = View.VISIBLE
        }

        // Kick it off!
        viewModel.getWidgetUrls(requireActivity(), widgetType)
    }

    private fun observeViewModel() {
        viewModel.urlLiveData.observe(viewLifecycleOwner) {
            // These values are shown to the user as a message dialog, not loaded into the WebView.
            UiUtils.createMessageDialog(requireActivity(), it).show()
        }

        viewModel.matchedUrlLiveData.observe(viewLifecycleOwner) {
            // Loading a URL fires onPageStarted and onPageFinished, which then set and clear the
            // spinner.
            requireBinding.webView.loadUrl(it)
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            // Both this observer and the page callbacks write isRefreshing, so whichever writes
            // last decides what is shown.
            requireBinding.swipeRefresh.isRefreshing = it
        }
    }

    companion object {
        private const val KEY_WIDGET_TYPE = "key_widget_type"

        @JvmField
        val TAG = TimecoWebWidgetFragment::class.java.name

        /**
         * Passes the type through arguments rather than a constructor, so it is restored when the
         * system recreates the fragment and is read in onViewCreated.
         */
        fun newInstance(widgetType: WidgetType): TimecoWebWidgetFragment {
            val args = Bundle()
            args.putString(KEY_WIDGET_TYPE, widgetType.name)

            val fragment = TimecoWebWidgetFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
