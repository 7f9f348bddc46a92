package com.selvavik.apps.tcp_employee.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Base of the time-clock screens: injects the screen before it is created and sets its own
 * toolbar as the action bar.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected fields are read right after super.onCreate.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    open fun injectDependencies() {
    }

    /**
     * Makes the toolbar the action bar, with the up arrow shown.
     */
    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setToolbar(toolbar: Toolbar) = setupToolbar(toolbar)

    fun initToolBar(toolbar: Toolbar) = setupToolbar(toolbar)

    /**
     * The up arrow takes the same path as the back action.
     */
    fun navigateBack() {
        onBackPressed()
    }
}
