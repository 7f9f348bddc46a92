/*
 * Hosts the messaging screen. Its parts are a tabbed pager whose pages (message wall, inbox, sent
 * box) are chosen from the stored business settings, a filter control for the inbox page, and a
 * floating action button that expands into up to two actions for a new message or a new
 * conversation. onCreateView binds the views, then onViewCreated builds the pager and decides
 * which actions the FAB offers. Each child page gets this fragment as its scroll animator, so list
 * scrolling hides or shows the FAB through animateOut and animateIn. mSubMenuOpen holds the
 * expanded state shared by the FAB, the overlay and the action handlers.
 */
package com.zensato.apps.humandroid.fragment.conversations;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity;
import com.zensato.apps.humandroid.activity.NewMessageActivity;
import com.zensato.apps.humandroid.activity.conversations.NewConversationActivity;
import com.zensato.apps.humandroid.adapter.custom_adapter.TabFragmentAdapter;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.ui.ListScrollAnimator;
import com.zensato.apps.humandroid.ui.DateViewUtils;

/**
 * mAdapter and mInboxFragment are only assigned in setupViewPager, so they stay null until the
 * view has been created.
 */
public class InboxMainFragment extends BaseFragment implements ListScrollAnimator
{

    /**
     * Sentinel for no message; the same -1 is the default used when setupViewPager reads the
     * message id argument.
     */
    public final static long NO_MESSAGE = -1L;
    /**
     * Request code passed with the new-conversation launch so its result can be told apart from
     * other activity results.
     */
    private static final int SEND_MESSAGE_CODE = 1001;
    /**
     * Argument key for the boolean that setupViewPager reads back to select the inbox tab on
     * start.
     */
    private static final String SCROLL_TO_INBOX = "scroll_to_inbox";

    /**
     * The view fields below are filled by the binding made in onCreateView and set back to null on
     * unbind, so they can only be used between onCreateView and onDestroyView.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_inbox_layout)
    TabLayout mTabLayout;
    @BindView(R.id.inbox_viewpager)
    ViewPager mInboxViewPager;
    @BindView(R.id.messages_filter)
    ViewGroup mFilter;
    @BindView(R.id.filter_icon)
    ImageView mFilterIcon;
    @BindView(R.id.main_fab)
    FloatingActionButton mFab;
    @BindView(R.id.main_fab_holder)
    ViewGroup mFabHolder;
    @BindView(R.id.additional_fab_holder)
    ViewGroup mFabAdditional;
    @BindView(R.id.new_message_holder)
    ViewGroup mFabAdditionalMessages;
    @BindView(R.id.new_conversation_fab_holder)
    ViewGroup mFabAdditionalConversation;

    /**
     * Set as soon as openSubMenu or closeSubMenu is called, not when its delayed animation runs,
     * so a second tap within the 100 ms delay already toggles back.
     */
    private boolean mSubMenuOpen;
    private TabFragmentAdapter mAdapter;
    private Unbinder mUnbinder;
    /**
     * The inbox page (type 1). It stays null when the inbox is disabled or no settings are stored,
     * which makes the filter click do nothing.
     */
    private InboxOutboxFragment mInboxFragment;
    /**
     * Which FAB actions are offered. initFabs computes them and openSubMenu reads them again to
     * position the actions.
     */
    private boolean mShowAddMessages;
    private boolean mShowAddConversation;

    /**
     * The message id is stored under the same key that setupViewPager reads, and it is handed to
     * the wall page; NO_MESSAGE means none.
     */
    public static InboxMainFragment newInstance(boolean scrollToInbox, long messageId) {
        Bundle args = new Bundle();
        args.putBoolean(SCROLL_TO_INBOX, scrollToInbox);
        args.putLong("key_wall_post_id", messageId);
        InboxMainFragment fragment = new InboxMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectFragment(){
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21)
        {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }

        View view = inflater.inflate(R.layout.fragment_main_inbox, container, false);

        // The Unbinder is kept so onDestroyView can release the view references while the fragment
        // object itself may live on.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // After the title is cleared, the cast on the next step assumes the host is
        // BottomNavigationMainActivity; any other host throws ClassCastException.
        mToolbar.setTitle("");

        ((BottomNavigationMainActivity) getActivity()).setSupportActionBar(mToolbar);

        setupViewPager();

        initFabs();
    }

