/*
 * Shows messaging pages in a tabbed pager: a message wall, plus inbox and sent folders, each set
 * included or left out by business settings read from AppPrefs. onViewCreated creates the adapter,
 * then setupPages fills it and wires the tabs, then setupFab builds a floating action menu whose
 * actions open the new-message or new-conversation screens. Their results come back through
 * onActivityResult, which sends each one by request code to the matching pages. A popup on the
 * content layout sets the inbox sort mode, and pages call back through ContentCallback to disable
 * or re-enable the main floating button.
 */
package com.zensato.apps.humandroid.fragment.conversations

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.google.android.material.tabs.TabLayout
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.CustomFieldChoice
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.IntegerIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.StyleableIds
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.NewMessageActivity
import com.zensato.apps.humandroid.activity.conversations.NewConversationActivity
import com.zensato.apps.humandroid.adapter.custom_adapter.TabFragmentAdapter
import com.zensato.apps.humandroid.databinding.TabbedPagerBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.ui.ContentCallback
import com.zensato.apps.humandroid.ui.fab.Expandable
import com.zensato.apps.humandroid.ui.fab.FabMenu

class ConversationsFragment : BaseFragment(),
    ContentCallback,
    Expandable {

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws if it is read
     * outside that span.
     */
    private var binding: TabbedPagerBinding? = null

    private val requireBinding get() = binding!!

    /**
     * Created in onViewCreated, before setupPages and setupFab use it.
     */
    private lateinit var adapter: TabFragmentAdapter

    /**
     * Set only when the inbox is enabled; while null, showPopupMenu does nothing and
     * onPopupMenuItemClick returns false.
     */
    private var inboxFragment: ConversationFolderFragment? = null

    /**
     * Stays null when setupFab returns early, so isReady gives false and onSuccess and onFailure
     * do nothing.
     */
    private var fabController: FabMenu? = null
    val anchorView: View?
        get() = binding?.toolbar

    /**
     * Passes on the result of the fab menu's collapseIfOpen, or false when no menu was built.
     */
    override val isReady: Boolean
        get() = fabController?.collapseIfOpen() ?: false

    /**
     * Read once when the fragment is constructed, so setupPages and setupFab both work from this
     * same snapshot.
     */
    private val businessResponse: AdminBusinessResponse =
        AppPrefs.getBusinessPrefs()

    override fun getViewBinding(): ViewBinding? {
        return binding
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity)
            .appComponent.inject(this)
    }

    /**
     * Handed to every page made in setupPages; each message shows as a long toast.
     */
    private val messageListener = object : MessageListener {
        override fun showMessage(message: String) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Rebuilds the sort menu on every open, tints the title item and bolds the entry for the
     * inbox's current mode. Mode 2 bolds sortByDate, mode 3 bolds sortBySender, and any other
     * value leaves every entry at normal weight.
     */
    private fun showPopupMenu() {
        if (inboxFragment == null) {
            return
        }
        // The wrapper applies popupMenuTheme to the popup without changing the activity's own
        // theme.
        val wrapper: Context = ContextThemeWrapper(activity, IntegerIds.popupMenuTheme)
        val popupMenu = PopupMenu(wrapper, binding!!.contentLayout)
        // Inflate menu
        val menu = popupMenu.menu
        val inflater = popupMenu.menuInflater
        inflater.inflate(StyleableIds.conversationSortMenu, menu)
        val item = menu.findItem(CustomFieldChoice.sortMenuTitle)
        val titleSpannable: Spannable = SpannableString(item.title)
        titleSpannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireActivity(),
                    ColorIds.sortMenuTitle
                )
            ), 0, titleSpannable.length, 0
        )
        item.title = titleSpannable
        // Get current selection and set appearance
        val sortMethod: Int = inboxFragment!!.sortMode
        var selectedItem: MenuItem? = null
        when (sortMethod) {
            2 -> selectedItem =
                menu.findItem(CustomFieldChoice.sortByDate)

            3 -> selectedItem =
                menu.findItem(CustomFieldChoice.sortBySender)
        }
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            if (selectedItem != null && selectedItem.itemId == menuItem.itemId) {
                val spanString = SpannableString(menuItem.title)
                spanString.setSpan(StyleSpan(Typeface.BOLD), 0, spanString.length, 0)
                menu.getItem(i).title = spanString
            } else {
                val spanString = SpannableString(menuItem.title)
                spanString.setSpan(StyleSpan(Typeface.NORMAL), 0, spanString.length, 0)
                menu.getItem(i).title = spanString
            }
        }
        // show menu
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener { menuItem ->
            this@ConversationsFragment.onPopupMenuItemClick(
                menuItem
            )
        }
    }

    /**
     * The clicked item id becomes the sort mode of the inbox page only. The divider shows after a
     * date or sender pick and hides for any other id, such as the title entry. Returns true to
     * mark the click as handled.
     */
    private fun onPopupMenuItemClick(menuItem: MenuItem): Boolean {
        val fragment = inboxFragment ?: return false
        fragment.setSortMode(menuItem.itemId)
        binding!!.divider.visibility =
            if (menuItem.itemId == CustomFieldChoice.sortByDate
                || menuItem.itemId == CustomFieldChoice.sortBySender
            ) View.VISIBLE else View.GONE
        return true
    }

    private fun startNewConversation() {
        val openEditActivityIntent = Intent(activity, NewConversationActivity::class.java)
        startActivityForResult(openEditActivityIntent, 1002)
    }

    /**
     * Request code 1001 sends this screen's result to the wall page in onActivityResult;
     * key_is_reply goes out as false.
     */
    private fun startNewMessage() {
        val openEditActivityIntent = Intent(activity, NewMessageActivity::class.java)
        openEditActivityIntent.putExtra("key_is_reply", false)
        startActivityForResult(openEditActivityIntent, 1001)
    }

    /**
     * Works out whether wall posting and private sending are allowed, then builds the fab menu
     * only if at least one of them is.
     */
    private fun setupFab() {
        val employee = AppPrefs.getCurrentEmployee()
        // Posting is off when the wall is disabled, follows employeesPostMessages for employees
        // whose groupId is 5, and is on for everyone else.
        val enablePost: Boolean? = if (!businessResponse.messageWallEnabled) {
            false
        } else if (employee.groupId == 5L) {
            businessResponse.employeesPostMessages
        } else {
            true
        }
        // Sending uses the same rule: off when the inbox is disabled, employeesSendPrivateMessages
        // for groupId 5, otherwise on.
        val enableSend: Boolean? = if (!businessResponse.inboxEnabled) {
            false
        } else if (employee.groupId == 5L) {
            businessResponse.employeesSendPrivateMessages
        } else {
            true
        }
        // When both are off no menu is built, and fabController stays null.
        if (!enablePost!! && !enableSend!!) return
        // The main key is 1 when posting is allowed, otherwise 2; the listener maps 1 to
        // startNewMessage and 2 to startNewConversation. For example, posting off and sending on
        // gives key 2 and adds no items.
        val builder = FabMenu.FabMenuBuilder(
            requireActivity(),
            requireBinding.additionalFab,
            if (enablePost) 1 else 2,
            object : FabMenu.FabActionListener {
                override fun onActionSelected(actionKey: Int) {
                    when (actionKey) {
                        1 -> startNewMessage()
                        2 -> startNewConversation()
                    }
                }
            })
        // Both menu items are added only when posting and sending are both allowed.
        if (enablePost && enableSend!!) {
            builder.addItem(
                getString(ResourceIds2.newWallPost),
                StyleIds.newWallPostIcon,
                1
            )
            builder.addItem(
                getString(ResourceIds2.newConversation),
                StyleIds.newConversationIcon,
                2
            )
        }
        fabController = builder.build()
    }

    /**
     * Offers the result to every adapter page, with isPassThrough false, before calling super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val total = adapter.count
        for (i in 0 until total) {
            val fragment = adapter.getItem(i)
            // Request codes come from startNewMessage (1001) and startNewConversation (1002). A
            // 1002 result reaches every ConversationFolderFragment page, so both inbox and sent get
            // it.
            if (fragment is ActivityResultHandler && (requestCode == 1001 && fragment is MessageWallFragment
                        || requestCode == 1002 && fragment is ConversationFolderFragment)
            ) {
                fragment.onResult(requestCode, resultCode, data, false)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached here; the returned root is added to the container by the fragment system.
        binding = TabbedPagerBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is cleared before the toolbar becomes the activity's support action bar.
        requireBinding.toolbar.title = ""
        (requireActivity() as BottomNavigationMainActivity).setSupportActionBar(
            requireBinding.toolbar
        )
        adapter =
            TabFragmentAdapter(childFragmentManager)
        setupPages()
        setupFab()
        // Tapping opens the sort popup; updateFabVisibility decides whether this trigger is
        // visible.
        requireBinding.contentLayout.setOnClickListener { showPopupMenu() }
    }

    /**
     * With pages wall, inbox and sent, index 0 hides the trigger and 1 or 2 shows it; an empty
     * adapter fails the count check and hides it.
     */
    private fun updateFabVisibility(i: Int) {
        // The sort trigger is shown only on inbox or sent pages, the ConversationFolderFragment pages.
        requireBinding.contentLayout.visibility =
            if (adapter.count > i && adapter.getItem(i) is ConversationFolderFragment) View.VISIBLE else View.GONE
    }

    /**
     * A success report disables the main fab and a failure re-enables it; both do nothing when no
     * fab menu exists.
     */
    override fun onSuccess() {
        val fab = fabController
        fab?.markMainFabDisabled()
    }

    override fun onFailure() {
        val fab = fabController
        fab?.markMainFabEnabled()
    }

    interface MessageListener {
        fun showMessage(error: String)
    }

    /**
     * Pages that handle screen results implement this; this fragment always passes isPassThrough
     * as false.
     */
    interface ActivityResultHandler {
        fun onResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            isPassThrough: Boolean
        )
    }

    companion object {
        /**
         * Both keys are read back in setupPages, which falls back to false and -1 when they are
         * absent.
         */
        fun newInstance(
            scrollToTabInbox: Boolean,
            postId: Long
        ): ConversationsFragment {
            val startParams = Bundle()
            startParams.putBoolean("scroll_to_inbox", scrollToTabInbox)
            startParams.putLong("key_wall_post_id", postId)
            val contentFragment = ConversationsFragment()
            contentFragment.arguments = startParams
            return contentFragment
        }
    }

    /**
     * Adds pages in a fixed order, wall first and then inbox and sent, so tab indices depend on
     * which features are enabled.
     */
    private fun setupPages() {
        val scrollToTabInbox = arguments?.getBoolean("scroll_to_inbox", false) ?: false
        val postId = arguments?.getLong("key_wall_post_id", -1L) ?: -1L
        if (businessResponse.messageWallEnabled) {
            val wallFragment = MessageWallFragment.newInstance(postId, messageListener)
            wallFragment.bindFabController(this)
            adapter.addFragment(wallFragment, getString(ResourceIds2.messageWallTab))
        }
        if (businessResponse.inboxEnabled) {
            // Folder 1 is added under the inbox tab and folder 2 under the sent tab; only the
            // inbox page is kept for sorting.
            inboxFragment = ConversationFolderFragment.newInstance(1, messageListener)
            inboxFragment!!.setSelectionListener(this)
            adapter.addFragment(inboxFragment!!, getString(ResourceIds2.inboxTab))
            val sentFragment = ConversationFolderFragment.newInstance(2, messageListener)
            sentFragment.setSelectionListener(this)
            adapter.addFragment(
                sentFragment,
                getString(ResourceIds2.sentTab)
            )
        }
        // Sets the trigger for the first page, because the tab listener only runs on later
        // selections.
        updateFabVisibility(0)
        with(requireBinding) {
            viewPager.adapter = this@ConversationsFragment.adapter
            // A limit of 2 keeps up to three pages alive when they are off-screen.
            viewPager.offscreenPageLimit = 2
            tabLayout.setupWithViewPager(viewPager)
            // A single tab means only the wall exists, so the tab row is hidden, no listener is
            // added, and the visibility set above stays.
            if (tabLayout.tabCount == 1) {
                tabLayout.visibility = View.GONE
            } else {
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        updateFabVisibility(tab.position)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })

                // More than two tabs only happens when all three pages exist, so index 1 is the
                // inbox; with two tabs the inbox is already at index 0.
                if (tabLayout.tabCount > 2) {
                    if (scrollToTabInbox) {
                        tabLayout.getTabAt(1)!!.select()
                    }
                }
            }
        }
    }
}
