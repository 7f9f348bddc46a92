/*
 * Shows a bottom-sheet dialog that introduces a survey, with the title, description and primary
 * button label taken from a SurveyData given as fragment arguments. Each of its three buttons
 * closes the sheet after its own action: the primary button passes the SurveyEntry to the listener
 * from setListener, skip has SurveyHandler start delayed actions, and dismiss has it opt out.
 * onCreate injects surveyHandler before onCreateDialog runs, and onCreateDialog fills the binding,
 * which stays valid until onDestroyView.
 */
package com.zensato.apps.humandroid.fragment.survey

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zensato.app.core.client.preferences.survey.SurveyData
import com.zensato.app.core.client.preferences.survey.SurveyEntry
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.analytics.survey.SurveyHandler
import com.zensato.apps.humandroid.databinding.SurveyInfoDialogBinding
import javax.inject.Inject

class SurveyInfoDialogFragment : BottomSheetDialogFragment() {

    /**
     * Called only from the primary button, and only if a listener was set before the click.
     */
    interface OnSurveyActionListener {
        fun onSurveyAction(surveyEntry: SurveyEntry)
    }

    @Inject
    lateinit var surveyHandler: SurveyHandler

    private var _binding: SurveyInfoDialogBinding? = null
    /**
     * Throws if used before onCreateDialog has inflated the layout or after onDestroyView has
     * cleared it.
     */
    private val binding get() = _binding!!
    private lateinit var surveyData: SurveyData
    private lateinit var surveyEntry: SurveyEntry

    private var listener: OnSurveyActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // surveyHandler is filled here, and the skip and dismiss handlers rely on it.
        HumanityApplication.getInstance(activity).appComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        _binding = SurveyInfoDialogBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(binding.root)

        // The content view's parent is the sheet container that BottomSheetBehavior.from expects,
        // and it exists only after setContentView, so this order is required.
        val bottomSheet = binding.root.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

        // Only newInstance puts these keys, and a missing key throws here, so the fragment must be
        // created through it.
        surveyData = requireArguments().getParcelable<SurveyData>(ARG_SURVEY_DATA)!!
        surveyEntry = requireArguments().getParcelable<SurveyEntry>(ARG_SURVEY_ENTRY)!!

        binding.apply {
            titleText.text = surveyData.surveyTitle
            descriptionText.text = surveyData.surveyDescription
            primaryButton.apply {
                text = surveyData.buttonLabel
                setOnClickListener { onPrimaryClicked(dialog, it) }
            }
            skipButton.setOnClickListener { onSkipClicked(dialog, it) }
            dismissButton.setOnClickListener { onDismissClicked(dialog, it) }
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun onPrimaryClicked(dialog: BottomSheetDialog, view: View) {
        // With no listener set, the click only closes the sheet.
        listener?.onSurveyAction(surveyEntry)
        dialog.dismiss()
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

        fun newInstance(surveyData: SurveyData, surveyEntry: SurveyEntry) = SurveyInfoDialogFragment().apply {
            arguments = Bundle().also { args ->
                args.putParcelable(ARG_SURVEY_DATA, surveyData)
                args.putParcelable(ARG_SURVEY_ENTRY, surveyEntry)
            }
            // Back press or a tap outside can close the sheet without calling any handler, so
            // neither delayed actions nor opt-out are recorded then.
            isCancelable = true
        }
    }

    /**
     * Held in a plain field rather than the arguments, so it is not part of the saved state.
     */
    fun setListener(listener: OnSurveyActionListener?) {
        this.listener = listener
    }
}
