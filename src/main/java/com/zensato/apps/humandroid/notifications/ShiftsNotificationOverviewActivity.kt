/*
 * Shows the shifts behind a shift notification. The notification's type, count and shift ids
 * arrive in a bundle built by the companion factories. onCreate reads that bundle, starts a
 * loading animation, and asks ShiftPresenter2 for the list. For the acknowledgement type it loads
 * acknowledgement rows; for every other type it loads a shift page. For the acknowledgement type,
 * the activity also handles per-row primary and secondary actions, routed through
 * submitShiftAction and guarded by actionStarted and sentHistory. Presenter callbacks are moved to
 * the UI thread where needed, and each checks isActivityDestroyed before touching views.
 */
package com.zensato.apps.humandroid.notifications

import android.content.Context
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.DrawableIds
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.LayoutIds
import com.zensato.apps.humandroid.PluralIds
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.ViewIds
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.adapter.items.CountTextItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.ReminderCountItem
import com.zensato.apps.humandroid.adapter.items.ShiftItem
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.databinding.RecyclerListBinding
import com.zensato.apps.humandroid.notifications.types.AcknowledgementNotification
import com.zensato.apps.humandroid.notifications.types.DeletedShiftsNotification
import com.zensato.apps.humandroid.notifications.types.RemovedShiftsNotification
import com.zensato.apps.humandroid.notifications.types.UnacknowledgedNotification
import com.zensato.apps.humandroid.presenter.EmployeePresenter
import com.zensato.apps.humandroid.presenter.ShiftPresenter2
import com.zensato.apps.humandroid.routing.AppRouter
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Row actions arrive here through ShiftItem.ShiftActionListener. onPrimaryAction asks for a reason
 * first; onSecondaryAction sends at once.
 */
class ShiftsNotificationOverviewActivity : BaseActivity(), ShiftItem.ShiftActionListener {

    /**
     * Loads the rows for both overview kinds and sends acknowledgement requests for single rows
     * and for the whole list.
     */
    @Inject
    lateinit var shiftsPresenter: ShiftPresenter2

    @Inject
    lateinit var presenter: EmployeePresenter

    /**
     * Builds the intent that opens the open-shifts tab when a CountTextItem is tapped.
     */
    @Inject
    lateinit var applicationRouter: AppRouter

    private lateinit var binding: RecyclerListBinding
    /**
     * Assigned only after a load callback succeeds with items, so acknowledgeAll and
     * removeShiftItem read it only once a list has been shown.
     */
    private lateinit var groupAdapter: GroupieAdapter
    /**
     * Non-null while a reason dialog exists, so onPrimaryAction opens at most one; the dismiss
     * listener resets it to null.
     */
    private var reasonDialog: AlertDialog? = null

