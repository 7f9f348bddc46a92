/*
 * Shows the open requests for one shift: a shift header in one list and requester rows in a second
 * list, with swipe-to-refresh. OpenRequestsViewModel loads the data and reports back through
 * LiveData for results, errors and loading state, and through the RequestCallbacks listener, which
 * opens the dialogs that decide how accepted or rejected requests are submitted. Single requester
 * rows are approved or rejected through DTRPresenter, and each handled row is removed from
 * detailAdapter. Leaving by the home button, or by dismissing a secondary-error dialog, passes the
 * view model's result intent back to the caller when it builds one.
 */
package com.zensato.apps.humandroid.activity.schedule

import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.zensato.app.core.interfaces.BaseObjectLoadListener
import com.zensato.app.core.model.ShiftRequest
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.items.OpenRequesterItem
import com.zensato.apps.humandroid.databinding.AppBarRecyclerBinding
import com.zensato.apps.humandroid.presenter.DTRPresenter
import com.zensato.apps.humandroid.presenter.RequestsPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.UiUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.shifts.OpenRequestsViewModel
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder

class OpenRequestsActivity : BaseActivity() {

    @JvmField var presenter: RequestsPresenter? = null
    /**
     * Must be assigned before onCreate reaches the ViewModelProvider call; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    lateinit var dtrPresenter: DTRPresenter

    private lateinit var binding: AppBarRecyclerBinding
    private lateinit var openRequestsViewModel: OpenRequestsViewModel
    /**
     * showResults replaces this with a fresh adapter on every load, so removals in
     * openRequestAction act on the requester list from the latest load.
     */
    private var detailAdapter = GroupieAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AppBarRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar(binding.toolbar)

        // The key is a fixed literal, so every get with it on this activity's store returns the
        // same view model instance.
        openRequestsViewModel = ViewModelProvider(this, humanityViewModelFactory).get(
                "javaClass",
                OpenRequestsViewModel::class.java
        )

        // A missing extra yields 0, which is passed on to selectShift unchanged.
        val shiftId = intent.getLongExtra("key_shift_id", 0)

        openRequestsViewModel.selectShift(shiftId, viewModelListener)

        DateViewUtils.setRefreshColors(binding.swipeRefresh)

        binding.swipeRefresh.setOnRefreshListener { openRequestsViewModel.loadOpenShifts(this) }


        // Evaluated once, after selectShift, so a later refresh does not change the empty view's
        // visibility.
        binding.emptyView.isVisible = !openRequestsViewModel.canApproveRequests()

        openRequestsViewModel.resultLiveData.observe(this) { showResults(it) }

        openRequestsViewModel.errorLiveData.observe(this) { showToast(it.message) }

        // A secondary error ends the screen: dismissing its dialog finishes with whatever result
        // the view model provides.
        openRequestsViewModel.secondaryErrorLiveData.observe(this) { toast ->
            DateViewUtils.createMessageDialog(this, getString(R.string.text_app_name), toast.message)
                .apply { setOnDismissListener { finishWithResult() } }
                .show()
        }

        // The spinner follows the loading state; showResults also clears it once results arrive.
        openRequestsViewModel.loadingLiveData.observe(this) { binding.swipeRefresh.isRefreshing = it }

        openRequestsViewModel.loadOpenShifts(this)
    }


    /**
     * For home, finishWithResult has already called finish; the superclass result is still
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithResult()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    /**
     * With a null intent no result is set here, so the caller gets the activity default,
     * RESULT_CANCELED.
     */
    private fun finishWithResult() {
        openRequestsViewModel.buildResultIntent()?.let { intent -> setResult(RESULT_OK, intent) }

        finish()
    }

    /**
     * Both entry points share openRequestAction and differ only in the approve flag given to
     * DTRPresenter.
     */
    fun approveRequest(item: OpenRequesterItem) = openRequestAction(item, true)

    fun rejectRequest(item: OpenRequesterItem) = openRequestAction(item, false)

    // A handled requester row leaves the list; a failure is shown as a toast.
    private fun openRequestAction(item: OpenRequesterItem, approve: Boolean) {
        dtrPresenter.openRequestAction(item, approve, object : BaseObjectLoadListener<OpenRequesterItem> {
            override fun onEntityLoaded(loadedObject: OpenRequesterItem) {
                detailAdapter.remove(loadedObject)
            }

            override fun onError(message: String) {
                showToast(message)
            }
        })
    }

    /**
     * Built with the activity and handed to selectShift in onCreate, so the view model's request
     * events arrive on this instance.
     */
    private val viewModelListener: RequestCallbacks = RequestCallbacks()

    private inner class RequestCallbacks : OpenRequestsViewModel.ItemListener {

        override fun onRequestError(note: String) {
            DateViewUtils.createMessageDialog(this@OpenRequestsActivity, getString(R.string.text_app_name), note)
                .show()
        }

        override fun onRequestsRejected(shiftRequests: List<ShiftRequest>) {
            openRequestsViewModel.run {
                // A partial request asks for the reason first. Otherwise it is submitted with
                // false, where approvals pass true.
                if (hasPartialRequest(shiftRequests)) {
                    createRejectDialog(this@OpenRequestsActivity, shiftRequests).show()
                } else {
                    submitRequests(this@OpenRequestsActivity, shiftRequests, false)
                }
            }
        }

        // The options dialog appears only when checkLeftoverOption invokes the lambda with a
        // question. Choice 0 submits 0 and any other choice submits 1; for example, choice 2
        // submits 1. A negative selection submits nothing, but the dialog is still dismissed.
        override fun onRequestsAccepted(shiftRequests: List<ShiftRequest>) {
            openRequestsViewModel.checkLeftoverOption(this@OpenRequestsActivity, shiftRequests) { leftoverQuestion ->
                val choices = resources.getStringArray(R.array.leftover_options)

                UiUtils.createOptionsDialog(this@OpenRequestsActivity, choices, leftoverQuestion) { di, selection ->
                    if (selection >= 0) {
                        openRequestsViewModel.submitRequests(
                            this@OpenRequestsActivity,
                            shiftRequests,
                            true,
                            if (selection == 0) 0 else 1
                        )
                    }
                    di.dismiss()
                }.show()
            }
        }
    }

    /**
     * Each call builds new adapters for both lists rather than updating the old ones, so the
     * header and the requester rows always show only the latest result.
     */
    private fun showResults(result: SuccessResult<OpenRequestsViewModel.OpenShiftRequestsResultData>) {
        val group = result.value.openRequestsResultData.customShiftItem
        val adapter: GroupAdapter<GroupieViewHolder> = GroupieAdapter()
        adapter.add(group)

        binding.recyclerView.adapter = adapter

        val listGroup = result.value.openRequestsResultData.requesters
        detailAdapter = GroupieAdapter()
        detailAdapter.add(listGroup)

        binding.listView.adapter = detailAdapter


        binding.swipeRefresh.isRefreshing = false
    }

    companion object
}
