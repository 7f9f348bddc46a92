/*
 * Shows a non-cancelable bottom-sheet dialog asking the user to rate a survey, with the prompt
 * taken from a SurveyData given as fragment arguments. A whole-star rating goes to
 * SurveyHandler.rateSurvey, then the sheet closes and the listener is told. Of the two texts,
 * secondText starts delayed actions and firstText opts out. Since the sheet cannot be cancelled,
 * rating, skipping or opting out is the only way the shown code closes it. Injection in onCreate
 * and argument parsing in onCreateDialog work as in the info dialog.
 */
package com.zensato.apps.humandroid.fragment.survey

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zensato.app.core.client.preferences.survey.SurveyData
import com.zensato.app.core.client.preferences.survey.SurveyEntry
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.analytics.survey.SurveyHandler
import com.zensato.apps.humandroid.databinding.RatingBarBinding
import javax.inject.Inject
import kotlin.math.ceil

class SurveyRatingDialogFragment : BottomSheetDialogFragment() {

    /**
     * Fires only after a rating has been saved and the dialog dismissed, never for skip or
     * opt-out.
     */
    interface OnRatingSubmittedListener {
        fun onRatingSubmitted()
    }

    @Inject
    lateinit var surveyHandler: SurveyHandler

    private var _binding: RatingBarBinding? = null
    private val binding get() = _binding!!
    private lateinit var surveyData: SurveyData
    private lateinit var surveyEntry: SurveyEntry

    private var listener: OnRatingSubmittedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HumanityApplication.getInstance(activity).appComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        _binding = RatingBarBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(binding.root)

        val bottomSheet = binding.root.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

        // Both keys are put only by newInstance, and a missing key throws here.
        surveyData = requireArguments().getParcelable<SurveyData>(ARG_SURVEY_DATA)!!
        surveyEntry = requireArguments().getParcelable<SurveyEntry>(ARG_SURVEY_ENTRY)!!

        binding.apply {
            ratingBar.apply {
                numStars = 0
                // The listener fires for both user and programmatic changes, and onRatingSelected
                // uses fromUser to tell them apart.
                setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                    onRatingSelected(dialog, ratingBar, rating, fromUser)
                }
            }

            thirdText.text = surveyData.ratingTitle
            // secondText skips for now and firstText opts out, so swapping the layout texts
            // changes which action each one triggers.
            secondText.setOnClickListener { onSkipClicked(dialog, it) }
            firstText.setOnClickListener { onDismissClicked(dialog, it) }
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun onRatingSelected(dialog: BottomSheetDialog, ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // A user pick of 2.5 is set to 3.0, which calls back with fromUser false and goes to the
        // else branch, submitting 3. A user pick of exactly 4.0 skips the rounding and submits 4
        // at once.
        if (fromUser && rating != ceil(rating)) {
            // Round a user's pick up to a whole star; the resulting programmatic change submits it
            ratingBar.rating = ceil(rating)
        } else {
            // Every whole-star change submits, including the rounding above. For example, 3.5
            // becomes 4.0 and is stored as 4.
            val fullStars = rating.toInt()
            surveyHandler.rateSurvey(surveyEntry, fullStars)
            // The dialog is dismissed before the listener is notified, so the callback runs with
            // the sheet already closing.
            dialog.dismiss()
            listener?.onRatingSubmitted()
        }
    }

    private fun onSkipClicked(dialog: BottomSheetDialog, view: View) {
        surveyHandler.startDelayedActions(surveyEntry)
        dialog.dismiss()
    }

    private fun onDismissClicked(dialog: BottomSheetDialog, view: View) {
        surveyHandler.optOut(surveyEntry)
        dialog.dismiss()
    }

    companion object {

        private const val ARG_SURVEY_DATA = "survey_data"
        private const val ARG_SURVEY_ENTRY = "survey_entry"

        fun newInstance(surveyData: SurveyData, surveyEntry: SurveyEntry): SurveyRatingDialogFragment {
            return SurveyRatingDialogFragment().apply {
                arguments = Bundle().also { args ->
                    args.putParcelable(ARG_SURVEY_DATA, surveyData)
                    args.putParcelable(ARG_SURVEY_ENTRY, surveyEntry)
                }
                // Back press and taps outside do nothing, so the user must rate, skip or opt out.
                isCancelable = false
            }
        }
    }

    /**
     * The listener is kept only in this field and is not restored if the fragment is recreated.
     */
    fun setListener(listener: OnRatingSubmittedListener?) {
        this.listener = listener
    }

}
