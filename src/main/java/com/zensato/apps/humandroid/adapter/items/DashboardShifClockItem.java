/*
 * Renders the dashboard card that combines the employee's time clock state with a short list of
 * upcoming shifts, and wires its buttons to the clock, break, on-my-way and see-more actions.
 * Setters such as setTimeClock, setNextShift, setLateShift and setShifts, or swapItems in one
 * call, fill the fields, and bind then reads them to pick visibility, texts and colours.
 * setTimeClock derives the open mode from the clock's events, and bind branches on that mode. The
 * listener, presenters and fragment manager must be injected before bind runs or a button is
 * tapped. A Handler-driven runnable keeps the elapsed clock or break time current until
 * resetHandlers stops it.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.manager.ClockAction;
import com.zensato.app.core.manager.OpenMode;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Event;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.app.core.util.TimeZoneUtils;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity;
import com.zensato.apps.humandroid.databinding.DashboardShifclockItemBinding;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardShiftsBottomSheet;
import com.zensato.apps.humandroid.presenter.DashboardPresenter;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DashboardShifClockItem extends Item<DashboardShifclockItemBinding> {

    /**
     * One second in milliseconds, despite the name: the tick interval used while less than a
     * minute has elapsed.
     */
    private static final long REFRESH_TIME_SECONDS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS);
    /**
     * One minute in milliseconds, the tick interval once more than a minute has elapsed.
     */
    private static final long REFRESH_TIME_MINUTES = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES);

    /**
     * setShifts copies at most this many shifts into the card's list.
     */
    private static final int NUMBER_OF_SHIFTS_TO_SHOW = 4;

    /**
     * Rebuilt on every setShifts call; while it is still null, bind shows the empty-list text
     * instead of the list.
     */
    private GroupAdapter mShiftAdapter;

    private Shift mNextShift;
    /**
     * Truncated copy of the loaded shifts; setTimeClock walks it when a late shift matches the
     * open clock, so setShifts must run before setTimeClock in that case.
     */
    private RecyclerItem mShifts;

    private TimeClock mTimeClock;
    /**
     * Created lazily by setTimeDuration and shared by every duration update; resetHandlers clears
     * everything queued on it.
     */
    private Handler mTimeHandler;

    private Position mPosition;
    private OpenMode mOpenMode;
    /**
     * The single self-reposting runnable that refreshes the duration text; setTimeDuration
     * replaces it on each call.
     */
    private Runnable mTimeRunnable;

    private ColorChangeListener mColorChangeListener;
    private DashboardPresenter mDashboardPresenter;
    private FragmentManager mFragmentManager;

    private TimeClockPresenter2.AdditionalRequestsNeededInterface mTimeClockLoaderListener;
    private TimeClockPresenter2 mTimeClockPresenter;

    private AdminBusinessResponse mResponse;
    private Employee mCurrentEmployee;

    /**
     * Passed to UiUtils.loadShimmerOrShake on bind; it starts at 0 and is set to 1 by setShifts
     * and swapItems.
     */
    private int status = 0;

    private boolean mIsMyNextShiftsOn;
    private Shift mLateShift;
    private Shift mCurrentShift;
    /**
     * Written by setNextShift, setCurrentShift, setLateShift and initNextShiftLayout; bind
     * displays the value computed in initNextShiftLayout.
     */
    private String mTimeUntilNextShift;
    private boolean mTimeClockIsOn;
    /**
     * Cleared after a successful on-my-way update so the next bind hides that layout.
     */
    private boolean mMustShowOnMyWay;

    private LocationPresenter mLocationPresenter;

    /**
     * Business preferences and the current employee are read once here; setAdminBussines can
     * replace the response later, but the employee is kept for the item's lifetime and is
     * dereferenced in isSameTimezone and the on-my-way handler.
     */
    public DashboardShifClockItem() {
        mResponse = PrefHelper.getBusinessPrefs();
        mCurrentEmployee = PrefHelper.getCurrentEmployee();
    }

    @Override
    public int getLayout() {
        return R.layout.dashboard_shifclock_item;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void bind(@NonNull final DashboardShifclockItemBinding viewBinding, int position) {
        // When the helper returns false for the current status, bind stops here, before any
        // content is shown or any click listener is attached.
        if (!UiUtils.loadShimmerOrShake(
                viewBinding.clockShiftItem,
                viewBinding.emptyView,
                viewBinding.shimmerViewContainer,
                status)) {
            return;
        }
        final Context context = viewBinding.getRoot().getContext();

        if (mIsMyNextShiftsOn) {
            viewBinding.shiftCardView.setVisibility(View.VISIBLE);
            if (mShiftAdapter != null && mShiftAdapter.getItemCount() > 0) {
                viewBinding.shiftList.setVisibility(View.VISIBLE);
                viewBinding.noShiftsInDaList.setVisibility(View.GONE);

                // The list gets a new non-scrolling layout manager on every bind so it lays out
                // all of its rows inside the card rather than scrolling on its own.
                viewBinding.shiftList.setHasFixedSize(true);
                viewBinding.shiftList
                        .setLayoutManager(new LinearLayoutManager(context) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                viewBinding.shiftList.setAdapter(mShiftAdapter);
            } else {
                viewBinding.shiftList.setVisibility(View.GONE);
                viewBinding.noShiftsInDaList.setVisibility(View.VISIBLE);
            }
        } else {
            viewBinding.shiftCardView.setVisibility(View.GONE);
        }

        // An unset mode yields an empty message, since calculateMessageString matches none of its
        // branches.
        viewBinding.userMessage.setText(calculateMessageString(context));

        DateViewUtils.setBackgroundColor(
                viewBinding.clockInResumeLayout,
                ContextCompat.getColor(context, R.color.button_green));
        DateViewUtils.setBackgroundColor(
                viewBinding.clockOutLayout,
                ContextCompat.getColor(context, R.color.button_red_new));

        // Clears any disabled state left over from an earlier in-flight action; the on-my-way
        // branch below may disable the clock-in button again.
        enableButtons(viewBinding);

        if (mOpenMode == OpenMode.TO_CLOCK_IN) {
            initNextShiftLayout(viewBinding, context);

            viewBinding.toClockInLayout.setVisibility(View.VISIBLE);
            viewBinding.onBreakLayout.setVisibility(View.GONE);
            viewBinding.userClockOutLayout.setVisibility(View.GONE);

            // With the on-my-way preference on and the flag set, a mandatory setting keeps
            // clock-in disabled and dimmed to 30% until the on-my-way update succeeds.
            if (mResponse != null
                    && mResponse.getOnMyWayPreference()
                    && mMustShowOnMyWay) {
                if (mResponse.getOnMyWayMandatory()) {
                    viewBinding.clockInButton.setEnabled(false);
                    viewBinding.clockInResumeLayout.setAlpha(.3f);
                } else {
                    viewBinding.clockInButton.setEnabled(true);
                    viewBinding.clockInResumeLayout.setAlpha(1);
                }
                viewBinding.onMyWayLayout.setVisibility(View.VISIBLE);
            } else {
                viewBinding.clockInButton.setEnabled(true);
                viewBinding.clockInResumeLayout.setAlpha(1);
                if (mMustShowOnMyWay && mResponse != null && mResponse.getOnMyWayPreference()) {
                    viewBinding.onMyWayLayout.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.onMyWayLayout.setVisibility(View.GONE);
                }
            }
        } else if (mOpenMode == OpenMode.TO_CLOCK_OUT) {
            viewBinding.toClockInLayout.setVisibility(View.GONE);
            viewBinding.onBreakLayout.setVisibility(View.GONE);
            viewBinding.userClockOutLayout.setVisibility(View.VISIBLE);

            // The break button is offered only when the business response enables it.
            if (mResponse != null && mResponse.getBreakButtonEnabled()) {
                viewBinding.breakOutLayout.setVisibility(View.VISIBLE);
            } else {
                viewBinding.breakOutLayout.setVisibility(View.GONE);
            }

            viewBinding.dashboardNoShift.setVisibility(View.VISIBLE);
            // The clock-in timestamp is in seconds and is scaled to milliseconds; mTimeClock is
            // dereferenced here, and setTimeClock only picks this mode for a non-null clock.
            setTimeDuration(
                    context,
                    mTimeClock.getInTStamp() * 1000,
                    viewBinding.dashboardNoShift
            );

            changeColor(viewBinding, ContextCompat.getColor(context, R.color.newBackgroundColor));

        } else if (mOpenMode == OpenMode.TO_BREAK_OUT) {
            viewBinding.toClockInLayout.setVisibility(View.GONE);
            viewBinding.onBreakLayout.setVisibility(View.VISIBLE);
            viewBinding.userClockOutLayout.setVisibility(View.GONE);

            viewBinding.dashboardNoShift.setVisibility(View.VISIBLE);
            // The ticker counts from the last break-start event in milliseconds, or from 0 when
            // there is none.
            setTimeDuration(
                    context,
                    getBreakStart(mTimeClock.getEvents()),
                    viewBinding.dashboardNoShift
            );

            changeColor(viewBinding, ContextCompat.getColor(context, R.color.button_orange));
        }

        // Clock-out disables every button first, then checks the position requirement; every
        // branch that does not send a request re-enables them.
        viewBinding.clockOutButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                disableButtons(viewBinding);

                mTimeClockPresenter.checkPositionRequirement(
                        mCurrentEmployee,
                        new TimeClockPresenter2.StringCallback() {
                            @Override
                            public void onFailure(String conditionNotMetMessage) {
                                // In this callback onFailure carries the outcome: a null message
                                // lets the clock-out go ahead, and a non-null one is reported as
                                // an error.
                                boolean shouldProceed = conditionNotMetMessage == null;
                                if (shouldProceed) {
                                    // With no open clock record there is nothing to close, so an
                                    // error is shown and the buttons come back.
                                    if (mTimeClock == null) {
                                        mTimeClockLoaderListener.onError(context.getString(R.string.clock_error_message_at_the_time));
                                        enableButtons(viewBinding);
                                        return;
                                    } else
                                        if (PrefHelper
                                            .getBusinessPrefs()
                                            .isThereAdditionalTimeClockPermissions()
                                            && DateViewUtils.isClockInputRequired(mTimeClock)) {
                                        // When extra clock permissions exist and the clock needs
                                        // input, the listener takes over the clock-out, and the
                                        // buttons stay disabled here.
                                        mTimeClockLoaderListener.sendClockOut(mTimeClock);
                                    } else {
                                        showDialog(context.getString(R.string.sending_clock_out_action));
                                        // The direct path sends a plain clock-out with zero, empty
                                        // and null extras, reporting its result to the same
                                        // listener.
                                        mTimeClockPresenter.clockIn(
                                                mCurrentEmployee,
                                                ClockAction.TO_CLOCK_OUT,
                                                0,
                                                "",
                                                null,
                                                null,
                                                null,
                                                mTimeClockLoaderListener
                                        );
                                    }
                                } else {
                                    mTimeClockLoaderListener.onError(conditionNotMetMessage);
                                    enableButtons(viewBinding);
                                }
                            }

                            // onSuccess carries an error message in this callback and is shown as
                            // a location error.
                            @Override
                            public void onSuccess(String errorMessage) {
                                enableButtons(viewBinding);
                                mTimeClockLoaderListener.showLocationError(errorMessage);
                            }
                        }
                );
            }
        });

        // Break-in checks the location restriction first and disables the buttons only once the
        // action is allowed, so its failure branches have nothing to re-enable.
        viewBinding.breakOutButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                mLocationPresenter.checkLocationRestriction(new LocationPresenter.ClockRestrictionListener() {
                    @Override
                    public void onCanPerformAction() {
                        disableButtons(viewBinding);
                        showDialog(context.getString(R.string.sending_break_in_action));
                        mTimeClockPresenter.breakIn(
                                mCurrentEmployee,
                                mTimeClockLoaderListener);
                    }

                    @Override
                    public void onNotAllowed(String errorMessage) {
                        mTimeClockLoaderListener.showLocationError(errorMessage);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        mTimeClockLoaderListener.onError(errorMessage);
                    }
                });
            }
        });
        // Resume disables the buttons before the location check, so both failure branches must
        // re-enable them.
        viewBinding.resumeShiftButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                disableButtons(viewBinding);

                mLocationPresenter.checkLocationRestriction(new LocationPresenter.ClockRestrictionListener() {
                    @Override
                    public void onCanPerformAction() {
                        showDialog(context.getString(R.string.sending_break_out_action));
                        mTimeClockPresenter.breakOut(
                                mCurrentEmployee,
                                mTimeClockLoaderListener);
                    }

                    @Override
                    public void onNotAllowed(String errorMessage) {
                        mTimeClockLoaderListener.showLocationError(errorMessage);
                        enableButtons(viewBinding);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        mTimeClockLoaderListener.onError(errorMessage);
                        enableButtons(viewBinding);
                    }
                });
            }
        });
        // Clock-in mirrors clock-out: a non-null message from onFailure is an unmet condition, and
        // null lets the request go ahead.
        viewBinding.clockInButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                disableButtons(viewBinding);

                mTimeClockPresenter.checkPositionRequirement(
                        mCurrentEmployee,
                        new TimeClockPresenter2.StringCallback() {
                            @Override
                            public void onFailure(String conditionNotMetMessage) {
                                if (conditionNotMetMessage != null) {
                                    mTimeClockLoaderListener.onError(conditionNotMetMessage);
                                    enableButtons(viewBinding);
                                    return;
                                }
                                // With extra clock-in permissions the listener takes over the
                                // clock-in and the buttons stay disabled; otherwise the presenter
                                // sends it directly.
                                if (PrefHelper
                                        .getBusinessPrefs()
                                        .isThereAdditionalTimeClockInPermissions()) {
                                    mTimeClockLoaderListener.sendClockIn();
                                } else {
                                    showDialog(context.getString(R.string.sending_clock_in_action));
                                    mTimeClockPresenter.clockIn(
                                            mCurrentEmployee,
                                            ClockAction.TO_CLOCK_IN,
                                            0,
                                            "",
                                            null,
                                            null,
                                            null,
                                            mTimeClockLoaderListener
                                    );
                                }
                            }

                            @Override
                            public void onSuccess(String errorMessage) {
                                mTimeClockLoaderListener.showLocationError(errorMessage);
                                enableButtons(viewBinding);
                            }
                        }
                );
            }
        });
        // Loads shifts from offset 0 and shows them in a bottom sheet, with the buttons disabled
        // while the request is in flight.
        viewBinding.seeMoreButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                disableButtons(viewBinding);
                showDialog(context.getString(R.string.we_are_getting_shifts));

                mDashboardPresenter.seeMoreShiftOnDashboard(0,
                        new DashboardPresenter.ShiftItemsLoader() {
                            @Override
                            public void onSuccess(RecyclerItem shifts) {
                                enableButtons(viewBinding);

                                closeDialog();
                                // The fragment manager may not have been injected; the dialog is
                                // already closed, so returning here leaves no spinner behind.
                                if (mFragmentManager == null) return;

                                // A sheet found under the tag is reused; one that is already added
                                // or visible is not added again, and one found but not added is
                                // re-added as it is, without the newly loaded shifts.
                                DashboardShiftsBottomSheet dashboardShiftsBottomSheet = (DashboardShiftsBottomSheet) mFragmentManager.findFragmentByTag(DashboardShiftsBottomSheet.TAG);
                                if (dashboardShiftsBottomSheet == null) {
                                    dashboardShiftsBottomSheet = DashboardShiftsBottomSheet.newInstance(shifts, false);
                                } else if (dashboardShiftsBottomSheet.isAdded() || dashboardShiftsBottomSheet.isVisible()) return;
                                FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                                fragmentTransaction.add(dashboardShiftsBottomSheet, DashboardShiftsBottomSheet.TAG);
                                // The load finishes asynchronously, so the commit allows state
                                // loss and does not throw if the activity has already saved its
                                // state.
                                fragmentTransaction.commitAllowingStateLoss();
                            }

                            @Override
                            public void onError() {
                                closeDialog();
                                enableButtons(viewBinding);
                            }
                        });
            }
        });
        // Sends the on-my-way update for the current employee; success hides the layout and
        // restores clock-in for the rest of this item's life.
        viewBinding.onMyWayButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                showDialog(context.getString(R.string.sending_on_my_way_action));
                disableButtons(viewBinding);
                mTimeClockPresenter.updateOnMyWay(
                        mCurrentEmployee.getId(),
                        false,
                        new TimeClockPresenter2.VoidCallback() {
                            @Override
                            public void onSuccess() {
                                closeDialog();
                                mMustShowOnMyWay = false;
                                viewBinding.onMyWayLayout.setVisibility(View.GONE);
                                enableButtons(viewBinding);
                                viewBinding.clockInResumeLayout.setAlpha(1);
                            }

                            @Override
                            public void onCancel() {
                                closeDialog();
                                mTimeClockLoaderListener.onError(context.getString(R.string.there_was_an_error_while_on_my_way));
                                enableButtons(viewBinding);
                                // enableButtons just re-enabled clock-in, so a mandatory on-my-way
                                // setting disables it again after a failed update.
                                if (mResponse != null && mResponse.getOnMyWayMandatory()) {
                                    viewBinding.clockInButton.setEnabled(false);
                                }
                            }
                        }
                );
            }
        });

        // Shift rows open the details screen only for CustomShiftItem rows and only when the
        // context is an Activity, because startActivity is called on that context.
        if (mShiftAdapter != null)
            mShiftAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull Item item, @NonNull View view) {
                    if (item instanceof CustomShiftItem) {
                        if (context instanceof Activity) {
                            Intent intent = ShiftDetailsActivity.newInstance(context, (CustomShiftItem) item, "Dashboard");
                            context.startActivity(intent);
                        }
                    }
                }
            });

        // With the time clock disabled for the business, the clock section, duration and message
        // are hidden and bind ends here, after all listeners are attached.
        if (mResponse != null && !mResponse.getTimeClockEnabled()) {
            mColorChangeListener.setNewTopBarColor(
                    ContextCompat.getColor(context, R.color.newBackgroundColor));
            viewBinding.timeClockItem.setVisibility(View.GONE);
            viewBinding.dashboardNoShift.setVisibility(View.GONE);
            viewBinding.userMessage.setVisibility(View.GONE);
            return;
        } else {
            viewBinding.timeClockItem.setVisibility(View.VISIBLE);
            viewBinding.userMessage.setVisibility(View.VISIBLE);
        }

        // When the device timezone differs from the employee's and no clock is open, the duration
        // and message are hidden.
        if (!isSameTimezone() && mTimeClock == null) {
            viewBinding.timeClockItem.setVisibility(View.VISIBLE);
            viewBinding.dashboardNoShift.setVisibility(View.GONE);
            viewBinding.userMessage.setVisibility(View.GONE);
        }

        // This last check decides the section's visibility: it is hidden for employees restricted
        // from clocking who lack manager permission, and shown otherwise, overriding the earlier
        // settings.
        if (mResponse != null && mResponse.getRestrictEmployeeClockInOut() &&
                !Employee.checkForManagerPermission(mCurrentEmployee)) {

            mColorChangeListener.setNewTopBarColor(
                    ContextCompat.getColor(context, R.color.newBackgroundColor));
            viewBinding.timeClockItem.setVisibility(View.GONE);
        } else {
            viewBinding.timeClockItem.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Chooses the duration text for clock-in mode: time elapsed since a late shift started in red,
     * otherwise the countdown to the next shift, otherwise the no-shift text, each with its
     * matching colour.
     */
    private void initNextShiftLayout(@NonNull DashboardShifclockItemBinding viewBinding, Context context) {
        Calendar myCalendar = Calendar.getInstance();
        long currentTimeStamp = myCalendar.getTimeInMillis();

        if (mLateShift != null) {
            mTimeUntilNextShift = DateUtil.getReadableDurationString(
                    mLateShift.getStartTStamp() * 1000,
                    currentTimeStamp);
            viewBinding.dashboardNoShift.setVisibility(View.VISIBLE);

            // Any '-' characters are stripped from the formatted duration before it is displayed.
            mTimeUntilNextShift = mTimeUntilNextShift.replace("-", "");
            viewBinding.dashboardNoShift.setText(mTimeUntilNextShift);
            changeColor(viewBinding, ContextCompat.getColor(context, R.color.button_red_new));
        } else if (mNextShift != null) {
            mTimeUntilNextShift = DateUtil.getReadableDurationString(
                    currentTimeStamp,
                    mNextShift.getStartTStamp() * 1000);
            viewBinding.dashboardNoShift.setVisibility(View.VISIBLE);

            viewBinding.dashboardNoShift.setText(mTimeUntilNextShift);
            changeColor(viewBinding, ContextCompat.getColor(context, R.color.newBackgroundColor));
        } else {
            viewBinding.dashboardNoShift.setVisibility(View.VISIBLE);
            viewBinding.dashboardNoShift.setText(context.getString(R.string.no_shift_today));
            changeColor(viewBinding, ContextCompat.getColor(context, R.color.newBackgroundColor));
        }
    }

    /**
     * Picks the message from the open mode and, for clock-in, from whether a late shift or a next
     * shift is known, in that order.
     */
    private String calculateMessageString(Context context) {
        String messageString = "";

        if (mOpenMode == OpenMode.TO_BREAK_OUT) {
            messageString = context.getString(R.string.dashboard_on_break_for);
        } else if (mOpenMode == OpenMode.TO_CLOCK_OUT) {
            messageString = context.getString(R.string.dashboard_have_been_clock_in);
        } else if (mOpenMode == OpenMode.TO_CLOCK_IN) {
            if (mLateShift != null) {
                messageString = context.getString(R.string.dashboard_you_are_late_for_shift);
            } else if (mNextShift != null) {
                messageString = context.getString(R.string.dashboard_your_current_shift);
            } else {
                messageString = context.getString(R.string.not_clock_in);
            }
        }

        return messageString;
    }

    public Shift getNextShift() {
        return mNextShift;
    }

    @SuppressLint("RestrictedApi")
    public void setNextShift(Context context, Shift nextShift) {
        this.mNextShift = nextShift;
        if (this.mNextShift == null) {
            mTimeUntilNextShift = context.getString(R.string.no_shift_today);
        } else {
            this.mNextShift.setDeserializedValues();
            Calendar myCalendar = Calendar.getInstance();
            long currentTimeStamp = myCalendar.getTimeInMillis();
            mTimeUntilNextShift = DateUtil.getReadableDurationString(
                    (mNextShift).getStartTStamp() * 1000,
                    currentTimeStamp);
        }
    }

    public RecyclerItem getShifts() {
        return mShifts;
    }

    /**
     * The input must not be null. Copying stops at the cap: with six shifts, indices 0 to 3 are
     * copied and the loop breaks at i equal to 4. The group is added only when non-empty, so bind
     * sees an item count of zero and shows the empty text.
     */
    public void setShifts(RecyclerItem shifts) {
        status = 1;

        this.mShifts = new RecyclerItem();

        for (int i = 0; i < shifts.getItemCount(); i++) {
            if (i == NUMBER_OF_SHIFTS_TO_SHOW) {
                break;
            }
            this.mShifts.addItem(shifts.getItem(i));
        }

        mShiftAdapter = new GroupAdapter();
        if (this.mShifts.getItemCount() > 0) {
            mShiftAdapter.add(this.mShifts);
        }
    }

    public TimeClock getTimeClock() {
        return mTimeClock;
    }

    @SuppressLint("RestrictedApi")
    public void setTimeClock(Context context, TimeClock timeClock) {
        this.mTimeClock = timeClock;
        if (timeClock != null) {
            List<Event> events = timeClock.getEvents();
            int numberOfTypeOne = 0;
            int numberOfTypeTwo = 0;

            if (timeClock.getOutTStamp() != 0) {
                setOpenMode(OpenMode.TO_CLOCK_IN);
                resetHandlers();
                return;
            }

            // Only events of type 1 and 2 are counted, and the event list must not be null here.
            // Events [1, 2, 1] give two type-1 and one type-2, so the mode becomes on break; [1,
            // 2] and an empty list give equal counts and the clock-out mode; more type-2 than
            // type-1 falls back to clock-in.
            for (int i = 0; i < events.size(); i++) {
                if (events.get(i).getType() == 2) {
                    numberOfTypeTwo++;
                } else if (events.get(i).getType() == 1) {
                    numberOfTypeOne++;
                }
            }
            if (numberOfTypeOne == numberOfTypeTwo) {
                setOpenMode(OpenMode.TO_CLOCK_OUT);
            }
            if (numberOfTypeOne > numberOfTypeTwo) {
                setOpenMode(OpenMode.TO_BREAK_OUT);
            } else if (numberOfTypeOne < numberOfTypeTwo) {
                setOpenMode(OpenMode.TO_CLOCK_IN);
                resetHandlers();
            }
            long shiftIdFromTimeClock = timeClock.getShiftId();

            // If the late shift is the one this clock belongs to, it becomes the current shift,
            // and its row in mShifts is relabelled with the current stripe in green and redrawn.
            if (mLateShift != null && mLateShift.getId() == shiftIdFromTimeClock) {
                mCurrentShift = mLateShift;
                mLateShift = null;

                for (int i = 0; i < mShifts.getItemCount(); i++) {
                    Item item = mShifts.getItem(i);
                    if (item instanceof CustomShiftItem) {
                        CustomShiftItem customShiftItem = (CustomShiftItem) item;
                        if (customShiftItem.getShift().getId() == shiftIdFromTimeClock) {
                            customShiftItem.setStripeText(context.getString(R.string.current_label));
                            customShiftItem.setStripeColor(R.color.button_green);

                            mShiftAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        } else {
            // No clock record means the employee can only clock in, so the ticker is stopped too.
            setOpenMode(OpenMode.TO_CLOCK_IN);
            resetHandlers();
        }
    }

    public OpenMode getOpenMode() {
        return mOpenMode;
    }

    public void setOpenMode(OpenMode openMode) {
        this.mOpenMode = openMode;
    }

    public Position getPosition() {
        return mPosition;
    }

    public void setPosition(Position position) {
        this.mPosition = position;
    }

    public boolean isMustShowOnMyWay() {
        return mMustShowOnMyWay;
    }

    public void setMustShowOnMyWay(boolean mustShowOnMyWay) {
        this.mMustShowOnMyWay = mustShowOnMyWay;
    }

    public void setAdminBussines(AdminBusinessResponse adminBusinessResponse) {
        this.mResponse = adminBusinessResponse;
    }

    /**
     * Receives the colour the card picks, so the hosting screen can tint its top bar to match.
     */
    public interface ColorChangeListener {
        void setNewTopBarColor(int color);
    }

    /**
     * Applies one colour to the top bar and the card's sections; mColorChangeListener must be set
     * before any bind that reaches this.
     */
    private void changeColor(@NonNull DashboardShifclockItemBinding viewBinding, int color) {
        mColorChangeListener.setNewTopBarColor(color);
        viewBinding.userMessage.setBackgroundColor(color);
        viewBinding.timeClockItem.setBackgroundColor(color);
        viewBinding.dashboardNoShift.setBackgroundColor(color);
        viewBinding.bottomView.setBackgroundColor(color);
    }

    /**
     * Returns the date in milliseconds of the last type-1 event, or 0 for a null list or no such
     * event; type-1 events at 10:00 and 12:00 yield 12:00.
     */
    private long getBreakStart(List<Event> events) {
        long tStampBreak = 0;

        if (events == null) {
            return 0;
        }

        for (int i = 0; i < events.size(); i++) {
            if (events.get(i).getType() == 1) {
                tStampBreak = events.get(i).getDate().getTime();
            }
        }
        return tStampBreak;
    }

    /**
     * Starts a fresh ticker from start, in milliseconds: any queued previous runnable is removed
     * first, so only one ticker updates the text view.
     */
    private void setTimeDuration(
            final Context context,
            final long start,
            final TextView textView
    ) {
        textView.setVisibility(View.VISIBLE);

        if (mTimeHandler == null) {
            mTimeHandler = new Handler();
        } else if (mTimeRunnable != null) {
            mTimeHandler.removeCallbacks(mTimeRunnable);
            mTimeRunnable = null;
        }

        if (mTimeRunnable == null) {
            mTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    // Once the mode is back to clock-in the runnable neither updates nor reposts
                    // itself, which ends the loop.
                    if (mOpenMode == OpenMode.TO_CLOCK_IN) {
                        return;
                    }

                    long end = Calendar.getInstance().getTimeInMillis();

                    // At 45 seconds elapsed the text reads less than a minute and the next tick is
                    // in one second; at 90 seconds it shows the formatted duration and the next
                    // tick is in one minute.
                    if (end - start < 60 * 1000) {
                        textView.setText(context.getString(R.string.less_than_a_minute));
                    } else {
                        String duration = DateUtil.getReadableDurationString(start, end);
                        textView.setText(duration);
                    }

                    if (end - start > REFRESH_TIME_MINUTES) {
                        mTimeHandler.postDelayed(mTimeRunnable, REFRESH_TIME_MINUTES);
                    } else {
                        mTimeHandler.postDelayed(mTimeRunnable, REFRESH_TIME_SECONDS);
                    }
                }
            };
        }

        // Posted at once so the first value appears without waiting for a tick.
        mTimeHandler.post(mTimeRunnable);
    }

    public void setColorChangeListener(ColorChangeListener colorChangeListener) {
        this.mColorChangeListener = colorChangeListener;
    }

    public void setDashboardPresenter(DashboardPresenter dashboardPresenter) {
        this.mDashboardPresenter = dashboardPresenter;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    public void setDialogShowListener(TimeClockPresenter2.AdditionalRequestsNeededInterface timeClockLoaderListener) {
        this.mTimeClockLoaderListener = timeClockLoaderListener;
    }

    /**
     * Does nothing until the listener is injected; closeDialog follows the same rule.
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

    public void setTimeClockPresenter(TimeClockPresenter2 mTimeClockPresenter) {
        this.mTimeClockPresenter = mTimeClockPresenter;
    }

    /**
     * Copies the freshly loaded state of another item into this one. mLateShift is cleared first
     * because setLateShift ignores null, so a missing late shift in the new item still clears the
     * old one. setShifts runs before setTimeClock so the late-shift stripe loop has a list to
     * walk.
     */
    @SuppressLint("RestrictedApi")
    public void swapItems(Context context, DashboardShifClockItem item) {
        status = 1;

        setNextShift(context, item.getNextShift());
        mLateShift = null;
        setLateShift(item.getLateShift());
        setShifts(item.getShifts());
        setPosition(item.getPosition());
        setTimeClock(context, item.getTimeClock());
        // setTimeClock forces clock-in for a null clock, so the other item's mode is taken instead
        // in that case.
        if (item.getTimeClock() == null) {
            setOpenMode(item.getOpenMode());
        }
        setTimeClockIsOn(item.mTimeClockIsOn);

        // Stops any ticker the old state started; the next bind in clock-out or break mode starts
        // a new one.
        resetHandlers();
        setMustShowOnMyWay(item.isMustShowOnMyWay());
    }

    @SuppressLint("RestrictedApi")
    public void resetHandlers() {
        if (mTimeHandler != null) {
            mTimeHandler.removeCallbacksAndMessages(null);
        }
    }

    private void enableButtons(@NonNull DashboardShifclockItemBinding viewBinding) {
        viewBinding.clockInButton.setEnabled(true);
        viewBinding.clockOutButton.setEnabled(true);
        viewBinding.onMyWayButton.setEnabled(true);
        viewBinding.resumeShiftButton.setEnabled(true);
        viewBinding.breakOutButton.setEnabled(true);
    }

    private void disableButtons(@NonNull DashboardShifclockItemBinding viewBinding) {
        viewBinding.clockInButton.setEnabled(false);
        viewBinding.clockOutButton.setEnabled(false);
        viewBinding.onMyWayButton.setEnabled(false);
        viewBinding.resumeShiftButton.setEnabled(false);
        viewBinding.breakOutButton.setEnabled(false);
    }

    /**
     * Compares the ids TimeZoneUtils gives for the employee's timezone name and for the device's
     * default zone; the current employee must not be null.
     */
    private boolean isSameTimezone() {
        TimeZone deviceTimeZone = TimeZone.getDefault();
        long employeeTimeZoneId = TimeZoneUtils.getTimeZoneId(mCurrentEmployee.getTimeZoneName());
        long deviceTimeZoneId = TimeZoneUtils.getTimeZoneId(deviceTimeZone.getID());
        return deviceTimeZoneId == employeeTimeZoneId;
    }

    public void setIsMyNextShiftsOn(boolean isMyNextShiftsOn) {
        mIsMyNextShiftsOn = isMyNextShiftsOn;
    }

    public boolean isMyNextShiftsOn() {
        return mIsMyNextShiftsOn;
    }

    public void setLocationPresenter(LocationPresenter locationPresenter) {
        this.mLocationPresenter = locationPresenter;
    }

    /**
     * The shift must not be null; its deserialised start also overwrites mTimeUntilNextShift.
     */
    public void setCurrentShift(Shift shift) {
        mCurrentShift = shift;
        mCurrentShift.setDeserializedValues();

        Calendar myCalendar = Calendar.getInstance();
        long currentTimeStamp = myCalendar.getTimeInMillis();
        mTimeUntilNextShift = DateUtil.getReadableDurationString(
                mCurrentShift.getStartTStamp() * 1000,
                currentTimeStamp);
    }

    /**
     * A null argument is ignored rather than clearing the late shift, which is why swapItems
     * clears the field itself.
     */
    public void setLateShift(Shift lateShift) {
        if (lateShift == null) {
            return;
        }

        mLateShift = lateShift;
        mLateShift.setDeserializedValues();

        Calendar myCalendar = Calendar.getInstance();
        long currentTimeStamp = myCalendar.getTimeInMillis();
        mTimeUntilNextShift = DateUtil.getReadableDurationString(
                mLateShift.getStartTStamp() * 1000,
                currentTimeStamp);
    }

    public Shift getLateShift() {
        return mLateShift;
    }

    public boolean isTimeClockIsOn() {
        return mTimeClockIsOn;
    }

    /**
     * Stored here and copied by swapItems; bind does not read it.
     */
    public void setTimeClockIsOn(boolean timeClockIsOn) {
        mTimeClockIsOn = timeClockIsOn;
    }

}
