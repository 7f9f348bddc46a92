/*
 * Shows a survey bottom sheet on a screen when its lifecycle owner is created, asking
 * SurveyHandler whether a survey is due. Depending on the entry, it adds one of two sheets. The
 * rating sheet calls showSurvey again with the same info once a rating is submitted. The info
 * sheet's action marks the sequence done and opens MeAndMyMonkeyActivity. Fragment tags stop a
 * second sheet of the same kind from being added while one is already added or visible.
 */
package com.zensato.apps.humandroid.analytics.survey

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zensato.app.core.client.preferences.survey.SurveyEntry
import com.zensato.apps.humandroid.activity.survey.MeAndMyMonkeyActivity
import com.zensato.apps.humandroid.fragment.survey.SurveyInfoDialogFragment
import com.zensato.apps.humandroid.fragment.survey.SurveyRatingDialogFragment

class SurveyPresenter constructor(
    private val surveyHandler: SurveyHandler,
    private val screenKey: String,
    private val holderContext: Context,
    private val fragmentManager: FragmentManager
) : DefaultLifecycleObserver {

    /**
     * Show the next survey if any available based on history record.
     */
    fun showSurvey(info: SurveyHandler.ScreenSurveyInfo? = null) {
        (info ?: surveyHandler.findSurveyToShow(holderContext, screenKey))?.run {
            // When info is passed in, no history lookup or counter update happens, so the rating
            // callback reuses the same entry.
            val surveyData = this.surveyData
            val surveyEntry = this.surveyEntry
            val showRatingFragment = surveyEntry.shouldShowRating()
            val fragmentTag =
                if (showRatingFragment) "RatingBottomSheet" else "SurveyBottomSheet"
            val existingDialog: Fragment? = fragmentManager.findFragmentByTag(fragmentTag)
            // Returns early so that repeated calls do not stack a second sheet under the same tag.
            if (existingDialog != null && (existingDialog.isAdded || existingDialog.isVisible)) {
                return
            }
            // A fragment that exists under the tag but is neither added nor visible is added again
            // as it is, not rebuilt.
            val bottomSheetDialog: Fragment =
                existingDialog ?: if (showRatingFragment) {
                    // ask for a rating first, then show the survey again
                    SurveyRatingDialogFragment.newInstance(
                        surveyData,
                        surveyEntry
                    ).apply {
                        setListener(object : SurveyRatingDialogFragment.OnRatingSubmittedListener {
                            override fun onRatingSubmitted() {
                                showSurvey(this@run)
                            }
                        })
                    }
                } else {
                    // offer to start the survey
                    SurveyInfoDialogFragment.newInstance(
                        surveyData,
                        surveyEntry
                    ).apply {
                        setListener(object : SurveyInfoDialogFragment.OnSurveyActionListener {
                            override fun onSurveyAction(surveyEntry: SurveyEntry) {
                                this@apply.onStartSurvey(surveyEntry)
                            }
                        })
                    }
                }
            fragmentManager.beginTransaction().apply {
                add(bottomSheetDialog, fragmentTag)
                // commitAllowingStateLoss lets the sheet be added even after the host has saved
                // its state, at the cost of the transaction being dropped if that state is later
                // restored.
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Declared as an extension so it can use the dialog's own activity to build the intent. The
     * sequence is marked done before launch, so findSurveyToShow returns null for this survey
     * afterwards.
     */
    fun SurveyInfoDialogFragment.onStartSurvey(surveyEntry: SurveyEntry) {
        surveyHandler.markSequenceDone(surveyEntry)
        val intent =
            MeAndMyMonkeyActivity.createIntent(this.requireActivity(), surveyEntry)
        holderContext.startActivity(intent)
    }

    /**
     * Surveys are looked up once per creation of the observed owner, so this presenter has to be
     * added to that owner's lifecycle.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        showSurvey()
    }
}
