/*
 * Callbacks for an integration check: proceed, forbidden, or an error message.
 */
package com.zensato.app.core.manager

interface IntegrationListener {

    fun onProceed()

    fun onForbidden()

    fun error(message: String)
}
