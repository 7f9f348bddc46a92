/*
 * Hosts AvailabilityEditorFragment for one availability id and sets its title to add or edit from
 * the type extra. The fragment reports back through AvailabilityListener.onStateChanged, which
 * finishes with its dirty flag as the result. Both the back key and the toolbar home button go to
 * the fragment's handleClose, leaving closing to the fragment. Every touch event is offered to the
 * fragment, if it implements TouchListener, before normal dispatch. fragmentTag ties these lookups
 * to the fragment added in onCreate.
 */
package com.zensato.apps.humandroid.activity.availability_v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.AppBarFrameBinding
import com.zensato.apps.humandroid.fragment.availability.AvailabilityEditorFragment
import com.zensato.apps.humandroid.fragment.availability.AvailabilityListener
import com.zensato.apps.humandroid.ui.interfaces.TouchListener
import com.selvavik.apps.common.extensions.getStringExtraOrEmpty

class EditAvailabilityActivity : BaseActivity(), AvailabilityListener {

    private lateinit var binding: AppBarFrameBinding

    /**
     * Empty until onCreate sets it, so lookups made before then find no fragment.
     */
    private var fragmentTag = ""

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppBarFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.toolbar
        setupToolbar(toolbar)

        val availabilityId = intent.getStringExtraOrEmpty("key:date")
        // Defaults to 1, so a launch without a type shows the add title.
        val type = intent.getIntExtra("key:type", 1)

        binding.titleText.text = this.getString(
            if (type == 1)
                ResourceIds2.addAvailabilityTitle
            else
                ResourceIds2.editAvailabilityTitle
        )
        val fragment = AvailabilityEditorFragment.newInstanceForAvailability(this, availabilityId)
        fragmentTag = "AddAvailabilityFragment"
        UiHelper.replaceFragment(
            supportFragmentManager,
            fragment,
            ResourceIds.fragmentContainer,
            fragmentTag
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends the fragment's dirty flag as an OK result and closes; the caller reads it under
     * key:series_edited.
     */
    override fun onStateChanged(isDirty: Boolean) {
        val result = Intent()
        result.putExtra("key:series_edited", isDirty)

        setResult(RESULT_OK, result)
        finish()
    }

    companion object {

        fun createIntent(
            context: Context,
            availabilityId: String,
            type: Int,
            networkFetch: Boolean = false
        ): Intent {
            val intent = Intent(context, EditAvailabilityActivity::class.java)
            intent.putExtra("key:date", availabilityId)
            intent.putExtra("key:type", type)
            intent.putExtra("key:network_fetch", networkFetch)
            return intent
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)

        if (fragment is TouchListener) {
            // The fragment sees the event before the normal dispatch, and its return value is
            // ignored, so it cannot consume the event.
            fragment.onTouch(ev)
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // Closing is left to the fragment
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        // super is never called, so neither back nor home closes the activity unless the fragment
        // does; if no editor fragment is found under the tag, the press does nothing.
        if (fragment is AvailabilityEditorFragment) {
            fragment.handleClose()
        }
    }
}
