/*
 * Shows one folder of paged conversations in a swipe-to-refresh list. The list is backed by a
 * ConversationsViewModel that is kept in the activity's ViewModelProvider under a key built from
 * the folder type. onViewCreated connects the view model's paged list and network state to the
 * adapter, the empty view and the refresh indicator. An item listener either opens a conversation
 * or runs a selection action mode whose menu action marks the selected conversations read through
 * the presenter. The position field carries the first visible row from a save to a later restore,
 * reload or selection call, and -1 means nothing is saved.
 */
package com.zensato.apps.humandroid.fragment.conversations

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StyleableIds
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.conversations.ConversationListActivity
import com.zensato.apps.humandroid.adapter.PagedConversationAdapter
import com.zensato.apps.humandroid.adapter.ItemChangeListener
import com.zensato.apps.humandroid.adapter.PagedConversationItem
import com.zensato.apps.humandroid.databinding.SwipeRecyclerBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.fragment.conversations.ConversationsFragment.ActivityResultHandler
import com.zensato.apps.humandroid.fragment.conversations.ConversationsFragment.MessageListener
import com.zensato.apps.humandroid.presenter.ConversationPresenter
import com.zensato.apps.humandroid.ui.ContentCallback
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.conversations.ConversationsViewModel
import com.selvavik.apps.common.extensions.showToast
import javax.inject.Inject

class ConversationFolderFragment : BaseFragment(), ActivityResultHandler {

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window, which is why the asynchronous onError callback uses binding?. instead.
     */
    private var binding: SwipeRecyclerBinding? = null

    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var conversationsViewModel: ConversationsViewModel

    /**
     * Read from arguments in onViewCreated; type 1 selects the inbox empty text and is the only
     * type for which a non-OK return from a conversation marks it read.
     */
    private var type: Int = 1

    /**
     * Assigned only in newInstance; onResult needs it whenever it is called with useToast false
     * and a success result.
     */
    private lateinit var mainInboxListener: MessageListener

    /**
     * Holds one of the STATE_ constants and is changed only through setSortMode; the initial
     * STATE_NONE is what initialize receives.
     */
    var sortMode = STATE_NONE
        private set

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    @Inject
    lateinit var conversationPresenter: ConversationPresenter

    private var actionMode: ActionMode? = null

    private var selectionListener: ContentCallback? = null

    /**
     * First visible adapter position saved before a list operation; the pagedList observer scrolls
     * here when it is >= 0 and then resets it.
     */
    private var position = -1

    companion object Factory {

        /**
         * Screen states based on sort mode
         */
        private const val STATE_NONE = 1
        private const val STATE_SELECTED = 2
        private const val STATE_ARCHIVED = 3

        /**
         * Create a new instance of this fragment
         */
        fun newInstance(type: Int, mainInboxListener: MessageListener): ConversationFolderFragment {
            val args = Bundle()
            // The type goes into the arguments Bundle, but the listener is set directly on the
            // instance and is not stored in the Bundle.
            args.putInt("key_type", type)

            val fragment = ConversationFolderFragment()
            fragment.arguments = args
            fragment.mainInboxListener = mainInboxListener
            return fragment
        }

    }

    override fun getViewBinding(): ViewBinding? = binding

