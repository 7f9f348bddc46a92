/*
 * Hosts the staff area: a toolbar set as the activity's action bar, a ViewPager and a floating
 * action button. The ViewPager holds a staff tab and, for users allowed to modify, a
 * locations-and-positions tab. Tapping the button either opens the add-employee screen directly or
 * toggles a sub-menu of add-employee, add-position and add-location buttons over an overlay.
 * mSubMenuOpen flips at once, while the animations run 100 ms later on a main-thread Handler;
 * onDestroyView drops any pending runnables before unbinding the views they touch. hideSubMenus
 * lets a caller close the menu and learn whether one was open.
 */
package com.zensato.apps.humandroid.fragment.staff;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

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
import com.zensato.apps.humandroid.activity.staff.AddEmployeeActivity;
import com.zensato.apps.humandroid.activity.staff.AddNewLocationActivity;
import com.zensato.apps.humandroid.activity.staff.AddNewPositionActivity;
import com.zensato.apps.humandroid.adapter.CustomPagerAdapter;
import com.zensato.apps.humandroid.fragment.BaseFragment;

public class StaffMainFragment extends BaseFragment {

    public static final String TAG = StaffMainFragment.class.getName();

    @BindView(R.id.staff_viewpager)
    ViewPager mStaffViewPager;
    @BindView(R.id.tab_staff_layout)
    TabLayout mTabLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.main_fab)
    FloatingActionButton mMainFab;
    @BindView(R.id.add_employee_fab_holder)
    ViewGroup mAddEmployeeHolder;
    @BindView(R.id.add_position_fab_holder)
    ViewGroup mAddPositionHolder;
    @BindView(R.id.add_location_holder)
    ViewGroup mAddLocationHolder;
    @BindView(R.id.additional_fab_holder)
    ViewGroup mFabAdditional;
    @BindView(R.id.main_fab_holder)
    ViewGroup mMainFabHolder;

    private CustomPagerAdapter mAdapter;

    private Unbinder mUnbinder;

    /**
     * Bound to the main looper, so the open and close runnables run on the UI thread; it is
     * cleared in onDestroyView.
     */
    private final Handler mSubMenuHandler = new Handler(Looper.getMainLooper());

    /**
     * Logical menu state, changed as soon as open or close is called and before the delayed
     * animation runs, so quick repeated taps alternate correctly.
     */
    private boolean mSubMenuOpen;

    public StaffMainFragment() {
    }

    @Override
    protected void injectFragment() {
        HumanityApplication.get(getActivity()).getAppComponent().inject(this);
    }

    public static StaffMainFragment newInstance() {
        // Empty arguments bundle; nothing in this class reads from it.
        Bundle args = new Bundle();
        StaffMainFragment fragment = new StaffMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }
        View view = inflater.inflate(R.layout.fragment_main_staff, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clears the title, then makes the toolbar the action bar; the cast expects a
        // BottomNavigationMainActivity host and throws ClassCastException otherwise.
        mToolbar.setTitle("");
        ((BottomNavigationMainActivity) getActivity()).setSupportActionBar(mToolbar);

        setupViewPager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending open and close runnables, which touch the bound views, before unbind nulls
        // those views.
        mSubMenuHandler.removeCallbacksAndMessages(null);
        mUnbinder.unbind();
    }

    private void setupViewPager() {
        mAdapter = new CustomPagerAdapter(getChildFragmentManager());
        // The staff tab is always first; the second tab exists only when checkForModifyPermissions
        // passes.
        mAdapter.addFragment(StaffFragment.newInstance(), getString(R.string.staff_title));

        Employee currentEmployee = PrefHelper.getCurrentEmployee();
        if (Employee.checkForModifyPermissions(currentEmployee)) {
            mAdapter.addFragment(StaffLocationsAndPositionsFragment.newInstance(), getString(R.string.positions_and_locations));
        } else {
            // With a single tab the tab strip is hidden.
            mTabLayout.setVisibility(View.GONE);
        }


        mStaffViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mStaffViewPager);

        // Only users with modify/supervise rights, or group 4 when the business allows it, see this button
        AdminBusinessResponse adminBusinessResponse = PrefHelper.getBusinessPrefs();
        // Java's && binds tighter than ||, so this reads checkModifyOrSupervise OR (group id 4 AND
        // the business flag); the business flag is only read when the first test fails and the
        // group id is 4.
        mMainFabHolder.setVisibility((Employee.checkModifyOrSupervise(currentEmployee) ||
                currentEmployee.getGroupId() == 4L &&
                        adminBusinessResponse.getSchedulersCreateDeleteEmployees()) ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Opens and closes menu
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    @OnClick(R.id.main_fab)
    void onFabPressed() {
        // Read fresh on each tap rather than cached from setupViewPager.
        Employee currentEmployee = PrefHelper.getCurrentEmployee();

        // Groups 3 and 4 skip the sub-menu and go straight to adding an employee
        if (currentEmployee.getGroupId() == 3 || currentEmployee.getGroupId() == 4) {
            // onAddEmployee calls closeSubMenu first, which returns at once here because the menu
            // is closed.
            onAddEmployee();
        } else {
            if (!mSubMenuOpen) {
                openSubMenu();
            } else {
                closeSubMenu();
            }
        }
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @OnClick(R.id.additional_fab_holder)
    void additionalOverlayAction() {
        // Taps on the overlay only matter while the menu is open.
        if (!mSubMenuOpen) return;

        closeSubMenu();
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @OnClick({R.id.add_employee_fab, R.id.add_employee_txt})
    void onAddEmployee() {
        // Closes the menu before leaving; closeSubMenu does nothing when the menu is already
        // closed.
        closeSubMenu();

        startActivity(new Intent(getActivity(), AddEmployeeActivity.class));
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @OnClick({R.id.add_position_fab, R.id.add_position_txt})
    void onAddPositionClicked() {
        closeSubMenu();
        startActivity(new Intent(getActivity(), AddNewPositionActivity.class));
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @OnClick({R.id.add_location_fab, R.id.add_location_txt})
    void addLocationAction() {
        closeSubMenu();
        startActivity(AddNewLocationActivity.newInstance(getActivity()));
    }

    private void openSubMenu() {
        // The guard and the immediate flag change make repeated opens do nothing, even before the
        // 100 ms animation starts.
        if (mSubMenuOpen) return;

        mSubMenuOpen = true;

        mSubMenuHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The overlay only becomes VISIBLE when its 250 ms fade-in ends.
                Animation overlayFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
                overlayFadeIn.setDuration(250);
                overlayFadeIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mFabAdditional.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                Animation mainButtonRotateOpen = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_rotate_open);
                mMainFab.startAnimation(mainButtonRotateOpen);
                mFabAdditional.startAnimation(overlayFadeIn);
                mAddEmployeeHolder.setVisibility(View.VISIBLE);

                // Holders stack upward: employee at -N, position at -(N+M) and location at
                // -(N+2M), where N and M are these two dimensions; with N=60 and M=48 pixels they
                // land at -60, -108 and -156.
                float translationY = getResources().getDimension(R.dimen.normal_fab_translate);
                float secondTranslationY = getResources().getDimension(R.dimen.mini_fab_translate);

                mAddEmployeeHolder.animate().translationY(-translationY);
                mAddPositionHolder.animate().translationY(-translationY - secondTranslationY);
                mAddLocationHolder.animate().translationY(-translationY - 2 * secondTranslationY);
            }
        }, 100);
    }

    private void closeSubMenu() {
        if (!mSubMenuOpen) return;

        mSubMenuOpen = false;

        mSubMenuHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation overlayFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
                overlayFadeOut.setDuration(250);
                overlayFadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // INVISIBLE rather than GONE keeps the overlay's layout space, and the
                        // change only happens after the 250 ms fade-out.
                        mFabAdditional.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                Animation mainButtonRotateClose = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_rotate_close);
                mMainFab.startAnimation(mainButtonRotateClose);
                mFabAdditional.startAnimation(overlayFadeOut);
                // A translation of 0 slides every holder back onto the main button.
                mAddEmployeeHolder.animate().translationY(0);
                mAddPositionHolder.animate().translationY(0);
                mAddLocationHolder.animate().translationY(0);
            }
        }, 100);
    }

    /**
     * Closes the sub-menu if it is open.
     * @return true if the sub-menu was open
     */
    public boolean hideSubMenus() {
        // Returns before scheduling anything when no menu is open.
        if (!mSubMenuOpen) return false;

        closeSubMenu();

        return true;
    }
}
