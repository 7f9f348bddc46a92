/*
 * Shows the messages of one conversation thread, loaded page by page through
 * ConversationPresenter, and offers reply, participant list and close actions. onCreate reads the
 * thread id from the intent and requests the first page with offset 0. Each result arrives in
 * onConversationsLoaded, which sorts the page, keeps its newest message in conversation, loads the
 * recipients for the header, and either creates the adapter or prepends to it. Pull to refresh
 * requests again with loadCount as the offset until an empty page arrives. The reply, participants
 * and close actions all do nothing until at least one message has been loaded.
 */
package com.zensato.apps.humandroid.activity.conversations

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.app.core.model.Conversation
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.AttrIds
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity
import com.zensato.apps.humandroid.adapter.ConversationAdapter
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.databinding.CoordinatorRecyclerBinding2
import com.zensato.apps.humandroid.presenter.ConversationPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.use_cases.GenerateStaffItemUseCase
import com.selvavik.apps.common.extensions.showToast
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Receives page results through ConversationsCallback; every callback returns early once the
 * activity is finishing or destroyed, so late results never touch the views.
 */
class ConversationListActivity : BaseActivity(), ConversationPresenter.ConversationsCallback {

    private lateinit var binding: CoordinatorRecyclerBinding2
    @Inject
    lateinit var conversationPresenter: ConversationPresenter
    @Inject
    lateinit var permissionHandler: PermissionsManager

    @Inject
    lateinit var persistence: DatabaseManager

    /**
     * Thread id from "key_conversation_id", 0 when the extra is missing; it is reused for every
     * page request and passed on to the reply screen.
     */
    private var conversationId: Long = 0
    private var subject: String? = null
    private var sendTo: String? = null
    /**
     * Newest message of the latest non-empty page; while it is null, reply, participants and close
     * return without acting.
     */
    private var conversation: Conversation? = null
    /**
     * Counts non-empty pages received; it is the offset for the next refresh request, and a value
     * of 1 marks the first page, the only one that scrolls the list.
     */
    private var loadCount = 0
    private var adapter: ConversationAdapter? = null
    /**
     * Set once a page comes back empty; after that, refresh is disabled and short-circuited.
     */
    private var listEmpty = false
    /**
     * Read once when the activity object is constructed, so later changes to the stored employee
     * are not seen here.
     */
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    private lateinit var animation: Animation
    /**
     * Sender of conversation, kept so the participants screen can include them.
     */
    private var senderId: Long = 0

    override fun injectDependencies() {
        HumanityApplication.from(this).getAppComponent().inject(this)
    }

