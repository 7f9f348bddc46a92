/*
 * Shows the list of staff members with pull-to-refresh, a search box and taps that open a staff
 * member's details. Loading goes through the injected presenter: onViewCreated shows a progress
 * dialog, onResume and pull-to-refresh call refreshStaff with this fragment as listener, and the
 * presenter answers with onLoadedStaff or onError, each of which closes the dialog and stops the
 * refresh spinner. Each successful load replaces the adapter, which search then filters in place.
 * Whether other employees' details may be opened is decided once in onViewCreated and checked on
 * every tap.
 */
package com.zensato.apps.humandroid.fragment.staff;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity;
import com.zensato.apps.humandroid.adapter.StaffGroupAdapter;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.adapter.items.StaffItem;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.StaffPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import javax.inject.Inject;

public class StaffFragment extends BaseFragment implements StaffPresenter.StaffLoaderListener
{
    public static final String TAG = "com.zensato.apps.humandroid.fragment.staff.StaffFragment";

    @BindView(R.id.staff_recycler)
    FastScrollRecyclerView mRecycler;

    @BindView(R.id.staff_refresh)
    SwipeRefreshLayout mStaffRefresh;

    @BindView(R.id.no_employees_view)
    ViewGroup mNoStaff;

    /**
     * Null whenever no dialog is showing, because closeDialog drops the reference after dismissing
     * it.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Null until the first onLoadedStaff, and search, menu expansion and refresh all check for
     * that.
     */
    private StaffGroupAdapter mStaffAdapter;

    /**
     * Set only in onViewCreated when a current employee exists, otherwise it stays false and only
     * the user's own row opens.
     */
    private boolean mCanViewStaff;

    private Unbinder mUnbinder;

    @Inject
    StaffPresenter mStaffPresenter;

    public StaffFragment()
    {
    }

    public static StaffFragment newInstance()
    {
        return new StaffFragment();
    }

