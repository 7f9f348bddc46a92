/*
 * Drives a form for creating or editing a position: a name field, a location chosen through a
 * picker, and a colour chosen from a grid built by the inner ColorAdapter. newInstance packs the
 * mode, position and location into arguments, which onViewCreated reads to prefill the form and
 * wire the buttons. Saving checks the trimmed name and locationId, then calls PositionLoader to
 * update or add; after an add, employee assignment is launched, and its result goes to
 * EmployeePresenter before the position details screen opens. Deleting goes through a confirm
 * dialog, and every async callback checks isFragmentGone and shares the single progressDialog.
 */
package com.zensato.apps.humandroid.fragment.staff

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.model.Location
import com.zensato.app.core.model.Position
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.leaves.LocationSelectActivity
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterEmployeesActivity
import com.zensato.apps.humandroid.activity.staff.PositionDetailsActivity
import com.zensato.apps.humandroid.adapter.items.LocationWrapper
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.Refreshable
import com.zensato.apps.humandroid.databinding.CoordinatorFormBinding
import com.zensato.apps.humandroid.databinding.ItemColorBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.fragment.signup.WelcomeListener
import com.zensato.apps.humandroid.presenter.EmployeePresenter
import com.zensato.apps.humandroid.presenter.LocationPresenter
import com.zensato.apps.humandroid.presenter.PositionLoader
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.selvavik.apps.common.extensions.showError
import com.selvavik.apps.common.extensions.showToast
import java.util.ArrayList
import javax.inject.Inject

class PositionEditFragment : BaseFragment(), Refreshable {
    private var _binding: CoordinatorFormBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView has cleared _binding, which is why
     * the async callbacks check isFragmentGone first.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var positionPresenter: PositionLoader

    @Inject
    lateinit var locationPresenter: LocationPresenter

    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    @Inject
    lateinit var staffPresenter: EmployeePresenter
    /**
     * Read from arguments in onViewCreated; it decides whether savePosition updates or adds and
     * whether the delete entry is shown.
     */
    private var editMode = false
    /**
     * Set from the edited position, or from the addPosition result; deletion, employee assignment
     * and the details screen all use it.
     */
    private var positionId: Long = 0
    private var progressDialog: ProgressDialog? = null
    /**
     * Set in onViewCreated; analytics receives the elapsed milliseconds since then.
     */
    private var startTime: Long = 0
    /**
     * When set, a successful save hands the position to this listener instead of finishing or
     * assigning staff, and only then is "Save" tracked.
     */
    var signupListener: WelcomeListener? = null
    private var locationId: Long = -2 //-2 means location not selected yet

    private lateinit var colorAdapter: ColorAdapter

    override fun getViewBinding(): ViewBinding? = _binding

    override fun getContentRoot(): View? = _binding?.footerLayout

    override fun injectDependencies() {
        HumanityApplication.getInstance(
            activity
        ).appComponent.inject(this)
    }

    /**
     * Reports the time spent on the form with the "Skip" label, the counterpart of the "Save"
     * label in savePosition.
     */
    override fun refresh() {
        analyticsReporter.trackAddPositionFinished((System.currentTimeMillis() - startTime), "Skip")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CoordinatorFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed before the binding is dropped, so no progress dialog outlives
        // the view.
        dismissProgress()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTime = System.currentTimeMillis()
        val activity = activity as Context
        // ColorAdapter's init paints binding.divider, so the adapter can only be built after the
        // binding has been inflated.
        colorAdapter = ColorAdapter(activity)
        binding.itemList.also { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = GridLayoutManager(activity, COLUMN_COUNT)
            recyclerView.adapter = colorAdapter
        }
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Clears the name error as soon as any text is present; emptying the field again does
            // not bring the error back until the next save.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    binding.inputLayout.showError("")
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        editMode = arguments?.getBoolean(KEY_EDIT, false) ?: false
        val location = arguments?.getParcelable<Location>(KEY_LOCATION)
        // A location argument preselects the location and its label; without one, add mode keeps
        // locationId at -2 until the picker returns.
        location?.let {
            locationId = it.id
            if (locationId == 0L) //location id 0 is shown with the business name
                binding.statusText.text = AppPrefs.getBusinessPrefs().name
            else
                binding.statusText.text = it.name
        }
        if (editMode) {
            val position =
                arguments?.getParcelable<Position>(KEY_POSITION) as Position
            binding.inputField.setText(position.name)
            // A missing location becomes 0, the business, so edit mode never keeps the -2 "not
            // selected" value.
            if (location != null)
                locationId = location.id
            else
                locationId = 0

            binding.divider.setBackgroundColor(
                ColorResolver.resolveColor(
                    activity,
                    position.color
                )
            )
            // The highlight color and the stored color index are taken from the position here.
            colorAdapter.selectedColor = position.color.toInt()
            colorAdapter.selectedIndex = position.color.toInt()
            positionId = position.id
            // This view opens the delete confirmation, so it appears only when an existing
            // position is being edited.
            binding. saveButton.visibility = View.VISIBLE
        } else {
            binding. saveButton.visibility = View.GONE
        }
        binding.apply {
            // The shared form's name, location label, colours and save button are this screen's; the leave details' Reject is not.
            listOf(inputLayout, itemList, actionsLayout, root.findViewById<View>(R.id.location_label)!!).forEach { it.visibility = View.VISIBLE }
            deleteButton.visibility = View.GONE
            cancelButton.setText(R.string.save)
            // footerLayout opens the location picker, saveButton opens the delete confirmation,
            // and cancelButton, relabelled as save, runs savePosition.
            footerLayout.setOnClickListener(this@PositionEditFragment::onPickerClick)
            saveButton.setOnClickListener(this@PositionEditFragment::onLocationClick)
            cancelButton.setOnClickListener(this@PositionEditFragment::onSaveClick)
        }
    }

