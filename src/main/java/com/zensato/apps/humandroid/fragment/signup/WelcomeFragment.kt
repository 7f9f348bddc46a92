/*
 * Closes sign-up by offering two ways on: skip, which opens the configuration screen and finishes
 * the activity, or get started, which loads the business's positions and tells the listener the
 * outcome. Both record the time since the view was created with the analytics tracker. The
 * listener is a public property the host sets; while it is null, get started still loads positions
 * but nothing follows.
 */
package com.zensato.apps.humandroid.fragment.signup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.model.Position
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.onboarding.MoreConfigurationActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.ButtonPanelBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.presenter.PositionLoader
import com.selvavik.apps.common.extensions.*
import javax.inject.Inject

class WelcomeFragment : BaseFragment() {
    @Inject
    lateinit var mPositionPresenter: PositionLoader

    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    private var binding: ButtonPanelBinding? = null

    /**
     * Set by the host; when null, the position load results are dropped.
     */
    var listener: WelcomeListener? = null

    /**
     * Set on each view creation and used for the elapsed milliseconds sent to analytics.
     */
    private var startTime: Long = 0

    private val skipClickListener = View.OnClickListener {
        // Log analytics
        analyticsReporter.trackSignupFinalStep(System.currentTimeMillis() - startTime, "Skip")

        // Show configuration screen without any info about the position
        startActivity(Intent(activity, MoreConfigurationActivity::class.java))
        // Finishing removes this screen from the back stack, so back does not return to it.
        activity?.finish()
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity).getAppComponent().inject(this)
    }

    override fun getRootView(): View? {
        return binding?.statusText
    }

    override fun getViewBinding(): ViewBinding? {
        return binding
    }

    private fun requireBinding(): ButtonPanelBinding {
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonPanelBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Enable second button
        requireBinding().secondaryButton.visibility = View.VISIBLE

        startTime = System.currentTimeMillis()

        // Initial values
        requireBinding().apply {
            statusText.text = HtmlCompat.fromHtml(
                getString(R.string.login_common_try_locale),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            subtitleText.text = getString(R.string.login_tooltip_welcome_title)
            // Hides the language row that ChooseLanguageFragment uses in the same layout.
            infoLayout.visibility = View.GONE

            secondaryButton.setOnClickListener(skipClickListener)
        }

        requireBinding().primaryButton.setOnClickListener {
            // Blocks repeated taps from starting more position loads.
            requireBinding().primaryButton.disableInteraction()

            // Log analytics
            analyticsReporter.trackSignupFinalStep(System.currentTimeMillis() - startTime, "Get Started")

            // A business with positions goes on to its employees with the first one; without any,
            // or when the load fails, it adds a position first, so a failed load never stops sign-up.
            mPositionPresenter.loadAllPositions(object : ListCallback<Position> {
                override fun onLoaded(list: MutableList<Position>?) {
                    // Only the first loaded position is passed on.
                    if (list.isNullOrEmpty()) listener?.onPositionsError() else listener?.onPositionSelected(list[0])
                }

                override fun onError(error: String?) {
                    listener?.onPositionsError()
                }
            })
        }
    }

    companion object {
        fun newInstance(): WelcomeFragment {
            return WelcomeFragment()
        }
    }
}
