/*
 * Shows one shift at the top and a list of candidate employees below it. The user can select some
 * or all candidates, then submit a release request carrying the selected employee ids. onCreate
 * reads the shift item and the reason from the launching intent, and init wires up both lists and
 * the two buttons. onResume calls loadItems, which fetches candidates through the presenter and
 * hands them to showItems. selectedCount tracks how many candidates are selected and, through
 * onItemSelected and onItemDeselected, decides when the submit button is shown. A successful
 * submission returns RESULT_OK to the caller and finishes.
 */
package com.zensato.apps.humandroid.activity.droptraderelese

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.EmployeeSelectItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.databinding.ActivityReleaseRequestBinding
import com.zensato.apps.humandroid.presenter.RequestsPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils.createProgressDialog
import com.zensato.apps.humandroid.ui.DateViewUtils.hideWithScaleAnimation
import com.zensato.apps.humandroid.ui.DateViewUtils.showWithScaleAnimation
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

/**
 * Activity class for selecting employees to release a shift to.
 * Employees used as release candidates.
 */

class ReleaseRequestActivity : BaseActivity() {

    private lateinit var binding: ActivityReleaseRequestBinding
    private lateinit var customShiftItem: CustomShiftItem
    private var groupAdapter: GroupieAdapter? = null
    /**
     * Number of employee items currently selected; it drives submit visibility and is reset to 0
     * whenever showItems installs a fresh adapter.
     */
    private var selectedCount: Int = 0;
    /**
     * Optional reason passed in by the launching intent and forwarded unchanged with the
     * submission.
     */
    private var reason: String? = null
    /**
     * Created lazily by loadItems and set back to null by dismissProgressDialog once it has been
     * dismissed.
     */
    private var progressDialog: ProgressDialog? = null

    @Inject
    lateinit var dtrPresenter: RequestsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReleaseRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        // A missing shift extra makes onCreate return before init, leaving customShiftItem
        // uninitialized; onResume checks isInitialized, so loading is skipped in that case.
        customShiftItem = intent.getParcelableExtra("key_shift_item") ?: return
        reason = intent.getStringExtra("key_reason")

