/*
 * Holds one custom field as Gson maps it from a response, with its options, limits, label and
 * value, and classifies it through two integer codes. Every predicate reads only dataType and
 * inputMethod, and the combined checks pair a group of dataType codes (3, 7 and 9, or 4, 5 and 6)
 * with inputMethod 1 or 3.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ObjCustomField(

    @field:SerializedName("ArrStringOptions")
    val stringOptions: List<String>?,

    @field:SerializedName("ArrDateOptions")
    val dateOptions: List<ObjCustomDate>?,

    @field:SerializedName("ArrTimeOptions")
    val timeOptions: List<ObjCustomTime>?,

    @field:SerializedName("IntDataType")
    val dataType: Int,

    @field:SerializedName("LngRecordId")
    val recordId: Long,

    @field:SerializedName("IntMaxLength")
    val maxLength: Int,

    @field:SerializedName("StrCharWhitelist")
    val charWhitelist: String?,

    @field:SerializedName("StrCustomFormat")
    val customFormat: String?,

    @field:SerializedName("StrText")
    val label: String,

    @field:SerializedName("StrValue")
    val value: String,

    @field:SerializedName("IntInputMethod")
    val inputMethod: Int,

    @field:SerializedName("DatMaxDate")
    val maxDate: Date?,

    @field:SerializedName("DatMinDate")
    val minDate: Date?,
) {

    fun isCustomFieldNumber(): Boolean = dataType == 3
    fun isCustomFieldCustom(): Boolean = dataType == 7
    fun isCustomFieldText(): Boolean = dataType == 9
    fun isCustomFieldPartialDate(): Boolean = dataType == 5
    fun isCustomFieldTime(): Boolean = dataType == 6
    /**
     * Tests inputMethod rather than dataType, so any field with inputMethod 2 counts, whatever its
     * data type.
     */
    fun isCustomFieldList(): Boolean = inputMethod == 2
    fun isCustomFieldDate(): Boolean = dataType == 4

    /**
     * Example: dataType 9 with inputMethod 1 gives true, while dataType 9 with inputMethod 3, or
     * dataType 4 with inputMethod 1, gives false.
     */
    fun isCustomFieldEditWithNumberOrTextOrCustom(): Boolean =
        if (dataType == 3
            || dataType == 9
            || dataType == 7
        ) inputMethod == 1
        else false

    fun isCustomFieldEditWithTimeOrDate(): Boolean =
        if (dataType == 4
            || dataType == 5
            || dataType == 6
        ) inputMethod == 1
        else false

    fun isCustomFieldEditListWithNumberOrTextOrCustom(): Boolean =
        if (dataType == 3
            || dataType == 9
            || dataType == 7
        ) inputMethod == 3
        else false

    fun isCustomFieldEditListWithTimeOrDate(): Boolean =
        if (dataType == 4
            || dataType == 5
            || dataType == 6
        ) inputMethod == 3
        else false
}
