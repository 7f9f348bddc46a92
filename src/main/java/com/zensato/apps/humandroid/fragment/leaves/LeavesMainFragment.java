/*
 * Hosts the leave screens in a tabbed pager and routes reloads to the right page. Once the
 * presenter has generated filters, setupViewPager builds up to three child pages from the current
 * employee's permissions and registers this fragment with each page as scroll animator, change
 * listener and button mover. It then asks the presenter for leave types and calls initialSetup on
 * each page. mListener and mFilterKey hold the page and filter key that reloads target: tab
 * selection updates both, while filter results, new-leave results and changes reported by a page
 * go through reloadTabData. Scrolling pages hide and show the new-leave button through animateOut
 * and animateIn.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.LeaveType;
import com.zensato.app.core.util.LeavesFilter;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity;
import com.zensato.apps.humandroid.activity.leaves.FilterLeaveActivity;
import com.zensato.apps.humandroid.activity.leaves.NewLeaveActivity;
import com.zensato.apps.humandroid.adapter.CustomPagerAdapter;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.LeavesPresenter;
import com.zensato.apps.humandroid.ui.ListScrollAnimator;

import java.util.List;

import javax.inject.Inject;

public class LeavesMainFragment extends BaseFragment implements ListScrollAnimator,
                                                                ChangeLeavesListener, TabLayout.OnTabSelectedListener, FABMoverListener {
    public static final String TAG = LeavesMainFragment.class.getName();
    /**
     * One interpolator instance is shared by the hide and show animations of the new-leave button.
     */
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * Request codes let onActivityResult tell a filter choice (1003) apart from a return from the
     * new-leave screen (1004).
     */
    private static  final int CHOOSE_FILTER = 1003;
    public static final int LEAVE_ACTION_START = 1004;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_leaves_layout)
    TabLayout mTabLayout;
    @BindView(R.id.leaves_viewpager)
    ViewPager mLeavesViewPager;
    @BindView(R.id.new_leave)
    FloatingActionButton mNewLeave;
    @BindView(R.id.leave_filter_holder)
    ViewGroup mFilterHolder;

    private CustomPagerAdapter mAdapter;

    /**
     * Preference key for the current tab's filter, passed to FilterLeaveActivity and used to read
     * the saved filter back from the presenter; it stays null until setupViewPager sets it for a
     * manager or a tab at position 1 or later is selected.
     */
    private String mFilterKey;

    /**
     * Page that receives loadContent calls; when null, reloadTabData falls back to the page of the
     * selected tab.
     */
    private LeavesLoadingListener mListener;

    /**
     * True while a button animation runs, so animateIn and animateOut ignore calls until that
     * animation ends or is cancelled.
     */
    private boolean mAnimationStarted;

    @Inject
    LeavesPresenter mPresenter;

    private Unbinder mUnbinder;

    @Override
    protected void injectFragment() {
        // Fills mPresenter through the application's component; mPresenter is null until this
        // runs.
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    /**
     * implemented by the children of this view pager that load leaves data.
     */
    interface LeavesLoadingListener {
        /**
         * reload data of a fragment that's a child of the LeavesMainFragment pager
         * @param leavesFilter the filter to be applied when loading data
         */
        void loadContent(@Nullable LeavesFilter leavesFilter);
        /**
         * Called on each child page by setupViewPager once leave types have loaded.
         */
        void initialSetup();
    }

    public static LeavesMainFragment newInstance() {
        // The arguments bundle is empty because the fragment takes no parameters.
        Bundle bundle = new Bundle();
        LeavesMainFragment leavesMainFragment = new LeavesMainFragment();
        leavesMainFragment.setArguments(bundle);
        return leavesMainFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }
        View view = inflater.inflate(R.layout.fragment_main_leaves, container, false);

        // Kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the host to be a BottomNavigationMainActivity and throws
        // ClassCastException otherwise.
        mToolbar.setTitle("");
        ((BottomNavigationMainActivity)getActivity()).setSupportActionBar(mToolbar);

        Employee employee = PrefHelper.getCurrentEmployee();

        // The pager is built only after filters are generated; on error a snackbar is shown and
        // the pager is left without an adapter.
        mPresenter.generateFilters(employee, new LeavesPresenter.LeaveFilterSetup() {
            @Override
            public void onFilterLoaded() {
                // Both callbacks return without touching views when failActivity(mToolbar) is
                // true.
                if (failActivity(mToolbar)) return;
                setupViewPager();
            }

            @Override
            public void onError(String s) {
                if (failActivity(mToolbar)) return;
                Snackbar.make(mToolbar, s, Snackbar.LENGTH_LONG).show();
            }
        });

        // Only show the add leave button if they can make leave.
        AdminBusinessResponse prefs = PrefHelper.getBusinessPrefs();
        // The button is hidden only when the employee can neither modify nor supervise and the
        // business also forbids employees making leave; either permission alone keeps it visible.
        if (!Employee.checkModifyOrSupervise(employee) && !prefs.getEmployeeCanMakeLeave()) {
            mNewLeave.setVisibility(View.GONE);
        }
    }

    /**
     * determine permissions, add relevant fragments to the viewPager and sync the viewPager
     * with the tabs.
     */
    private void setupViewPager() {
        Employee employee = PrefHelper.getCurrentEmployee();
        boolean manager = Employee.checkForManagerPermission(employee);
        // A manager is always groupVisible, so a manager gets three pages: My at 0, All at 1,
        // Manage at 2. Others get My alone, or My and All when the business lets employees see
        // vacations.
        boolean groupVisible = manager || PrefHelper.getBusinessPrefs().getEmployeeCanSeeVacations();

        // The child fragment manager ties the pages to this fragment's lifecycle.
        mAdapter = new CustomPagerAdapter(getChildFragmentManager());
        LeavesFragment leavesFragment = LeavesFragment.newInstance();
        leavesFragment.setAnimator(this);
        leavesFragment.setChangeLeavesListener(this);
        leavesFragment.setMoverListener(this);
        mAdapter.addFragment(leavesFragment, getString(R.string.my));

        // this will track the all leaves fragment if there is one.
        if (groupVisible) {
            AllLeavesFragment allLeavesFragment = AllLeavesFragment.newInstance();
            mAdapter.addFragment(allLeavesFragment, getString(R.string.all_leaves));
            allLeavesFragment.setAnimator(this);
            allLeavesFragment.setChangeLeavesListener(this);
            allLeavesFragment.setMoverListener(this);
        }

        if (manager) {
            ManageLeavesFragment manageLeavesFragment = ManageLeavesFragment.newInstance();
            manageLeavesFragment.setAnimator(this);
            manageLeavesFragment.setChangeLeavesListener(this);
            manageLeavesFragment.setLoadOnStart(true);
            manageLeavesFragment.setMoverListener(this);
            mAdapter.addFragment(manageLeavesFragment, getString(R.string.manage_leaves));
        }

        mLeavesViewPager.setAdapter(mAdapter);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so with at
        // most three pages none is destroyed when switching tabs.
        mLeavesViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mLeavesViewPager);

        if (manager) {
            mFilterHolder.setVisibility(View.VISIBLE);
            // Index 2 exists here because a manager always has three pages; the Manage page
            // becomes the reload target and its tab is selected.
            if (mAdapter.getItem(2) instanceof LeavesLoadingListener) {
                mListener = (LeavesLoadingListener) mAdapter.getItem(2);
            } else {
                mListener = null;
            }
            mFilterKey = "prefs:manage_leave_filter";
            mTabLayout.getTabAt(2).select();
        } else {
            mFilterHolder.setVisibility(View.GONE);
            // Non-managers start on the My page, with the filter holder hidden.
            mListener = leavesFragment;
        }
        // With only one page the tab strip is hidden.
        if(!groupVisible){
            mTabLayout.setVisibility(View.GONE);
        }else {
            mTabLayout.setVisibility(View.VISIBLE);
        }

        // Pages get initialSetup only after leave types load; on failure a snackbar is shown and
        // no page is set up.
        mPresenter.getLeaveTypes(new LeavesPresenter.OnLeaveTypeLoaderInterface() {
            @Override
            public void leaveTypesLoaded(List<LeaveType> leaveTypes) {
                if (failActivity(mToolbar)) return;

                for (int i = 0; i < mAdapter.getCount(); i ++) {
                    if(mAdapter.getItem(i) instanceof LeavesLoadingListener) {
                        LeavesLoadingListener pager = (LeavesLoadingListener) mAdapter.getItem(i);
                        if(pager != null){
                            pager.initialSetup();
                        }
                    }
                }
            }

            @Override
            public void onError() {
                if (failActivity(mToolbar)) return;
                showSnickers(getString(R.string.data_load_error));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tab listener is attached only while resumed, so selections made while paused do not
        // change mListener or mFilterKey.
        mTabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        mTabLayout.removeOnTabSelectedListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbinding, the view fields stay null until the next onCreateView binds them again.
        mUnbinder.unbind();
    }

    @OnClick(R.id.new_leave)
    void onNewLeaveClicked() {
        Intent intent = new Intent(getActivity(), NewLeaveActivity.class);
        startActivityForResult(intent, LEAVE_ACTION_START);
    }

    @OnClick(R.id.leave_filter_holder)
    void openFilterActivity() {
        // The current filter key is handed to FilterLeaveActivity, and its result comes back under
        // CHOOSE_FILTER.
        Intent intent = FilterLeaveActivity.newInstance(getActivity(), mFilterKey);
        startActivityForResult(intent, CHOOSE_FILTER);
    }

    @Override
    public void animateOut() {
        // While an animation runs a new one is refused, so a hide cannot interrupt a show in
        // progress.
        if (mAnimationStarted) {
            return;
        }

        ViewCompat.animate(mNewLeave)
                .scaleX(0.0f)
                .scaleY(0.0f)
                .alpha(0.0f)
                .setInterpolator(INTERPOLATOR)
                .withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        mAnimationStarted = true;
                    }
                    @Override
                    public void onAnimationCancel(View view) {
                        mAnimationStarted = false;
                    }
                    @Override
                    public void onAnimationEnd(View view) {
                        mAnimationStarted = false;
                        // Setting GONE at the end takes the shrunken button out of layout;
                        // animateIn makes it visible again.
                        view.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    @Override
    public void animateIn() {
        if (mAnimationStarted) {
            return;
        }

        // Stays hidden for an employee who may not make leave, as decided in onViewCreated.
        if (!Employee.checkModifyOrSupervise(PrefHelper.getCurrentEmployee())
                && !PrefHelper.getBusinessPrefs().getEmployeeCanMakeLeave()) {
            return;
        }

        // Made visible first so the scale-up from the state left by animateOut can be seen.
        mNewLeave.setVisibility(View.VISIBLE);
        ViewCompat.animate(mNewLeave)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setInterpolator(INTERPOLATOR)
                .withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        mAnimationStarted = true;
                    }
                    @Override
                    public void onAnimationEnd(View view) {
                        mAnimationStarted = false;
                    }
                    @Override
                    public void onAnimationCancel(View view) {
                        mAnimationStarted = false;
                    }
                })
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK leads to a reload; a cancelled screen leaves the data as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_FILTER) {
                // pass filter from an intent
                if (data != null) {
                    // A filter result with no data Intent is ignored.
                    LeavesFilter filter = data.getParcelableExtra("extra:selected_filter");
                    reloadTabData(filter);
                }
            } else if (requestCode == LEAVE_ACTION_START){
                // After the new-leave screen, the filter saved under the current key is reloaded.
                LeavesFilter filter = mPresenter.getLeaveFilter(mFilterKey);
                reloadTabData(filter);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * determine which tab we're currently on then retrieve the appropriate fragment and reload data.
     * @param filter the filter to be used while reloading data on the tab.
     */
    private void reloadTabData(LeavesFilter filter) {
        // Example: a non-manager who switched to tab 1 while paused has mListener still set to the
        // My page; with mListener null, the page at the selected position is used and kept as the
        // target. A page that is not a LeavesLoadingListener reloads nothing.
        int currentTab = mTabLayout.getSelectedTabPosition();
        if (mListener == null) {
            if (!(mAdapter.getItem(currentTab) instanceof LeavesLoadingListener)) {
                return;
            }
            mListener = (LeavesLoadingListener) mAdapter.getItem(currentTab);
        }
        mListener.loadContent(filter);
    }

    @Override
    public void onChangedLeave() {
        if (failActivity(mToolbar)) return;
        // A change reported by a page reloads the active page with the filter saved under the
        // current key.
        reloadTabData(mPresenter.getLeaveFilter(mFilterKey));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 keeps the previous key; 1 maps to the all-leaves key; 2 and above map to the
        // manage key.
        switch (tab.getPosition()){
            case 0:
                break;
            case 1:
                mFilterKey = "prefs:all_leaves_filter";
                break;
            default:
                mFilterKey = "prefs:manage_leave_filter";
                break;
        }
        // The filter holder shows on every tab except the first.
        mFilterHolder.setVisibility((tab.getPosition() == 0) ? View.GONE : View.VISIBLE);
        if (mAdapter.getItem(tab.getPosition()) instanceof LeavesLoadingListener) {
            mListener = (LeavesLoadingListener) mAdapter.getItem(tab.getPosition());
        } else {
            mListener = null;
        }
    }

    @Override
    public void showSnickers(String message) {
        if (failActivity(mToolbar)) return;

        // This snackbar anchors on the new-leave button, while the error snackbar in onViewCreated
        // uses the toolbar.
        Snackbar.make(mNewLeave, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
