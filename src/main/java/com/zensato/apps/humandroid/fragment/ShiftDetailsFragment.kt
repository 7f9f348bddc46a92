/*
 * Shows the details of one shift: arguments give the shift id, an optional prefilled item, where
 * the screen was opened from and an offline flag, and these are passed to a ShiftDetailsViewModel
 * kept per shift id. onViewCreated starts the view model, binds the passed item when online, calls
 * refreshShift and then observes the view model's LiveData streams, each of which redraws one
 * block of the screen. Taps are turned into dialogs, intents or view-model calls; activity
 * results, swipe refresh and ChangeMediator events all lead back to refreshShift, and the reload
 * arrives again through shiftResult. View references live in _binding and two view lists, which
 * are only valid between onCreateView and onDestroyView.
 */
package com.zensato.apps.humandroid.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.text.util.Linkify
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.EmployeeScheduleBreak
import com.zensato.app.core.model.ShiftTask
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.resolvers.ShiftPermissionResolver
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BoundBaseActivity
import com.zensato.apps.humandroid.activity.OneNoteToRuleThemAllActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem2
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.LocationWrapper
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.change_mediator.ChangeObserver
import com.zensato.apps.humandroid.change_mediator.RefreshState
import com.zensato.apps.humandroid.databinding.ShiftDetailsBinding
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.ValueCallback
import com.zensato.apps.humandroid.ui.custom_views.shift_details_actions.ShiftDetailsActionsListener
import com.zensato.apps.humandroid.use_cases.shifts.shift_details.ShiftStaffLoadResultData
import com.zensato.apps.humandroid.use_cases.trade_release.TradeRowViewFactory
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.shifts.ShiftDetailsViewModel
import com.zensato.apps.humandroid.fragment.bottomsheet.OptionPickerSheet
import com.selvavik.apps.common.extensions.handleResultData
import com.selvavik.apps.common.extensions.isResultOk
import androidx.core.view.isVisible
import com.selvavik.apps.common.extensions.setTextOrHide
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item

import java.util.HashMap

import javax.inject.Inject

/**
 * Every binding access, including those inside LiveData callbacks, runs on a view-lifecycle
 * observer, so none of it runs after onDestroyView clears the binding.
 */
class ShiftDetailsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the destroyed view hierarchy is not kept
     * alive; binding below throws if read outside that window.
     */
    private var _binding: ShiftDetailsBinding? = null

    /**
     * Both adapters stay null until the first successful staff load. They are rebuilt on every
     * load, and updateBreaks accepts null so breaks that arrive first are ignored.
     */
    private var shiftWorkingAdapter: GroupieAdapter? = null
    private var shiftOnCallAdapter: GroupieAdapter? = null

    companion object {
        /**
         * Argument keys written by newInstance and read back in onViewCreated; the two must match.
         */
        private const val SHIFT_ID = "shift_id"
        private const val EXTRAS_DATA = "shift_item"
        private const val OPENED_FROM = "opened_from"
        private const val OFFLINE_MODE = "offline_mode"

        @JvmStatic
        fun newInstance(
            shiftId: Long,
            shift: CustomShiftItem?,
            openedFrom: String?,
            isOfflineMode: Boolean
        ): ShiftDetailsFragment {
            // The shift item may be null; bindShift then returns early and the screen waits for
            // shiftResult.
            val args = Bundle()
            args.putLong(SHIFT_ID, shiftId)
            args.putParcelable(EXTRAS_DATA, shift)
            args.putString(OPENED_FROM, openedFrom)
            args.putBoolean(OFFLINE_MODE, isOfflineMode)

            val fragment = ShiftDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 0 until read from the arguments in onViewCreated; it is used both in the view-model key and
     * in every loadShift call.
     */
    private var shiftId: Long = 0
    /**
     * Empty string when no origin was passed, so start always receives a non-null value.
     */
    private var openedFrom: String = ""
    private lateinit var shiftDetailsViewModel: ShiftDetailsViewModel

    private lateinit var permissionResolver: ShiftPermissionResolver

    @Inject
    lateinit var permissionHandler: PermissionsManager

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    @Inject
    lateinit var changeMediator: ChangeMediator

    /**
     * Throws a NullPointerException before onCreateView or after onDestroyView.
     */
    private val binding: ShiftDetailsBinding get() = _binding!!

    override fun getViewBinding(): ViewBinding = binding
    /**
     * Public so the hosting activity can reach the toolbar; valid only while the view exists.
     */
    val toolbarView: View get() = binding.toolbar

    /**
     * Filled in onViewCreated and hidden together when the shift result lacks section 3 or the
     * staff load fails.
     */
    private val shiftWorkingViews: MutableList<View> = mutableListOf()
    /**
     * Shown by bindTradeSection and hidden when the shift result lacks section 4.
     */
    private val tradeViews: MutableList<View> = mutableListOf()

    /**
     * Must run before onCreateView, which reads the injected permissionHandler.
     */
    override fun inject() {
        HumanityApplication.getInstance(requireActivity()).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = ShiftDetailsBinding.inflate(inflater, container, false)

        permissionResolver = permissionHandler.availabilityResolver

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The lists hold views of the destroyed hierarchy. Without clearing them, a recreated view
        // would append its views again next to stale ones.
        shiftWorkingViews.clear()
        tradeViews.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws a ClassCastException if the host activity is not a BoundBaseActivity.
        binding.toolbar.title = ""
        (requireActivity() as BoundBaseActivity).setupToolbar(binding.toolbar)

        shiftId = requireArguments().getLong(SHIFT_ID, 0L)

        // These four views make up both staff blocks: header and list for working staff, then
        // header and list for on-call staff, matching bindStaffSection's calls.
        shiftWorkingViews.add(binding.attachmentsText)
        shiftWorkingViews.add(binding.attachmentsList)
        shiftWorkingViews.add(binding.footerText)
        shiftWorkingViews.add(binding.commentsList)

        tradeViews.add(binding.footerLayout)
        tradeViews.add(binding.bottomLayout)

        // The key includes the shift id, for example shift 42 gives the class name followed by
        // "42", so two shifts shown under the same fragment never share a view model. Scoping to
        // this fragment keeps it across configuration changes.
        shiftDetailsViewModel = ViewModelProvider(
            this,
            humanityViewModelFactory
        )[ShiftDetailsFragment::class.java.name + shiftId, ShiftDetailsViewModel::class.java]

        val item = requireArguments().getParcelable<CustomShiftItem>(EXTRAS_DATA)
        openedFrom = requireArguments().getString(OPENED_FROM) ?: ""
        val offlineMode = requireArguments().getBoolean(OFFLINE_MODE, false)

        // start runs before any load. Its callback is the path by which the view model asks to
        // open an employee's schedule.
        shiftDetailsViewModel.start(item, offlineMode, openedFrom) { employee ->
            onEmployeeSelected(employee)
        }

        // Online, the passed item is drawn at once while the full load runs. Offline, the screen
        // waits for shiftResult to draw it.
        if (!offlineMode) {
            bindShift(item)
        }

        // The first load requests both the toolbar data and staff, so the spinner is switched on.
        refreshShift(true, true)

        val hostLayout = binding.refreshLayout
        // Offline mode disables pull-to-refresh entirely and clears any spinner.
        if (!offlineMode) {
            DateViewUtils.setRefreshColors(hostLayout)
            hostLayout.setOnRefreshListener {
                onSwipeRefresh()
            }
        } else {
            hostLayout.isRefreshing = false
            hostLayout.isEnabled = false
        }

        binding.actionIcon.setOnClickListener {
            onShiftOptionsClicked()
        }

        binding.statusIcon.setOnClickListener {
            onNoteClicked()
        }

        // Observers are tied to viewLifecycleOwner, so callbacks stop at onDestroyView and are
        // registered again on a recreated view.
        shiftDetailsViewModel.shiftResult.observe(viewLifecycleOwner) { state ->
            handleShiftResult(state)
        }

        shiftDetailsViewModel.breakResult.observe(viewLifecycleOwner) { result ->
            handleBreaksResult(result)
        }

        shiftDetailsViewModel.inlineViews.observe(viewLifecycleOwner) { buttons ->
            setInlineViews(buttons)
        }

        shiftDetailsViewModel.locationResult.observe(viewLifecycleOwner) { result ->
            handleLocationResult(result)
        }

        shiftDetailsViewModel.staffResult.observe(viewLifecycleOwner) { result ->
            handleStaffLoadResult(result)
        }

        // Both inlineViews and staffViews feed setInlineViews, which replaces detailsLayout's
        // children, so whichever stream emits last decides what is shown there.
        shiftDetailsViewModel.staffViews.observe(viewLifecycleOwner) { buttons ->
            setInlineViews(buttons)
        }

        shiftDetailsViewModel.shiftTasks.observe(viewLifecycleOwner) { list ->
            showShiftTasks(list)
        }

        // add mediator observer
        viewLifecycleOwner.lifecycle.addObserver(
            ChangeObserver(
                changeMediator,
                5,
                false
            ) {
                onChangeMediatorAction(it)
            }
        )
    }

    /**
     * An action result is a message only and returns without binding. Code 2 shows a dialog whose
     * dismissal finishes the activity, code 3 shows a non-cancelable dialog whose OK button
     * finishes it, and any other code shows a toast.
     */
    private fun handleShiftResult(state: ResultState?) {
        if (state is ShiftDetailsViewModel.ShiftActionResult) {
            when (state.code) {
                2 -> {
                    val dialog = DateViewUtils.createMessageDialog(
                        activity, getString(R.string.ok), state.message
                    )
                    dialog.setOnDismissListener {
                        requireActivity().finish()
                    }
                    dialog.show()
                }

                3 -> {
                    val builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.AlertDialogStyle))
                    builder.setMessage(getString(R.string.shift_dropped_trades_disabled))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                            dialog.dismiss()
                            requireActivity().finish()
                        }
                    val alert = builder.create()
                    alert.show()
                }

                else -> {
                    requireActivity().showToast(state.message)
                }
            }

            return
        }

        // This assumes any state that is not a ShiftActionResult is a SuccessResult. Any
        // other subtype, or null, makes this cast throw.
        val data = (state as SuccessResult<ShiftDetailsViewModel.ShiftGetResultData>).value

        // Rebinds from the freshly loaded item; bindShift also stops the spinner that refreshShift
        // started.
        bindShift(data.shiftItem)

        val item = data.additionalShiftData
        val sections = data.sections

        // sections is a set of integer flags: 1 action icon, 2 status icon, 3 staff blocks, 4
        // trade block, 5 details layout, 6 header. For example, {1, 3, 6} shows the action icon,
        // hides the status icon, hides the trade views, keeps staff and the header, and hides
        // detailsLayout.
        binding.actionIcon.visibility = if (sections.contains(1)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.statusIcon.visibility = if (sections.contains(2)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (sections.contains(4)) {
            bindTradeSection(item)
        } else {
            for (v in tradeViews) {
                v.visibility = View.GONE
            }
        }

        // Here staff and details are only ever hidden. Making them visible is left to
        // bindStaffSection and setInlineViews.
        if (!sections.contains(3)) {
            // hide the staff sections
            for (v in shiftWorkingViews) {
                v.visibility = View.GONE
            }
        }

        if (!sections.contains(5)) {
            binding.detailsLayout.visibility = View.GONE
        }

        // The listener is replaced on every shift result. Trade and release both take the same
        // edit path, and a partial shift is launched through actionLauncher so its result can
        // trigger a refresh.
        binding.actionsView.setListener(
            object : ShiftDetailsActionsListener {
                override fun onTrade() {
                    showEditShiftDialog()
                }

                override fun onRelease() {
                    showEditShiftDialog()
                }

                override fun onPublish() {
                    openShiftAndFinish()
                }

                override fun onPartialShift() {
                    val intent = shiftDetailsViewModel.createActionIntent(requireActivity())
                    actionLauncher.launch(intent)
                }

                override fun onOpenShift() {
                    showMoreMenu()
                }
            }
        )
        // Bound after the listener is set, using the configuration and additional data from this
        // same result.
        binding.actionsView.bindActions(requireActivity(), data.actionsConfiguration, item)

        // The header title comes from the view model's hours summary for data.shift; the subtitle
        // is taken from the result as is.
        if (sections.contains(6)) {
            binding.headerContainer.visibility = View.VISIBLE
            binding.subtitleText.text = data.headerSubtitle
            binding.titleText.text = shiftDetailsViewModel.getHoursSummary(
                requireActivity(),
                data.shift
            )
        } else {
            binding.headerContainer.visibility = View.GONE
        }
    }

    /**
     * On error the message is shown as a toast and all three location blocks are hidden, leaving
     * no partial location data on screen.
     */
    private fun handleLocationResult(result: ResultState?) {
        if (result is ErrorMessageResult) {
            val message = result.message
            requireActivity().showToast(message)

            binding.timeLayout.visibility = View.GONE
            binding.infoLayout.visibility = View.GONE
            binding.notesLayout.visibility = View.GONE
            return
        }

        // The cast assumes any non-error result is a SuccessResult carrying ShiftLocationData; any
        // other type throws.
        val data = (result as SuccessResult<ShiftDetailsViewModel.ShiftLocationData>).value
        binding.notesLayout.visibility = View.VISIBLE

        // Location, fall back on fallback location
        val location = data.location ?: data.fallback
        // data.location is preferred and data.fallback is used only when it is null. For example,
        // with location null and a fallback named "Main", "Main" is shown.
        val locationName: String? = location?.location?.name
        val locationNameView = binding.includedInfo.firstText
        if (!TextUtils.isEmpty(locationName)) {
            locationNameView.visibility = View.VISIBLE
            locationNameView.text = locationName
        } else {
            locationNameView.visibility = View.GONE
        }

        val address: String? = location?.location?.address
        val addressView = binding.includedInfo.secondText
        if (!TextUtils.isEmpty(address)) {
            // With no name shown, the address is set in bold so it reads as the heading of the
            // block.
            addressView.typeface = if (TextUtils.isEmpty(locationName)) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }

            addressView.visibility = View.VISIBLE
            addressView.text = location?.location?.address
        } else {
            addressView.visibility = View.GONE
        }

        // The click target is attached only when some location exists. Notes longer than 160
        // characters show hoursText, which opens the full note. Shorter notes hide it, and null
        // notes leave its visibility unchanged.
        location?.let {
            val holder = binding
            holder.notesLayout.setOnClickListener {
                onLocationClicked(location)
            }

            val notes = data.fallback?.location?.notes
            notes?.let {
                if (notes.length > 160) {
                    holder.hoursText.visibility = View.VISIBLE
                    holder.hoursText.setOnClickListener { v ->
                        onNotesClicked(data, v)
                    }
                } else {
                    holder.hoursText.visibility = View.GONE
                }
            }
        }

        // location notes
        val notes = data.fallback?.location?.notes
        // infoLayout shows the fallback's notes and timeLayout the notes of data.location. Each
        // block is hidden when its text is null or empty.
        binding.infoLayout.isVisible = !TextUtils.isEmpty(notes)
        binding.infoText.setTextOrHide(notes)

        // remote location notes
        val remoteNotes = data.location?.location?.notes
        binding.timeLayout.isVisible = !TextUtils.isEmpty(remoteNotes)
        binding.timeText.setTextOrHide(remoteNotes)
    }

    private fun handleBreaksResult(result: ResultState?) {
        if (result is ErrorMessageResult) {
            requireActivity().showToast(result.message)

            return
        }

        // The same break list is applied to the working and on-call lists, each matched by
        // employee id.
        val breakClasses = (result as SuccessResult<List<EmployeeScheduleBreak>>).value
        updateBreaks(breakClasses, shiftWorkingAdapter)
        updateBreaks(breakClasses, shiftOnCallAdapter)
    }

    private fun showShiftTasks(items: List<ShiftTask>) {
        // An empty list hides the tasks block. Otherwise the progress view gets a fresh click
        // listener and the list, and any tap opens the task screen.
        if (items.isEmpty()) {
            binding.tasksLayout.visibility = View.GONE
        } else {
            binding.tasksLayout.visibility = View.VISIBLE
            binding.tasksProgress.let {
                it.setListener {
                    onShiftTaskClicked(it)
                }
                it.setShiftTasks(items)
            }
        }
    }

    /**
     * On error both staff blocks are hidden through shiftWorkingViews, and the adapters keep their
     * previous value.
     */
    private fun handleStaffLoadResult(result: ResultState?) {
        if (result is ErrorMessageResult) {
            requireActivity().showToast(result.message)

            // hide the staff sections
            for (v in shiftWorkingViews) {
                v.visibility = View.GONE
            }

            return
        }

        val staffResultData = (result as SuccessResult<ShiftStaffLoadResultData>).value
        val shiftWorking = staffResultData.workingItems
        val workingText = staffResultData.workingText

        // New adapters on every load replace the old ones, so reloading never duplicates rows.
        // Breaks applied earlier are lost until the next breakResult.
        shiftWorkingAdapter = GroupieAdapter()
        bindStaffSection(shiftWorking, shiftWorkingAdapter!!, binding.attachmentsText, binding.attachmentsList, workingText)

        val shiftOnCall = staffResultData.onCallItems
        val onCallText = staffResultData.onCallText
        shiftOnCallAdapter = GroupieAdapter()
        bindStaffSection(shiftOnCall, shiftOnCallAdapter!!, binding.footerText, binding.commentsList, onCallText)
    }

    private fun refreshShift(refreshToolbar: Boolean, shouldLoadStaff: Boolean) {
        // The spinner is only started when something is requested. With (false, false), as after a
        // delete, the caller's own spinner state is left as it is.
        if ((refreshToolbar || shouldLoadStaff)) {
            binding.refreshLayout.isRefreshing = true
        }

        shiftDetailsViewModel.loadShift(
            requireActivity(),
            shiftId,
            refreshToolbar,
            shouldLoadStaff
        )
    }

    /**
     * Null data leaves the trade footer as it was. Otherwise the labels depend on isTrade, and the
     * row built by TradeRowViewFactory replaces footerLayout's children unless calculatedState is
     * 6, in which case the footer is hidden.
     */
    private fun bindTradeStatus(data: DTRObject?) {
        if (data == null) return

        val state = data.calculatedState
        val title: String
        if (data.isTrade) {
            binding.commentsText.setText(R.string.traders)
            title = getString(R.string.trader_total)
        } else {
            binding.commentsText.setText(R.string.description)
            title = getString(R.string.release_total)
        }

        val factory = TradeRowViewFactory(
            permissionHandler
        )
        val view = factory.createView(requireActivity(), title, state)
        binding.tasksCountText.text = data.reason

        val rootView = binding.footerLayout
        if (state == 6) {
            rootView.visibility = View.GONE
        } else {
            rootView.removeAllViews()
            rootView.addView(view)
            rootView.visibility = View.VISIBLE
        }
    }

    /**
     * Registered as property initializers, so registration happens while the fragment is
     * constructed, before it is created, as registerForActivityResult requires.
     */
    private val shiftChangeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onShiftChangeResult)

    private val editShiftLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onEditShiftResult)

    private val actionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onActionResult)

    /**
     * A returned "key_drop" extra set to true means the shift no longer applies here, so the
     * activity closes; otherwise the shift is reloaded without staff.
     */
    private fun onShiftChangeResult(state: ActivityResult) {
        state.handleResultData {
            if (it.getBooleanExtra("key_drop", false)) {
                requireActivity().finish()
            } else {
                refreshShift(refreshToolbar = true, shouldLoadStaff = false)
            }
        }
    }

    /**
     * The caller is told the shift was modified whatever the edit screen returned. The reload
     * happens only on RESULT_OK.
     */
    private fun onEditShiftResult(result: ActivityResult) {
        if (result.isResultOk()) {
            refreshShift(refreshToolbar = true, shouldLoadStaff = false)
        }

        requireActivity().setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("shift_modified", true)
            }
        )
    }

    /**
     * Unlike an edit result, both the reload and the modified flag happen only on RESULT_OK.
     */
    private fun onActionResult(result: ActivityResult) {
        if (result.isResultOk()) {
            refreshShift(refreshToolbar = true, shouldLoadStaff = false)
            requireActivity().setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("shift_modified", true)
                }
            )
        }
    }

    /**
     * Returns without touching the spinner when no item is given. Notes are selectable and
     * linkified so addresses, numbers and URLs in them can be tapped.
     */
    private fun bindShift(shiftItem: CustomShiftItem?) {
        if (shiftItem == null) return
        val shift = shiftItem.shift

        val notesHolder = binding.attachmentsLayout
        val notes = binding.actionLabel
        if (shiftDetailsViewModel.hasNotes(shift)) {
            notesHolder.visibility = View.VISIBLE
            notes.apply {
                setTextIsSelectable(true)
                isLongClickable = true
                text = shift.notes
                Linkify.addLinks(this, Linkify.ALL)
            }
        } else {
            notesHolder.visibility = View.GONE
        }

        val status = binding.tasksText
        // A published shift shows Published or Unpublished depending on whether its published
        // value is nonzero. Otherwise a deleted shift shows Deleted, and anything else hides the
        // status.
        if (shiftDetailsViewModel.isPublished(shift)) {
            binding.tasksText.text = if (shift.published != 0L) {
                getString(R.string.published)
            } else {
                getString(R.string.unpublished)
            }

            status.visibility = View.VISIBLE
        } else if (shift.isDeleted) {
            status.visibility = View.VISIBLE
            binding.tasksText.text = getString(R.string.deleted)
        } else {
            status.visibility = View.GONE
        }

        // The !! relies on isRepeating returning true only when shiftRepeat is set.
        if (shiftDetailsViewModel.isRepeating(shift)) {
            binding.breakLayout.visibility = View.VISIBLE

            binding.breakText.text = shiftDetailsViewModel.describeRepeat(
                requireActivity(),
                shift.shiftRepeat!!
            )
        } else {
            binding.breakLayout.visibility = View.GONE
        }

        // A new single-item adapter on every bind replaces the previous list, so the shift row
        // never appears twice.
        val adapter = GroupieAdapter()

        binding.notesList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.notesList.adapter = adapter

        adapter.add(shiftItem)

        shiftItem.singleLine = false

        // Ends the refresh that refreshShift or a swipe started; a load only ends here when an
        // item is bound.
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Shows the trade views, lists data.traders and draws the status footer from employeeDtr; it
     * is only called when the shift result contains section 4.
     */
    private fun bindTradeSection(data: ShiftsPresenter.AdditionalShiftData) {
        // Show trades views
        for (v in tradeViews) {
            v.visibility = View.VISIBLE
        }

        val dtrObject = data.employeeDtr

        val adapter = GroupieAdapter()
        val claimItems = data.traders
        adapter.add(claimItems)

        val trigger = binding.actionButton
        // The extra button appears only when there are more receivers than listed, and it opens
        // the shift details screen.
        if (data.hasMoreReceivers) {
            trigger.setOnClickListener {
                onOpenShiftClicked()
            }
            trigger.visibility = View.VISIBLE
        } else {
            trigger.visibility = View.GONE
        }

        adapter.setOnItemClickListener { item: Item<*>, view: View? ->
            onEmployeeTradeClicked(
                dtrObject,
                item
            )
        }

        val recyclerView = binding.tasksList
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        // The list is sized and scrolled by its parent, so nested scrolling is turned off.
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false

        bindTradeStatus(data.employeeDtr)
    }

    /**
     * The confirmation text depends only on whether reason is null. After confirming, an error
     * keeps the screen open with a toast. A success sets RESULT_OK only when its value is true and
     * closes the activity in both cases.
     */
    private fun showReasonDialog(reason: String?) {
        val dialog = DateViewUtils.createConfirmDialog(
            activity, getString(R.string.employee_schedule_drop), getString(if (reason == null) R.string.shift_note_added else R.string.shift_note_edited),
            object : DateViewUtils.ConfirmCallback {
                override fun onConfirm() {
                    binding.refreshLayout.isRefreshing = true
                    shiftDetailsViewModel.submitNote(requireActivity(), reason).observe(viewLifecycleOwner) { state ->
                        binding.refreshLayout.isRefreshing = false

                        if (state is ErrorMessageResult) {
                            requireActivity().showToast(state.message)
                            return@observe
                        }

                        if ((state as SuccessResult<Boolean>).value) {
                            requireActivity().setResult(Activity.RESULT_OK)
                        }

                        requireActivity().finish()
                    }
                }
            }
        )

        dialog.show()
    }

    /**
     * When the view model offers a dialog it handles the edit on its own. Otherwise the change
     * screen is launched and its result goes to onShiftChangeResult.
     */
    private fun showEditShiftDialog() {
        val dialog = shiftDetailsViewModel.createEditDialog(requireActivity())
        if (dialog != null) {
            dialog.show()
        } else {
            shiftChangeLauncher.launch(
                shiftDetailsViewModel.createChangeIntent(requireActivity())
            )
        }
    }

    /**
     * The activity closes right after starting the open-shift screen, so this screen is not left
     * in the back stack.
     */
    private fun openShiftAndFinish() {
        startActivity(
            shiftDetailsViewModel.createOpenShiftIntent(requireActivity())
        )
        requireActivity().finish()
    }

    /**
     * Nothing happens when the view model returns no dialog.
     */
    private fun showDeleteShiftConfirmation() {
        val dialog = shiftDetailsViewModel.createDeleteDialog(requireActivity()) { _, _ ->
            onDeleteShiftConfirmed()
        }

        dialog?.show()
    }

    /**
     * Without an input dialog the confirmation is shown with a null reason, which selects the
     * note-added text.
     */
    private fun showNoteInputDialog() {
        val dialog = shiftDetailsViewModel.createNoteDialog(requireActivity()) { reason ->
            showReasonDialog(reason)
        }

        if (dialog != null) {
            dialog.show()
        } else {
            showReasonDialog(null)
        }
    }

    /**
     * The sheet is looked up by tag so repeated taps do not stack sheets. Options are keyed from
     * 1, so an array of two strings gives {1: first, 2: second}. commitAllowingStateLoss avoids a
     * throw when state has already been saved. The action icon, disabled by showShiftOptions, is
     * enabled again here.
     */
    private fun showEditOptionsSheet() {
        val tag = "tag:select_edit_option"
        var fragment = parentFragmentManager.findFragmentByTag(tag) as? OptionPickerSheet

        val items = HashMap<Long, String>()
        resources.getStringArray(R.array.edit_shift_repeat_options).forEachIndexed { index, s ->
            items[(index + 1).toLong()] = s
        }

        if (fragment == null || (!fragment.isAdded && !fragment.isVisible)) {
            fragment = fragment ?: OptionPickerSheet.newInstanceWithoutTitle(items, -1L)
            fragment.setListener(object : ValueCallback<Long> {
                override fun onRejected(reference: Long) {
                    onEditOptionSelected(reference)
                }
            })

            parentFragmentManager.beginTransaction().let {
                it.add(fragment, tag)
                it.commitAllowingStateLoss()
            }

            binding.actionIcon.isClickable = true
        }
    }

    /**
     * -1 is ignored, 1 edits this shift, and any other key opens the shift and finishes. For
     * example, picking the second option (key 2) leaves the screen.
     */
    private fun onEditOptionSelected(position: Long) {
        if (position == -1L) {
            return
        }

        if (position == 1L) {
            openEditShift()
        } else {
            openShiftAndFinish()
        }
    }

    private fun openEditShift() {
        editShiftLauncher.launch(
            shiftDetailsViewModel.createEditIntent(requireActivity())
        )

        // Enables the icon again after showShiftOptions disabled it to block double taps.
        binding.actionIcon.isClickable = true
    }

    private fun showShiftOptions() {
        // Disabled until one of the paths, openEditShift or the options sheet, enables it again;
        // the third path finishes the activity.
        binding.actionIcon.isClickable = false
        shiftDetailsViewModel.setupActions(
            {
                openEditShift()
            },
            {
                showEditOptionsSheet()
            },
            {
                openShiftAndFinish()
            }
        )
    }

    fun openShiftDetails() {
        startActivity(
            shiftDetailsViewModel.createShiftIntent(requireActivity())
        )
    }

    /**
     * The view model may return no intent and report why through the callback, which is shown as a
     * toast; only a returned intent is started.
     */
    private fun openEmployeeSchedule(employeeId: Long) {
        shiftDetailsViewModel.createEmployeeIntent(
            requireActivity(),
            employeeId
        ) { message ->
            requireActivity().showToast(message)
        }?.let {
            startActivity(it)
        }
    }

    private fun showMoreMenu() {
        // Actions stay disabled while a dialog is up. An error dialog enables them again on
        // dismissal, and its own callback moves on to the confirm step.
        binding.actionsView.disableActions()
        val errorDialog = shiftDetailsViewModel.createErrorDialog(
            requireActivity()
        ) {
            showConfirmDialog()
        }
        if (errorDialog != null) {
            errorDialog.setOnDismissListener {
                onDialogDismissed()
            }
            errorDialog.show()
        } else {
            showConfirmDialog()
        }
    }

    private fun showConfirmDialog() {
        binding.actionsView.disableActions()
        // The dialog stays up until performShiftAction emits. Each emission dismisses it and
        // enables the actions again.
        val dialog = shiftDetailsViewModel.createConfirmDialog(requireActivity())

        dialog.show()

        shiftDetailsViewModel.performShiftAction(requireActivity()).observe(
            viewLifecycleOwner
        ) { result ->
            dialog.dismiss()
            binding.actionsView.enableActions()

            if (result is ShiftDetailsViewModel.ShiftActionResult) {
                // Code 4 hides the action buttons and reloads the shift; every action result,
                // including code 4, is also shown as a toast.
                if (result.code == 4) {
                    binding.actionsView.hideActionButtons()
                    refreshShift(refreshToolbar = true, shouldLoadStaff = false)
                }

                requireActivity().showToast(result.message)
                return@observe
            }

            val msg = (result as SuccessResult<String>).value
            requireActivity().showToast(msg)

            // After success the shift is reloaded only when hosted by ShiftDetailsActivity; in
            // other hosts only the toast appears.
            if (activity is ShiftDetailsActivity) {
                refreshShift(refreshToolbar = true, shouldLoadStaff = false)
            }
        }
    }

    private fun onDialogDismissed() {
        binding.actionsView.enableActions()
    }

    private fun onLocationClicked(locationWrapper: LocationWrapper) {
        shiftDetailsViewModel.openLocation(
            requireActivity(),
            locationWrapper
        )
    }

    private fun onNotesClicked(
        data: ShiftDetailsViewModel.ShiftLocationData,
        v: View?
    ) {
        // Opens a read-only screen with the fallback's location notes, the same text shown in
        // infoText.
        val intent = OneNoteToRuleThemAllActivity.Builder.newBuilder(requireActivity())
            .setToolbarTitle(getString(R.string.location_note_title))
            .setText(data.fallback?.location?.notes)
            .setReadOnly()
            .build()

        startActivity(intent)
    }

    private fun onChangeMediatorAction(state: RefreshState) {
        // Changes reported by the mediator reload the toolbar data but not staff.
        if (RefreshState.shouldRefresh(state)) {
            refreshShift(refreshToolbar = true, shouldLoadStaff = false)
        }
    }

    private fun bindStaffSection(
        items: ItemGroup,
        staffAdapter: GroupieAdapter,
        headerView: TextView,
        commentsList: RecyclerView,
        headerText: String?
    ) {
        // An empty group hides both header and list. Otherwise the group is added to the adapter
        // passed in, which handleStaffLoadResult has just created empty.
        val itemCount = items.itemCount
        if (itemCount > 0) {
            headerView.visibility = View.VISIBLE
            commentsList.visibility = View.VISIBLE

            headerView.text = headerText

            staffAdapter.add(items)
            staffAdapter.setOnItemClickListener { item: Item<*>, view: View? ->
                onEmployeeItemClicked(item, view)
            }

            commentsList.layoutManager = LinearLayoutManager(activity)
            commentsList.adapter = staffAdapter
        } else {
            headerView.visibility = View.GONE
            commentsList.visibility = View.GONE
        }
    }

    /**
     * Actions are disabled and the spinner is shown while deleting. On error both are restored
     * with a toast. On success the shift is reloaded without toolbar or staff data, and bindShift
     * ends the spinner.
     */
    private fun onDeleteShiftConfirmed() {
        binding.actionsView.disableActions()
        binding.refreshLayout.isRefreshing = true

        shiftDetailsViewModel.deleteShift(requireActivity()).observe(
            viewLifecycleOwner
        ) { state ->
            if (state is ErrorMessageResult) {
                binding.refreshLayout.isRefreshing = false
                binding.actionsView.enableActions()
                requireActivity().showToast(state.message)
            } else {
                refreshShift(refreshToolbar = false, shouldLoadStaff = false)
            }
        }
    }

    private fun onShiftOptionsClicked() {
        showShiftOptions()
    }

    private fun onNoteClicked() {
        showNoteInputDialog()
    }

    private fun onOpenShiftClicked() {
        openShiftDetails()
    }

    /**
     * Only swipe refresh and the first load reload staff; other refreshes keep the current staff
     * lists.
     */
    private fun onSwipeRefresh() {
        refreshShift(refreshToolbar = true, shouldLoadStaff = true)
    }

    private fun onEmployeeSelected(item: EmployeeItem) {
        val id = item.employeeId
        openEmployeeSchedule(id)
    }

    private fun onEmployeeTradeClicked(
        dtrObject: DTRObject?,
        item: Item<*>
    ) {
        if (item is CustomShiftItem) {
            val id = item.itemId
            // The !! requires a DTR object whenever a shift item is tapped. A trade opens that
            // item's shift details, and a release opens the schedule for the same id.
            if (dtrObject!!.isTrade) {
                startActivity(
                    ShiftDetailsActivity.newInstance(activity, id, "Shift Details")
                )
            } else {
                openEmployeeSchedule(id)
            }
        }
    }

    private fun onEmployeeItemClicked(
        item: Item<*>,
        view: View?
    ) {
        // Only employee rows react; any other item in the list is ignored.
        if (item is EmployeeScheduleItem2) {
            val employeeId = item.getItem().employeeId
            openEmployeeSchedule(employeeId)
        }
    }

    /**
     * An empty list hides the details layout. Otherwise its children are replaced by the given
     * views and card elevation is applied.
     */
    private fun setInlineViews(buttons: List<View>) {
        val rootView = binding.detailsLayout

        if (buttons.isEmpty()) {
            rootView.visibility = View.GONE
        } else {
            rootView.removeAllViews()
            rootView.visibility = View.VISIBLE

            buttons.forEach { view ->
                rootView.addView(view)
            }

            DateViewUtils.applyCardElevation(activity, rootView)
        }
    }

    /**
     * Each employee row gets the breaks matching its employee id, and the list is then redrawn in
     * full. A null adapter means zero rows, so nothing changes.
     */
    private fun updateBreaks(
        breakClasses: List<EmployeeScheduleBreak>,
        adapter: GroupieAdapter?
    ) {
        // Update adapters
        val errCount = adapter?.itemCount ?: 0
        for (i in 0 until errCount) {
            val item = adapter?.getItem(i)
            if (item is EmployeeScheduleItem2) {
                val itemBreaks = shiftDetailsViewModel.getEmployeeBreaks(
                    breakClasses,
                    item.getItem().employee.id
                )
                item.setBreaks(itemBreaks)
            }
        }

        adapter?.notifyDataSetChanged()
    }

    /**
     * The Unit argument carries no data; any task tap opens the same tasks screen.
     */
    private fun onShiftTaskClicked(state: Unit) {
        val intent = shiftDetailsViewModel.createTasksIntent(requireActivity())
        startActivity(intent)
    }
}
