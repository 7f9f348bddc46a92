/*
 * Hosts a single fragment container layout and does nothing more. injectDependencies is empty
 * because this activity declares no injected fields.
 */
package com.zensato.apps.humandroid.activity.login

import android.os.Bundle
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.FragmentContainerBinding

class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun injectDependencies() {

    }
}
