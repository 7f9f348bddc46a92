/*
 * A fragment that shows a paged wall of posts, fed by a WallPostsViewModel that is shared at
 * activity scope under this class's name. onViewCreated sets up the RecyclerView, pull to refresh
 * and the adapter listener, then observes three LiveData values. The paged list feeds the adapter,
 * the network state drives the refresh indicator, footer and empty view, and the post count
 * triggers a delayed scroll. Tapping a post title opens a reply screen for a result, and onResult
 * then refreshes the wall or returns to the position saved before the screen opened. Like changes
 * go through a confirm dialog, then to the WallPostPresenter with a WallPresenterCallback that
 * reports back to this fragment.
 */
package com.zensato.apps.humandroid.fragment.conversations

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.extensions.hasEmployee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.NewMessageActivity
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity
import com.zensato.apps.humandroid.adapter.WallPagedAdapter
import com.zensato.apps.humandroid.adapter.viewholder.ViewHolderListener
import com.zensato.apps.humandroid.databinding.MessageWallBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.presenter.EmployeePresenter
import com.zensato.apps.humandroid.presenter.WallPostPresenter
import com.zensato.apps.humandroid.ui.ContentCallback
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.ListScrollAnimator
import com.zensato.app.core.util.PrefHelper
import com.google.android.material.snackbar.Snackbar
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.conversations.WallPostsViewModel
import com.selvavik.apps.common.extensions.showToast
import javax.inject.Inject

