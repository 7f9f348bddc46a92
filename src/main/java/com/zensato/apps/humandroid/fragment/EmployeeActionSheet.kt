/*
 * Shows a bottom sheet of actions for one employee: a header with the business name, the
 * employee's photo and name, then two grids of tappable action tiles. newInstance packs the
 * employee and a set of integer codes into the arguments. onCreateDialog inflates the binding and
 * wires the header, and onStart reads the arguments, fills the header and builds the tiles through
 * addItems and createItemView. Tapping a tile closes the sheet and passes the tile's view id to
 * the registered OnItemClickListener2, cancelling reports onCancelled, and the header opens
 * StaffDetailsActivity instead. The binding exists only from onCreateDialog until onDestroyView.
 */
package com.zensato.apps.humandroid.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.gridlayout.widget.GridLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity
import com.zensato.apps.humandroid.databinding.FragmentBottomSheetBinding
import com.zensato.apps.humandroid.presenter.EmployeePresenter
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.use_cases.bottom_navigation.AvailabilityVisibleCheck
import com.zensato.apps.humandroid.use_cases.bottom_navigation.BasicFeatureCheck
import com.zensato.apps.humandroid.use_cases.bottom_navigation.ComplexFeatureCheck
import com.zensato.apps.humandroid.use_cases.bottom_navigation.ExtraPermissionCheck
import com.zensato.apps.humandroid.use_cases.bottom_navigation.FeatureFlagCheck
import com.zensato.apps.humandroid.use_cases.bottom_navigation.LeaveEligibilityCheck
import com.zensato.apps.humandroid.use_cases.bottom_navigation.LeaveLabelResolver
import com.zensato.apps.humandroid.use_cases.bottom_navigation.ScheduleAccessCheck
import com.zensato.apps.humandroid.use_cases.bottom_navigation.SecondaryFeatureCheck
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import java.util.ArrayList
import java.util.HashSet
import javax.inject.Inject

class EmployeeActionSheet : BottomSheetDialogFragment() {

    /**
     * Backing field for binding; assigned in onCreateDialog and cleared in onDestroyView.
     */
    private var _binding: FragmentBottomSheetBinding? = null
    /**
     * Assigned in onStart from the arguments; the header click handler also reads it, and reading
     * it before onStart throws UninitializedPropertyAccessException.
     */
    private lateinit var employeeItem: EmployeeItem
    /**
     * When null, tile taps and cancels still close the sheet but nobody is told.
     */
    private var listener: OnItemClickListener2? = null
    /**
     * Taken from the sheet's container in onCreateDialog and used in onStart to expand the sheet.
     */
    private lateinit var behavior: BottomSheetBehavior<*>

    @Inject
    lateinit var presenter: EmployeePresenter

    @Inject
    lateinit var viewModel: HumanityViewModelFactory

    /**
     * Injected in onCreate and handed to every visibility check that addItems builds.
     */
    @Inject
    lateinit var permissionHandler: PermissionsManager

    /**
     * Throws NullPointerException if read before onCreateDialog or after onDestroyView.
     */
    private val binding: FragmentBottomSheetBinding get() = _binding!!

    /**
     * Builds one grid tile with a tinted icon, a tinted icon background and a label. The given
     * viewId becomes the tile's id, which is the only value a tap reports to the listener.
     */
    @SuppressLint("RestrictedApi")
    private fun createItemView(
        inflater: LayoutInflater,
        iconId: Int,
        iconColor: Int,
        backgroundColor: Int,
        actionText: String,
        viewId: Int
    ): View {
        // Inflated without a parent, so the layout params are set by hand below.
        val itemView = inflater.inflate(R.layout.view_employee_action_item, null)
        val icon = itemView.findViewById<View>(R.id.action_icon) as AppCompatImageView
        val textView = itemView.findViewById<View>(R.id.action_label) as TextView
        // Tinting the image view itself first means the colour applies even when the vector below
        // fails to load.
        icon.setSupportImageTintList(DateViewUtils.createColorStateList(iconColor))
        val iconDrawable = VectorDrawableCompat.create(
            resources,
            iconId,
            null
        )
        // VectorDrawableCompat.create returns null when the resource cannot be loaded; the tile
        // then keeps its layout image and gets no background tint.
        iconDrawable?.let {
            iconDrawable.setTintList(DateViewUtils.createColorStateList(iconColor))
            icon.setImageDrawable(iconDrawable)
            ViewCompat.setBackgroundTintList(icon, DateViewUtils.createColorStateList(backgroundColor))
        }
        textView.text = actionText
        // Tile ids must differ from each other, or the listener cannot tell the actions apart.
        itemView.id = viewId
        // UNDEFINED start with weight 1 on both row and column lets GridLayout place tiles in the
        // order they are added and share spare space equally between cells.
        itemView.layoutParams = GridLayout.LayoutParams(
            GridLayout.spec(
                GridLayout.UNDEFINED,
                GridLayout.FILL,
                1f
            ),
            GridLayout.spec(
                GridLayout.UNDEFINED,
                GridLayout.FILL,
                1f
            )
        )

        itemView.setOnClickListener { view ->
            onItemSelected(view)
        }
        return itemView!!
    }

