/*
 * Offers trade, release and drop actions for the shift passed in the launching intent under
 * "key_shift_item", and hides each action the business prefs do not allow. Trade and release first
 * open a note screen that requires a reason, using request codes 1001 or 1002. On OK,
 * onActivityResult hands the shift and reason to the matching request screen and closes this one.
 * Drop shows a confirmation, then calls RequestsPresenter.confirmShift. On success it refreshes
 * the shift group and shows a dialog whose button returns RESULT_OK with "key_drop" set to true.
 */
package com.zensato.apps.humandroid.activity.droptraderelese

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.OneNoteToRuleThemAllActivity
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.databinding.ActivityDtrBinding
import com.zensato.apps.humandroid.presenter.RequestsPresenter
import com.selvavik.apps.common.extensions.showToast
import javax.inject.Inject

class DTRActivity : BaseActivity() {

    @Inject
    lateinit var dtrPresenter: RequestsPresenter

    @Inject
    lateinit var changeMediator: ChangeMediator

    private lateinit var binding: ActivityDtrBinding

    public override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    private val tradeClickListener = View.OnClickListener { view ->
        startTradeRequest(this@DTRActivity, view)
    }

    private val releaseClickListener = View.OnClickListener { view ->
        startReleaseRequest(this@DTRActivity, view)
    }

    private val dropClickListener = View.OnClickListener { view ->
        showDropDialog(this@DTRActivity, view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDtrBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val mToolbar = binding.toolbar
        setupToolbar(mToolbar)

        // Listeners are still bound to hidden buttons below, but a GONE view cannot be tapped, so
        // these flags alone decide which actions are offered.
        applyPermissions()
        bindClickListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // No result is set here, so the caller receives the default RESULT_CANCELED.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun bindClickListeners() {
        binding.tradeButton.setOnClickListener(tradeClickListener)
        binding.releaseButton.setOnClickListener(releaseClickListener)
        binding.dropButton.setOnClickListener(dropClickListener)
    }

    /**
     * Each flag is checked on its own, so if all three are false the screen shows no action
     * button.
     */
    private fun applyPermissions() {
        val prefs = AppPrefs.getBusinessPrefs()
        val canRelease = prefs.employeeCanRelease
        if (!canRelease){
            binding.releaseButton.visibility = View.GONE
        }

        val canTrade = prefs.employeeCanTrade
        if (!canTrade){
            binding.tradeButton.visibility = View.GONE
        }

        val canDrop = prefs.employeeCanDrop
        if (!canDrop){
            binding.dropButton.visibility = View.GONE
        }

    }

    // Continues to the trade or release request screen with the reason entered by the user
    override fun onActivityResult(requestCode: Int, resultCode: Int, reqData: Intent?) {
        super.onActivityResult(requestCode, resultCode, reqData)
        // If the note screen is cancelled, this screen stays open and the user can pick again.
        if (resultCode == Activity.RESULT_OK && (requestCode == TRADE_REQUEST_CODE || requestCode == RELEASE_REQUEST_CODE)) {
            val startIntent: Intent = if (requestCode == TRADE_REQUEST_CODE) {
                Intent(this, TradeRequestActivity::class.java)
            } else {
                Intent(this, ReleaseRequestActivity::class.java)
            }
            // The shift comes from this activity's own launching intent, not from the note result.
            // If it is missing, the method returns without navigating or finishing.
            val item = intent.getParcelableExtra<CustomShiftItem>("key_shift_item") ?: return
            startIntent.putExtra("key_shift_item", item)
            // The reason typed on the note screen comes back under "extra:text" and is passed on
            // as "key_reason".
            startIntent.putExtra("key_reason", reqData!!.getStringExtra("extra:text"))
            // With FLAG_ACTIVITY_FORWARD_RESULT, the next screen's result goes to whoever launched
            // this activity. After finish() below, this screen is gone from the chain.
            startIntent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            startActivity(startIntent)
            finish()

        }
    }


    private fun dropShift() {
        val item = intent.getParcelableExtra<CustomShiftItem>("key_shift_item") ?: return
        dtrPresenter.confirmShift(
            item.shift,
            object : RequestsPresenter.SimpleCallback {
                override fun onSuccess() {
                    // The callback can arrive after the activity is gone, so it returns before
                    // touching views or the mediator.
                    if (isActivityDestroyed()) {
                        return
                    }
                    // The shift group is refreshed even when the activity is finishing; only the
                    // dialog below is skipped in that case.
                    changeMediator.shiftGroup.refreshShift()
                    if (isFinishing) {
                        return
                    }
                    val builder = AlertDialog.Builder(ContextThemeWrapper(this@DTRActivity, R.style.Theme_AppCompat_Dialog_Alert))
                    // Because setCancelable(false), only the Yes button can close this dialog, so
                    // the user must tap Yes before the caller receives the "key_drop" result.
                    builder.setMessage(this@DTRActivity.getString(R.string.confirm_claim_msg))
                        .setCancelable(false)
                        .setTitle(this@DTRActivity.getString(R.string.shift_claimed))
                        .setPositiveButton(this@DTRActivity.getString(R.string.yes)) { dialog, _ ->
                            dialog.dismiss()
                            val result = Intent()
                            // The caller can tell from this flag that the shift was dropped rather
                            // than traded or released.
                            result.putExtra("key_drop", true)
                            setResult(Activity.RESULT_OK, result)
                            finish()
                        }
                    builder.create().show()
                }

                override fun onFailure() {
                    if (isActivityDestroyed()) {
                        return
                    }
                    // On failure the screen stays open with a toast, so the user can try the drop
                    // again.
                    this@DTRActivity.showToast(getString(R.string.request_failed_error))
                }
            })

    }

    companion object {
        /**
         * These codes tell onActivityResult which request screen to open after the shared note
         * screen returns.
         */
        val TRADE_REQUEST_CODE = 1001
        val RELEASE_REQUEST_CODE = 1002

        private fun startTradeRequest(activity: DTRActivity, view: View) {
            // setMandatory makes the note screen require a reason before it returns, and that
            // reason is what onActivityResult forwards.
            val intent = OneNoteToRuleThemAllActivity.Builder.newBuilder(activity)
                    .setToolbarTitle(activity.getString(R.string.request_trade))
                    .setEditHint(activity.getString(R.string.reason_for_trade))
                    .setButtonText(activity.getString(R.string.next))
                    .setMandatory()
                    .build()
            activity.startActivityForResult(intent!!, TRADE_REQUEST_CODE)
        }

        private fun startReleaseRequest(activity: DTRActivity, view: View) {
            val intent = OneNoteToRuleThemAllActivity.Builder.newBuilder(activity)
                    .setToolbarTitle(activity.getString(R.string.request_release))
                    .setEditHint(activity.getString(R.string.reason_for_release))
                    .setButtonText(activity.getString(R.string.next))
                    .setMandatory()
                    .build()
            activity.startActivityForResult(intent!!, RELEASE_REQUEST_CODE)
        }


        private fun showDropDialog(activity: DTRActivity, view: View) {
            val builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.Theme_AppCompat_Dialog_Alert))
            builder.setTitle(activity.getString(R.string.confirm_claim))
                    .setMessage(activity.getString(R.string.confirm_claim_warning))
                    .setPositiveButton(R.string.yes, DialogInterface.OnClickListener { dialog, _ ->
                        activity.dropShift()
                        dialog.dismiss()
                    })
                    .setNegativeButton(activity.getString(R.string.cancel), DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            builder.show()
        }
    }

}
