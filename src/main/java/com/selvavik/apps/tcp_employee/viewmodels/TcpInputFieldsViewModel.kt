/*
 * Builds validated input views for one clock-operation step and submits their values through the
 * router. setStates must run first, because tcpState is lateinit and every other method reads it.
 * loadViews picks one of three branches by state type, fills fieldViews and seeds
 * fieldsEnteredById. Each view's validity listener then calls onFieldEntered, which keeps
 * hasEnteredFieldsLiveData in line with whether any recorded field is invalid. submitEnteredFields
 * reads the same fieldViews back, applies each value fix set on a view, and sends custom-field,
 * labor-standard or tracked-field data depending on the same state type.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.tcp_employee.R
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import com.selvavik.apps.tcp_employee.ui.custom_views.ValidatedInputView
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.CustomFieldData
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.LaborStandardData
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.TrackedFieldItem
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.LaborStandardListState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TrackedFieldState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomFieldInputState
import com.selvavik.apps.tcp_employee_core.ui.custom_views.field_input.DecimalFormatValidator
import com.selvavik.apps.tcp_employee_core.ui.custom_views.field_input.FieldInputValidator
import com.selvavik.apps.tcp_employee_core.ui.custom_views.field_input.NumberRangeValidator
import com.selvavik.apps.tcp_employee_core.ui.custom_views.field_input.RegexLengthValidator
import com.selvavik.apps.tcp_employee_core.use_cases.field_validation.PrecisionFieldValueFix
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Sends go through the router held by the ClockOperationsTracker; this class only builds views and
 * collects their values.
 */