class MessageWallFragment : BaseFragment(),
    ConversationsFragment.ActivityResultHandler {

    /**
     * Sends confirmed like changes from onLikeToggled, reporting the outcome through a
     * WallPresenterCallback.
     */
    @Inject
    lateinit var wallPresenter: WallPostPresenter

    @Inject
    lateinit var messagePresenter: EmployeePresenter

    /**
     * Its role resolver decides in onEmployeeClicked whether staff details may open.
     */
    @Inject
    lateinit var permissionHandler: PermissionsManager

    /**
     * Builds the activity-scoped WallPostsViewModel in onCreate.
     */
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    /**
     * Set in onCreateView and cleared in onDestroyView, so views are not held after the view is
     * gone while the view model lives on.
     */
    private var binding: MessageWallBinding? = null
    private lateinit var mainInboxListener: ConversationsFragment.MessageListener

    /**
     * Set by the host through bindFabController; every scroll event signals it while it is
     * non-null.
     */
    private var fabController: ContentCallback? = null
    private var scrollAnimator: ListScrollAnimator? = null
    private var layoutManager: LinearLayoutManager? = null

    lateinit var messageWallViewModel: WallPostsViewModel
    /**
     * First visible adapter position, saved when a reply screen opens; onResult scrolls back only
     * when it is above zero, then resets it to -1.
     */
    private var pendingScrollPosition = 0

    override fun getViewBinding(): ViewBinding? {
        return binding
    }

    override fun getContentRoot(): View? {
        return binding?.swipeRefreshLayout
    }

    /**
     * Fills the injected fields from the application component reached through the host activity.
     */
    override fun injectDependencies() {
        HumanityApplication.getInstance(getActivity()).getAppComponent().inject(this)
    }

    /**
     * Refreshes the wall after a reply was sent, or restores the saved scroll
     * position when the reply screen returned without a result.
     */
    override fun onResult(requestCode: Int, resultCode: Int, intent: Intent?, isMainThread: Boolean) {
        // Only results from the reply screen are handled; other request codes are ignored.
        if (requestCode == REQUEST_CODE_REPLY) {
            if (resultCode == Activity.RESULT_OK) {
                // The reply-posted message appears only when isMainThread is false;
                // onActivityResult passes true, so that path only refreshes.
                if (!isMainThread) {
                    // mainInboxListener is assigned only in newInstance and is not kept in the
                    // arguments bundle, so a toast is shown when it is not set.
                    if (::mainInboxListener.isInitialized) {
                        mainInboxListener.showMessage(getString(R.string.reply_posted))
                    } else {
                        activity?.showToast(getString(R.string.reply_posted))
                    }
                }
                // Reloads the paged data; the new list reaches the adapter through the pagedList
                // observer.
                messageWallViewModel.refresh()
            } else if (pendingScrollPosition > 0) {
                // reply cancelled, scroll back to the saved position
                Handler(Looper.getMainLooper()).post {
                    layoutManager?.scrollToPositionWithOffset(pendingScrollPosition, 0)
                    pendingScrollPosition = -1
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        onResult(requestCode, resultCode, data, true)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get the view model
        messageWallViewModel = ViewModelProvider(requireActivity(), humanityViewModelFactory)
            .get(
                MessageWallFragment::class.java.getName(),
                WallPostsViewModel::class.java
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false; the fragment manager adds the returned root to the container.
        binding = MessageWallBinding.inflate(inflater, container, false)
        return requireBinding().getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = LinearLayoutManager(getActivity())
        requireBinding().recyclerView.setLayoutManager(layoutManager)
        DateViewUtils.setRefreshColors(requireBinding().swipeRefreshLayout)
        requireBinding().swipeRefreshLayout.setOnRefreshListener { messageWallViewModel.refresh() }

        // get post id from bundle
        val arguments: Bundle? = getArguments()
        // -1 means no post to scroll to; a bundle without the key yields 0 from getLong.
        var postId: Long = -1
        if (arguments != null) {
            postId = arguments.getLong(KEY_WALL_POST_ID)
        }

        // load the wall for the given post id
        messageWallViewModel.initialize(requireActivity(), postId)

        // show loading view
        val contentView = requireBinding().swipeRefreshLayout
        // The indicator keeps spinning until the network-state observer sees a status other than
        // 0; the list stays visible until status -2 arrives.
        contentView.setRefreshing(true)
        val noDataView: View = requireBinding().noDataView
        noDataView.setVisibility(View.GONE)
        requireBinding().recyclerView.setVisibility(View.VISIBLE)

        // init the adapter
        val adapter = WallPagedAdapter(object : ViewHolderListener {
            // The first visible position is saved so that a cancelled reply can return to it; the
            // reply screen gets the post id and title as extras, and its result comes back under
            // REQUEST_CODE_REPLY.
            override fun onPostTitleClicked(postId: Long, postTitle: String) {
                // save scroll position
                pendingScrollPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
                val reply = Intent(getActivity(), NewMessageActivity::class.java)
                reply.putExtra("key_is_reply", true)
                reply.putExtra("key_message_id", postId)
                reply.putExtra("key_message_title", postTitle)
                startActivityForResult(reply, REQUEST_CODE_REPLY)
            }

            override fun onEmployeeClicked(employeeItem: EmployeeItem) {
                // check for employees
                if (!employeeItem.hasEmployee()) {
                    // An item without an employee shows a toast instead of opening details.
                    requireActivity().showToast(
                        getString(R.string.employee_unavailable)
                    )
                    return
                }
                val employeeId: Long = employeeItem.employee.id
                // Returns silently when the role resolver denies viewing this employee.
                if (!permissionHandler.getRoleResolver().canViewEmployee(employeeId)) {
                    return
                }
                val intent: Intent = StaffDetailsActivity.newIntent(getActivity(), employeeId)
                startActivity(intent)
            }

            // Nothing is sent until the dialog is confirmed; then didLike and isLiked go to the
            // presenter, whose callback refreshes on success or shows an error dialog.
            override fun onLikeToggled(didLike: Long, isLiked: Boolean) {
                DateViewUtils.createConfirmDialog(
                    requireActivity(),
                    getString(R.string.wall_action_confirm_title),
                    getString(R.string.wall_action_confirm_message)
                ) {
                    wallPresenter.refreshPosts(
                        didLike,
                        isLiked,
                        WallPresenterCallback(this@MessageWallFragment)
                    )
                }.show()
            }
        })
        requireBinding().recyclerView.setHasFixedSize(true)

        // observe the items
        messageWallViewModel.pagedList
            .observe(getViewLifecycleOwner()) { items ->
                if (isDetachedFromHost) {
                    return@observe
                }
                // Lists arriving after the fragment leaves its host are dropped by the guard
                // above.
                adapter.submitList(items)
            }
        requireBinding().recyclerView.setAdapter(adapter)

        // observe the network state
        messageWallViewModel.getNetworkState()
            .observe(getViewLifecycleOwner()) { networkState ->
                if (isDetachedFromHost) {
                    return@observe
                }

                // stop the refresh indicator once loading is no longer running (status 0)
                if (networkState == null || networkState.status != 0) {
                    // Trace: status 0 during the first load keeps the indicator on and passes null
                    // to the footer; a later status 1 turns the indicator off, sets footer state 1
                    // and hides the empty view if it was shown.
                    if (requireBinding().swipeRefreshLayout.isRefreshing()) {
                        requireBinding().swipeRefreshLayout.setRefreshing(false)
                    }
                }

                // show the footer state only while not refreshing
                if (!requireBinding().swipeRefreshLayout.isRefreshing()) {
                    // A null state falls back to footer state 1; while the indicator is still
                    // spinning, null is passed instead.
                    adapter.setFooterState(networkState?.status ?: 1)
                } else {
                    adapter.setFooterState(null)
                }

                // status -2 shows the no data view, status -1 shows the error message
                if (networkState != null && networkState.status == -2) {
                    requireBinding().noDataView.setVisibility(View.VISIBLE)
                    requireBinding().recyclerView.setVisibility(View.GONE)
                } else if (networkState != null && networkState.status == -1) {
                    requireActivity().showToast(networkState.message.toString())
                } else if (requireBinding().noDataView.getVisibility() == View.VISIBLE) {
                    // Any other state brings the list back if an earlier -2 had hidden it.
                    requireBinding().noDataView.setVisibility(View.GONE)
                    requireBinding().recyclerView.setVisibility(View.VISIBLE)
                }
            }

        // observe the post count
        messageWallViewModel.postCount
            .observe(getViewLifecycleOwner()) { postCount ->
                // scroll to the reported position once the list has settled
                if (postCount != null) {
                    // postCount is used directly as an adapter position; a null value causes no
                    // scroll.
                    Handler(Looper.getMainLooper()).postDelayed({
                        layoutManager?.scrollToPositionWithOffset(
                            postCount,
                            0
                        )
                    }, 150L)
                }
            }

        // track ui scrolling
        requireBinding().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // onSuccess is called when scrolling down and onFailure when scrolling up or when
                // dy is 0.
                if (fabController != null) {
                    if (dy > 0) {
                        fabController!!.onSuccess()
                    } else {
                        fabController!!.onFailure()
                    }
                }
                // Scrolling down (dy > 0) hides the animated view; up or dy == 0 shows it.
                if (scrollAnimator != null) {
                    if (dy > 0) scrollAnimator!!.animateOut() else scrollAnimator!!.animateIn()
                }
            }
        })
    }

    /**
     * Throws a NullPointerException before onCreateView or after onDestroyView, so callers must
     * run only while the view exists.
     */
    fun requireBinding(): MessageWallBinding {
        return binding!!
    }

    /**
     * Passing null turns off the scroll signals to the controller.
     */
    fun bindFabController(controller: ContentCallback?) {
        fabController = controller
    }

    /**
     * Passing null turns off the show and hide animation on scroll.
     */
    fun setScrollAnimator(animator: ListScrollAnimator?) {
        scrollAnimator = animator
    }

    /**
     * A post or reply was deleted: the paged list cannot drop a row in place, so the wall reloads
     * without it, and the dashboard is marked for reload.
     */
    fun messageDeleted(messageId: Long) {
        // Ignored once the fragment has left its host.
        if (isDetachedFromHost) return
        PrefHelper.putBoolean("prefs:oh_dashboard_you_dirty_dirty_little", true)
        messageWallViewModel.refresh()
    }

    fun messageDeleteError() {
        if (isDetachedFromHost) return
        // Reached only after the detach check, so requireView has a view to anchor the snackbar.
        Snackbar.make(requireView(), getString(R.string.delete_message_error), Snackbar.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Matched in onResult to pick out results from the reply screen.
         */
        private const val REQUEST_CODE_REPLY = 1001
        private const val KEY_WALL_POST_ID = "key_wall_post_id"

        /**
         * Pass the id of a post or reply to scroll to once the wall loads, or -1 for none.
         */
        @JvmStatic
        fun newInstance(wallPostId: Long): MessageWallFragment {
            // Creates a fragment without a message listener, so onResult falls back to a toast for
            // the reply message.
            val args = Bundle()
            args.putLong(KEY_WALL_POST_ID, wallPostId)
            val fragment = MessageWallFragment()
            fragment.setArguments(args)
            return fragment
        }

        fun newInstance(
            messageWallPostId: Long,
            mainInboxListener: ConversationsFragment.MessageListener
        ): MessageWallFragment {
            val args = Bundle()
            args.putLong(KEY_WALL_POST_ID, messageWallPostId)
            val fragment = MessageWallFragment()
            fragment.setArguments(args)
            // The listener is kept only in this field and not in the arguments, so a fragment that
            // the system recreates does not have it.
            fragment.mainInboxListener = mainInboxListener
            return fragment
        }
    }
}
