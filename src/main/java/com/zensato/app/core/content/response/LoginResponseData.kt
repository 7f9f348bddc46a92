/*
 * Login result that pairs an optional Employee with an optional list of CompanyData.
 */
package com.zensato.app.core.content.response

import com.zensato.app.core.model.CompanyData
import com.zensato.app.core.model.Employee

data class LoginResponseData(
    val employee: Employee? = null,
    val companies: List<CompanyData>? = null)
