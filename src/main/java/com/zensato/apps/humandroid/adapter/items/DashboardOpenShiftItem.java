/*
 * Shows up to four open shifts on the dashboard and opens a bottom sheet with a freshly loaded
 * list on demand. setOpenShifts copies at most NUMBER_OF_SHIFTS_TO_SHOW entries into its own
 * RecyclerItem and marks the card loaded. bind then lays them out in a non-scrolling list and
 * forwards taps on CustomShiftItem rows to the OpenShiftDetailsOpener. The see-more button asks
 * DashboardPresenter for the shifts again, shows a progress dialog through the time-clock listener
 * while waiting, and adds a DashboardShiftsBottomSheet when the result arrives. The presenter must
 * be set before the button is tapped; the fragment manager, listener and opener are each checked
 * for null before use.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.DashboardOpenShiftItemBinding;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardShiftsBottomSheet;
import com.zensato.apps.humandroid.presenter.DashboardPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

/**
 * This item represents the open shifts on the dashboard
 *
 */
public class DashboardOpenShiftItem extends Item<DashboardOpenShiftItemBinding> {
    /**
     * For example, a list of 10 shifts is cut to items 0 to 3, while a list of 2 is kept whole.
     */
    private static final int NUMBER_OF_SHIFTS_TO_SHOW = 4;

    /**
     * Stays 0 until setOpenShifts is called, then becomes 1.
     */
    private int status = 0;
    private RecyclerItem mOpenShifts;
    private FragmentManager mFragmentManager;
    private DashboardPresenter mDashboardPresenter;
    private TimeClockPresenter2.AdditionalRequestsNeededInterface mTimeClockLoaderListener;
    private OpenShiftDetailsOpener mShiftDetailsOpener;


    @Override
    public void bind(final DashboardOpenShiftItemBinding viewBinding, int position) {
        if (!UiUtils.loadShimmerOrShake(viewBinding.shifts, viewBinding.emptyView,
                viewBinding.shimmerViewContainer, status)) return;

        final Context ctx = viewBinding.getRoot().getContext();

        viewBinding.seeMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(ctx.getString(R.string.we_are_getting_shifts));

                // The button stays disabled while the request runs, so repeated taps cannot start
                // parallel loads; both onSuccess and onError enable it again.
                viewBinding.seeMoreButton.setEnabled(false);
                mDashboardPresenter.getOpenShiftsDashboard(0, new DashboardPresenter.ShiftItemsLoader() {
                    @Override
                    public void onSuccess(RecyclerItem shiftItems) {
                        viewBinding.seeMoreButton.setEnabled(true);
                        // Without a fragment manager the loaded shifts are dropped after the
                        // dialog is closed.
                        if (mFragmentManager == null) {
                            closeDialog();
                            return;
                        }

                        DashboardShiftsBottomSheet bottomSheet = (DashboardShiftsBottomSheet)
                                mFragmentManager.findFragmentByTag(DashboardShiftsBottomSheet.TAG_OPEN);

                        // The dialog is closed before the added-or-visible check, so it does not
                        // stay open when the tap ends on an existing sheet.
                        closeDialog();

                        if (bottomSheet == null) {
                            // A new sheet receives the freshly loaded shiftItems, not the
                            // shortened dashboard list.
                            bottomSheet = DashboardShiftsBottomSheet.newInstance(shiftItems, true);
                        } else if (bottomSheet.isAdded() || bottomSheet.isVisible()) {
                            return;
                        }

                        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                        fragmentTransaction.add(bottomSheet, DashboardShiftsBottomSheet.TAG_OPEN);
                        // The sheet is added under TAG_OPEN, the same tag used in the lookup
                        // above, which is what lets a second tap find it.
                        fragmentTransaction.commitAllowingStateLoss();
                    }

                    @Override
                    public void onError() {
                        viewBinding.seeMoreButton.setEnabled(true);
                        closeDialog();
                    }
                });
            }
        });

        // A null list and an empty list both hide the list and show the no-shifts message.
        if (mOpenShifts == null || mOpenShifts.getItemCount() == 0) {
            viewBinding.shiftList.setVisibility(View.GONE);
            viewBinding.noShiftsInDaList.setVisibility(View.VISIBLE);

        } else {
            viewBinding.shiftList.setVisibility(View.VISIBLE);
            viewBinding.noShiftsInDaList.setVisibility(View.GONE);
            // A new adapter and layout manager are built on each bind. The layout manager refuses
            // vertical scrolling, so the short list never scrolls within the card.
            final GroupAdapter adapter = new GroupAdapter();
            adapter.add(mOpenShifts);
            viewBinding.shiftList.setLayoutManager(new LinearLayoutManager(ctx) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewBinding.shiftList.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Item item, View view) {
                    // Only CustomShiftItem rows open details. Taps on other item types, or taps
                    // when no opener is set, are ignored.
                    if (item instanceof CustomShiftItem) {
                        if (mShiftDetailsOpener != null) {
                            mShiftDetailsOpener.openShiftDetails((CustomShiftItem) item);
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing when no listener is set; the load still runs, just without a visible dialog.
     */
    public void showDialog(String message) {
        if (mTimeClockLoaderListener != null) {
            mTimeClockLoaderListener.showDialog(message);
        }
    }

    public void closeDialog() {
        if (mTimeClockLoaderListener != null) {
            mTimeClockLoaderListener.closeDialog();
        }
    }

    /**
     * The argument must not be null, since its count is read directly. Status is set to 1 before
     * copying, and the loop stops at index NUMBER_OF_SHIFTS_TO_SHOW or at the end of the list,
     * whichever comes first.
     */
    public void setOpenShifts(RecyclerItem item) {
        status = 1;
        mOpenShifts = new RecyclerItem();
        for (int i = 0; i < item.getItemCount(); i++) {
            if (i == NUMBER_OF_SHIFTS_TO_SHOW) {
                break;
            }
            Item shiftItem = item.getItem(i);
            mOpenShifts.addItem(shiftItem);
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    public void setDashboardPresenter(DashboardPresenter dashboardPresenter) {
        this.mDashboardPresenter = dashboardPresenter;
    }

    public void setTimeClockLoaderListener(TimeClockPresenter2.AdditionalRequestsNeededInterface timeClockLoaderListener) {
        this.mTimeClockLoaderListener = timeClockLoaderListener;
    }

    public void setShiftDetailsOpener(OpenShiftDetailsOpener shiftDetailsOpener) {
        this.mShiftDetailsOpener = shiftDetailsOpener;
    }

    @Override
    public int getLayout() {
        return R.layout.dashboard_open_shift_item;
    }

    public interface OpenShiftDetailsOpener {
        void openShiftDetails(CustomShiftItem shiftItem);
    }
}
