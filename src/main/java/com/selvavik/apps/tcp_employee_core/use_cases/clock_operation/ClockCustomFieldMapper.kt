/*
 * Turns a custom-field workflow response into one of five state types, chosen by the field's kind:
 * free input, date or time picker, option list, option list with date or time, or option list with
 * free input. toCustomFieldState drives the work: it parses the JSON with the TCP date adapter,
 * takes the first matching branch and, for input branches, calls buildInputPattern, which relies
 * on compileRegex, and buildSpecialCharLegend. A field of any other kind is parsed again as an
 * unsupported-workflow object and returned as a default state. The class holds no state, so its
 * methods can be called in any order.
 */
package com.selvavik.apps.tcp_employee_core.use_cases.clock_operation

import android.content.Context
import android.text.TextUtils

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.selvavik.apps.common.content.adapters.DateParser
import com.selvavik.apps.common.extensions.parseObject
import com.selvavik.apps.common.extensions.parseObjectWithAdapter
import com.selvavik.apps.tcp_common.content.adapters.TcpDateAdapter
import com.selvavik.apps.tcp_employee_core.AppStrings
import com.selvavik.apps.tcp_employee_core.content.response.UnsupportedWorkflowObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.GatherCustomFieldObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.ObjCustomField
import com.selvavik.apps.tcp_employee_core.state.DefaultStateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomDate
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomFieldDateTimeState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomFieldInputState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomFieldMultiValueState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomTextField
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomTime
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomTimesField

import java.util.Date
import java.util.regex.PatternSyntaxException

class ClockCustomFieldMapper {
    /**
     * Gives callers a nullable Regex so they can branch on null rather than handle an exception;
     * only PatternSyntaxException is caught here.
     */
    fun compileRegex(pattern: String): Regex? {
        try {
            return Regex(pattern)
        } catch (e: PatternSyntaxException) {
            // an invalid pattern means no input validation
        }

        return null
    }

    /**
     * Produces one legend line per special mask character found in format, written as the
     * character, two spaces, then its localized description, with lines joined by newlines; a null
     * format gives null, and a format with none of the five characters gives an empty string.
     */
    fun buildSpecialCharLegend(context: Context, format: String?): String? {
        if (format == null) return null

        val specialCharMap = mapOf(
            '>' to context.getString(AppStrings.format_legend_uppercase_letter),
            '?' to context.getString(AppStrings.format_legend_letter),
            '#' to context.getString(AppStrings.format_legend_digit),
            '&' to context.getString(AppStrings.format_legend_any_character),
            '\\' to context.getString(AppStrings.format_legend_backslash)
        )

        val formatLegendMap: MutableMap<Char, String> = mutableMapOf()
        val legend: MutableList<String> = mutableListOf()

        // mapOf and mutableMapOf keep insertion order, so legend lines follow the order of
        // specialCharMap and not the order in format: both ">##" and "#>" yield the '>' line
        // before the '#' line, and repeated characters add only one line.
        specialCharMap.forEach { (key, value) ->
            if (format.contains(key))
                formatLegendMap[key] = value
        }

        formatLegendMap.forEach { (key, value) ->
            legend.add("$key  $value")
        }

        return TextUtils.join("\n", legend)
    }