    /**
     * The sheet is closed before the listener is called, so the listener runs with the sheet
     * already going away.
     */
    private fun onItemSelected(view: View) {
        dismissSheet()
        listener?.onIconSelected(view.id)
    }

    @SuppressLint("RestrictedApi")
    private fun addItems(icons: HashSet<Int>) {
        val inflater = layoutInflater
        binding.primaryActions.removeAllViews()
        binding.secondaryActions.removeAllViews()
        val currentActivity = activity ?: return
        // The checks are built anew on every call from the injected permissionHandler.
        val extraPermissionCheck = ExtraPermissionCheck(permissionHandler)
        val leaveEligibilityCheck = LeaveEligibilityCheck(permissionHandler)
        val scheduleAccessCheck = ScheduleAccessCheck(permissionHandler)
        val complexFeatureCheck = ComplexFeatureCheck(permissionHandler)
        val availabilityVisibleCheck = AvailabilityVisibleCheck(permissionHandler)
        val basicFeatureCheck = BasicFeatureCheck(permissionHandler)
        val secondaryFeatureCheck = SecondaryFeatureCheck(permissionHandler)
        val featureFlagCheck = FeatureFlagCheck(permissionHandler)
        val leaveLabelResolver = LeaveLabelResolver(permissionHandler)
        // Items whose icon is already shown elsewhere are skipped
        if (!icons.contains(4) &&
            extraPermissionCheck.isExtraPermissionGranted()
        ) {
            binding.primaryActions.addView(
                createItemView(
                    inflater,
                    R.drawable.ic_action_request,
                    ContextCompat.getColor(currentActivity, R.color.action_primary_tint),
                    ContextCompat.getColor(currentActivity, R.color.action_primary_background),
                    getString(R.string.action_request),
                    R.id.action_request
                )
            )
        }

        if (!icons.contains(5) &&
            leaveEligibilityCheck.isLeaveEligible()
        ) {
            binding.primaryActions.addView(
                createItemView(
                    inflater,
                    R.drawable.ic_action_leave,
                    ContextCompat.getColor(currentActivity, R.color.action_primary_tint),
                    ContextCompat.getColor(currentActivity, R.color.action_primary_background),
                    leaveLabelResolver.getLeaveLabel(currentActivity),
                    R.id.action_leave
                )
            )
        }

        if (!icons.contains(6) &&
            scheduleAccessCheck.isScheduleAllowed()
        ) {
            binding.primaryActions.addView(
                createItemView(
                    inflater,
                    R.drawable.ic_action_schedule,
                    ContextCompat.getColor(currentActivity, R.color.action_primary_tint),
                    ContextCompat.getColor(currentActivity, R.color.action_primary_background),
                    getString(R.string.action_schedule),
                    R.id.action_schedule
                )
            )
        }

        if (!icons.contains(7) &&
            basicFeatureCheck.isBasicFeatureEnabled()
        ) {
            binding.primaryActions.addView(
                createItemView(
                    inflater,
                    R.drawable.ic_action_timesheets,
                    ContextCompat.getColor(currentActivity, R.color.action_primary_tint),
                    ContextCompat.getColor(currentActivity, R.color.action_primary_background),
                    getString(R.string.action_timesheets),
                    R.id.action_timesheets
                )
            )
        }

        if (!icons.contains(8) &&
            complexFeatureCheck.isComplexFeatureEnabled()
        ) {
            binding.primaryActions.addView(
                createItemView(
                    inflater,
                    R.drawable.ic_action_clock_time,
                    ContextCompat.getColor(currentActivity, R.color.action_primary_tint),
                    ContextCompat.getColor(currentActivity, R.color.action_primary_background),
                    getString(R.string.action_clock_time),
                    R.id.action_clock_time
                )
            )
        }

        if (!icons.contains(9) &&
            secondaryFeatureCheck.isSecondaryFeatureEnabled()
        ) {
            binding.primaryActions.addView(
                createItemView(
                    inflater,
                    R.drawable.ic_action_add_tip,
                    ContextCompat.getColor(currentActivity, R.color.action_primary_tint),
                    ContextCompat.getColor(currentActivity, R.color.action_primary_background),
                    getString(R.string.action_add_tip),
                    R.id.action_add_tip
                )
            )
        }

        if (!icons.contains(10) &&
            featureFlagCheck.isFeatureFlagEnabled()
        ) {
            binding.primaryActions.addView(
                createItemView(
                    inflater,
                    R.drawable.ic_action_forum,
                    ContextCompat.getColor(currentActivity, R.color.action_primary_tint),
                    ContextCompat.getColor(currentActivity, R.color.action_primary_background),
                    getString(R.string.action_forum),
                    R.id.action_forum
                )
            )
        }

        // Tested last, so the availability tile follows the forum tile even though its code is the
        // lowest.
        if (!icons.contains(3) &&
            availabilityVisibleCheck.isAvailabilityVisible()
        ) {
            binding.primaryActions.addView(
                createItemView(
                    inflater,
                    R.drawable.ic_action_availability,
                    ContextCompat.getColor(currentActivity, R.color.action_primary_tint),
                    ContextCompat.getColor(currentActivity, R.color.action_primary_background),
                    getString(R.string.action_availability),
                    R.id.action_availability
                )
            )
        }

        // Secondary tiles ignore icons and have no check, so they appear on every call.
        binding.secondaryActions.addView(
            createItemView(
                inflater,
                R.drawable.ic_action_pay_rate,
                ContextCompat.getColor(currentActivity, R.color.action_secondary_tint),
                ContextCompat.getColor(currentActivity, R.color.action_secondary_background),
                getString(R.string.action_pay_rate),
                R.id.action_pay_rate
            )
        )

        binding.secondaryActions.addView(
            createItemView(
                inflater,
                R.drawable.ic_action_hourly_rate,
                ContextCompat.getColor(currentActivity, R.color.action_secondary_tint),
                ContextCompat.getColor(currentActivity, R.color.action_secondary_background),
                getString(R.string.action_hourly_rate),
                R.id.action_hourly_rate
            )
        )

        binding.secondaryActions.addView(
            createItemView(
                inflater,
                R.drawable.ic_action_job_rate,
                ContextCompat.getColor(currentActivity, R.color.action_secondary_tint),
                ContextCompat.getColor(currentActivity, R.color.action_secondary_background),
                getString(R.string.action_job_rate),
                R.id.action_job_rate
            )
        )

        // Notes shares the secondary tint but uses its own background colour.
        binding.secondaryActions.addView(
            createItemView(
                inflater,
                R.drawable.ic_action_notes,
                ContextCompat.getColor(currentActivity, R.color.action_secondary_tint),
                ContextCompat.getColor(currentActivity, R.color.action_notes_background),
                getString(R.string.action_notes),
                R.id.action_notes
            )
        )
    }

