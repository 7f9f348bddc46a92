/*
 * Drives a setup wizard in a single container, beginning with WelcomeFragment. Each step's
 * fragment reports back through WelcomeListener. The handler marks the step done in the progress
 * header, sets the title, replaces the fragment and records its tag in currentFragmentTag.
 * onPositionsError swaps in a new-position form, and onPositionSelected moves on to adding an
 * employee. onNextStep reruns the bootstrapper for the current employee before the shift step.
 * Skip, back and onBack all end in MoreConfigurationActivity; skip first refreshes the current
 * fragment if it is Refreshable.
 */
package com.zensato.apps.humandroid.activity.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zensato.app.core.interfaces.api.ApiValueListener
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Position
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.analytics.Refreshable
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper
import com.zensato.apps.humandroid.databinding.OnBoardingBinding
import com.zensato.apps.humandroid.fragment.shifts.ShiftEditorFragment
import com.zensato.apps.humandroid.fragment.signup.WelcomeFragment
import com.zensato.apps.humandroid.fragment.signup.WelcomeListener
import com.zensato.apps.humandroid.fragment.staff.AddEmployeeFragment
import com.zensato.apps.humandroid.fragment.staff.PositionEditFragment
import com.selvavik.apps.common.content.AppError
import javax.inject.Inject

class OnBoardingActivity : BaseActivity(), WelcomeListener {

    private lateinit var binding: OnBoardingBinding
    /**
     * Tag of the fragment now in the container, used by the skip listener to find it. Each step
     * sets it right after its replace call, with the same tag.
     */
    private var currentFragmentTag: String? = null

    @Inject
    lateinit var bootstrapper: AppBootstrapper

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    /**
     * Skip first lets the current step refresh if it implements Refreshable, then leaves the
     * wizard whether or not a fragment was found.
     */
    private val backClickListener = View.OnClickListener {
        currentFragmentTag?.let {
            val fragment = supportFragmentManager.findFragmentByTag(it)
            if (fragment is Refreshable) {
                fragment.refresh()
            }
        }
        openMoreConfiguration()
    }

    /**
     * Back never steps back through the wizard; it always leaves for MoreConfigurationActivity.
     */
    override fun onBackPressed() {
        openMoreConfiguration()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val welcomeFragment = WelcomeFragment.newInstance()
        welcomeFragment.listener = this
        UiHelper.replaceFragment(supportFragmentManager, welcomeFragment, ResourceIds.onboardingContainer, "OnBoardingFragment")
        // Set by hand, so it must match the tag passed to replaceFragment on the line above.
        currentFragmentTag = "OnBoardingFragment"

        binding.skipButton.setOnClickListener(backClickListener)
    }

    override fun onBack() {
        openMoreConfiguration()
    }

    override fun onPositionsError() {
        // Skips all UI work when the callback arrives while the activity is finishing or
        // destroyed.
        if (isFinishingOrDestroyed()) return
        // Only this handler makes the progress views visible; onPositionSelected and showShiftStep
        // leave their visibility as it is.
        binding.progressLayout.visibility = View.VISIBLE
        binding.progressDivider.visibility = View.VISIBLE
        val fragment = PositionEditFragment.newInstance(false, null, null)
        // The form reports back to this activity through signupListener.
        fragment.signupListener = this
        binding.titleText.text = getString(ResourceIds2.addPositionTitle)
        UiHelper.replaceFragment(supportFragmentManager, fragment, ResourceIds.onboardingContainer, "NewPositionFragment")
        currentFragmentTag = "NewPositionFragment"
    }

    /**
     * position may be null and is passed unchanged to AddEmployeeFragment.
     */
    override fun onPositionSelected(position: Position?) {
        if (isFinishingOrDestroyed()) return
        // Marks the employee step done in the progress header before showing that step.
        binding.employeeStepIcon.setImageDrawable(
                VectorDrawableCompat.create(resources, StyleIds.stepCompletedIcon ,null))
        binding.employeeStepLabel.setTextColor(ContextCompat.getColor(this, ColorIds.stepCompletedColor))
        val fragment = AddEmployeeFragment.newInstance(position)
        binding.titleText.text = getString(ResourceIds2.addEmployeeTitle)
        fragment.signUpListener = this
        UiHelper.replaceFragment(supportFragmentManager, fragment, ResourceIds.onboardingContainer, "AddEmployeeFragment")
        currentFragmentTag = "AddEmployeeFragment"
    }

    /**
     * Sign-up signs in without the sign-in's bootstrap, so the new business's data and the owner's
     * permissions are loaded first, as after a sign-in; the shift step then offers the positions
     * just added. A failed load still goes on to the shift step.
     */
    override fun onNextStep() {
        if (isFinishingOrDestroyed()) return
        // The false argument goes to the bootstrapper as is. Both onValue and onError lead to
        // showShiftStep, so the wizard never stops here.
        bootstrapper.start(AppPrefs.getCurrentEmployee(), false, object : ApiValueListener<Employee> {
            override fun onValue(value: Employee) = showShiftStep()

            override fun onError(appErrorObject: AppError) = showShiftStep()
        })
    }

    private fun showShiftStep() {
        // Checked again because the bootstrapper's callback may arrive after the activity has
        // begun finishing.
        if (isFinishingOrDestroyed()) return
        binding.shiftStepIcon.setImageDrawable(
                VectorDrawableCompat.create(resources, StyleIds.stepCompletedIcon,null))
        binding.shiftStepLabel.setTextColor(ContextCompat.getColor(this, ColorIds.stepCompletedColor))
        // The fragment's own TAG is used both for the replace call and for currentFragmentTag, so
        // the skip listener can find it.
        val fragment = ShiftEditorFragment.newTemplateInstance(false)
        binding.titleText.text = getString(ResourceIds2.addShiftTitle)
        fragment.setListener(this)
        UiHelper.replaceFragment(supportFragmentManager, fragment, ResourceIds.onboardingContainer, ShiftEditorFragment.TAG)
        currentFragmentTag = ShiftEditorFragment.TAG
    }

    /**
     * Finishing keeps the wizard out of the back stack, so back from the next screen cannot return
     * here.
     */
    fun openMoreConfiguration() {
        startActivity(Intent(this, MoreConfigurationActivity::class.java))
        finish()
    }
}