    /**
     * Text and number fields use the server's character whitelist directly as the regex, custom
     * fields have their format mask translated into a regex, and every other kind gets null.
     */
    fun buildInputPattern(customField: ObjCustomField): Regex? {
        if (customField.isCustomFieldText() || customField.isCustomFieldNumber()) {
            val pattern = customField.charWhitelist ?: ""
            return compileRegex(pattern)
        }

        // Each mask character maps to the regex for a single position; the backslash entry is an
        // escaped backslash, so a backslash in the mask matches a literal backslash.
        val regExMap = mapOf(
            '>' to "[A-Z]",
            '?' to "[a-zA-Z]",
            '#' to "[0-9]",
            '&' to ".",
            '\\' to "\\\\"
        )

        if (customField.isCustomFieldCustom()) {
            val inputFormat = customField.customFormat ?: ""
            val sb = StringBuilder()
            var i = 0
            // Each run of the same mask character collapses into one quantified term, so the mask
            // ">>##&" becomes "[A-Z]{2}[0-9]{2}.{1}".
            while (i < inputFormat.length) {
                val char = inputFormat[i]
                // Any character outside the five mask characters makes the whole mask
                // untranslatable, and the method returns null for the field instead of a partial
                // pattern.
                val compMap = regExMap[char] ?: return null

                // count how often the same format character repeats
                val start = i++
                while (i < inputFormat.length && inputFormat[i] == char) i++

                val occurs = i - start
                // The braces are literal regex quantifier syntax around the interpolated run
                // length.
                val compStr = "$compMap{$occurs}"
                sb.append(compStr)
            }
            val pattern = sb.toString()
            return compileRegex(pattern)
        }

        return null
    }

