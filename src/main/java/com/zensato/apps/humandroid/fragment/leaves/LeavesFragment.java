/*
 * Shows the current employee's leave requests for one calendar year as expandable groups, with
 * swipe-to-refresh, year arrows, a balance sheet and a link to each request's details. Each load
 * runs in two steps: getLeaves asks the presenter for leave balances, and only on success asks for
 * the leaves between mStartDate and mEndDate. The second request passes this fragment as the
 * callback, so its results land in sendLeaves or onError. Two SwipeRefreshLayouts share the
 * screen, one around the list and one around the empty message; the item count picks which is
 * visible, and both spinners start and stop together. Loads start from the parent through
 * initialSetup and loadContent, from either swipe, and from the year arrows after they move the
 * range.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.LeavesFilter;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.leaves.LeaveRequestDetailsActivity;
import com.zensato.apps.humandroid.adapter.LeavesGroupAdapter;
import com.zensato.apps.humandroid.adapter.items.LeaveBalanceItem;
import com.zensato.apps.humandroid.adapter.items.LeaveItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.LeavesPresenter;
import com.zensato.apps.humandroid.ui.ListScrollAnimator;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class LeavesFragment extends BaseFragment
        implements LeavesPresenter.OnLeavesLoadedInterface,
        LeavesMainFragment.LeavesLoadingListener {

    public static final String TAG = LeavesFragment.class.getCanonicalName();
    public static final String EXTRA_DATA = "extra:data";
    /**
     * Request code for LeaveRequestDetailsActivity; onActivityResult matches it to tell
     * mChangeLeavesListener that a leave changed.
     */
    public static final int MY_DETAILS_START = 10041;
    private Unbinder mUnbinder;
    @Inject
    LeavesPresenter mLeavesPresenter;
    @BindView(R.id.leave_swipe_refresh)
    SwipeRefreshLayout mLeaveSwipe;
    @BindView(R.id.leave_list)
    RecyclerView mLeaveList;
    @BindView(R.id.empty_leave_message)
    TextView mEmptyLeaveMessage;
    @BindView(R.id.empty_leaves_swipe)
    SwipeRefreshLayout mEmptyLeavesSwipe;
    @BindView(R.id.leave_date_range)
    TextView mDateRange;

    /**
     * Balances from the last successful balance load; null until then, and checkBalance will not
     * open the sheet while this is null or empty.
     */
    private ArrayList<LeaveBalanceItem> mBalanceItems;

    private ListScrollAnimator mAnimator;
    /**
     * Kept across view recreation so onViewCreated can reattach the earlier list instead of
     * showing nothing; each sendLeaves replaces it with a new adapter.
     */
    private LeavesGroupAdapter mGroupAdapter;
    /**
     * Inclusive bounds of the displayed year in the employee's time zone; sent to the API both
     * formatted with API_TIME_FORMAT and as epoch seconds.
     */
    private Date mStartDate;
    private Date mEndDate;
    private FABMoverListener mMoverListener;
    /**
     * Read again from PrefHelper at each getLeaves, and used by the scroll listener for its
     * permission check.
     */
    private Employee mCurrentEmployee;
    private ChangeLeavesListener mChangeLeavesListener;
    /**
     * The scroll listener currently attached to mLeaveList, kept so the next sendLeaves can remove
     * it before adding its replacement.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    public static LeavesFragment newInstance()  {

        // The arguments bundle is empty; no shown code reads fragment arguments.
        Bundle args = new Bundle();
        LeavesFragment fragment = new LeavesFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void injectFragment() {
        // Fills mLeavesPresenter through LeavesFragment_MembersInjector; getLeaves dereferences
        // the presenter, so this must have run before any load.
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.schedule_color));
        }

        View v = inflater.inflate(R.layout.fragment_leaves, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views and click listeners.
        mUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mLeaveList.setHasFixedSize(true);
        mLeaveList.setLayoutManager(layoutManager);
        DateViewUtils.setRefreshColors(mLeaveSwipe);
        mLeaveSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLeaves();
            }
        });
        DateViewUtils.setRefreshColors(mEmptyLeavesSwipe);
        mEmptyLeavesSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLeaves();
            }
        });

        //Adapter was already set so check to see if we've been here before
        if (mGroupAdapter != null) {
            mLeaveList.setAdapter(mGroupAdapter);
            // Restores the kept rows and uses their count to pick which swipe layout is visible.
            mGroupAdapter.showItems();
            setVisibilities(mGroupAdapter.getItemCount());
        }

        // Builds the bounds of the current year: 1 January 00:00:00.000, then, on the same
        // calendar, 31 December 23:59:59.999. For year Y the range is the whole of Y, both ends
        // included. This runs on every view creation, so a year chosen with the arrows is reset to
        // the current year when the view is rebuilt.
        Calendar startCal = DateUtil.getCalendarInEmployeeTimeZone();
        startCal.set(Calendar.MONTH, 0);
        startCal.set(Calendar.DAY_OF_MONTH, 1);
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);
        mStartDate = startCal.getTime();
        startCal.set(Calendar.MONTH, 11);
        startCal.set(Calendar.DAY_OF_MONTH, 31);
        startCal.set(Calendar.HOUR_OF_DAY, 23);
        startCal.set(Calendar.MINUTE, 59);
        startCal.set(Calendar.SECOND, 59);
        startCal.set(Calendar.MILLISECOND, 999);
        mEndDate = startCal.getTime();
        // Dividing by 1000 turns milliseconds into the epoch seconds passed to formatDayMonthYear.
        long startTime = mStartDate.getTime() / 1000;
        long endTime = mEndDate.getTime() / 1000;
        StringBuffer dateRangeText = new StringBuffer()
                .append(DateViewUtils.formatDayMonthYear(startTime))
                .append(" - ")
                .append(DateViewUtils.formatDayMonthYear(endTime));
        mDateRange.setText(dateRangeText.toString());

        // On first creation there is no adapter, so the list layout stays visible and empty until
        // sendLeaves chooses between it and the empty-message layout.
        if (mGroupAdapter == null) {
            mLeaveSwipe.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both spinners turn on here. They turn off in sendLeaves, in onError, or in the balance error
     * branch; after a successful balance load they stay on until getMyLeaves answers.
     */
    private void getLeaves() {
        mLeaveSwipe.setRefreshing(true);
        mEmptyLeavesSwipe.setRefreshing(true);
        mCurrentEmployee = PrefHelper.getCurrentEmployee();
        mLeavesPresenter.getEmployeeLeaveBalance(mCurrentEmployee, new LeavesPresenter.BalanceLoadListener() {
            @Override
            public void onLoaded(ArrayList<LeaveBalanceItem> items) {
                // Every callback here checks failActivity on mLeaveList first and returns when it
                // is true, before any view is touched.
                if (failActivity(mLeaveList)) {
                    return;
                }
                mBalanceItems = items;
                // Leaves are requested only after balances arrive, with the same range given as
                // formatted strings and as epoch seconds.
                mLeavesPresenter.getMyLeaves(
                        getActivity(),
                        mCurrentEmployee.getId(),
                        DateUtil.API_TIME_FORMAT.format(mStartDate),
                        DateUtil.API_TIME_FORMAT.format(mEndDate),
                        mStartDate.getTime() / 1000,
                        mEndDate.getTime() / 1000,
                        LeavesFragment.this
                );
            }

            @Override
            public void onError(String message) {
                if (failActivity(mLeaveList)) {
                    return;
                }
                mLeaveSwipe.setRefreshing(false);
                mEmptyLeavesSwipe.setRefreshing(false);
                // The balance error message is shown only through the mover listener; when none is
                // set, nothing is shown.
                if (mMoverListener != null) {
                    mMoverListener.showSnickers(message);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until onCreateView binds a new view.
        mUnbinder.unbind();
    }

    /**
     * Zero items shows the empty-message layout and hides the list layout; any other count does
     * the reverse, so one of the two is visible.
     */
    private void setVisibilities(int listSize) {
        if (listSize == 0) {
            mLeaveSwipe.setVisibility(View.GONE);
            mEmptyLeavesSwipe.setVisibility(View.VISIBLE);
        } else {
            mEmptyLeavesSwipe.setVisibility(View.GONE);
            mLeaveSwipe.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sendLeaves(RecyclerItem future, RecyclerItem pending) {

    }

    /**
     * Builds a fresh adapter from the groups in their given order, replacing any earlier one. The
     * list or empty layout is then chosen by the resulting item count, using the same rule as
     * setVisibilities.
     */
    @Override
    public void sendLeaves(ArrayList<ExpandableGroup> leaveGroups) {
        if (failActivity(mLeaveList)) {
            return;
        }
        mLeaveSwipe.setRefreshing(false);
        mEmptyLeavesSwipe.setRefreshing(false);
        mGroupAdapter = new LeavesGroupAdapter();
        mGroupAdapter.setSpanCount(1);
        for (int i = 0; i < leaveGroups.size(); i++) {
            mGroupAdapter.add(leaveGroups.get(i));
        }
        mLeaveList.setAdapter(mGroupAdapter);
        if (mGroupAdapter.getItemCount() == 0) {
            mEmptyLeavesSwipe.setVisibility(View.VISIBLE);
            mLeaveSwipe.setVisibility(View.GONE);
        } else {
            mEmptyLeavesSwipe.setVisibility(View.GONE);
            mLeaveSwipe.setVisibility(View.VISIBLE);
        }
        // Removing the earlier listener stops repeated loads from stacking listeners that would
        // each drive the animator.
        if (mScrollListener != null) {
            mLeaveList.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The animated view moves only for employees who pass checkModifyOrSupervise, or
                // whose business prefs let employees make leave. Scrolling down (dy > 0) animates
                // it out; a dy of zero or less animates it in.
                AdminBusinessResponse prefs = PrefHelper.getBusinessPrefs();
                if (!Employee.checkModifyOrSupervise(mCurrentEmployee) &&
                        !prefs.getEmployeeCanMakeLeave()) {
                    return;
                }
                if (mAnimator != null) {
                    if (dy > 0) {
                        mAnimator.animateOut();
                    } else {
                        mAnimator.animateIn();
                    }
                }
            }
        };
        mLeaveList.addOnScrollListener(mScrollListener);

        // Only LeaveItem rows open the details screen; its result returns to onActivityResult
        // under MY_DETAILS_START.
        mGroupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Item item, View view) {
                if (item instanceof LeaveItem) {
                    Intent intent = new Intent(getActivity(), LeaveRequestDetailsActivity.class);
                    intent.putExtra("key_leave", (LeaveItem) item);
                    startActivityForResult(intent, MY_DETAILS_START);
                }
            }
        });
    }

    @Override
    public void onError() {
        if (failActivity(mLeaveList)) {
            return;
        }
        mLeaveSwipe.setRefreshing(false);
        mEmptyLeavesSwipe.setRefreshing(false);
        // A leaves-load error always shows a fixed-text snackbar on this fragment's view, unlike
        // the balance error, which goes through the mover listener.
        Snackbar.make(getView(), R.string.loading_error, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Until this is set, the scroll listener skips animation because mAnimator is null.
     */
    public void setAnimator(ListScrollAnimator animator) {
        this.mAnimator = animator;
    }

    @OnClick(R.id.check_balance)
    void checkBalance() {
        // With no balances loaded, or an empty list returned, there are no leave types to show, so
        // a snackbar explains this instead.
        if (mBalanceItems == null || mBalanceItems.size() == 0) {
            Snackbar.make(mLeaveSwipe, getString(R.string.no_enabled_leave_types_message), Snackbar.LENGTH_LONG).show();
            return;
        }
        // Looks up a sheet by tag so repeated taps do not stack sheets. A found sheet that is
        // added or visible ends the call; one that is neither is added again.
        BalanceBottomSheet bottomSheet = (BalanceBottomSheet) getFragmentManager().findFragmentByTag(BalanceBottomSheet.TAG);
        if (bottomSheet == null) {
            bottomSheet = BalanceBottomSheet.newInstance(mBalanceItems);
        } else {
            if (bottomSheet.isAdded() || bottomSheet.isVisible()) {
                return;
            }
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(bottomSheet, BalanceBottomSheet.TAG);
        // commitAllowingStateLoss lets the add proceed even after state has been saved; the sheet
        // may then be missing when the state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void loadContent(LeavesFilter leavesFilter) {
        getLeaves();
    }

    @Override
    public void initialSetup() {
        getLeaves();
    }

    @OnClick(R.id.go_left)
    void goLeftClicked() {
        goLeftOrRight(true);
    }

    @OnClick(R.id.go_right)
    void goRightClicked() {
        goLeftOrRight(false);
    }

    /**
     * true moves one year back and false one year forward. The calendar goes to 1 January 00:00:00
     * of the current start year and adds ±1 year, then is reused for 31 December 23:59:59.999 of
     * the new year. For example, a start in year Y with direction true gives the whole of year
     * Y-1. The label is updated before the reload.
     */
    private void goLeftOrRight(boolean direction) {
        Calendar startCal = DateUtil.getCalendarInEmployeeTimeZone();
        startCal.setTime(mStartDate);
        startCal.set(Calendar.MONTH, 0);
        startCal.set(Calendar.DAY_OF_MONTH, 1);
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        int plusMinus = direction ? -1 : 1;
        startCal.add(Calendar.YEAR, plusMinus);
        mStartDate = startCal.getTime();
        startCal.set(Calendar.MONTH, 11);
        startCal.set(Calendar.DAY_OF_MONTH, 31);
        startCal.set(Calendar.HOUR_OF_DAY, 23);
        startCal.set(Calendar.MINUTE, 59);
        startCal.set(Calendar.SECOND, 59);
        startCal.set(Calendar.MILLISECOND, 999);
        mEndDate = startCal.getTime();
        StringBuffer dateRangeText = new StringBuffer()
                .append(DateViewUtils.formatDayMonthYear(mStartDate.getTime() / 1000))
                .append(" - ")
                .append(DateViewUtils.formatDayMonthYear(mEndDate.getTime() / 1000));
        mDateRange.setText(dateRangeText.toString());
        getLeaves();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the details screen notifies the listener; other results and
        // request codes go straight to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MY_DETAILS_START:
                    if(mChangeLeavesListener != null) {
                        mChangeLeavesListener.onChangedLeave();
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setChangeLeavesListener(ChangeLeavesListener mChangeLeavesListener) {
        this.mChangeLeavesListener = mChangeLeavesListener;
    }

    /**
     * Receives the balance error messages from getLeaves; may stay null.
     */
    public void setMoverListener(FABMoverListener moverListener) {
        this.mMoverListener = moverListener;
    }
}
