/*
 * Callbacks a sign-up step uses to pass on data or finish.
 */
package com.zensato.apps.humandroid.fragment.signup

import com.zensato.app.core.SignUpData

interface SignUpListener {
    fun onCreateAccount(data: SignUpData)
    fun onFinish()
}
