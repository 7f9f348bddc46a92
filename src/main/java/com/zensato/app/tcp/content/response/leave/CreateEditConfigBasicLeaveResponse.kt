/*
 * Holds the basic settings the server sends for creating or editing a leave request: which request
 * days apply, the allowed date range, and flags that enable or require individual form inputs.
 * Gson fills each property from the JSON key named in its SerializedName annotation.
 */
package com.zensato.app.tcp.content.response.leave

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Renaming a property leaves the JSON binding unchanged, since only the annotation value decides
 * which key is read.
 */
data class CreateEditConfigBasicLeaveResponse(@SerializedName("ArrIntRequestDays")
                                              val requestDays: List<Int>,
                                              @SerializedName("DatMaxDate")
                                              val maxDate: Date,
                                              @SerializedName("DatMinDate")
                                              val minDate: Date,
                                              @SerializedName("BlnCanEditDays")
                                              val canEditDays: Boolean,
                                              @SerializedName("BlnCanAccessJobCode")
                                              val jobCodeEnabled: Boolean,
                                              @SerializedName("BlnCanEnterDescription")
                                              val descriptionEnabled: Boolean,
                                              @SerializedName("BlnRequiresDescription")
                                              val descriptionRequired: Boolean,
                                              @SerializedName("BlnCanAccessAccruals")
                                              val canAccessAccruals: Boolean)
