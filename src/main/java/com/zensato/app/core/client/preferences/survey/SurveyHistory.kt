/*
 * Gson-mapped container of SurveyEntry objects, stored under the JSON key "entries".
 */
package com.zensato.app.core.client.preferences.survey

import com.google.gson.annotations.SerializedName

class SurveyHistory(@SerializedName("entries") val entries: HashMap<String, SurveyEntry>)