class TcpInputFieldsViewModel(
    private val tcpRouter: ClockOperationsTracker
) : TCPClockViewModel() {

    override fun getRouter(): ClockOperationsTracker = tcpRouter

    /**
     * Current step state; reading it before setStates throws UninitializedPropertyAccessException.
     */
    private lateinit var tcpState: StateConfiguration
    /**
     * Stored by setStates for callers; nothing in this class reads it.
     */
    var previousState: StateConfiguration? = null
        private set

    /**
     * Created on first access; holds true when no recorded field is invalid, and is posted from
     * onFieldEntered and at the end of loadViews.
     */
    val hasEnteredFieldsLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Validity per field, keyed by labor or custom record id, or by list index 0 to 2 for tracked
     * fields; any false entry keeps the flag false.
     */
    private val fieldsEnteredById = HashMap<Long, Boolean>()
    /**
     * Views in build order; submitEnteredFields reads them back, so loadViews must have finished
     * before a submit.
     */
    private val fieldViews = ArrayList<ValidatedInputView>()

    /**
     * Records a validity change and posts only on a transition. Example: the flag is true and a
     * field turns invalid, so false is posted; the flag is false and a field turns valid, so the
     * whole map is rechecked and true is posted only if no other entry is false.
     */
    fun onFieldEntered(recordId: Long, hasValidValue: Boolean) {
        fieldsEnteredById[recordId] = hasValidValue

        // A missing value counts as false, so the first valid report triggers a full recheck.
        val hasPendingFields = hasEnteredFieldsLiveData.value ?: false
        val updatedHasPendingFields = when (hasValidValue) {
            // If the flag is already true and this field is valid, nothing changed; otherwise
            // another field may still be invalid, so every entry is scanned.
            true -> if (hasPendingFields) hasPendingFields else allFieldsEntered()
            false -> false
        }

        if (hasPendingFields != updatedHasPendingFields) {
            hasEnteredFieldsLiveData.postValue(updatedHasPendingFields)
        }
    }

    /**
     * True when no entry is false, including when the map is empty.
     */
    private fun allFieldsEntered() = fieldsEnteredById.filter { it.value.not() }.isEmpty()

    /**
     * Returns the custom-field placeholder, or null for any other state.
     */
    fun getCustomFieldValue(): String? {
        return if (tcpState is CustomFieldInputState) {
            ((tcpState as CustomFieldInputState).placeholder)
        } else {
            null
        }
    }

    /**
     * Returns the labor-standard screen title, or null for any other state.
     */
    fun getLaborFieldValue(): String? {
        return if (tcpState is LaborStandardListState) {
            ((tcpState as LaborStandardListState).screenTitle)
        } else {
            null
        }
    }

    /**
     * Carries the built views to the screen; the list holds views from whichever branch ran, not
     * only labor ones.
     */
    data class InitialUIState(val laborViews: List<ValidatedInputView>)

    /**
     * Returns a fresh LiveData that gets the views once the coroutine finishes; fieldViews is
     * emptied first so a repeated call does not append to the earlier set.
     */
    fun loadViews(context: Context): MutableLiveData<InitialUIState> {
        val result = MutableLiveData<InitialUIState>()
        fieldViews.clear()

        viewModelScope.launch {
            if (tcpState is LaborStandardListState) {
                (tcpState as LaborStandardListState).laborStandards.forEach { input ->
                    fieldsEnteredById[input.recordId] = input.initialValue != null

                    // Uses as many zeros after the point as the precision, with US symbols so the
                    // separator is a dot: precision 2 gives "0.00", turning 12.0 into "12.00". A
                    // precision of 0 or less formats whole numbers.
                    val precisionFormatter = if (input.precision > 0) {
                        DecimalFormat("0." + "0".repeat(input.precision), DecimalFormatSymbols(Locale.US))
                    } else {
                        DecimalFormat("0", DecimalFormatSymbols(Locale.US))
                    }

                    // A labor field without an initial value starts empty and is marked as not
                    // entered in the map.
                    val enteredValue = if (input.initialValue != null) {
                        precisionFormatter.format(input.initialValue)
                    } else null

                    // Min and max go through the same formatter, so precision 1 with bounds 0 and
                    // 100 shows "0.0" and "100.0" in the range text.
                    val rangeHelperText = String.format(
                        Locale.US,
                        context.getString(R.string.rangeFormat),
                        precisionFormatter.format(input.minValue),
                        precisionFormatter.format(input.maxValue)
                    )

                    val laborStandardInputView = ValidatedInputView.Builder(input.recordId, input.label) {
                        configure {
                            inputText = enteredValue
                            helperText = rangeHelperText
                            withDecimalType()
                        }
                        // Each validity change is reported under this field's record id.
                        setValidation(
                            fieldValidation = NumberRangeValidator(input.minValue, input.maxValue),
                            inputFieldListener = ValidatedInputView.ValidityListener { hasValidValue ->
                                onFieldEntered(input.recordId, hasValidValue)
                            }
                        )
                        // submitEnteredFields runs this fix through applyFieldValueFix before the
                        // value is parsed.
                        setFieldValueFix(PrecisionFieldValueFix(input.precision))
                    }.build(context)

                    fieldViews.add(laborStandardInputView)
                }
            } else if (tcpState is CustomFieldInputState) {
                // The custom field starts as entered whatever its default value, so only a later
                // invalid report from its listener makes it count as missing.
                fieldsEnteredById[(tcpState as CustomFieldInputState).recordId] = true

                // The single-value string is formatted only when a mask exists; otherwise this is
                // null, and so is the view's helper text.
                val inputMask = (tcpState as CustomFieldInputState).mask?.let {
                    String.format(
                        Locale.US,
                        context.getString(R.string.singleValueFormat),
                        it
                    )
                }

                val fieldValidator: FieldInputValidator = (tcpState as CustomFieldInputState).let { customFieldState ->
                    val helperText = inputMask.takeIf {
                        customFieldState.isInputTypeThree()
                    }

                    // Type two uses the decimal validator and, below, the decimal input type;
                    // every other type uses the regex-length validator.
                    if (customFieldState.isInputTypeTwo()) {
                        DecimalFormatValidator(
                            customFieldState.pattern,
                            customFieldState.minLength,
                            false,
                            helperText
                        )
                    } else {
                        RegexLengthValidator(
                            customFieldState.pattern,
                            customFieldState.minLength,
                            false,
                            helperText
                        )
                    }
                }

                val customFieldView = with(tcpState as CustomFieldInputState) {
                    ValidatedInputView.Builder(recordId, label) {
                        configure {
                            inputText = defaultValue
                            if (isInputTypeTwo()) {
                                withDecimalType()
                            }
                            helperText = inputMask
                        }
                        setValidation(fieldValidation = fieldValidator,
                            inputFieldListener = ValidatedInputView.ValidityListener { enteredFieldValue ->
                                onFieldEntered(recordId, enteredFieldValue)
                            })
                    }.build(context)
                }
                fieldViews.add(customFieldView)

            } else if (tcpState is TrackedFieldState) {
                // Always three slots, any of which may be null.
                val inputItems = listOf(
                    (tcpState as TrackedFieldState).firstTextInputItem,
                    (tcpState as TrackedFieldState).secondTextInputItem,
                    (tcpState as TrackedFieldState).thirdTextInputItem
                )

                // Tracked fields are identified by their position in the list
                inputItems.forEachIndexed { index, initial ->
                    if (initial != null) {
                        // Ids are list positions, so a missing first item leaves ids 1 and 2
                        // unchanged and submit still maps each value to its slot.
                        fieldsEnteredById[index.toLong()] = true

                        // Unlike the labor branch, the bounds are passed unformatted into the
                        // range text.
                        val helperText = String.format(
                            Locale.US,
                            context.getString(R.string.rangeFormat),
                            initial.minValue,
                            initial.maxValue
                        )

                        val trackedFieldView = ValidatedInputView.Builder(index.toLong(), initial.label) {
                            configure {
                                inputText = initial.initialValue
                                withDecimalType()
                                this.helperText = helperText
                            }
                            // The bounds are checked as doubles, with a third argument that the
                            // labor validator does not pass.
                            setValidation(
                                fieldValidation = NumberRangeValidator(
                                    initial.minValue.toDouble(),
                                    initial.maxValue.toDouble(),
                                    true
                                ),
                                inputFieldListener = ValidatedInputView.ValidityListener { hasValidValue ->
                                    onFieldEntered(index.toLong(), hasValidValue)
                                }
                            )
                            setFieldValueFix(
                                PrecisionFieldValueFix(initial.precision)
                            )
                        }.build(context)

                        fieldViews.add(trackedFieldView)
                    }
                }
            }

            // Posted after the branches; a state of any other type yields an empty list.
            result.postValue(InitialUIState(fieldViews))
            // The first flag comes from the seeded map, so any labor field without an initial
            // value starts it false.
            hasEnteredFieldsLiveData.postValue(allFieldsEntered())
        }

        return result
    }

    /**
     * Must be called before any other method that reads tcpState.
     */
    fun setStates(tcpState: StateConfiguration, previousState: StateConfiguration?) {
        this.tcpState = tcpState
        this.previousState = previousState
    }

    /**
     * Launches the send; the branch follows the current state type, and any other state sends
     * nothing.
     */
    fun submitEnteredFields(context: Context, tcpRouteHolder: ClockOperationsListener) {
        viewModelScope.launch {
            when (tcpState) {
                is CustomFieldInputState -> {
                    // The custom branch builds exactly one view, so the first one is the field; an
                    // empty list throws NoSuchElementException.
                    val inputView = fieldViews.first()
                    val customFieldDataItem = CustomFieldData(
                        inputView.recordId,
                        inputView.getEnteredValue()
                    )
                    tcpRouter.router.sendCustomField(
                        context,
                        tcpRouteHolder,
                        customFieldDataItem
                    )
                }

                is LaborStandardListState -> {
                    val laborStandardsList = mutableListOf<LaborStandardData>()
                    fieldViews.forEach { inputView ->
                        inputView.applyFieldValueFix()
                        laborStandardsList.add(
                            LaborStandardData(
                                inputView.recordId,
                                inputView.getEnteredValue().toDouble()
                            )
                        )
                    }
                    tcpRouter.router.sendLaborStandards(
                        context,
                        tcpRouteHolder,
                        laborStandardsList
                    )
                }

                is TrackedFieldState -> {
                    // A slot stays null when its item was absent from the state, and it is sent as
                    // null.
                    var firstFieldItem: TrackedFieldItem? = null
                    var secondFieldItem: TrackedFieldItem? = null
                    var thirdFieldItem: TrackedFieldItem? = null

                    fieldViews.forEach { inputView ->
                        inputView.applyFieldValueFix()

                        // Record ids 0, 1 and 2 are the list positions assigned in loadViews.
                        when (inputView.recordId) {
                            0L -> {
                                firstFieldItem = TrackedFieldItem(
                                    inputView.getEnteredValue()
                                )
                            }

                            1L -> {
                                secondFieldItem = TrackedFieldItem(
                                    inputView.getEnteredValue()
                                )
                            }

                            2L -> {
                                thirdFieldItem = TrackedFieldItem(
                                    inputView.getEnteredValue()
                                )
                            }
                        }
                    }

                    // Always passes all three slots in position order.
                    tcpRouter.router.sendTrackField(
                        context,
                        tcpRouteHolder,
                        firstFieldItem,
                        secondFieldItem,
                        thirdFieldItem
                    )
                }
            }
        }
    }
}