    private void setupViewPager()
    {
        //Get info about Inbox and message wall settings in business prefs
        final AdminBusinessResponse response = PrefHelper.getBusinessPrefs();
        // Both arguments fall back to defaults when no arguments were set: no inbox jump and a
        // message id of -1.
        boolean shouldOpenInbox = getArguments() != null && getArguments().getBoolean(SCROLL_TO_INBOX, false);

        long messageId = (getArguments() != null) ? getArguments().getLong("key_wall_post_id", -1) : -1;

        // The child fragment manager ties the pages' lifecycle to this fragment.
        mAdapter = new TabFragmentAdapter(getChildFragmentManager());

        // Tabs are added in the order wall (if enabled), inbox, sent box. With both enabled the
        // tabs are 0 wall, 1 inbox, 2 sent; with the wall off the inbox is at 0. With no stored
        // settings no page is added.
        if(response != null) {
            //If message wall is enabled add to view pager
            if (response.getMessageWallEnabled()) {
                MessageWallFragment frag = MessageWallFragment.newInstance(messageId);
                frag.setScrollAnimator(this);
                mAdapter.addFragment(frag, getString(R.string.message_wall));
            }

            if (response.getInboxEnabled()) {
                // 1 = inbox, 2 = sent box
                mInboxFragment = InboxOutboxFragment.newInstance(1);
                mInboxFragment.setScrollAnimator(this);
                mAdapter.addFragment(mInboxFragment, getString(R.string.inbox));

                InboxOutboxFragment f = InboxOutboxFragment.newInstance(2);
                f.setScrollAnimator(this);
                mAdapter.addFragment(f, getString(R.string.sentbox));

                // The starting filter visibility follows the first selected tab, so the filter
                // shows only when the inbox sits at position 0. If the inbox is disabled this is
                // never set here and the layout default applies.
                if (!response.getMessageWallEnabled()) {
                    mFilter.setVisibility(View.VISIBLE);
                } else {
                    mFilter.setVisibility(View.GONE);
                }
            }
        }

        mInboxViewPager.setAdapter(mAdapter);
        // A limit of 2 keeps up to two pages on each side alive, so all three tabs stay created
        // while switching.
        mInboxViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mInboxViewPager);

        // With a single page the tab bar is hidden and setup stops here, so no tab listener is
        // added and no inbox jump is attempted.
        if(mTabLayout.getTabCount() == 1) {
            mTabLayout.setVisibility(View.GONE);
            return;
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Shows the filter only on the inbox tab, whose position depends on whether the
                // wall page was added. For example, with the wall on, position 1 shows it and
                // positions 0 and 2 hide it.
                if(response != null && response.getMessageWallEnabled() &&
                        tab.getPosition() == 1){
                    mFilter.setVisibility(View.VISIBLE);
                }
                else if(response != null && !response.getMessageWallEnabled() &&
                        tab.getPosition() == 0){
                    mFilter.setVisibility(View.VISIBLE);
                } else {
                    mFilter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });

