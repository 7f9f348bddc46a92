/*
 * Shows a form for creating or editing a staff position: a name, a location and a colour picked
 * from a palette grid. In create mode, saving calls PositionPresenter.createPosition. Outside
 * onboarding, that step then opens an employee picker, assigns the chosen employees through
 * StaffPresenter and opens PositionDetailsActivity. In edit mode, saving updates the position and
 * returns it to the host activity, and a delete row becomes available. The fragment and its inner
 * ColorListAdapter share the selected-colour state, and the adapter's colorId is what gets saved.
 * Presenter callbacks first check the bound views before touching UI, and the progress dialog is
 * opened and closed around every network call.
 */
package com.zensato.apps.humandroid.fragment.staff

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.zensato.app.core.interfaces.BaseListLoadListener
import com.zensato.app.core.model.Location
import com.zensato.app.core.model.Position
import com.zensato.app.core.util.PrefHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.leaves.LocationSelectActivity
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterEmployeesActivity
import com.zensato.apps.humandroid.activity.staff.PositionDetailsActivity
import com.zensato.apps.humandroid.adapter.items.LocationItem
import com.zensato.apps.humandroid.adapter.items.LocationWrapper
import com.zensato.apps.humandroid.analytics.AnalyticsListener
import com.zensato.apps.humandroid.analytics.AnalyticsReporter
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.fragment.signup.OnBoardingListener
import com.zensato.apps.humandroid.presenter.LocationPresenter
import com.zensato.apps.humandroid.presenter.PositionPresenter
import com.zensato.apps.humandroid.presenter.StaffPresenter
import com.zensato.apps.humandroid.ui.ColorPalette
import com.zensato.apps.humandroid.ui.DateViewUtils

import java.util.ArrayList

import javax.inject.Inject

class NewPositionFragment : BaseFragment(), AnalyticsListener {

    /**
     * Assigned in onCreateView and released in onDestroyView, so it is valid only between those
     * two calls.
     */
    private lateinit var mUnbinder: Unbinder
    /**
     * Holds the colour selection; its colorId is the value sent on save.
     */
    private lateinit var mAdapter: ColorListAdapter

    @BindView(R.id.position_name)
    lateinit var mPositionName: EditText

    @BindView(R.id.position_name_required)
    lateinit var mPositionNameRequired: TextView

    @BindView(R.id.position_colors)
    lateinit var mPositionColors: RecyclerView

    @BindView(R.id.save_layout)
    lateinit var mSaveLayout: ViewGroup

    @BindView(R.id.selected_color)
    lateinit var mSelectedColorView: View

    @BindView(R.id.location_required)
    lateinit var mLocationRequired: TextView

    @BindView(R.id.selected_location)
    lateinit var mSelectedLocation: TextView

    @BindView(R.id.delete_layout)
    lateinit var mDeleteLayout: ViewGroup

    /**
     * Read from arguments in onViewCreated; it chooses update versus create on save and whether
     * the delete row is shown.
     */
    private var mIsEditPositionMode: Boolean = false

    /**
     * Stays 0 until edit-mode arguments or a successful create set it; delete, employee assignment
     * and the details screen all use it.
     */
    private var mPositionId: Long = 0

    @Inject
    lateinit var mPositionPresenter: PositionPresenter

    @Inject
    lateinit var mStaffPresenter: StaffPresenter

    @Inject
    lateinit var mLocationPresenter: LocationPresenter

    private var mProgressDialog: ProgressDialog? = null

    /**
     * Starts at NO_SELECTED_LOCATION (-2), which differs from the -1 used for the whole business,
     * so save can tell "nothing chosen" apart from "business chosen".
     */
    private var mSelectedLocationId: Long = NO_SELECTED_LOCATION.toLong()

    @Inject
    lateinit var analyticsReporter: AnalyticsReporter

    override fun injectFragment() {
        HumanityApplication.get(activity).getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_new_position, container, false)
        // Binding must happen here, before onViewCreated, because ColorListAdapter's init paints
        // mSelectedColorView.
        mUnbinder = ButterKnife.bind(this, view)

