/*
 * Builds a labelled text field that checks its content after each edit and again when focus leaves
 * it, and shows the outcome by swapping the helper text and its appearance and reporting validity
 * to a listener. Instances come only from Builder.build, which passes the label, record id,
 * optional InputConfig, ValidationHolder and FieldValueFixUseCase to the private constructor. On
 * focus loss the optional fix may rewrite the text first, then validate runs. Without a
 * ValidationHolder, validate does nothing.
 */
package com.selvavik.apps.tcp_employee.ui.custom_views

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.selvavik.apps.tcp_employee.ResourceStyles
import com.selvavik.apps.tcp_employee.databinding.TextInputBinding
import com.selvavik.apps.tcp_employee_core.ui.custom_views.field_input.FieldInputValidator
import com.selvavik.apps.tcp_employee_core.use_cases.field_validation.FieldValueFixUseCase

class ValidatedInputView(context: Context) : LinearLayout(context) {
    class Builder() {
        var config: InputConfig? = null
        private var fieldValueFix: FieldValueFixUseCase? = null
        var label = ""
        var recordId: Long = 0
        var validation: ValidationHolder? = null

        /**
         * init() runs first, so any recordId or label assigned inside the block is overwritten by
         * the constructor arguments.
         */
        constructor(id: Long, label: String, init: Builder.() -> Unit) : this() {
            init()
            recordId = id
            this.label = label
        }

        fun build(context: Context) = ValidatedInputView(context, recordId, label, config, validation, fieldValueFix)

        fun configure(init: InputConfig.() -> Unit) {
            // Each call replaces the whole config instead of merging into the previous one.
            config = InputConfig().apply(init)
        }

        fun setFieldValueFix(fieldValueFixUseCase: FieldValueFixUseCase)
                = apply { fieldValueFix = fieldValueFixUseCase }

        fun setValidation(fieldValidation: FieldInputValidator, inputFieldListener: ValidityListener)
                = apply { validation = ValidationHolder(fieldValidation, inputFieldListener) }
    }

    class InputConfig {
        var helperText: String? = null
        var inputText: String? = null
        /**
         * Only withDecimalType can set this, and while it is null the constructor leaves the
         * field's input type untouched.
         */
        var inputType: Int? = null
            private set

        fun withDecimalType()
                = apply { inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL }
    }

    fun interface ValidityListener { fun onValidityChanged(isValid: Boolean) }

    class ValidationHolder(val fieldValidation: FieldInputValidator, val inputFieldListener: ValidityListener)

    val binding = TextInputBinding.inflate(LayoutInflater.from(context), this, true)
    var recordId: Long = 0
    private var validation: ValidationHolder? = null
    private var fieldValueFix: FieldValueFixUseCase? = null
    /**
     * This is kept so validate can restore the configured helper text once the value becomes valid
     * again.
     */
    private var helperText: String? = null
    private val defaultTextAppearance: Int = ResourceStyles.HELPER_TEXT_DEFAULT
    private val errorTextAppearance: Int = ResourceStyles.HELPER_TEXT_ERROR

    private constructor(context: Context, recId: Long, label: String, config: InputConfig?,
                validation: ValidationHolder?, fieldValueFix: FieldValueFixUseCase?)
            : this(context) {
        recordId = recId
        this.validation = validation
        this.fieldValueFix = fieldValueFix
        binding.inputLayout.hint = label
        config?.let {
            it.helperText?.let { text ->
                helperText = text
                binding.inputLayout.helperText = text
            }
            // The initial text is set before the text watcher below is registered, so it does not
            // trigger validation.
            it.inputText?.let {
                binding.inputText.setText(it)
            }
            it.inputType?.let { binding.inputText.inputType = it }
        }

        binding.inputText.doAfterTextChanged {
            validate(context)
        }

        // keep the existing focus listener and fix/validate the value when focus is lost
        val defaultFocusListener = binding.inputLayout.editText?.onFocusChangeListener
        binding.inputLayout.editText?.setOnFocusChangeListener { v, hasFocus ->
            defaultFocusListener?.onFocusChange(v, hasFocus)
            if (!hasFocus) {
                // The fix runs before validation so the rewritten value is the one checked. Its
                // setText also fires the text watcher, so a fixed value is validated twice.
                applyFieldValueFix()
                validate(context)
            }
        }
    }

    fun applyFieldValueFix() {
        fieldValueFix?.fixValue(getEnteredText())?.let {
            binding.inputText.setText(it)
        }
    }

    fun validate(context: Context) {
        validation?.let { validation ->
            val validationResult = validation.fieldValidation.validate(context, getEnteredText())
            // A valid result keeps the default style and the configured helper text. An invalid
            // result with showAsError uses the error style and errorText, falling back to the
            // helper text when errorText is null. An invalid result without showAsError shows
            // errorText in the default style.
            val (updatedAppearance, updatedText) =
                if (validationResult.isValid) {
                    defaultTextAppearance to helperText
                } else {
                    val updatedAppearance =
                        if (validationResult.showAsError) {
                            errorTextAppearance
                        } else {
                            defaultTextAppearance
                        }
                    val updatedText = validationResult.errorText ?: helperText
                    updatedAppearance to updatedText
                }
            binding.inputLayout.setHelperTextTextAppearance(updatedAppearance)
            if (binding.inputLayout.helperText != updatedText) {
                binding.inputLayout.helperText = updatedText
            }
            // The listener is notified on every validation, even when validity has not changed
            // since the last call.
            validation.inputFieldListener.onValidityChanged(validationResult.isValid)
        }
    }

    fun getEnteredValue() = binding.inputText.text.toString()

    private fun getEnteredText() = binding.inputText.text.toString()
}