        // The inbox jump applies only with three tabs, where position 1 is the inbox; with two
        // tabs the inbox is already first.
        if(mTabLayout.getTabCount() > 2) {
            if (shouldOpenInbox) {
                mTabLayout.getTabAt(1).select();
            }
        }
    }

    @OnClick(R.id.messages_filter)
    void onFilterClicked(){
        // Without an inbox page there is nothing to filter.
        if(mInboxFragment == null){
            return;
        }

        PopupMenu popupMenu = new PopupMenu(getActivity(), mFilter);
        popupMenu.getMenuInflater().inflate(R.menu.filter_inbox, popupMenu.getMenu());

        // Colours the clear item red across its whole title.
        MenuItem clearFilter = popupMenu.getMenu().findItem(R.id.clear_filter);
        SpannableString clearFilterSpannableString =
                new SpannableString(clearFilter.getTitle());
        clearFilterSpannableString.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(getActivity(), R.color.red)), 0,
                clearFilterSpannableString.length(), 0);
        clearFilter.setTitle(clearFilterSpannableString);

        // Maps the inbox's current filter to its menu item; any other value leaves no item
        // highlighted.
        MenuItem filterItem = null;

        // 2 = read filter, 3 = unread filter
        switch (mInboxFragment.getSelectedFilter()) {
            case 2:
                filterItem = popupMenu.getMenu().findItem(R.id.filter_read);
                break;
            case 3:
                filterItem = popupMenu.getMenu().findItem(R.id.filter_unread);
                break;
        }

        // Every item's title is re-spanned, bold for the active filter and normal for the rest, so
        // at most one item is bold.
        for (int i = 0; i < popupMenu.getMenu().size(); i++) {
            MenuItem item = popupMenu.getMenu().getItem(i);

            if(filterItem != null && filterItem.getItemId() == item.getItemId()){
                SpannableString spanString = new SpannableString(item.getTitle());
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
                popupMenu.getMenu().getItem(i).setTitle(spanString);
            } else {
                SpannableString spanString = new SpannableString(item.getTitle());
                spanString.setSpan(new StyleSpan(Typeface.NORMAL), 0, spanString.length(), 0);
                popupMenu.getMenu().getItem(i).setTitle(spanString);
            }
        }

        popupMenu.show();

        // The listener is attached after show; this still works because it is only consulted when
        // an item is clicked.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // Checks the inbox page again, since this runs later, when an item is picked.
                if(mInboxFragment == null){
                    return false;
                }

                // The menu item id is passed straight to the inbox page to interpret. The icon
                // then shows full for read or unread and empty for clear or any other item.
                mInboxFragment.applyFilter(item.getItemId());

                if(item.getItemId() == R.id.filter_read){
                    mFilterIcon.setImageResource(R.drawable.filter_full);
                } else if(item.getItemId() == R.id.filter_unread){
                    mFilterIcon.setImageResource(R.drawable.filter_full);
                } else {
                    mFilterIcon.setImageResource(R.drawable.filter_empty);
                }
                return true;
            }
        });
    }

    @OnClick(R.id.main_fab)
    void onFabPressed(){
        // Toggles on the recorded state rather than on what is currently visible.
        if(!mSubMenuOpen){
            openSubMenu();
        } else {
            closeSubMenu();
        }
    }

    @OnClick (R.id.additional_fab_holder)
    void additionalOverlayAction(){
        // A tap on the overlay behind the actions closes the menu and is ignored while it is
        // closed.
        if(!mSubMenuOpen){
            return;
        }
        closeSubMenu();
    }

    @OnClick({R.id.new_message_fab_text, R.id.new_message_fab})
    void onNewMessages(){
        // Closes the menu without checking its state, then opens the new message screen as a
        // non-reply.
        closeSubMenu();

        Intent intent = new Intent(getActivity(), NewMessageActivity.class);
        intent.putExtra("key_is_reply", false);
        getActivity().startActivity(intent);
    }

    @OnClick({R.id.new_conversation_fab_text, R.id.new_conversation_fab})
    void onNewConversationClicked(){
        // While the menu is closed, a tap here only opens it. The next tap launches the new
        // conversation screen for a result under SEND_MESSAGE_CODE.
        if(!mSubMenuOpen){
            openSubMenu();
            return;
        }

        closeSubMenu();

        Intent intent = new Intent(getActivity(), NewConversationActivity.class);
        startActivityForResult(intent, InboxMainFragment.SEND_MESSAGE_CODE);
    }

    private void openSubMenu()
    {
        // The animation work runs 100 ms later on the main thread. The body does nothing when
        // failActivity(mToolbar) returns true, since the view may have changed during the delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (failActivity(mToolbar)) return;

                Animation fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
                fadeInAnimation.setDuration(250);
                fadeInAnimation.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        // The overlay becomes visible only after its fade-in ends.
                        mFabAdditional.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {

                    }
                });

                Animation rotateOpen = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_rotate_open);
                mFab.startAnimation(rotateOpen);
                mFabAdditional.startAnimation(fadeInAnimation);

                // The conversation action slides up by the parent shift. The message action slides
                // up by parent plus inner shift when both actions show, so it stacks above. For
                // example, with 56 and 40 px the conversation sits at -56 and messages at -96, or
                // messages at -56 when shown alone.
                float parentMovement = getResources().getDimension(R.dimen.normal_fab_translate);
                float innerMovment = getResources().getDimension(R.dimen.mini_fab_translate);

                if (mShowAddMessages)
                {
                    mFabAdditionalMessages.setVisibility(View.VISIBLE);

                    if (mShowAddConversation)
                    {
                        mFabAdditionalMessages.animate().translationY(-parentMovement - innerMovment);
                    }
                    else
                    {
                        mFabAdditionalMessages.animate().translationY(-parentMovement);
                    }
                }

                if (mShowAddConversation)
                {
                    mFabAdditionalConversation.setVisibility(View.VISIBLE);
                    mFabAdditionalConversation.animate().translationY(-parentMovement);
                }
            }
        }, 100);

        mSubMenuOpen = true;
    }

    private void initFabs()
    {
        // With no settings or no employee stored, both actions default to shown.
        AdminBusinessResponse adminBusinessResponse = PrefHelper.getBusinessPrefs();
        Employee employee = PrefHelper.getCurrentEmployee();

        mShowAddMessages = true;
        // Messages are hidden for group 5 employees when employees may not post, and for everyone
        // when the wall is disabled.
        if(adminBusinessResponse != null && employee != null && employee.getGroupId() == 5 &&
                !adminBusinessResponse.getEmployeesPostMessages()){
            mShowAddMessages = false;
        }
        if(adminBusinessResponse != null && !adminBusinessResponse.getMessageWallEnabled()){
            mShowAddMessages = false;
        }

        mShowAddConversation = true;
        // For group 5 employees the conversation action follows the private-message permission; a
        // disabled inbox hides it for everyone.
        if (employee != null && employee.getGroupId() == 5 && adminBusinessResponse != null) {
            mShowAddConversation = adminBusinessResponse.getEmployeesSendPrivateMessages();
        }
        if(adminBusinessResponse != null && !adminBusinessResponse.getInboxEnabled()){
            mShowAddConversation = false;
        }

        if(mShowAddMessages) {
            mFabAdditionalMessages.setVisibility(View.VISIBLE);
        } else {
            mFabAdditionalMessages.setVisibility(View.GONE);
        }

        if(mShowAddConversation) {
            mFabAdditionalConversation.setVisibility(View.VISIBLE);
        } else {
            mFabAdditionalConversation.setVisibility(View.GONE);
        }

        // The whole FAB holder is hidden when neither action is offered.
        if(!mShowAddConversation && !mShowAddMessages) {
            mFabHolder.setVisibility(View.GONE);
        } else {
            mFabHolder.setVisibility(View.VISIBLE);
        }
    }

    private void closeSubMenu()
    {
        // Uses the same 100 ms delayed pattern as openSubMenu, and resets the translations of both
        // actions to 0 even when one is hidden.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (failActivity(mToolbar)) return;

                Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
                fadeOutAnimation.setDuration(250);
                fadeOutAnimation.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        // The overlay is made INVISIBLE rather than GONE after the fade-out, so it
                        // keeps its place in the layout.
                        mFabAdditional.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {

                    }
                });

                Animation rotateClose = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_rotate_close);
                mFab.startAnimation(rotateClose);
                mFabAdditional.startAnimation(fadeOutAnimation);

                mFabAdditionalMessages.animate().translationY(0);
                mFabAdditionalConversation.animate().translationY(0);
            }
        }, 100);

        mSubMenuOpen = false;
    }

    @Override
    public void animateOut()
    {
        // The child pages call this through setScrollAnimator while their lists scroll.
        DateViewUtils.hideWithScaleAnimation(mFab);
    }

    @Override
    public void animateIn()
    {
        DateViewUtils.showWithScaleAnimation(mFab);
    }

    public void onMessageDeleted(long id){
        // Forwarded only when page 0 is a MessageWallFragment, which is where the wall goes when
        // it is enabled; otherwise the deletion is dropped.
        if(failActivity(mInboxViewPager)) return;

        BaseFragment fragment = (BaseFragment) mAdapter.getItem(0);
        if(fragment instanceof MessageWallFragment){
            ((MessageWallFragment) fragment).messageDeleted(id);
        }
    }

    public void onMessageDeletedError(){
        // Routes the failure case the same way as onMessageDeleted.
        if(failActivity(mInboxViewPager)) return;

        BaseFragment fragment = (BaseFragment) mAdapter.getItem(0);
        if(fragment instanceof MessageWallFragment){
            ((MessageWallFragment) fragment).messageDeleteError();
        }
    }
}