    override fun getRootView(): View? = binding?.swipeRefresh

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity).appComponent.inject(this)
    }

    /**
     * Maps a menu id to a state, for example ResourceIds.sortArchived to STATE_ARCHIVED (3); any
     * other id falls back to STATE_NONE. Needs the view created, since it uses requireBinding and
     * the lateinit view model.
     */
    fun setSortMode(mode: Int) {

        sortMode = when(mode) {
            ResourceIds.sortSelected -> STATE_SELECTED
            ResourceIds.sortArchived -> STATE_ARCHIVED
            else -> STATE_NONE
        }

        // Turned on here; the network state observer turns it off once a status other than 0
        // arrives.
        requireBinding().swipeRefresh.isRefreshing = true
        conversationsViewModel.applyFilter(sortMode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = SwipeRecyclerBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before binding is cleared, because finishing triggers onDestroyActionMode,
        // which calls requireBinding.
        finishActionMode()
        binding = null
    }

    /**
     * Main initializer for view
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.apply {
            type = getInt("key_type")
        }

        /**
         * Key is unique per type so each type keeps its own view model
         * in the activity's ViewModelProvider.
         */
        conversationsViewModel = ViewModelProvider(requireActivity(), humanityViewModelFactory
        ).get(ConversationFolderFragment::class.java.name + type, ConversationsViewModel::class.java)

        // Type 1 gets the inbox text, and every other type gets the generic empty text.
        requireBinding().emptyView.text =
            if (type == 1) getString(ResourceIds2.emptyInboxText) else getString(ResourceIds2.emptyListText)

        DateViewUtils.setRefreshColors(requireBinding().swipeRefresh)

        // Swipe to refresh reloads the conversations
        requireBinding().swipeRefresh.setOnRefreshListener { refreshConversations() }

        layoutManager = LinearLayoutManager(activity)
        requireBinding().recyclerView.layoutManager = layoutManager

        // Initialized before pagedList and the network state are observed below.
        conversationsViewModel.initialize(
            requireContext(),
            type,
            sortMode
        )

        // Starts in loading state with the list shown; the observers switch to the empty view or
        // clear the indicator.
        requireBinding().apply {
            swipeRefresh.isRefreshing = true
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }

        val itemListener = object : ItemChangeListener {

            override fun onItemClicked(item: PagedConversationItem) {

                saveFirstVisiblePosition()

                when {
                    actionMode == null -> {
                        // Remembered so onResult can mark it read if the conversation screen
                        // returns without RESULT_OK.
                        selectedItem = item
                        val intent = Intent(activity, ConversationListActivity::class.java)
                        intent.putExtra("key_conversation_id", item.conversation.id)
                        intent.putExtra("key_conversation_subject", item.conversation.getSubject())
                        // Request code 1003 is matched in onResult.
                        startActivityForResult(intent, 1003)
                    }
                    else -> {
                        // Uses the position saved at the top of this method, which is reset
                        // afterwards.
                        conversationsViewModel.toggleSelection(position, item)

                        val count = conversationsViewModel.getSelectedIds().size
                        // With three items selected the title reads "3"; deselecting the last one
                        // gives 0, which finishes the mode and lets onDestroyActionMode reload the
                        // list.
                        if (count != 0) {
                            actionMode!!.title = count.toString()
                        } else {
                            finishActionMode()
                        }

                        resetPosition()
                    }
                }
            }

            // Starts selection mode with this item when no action mode is active; while one is
            // active the call is ignored, and clicks toggle selection instead.
            override fun onItemChanged(item: PagedConversationItem) {

                if (actionMode != null) {
                    return
                }

                saveFirstVisiblePosition()
                conversationsViewModel.toggleSelection(position, item)
                resetPosition()

                // The cast throws ClassCastException if the fragment is hosted by any other
                // activity.
                val act = activity as BottomNavigationMainActivity

                act.startSupportActionMode(object : ActionMode.Callback {
                    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {

                        DateViewUtils.createConfirmDialog(
                            activity,
                            getString(ResourceIds2.confirmTitle),
                            getString(ResourceIds2.confirmMessage)
                        ) {
                            // If marking fails, the indicator is cleared, a toast is shown and the
                            // action mode stays open with its selection.
                            requireBinding().swipeRefresh.isRefreshing = true
                            // Sends the IDs selected at the moment the dialog is confirmed.
                            conversationPresenter.markConversationsRead(
                                conversationsViewModel.getSelectedIds(),
                                object : VoidCallback {
                                    override fun onSuccess() {
                                        // The indicator is still on when the mode finishes, so
                                        // onDestroyActionMode skips its reloadFromPage and relies
                                        // on this refresh.
                                        conversationsViewModel.refresh()
                                        finishActionMode()
                                    }

                                    override fun onError(error: String) {
                                        binding?.swipeRefresh?.isRefreshing = false
                                        activity?.let {
                                            it.showToast(error)
                                        }
                                    }
                                })

                        }.show()

                        // The mode is not closed here; it is finished only by onSuccess or by
                        // deselecting everything.
                        return false
                    }

                    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                        // Storing the mode switches onItemClicked to selection toggling; the title
                        // starts as the count of selected IDs.
                        actionMode = mode
                        actionMode!!.menuInflater.inflate(StyleableIds.selectionMenu, menu)
                        actionMode!!.title = conversationsViewModel.getSelectedIds().size.toString()
                        return true
                    }

                    override fun onDestroyActionMode(mode: ActionMode) {
                        // Clears the reference, and when no refresh is running reloads from the
                        // first visible row so the selection state is redrawn.
                        actionMode = null

                        if (!requireBinding().swipeRefresh.isRefreshing) {
                            saveFirstVisiblePosition()
                            conversationsViewModel.reloadFromPage(position)
                            resetPosition()
                        }
                    }

                    override fun onPrepareActionMode(
                        mode: ActionMode,
                        menu: Menu
                    ): Boolean {
                        // Returning false reports that the menu was not changed.
                        return false
                    }

                })
            }
        }

        val adapter = PagedConversationAdapter(itemListener)
        // Fixed size tells RecyclerView that adapter changes do not resize the view itself.
        requireBinding().recyclerView.setHasFixedSize(true)

        conversationsViewModel.pagedList.observe(
            viewLifecycleOwner,
            { pagedList ->
                adapter.submitList(pagedList)

                // Runs 350 ms after submitting on the main looper, and position is checked at that
                // moment, so a value saved after submitList still applies.
                Handler(Looper.getMainLooper()).postDelayed({
                    // Restore the saved scroll position
                    if (position >= 0) {
                        layoutManager.scrollToPositionWithOffset(position, 0)
                        resetPosition()
                    }
                }, 350)
            })

        requireBinding().recyclerView.adapter = adapter

        // Network state drives the refresh indicator, the adapter footer and the empty view.
        conversationsViewModel.getNetworkState().observe(viewLifecycleOwner, { state ->

            // The refresh indicator stays on while the status is 0
            if ((state == null || state.status != 0) && requireBinding().swipeRefresh.isRefreshing) {
                requireBinding().swipeRefresh.isRefreshing = false
            }

            // The footer gets null while refreshing and otherwise the status, or 1 when the state
            // is null; for example, status -1 with the indicator off gives footer -1.
            adapter.setFooterState(
                (if (requireBinding().swipeRefresh.isRefreshing)
                    null
                else
                    state?.status
                    ?: 1
                )
            )

            // Status -2 shows the empty view and -1 toasts the message; any other status restores
            // the list if the empty view was showing.
            when {
                // No results: show the empty view
                state != null && state.status == -2 -> {
                    requireBinding().emptyView.visibility = View.VISIBLE
                    requireBinding().recyclerView.visibility = View.GONE
                }
                // Error: show its message
                state != null && state.status == -1 -> {
                    activity?.let {
                        it.showToast(state.message.toString())
                    }
                }
                else -> {
                    if (requireBinding().emptyView.visibility == View.VISIBLE) {
                        requireBinding().emptyView.visibility = View.GONE
                        requireBinding().recyclerView.visibility = View.VISIBLE
                    }
                }
            }
        })

        requireBinding().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Scrolling down (dy > 0) calls onSuccess; any other dy, including 0, calls onFailure.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                selectionListener?.apply {
                    if (dy > 0) onSuccess() else onFailure()
                }
            }
        })

    }

    private fun resetPosition() {
        position = -1
    }

    private fun finishActionMode() {
        // finish() also triggers onDestroyActionMode, which clears the same reference; clearing it
        // here as well leaves it null either way.
        actionMode?.apply {
            finish()
            actionMode = null
        }
    }

    private fun saveFirstVisiblePosition() {
        // Gives -1 when no row is visible, which the restore step treats as nothing saved.
        position = layoutManager.findFirstVisibleItemPosition()
    }

    private fun refreshConversations() {
        // Closes any selection before reloading, so the reload does not run with a stale action
        // mode.
        finishActionMode()
        conversationsViewModel.refresh()
    }

    /**
     * Lets you set an external view to listen to scroll events
     * @param listener
     */
    fun setSelectionListener(listener: ContentCallback) {
        selectionListener = listener
    }


    /**
     * Throws NullPointerException if called after onDestroyView.
     */
    private fun requireBinding(): SwipeRecyclerBinding = binding!!

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results reaching the fragment directly always report through a toast.
        onResult(requestCode, resultCode, data, true)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Item opened by the last click without action mode; it is cleared after a non-OK result for
     * 1003 on type 1.
     */
    private var selectedItem: PagedConversationItem? = null

    override fun onResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        useToast: Boolean
    ) {
        // For RESULT_OK, only 1002 and 1003 are handled: an extra key_result_type of 2 reports
        // failure, and a missing extra defaults to 1, which counts as success. Any other result
        // code is acted on only for type 1 and code 1003.
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode != 1002 && requestCode != 1003) {
                    return
                }

                // Result type 2 reports a failure, anything else a success
                if (data != null && data.getIntExtra("key_result_type", 1) == 2) {
                    activity?.let {
                        it.showToast(getString(ResourceIds2.conversationResultFailed)
                        )
                    }
                } else {

                    val msg = getString(ResourceIds2.conversationResultSuccess)
                    if (useToast) {
                        activity?.let { it.showToast(msg) }
                    } else {
                        mainInboxListener.showMessage(msg)
                    }

                    // Set to 0 so the paged list observer scrolls to the top after the refresh
                    // below.
                    position = 0
                }

                // Runs after both the failure and the success message.
                requireBinding().swipeRefresh.isRefreshing = true
                conversationsViewModel.refresh()
            }
            else -> {
                if (type == 1 && requestCode == 1003) {
                    selectedItem?.apply {
                        if (!conversation.isRead) {
                            requireBinding().swipeRefresh.isRefreshing = true
                            // position is the fragment field saved when the item was clicked,
                            // unless the list observer has reset it since.
                            conversationsViewModel.markAsRead(position, selectedItem)
                        }
                    }
                    // Cleared even when the item was already read or was null.
                    selectedItem = null
                    resetPosition()
                }
            }
        }
    }

}