        init()
    }

    private fun init() {
        // Include the main shift item in the adapter
        val adapter = GroupieAdapter()
        adapter.add(customShiftItem)
        binding.shiftInfoView.adapter = adapter

        // Recycler view for the employees to be included as release candidates
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Submit stays hidden until at least one employee is selected.
        binding.btnSubmit.visibility = View.GONE
        binding.btnSubmit.setOnClickListener(submitClickListener)
        binding.btnSelectAll.setOnClickListener(selectAllClickListener)
    }

    override fun onResume() {
        super.onResume()
        // Load a list of Employees as release candidates
        if (::customShiftItem.isInitialized) loadItems()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a loading dialog that is still showing if the activity is destroyed before
        // loading completes.
        dismissProgressDialog()
    }

    fun loadItems() {
        // loadItems runs on every resume, so any showing dialog is dismissed first; the elvis
        // reuses the held dialog only when it was not showing and so was kept.
        dismissProgressDialog()
        progressDialog = progressDialog ?: createProgressDialog(this@ReleaseRequestActivity, getString(ResourceIds2.release_candidates_loading))
        progressDialog!!.show()
        dtrPresenter
            .loadReleaseCandidates(customShiftItem.shift.id, object : RequestsPresenter.ItemsCallback {
                override fun onItemsLoaded(itemGroup: ItemGroup) {
                    // Callbacks can arrive after the activity is gone, so they return early
                    // without touching views.
                    if (isActivityUnavailable()) return
                    dismissProgressDialog()
                    showItems(itemGroup)
                }

                // An empty result only shows an error toast; the list and the no-results text stay
                // as they were.
                override fun onEmpty() {
                    if (isActivityUnavailable()) return
                    dismissProgressDialog()
                    this@ReleaseRequestActivity.showToast(getString(ResourceIds2.release_candidates_load_error))
                }
            })
    }

    fun showItems(itemGroup: ItemGroup?) {
        if (isFinishing) return
        // Null or zero-count groups show the no-results message and hide select-all, leaving any
        // earlier adapter in place.
        if (itemGroup == null || itemGroup.itemCount == 0) {
            binding.txtNoResults.text = getString(ResourceIds2.no_release_candidates)
            binding.btnSelectAll.visibility = View.GONE
            return
        }

        // A new adapter per load drops earlier selections, so the counter, submit button and
        // select-all label are reset to match.
        groupAdapter = GroupieAdapter()
        selectedCount = 0
        binding.btnSubmit.visibility = View.GONE
        binding.btnSelectAll.text = getString(ResourceIds2.select_all)
        groupAdapter!!.add(itemGroup)
        binding.recyclerView.adapter = groupAdapter!!
    }

    fun onItemSelected() {
        selectedCount++
        if (binding.btnSubmit.visibility != View.VISIBLE) {
            showWithScaleAnimation(binding.btnSubmit)
        }
    }

    fun onItemDeselected() {
        selectedCount--
        if (selectedCount == 0) {
            hideWithScaleAnimation(binding.btnSubmit)
            binding.btnSelectAll.text = getString(ResourceIds2.select_all)
        }
    }

    private val submitClickListener = View.OnClickListener {
        // Disabled at once to block repeated taps; it is re-enabled here when nothing is selected,
        // otherwise by the submit callbacks.
        binding.btnSubmit.isEnabled = false

        if (selectedCount == 0) {
            binding.btnSubmit.isEnabled = true
            return@OnClickListener
        }

        val shiftId = customShiftItem.shift.id
        val strings: MutableList<String> = ArrayList()
        // Walks every adapter position and collects the ids of selected employee items; for
        // example, selected ids 12 and 40 become the string "12,40".
        for (i in 0 until groupAdapter!!.itemCount) {
            val groupItem = groupAdapter!!.getItem(i)
            if (groupItem is EmployeeSelectItem && groupItem.isSelected) {
                strings.add(groupItem.getEmployeeId().toString())
            }
        }
        val result = TextUtils.join(",", strings)
        submitRelease(shiftId, reason, result)
    }

    private val selectAllClickListener = View.OnClickListener {
        if (groupAdapter == null) return@OnClickListener
        for (i in 0 until groupAdapter!!.itemCount) {
            val item = groupAdapter!!.getItem(i)
            if (item is EmployeeSelectItem) {
                // The button label acts as the mode. The select-all text selects every unselected
                // item, and any other text deselects every selected item. Each change goes through
                // onItemSelected or onItemDeselected, so selectedCount stays accurate.
                if (binding.btnSelectAll.text == getString(ResourceIds2.select_all)) {
                    if (item.isSelected) continue
                    item.select()
                    onItemSelected()
                } else {
                    if (!item.isSelected) continue
                    item.deselect()
                    onItemDeselected()
                }
            }
        }
        groupAdapter!!.notifyDataSetChanged()
        // The label follows the resulting count; for example, deselecting everything brings the
        // count to 0 and restores the select-all text.
        if (selectedCount == 0) {
            binding.btnSelectAll.text = getString(ResourceIds2.select_all)
        } else {
            binding.btnSelectAll.text = getString(ResourceIds2.deselect_all)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun submitRelease(shiftId: Long, reason: String?, releaseCandidates: String?) {
        // On success the button is re-enabled, a confirmation is shown and RESULT_OK is set before
        // finishing. On failure the screen stays open with the button enabled for another attempt.
        dtrPresenter.submitRequest(true, shiftId, reason, releaseCandidates, object : RequestsPresenter.SimpleCallback {
                    override fun onSuccess() {
                        if (isActivityUnavailable()) return
                        binding.btnSubmit.isEnabled = true
                        this@ReleaseRequestActivity.showToast(getString(ResourceIds2.release_request_sent))
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    }

                    override fun onFailure() {
                        if (isActivityUnavailable()) return
                        binding.btnSubmit.isEnabled = true
                        this@ReleaseRequestActivity.showToast(getString(ResourceIds2.release_request_failed))
                    }
                })
    }

    private fun dismissProgressDialog() {
        progressDialog?.let {
            // The reference is cleared only when the dialog was showing; a hidden dialog is kept
            // and reused by loadItems.
            if (it.isShowing) {
                it.dismiss()
                progressDialog = null
            }
        }
    }

    /**
     * Fills the lateinit dtrPresenter from the application component; it must run before loadItems
     * or submitRelease use the presenter.
     */
    override fun injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().inject(this)
    }

    companion object
}