    /**
     * The listener is a plain field and is not put in the arguments, so a recreated fragment has
     * none until the host calls this again.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener2) {
        this.listener = onItemClickListener
    }

    /**
     * Only a cancel, such as back or a tap outside, reaches this; dismissSheet calls dismiss,
     * which does not cancel, so a tile tap sends onIconSelected alone.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so that permissionHandler is ready before onStart builds the
        // tiles.
        HumanityApplication.getInstance(requireActivity())
            .appComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        _binding = FragmentBottomSheetBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(binding.root)
        // The behaviour has to come from the sheet container that setContentView puts around the
        // root, so this must follow setContentView.
        behavior = BottomSheetBehavior.from(binding.root.parent as View)
        // The header opens the employee's details and closes the sheet without calling the
        // listener.
        binding.employeeHeader.setOnClickListener {
            val intent = StaffDetailsActivity.newIntent(
                activity,
                employeeItem.employeeId
            )
            startActivity(intent)
            dismissSheet()
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy once the view is gone.
        _binding = null
    }

    /**
     * Runs on every start, so the header and tiles are refreshed each time the fragment becomes
     * started again.
     */
    override fun onStart() {
        super.onStart()
        // Arguments must come from newInstance; missing arguments or a missing employee throw
        // NullPointerException here.
        val args = arguments!!
        employeeItem = args.getParcelable("key_employee_item")!!
        // The ArrayList stored by newInstance is turned back into a HashSet for the contains
        // checks in addItems.
        val icons = HashSet(args.getSerializable("key_icons") as ArrayList<Int>)
        val businessPrefs = AppPrefs.getBusinessPrefs()
        binding.businessName.text = businessPrefs.name
        UiHelper.loadImageWithPlaceholder(
            activity,
            employeeItem.imageUrl,
            employeeItem.employee.employeeFirstLastName,
            binding.employeeImage,
            ColorResolver.resolveColor(requireActivity(), employeeItem.firstPositionColor.toLong())
        )
        binding.employeeName.text = employeeItem.employee.displayFirstLast
        addItems(icons)
        // Expanding after the tiles exist opens the sheet at full height rather than at its peek
        // height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Does nothing when the dialog is missing or already hidden; both tile taps and header clicks
     * close the sheet through here.
     */
    private fun dismissSheet() {
        val dialog = dialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Callbacks for the host: onIconSelected receives the tapped tile's view id, and onCancelled
     * fires when the sheet is cancelled.
     */
    interface OnItemClickListener2 {
        fun onCancelled()

        fun onIconSelected(id: Int)
    }

    companion object {
        /**
         * Creates the sheet with the employee and the codes whose tiles addItems should leave out.
         */
        fun newInstance(
            item: EmployeeItem,
            addedItems: HashSet<Int>
        ): EmployeeActionSheet {
            val arguments = Bundle()
            arguments.putParcelable("key_employee_item", item)
            // Stored as an ArrayList because onStart casts the value back to ArrayList; storing
            // another type here would make that cast fail.
            arguments.putSerializable("key_icons", ArrayList(addedItems))
            val fragment = EmployeeActionSheet()
            fragment.setArguments(arguments)
            return fragment
        }
    }
}