    /**
     * When a field matches several predicates, the first matching condition decides the state
     * type, so reordering the branches changes results; every typed branch wraps the parsed
     * response in StateConfigurationOptions.
     */
    fun toCustomFieldState(context: Context, responseObject: JsonObject): StateConfiguration {
        val response = responseObject.parseObjectWithAdapter(GatherCustomFieldObject::class.java, TcpDateAdapter())
        val customField = response.gatherCustomFieldContext.objCustomField

        return when {
            customField.isCustomFieldEditWithNumberOrTextOrCustom() -> {
                val inputPattern = buildInputPattern(customField)
                // 2 = number, 1 = text, 3 = custom
                val inputType = when {
                    // Number is tested before text, and anything else reaching this branch is
                    // treated as custom.
                    customField.isCustomFieldNumber() -> 2
                    customField.isCustomFieldText() -> 1
                    else -> 3
                }
                // The raw format is passed only for custom fields, but the legend below is built
                // from customFormat whatever the kind, so a text or number field that carries a
                // format still gets a legend.
                val inputFormat = if (customField.isCustomFieldCustom()) customField.customFormat else null
                val inputId = customField.recordId
                val inputLabel = customField.label
                // An empty stored value becomes null, so the state starts with no initial value.
                val initValue = if (customField.value.isEmpty()) null else customField.value
                val inputMaxLength = customField.maxLength
                val inputFieldLegend = buildSpecialCharLegend(context, customField.customFormat)

                CustomFieldInputState(
                    inputId,
                    inputLabel,
                    inputPattern,
                    initValue,
                    inputMaxLength,
                    inputType,
                    inputFormat,
                    inputFieldLegend,
                    StateConfigurationOptions(response)
                )
            }
            customField.isCustomFieldEditWithTimeOrDate() -> {
                val initialValue = when {
                    customField.value.isEmpty() -> null
                    // Date and partial-date kinds both go through the shared DateParser; only time
                    // kinds use the fixed hour-minute Gson format below.
                    !customField.isCustomFieldTime() -> DateParser.factory.parseDate(customField.value)
                    else -> {
                        // "HH" is the 24-hour hour field. The value is quoted so Gson reads it as
                        // a JSON string, and an unparseable value throws instead of giving null.
                        val gson = GsonBuilder().setDateFormat("HH:mm").create()
                        val initJson = "\"${customField.value}\""
                        gson.fromJson(initJson, Date::class.java)
                    }
                }
                // 1 = date, 2 = partial date, 3 = time
                val dateType = when {
                    // Date is checked before partial date, and anything else in this branch is
                    // treated as time.
                    customField.isCustomFieldDate() -> 1
                    customField.isCustomFieldPartialDate() -> 2
                    else -> 3
                }

                CustomFieldDateTimeState(
                    customField.recordId,
                    customField.label,
                    initialValue,
                    customField.minDate,
                    customField.maxDate,
                    dateType,
                    StateConfigurationOptions(response)
                )
            }
            customField.isCustomFieldList() -> {
                // Option lists are converted only when present, so an absent list stays null and
                // remains distinct from an empty one.
                val customDates = if (customField.dateOptions != null) {
                    mutableListOf<CustomDate>().apply {
                        addAll(customField.dateOptions.map {
                            CustomDate(it.date,it.formattedDate)
                        })
                    }
                } else null
                val customTimes = if (customField.timeOptions != null) {
                    mutableListOf<CustomTime>().apply {
                        addAll(customField.timeOptions.map {
                            CustomTime(it.time,it.formattedTime)
                        })
                    }
                } else null
                CustomTimesField(
                    customField.recordId,
                    customField.label,
                    customField.value,
                    customField.stringOptions,
                    customDates,
                    customTimes,
                    StateConfigurationOptions(response)
                )
            }
            // Combines the option-list conversion of the list branch with the initial-value
            // parsing and date type of the date and time branch; the raw value is passed both as
            // text and, when not empty, parsed as initialValue.
            customField.isCustomFieldEditListWithTimeOrDate() -> {
                val customDates = if (customField.dateOptions != null) {
                    mutableListOf<CustomDate>().apply {
                        addAll(customField.dateOptions.map {
                            CustomDate(it.date,it.formattedDate)
                        })
                    }
                } else null
                val customTimes = if (customField.timeOptions != null) {
                    mutableListOf<CustomTime>().apply {
                        addAll(customField.timeOptions.map {
                            CustomTime(it.time,it.formattedTime)
                        })
                    }
                } else null
                val initialValue = when {
                    customField.value.isEmpty() -> null
                    !customField.isCustomFieldTime() -> DateParser.factory.parseDate(customField.value)
                    else -> {
                        // Same hour-minute parsing as the date and time branch, so an unparseable
                        // time value throws here too.
                        val gson = GsonBuilder().setDateFormat("HH:mm").create()
                        val initJson = "\"${customField.value}\""
                        gson.fromJson(initJson, Date::class.java)
                    }
                }
                // 1 = date, 2 = partial date, 3 = time
                val dateType = when {
                    customField.isCustomFieldDate() -> 1
                    customField.isCustomFieldPartialDate() -> 2
                    else -> 3
                }

                CustomFieldMultiValueState(
                    customField.recordId,
                    customField.label,
                    customField.value,
                    customDates,
                    customTimes,
                    initialValue,
                    customField.minDate,
                    customField.maxDate,
                    dateType,
                    StateConfigurationOptions(response)
                )
            }
            // Mirrors the plain input branch and also passes the string options; the raw value
            // goes in unchanged as dataLabel, while initValue is null when that value is empty.
            customField.isCustomFieldEditListWithNumberOrTextOrCustom() -> {
                val inputPattern = buildInputPattern(customField)
                // 2 = number, 1 = text, 3 = custom
                val inputType = when {
                    customField.isCustomFieldNumber() -> 2
                    customField.isCustomFieldText() -> 1
                    else -> 3
                }
                val inputFormat = if (customField.isCustomFieldCustom()) customField.customFormat else null
                val inputId = customField.recordId
                val inputLabel = customField.label
                val dataLabel = customField.value
                val labelList = customField.stringOptions
                val inputValue = customField.value
                val initValue = if (inputValue.isEmpty()) null else inputValue
                val inputMaxLength = customField.maxLength
                val inputFieldLegend = buildSpecialCharLegend(context, customField.customFormat)

                CustomTextField(
                    inputId,
                    inputLabel,
                    dataLabel,
                    labelList,
                    inputPattern,
                    initValue,
                    inputMaxLength,
                    inputType,
                    inputFormat,
                    inputFieldLegend,
                    StateConfigurationOptions(response)
                )
            }
            else -> {
                // The original JSON is parsed a second time as an unsupported-workflow object, so
                // the default state carries that object's options rather than the custom-field
                // response.
                val errorResponse = responseObject.parseObject(UnsupportedWorkflowObject::class.java)
                DefaultStateConfiguration(StateConfigurationOptions(errorResponse))
            }
        }
    }
}