    private fun onPickerClick(view: View) {
        openLocationPicker()
    }

    private fun onLocationClick(view: View) {
        showDeleteConfirmation()
    }

    private fun onSaveClick(view: View) {
        savePosition()
    }

    fun openPositionDetailsScreen() {
        startActivity(
            PositionDetailsActivity.newIntent(
                requireActivity(),
                positionId,
                locationId
            )
        )
        // The host activity is finished after launching details, so Back does not return to this
        // form.
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ASSIGN_STAFF) {
                val dialogMessage = getString(R.string.dlgmsg_please_wait)
                showProgress(dialogMessage)
                val selectedEmployees =
                    data?.getSerializableExtra(KEY_SELECTED_EMPLOYEES) as ArrayList<Long>
                // positionId here is the one stored by the addPosition callback just before the
                // assignment screen was opened.
                staffPresenter.updateEmployeeAssignments(
                    selectedEmployees,
                    null,
                    positionId,
                    object : EmployeePresenter.DoneCallback {
                        override fun onComplete() {
                            if (isFragmentGone) return
                            dismissProgress()
                            openPositionDetailsScreen()
                        }

                        override fun onError(error: String) {
                            if (isFragmentGone) return
                            dismissProgress()
                            requireActivity().showToast(error)
                        }
                    })
            } else if (requestCode == REQUEST_SELECT_LOCATION) {
                val locationWrapper =
                    data?.getParcelableExtra<LocationWrapper>("selected_location")
                // A missing wrapper or location leaves a null label and falls back to id 0, the
                // business.
                val location = locationWrapper?.location
                binding.statusText.text = location?.name
                locationId = location?.id ?: 0
                // Hides the notice that savePosition shows when no location has been picked.
                binding.footerText.visibility = View.GONE
            }
        }
        // The position already exists once assignment is offered, so cancelling assignment still
        // leads to its details screen.
        if (resultCode == RESULT_CANCELED && requestCode == REQUEST_ASSIGN_STAFF) {
            openPositionDetailsScreen()
            return
        }
        // The superclass sees every result except a cancelled staff assignment, which returns
        // above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showProgress(dialogMessage: String) {
        if (isFragmentGone) return
        // Any showing dialog is dismissed and forgotten first, so each call creates a dialog with
        // the new message.
        dismissProgress()
        if (progressDialog == null) progressDialog =
            DateViewUtils.createProgressDialog(activity, dialogMessage)
        progressDialog?.show()
    }

    private fun dismissProgress() {
        if (isFragmentGone) return
        // The reference is cleared only when the dialog was showing; a dialog that exists but is
        // not showing is kept and reused by showProgress.
        if (progressDialog != null && progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    fun openLocationPicker() {
        locationPresenter.loadLocations(object : ListCallback<LocationWrapper> {
            override fun onLoaded(items: MutableList<LocationWrapper>) {
                if (isFragmentGone) return
                // The business is inserted at the top as a pseudo-location with id 0, matching how
                // onViewCreated and onActivityResult treat id 0.
                items.add(
                    0,
                    LocationWrapper(
                        Location(
                            0,
                            AppPrefs.getBusinessPrefs().name
                        )
                    )
                ) //location id 0 is shown with the business name
                val intent = LocationSelectActivity.newSingleSelectIntent(
                    activity,
                    getString(R.string.title_select_location),
                    items as ArrayList<LocationWrapper>,
                    false,
                    locationId
                )
                // The current locationId is passed to the picker, and the chosen entry comes back
                // in onActivityResult under REQUEST_SELECT_LOCATION.
                startActivityForResult(intent, REQUEST_SELECT_LOCATION)
            }

            override fun onError(message: String) {
                if (isFragmentGone) return
                requireActivity().showToast(message)
            }
        })
    }

    private fun showDeleteConfirmation() {
        val dialog = DateViewUtils.createConfirmDialog(
            activity,
            getString(R.string.delete_position),
            getString(R.string.dlgsrsly_delete_selected_position),
            DeleteDialogListener()
        )
        dialog.show()
    }

    /**
     * Runs only after the user confirms, and deletes the position whose id is in positionId.
     */
    internal inner class DeleteDialogListener : DateViewUtils.ConfirmCallback {
        override fun onConfirm() {
            val dialogMessage = getString(R.string.dlgmsg_deleting)
            showProgress(dialogMessage)
            positionPresenter.deletePosition(
                positionId,
                object : PositionLoader.PositionCallback {
                    override fun onPositionLoaded(position: Position?) {
                        if (isFragmentGone) return
                        dismissProgress()
                        // The caller learns of the deletion through the "extra:position_deleted"
                        // flag on an OK result rather than through a returned position.
                        activity?.setResult(RESULT_OK, Intent().apply {
                            putExtra("extra:position_deleted", true)
                        })
                        activity?.finish()
                    }

                    override fun onFailed() {
                        if (isFragmentGone) return
                        dismissProgress()
                        val snackbar = Snackbar.make(
                            binding.root,
                            getString(R.string.alertmsg_position_add_error),
                            Snackbar.LENGTH_LONG
                        )
                        // Retry calls onConfirm again, which shows the progress dialog and repeats
                        // the delete request.
                        snackbar.setAction(getString(R.string.btn_retry)) { onConfirm() }
                        snackbar.show()
                    }
                })
        }
    }

    private fun savePosition() {
        // Check that the position name is filled and a location is selected
        val inputText = binding.inputField.text.toString()
        // Strips every character at or below a space from both ends. For example, "  Cook " gives
        // sStart 2 and sEnd 5, so the result is "Cook"; empty or all-blank input ends with sStart
        // past sEnd, giving "".
        var sStart = 0
        var sEnd = inputText.length - 1
        var sChar: Boolean
        var isStarting = true
        while (sStart <= sEnd) {
            sChar = inputText[if (isStarting) sStart else sEnd] <= ' '
            if (isStarting) {
                if (!sChar) isStarting = false else sStart++
            } else {
                if (sChar) sEnd-- else break
            }
        }
        val trimmedText = inputText.subSequence(sStart, sEnd + 1).toString()
        // The trimmed text is used only for this emptiness check; the update and add calls below
        // send the field text as typed.
        if (TextUtils.isEmpty(trimmedText)) {
            binding.inputLayout.showError(getString(R.string.error_new_position_cannot_be_empty)
            )
            return
        } else if (locationId == -2L) {
            binding.footerText.visibility = View.VISIBLE
            return
        }
        if (signupListener != null) {
            analyticsReporter.trackAddPositionFinished(
                (System.currentTimeMillis() - startTime),
                "Save"
            )
        }
        if (editMode) {
            val dialogMessage = getString(R.string.dlgmsg_saving)
            showProgress(dialogMessage)
            // The colour is stored as selectedIndex, the one-based index built in loadColors, not
            // as the colour value itself.
            positionPresenter.updatePosition(
                positionId, locationId,
                binding.inputField.text.toString(), colorAdapter.selectedIndex.toLong(),
                object : PositionLoader.PositionCallback {
                    override fun onPositionLoaded(position: Position) {
                        if (isFragmentGone) return
                        dismissProgress()
                        // In the signup flow the listener takes the updated position, and the
                        // activity is neither given a result nor finished.
                        if (signupListener != null) {
                            signupListener?.onPositionSelected(position)
                            return
                        }
                        val result = Intent()
                        result.putExtra(KEY_POSITION, position)
                        activity?.setResult(RESULT_OK, result)
                        activity?.finish()
                    }

                    override fun onFailed() {
                        if (isFragmentGone) return
                        dismissProgress()
                        val snackbar = Snackbar.make(
                            binding.root,
                            getString(R.string.alertmsg_position_save_error),
                            Snackbar.LENGTH_LONG
                        )
                        // Retry reruns savePosition, so the name and location are checked again
                        // against the current form contents.
                        snackbar.setAction(getString(R.string.btn_retry)) { savePosition() }
                        snackbar.show()
                    }
                })
            return
        }
        val dialogMessage = getString(R.string.dlgmsg_saving)
        showProgress(dialogMessage)
        positionPresenter.addPosition(
            binding.inputField.text.toString(), locationId,
            colorAdapter.selectedIndex.toLong(),
            object : PositionLoader.PositionCallback {
                override fun onPositionLoaded(position: Position) {
                    if (isFragmentGone) return
                    // The new id must be stored before assignment starts, because onActivityResult
                    // sends it to updateEmployeeAssignments and openPositionDetailsScreen.
                    positionId = position.id
                    dismissProgress()
                    if (signupListener != null) {
                        signupListener?.onPositionSelected(position)
                        return
                    }
                    val intent = CustomFilterEmployeesActivity.Builder.newBuilder(activity)
                        .setLoadMode(9)
                        .build()
                    // Both OK and cancel results of this screen end in openPositionDetailsScreen
                    // through onActivityResult.
                    startActivityForResult(intent, REQUEST_ASSIGN_STAFF)
                }

                override fun onFailed() {
                    if (isFragmentGone) return
                    dismissProgress()
                    val snackbar = Snackbar.make(
                        binding.root,
                        getString(R.string.alertmsg_position_add_error),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setAction(getString(R.string.btn_retry)) { savePosition() }
                    snackbar.show()
                }
            })
    }

    inner class ColorViewHolder internal constructor(val binding: ItemColorBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ColorAdapter(private val context: Context) :
        RecyclerView.Adapter<ColorViewHolder>() {
        /**
         * The full palette from resources; assigned_colors holds indexes into it.
         */
        var colors: IntArray = intArrayOf()
        private lateinit var colorItems: ArrayList<PositionColor>
        var selectedColor = 0
        var selectedIndex = 0
        /**
         * For each entry of assigned_colors, the item's colour is read from colors at that index,
         * and its index is stored one higher. An entry of 3 gives colors[3] with index 4.
         */
        private fun loadColors() {
            colors = resources.getIntArray(R.array.position_colors)
            val assignedColors = resources.getIntArray(R.array.assigned_colors)
            colorItems = ArrayList()
            for (i in assignedColors.indices) {
                val color = colors[assignedColors[i]]
                val positionColor = PositionColor().apply {
                    this.color = color
                    this.index = assignedColors[i] + 1
                }
                colorItems.add(positionColor)
            }
        }

        override fun getItemCount() = colors.size

        override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
            // Items come from colorItems, which holds one entry per element of assigned_colors.
            val item = colorItems[position]
            val color = item.color
            holder.binding.colorSwatch.setBackgroundColor(color)
            holder.binding.swatchContainer.setOnClickListener { view ->
                onColorClick(
                    item,
                    view
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
            return ColorViewHolder(
                ItemColorBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )
            )
        }

        /**
         * A tap previews the colour on the divider and records its index for the next save; the
         * grid itself does not mark the choice.
         */
        private fun onColorClick(item: PositionColor, view: View) {
            selectedColor = item.color
            binding.divider.setBackgroundColor(selectedColor)
            selectedIndex = item.index
        }

        /**
         * This block sits below the property initializers, so it runs after colors is set to an
         * empty array and then fills it; it needs assigned_colors to be non-empty, because an
         * empty array makes colorItems[0] throw.
         */
        init {
            loadColors()
            selectedColor = colorItems[0].color
            selectedIndex = colorItems[0].index
            binding.divider.setBackgroundColor(selectedColor)
        }
    }

    /**
     * One swatch: the colour value shown, and the one-based index that is saved with the position.
     */
    inner class PositionColor {
        var color = 0
        var index = 0
    }

    companion object {
        /**
         * Together with REQUEST_SELECT_LOCATION, tells the two results apart in onActivityResult.
         */
        private const val REQUEST_ASSIGN_STAFF = 1234
        private const val KEY_POSITION = "key_position"
        private const val KEY_SELECTED_EMPLOYEES = "key_selected_employees"
        private const val REQUEST_SELECT_LOCATION = 1341
        private const val KEY_EDIT = "key_edit"
        private const val KEY_LOCATION = "key_location"
        /**
         * The number of swatch columns in the colour grid.
         */
        private const val COLUMN_COUNT = 10
        /**
         * Edit mode needs a non-null position, because onViewCreated casts it; a null location is
         * allowed in both modes.
         */
        fun newInstance(
            editMode: Boolean,
            position: Position?,
            location: Location?
        ): PositionEditFragment {
            val positionEditFragment = PositionEditFragment()
            val args = Bundle()
            args.putBoolean(KEY_EDIT, editMode)
            args.putParcelable(KEY_POSITION, position)
            args.putParcelable(KEY_LOCATION, location)
            positionEditFragment.arguments = args
            return positionEditFragment
        }
    }
}
