/*
 * Lists the current employee's notification settings: a SettingsToggleItem at position 0 for the
 * global email, SMS and push channels, followed by ShiftFlagsItem rows built by
 * NotificationFactory. Tapping a row opens NotificationDialogActivity with that row's flags and
 * the current global toggles, and a RESULT_OK result updates the row whose title matches. Global
 * toggle changes are sent only when leaving: back compares the toggles with the stored employee
 * settings, submits through the presenter under a progress dialog if they differ, and then closes.
 * onResume shows a banner whenever system notifications are disabled for the app.
 */
package com.zensato.apps.humandroid.notifications

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.app.core.manager.EmployeePermissionManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.items.SettingsToggleItem
import com.zensato.apps.humandroid.adapter.items.ShiftFlagsItem
import com.zensato.apps.humandroid.databinding.NotificationSettingsBinding
import com.zensato.apps.humandroid.presenter.EmployeePresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.xwray.groupie.GroupieAdapter
import org.json.JSONObject
import javax.inject.Inject

class NotificationSettingsActivity : BaseActivity() {

    lateinit var binding: NotificationSettingsBinding

    @Inject
    lateinit var staffPresenter: EmployeePresenter

    @Inject
    lateinit var permissionManager: EmployeePermissionManager

    private lateinit var adapter: GroupieAdapter