    /**
     * Marks the thread read through the presenter and does nothing when no message has loaded. On
     * success it returns RESULT_OK with "key_result_type" 2 to the caller and finishes. On error
     * it only shows the message. Both callbacks check the activity state first because they can
     * run after the screen has gone.
     */
    private fun closeConversation(activity: ConversationListActivity) {
        conversation?.let { c ->
            conversationPresenter.markConversationRead(c, object : VoidCallback {
                override fun onSuccess() {
                    if (activity.isFinishingOrDestroyed()) return

                    val data = Intent()
                    data.putExtra("key_result_type", 2)

                    setResult(Activity.RESULT_OK, data)

                    finish()
                }

                override fun onError(error: String) {
                    if (activity.isFinishingOrDestroyed()) return

                    activity.showToast(error)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CoordinatorRecyclerBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        conversationId = intent.getLongExtra("key_conversation_id", 0)
        subject = intent.getStringExtra("key_conversation_subject")

        setUpToolbar(binding.toolbar)
        title = ""
        binding.emptyText.text = subject

        animation = AnimationUtils.loadAnimation(this, AttrIds.conversationItemAnimation)

        val businessMetaData: AdminBusinessResponse = AppPrefs.getBusinessPrefs()
        // Only an employee whose groupId is 5 depends on the business setting employeeCanReply;
        // every other group always sees the reply button.
        val employeesCanReply = when {
            (currentEmployee.groupId == 5L) -> businessMetaData.employeeCanReply
            else -> true
        }

        binding.actionButton.visibility = if (employeesCanReply) View.VISIBLE else View.GONE

        val swipeRefresh = binding.swipeRefresh
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this@ConversationListActivity, ColorIds.swipeRefreshColor))
        swipeRefresh.setOnRefreshListener{ onRefreshRequested(this@ConversationListActivity, swipeRefresh)}

        // The first request uses offset 0; results come back through onConversationsLoaded or
        // onConversationsError.
        conversationPresenter.loadConversations(conversationId, 0, this@ConversationListActivity)

        binding.statusImage.setOnClickListener{onHeaderClicked(this@ConversationListActivity,it)}

        binding.headerLayout.setOnClickListener{view -> onParticipantsClicked(this@ConversationListActivity,view)}

        binding.actionButton.setOnClickListener{view -> onReplyClicked(this@ConversationListActivity,view)}

        binding.imageView.setOnClickListener{view -> onCloseClicked(this@ConversationListActivity,view)}
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Hands the thread to ReplyConversationActivity and closes this screen.
     * FLAG_ACTIVITY_FORWARD_RESULT passes the reply screen's result to whatever started this
     * activity, which lets the caller still get a result after this one finishes.
     */
    private fun openReplyScreen() {
        conversation ?: return

        // Disabling the button stops another tap from starting a second reply screen before finish
        // takes effect.
        binding.actionButton.isEnabled = false

        val listIntent = Intent(this@ConversationListActivity, ReplyConversationActivity::class.java)
        listIntent.putExtra("key_conversation_id", conversationId)
        listIntent.putExtra("key_subject", subject)
        listIntent.putExtra("key_send_to", sendTo)
        listIntent.putExtra("key_conversation", conversation)

        listIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)

        startActivity(listIntent)
        finish()
    }

    /**
     * Builds the participant id lists for ParticipantsListActivity as strings. Individuals go into
     * a HashSet, and the current employee and the sender are added when they are not among them.
     * For example, individuals 7 and 9, current employee 9 and sender 3 give {"7","9","3"}, with
     * no order kept. Positions are copied in order.
     */
    private fun openParticipantsScreen() {
        conversation ?: return

        val intent = Intent(this, ParticipantsListActivity::class.java)

        var receiverIsIndividual = false
        var senderIsIndividual = false
        val employeeIds = HashSet<String>()

        val limit: Int = conversation?.getIndividuals()?.size ?: 0
        for (i in 0 until limit) {
            employeeIds.add(conversation?.getIndividuals()?.get(i).toString())

            if (currentEmployee.id == conversation?.getIndividuals()?.get(i)) {
                receiverIsIndividual = true
            }

            if (conversation?.getIndividuals()?.get(i) == senderId) {
                senderIsIndividual = true
            }
        }

        if (!receiverIsIndividual) {
            employeeIds.add(currentEmployee.id.toString())
        }

        if (!senderIsIndividual) {
            employeeIds.add(senderId.toString())
        }

        val positionLimit: Int = conversation?.getPositions()?.size ?: 0
        val positionIds = ArrayList<String>(positionLimit)
        for (i in 0 until positionLimit) {
            positionIds.add(conversation?.getPositions()?.get(i).toString())
        }

        intent.putStringArrayListExtra("key_employees", ArrayList<String>(employeeIds))
        intent.putStringArrayListExtra("key_positions", positionIds)

        startActivity(intent)
    }

    private fun showCloseDialog() {
        conversation ?: return

        //show dialog
        val alertDialog = DateViewUtils.createConfirmDialog(this, getString(ResourceIds2.closeConversationTitle), getString(ResourceIds2.closeConversationMessage)) {
            // The lambda given to createConfirmDialog is the only path to closeConversation.
            closeConversation(this@ConversationListActivity)
        }
        alertDialog.show()
    }

    /**
     * Handles one page. An empty page with no adapter yet shows a dialog and finishes the screen
     * on dismiss; every other page, empty or not, goes through the list, header and adapter steps
     * below.
     */
    override fun onConversationsLoaded(conversations: HashMap<Int, Conversation>) {
        if (isFinishingOrDestroyed()) return

        binding.swipeRefresh.isRefreshing = false

        if (conversations.size == 0) {
            // The original load shows the empty dialog only when no adapter exists, because an
            // existing adapter's itemCount is never negative.
            if ((adapter?.itemCount ?: -1) < 0) { //if nothing was loaded and there is no adapter yet, show a dialog and close the screen on dismiss
                val dialog = DateViewUtils.createMessageDialog(this@ConversationListActivity, getString(ResourceIds2.conversationEmptyTitle), getString(ResourceIds2.conversationEmptyMessage))
                dialog.setOnDismissListener{di -> onDialogDismissed(this@ConversationListActivity,di) }
                dialog.show()
                return
            }
        }

        val list = ArrayList<Conversation>()

        for (entry in conversations.entries) {
            val value = entry.value
            // Called on each item before any of its values are read or sorted.
            value.setDeserializedValues()
            list.add(value)
        }

        // Sorting by ascending sentTS and then reversing puts the latest message first; sent times
        // 10, 30 and 20 end up as 30, 20, 10, so list[0] is the newest.
        list.sortWith(SentTimeComparator())

        list.reverse()

        if (list.size > 0) {

            loadCount++

            conversation = (list[0])

            subject = conversation?.getSubject()
            binding.emptyText.text = subject

            senderId = list[0].senderId
            // Recipients resolve asynchronously; sendTo stays at its previous value until a
            // callback runs, and that is the value the reply screen receives if opened sooner.
            conversationPresenter.loadParticipants(senderId, list[0].getPositions(), list[0].getIndividuals(), object : ConversationPresenter.ParticipantsCallback {

                override fun onParticipantsLoaded(item: EmployeeItem, to: String) {
                    if (isFinishingOrDestroyed()) return

                    sendTo = to

                    binding.headerLayout.visibility = View.VISIBLE
                    binding.titleText.text = String.format(getString(ResourceIds2.messageToFormat), to)
                }

                override fun onParticipantsFailed() {
                    if (isFinishingOrDestroyed()) return

                    // On failure the header stays hidden and the reply screen gets an empty
                    // recipient string.
                    sendTo = ""
                }
            })

        } else {
            sendTo = ""
        }

        // The scroll to the bottom on the first page uses this instance, so it must be the one
        // attached to the RecyclerView below.
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.isSmoothScrollbarEnabled = true

        binding.recyclerView.layoutManager = linearLayoutManager

        val observer = binding.recyclerView.viewTreeObserver
        // A one-shot listener: it removes itself on the first pre-draw, then gives the shared
        // animation to each child on screen. Returning true lets that frame draw.
        observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                val childCount = binding.recyclerView.childCount
                for (i in 0 until childCount) {
                    val view = binding.recyclerView.getChildAt(i)
                    view.animation = animation
                    animation.start()
                }
                return true
            }
        })

