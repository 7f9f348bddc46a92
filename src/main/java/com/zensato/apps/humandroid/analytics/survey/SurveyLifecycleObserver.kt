/*
 * Shows one screen's survey as a bottom sheet when the observed lifecycle owner is created.
 * onCreate calls showSurvey, which takes the given survey info or asks surveyHandler for one. It
 * picks a rating or an info dialog fragment from surveyEntry.shouldShowRating() and adds it under
 * a matching tag, unless a fragment with that tag is already added or visible.
 */
package com.zensato.apps.humandroid.analytics.survey

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.zensato.apps.humandroid.activity.survey.MeAndMyMonkeyActivity
import com.zensato.app.core.client.preferences.survey.SurveyEntry
import com.zensato.apps.humandroid.fragment.survey.SurveyInfoDialogFragment
import com.zensato.apps.humandroid.fragment.survey.SurveyRatingDialogFragment

class SurveyLifecycleObserver(
    private val surveyHandler: SurveyHandler,
    private val screenKey: String,
    private val holderContext: Context,
    private val fragmentManager: FragmentManager
) :
    DefaultLifecycleObserver {

    fun showSurvey(screenSurveyInfo: SurveyHandler.ScreenSurveyInfo? = null) {
        // With no info passed and none found by the handler for this screen, nothing is shown.
        val info = screenSurveyInfo ?: surveyHandler.findSurveyToShow(holderContext, screenKey) ?: return
        val surveyData = info.surveyData
        val surveyEntry = info.surveyEntry
        val fragmentTag = if (surveyEntry.shouldShowRating()) "RatingBottomSheet" else "SurveyBottomSheet"
        var bottomSheet: Fragment? = fragmentManager.findFragmentByTag(fragmentTag)
        if (bottomSheet == null) {
            if (surveyEntry.shouldShowRating()) {
                bottomSheet = SurveyRatingDialogFragment.newInstance(surveyData, surveyEntry).apply {
                    setListener(object : SurveyRatingDialogFragment.OnRatingSubmittedListener {
                        // Submitting a rating calls showSurvey again with the same info, so
                        // shouldShowRating is checked anew and can now lead to the info sheet.
                        override fun onRatingSubmitted() = showSurvey(info)
                    })
                }
            } else {
                bottomSheet = SurveyInfoDialogFragment.newInstance(surveyData, surveyEntry).apply {
                    setListener(object : SurveyInfoDialogFragment.OnSurveyActionListener {
                        override fun onSurveyAction(surveyEntry: SurveyEntry) {
                            // The sequence is marked done before the activity starts, and the
                            // intent is built from the dialog's own host activity.
                            surveyHandler.markSequenceDone(surveyEntry)
                            holderContext.startActivity(MeAndMyMonkeyActivity.createIntent(this@apply.requireActivity(), surveyEntry))
                        }
                    })
                }
            }
        } else {
            // A fragment found by tag but not yet added falls through and is added again below.
            if (bottomSheet.isAdded || bottomSheet.isVisible) {
                return
            }
        }
        // commitAllowingStateLoss lets the add run even after state is saved, though it may then
        // be lost on restore.
        fragmentManager.beginTransaction()
            .add(bottomSheet, fragmentTag)
            .commitAllowingStateLoss()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        showSurvey()
    }
}