    /**
     * Initialized only for overview type 4, the only branch whose rows lead to submitShiftAction;
     * it stays true while a single-row request is in flight.
     */
    private lateinit var actionStarted: AtomicBoolean
    /**
     * Holds ids whose single-shift acknowledgement succeeded; a later action on one of these ids
     * removes its row without sending a new request.
     */
    private lateinit var sentHistory: HashSet<Long>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)

        // Without the notification bundle, an error dialog is shown and onCreate returns before
        // any loading or button setup.
        val extras = intent.getBundleExtra("key_notification_data")
        if (extras == null) {
            UiHelper.showMessageDialog(this, getString(StringIds.notification_load_error))
            return
        }

        // These keys match those written by the companion factories: ids, count and an overview
        // type where 1 is removed, 2 unacknowledged, 3 deleted and 4 acknowledgement.
        val shiftIds = extras.getSerializable("shift_ids") as ArrayList<Long>
        val shiftsCount = extras.getInt("shifts_count", 0)
        val overviewType = extras.getInt("shift_type_overview", 1)

        // Maps the overview type to the argument for loadShiftsPage. For example, deleted extras
        // (type 3) fall to the else case and give 6, and unacknowledged (2) gives 5.
        val argType = when (overviewType) {
            1 -> 4
            2 -> 5
            4 -> 7
            else -> 6
        }

        // The animation runs until a load callback or showLoadError stops it; the Animatable casts
        // rely on this drawable being the one set here.
        val icon = AnimatedVectorDrawableCompat.create(this@ShiftsNotificationOverviewActivity, DrawableIds.loading_animation)
        binding.iconImage.setImageDrawable(icon)
        binding.iconImage.visibility = View.VISIBLE
        (binding.iconImage.drawable as Animatable).start()
        // Removed shifts get a plural title from the count; for example, a count of 3 selects the
        // plural form and inserts 3. Type 4 leaves the title hidden until its rows load, and the
        // other types show the notification's custom_message.
        when (overviewType) {
            1 -> {
                binding.titleText.visibility = View.VISIBLE
                val quantityString = resources.getQuantityString(PluralIds.removed_shifts, shiftsCount, shiftsCount)
                binding.titleText.text = String.format(quantityString)
            }
            4 -> {
            }
            else -> {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = extras.getString("custom_message")
            }
        }

        if (overviewType == 4) {
            actionStarted = AtomicBoolean(false)
            sentHistory = HashSet()
            // The activity itself is passed along with the ids, so it can act as the
            // ShiftActionListener for the loaded rows.
            shiftsPresenter.loadAcknowledgmentShifts(shiftIds, this,
                    object : ListCallback<BindableItem<ViewBinding>> {
                        override fun onLoaded(entities: List<BindableItem<ViewBinding>>) {
                            // The result is posted to the main thread; the destroyed check keeps a
                            // late result from touching views of a finished screen.
                            runOnUiThread {
                                if (isActivityDestroyed()) {
                                    return@runOnUiThread
                                }

                                (binding.iconImage.drawable as Animatable).stop()
                                // Only ShiftItem rows count toward the title. For example, a list
                                // of a ReminderCountItem and two ShiftItems gives a title for 2
                                // shifts.
                                var shiftsCount = 0
                                entities.indices.forEach { if (entities[it] is ShiftItem) ++shiftsCount }
                                binding.iconImage.visibility = View.GONE
                                val quantityString = resources.getQuantityString(PluralIds.shifts_to_acknowledge, shiftsCount, shiftsCount)
                                binding.titleText.text = String.format(quantityString)
                                binding.titleText.visibility = View.VISIBLE
                                // With no shift rows, the list and the acknowledge-all button are
                                // hidden and the subtitle is shown instead.
                                if (entities.size == 0 || shiftsCount == 0) {
                                    binding.actionButton.visibility = View.GONE
                                    binding.recyclerView.visibility = View.GONE
                                    binding.subtitleText.visibility = View.VISIBLE
                                } else {
                                    binding.subtitleText.visibility = View.GONE
                                    binding.actionButton.visibility = View.VISIBLE
                                    // A fresh adapter is built for each result, and the fetched
                                    // rows are added as top-level items.
                                    groupAdapter = GroupieAdapter()
                                    groupAdapter.addAll(entities)
                                    binding.recyclerView.also {
                                        val currentAdapter = it.adapter
                                        it.adapter = currentAdapter
                                        it.adapter = groupAdapter
                                        it.setHasFixedSize(true)
                                        it.isNestedScrollingEnabled = false
                                    }
                                }
                            }
                        }

                        override fun onError(error: String?) {
                            runOnUiThread { showLoadError() }
                        }
                    }
            )
        } else {
            // Non-acknowledgement types load one ItemGroup page from the ids, count and mapped
            // argument type.
            shiftsPresenter.loadShiftsPage(shiftIds, shiftsCount, argType,
                    object : ResultCallback<ItemGroup> {
                        override fun onResult(entity: ItemGroup) {
                            runOnUiThread {
                                if (isActivityDestroyed()) {
                                    return@runOnUiThread
                                }

                                (binding.iconImage.drawable as Animatable).stop()
                                binding.iconImage.visibility = View.GONE
                                groupAdapter = GroupieAdapter()
                                // The whole page is added as a single group, so the adapter's item
                                // count is the flattened row count of that group.
                                groupAdapter.add(entity)
                                binding.recyclerView.also {
                                    it.adapter = groupAdapter
                                    it.setHasFixedSize(true)
                                    it.isNestedScrollingEnabled = false
                                }
                                // A CountTextItem opens the open-shifts tab through the router; a
                                // CustomShiftItem opens its details, tagged with "Notifications".
                                groupAdapter.setOnItemClickListener { item, _ ->
                                    if (item is CountTextItem) {
                                        // The router resolves this key to the open-shifts tab of
                                        // the main navigation.
                                        val intent = applicationRouter.createTargetIntent(this@ShiftsNotificationOverviewActivity, "bottom_navigation_open_shifts")
                                        startActivity(intent)
                                    }

                                    if (item is CustomShiftItem) {
                                        val intent = ShiftDetailsActivity.createIntent(
                                                this@ShiftsNotificationOverviewActivity,
                                                item,
                                                "Notifications"
                                        )
                                        startActivity(intent)
                                    }
                                }
                            }
                        }

                        override fun onError(error: String?) {
                            runOnUiThread { showLoadError() }
                        }
                    }
            )
        }
        // The button acknowledges every listed shift at once; it is only made visible in the
        // acknowledgement branch when shift rows exist.
        binding.actionButton.setOnClickListener {
            acknowledgeAll()
        }
    }

    /** Stops the loading animation and tells the user the shifts could not be loaded. */
    private fun showLoadError() {
        // showLoadError is reached through runOnUiThread from the error callbacks; after destroy
        // it does nothing.
        if (isActivityDestroyed()) {
            return
        }

        (binding.iconImage.drawable as Animatable).stop()
        binding.iconImage.visibility = View.GONE
        UiHelper.showMessageDialog(this, getString(StringIds.notification_load_error))
    }

    /**
     * Collects the id of every ShiftItem still listed and sends them with status 1, the same
     * status as the secondary action. The screen closes on success; an error is shown as a toast.
     */
    private fun acknowledgeAll() {
        val shiftIds = ArrayList<Long>()
        // Only ShiftItem rows contribute ids; reminder count rows and other items are skipped.
        for (i in 0 until groupAdapter.itemCount) {
            val item = groupAdapter.getItem(i)
            if (item is ShiftItem) {
                shiftIds.add(item.shift.shiftId)
            }
        }

        // Sends status 1 with no reason text. This path neither reads nor sets actionStarted or
        // sentHistory.
        shiftsPresenter.requestShiftAcknowledgment(shiftIds,
                1,
                null,
                object : ShiftPresenter2.ShiftsCallback {
                    override fun onShiftsLoaded2(shiftIds: List<Long>, status: Int) {
                        // On success the screen closes, unless it has already been destroyed.
                        if (isActivityDestroyed()) {
                            return
                        }
                        finish()
                    }

                    override fun onError(error: String) {
                        if (isActivityDestroyed()) {
                            return
                        }

                        showToast(error)
                    }
                }
        )
    }

    /**
     * At most one acknowledgement request is in flight: a tap while actionStarted is set is
     * dropped. The flag clears on error, on a success that keeps the screen open, or when an
     * already sent shift only has its row removed.
     */
    @Synchronized
    private fun submitShiftAction(
        shiftIds: List<Long>,
        closeOnSuccess: Boolean,
        isSecondary: Boolean,
        additionalText: String?
    ) {
        // Together with @Synchronized, this check-then-set lets only one caller at a time start a
        // request; later taps return silently.
        if (actionStarted.get()) {
            return
        }
        actionStarted.set(true)

        // An id already in sentHistory is not sent again; its row is removed and the flag is
        // cleared at once. Example: a secondary action on shift 42 succeeds, so 42 is recorded and
        // its row removed; a later action for 42 only removes its row.
        if (!closeOnSuccess && shiftIds.size == 1) if (sentHistory.contains(shiftIds[0])) {
            actionStarted.set(false)
            removeShiftItem(shiftIds[0])
            return
        }

        // Status 1 marks the secondary action and 0 the primary one; the reason text comes only
        // from the primary dialog, and the secondary action sends null.
        shiftsPresenter.requestShiftAcknowledgment(
                shiftIds,
                if (isSecondary) 1 else 0,
                additionalText,
                object : ShiftPresenter2.ShiftsCallback {
                    override fun onShiftsLoaded2(shiftsIds: List<Long>, status: Int) {
                        if (isActivityDestroyed()) return
                        // Both row actions pass closeOnSuccess false, so success clears the flag
                        // and, for a single-id reply, records that id and drops its row.
                        if (closeOnSuccess) {
                            finish()
                        } else {
                            actionStarted.set(false)
                            if (shiftsIds.size == 1) {
                                sentHistory.add(shiftsIds[0])
                                removeShiftItem(shiftsIds[0])
                            }
                        }
                    }

                    override fun onError(error: String) {
                        if (isActivityDestroyed()) {
                            return
                        }

                        // After an error the flag is cleared so the user can try the same row
                        // again.
                        showToast(error)
                        actionStarted.set(false)
                    }
                }
        )
    }

    /**
     * Removes a shift row and, when it would be left orphaned, the ReminderCountItem just above
     * it; the list is then rebuilt into one ItemGroup. Example with rows [R0, S1, R2, S3]:
     * removing S1, which sits between two reminder rows, drops R0 and S1, leaving [R2, S3].
     * Removing S3, the last row, drops R2 and S3, leaving [R0, S1]. An unknown id leaves both
     * indexes at -1, so every row is kept.
     */
    private fun removeShiftItem(shiftId: Long) {
        var indexShift = -1
        var indexReminderCountItemUpper = -1
        val groupItemsSize = groupAdapter.itemCount
        for (i in 0 until groupItemsSize) {
            val groupItem = groupAdapter.getItem(i)
            if ((groupItem is ShiftItem) && (groupItem.shift.shiftId == shiftId)) {
                // SHIFT BETWEEN TWO REMINDER ITEMS: ALSO REMOVE THE REMINDER ITEM ABOVE IT
                if (i > 0 && i < groupAdapter.itemCount - 1) {
                    val countItemUpper = groupAdapter.getItem(i - 1)
                    val countItemLower = groupAdapter.getItem(i + 1)
                    if (countItemUpper is ReminderCountItem && countItemLower is ReminderCountItem) {
                        indexReminderCountItemUpper = i - 1
                    }
                }

                // LAST ITEM: ALSO REMOVE THE REMINDER ITEM ABOVE IT
                if (i > 0 && i == groupAdapter.itemCount - 1) {
                    val countItemUpper = groupAdapter.getItem(i - 1)
                    if (countItemUpper is ReminderCountItem) indexReminderCountItemUpper = i - 1
                }

                // SAVE ITEM INDEX
                indexShift = i
                break
            }
        }
        // Rows are copied into a new group, skipping the one or two chosen indexes, and the
        // adapter is cleared and refilled with that group.
        val newGroup = ItemGroup()
        for (i in 0 until groupAdapter.itemCount) {
            if (i != indexShift && i != indexReminderCountItemUpper) {
                newGroup.addItem(groupAdapter.getItem(i))
            }
        }
        groupAdapter!!.clear()
        groupAdapter!!.add(newGroup)
        groupAdapter!!.notifyDataSetChanged()
        // When no rows remain, the screen closes.
        if (groupAdapter!!.itemCount == 0) finish()
    }

    override fun onPrimaryAction(item: ShiftItem) {
        // A second primary tap while the reason dialog is open is ignored.
        if (reasonDialog != null) return

        val builder = AlertDialog.Builder(ContextThemeWrapper(this, StyleIds.dialog_theme))

        val dialogView = this.layoutInflater.inflate(LayoutIds.dialog_reason, null)
        val textField = dialogView.findViewById<EditText>(ViewIds.reason_input)!!
        // Places the cursor after any text already in the layout's input field.
        textField.setSelection(textField.text.length)

        builder.setView(dialogView)
                .setPositiveButton(StringIds.submit) { _, _ ->
                    val reason = textField.text.toString()
                    // The reason is sent with the primary status (0) for this single shift, and
                    // the screen stays open on success.
                    submitShiftAction(listOf(item.shift.shiftId), false, false, reason)
                }.setNegativeButton(StringIds.cancel) { _, _ ->
                    reasonDialog?.dismiss()
                }

        reasonDialog = builder.create()
        // The soft keyboard is requested once the dialog is visible, so the reason field can be
        // typed into at once.
        reasonDialog?.setOnShowListener {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(textField, InputMethodManager.SHOW_IMPLICIT)
        }
        // Resetting the field on every dismissal, whether by submit, cancel or back, lets the next
        // primary action open a new dialog.
        reasonDialog?.setOnDismissListener {
            reasonDialog = null
        }
        reasonDialog?.show()
    }

    override fun onSecondaryAction(item: ShiftItem) {
        // The secondary action sends status 1 for this single shift with no reason, and the screen
        // stays open on success.
        submitShiftAction(listOf(item.shift.shiftId), false, true, null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button closes the screen; the item is still passed on to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun injectDependencies() {
        // Fills the @Inject fields above from the application's component.
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    /**
     * Each factory builds the inner bundle that onCreate reads from the key_notification_data
     * extra; the shift_type_overview value chooses the branch.
     */
    companion object {

        fun createDeletedExtras(deleted: DeletedShiftsNotification): Bundle {
            val extras = Bundle()
            extras.putSerializable("shift_ids", deleted.deletedShiftIds)
            extras.putInt("shifts_count", deleted.deletedShiftsCount)
            // Type 3 takes the default cases, giving argument 6 and the notification body as the
            // title.
            extras.putInt("shift_type_overview", 3)
            extras.putString("custom_message", deleted.body)
            return extras
        }

        fun createUnacknowledgedExtras(unack: UnacknowledgedNotification): Bundle {
            val extras = Bundle()
            // Type 2 maps to argument 5 and shows the notification body as the title.
            extras.putInt("shifts_count", unack.getUnacknowledgedCount())
            extras.putSerializable("shift_ids", unack.getUnacknowledgedIds())
            extras.putInt(
                    "shift_type_overview",
                    2
            )
            extras.putString("custom_message", unack.body)
            return extras
        }

        fun createAcknowledgedExtras(ack: AcknowledgementNotification): Bundle {
            val extras = Bundle()
            extras.putInt("shifts_count", ack.acknowledgementCount)
            extras.putSerializable("shift_ids", ack.acknowledgementIds)
            // Type 4 selects the acknowledgement list; its title is replaced by the shift-count
            // plural once rows load.
            extras.putInt("shift_type_overview", 4)
            extras.putString("custom_message", ack.body)
            return extras
        }

        fun createRemovedShiftExtras(notificationRemovedShift: RemovedShiftsNotification): Bundle {
            val extras = Bundle()
            extras.putSerializable("shift_ids", notificationRemovedShift.removedIds)
            extras.putInt("shifts_count", notificationRemovedShift.removedCount)
            // No custom_message is written; type 1 builds its title from shifts_count instead.
            extras.putInt("shift_type_overview", 1)
            return extras
        }
    }
}