        return view
    }

    /**
     * Set when the view is created; both analytics calls report milliseconds elapsed since then,
     * e.g. opened at 10,000 and saved at 25,000 gives 15,000.
     */
    private var startTS: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTS = System.currentTimeMillis()

        DateViewUtils.setBackgroundColor(mSaveLayout, ContextCompat.getColor(activity as Context, R.color.button_green))

        // Created only after binding, since the adapter's init writes the default colour into
        // mSelectedColorView.
        mAdapter = ColorListAdapter(activity as Context)
        mPositionColors.setHasFixedSize(true)
        // Ten palette swatches per row.
        mPositionColors.setLayoutManager(GridLayoutManager(activity, 10))
        mPositionColors.setAdapter(mAdapter)

        mPositionName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // Only hides the name-required label once text appears; showing it again is left to
            // the save check.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (!TextUtils.isEmpty(charSequence)) {
                    mPositionNameRequired.visibility = View.GONE
                }
            }
        })

        // Missing arguments fall back to create mode.
        mIsEditPositionMode = arguments?.getBoolean(KEY_EDIT, false) ?: false
        var location: Location? = arguments?.getParcelable<Location>(KEY_LOCATION)

        // The location argument is optional; without it the id keeps its -2 sentinel in create
        // mode.
        if (location != null) {
            mSelectedLocationId = location.id
            // Location id -1 stands for the whole business
            if (mSelectedLocationId == -1L) {
                mSelectedLocation.text = PrefHelper.getBusinessPrefs().name
            } else {
                mSelectedLocation.text = location.name
            }
        }
        if (mIsEditPositionMode) {
            // Edit mode requires a Position under KEY_POSITION, because the non-null cast throws
            // otherwise.
            val position = arguments?.getParcelable<Position>(KEY_POSITION) as Position

            mPositionName.setText(position.name)
            // Replaces the id with the passed location's id, or -1 when none was passed, so edit
            // mode never keeps the -2 sentinel and save skips the location check.
            mSelectedLocationId = location?.id ?: -1L
            mSelectedColorView.setBackgroundColor(ColorPalette.getColorForId(
                    activity, position.color))
            mAdapter.selectedColor = position.color.toInt()
            // Both the displayed colour and the saved id come from the stored position colour, so
            // saving without touching the palette keeps it unchanged.
            mAdapter.colorId = position.color.toInt()
            mPositionId = position.id
            mDeleteLayout.visibility = View.VISIBLE
            DateViewUtils.setBackgroundColor(mDeleteLayout, ContextCompat.getColor(activity as Context, R.color.button_red))
        } else {
            mDeleteLayout.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the dialog while the views are still bound, because closeDialog checks
        // mSelectedLocation before doing anything.
        closeDialog()
        mUnbinder.unbind()
    }

    @OnClick(R.id.location_layout)
    internal fun onLocationLayoutClicked() {
        // Loads the regular locations, puts a whole-business entry in front, and opens a
        // single-select picker with the current id preselected.
        mLocationPresenter.loadRegularLocations(object : BaseListLoadListener<LocationItem> {
            override fun onListLoaded(list: MutableList<LocationItem>) {
                // Callbacks can arrive after the view is gone, so UI work runs only when
                // mSelectedLocation is initialized and failActivity returns false for it.
                if (this@NewPositionFragment::mSelectedLocation.isInitialized && !failActivity(mSelectedLocation)) {
                    // The business entry uses id -1 and sits at index 0, matching the -1
                    // convention used elsewhere in this fragment.
                    val locationItem = LocationItem(Location(-1, PrefHelper.getBusinessPrefs().name))
                    list.add(0, locationItem)
                    val intent = LocationSelectActivity.newSingleSelectIntent(requireActivity(),
                            getString(R.string.choose_location), ArrayList(list.map { LocationWrapper(it.location) }), false,
                            mSelectedLocationId)
                    // The choice comes back through onActivityResult under LOCATION_SELECT.
                    startActivityForResult(intent, LOCATION_SELECT)
                }
            }

            override fun onError(message: String) {
                if (this@NewPositionFragment::mSelectedLocation.isInitialized && !failActivity(mSelectedLocation)) {
                    Snackbar.make(mSelectedLocation, message, Snackbar.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Asks for confirmation first; the delete request is sent only from onConfirm.
     */
    @OnClick(R.id.delete_layout)
    internal fun onDeletePosition() {
        val dialog = object : DateViewUtils.ConfirmCallback {
            override fun onConfirm() {
                showProgress(getString(R.string.deleting))
                mPositionPresenter.deletePosition(mPositionId, object : PositionPresenter.OnPositionCreatedListener {
                    override fun onSuccess(position: Position?) {
                        if (this@NewPositionFragment::mSelectedLocation.isInitialized && !failActivity(mSelectedLocation)) {
                            closeDialog()
                            val intent = Intent()
                            // On success, finishes the host with RESULT_CANCELED and an empty
                            // intent.
                            activity?.setResult(Activity.RESULT_CANCELED, intent)
                            activity?.finish()
                        }
                    }

                    override fun onError() {
                        if (this@NewPositionFragment::mSelectedLocation.isInitialized && !failActivity(mSelectedLocation)) {
                            closeDialog()
                            Snackbar.make(mSelectedLocation, getString(R.string.could_not_create_position),
                                    Snackbar.LENGTH_LONG).setAction(getString(R.string.try_again_label),
                                    { onConfirm() }).show()
                        }
                    }
                })
            }
        }
        DateViewUtils.createConfirmDialog(activity, getString(R.string.ok),
                getString(R.string.are_you_sure_delete_position), dialog).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_OK either assigns the picked employees to the new position or applies a picked
        // location, depending on the request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ASSIGN_EMPLOYEES -> {
                    showProgress(getString(R.string.assigning_staff))
                    // Expects an ArrayList<Long> of employee ids under "key_selected_employees".
                    val employees = data?.getSerializableExtra("key_selected_employees") as ArrayList<Long>
                    mStaffPresenter.modifyPositionEmployees(employees, null, mPositionId,
                            object : StaffPresenter.OnEmployeePositionCreated {
                                override fun onSuccess() {
                                    if (this@NewPositionFragment::mSelectedLocation.isInitialized && !failActivity(mSelectedLocation)) {
                                        closeDialog()
                                        // Only after the assignment succeeds does the flow
                                        // continue to the details screen; on error the user stays
                                        // here with a snackbar.
                                        startPositionDetailsActivity()
                                    }
                                }

                                override fun onError(error: String) {
                                    if (this@NewPositionFragment::mSelectedLocation.isInitialized && !failActivity(mSelectedLocation)) {
                                        closeDialog()
                                        Snackbar.make(mSelectedLocation, error, Snackbar.LENGTH_LONG).show()
                                    }
                                }
                            })
                }
                LOCATION_SELECT -> {
                    val locationItem = data?.getParcelableExtra<LocationWrapper>("selected_location")
                    val location = locationItem?.location
                    // If the picker returned no data, the label is cleared and the id becomes -1,
                    // the same id as the whole-business entry.
                    mSelectedLocation.text = location?.name
                    mSelectedLocationId = location?.id ?: -1L
                    mLocationRequired.visibility = View.GONE
                }
            }
        }
        // Cancelling the employee picker still opens the details screen for the new position, and
        // the return skips the superclass handler.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == ASSIGN_EMPLOYEES) {
            startPositionDetailsActivity()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Opens details for mPositionId under mSelectedLocationId, then finishes the host so this form
     * is not left on the back stack.
     */
    private fun startPositionDetailsActivity() {
        startActivity(PositionDetailsActivity.newIntent(requireActivity(), mPositionId, mSelectedLocationId))
        activity?.finish()
    }

    /**
     * Validates the name first, then the location, and stops at the first failure, showing only
     * that field's required label.
     */
    @OnClick(R.id.save_layout)
    internal fun onSavePositionClicked() {
        val positionName = mPositionName.text.toString()
        // Trimming removes every char up to space, so a name of only spaces or control characters
        // counts as empty.
        if (TextUtils.isEmpty(positionName.trim { it <= ' ' })) {
            mPositionNameRequired.visibility = View.VISIBLE
        } else if (mSelectedLocationId == NO_SELECTED_LOCATION.toLong()) {
            mLocationRequired.visibility = View.VISIBLE
        } else {

            // Save-time analytics are recorded only during onboarding, when a listener is
            // attached.
            onBoardingListener?.let {
                analyticsReporter.addNewPosition(System.currentTimeMillis() - startTS, "Save")
            }
            if (mIsEditPositionMode) {
                showProgress(getString(R.string.saving))
                val text = mPositionName.text.toString()
                mPositionPresenter.updatePosition(mPositionId, mSelectedLocationId, text, mAdapter.colorId,
                        object : PositionPresenter.OnPositionCreatedListener {
                            override fun onSuccess(position: Position?) {
                                if (this@NewPositionFragment::mSelectedLocation.isInitialized && !failActivity(mSelectedLocation)) {
                                    closeDialog()
                                    // During onboarding the listener receives the updated
                                    // position; otherwise the host finishes with RESULT_OK and the
                                    // position under KEY_POSITION.
                                    onBoardingListener?.let {
                                        onBoardingListener?.onPositionCreated(position)
                                    } ?: run {
                                        val data = Intent()
                                        data.putExtra(KEY_POSITION, position)
                                        activity?.setResult(Activity.RESULT_OK, data)
                                        activity?.finish()
                                    }
                                }
                            }

                            override fun onError() {
                                if (this@NewPositionFragment::mSelectedLocation.isInitialized && !failActivity(mSelectedLocation)) {
                                    closeDialog()
                                    Snackbar.make(mSelectedLocation, getString(R.string.could_not_update_position),
                                            Snackbar.LENGTH_LONG).setAction(getString(R.string.try_again_label),
                                            { onSavePositionClicked() }).show()
                                }
                            }
                        })
            } else {
                showProgress(getString(R.string.saving))
                val text = mPositionName.text.toString()
                mPositionPresenter.createPosition(text, mSelectedLocationId, mAdapter.colorId,
                        object : PositionPresenter.OnPositionCreatedListener {
                            override fun onSuccess(position: Position?) {
                                if (this@NewPositionFragment::mSelectedLocation.isInitialized && !failActivity(mSelectedLocation)) {
                                    // A successful create must deliver a non-null position; its id
                                    // is kept for the employee assignment and details steps.
                                    mPositionId = position!!.id
                                    closeDialog()

                                    // During onboarding the new position goes to the listener;
                                    // otherwise the employee picker opens, and its result is
                                    // handled under ASSIGN_EMPLOYEES.
                                    onBoardingListener?.let {
                                        onBoardingListener?.onPositionCreated(position)
                                    } ?: run {
                                        val intent = CustomFilterEmployeesActivity.Builder
                                                .newBuilder(activity)
                                                .setLoadMode(9)
                                                .build()
                                        startActivityForResult(intent, ASSIGN_EMPLOYEES)
                                    }
                                }
                            }

                            override fun onError() {
                                if (this@NewPositionFragment::mSelectedLocation.isInitialized && !failActivity(mSelectedLocation)) {
                                    closeDialog()
                                    Snackbar.make(mSelectedLocation, getString(R.string.could_not_create_position),
                                            Snackbar.LENGTH_LONG).setAction(getString(R.string.try_again_label),
                                            { onSavePositionClicked() }).show()
                                }
                            }
                        })
            }
        }
    }


    /**
     * Closes any showing dialog first. A dialog that exists but is not showing is reused, keeping
     * the message it was created with.
     */
    internal fun showProgress(msg: String) {
        if (this::mSelectedLocation.isInitialized && !failActivity(mSelectedLocation)) {
            closeDialog()
            if (mProgressDialog == null) {
                mProgressDialog = DateViewUtils.createProgressDialog(activity, msg)
            }
            mProgressDialog?.show()
        }
    }

    internal fun closeDialog() {
        if (this::mSelectedLocation.isInitialized && !failActivity(mSelectedLocation)) {
            // Dismisses and clears the dialog only when it is showing, so the next showProgress
            // builds a fresh one with the new message.
            mProgressDialog?.takeIf { it.isShowing }?.run {
                mProgressDialog?.dismiss()
                mProgressDialog = null
            }
        }
    }

    /**
     * Set by the host; when non-null, save hands results to it instead of finishing or opening the
     * employee picker.
     */
    var onBoardingListener: OnBoardingListener? = null

    /**
     * Binds one palette cell: the coloured circle and a separate view that receives clicks.
     */
    inner class ViewHolder(layout: View) : RecyclerView.ViewHolder(layout) {
        @BindView(R.id.circle_view)
        lateinit var mColorChooserView: View

        @BindView(R.id.clickable_view)
        lateinit var mClickableView: View

        init {
            ButterKnife.bind(this, layout)
        }
    }

    /**
     * One palette entry: the colour value to draw and the id that is saved with the position.
     */
    inner class PositionColor {
        internal var color: Int = 0
        internal var id: Int = 0
    }

    inner class ColorListAdapter(private val mContext: Context) : RecyclerView.Adapter<ViewHolder>() {

        lateinit var mColorsArray: ArrayList<PositionColor>
        lateinit var mColors: IntArray
        var selectedColor: Int = 0

        var colorId: Int = 0

        /**
         * Defaults the selection to the first colour in display order and paints the preview, so a
         * new position always has a colour.
         */
        init {
            createColorPickerFrontEndStyle()

            selectedColor = mColorsArray[0].color
            colorId = mColorsArray[0].id
            mSelectedColorView.setBackgroundColor(selectedColor)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.color_position_item, viewGroup, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
            val color = mColorsArray[i]
            val colorValue = color.color
            viewHolder.mColorChooserView.setBackgroundColor(colorValue)
            // A tap updates the selected value and the preview only, with no change to the list
            // items; colorId comes from the entry bound at this position.
            viewHolder.mClickableView.setOnClickListener {
                selectedColor = mColorsArray[i].color
                mSelectedColorView.setBackgroundColor(selectedColor)
                colorId = color.id
            }
        }

        override fun getItemCount(): Int {
            // The count comes from the palette array, while items are read from mColorsArray,
            // which is built from the order array.
            return mColors.size
        }

        /**
         * Builds entries in the order given by the order array: each entry is a palette index, and
         * the saved id is that index plus one. For example, an order entry of 3 takes mColors[3]
         * and gets id 4.
         */
        private fun createColorPickerFrontEndStyle() {
            mColors = resources.getIntArray(R.array.new_color_palette)
            val colorOrder = resources.getIntArray(R.array.color_order_frontend)
            mColorsArray = ArrayList()
            for (color in colorOrder) {
                val colorValue = mColors[color]
                val positionColor = PositionColor()
                positionColor.color = colorValue
                positionColor.id = color + 1
                mColorsArray.add(positionColor)
            }
        }
    }

    override fun logToAnalytics() {
        // Records the "Skip" action with the time spent on this screen.
        analyticsReporter.addNewPosition(System.currentTimeMillis() - startTS, "Skip")
    }

    companion object {

        const val TAG = "NewPositionFragment"
        const val KEY_EDIT = "key_edit"
        const val KEY_POSITION = "key_position"
        const val KEY_LOCATION = "key_location"
        const val ASSIGN_EMPLOYEES = 1234
        const val LOCATION_SELECT = 1341
        /**
         * A sentinel meaning no location has been chosen yet, kept apart from -1, which is the
         * whole-business location.
         */
        const val NO_SELECTED_LOCATION = -2

        /**
         * Packs the mode flag and the optional position and location into arguments, which
         * onViewCreated reads.
         */
        fun newInstance(openedFromEdit: Boolean, position: Position?, location: Location?): NewPositionFragment {
            val newPositionFragment = NewPositionFragment()
            val args = Bundle()
            args.putBoolean(KEY_EDIT, openedFromEdit)
            args.putParcelable(KEY_POSITION, position)
            args.putParcelable(KEY_LOCATION, location)
            newPositionFragment.arguments = args
            return newPositionFragment
        }
    }

}
