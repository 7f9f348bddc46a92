/*
 * Collects one line of text in the adding flow and hands it back to the hosting activity.
 * newInstance packs the initial text, a type code and a mandatory flag into arguments, and
 * onViewCreated reads them back, fills and focuses the input and wires the submit button. On
 * submit, the trimmed text is checked against the mandatory flag: either a snackbar is shown, or
 * the keyboard is hidden and the text is passed to AddingActivity.returnResult with the stored
 * type code.
 */
package com.selvavik.apps.tcp_employee.fragments.adding

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import com.google.android.material.snackbar.Snackbar
import com.selvavik.apps.common.extensions.hideKeyboard
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.activities.AddingActivity
import com.selvavik.apps.tcp_employee.databinding.InputFormBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.fragments.BaseFragment

class TextInputFragment: BaseFragment() {

  companion object {
    @JvmStatic
    fun newInstance(text: String?, textType: Int, mandatoryText: Boolean): TextInputFragment {
      return TextInputFragment().also {
        it.arguments = Bundle().apply {
          putString("text", text)
          putInt("text_type", textType)
          putBoolean("mandatory_text", mandatoryText)
        }
      }
    }
  }

  override fun inject() {
    AppComponentHolder.getAppComponent(requireActivity()).inject(this)
  }

  private var _binding: InputFormBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; reading it outside that window throws
   * because _binding is null.
   */
  @VisibleForTesting internal val binding get() = _binding!!
  @VisibleForTesting internal var textType = 0
  @VisibleForTesting internal var mandatory = false

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    _binding = InputFormBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val text = requireArguments().getString("text", null)
    // Falls back to -1 when the argument is absent, and that value reaches returnResult unchanged.
    textType = requireArguments().getInt("text_type", -1)
    mandatory = requireArguments().getBoolean("mandatory_text", false)

    binding.inputText.setText(text ?: "")
    // Places the cursor after the prefilled text, for example at index 5 for "Hello".
    binding.inputText.setSelection(binding.inputText.text.length)
    binding.inputText.requestFocus()

    binding.submitButton.setOnClickListener { onSaveClicked() }
  }

  private fun onSaveClicked() {
    // Because of trimming, "   " fails a mandatory check and is returned as "" when the text is
    // optional.
    val text = binding.inputText.text.toString().trim()
    if (mandatory && TextUtils.isEmpty(text)) {
      Snackbar.make(binding.inputText, ResourceIds.mandatoryTextMissing, Snackbar.LENGTH_LONG).show()
    } else {
      requireActivity().hideKeyboard()
      // With any other host activity the keyboard is still hidden but the text is delivered
      // nowhere.
      if (requireActivity() is AddingActivity) {
        (requireActivity() as AddingActivity).returnResult(textType, text, -1)
      }
    }
  }
}
