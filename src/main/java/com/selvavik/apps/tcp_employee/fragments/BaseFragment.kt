package com.selvavik.apps.tcp_employee.fragments

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Base of the time-clock fragments: injects the fragment when it attaches to its screen.
 */
abstract class BaseFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies()
        inject()
    }

    open fun injectDependencies() {
    }

    open fun inject() {
    }
}
