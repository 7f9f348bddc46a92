/*
 * Shows wall posts and their replies in a one-column list, with a pull-to-refresh layout around
 * the list and another around an empty-state view. Each load passes this fragment to the injected
 * wall presenter as its listener, and the result comes back through onItemsLoaded or onError.
 * Either callback stops both spinners; onItemsLoaded then refills the adapter or shows the empty
 * view. If the arguments hold a post id, the matching post or reply is marked selected and
 * scrolled to. Tapping an employee builds a staff item through the staff presenter and opens the
 * staff details screen, while deletion results arrive through messageDeleted and
 * messageDeleteError.
 */
package com.zensato.apps.humandroid.fragment.conversations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.util.NetworkUtils;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.app.core.util.SettingsUtil;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity;
import com.zensato.apps.humandroid.adapter.AdapterItemListener;
import com.zensato.apps.humandroid.adapter.MessageGroupAdapter;
import com.zensato.apps.humandroid.adapter.items.PostReplyItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.adapter.items.StaffItem;
import com.zensato.apps.humandroid.adapter.items.WallPostItem;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.StaffPresenter;
import com.zensato.apps.humandroid.presenter.WallPresenter;
import com.zensato.apps.humandroid.ui.ListScrollAnimator;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

import javax.inject.Inject;

public class MessageWallFragment extends BaseFragment implements WallPresenter.WallPresenterListener, AdapterItemListener<EmployeeItem> {

    @BindView(R.id.message_wall_recycler)
    RecyclerView mWallRecycler;

    @BindView(R.id.empty_message_wall_linear)
    LinearLayout mEmptyLinear;

    @BindView(R.id.message_wall_swipe_refresh)
    SwipeRefreshLayout mMessageSwipe;

    @BindView(R.id.empty_swipe_refresh)
    SwipeRefreshLayout mEmptySwipe;

    /**
     * Set by ButterKnife.bind in onCreateView. Its unbind in onDestroyView nulls every bound view
     * field, which is why the callbacks check those fields for null.
     */
    Unbinder mUnbinder;

    /**
     * Created on the first load that returns items, then reused and cleared before each refill.
     */
    private MessageGroupAdapter mAdapter;
    @Inject
    WallPresenter mWallPresenter;

    @Inject
    StaffPresenter mStaffPresenter;

    private LinearLayoutManager mManager;


    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * Set from outside through setScrollAnimator and may stay null, in which case scroll events do
     * nothing.
     */
    private ListScrollAnimator mScrollAnimator;


    /**
     * Argument key for the id of the post or reply to highlight, stored by newInstance.
     */
    public static final String KEY_WALL_POST_ID = "key_wall_post_id";

