/*
 * Callbacks that move activation on to the form, then the main screen.
 */
package com.zensato.apps.humandroid.activity.onboarding

interface ActivationListener {
  fun showActivationForm()
  fun goToMainScreen()
}