        // The adapter is created once, from the first page that reaches here; later pages go to
        // prependConversations.
        if (adapter == null) {
            //instantiate adapter
            adapter = ConversationAdapter(
                this@ConversationListActivity,
                list,
                conversationPresenter,
                permissionHandler,
                object : ItemClickListener<EmployeeItem> {
                    override fun onItemClicked(item: EmployeeItem) {
                        // An empty item only shows a toast and opens no screen.
                        if (item.isEmptyItem()) {
                            this@ConversationListActivity.showToast(getString(ResourceIds2.employeeUnavailable))
                        } else {
                            // Launched in lifecycleScope, so the staff lookup is cancelled if the
                            // activity is destroyed before it finishes.
                            lifecycleScope.launch {
                                val n = GenerateStaffItemUseCase(permissionHandler, persistence).invoke(
                                    this@ConversationListActivity,
                                    item.employeeId
                                )
                                val intent = StaffDetailsActivity.newIntent(this@ConversationListActivity, n.item.employeeId)
                                startActivity(intent)
                            }
                        }
                    }
                })

        } else {
            adapter!!.prependConversations(list)
        }

        binding.recyclerView.adapter = adapter

        // Only the first non-empty page scrolls, to the last adapter position; later pages leave
        // the scroll position alone.
        if (list.size > 0) {
            if (loadCount == 1) {
                //scroll to bottom
                linearLayoutManager.scrollToPositionWithOffset(adapter!!.itemCount - 1, 0)
            }
        } else {
            // From here on, refresh cannot be triggered again for this screen.
            listEmpty = true
            binding.swipeRefresh.isEnabled = false
        }
    }

    /**
     * Errors only stop the spinner and show a fixed message rather than the error text. loadCount
     * and listEmpty are left unchanged, so pulling again retries the same offset.
     */
    override fun onConversationsError(error: String) {
        if (isFinishingOrDestroyed()) return

        binding.swipeRefresh.isRefreshing = false

        // Show toast
        val message = getString(ResourceIds2.conversationLoadError)
        this@ConversationListActivity.showToast(message)
    }

    /**
     * Orders by sentTS with compareValues. Equal timestamps compare as 0, and since sortWith is
     * stable they keep the map's iteration order until the reverse flips them.
     */
    private class SentTimeComparator : Comparator<Conversation> {
        override fun compare(lhs: Conversation, rhs: Conversation): Int {
            return compareValues(lhs.sentTS, rhs.sentTS)
        }
    }

    /**
     * Listener targets take the activity explicitly and forward to its private methods; the view
     * arguments are not read.
     */
    companion object {

        /**
         * on refresh requested
         */
        private fun onRefreshRequested(activity: ConversationListActivity, swipeRefresh: SwipeRefreshLayout) {
            // nothing more to load once an empty page came back
            if (activity.listEmpty) {
                // No request is made here, so the spinner must be stopped directly, since no
                // callback will do it.
                swipeRefresh.isRefreshing = false
                return
            }

            // loadCount serves as the offset; after two non-empty pages the request passes 2.
            activity.conversationPresenter.loadConversations(activity.conversationId, activity.loadCount, activity)
        }

        private fun onHeaderClicked(activity: ConversationListActivity, view: View) {
            activity.openParticipantsScreen()
        }

        private fun onParticipantsClicked(activity: ConversationListActivity, view: View) {
            activity.openParticipantsScreen()
        }

        private fun onReplyClicked(activity: ConversationListActivity, view: View) {
            activity.openReplyScreen()
        }

        private fun onCloseClicked(activity: ConversationListActivity,view: View) {
            activity.showCloseDialog()
        }

        private fun onDialogDismissed(activity: ConversationListActivity,di: DialogInterface) {
            // Closes the screen once the empty-thread dialog is dismissed, whether by button or by
            // cancel.
            activity.finish()
        }
    }
}
