/*
 * Retrofit interface with one GET on the skills path that returns a mutable list of Skills.
 */
package com.zensato.app.core.content.controllers

import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.model.Skills
import retrofit2.Call
import retrofit2.http.GET

private const val SKILLS = "skills"

interface SkillsController {
    @GET(SKILLS)
    fun getSkills(): Call<LegacyAPIResponse<MutableList<Skills>>>
}