    @Override
    protected void injectFragment() {
        // Fills the @Inject presenter fields from the application's component; until this runs,
        // mWallPresenter is null, and getMessageWallData guards against that.
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    public static MessageWallFragment newInstance(long wallPostId) {
        Bundle args = new Bundle();
        args.putLong(KEY_WALL_POST_ID, wallPostId);

        MessageWallFragment messageWallFragment = new MessageWallFragment();
        messageWallFragment.setArguments(args);

        return messageWallFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_wall, container, false);

        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept in a field so onItemsLoaded can scroll to the selected item.
        mManager = new LinearLayoutManager(activity);
        mWallRecycler.setLayoutManager(mManager);

        mWallPresenter.loadWallPosts(this);

        // One listener serves both layouts, so a pull works whether the list or the empty view is
        // showing.
        mMessageSwipe.setOnRefreshListener(mOnRefreshListener);
        mEmptySwipe.setOnRefreshListener(mOnRefreshListener);

        DateViewUtils.setRefreshColors(mMessageSwipe);
        DateViewUtils.setRefreshColors(mEmptySwipe);

        mWallRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mScrollAnimator != null) {
                    // A positive dy hides the animated view; zero or negative dy shows it again.
                    if (dy > 0) {
                        mScrollAnimator.animateOut();
                    } else {
                        mScrollAnimator.animateIn();
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        getMessageWallData();
    }

    public void getMessageWallData() {

        // Only a visible layout gets a spinner; if neither is visible, the load still runs without
        // one.
        if (mMessageSwipe.getVisibility() == View.VISIBLE) {
            mMessageSwipe.setRefreshing(true);
        } else if (mEmptySwipe.getVisibility() == View.VISIBLE) {
            mEmptySwipe.setRefreshing(true);
        }

        if (mWallPresenter != null) {
            mWallPresenter.loadWallPosts(this);
        } else {
            // Presenter not injected yet; retry shortly
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because injection may still be pending; if it is still null
                    // after 350 ms, no load happens.
                    if (mWallPresenter != null) {
                        mWallPresenter.loadWallPosts(MessageWallFragment.this);
                    }
                }
            }, 350);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onItemsLoaded(RecyclerItem recyclerItem) {
        if (failActivity(mWallRecycler)) return;

        // After onDestroyView these views are null, so a callback that arrives late returns here.
        if (mWallRecycler == null || mEmptySwipe == null || mMessageSwipe == null) {
            return;
        }

        stopRefreshing();
        if (mAdapter == null) {
            mAdapter = new MessageGroupAdapter();
            mAdapter.setSpanCount(1);
        } else {
            // Clearing makes a refresh replace the old rows instead of appending to them.
            mAdapter.clear();
        }


        // A null result and an empty result both lead to the empty view.
        if (recyclerItem != null && recyclerItem.getItemCount() != 0) {
            mWallRecycler.setVisibility(View.VISIBLE);
            mEmptySwipe.setVisibility(View.GONE);

            // -1 means no item is to be selected.
            long selectedWallPostId = -1;

            Bundle bundle = getArguments();
            if (bundle == null) {
                selectedWallPostId = -1;
            } else {
                // Bundle.getLong returns 0 for a missing key, so arguments without this key search
                // for id 0, not -1.
                selectedWallPostId = bundle.getLong(KEY_WALL_POST_ID);
            }

            // The labelled break leaves both the loop and this block at the first match, so at
            // most one item is selected. For example, with id 42 and a reply with id 42 at index
            // 3, that reply is selected and position 3 is scrolled to. Index i matches the list
            // position because recyclerItem is the only content added after the clear.
            searchItem:
            if (selectedWallPostId != -1) {
                for (int i = 0; i < recyclerItem.getItemCount(); i++) {
                    Item item = recyclerItem.getItem(i);
                    if (item instanceof WallPostItem) {
                        WallPostItem wallPostItem = (WallPostItem) item;
                        if (selectedWallPostId == wallPostItem.getWallPostId()) {
                            wallPostItem.selectMessage();
                            if (mManager != null) {
                                mManager.scrollToPosition(i);
                            }
                            break searchItem;
                        }
                    }
                    // Both type checks run on every item, and a match of either type ends the
                    // search.
                    if (item instanceof PostReplyItem) {
                        PostReplyItem postReplyItem = (PostReplyItem) item;
                        if (selectedWallPostId == postReplyItem.getPosReplytId()) {
                            postReplyItem.selectMessage();
                            if (mManager != null) {
                                mManager.scrollToPosition(i);
                            }
                            break searchItem;
                        }
                    }
                }
            }

            mAdapter.add(recyclerItem);

            mWallRecycler.setAdapter(mAdapter);
        } else {
            // The list itself is hidden, not its refresh layout, so the empty layout shows in its
            // place.
            mWallRecycler.setVisibility(View.GONE);
            mEmptySwipe.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String error) {
        if (failActivity(mWallRecycler)) return;

        if (mWallRecycler == null || mEmptySwipe == null || mMessageSwipe == null) {
            return;
        }

        stopRefreshing();
        Snackbar.make(getView(), error, Snackbar.LENGTH_LONG).show();
    }

    private void stopRefreshing() {
        mMessageSwipe.setRefreshing(false);
        mEmptySwipe.setRefreshing(false);
    }

    /**
     * Removes the first post or reply whose id equals messageId. It expects an earlier
     * onItemsLoaded to have created mAdapter.
     */
    public void messageDeleted(long messageId) {
        if (failActivity(mWallRecycler)) return;

        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            Item item = mAdapter.getItem(i);
            if (item instanceof WallPostItem) {
                WallPostItem wallPostItem = (WallPostItem) item;

                if (wallPostItem.getWallPost().getId() == messageId) {
                    mAdapter.removeItems(i);

                    // Only removing a post switches to the empty view when no rows remain; the
                    // reply branch does not check.
                    if (mAdapter.getItemCount() == 0) {
                        mWallRecycler.setVisibility(View.GONE);
                        mEmptySwipe.setVisibility(View.VISIBLE);
                    }

                    // Stores a true boolean flag under this key through PrefHelper after each
                    // successful removal.
                    PrefHelper.putBoolean("prefs:oh_dashboard_you_dirty_dirty_little", true);

                    // Nothing follows the loop, so this break has the same effect as the return in
                    // the reply branch.
                    break;
                }
            }
            if (item instanceof PostReplyItem) {
                PostReplyItem postReplyItem = (PostReplyItem) item;

                if (postReplyItem.getPostReply().getId() == messageId) {
                    mAdapter.removeItem(i);

                    PrefHelper.putBoolean("prefs:oh_dashboard_you_dirty_dirty_little", true);
                    return;
                }
            }
        }
    }

    public void messageDeleteError() {
        if (failActivity(mWallRecycler)) return;

        if (mWallRecycler == null || mEmptySwipe == null || mMessageSwipe == null) {
            return;
        }

        Snackbar.make(getView(), getString(R.string.delete_message_error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onItemClicked(EmployeeItem item) {
        // The guards run in order: a null item, then employee details that settings do not allow,
        // then an empty item, which alone shows a message.
        if (item == null) {
            return;
        }

        if (!SettingsUtil.canOpenEmployeeDetails(item.getEmployee())) {
            return;
        }

        if (item.isEmptyItem()) {
            Snackbar.make(getView(), getString(R.string.no_data_for_employee), Snackbar.LENGTH_LONG).show();
            return;
        }

        // The details screen opens only when the presenter hands back a StaffItem through this
        // listener.
        mStaffPresenter.generateStaffItem(item, new StaffPresenter.StuffItemGeneratorListener() {
            @Override
            public void onItemGenerated(StaffItem staffItem) {
                Intent staffDetailsIntent = StaffDetailsActivity.newInstance(getActivity(), staffItem);
                startActivity(staffDetailsIntent);
            }
        });
    }


    public void setScrollAnimator(ListScrollAnimator animator) {
        mScrollAnimator = animator;
    }

    /**
     * When offline, a pull only stops the spinners and shows no message. When online it goes
     * through getMessageWallData, which turns the visible spinner back on.
     */
    SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            Context context = getActivity();
            boolean isConnected = NetworkUtils.isNetworkConnected(context);
            if (!isConnected) {
                stopRefreshing();
                return;
            }

            getMessageWallData();
        }
    };
}
