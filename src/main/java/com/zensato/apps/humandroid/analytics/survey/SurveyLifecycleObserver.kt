package com.zensato.apps.humandroid.analytics.survey

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.zensato.apps.humandroid.activity.survey.MeAndMyMonkeyActivity
import com.zensato.apps.humandroid.fragment.survey.RatingBottomSheet
import com.zensato.apps.humandroid.fragment.survey.SurveyBottomSheet

class SurveyLifecycleObserver(
    private val surveyHandler: SurveyHandler,
    private val screenKey: String,
    private val holderContext: Context,
    private val fragmentManager: FragmentManager
) :
    DefaultLifecycleObserver {

    fun showSurvey(screenSurveyInfo: SurveyHandler.ScreenSurveyInfo? = null) {
        // Without explicit info, this loads it for the screen; nothing is shown when none exists.
        val info = screenSurveyInfo ?: surveyHandler.loadSurveyInfo(holderContext, screenKey) ?: return
        val surveyData = info.surveyData
        val surveyEntry = info.surveyEntry
        val fragmentTag = if (surveyEntry.shouldShowRating()) "RatingBottomSheet" else "SurveyBottomSheet"
        // Reusing a sheet found by tag avoids stacking duplicates when onCreate runs again, such
        // as after recreation.
        var bottomSheet: Fragment? = fragmentManager.findFragmentByTag(fragmentTag)
        if (bottomSheet == null) {
            if (surveyEntry.shouldShowRating()) {
                bottomSheet = RatingBottomSheet.newInstance(surveyData, surveyEntry).apply {
                    // This re-enters with the same info, so the next sheet depends on
                    // shouldShowRating at that moment.
                    setOnCompleted { showSurvey(info) }
                }
            } else {
                bottomSheet = SurveyBottomSheet.newInstance(surveyData, surveyEntry).apply {
                    setOnCompleted {
                        viewModel().save(surveyEntry)
                        holderContext.startActivity(MeAndMyMonkeyActivity.createIntent(requireActivity(), surveyEntry))
                    }
                }
            }
        } else {
            if (bottomSheet.isAdded || bottomSheet.isVisible) {
                return
            }
        }
        // commitAllowingStateLoss lets this run after state is saved, though the sheet may then be
        // lost on restore.
        fragmentManager.beginTransaction()
            .add(bottomSheet, fragmentTag)
            .commitAllowingStateLoss()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        showSurvey()
    }
}
