package com.zensato.apps.humandroid.fragment.conversations;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensato.app.core.manager.ConversationManager;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity;
import com.zensato.apps.humandroid.activity.conversations.ConversationListActivity;
import com.zensato.apps.humandroid.adapter.ConversationAdapter;
import com.zensato.apps.humandroid.adapter.RecyclerItemTouchListener;
import com.zensato.apps.humandroid.adapter.items.ConversationItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.ConversationPresenter;
import com.zensato.apps.humandroid.ui.EndlessScrollListener;
import com.zensato.apps.humandroid.ui.ListScrollAnimator;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

import javax.inject.Inject;

/**
 * Lists one mailbox, inbox or outbox as chosen in newInstance, in pages of ITEMS_PER_PAGE. Every
 * resume reloads the list from offset 0.
 */
public class InboxOutboxFragment extends BaseFragment
        implements ConversationPresenter.ConversationPresenterListener, ConversationPresenter.ConversationDeleteListener {

    public static final int TYPE_INBOX = 1;
    public static final int TYPE_OUTBOX = 2;

    private final static String KEY_TYPE = "key_type";
    /**
     * Page size used to turn a page number into an offset, e.g. page 3 gives offset 150.
     */
    private final static int ITEMS_PER_PAGE = 50;
    /**
     * Request code for opening a conversation; onActivityResult shows the "sent" snackbar only for
     * this code with RESULT_OK.
     */
    private final static int SEND_MESSAGE_CODE = 1001;

    @Inject
    ConversationPresenter mConversationPresenter;

    @BindView(R.id.inbox_outbox_refresh)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.messages_list)
    RecyclerView mMessages;
    @BindView(R.id.empty_conversations_message)
    TextView mEmptyMessage;

    private ConversationAdapter mAdapter;
    private LinearLayoutManager mManager;

    private ActionMode mActionMode;
    private RecyclerItemTouchListener mTouchListener;
    private EndlessScrollListener mScrollListener;
    private Unbinder mUnbinder;

    private int mOffset = 0;
    // 1 = all, 2 = read, 3 = unread
    private int mSelectedFilter = 1;
    private int mType;

    private ListScrollAnimator mScrollAnimator;

    public InboxOutboxFragment() {
        // Required empty public constructor
    }

    /**
     * Only this factory sets KEY_TYPE; a fragment built without it reads type 0.
     */
    public static InboxOutboxFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        InboxOutboxFragment fragment = new InboxOutboxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }
        View view = inflater.inflate(R.layout.fragment_inbox_and_outbox, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The type is read here and drives every request and the empty-list text.
        mType = getArguments().getInt(KEY_TYPE);

        mManager = new LinearLayoutManager(getActivity());
        mMessages.setLayoutManager(mManager);
        // Replaces any single scroll listener. Scrolling with dy > 0 hides the animated view; any
        // other dy, including 0, shows it.
        mMessages.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mScrollAnimator != null) {
                    if (dy > 0) {
                        mScrollAnimator.animateOut();
                    } else {
                        mScrollAnimator.animateIn();
                    }
                }
            }
        });
    }

    /**
     * Drops paging state, ends any action mode and empties the adapter before asking for page one.
     * The load guard is cleared first, so a stale in-flight flag cannot block the new request.
     */
    private void resetAdapter(boolean showProgress) {
        //Init the data
        mOffset = 0;
        mLoadInProgress = false;
        closeActionMode();

        if (mAdapter != null) {
            mAdapter.deselectItems();
            mAdapter.clear();
        }

        initConversationList();
    }

    @Override
    public void onResume() {
        super.onResume();
        resetAdapter(true);
    }

    private boolean mLoadInProgress = false;

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            resetAdapter(false);
        }
    };

    private void initConversationList() {

        // Allows only one request at a time. The guard is cleared by onItemsLoaded, onLoadError,
        // onError and stopRefreshing.
        if (mLoadInProgress) {
            return;
        }

        mLoadInProgress = true;
        mSwipe.setRefreshing(true);

        mConversationPresenter.getMessages(resolveMode(), mOffset, this);
        mSwipe.setOnRefreshListener(mOnRefreshListener);

        DateViewUtils.setRefreshColors(mSwipe);
    }

    private int resolveMode() {
        return mType;
    }

    @Override
    public void onItemsLoaded(RecyclerItem items) {

        // Returns early, before any view is touched, when failActivity reports failure for the
        // swipe view.
        if (failActivity(mSwipe)) {
            return;
        }

        mLoadInProgress = false;
        stopRefreshing();

        // The adapter is created lazily by whichever comes first, the first load or applyFilter. A
        // reset only clears it and keeps it.
        if (mAdapter == null) {
            mAdapter = new ConversationAdapter();
            mAdapter.setSpanCount(1);

            mMessages.setAdapter(mAdapter);
        }

        // Shows the empty message and skips filtering and listeners only when this page and the
        // adapter both have no items.
        if( checkForEmpty(items) ) {
            return;
        }

        if (items != null) {
            mAdapter.addItems(items);
        }

        mAdapter.applyFilter(resolveMode(), mSelectedFilter);

        if( checkForEmpty(items) ) {
            return;
        }

        // One row listener at a time: a second one, added by a reload, would open a conversation
        // twice and undo each selection tap.
        if (mTouchListener != null) {
            mMessages.removeOnItemTouchListener(mTouchListener);
        }
        mMessages.addOnItemTouchListener(mTouchListener =
                new RecyclerItemTouchListener(activity, new RecyclerItemTouchListener.OnItemPressListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (position < 0 || mAdapter.getItemCount() < position) {
                            return;
                        }

                        // Without an action mode a tap opens the conversation. With one, a tap
                        // toggles selection, and an empty selection ends the mode.
                        if (mActionMode == null) {
                            if (mAdapter == null || mAdapter.getItemCount() == 0) {
                                return;
                            }

                            final Item item = mAdapter.getItem(position);
                            if(item instanceof ConversationItem) {
                                Intent intent = new Intent(getActivity(), ConversationListActivity.class);
                                ConversationItem conversationItem = (ConversationItem)item;
                                intent.putExtra("key_conversation_id", conversationItem.getConversation().getId());
                                intent.putExtra("key_conversation_subject", conversationItem.getConversation().getSubject());
                                // Started for a result so a successful send can be confirmed in
                                // onActivityResult.
                                startActivityForResult(intent, SEND_MESSAGE_CODE);
                            }
                        } else {
                            mAdapter.toggleSelection(position);

                            if (mActionMode != null) {
                                if (mAdapter.getSelectedCount() != 0) {
                                    mActionMode.setTitle(String.valueOf(mAdapter.getSelectedCount()));
                                } else {
                                    closeActionMode();
                                }
                            }
                        }
                    }

                    @Override
                    public void onItemLongPress(View view, int position) {

                        if (position < 0 || mAdapter.getItemCount() < position) {
                            return;
                        }

                        // A long press while the mode is active is ignored; selection then changes
                        // by taps only.
                        if (mActionMode != null) {
                            return;
                        }

                        // Mark selection
                        mAdapter.toggleSelection(position);

                        ((BottomNavigationMainActivity) getActivity()).startSupportActionMode(new ActionMode.Callback() {
                            @Override
                            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                                if (failActivity(mSwipe)) {
                                    return true;
                                }

                                mActionMode = actionMode;
                                mActionMode.getMenuInflater().inflate(R.menu.action_mode_menu_delete, menu);
                                mActionMode.setTitle(String.valueOf(mAdapter.getSelectedCount()));
                                return true;
                            }

                            @Override
                            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {

                                if (failActivity(mSwipe)) {
                                    return false;
                                }

                                // Deletion happens only after confirmation. Cancelling keeps the
                                // mode and the selection.
                                DateViewUtils.createConfirmDialog(getActivity(),
                                        getString(R.string.yes),
                                        getString(R.string.delete_confirmation_message),
                                        new DateViewUtils.ConfirmCallback() {
                                            @Override
                                            public void onConfirm() {
                                                mConversationPresenter.deleteItems(mAdapter.getSelectedConversations(), InboxOutboxFragment.this);
                                            }
                                        }
                                ).show();

                                // The mode stays open while the dialog shows; onItemsDeleted
                                // closes it after the deletion.
                                return false;
                            }

                            @Override
                            public void onDestroyActionMode(ActionMode actionMode) {

                                if (failActivity(mSwipe)) {
                                    return;
                                }

                                // The mode can also end from the system back or done action, so
                                // the field and selection are cleared here, not only in
                                // closeActionMode.
                                mActionMode = null;
                                mAdapter.deselectItems();
                            }

                            @Override
                            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                                // False means the menu was not changed.
                                return false;
                            }
                        });
                    }
                })
        );

        if (mScrollListener != null) {
            mMessages.removeOnScrollListener(mScrollListener);
        }
        EndlessScrollListener scrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore(int pageNum) {

                if (failActivity(mSwipe)) {
                    return;
                }

                // Skips while a load is running, and for page 0, which initConversationList
                // already requested.
                if (mLoadInProgress || pageNum == 0 || ((mOffset != 0) && (mOffset < ITEMS_PER_PAGE))) {
                    return;
                }

                int offset = pageNum * ITEMS_PER_PAGE;

                // Only moves forward, so the same or an earlier page is never requested again.
                if (mOffset != offset && offset >= mOffset) {

                    // With fewer than 10 rows, no further page is requested.
                    if (mAdapter.getItemCount() < 10 && mAdapter.getItemCount() != mManager.findLastCompletelyVisibleItemPosition()) {
                        return;
                    }

                    mLoadInProgress = true;
                    mSwipe.setRefreshing(true);

                    mOffset = offset;
                    // The result comes back through this fragment's listener callbacks, which
                    // clear the load guard.
                    mConversationPresenter.fetchConversations(InboxOutboxFragment.this, resolveMode(), mOffset);
                }
            }
        };
        scrollListener.setLayoutManager(mManager);
        mMessages.addOnScrollListener(scrollListener);
        mScrollListener = scrollListener;
    }

    /**
     * Returns true if there are no items in this view which implies we should hide the recycler view.
     *
     * @return true if the list is empty
     */
    private boolean checkForEmpty(RecyclerItem items) {

        // A null argument, as passed after filtering or deleting, leaves the decision to the
        // adapter's count alone.
        if( items == null || items.getItemCount() == 0 ) {
            if( mAdapter.getItemCount() == 0 ) {
                mMessages.setVisibility(View.GONE);
                mEmptyMessage.setVisibility(View.VISIBLE);

                if ( resolveMode() == ConversationManager.INBOX_MODE ) {
                    mEmptyMessage.setText(getString(R.string.empty_inbox_message));
                } else {
                    mEmptyMessage.setText(getString(R.string.empty_outbox_message));
                }

                return true;
            }
        }

        mMessages.setVisibility(View.VISIBLE);
        mEmptyMessage.setVisibility(View.GONE);

        return false;
    }

    @Override
    public void onLoadError(String reason) {
        if (failActivity(mSwipe)) {
            return;
        }

        mLoadInProgress = false;
        stopRefreshing();

        Snackbar.make(getView(), reason, Snackbar.LENGTH_LONG).show();
    }

    public int getSelectedFilter() {
        return mSelectedFilter;
    }

    public void applyFilter(int filter) {

        if (failActivity(mMessages)) {
            return;
        }

        if (mAdapter == null) {
            mAdapter = new ConversationAdapter();
            mAdapter.setSpanCount(1);

            mMessages.setAdapter(mAdapter);
        }

        // Maps a menu id to a filter code (1 all, 2 read, 3 unread). Any unknown id falls back to
        // all.
        if (filter == R.id.filter_read) {
            mSelectedFilter = 2;
        } else if (filter == R.id.filter_unread) {
            mSelectedFilter = 3;
        } else {
            mSelectedFilter = 1;
        }

        mAdapter.applyFilter(resolveMode(), mSelectedFilter);

        checkForEmpty(null);
    }

    private void stopRefreshing() {
        mLoadInProgress = false;
        mSwipe.setRefreshing(false);
    }

    @Override
    public void onItemsDeleted() {

        if (failActivity(mSwipe)) {
            return;
        }

        // Removes the rows locally after the presenter reports success. The filter and mode are
        // passed so the remaining rows keep the current view.
        mAdapter.deleteSelectedItems(mSelectedFilter, resolveMode());
        closeActionMode();

        checkForEmpty(null);

        // Set after every successful deletion.
        PrefHelper.putBoolean("prefs:oh_dashboard_you_dirty_dirty_little", true);
    }

    private void closeActionMode() {
        if (mActionMode != null) {
            // finish() runs the callback's onDestroyActionMode, which also deselects. The field is
            // cleared here as well.
            mActionMode.finish();
            mActionMode = null;
        }
    }

    @Override
    public void onError(String error) {
        if (failActivity(mSwipe)) {
            return;
        }

        mLoadInProgress = false;
        Snackbar.make(getView(), error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if( resultCode == Activity.RESULT_OK && requestCode == SEND_MESSAGE_CODE ) {
            // The view may already be gone when the result arrives.
            if(getView() != null) {
                Snackbar.make(getView(), R.string.message_sent, Snackbar.LENGTH_LONG).show();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Optional; while it is unset, scrolling animates nothing.
     */
    public void setScrollAnimator(ListScrollAnimator scrollAnimator) {
        mScrollAnimator = scrollAnimator;
    }

}