    @Override
    protected void injectFragment()
    {
        // Uses the activity field from BaseFragment to reach the application's Dagger component,
        // which fills mStaffPresenter.
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // setStatusBarColor exists only from Lollipop, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.schedule_color));
        }

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_staff, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);

        // Without this the fragment's onCreateOptionsMenu, and so the search box, is never called.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // With no current employee none of the setup below runs: no refresh listener, no
        // permission check and no dialog, though onResume still requests the staff list.
        Employee currentEmployee = PrefHelper.getCurrentEmployee();

        if (currentEmployee != null)
        {
            mStaffPresenter.getSkills(null);

            mStaffRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorAccent));
            mStaffRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
            {
                @Override
                public void onRefresh()
                {
                    // Clears the old rows at once; the adapter is null if no load has finished
                    // yet.
                    if (mStaffAdapter != null)
                    {
                        mStaffAdapter.clear();
                    }

                    mStaffPresenter.refreshStaff(StaffFragment.this);
                }
            });

            // Managers can always open staff details; other employees depend on the business-wide
            // preference.
            if (Employee.checkForManagerPermission(currentEmployee))
            {
                mCanViewStaff = true;
            }
            else
            {
                mCanViewStaff = PrefHelper.getBusinessPrefs().getEmployeesCanViewStaffDetails();
            }

            // Dismissed by onLoadedStaff or onError when the presenter answers the refresh started
            // in onResume.
            showDialog();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, including the first, so the list reloads each time the screen
        // comes back into view.
        mStaffPresenter.refreshStaff(this);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Runs before unbind() while mRecycler is still bound, since closeDialog passes it to
        // failActivity.
        closeDialog();
        mUnbinder.unbind();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        if (failActivity(mRecycler)) return;

        // Inflates through the activity's MenuInflater rather than the one passed in.
        getActivity().getMenuInflater().inflate(R.menu.search_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_hint));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                // Submitting does nothing extra, because the list is already filtered as the text
                // changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                searchAdapter(newText);
                return false;
            }
        });



        MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.search), new MenuItemCompat.OnActionExpandListener()
        {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item)
            {
                // Blocks opening search until a load has produced an adapter, since there is
                // nothing to filter before then.
                return mStaffAdapter != null;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item)
            {
                return true;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onLoadedStaff(RecyclerItem item)
    {
        if (failActivity(mRecycler)) return;

        closeDialog();
        // Stops the pull-to-refresh spinner, which is still running if this load came from a
        // swipe.
        mStaffRefresh.setRefreshing(false);

        mRecycler.setHasFixedSize(true);

        // A new adapter is built on every load, so an earlier search filter is discarded and not
        // reapplied to the new data.
        mStaffAdapter = new StaffGroupAdapter();
        mStaffAdapter.add(item);

        mStaffAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(Item item, View view)
            {
                // Only StaffItem rows react to taps; any other item type in the adapter is
                // ignored.
                if (item instanceof StaffItem)
                {
                    // If they shouldn't be able to view the staff, and it isn't the current employee, don't do anything.
                    if (!mCanViewStaff)
                    {
                        Employee currentEmployee = PrefHelper.getCurrentEmployee();

                        if (currentEmployee == null)
                        {
                            return;
                        }

                        // Relies on Employee.equals to tell whether the tapped row is the
                        // logged-in user.
                        if (!currentEmployee.equals(((StaffItem) item).getEmployeeItem().getEmployee()))
                        {
                            return;
                        }
                    }

                    // The details screen is opened with only the employee's id.
                    Intent intent = StaffDetailsActivity.newIntent(getActivity(), ((StaffItem) item).getEmployeeItem().getEmployee().getId());
                    startActivity(intent);
                }
            }
        });

        // A new LinearLayoutManager is also attached on each load, alongside the new adapter.
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mStaffAdapter);
    }

    @Override
    public void onError(String error)
    {
        if (failActivity(mRecycler)) return;

        closeDialog();
        mStaffRefresh.setRefreshing(false);
        // Shows the presenter's error text; the list is left as it was, or empty if a refresh had
        // cleared it.
        Snackbar.make(getView(), error, Snackbar.LENGTH_LONG).show();
    }

    private void searchAdapter(String query)
    {
        // Typing before the first load finishes is ignored.
        if (mStaffAdapter == null) return;

        // An empty query restores the full list and re-enables pull-to-refresh, which a non-empty
        // query turns off.
        if(TextUtils.isEmpty(query))
        {
            mStaffAdapter.resetSearch();
            mStaffRefresh.setEnabled(true);

            mNoStaff.setVisibility(View.GONE);
            mStaffRefresh.setVisibility(View.VISIBLE);
        }
        else
        {
            // Refresh is disabled while filtering so a swipe cannot reload and replace the adapter
            // under an active search.
            mStaffRefresh.setEnabled(false);
            mStaffAdapter.searchStaff(query);

            // getItemCount is read after searchStaff, so zero means no match and the empty view
            // replaces the list.
            if (mStaffAdapter.getItemCount() == 0)
            {
                mNoStaff.setVisibility(View.VISIBLE);
                mStaffRefresh.setVisibility(View.GONE);
            }
            else
            {
                mNoStaff.setVisibility(View.GONE);
                mStaffRefresh.setVisibility(View.VISIBLE);
            }
        }

    }

    /**************************************************************************************************
     * Helper methods
     *************************************************************************************************/

    private void showDialog()
    {
        // Any dialog still showing is dismissed and dropped first, so a new one is created; a
        // dialog that exists but is not showing is reused.
        closeDialog();

        if (mProgressDialog == null)
        {
            mProgressDialog = DateViewUtils.createProgressDialog(getActivity(), getString(R.string.getting_employees));
        }

        mProgressDialog.show();
    }

    private void closeDialog()
    {
        // When the checks fail the dialog is left as is and the reference is kept.
        if (failActivity(mRecycler)) return;

        if (!isAdded()) return;

        if (mProgressDialog != null && mProgressDialog.isShowing())
        {
            mProgressDialog.dismiss();
            // Dropping the reference makes the next showDialog build a new dialog.
            mProgressDialog = null;
        }
    }
}
