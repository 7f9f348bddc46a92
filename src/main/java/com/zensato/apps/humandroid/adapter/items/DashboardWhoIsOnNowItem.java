/*
 * Builds one dashboard card that shows either the employees who are on now or the ones who are
 * late, picked by mType. bind sets the title and icon tint for that type and then fills the
 * embedded employee list through WhoIsOnNowAdapter, or shows an empty-state message instead. The
 * "see more" button builds one WhoIsOnNowItemView per entry on a background thread, then posts
 * back to the main thread to dismiss the progress dialog and add a DashboardWhoIsOnBottomSheet.
 * The setters must be called before bind, because bind and the click handler read these fields
 * directly. mProgressDialog is shared by createDialog and destroyDialog.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.WhoIsOnNow;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.WhoIsOnNowAdapter;
import com.zensato.apps.humandroid.databinding.DashboardWhoIsOnNowBinding;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardWhoIsOnBottomSheet;
import com.zensato.apps.humandroid.presenter.StaffPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

import java.util.ArrayList;

public class DashboardWhoIsOnNowItem extends Item<DashboardWhoIsOnNowBinding> {
    /**
     * The two values accepted by setType; bind and the click handler treat any value other than
     * ON_NOW the same as LATE.
     */
    public static final int ON_NOW = 0;
    public static final int LATE = 1;


    /**
     * Zero, the default, keeps the layout's own width; any other value overrides the root view's
     * width on each bind.
     */
    private int mWidth;
    private ArrayList<WhoIsOnNow> mWhoIsOnNowList;
    private int mType;
    private FragmentManager mFragmentManager;
    private StaffPresenter mStaffPresenter;
    private PermissionManager mPermissionManager;
    private ProgressDialog mProgressDialog;
    private WhoIsOnNowAdapter.ForceClockOutListener mForceClockOutListener;

    @Override
    public void bind(@NonNull DashboardWhoIsOnNowBinding viewBinding, int position) {
        Context context = viewBinding.getRoot().getContext();
        // The type chooses the title string and the icon colour; the same check later chooses the
        // empty message and the sheet title.
        if (mType == ON_NOW) {
            viewBinding.onNowMessage.setText(context.getString(R.string.see_who_is_on_now));
            // setImageTintList exists only from API 21, so on older devices the icon keeps the
            // tint it has in the layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int color = ContextCompat.getColor(context, R.color.who_is_on);
                ColorStateList colorStateList = DateViewUtils.createColorStateList(color);
                viewBinding.icon.setImageTintList(colorStateList);
            }
        } else {
            viewBinding.onNowMessage.setText(context.getString(R.string.who_is_late));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int color = ContextCompat.getColor(context, R.color.who_is_late);
                ColorStateList colorStateList = DateViewUtils.createColorStateList(color);
                viewBinding.icon.setImageTintList(colorStateList);
            }
        }

        // A null list and an empty list are handled alike: the list is hidden and a message for
        // the current type is shown.
        if (mWhoIsOnNowList == null || mWhoIsOnNowList.size() == 0) {
            viewBinding.employeeList.setVisibility(View.GONE);
            viewBinding.emptyListMessage.setVisibility(View.VISIBLE);
            String emptyMessage;
            if (mType == ON_NOW) {
                emptyMessage = context.getString(R.string.looks_like_no_one_is_on_now_label);
            } else {
                emptyMessage = context.getString(R.string.woohooo_no_one_is_late);
            }
            viewBinding.emptyListMessage.setText(emptyMessage);
        } else {
            // A new adapter is made on every bind, so the listener has to be set on it again each
            // time.
            WhoIsOnNowAdapter adapter = new WhoIsOnNowAdapter(context, mWhoIsOnNowList, mPermissionManager);
            viewBinding.employeeList.setVisibility(View.VISIBLE);
            viewBinding.emptyListMessage.setVisibility(View.GONE);
            viewBinding.employeeList.setAdapter(adapter);
            adapter.setForceClockOutListener(mForceClockOutListener);
        }

        viewBinding.seeMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The progress dialog is shown on the main thread before the worker starts, and it
                // is dismissed only in the posted main-thread runnable.
                createDialog(context, context.getString(R.string.getting_employees));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The item views are built off the main thread from the mWhoIsOnNowList
                        // reference the worker reads, so a list swapped in later through the
                        // setter does not affect a sheet that is already open.
                        final ArrayList<WhoIsOnNowItemView> whoIsOnNowItems = new ArrayList<>();
                        Employee currentUser = PrefHelper.getCurrentEmployee();
                        // The null check is part of the loop condition, so a null list gives an
                        // empty sheet and not an exception.
                        for (int i = 0; mWhoIsOnNowList != null && i < mWhoIsOnNowList.size(); i++) {
                            WhoIsOnNow whoIsOnNow = mWhoIsOnNowList.get(i);

                            WhoIsOnNowItemView whoIsOnNowItem = new WhoIsOnNowItemView(context, whoIsOnNow);
                            whoIsOnNowItem.setCurrentEmployee(currentUser);
                            whoIsOnNowItem.setForceClockOutListener(mForceClockOutListener);
                            whoIsOnNowItem.setType(mType);

                            whoIsOnNowItems.add(whoIsOnNowItem);
                        }

                        // Fragment transactions and view changes must run on the UI thread, so the
                        // rest of the work is posted to the main looper.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // When this check returns true, the runnable stops before the
                                // dialog is dismissed and before any sheet is added.
                                if (context instanceof BaseActivity && ((BaseActivity) context).isFailActivity(viewBinding.buttonPanel)) {
                                    // Nothing to do.
                                    return;
                                }

                                destroyDialog();

                                // With no fragment manager set, the dialog is still dismissed but
                                // no sheet is shown.
                                if (mFragmentManager == null) {
                                    return;
                                }

                                viewBinding.seeMoreButton.setEnabled(true);

                                // The sheet is looked up by its tag first, so repeated taps do not
                                // stack several sheets.
                                DashboardWhoIsOnBottomSheet df = (DashboardWhoIsOnBottomSheet) mFragmentManager.findFragmentByTag(DashboardWhoIsOnBottomSheet.TAG);

                                if (df == null) {
                                    String title;
                                    if (mType == ON_NOW) {
                                        title = context.getString(R.string.see_who_is_on_now);
                                    } else {
                                        title = context.getString(R.string.who_is_late);
                                    }
                                    df = DashboardWhoIsOnBottomSheet.newInstance(whoIsOnNowItems, title, mType);
                                } else {
                                    // A sheet that is already added or visible makes the tap do
                                    // nothing. A sheet that was found but is not added is added
                                    // again with the items it already holds, and the items just
                                    // built are dropped.
                                    if (df.isAdded() || df.isVisible()) {
                                        return;
                                    }
                                }

                                FragmentTransaction ft = mFragmentManager.beginTransaction();
                                ft.add(df, DashboardWhoIsOnBottomSheet.TAG);
                                // Allowing state loss lets the sheet be added even after the
                                // activity has saved its state, but that add may not survive a
                                // restore.
                                ft.commitAllowingStateLoss();
                            }
                        });
                    }
                }).start();
            }
        });

        if (mWidth != 0) {
            viewBinding.getRoot().getLayoutParams().width = mWidth;
            viewBinding.getRoot().requestLayout();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dashboard_who_is_on_now;
    }

    public void setItemWidth(int width) {
        mWidth = width;
    }

    public void setWhoIsOnNowList(ArrayList<WhoIsOnNow> whoIsOnNowList) {
        this.mWhoIsOnNowList = whoIsOnNowList;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    public void setStaffPresenter(StaffPresenter staffPresenter) {
        this.mStaffPresenter = staffPresenter;
    }

    public PermissionManager getPermissionManager() {
        return mPermissionManager;
    }

    public void setPermissionManager(PermissionManager pm) {
        mPermissionManager = pm;
    }

    /**
     * Any earlier dialog is dismissed first, so the field refers to only one dialog at a time.
     */
    private void createDialog(Context context, String message) {
        destroyDialog();
        mProgressDialog = DateViewUtils.createProgressDialog(context, message);
        mProgressDialog.show();
    }

    public void setForceClockOutListener(WhoIsOnNowAdapter.ForceClockOutListener listener) {
        mForceClockOutListener = listener;
    }

    /**
     * The reference is cleared only when the dialog is showing; a dialog that is no longer showing
     * stays referenced until createDialog replaces it.
     */
    private void destroyDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
