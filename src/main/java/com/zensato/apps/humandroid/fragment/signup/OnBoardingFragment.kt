/*
 * Shows the onboarding screen with a skip button and a start button, and times how long the user
 * stays on it for analytics. Skip reports the elapsed time, opens MoreConfigurationActivity and
 * finishes the host activity. Start disables its button, reports the time, refreshes all positions
 * and then hands off to mOnBoardingListener whether the refresh succeeds or fails. Dependencies
 * come from the application component, and views are bound with ButterKnife from onCreateView
 * until onDestroyView.
 */
package com.zensato.apps.humandroid.fragment.signup

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.zensato.app.core.interfaces.BaseListLoadListener
import com.zensato.app.core.model.Position
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.onboarding.MoreConfigurationActivity
import com.zensato.apps.humandroid.analytics.AnalyticsReporter
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.presenter.PositionPresenter
import com.zensato.apps.humandroid.presenter.PreferencesPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils

import javax.inject.Inject

class OnBoardingFragment : BaseFragment() {

    @Inject lateinit var mPositionPresenter: PositionPresenter
    @Inject lateinit var mPreferencesPresenter: PreferencesPresenter
    @Inject lateinit var analyticsReporter: AnalyticsReporter

    @BindView(R.id.button_panel) lateinit var mButtonLayout: ViewGroup
    @BindView(R.id.baby_onboard) lateinit var noBodyPutBabyInTheCorner: Button
    private lateinit var mUnbinder: Unbinder

    /**
     * Set by the host; if it is null, finishing the position refresh leaves the start button
     * disabled and nothing further happens.
     */
    var mOnBoardingListener: OnBoardingListener? = null
    /**
     * Epoch millis recorded when the view is created; both click handlers subtract it from the
     * current time, so creation at 1000 and a click at 4500 report 3500 ms.
     */
    private var startTS: Long = 0

    companion object {
        const val TAG = "OnBoardingFragment"

        fun newInstance(): OnBoardingFragment {
            return OnBoardingFragment()
        }
    }

    override fun injectFragment() {
        val appComponent = HumanityApplication.get(activity).appComponent
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_on_boarding, container, false)
        // The unbinder is kept so onDestroyView can release the bindings; the lateinit field must
        // be set here before onDestroyView runs.
        mUnbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity!! throws if the fragment is not attached at this point.
        DateViewUtils.setBackgroundColor(mButtonLayout, ContextCompat.getColor(activity!!, R.color.button_green))

        startTS = System.currentTimeMillis()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mUnbinder.unbind()
    }

    @OnClick(R.id.kill_onboard)
    fun onSkipClicked() {
        analyticsReporter.signUpFinal(System.currentTimeMillis() - startTS, "Skip")
        startActivity(Intent(activity, MoreConfigurationActivity::class.java))
        // Finishing the host removes the onboarding screen, so Back does not return to it.
        activity?.finish()
    }

    @OnClick(R.id.baby_onboard)
    fun onStartClicked() {
        // Prevent repeated clicks while positions are refreshed
        noBodyPutBabyInTheCorner.isEnabled = false
        noBodyPutBabyInTheCorner.isClickable = false

        analyticsReporter.signUpFinal(System.currentTimeMillis() - startTS, "Get Started")

        // Both outcomes continue onboarding, so a failed refresh does not block the user; the
        // error message is dropped.
        mPositionPresenter.refreshAllPositions(object : BaseListLoadListener<Position> {
            override fun onListLoaded(entities: List<Position>?) {
                mOnBoardingListener?.onStartOnBoarding()
            }

            override fun onError(message: String?) {
                mOnBoardingListener?.onStartOnBoarding()
            }
        })
    }
}