    /**
     * Holds at most one dialog; showProgress dismisses any earlier one before creating another.
     */
    private var mProgressDialog: ProgressDialog? = null

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)

        setupList()

        binding.permissionBanner.button.setOnClickListener { showPermissionSettings() }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume so the banner updates after the user returns from the system
        // settings.
        val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        binding.permissionBanner.root.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    private fun showPermissionSettings() {
        DateViewUtils.openNotificationSettings(this)
    }

    override fun onBackPressed() {
        val employee = AppPrefs.getCurrentEmployee()
        // Stored channels count as on only when equal to 1; optionA is email, optionB SMS and
        // optionC push.
        val isEmail = employee.employeeSettings.notifications.channelEmail == 1
        val isSms = employee.employeeSettings.notifications.channelSMS == 1
        val isPush = employee.employeeSettings.notifications.channelMobilePush == 1

        // Before the list is filled there is nothing to submit, so the screen closes at once.
        if (adapter.itemCount == 0) {
            finish()
            return
        }

        // Assumes position 0 is the SettingsToggleItem; the cast throws otherwise.
        val item = adapter.getItem(0) as SettingsToggleItem
        // Example: stored email 1, SMS 0, push 1 with all three toggles on makes SMS differ, so a
        // request is sent.
        if (isEmail != item.optionA || isSms != item.optionB || isPush != item.optionC) {
            val notifications = JSONObject()

            // The body carries only the three global channel flags, not the per-type settings.
            notifications.put("channel_email", if (item.optionA) 1 else 0)
            notifications.put("channel_sms", if (item.optionB) 1 else 0)
            notifications.put("channel_mobile_push", if (item.optionC) 1 else 0)

            val json = JSONObject()
            json.put("notifications", notifications)

            showProgress()

            // Both outcomes dismiss the dialog and close the screen; an error is shown first.
            staffPresenter.submitJsonData(json, object : VoidCallback {
                override fun onSuccess() {
                    if (isActivityDestroyed) {
                        return
                    }

                    this@NotificationSettingsActivity.dismissProgress()

                    finish()
                }

                override fun onError(error: String) {
                    if (isActivityDestroyed) {
                        return
                    }

                    this@NotificationSettingsActivity.dismissProgress()

                    Toast.makeText(this@NotificationSettingsActivity, error, Toast.LENGTH_LONG)
                        .show()

                    finish()
                }
            })
        } else {
            // With no change, the screen closes without a request.
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Routing the up arrow through onBackPressed means it also saves changed toggles
            // before closing.
            android.R.id.home -> {
                // Back button pressed
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun showProgress() {
        if (isActivityDestroyed) {
            return
        }

        dismissProgress()

        // Guarding on destruction avoids showing a dialog for a screen that is already gone.
        mProgressDialog = DateViewUtils.createProgressDialog(this, getString(R.string.saving))
        mProgressDialog?.show()
    }

    private fun dismissProgress() {
        if (isActivityDestroyed) {
            return
        }

        // Clearing the field makes a second call do nothing.
        if (mProgressDialog != null) {
            mProgressDialog?.dismiss()
            mProgressDialog = null
        }
    }

    private fun setupList() {
        val employee = AppPrefs.getCurrentEmployee()
        val businessResponse = AppPrefs.getBusinessPrefs()

        adapter = GroupieAdapter()
        binding.recyclerView.adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        adapter.setOnItemClickListener { item, _ ->
            if (item is ShiftFlagsItem) {
                // Row flags map as isUrgent to email, isOnCall to push and isOvertime to SMS, and
                // requestType becomes the settings name; onActivityResult applies the same mapping
                // in reverse.
                val intent = Intent(this, NotificationDialogActivity::class.java).apply {
                    putExtra(NotificationDialogActivity.KEY_NOTIFICATION_NAME, item.title)
                    putExtra(NotificationDialogActivity.KEY_IS_EMAIL, item.isUrgent)
                    putExtra(NotificationDialogActivity.KEY_IS_PUSH, item.isOnCall)
                    putExtra(NotificationDialogActivity.KEY_IS_SMS, item.isOvertime)
                    putExtra(NotificationDialogActivity.KEY_SETTINGS_NAME, item.requestType)
                }

                // The global toggles are read at tap time, so the dialog's save also submits the
                // toggle values shown here, even if they have not been saved yet.
                val parent = adapter.getItem(0) as SettingsToggleItem

                intent.putExtra(NotificationDialogActivity.KEY_IS_GLOBAL_EMAIL, parent.optionA)
                intent.putExtra(NotificationDialogActivity.KEY_IS_GLOBAL_PUSH, parent.optionC)
                intent.putExtra(NotificationDialogActivity.KEY_IS_GLOBAL_SMS, parent.optionB)

                // onActivityResult acts only on results carrying this same request code.
                startActivityForResult(intent, 1040)
            }
        }

        // Managers get the item set built synchronously with true. Other users wait for the async
        // clock check, whose outcome becomes the last argument. Either way, the first item built
        // must be the SettingsToggleItem read at position 0.
        if (Employee.checkForManagerPermission(employee)) {
            adapter.add(
                NotificationFactory.buildSettingsItems(
                    this,
                    employee,
                    businessResponse,
                    resources,
                    true
                )
            )
            return
        }

        // Until one of these callbacks runs, the list stays empty and nothing can be tapped.
        permissionManager.checkHasClocksAsync(
            employee,
            object : EmployeePermissionManager.PermissionCallback {
                override fun onAllowed() {
                    if (isActivityDestroyed) {
                        return
                    }

                    adapter.add(
                        NotificationFactory.buildSettingsItems(
                            this@NotificationSettingsActivity,
                            employee,
                            businessResponse,
                            resources,
                            true
                        )
                    )
                }

                override fun onDenied() {
                    if (isActivityDestroyed) {
                        return
                    }

                    adapter.add(
                        NotificationFactory.buildSettingsItems(
                            this@NotificationSettingsActivity,
                            employee,
                            businessResponse,
                            resources,
                            false
                        )
                    )
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result, including a cancelled dialog, leaves the rows unchanged.
        if (resultCode == RESULT_OK && requestCode == 1040) {
            val isSms = data?.getBooleanExtra(NotificationDialogActivity.KEY_IS_SMS, false) ?: false
            val isEmail = data?.getBooleanExtra(NotificationDialogActivity.KEY_IS_EMAIL, false)
                ?: false
            val isPush = data?.getBooleanExtra(NotificationDialogActivity.KEY_IS_PUSH, false) ?: false
            val notificationName =
                data?.getStringExtra(NotificationDialogActivity.KEY_NOTIFICATION_NAME) ?: ""

            // Only the first row whose title equals the returned name is updated, then the loop
            // stops; if none matches, nothing changes. buildSummary rebuilds its text before
            // notifyItemChanged redraws that position.
            for (i in 0 until adapter.itemCount) {
                val item = adapter.getItem(i)
                if (item is ShiftFlagsItem) {
                    if (item.title == notificationName) {
                        item.isUrgent = isEmail
                        item.isOnCall = isPush
                        item.isOvertime = isSms
                        item.buildSummary(this)
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }
        }

        // super is called for every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
