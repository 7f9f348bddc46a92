/*
 * Binds one dashboard card that lets the current employee clock in, start a break, resume and
 * clock out, choosing which controls show from mMode, the stored business preferences, mNextShift
 * and mTimeClock. Each button click first passes a location or position check, then either calls
 * TimeClockPresenter2 or hands the request to mListener, which also shows progress dialogs and
 * errors. Elapsed time is kept current by a Runnable that reposts itself on mTimeHandler; both are
 * held in fields so a later bind can cancel the earlier ticker. The presenter, listener, location
 * presenter and mode must be set before bind, and swapItems copies state from a newer item into
 * this one.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.os.Handler;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.manager.ClockAction;
import com.zensato.app.core.manager.OpenMode;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Event;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.DashboardTimeClockItemBinding;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DashboardTimeClockItem extends Item<DashboardTimeClockItemBinding> {
  /**
   * Current time clock record; null means there is no open record, which allows the on-my-way step
   * and makes clock-out show an error Snackbar.
   */
  private TimeClock mTimeClock;
  private OpenMode mMode;
  /**
   * Shift used in TO_CLOCK_IN mode to show either the time until it starts or how late the
   * employee is; null shows the not-clocked-in message instead.
   */
  private Shift mNextShift;
  /**
   * True while the on-my-way step is still to be sent; a successful updateOnMyWay clears it and
   * re-enables the clock-in button.
   */
  private boolean mShouldShowPreClockIn;
  private TimeClockPresenter2 mTimeClockPresenter;
  private TimeClockPresenter2.AdditionalRequestsNeededInterface mListener;
  /**
   * Handler and Runnable of the elapsed-time ticker, created in setTimeDuration and cancelled
   * there or in TO_CLOCK_IN mode; swapItems leaves them untouched.
   */
  private Handler mTimeHandler;
  private Runnable mTimeRunnable;
  /**
   * 1000 milliseconds: the repost delay while no more than a minute has elapsed.
   */
  private static final long REFRESH_TIME_SECONDS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS);
  /**
   * 60000 milliseconds: both the elapsed time past which the ticker switches to this slower delay
   * and the delay itself.
   */
  private static final long REFRESH_TIME_MINUTES = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES);
  private LocationPresenter mLocationPresenter;

  @Override
  public void bind(final DashboardTimeClockItemBinding viewBinding, int position) {
    final Context context = viewBinding.getRoot().getContext();

    // Colors, visibilities, enabled states and alpha are all set on every bind, because the views
    // can still hold what an earlier bind or click left on them.
    DateViewUtils.setBackgroundColor(viewBinding.clockInResumeLayout, ContextCompat.getColor(context, R.color.button_green));
    DateViewUtils.setBackgroundColor(viewBinding.clockOutLayout, ContextCompat.getColor(context, R.color.button_red));
    DateViewUtils.setBackgroundColor(viewBinding.breakOutLayout, ContextCompat.getColor(context, R.color.button_orange));

    // The business preferences may be null; each check below then falls to the branch that hides
    // the break and on-my-way controls and leaves clock-in enabled.
    AdminBusinessResponse business = PrefHelper.getBusinessPrefs();
    if (business != null && business.getBreakButtonEnabled()) {
      viewBinding.breakOutLayout.setVisibility(View.VISIBLE);
    } else {
      viewBinding.breakOutLayout.setVisibility(View.GONE);
    }

    // The final visibility of both layouts is decided later: the block below sets onMyWayLayout
    // again, and the TO_CLOCK_IN and TO_BREAK_OUT branches show clockInResumeLayout.
    if (business != null &&
            (business.getOnMyWayMandatory() || business.getOnMyWayPreference())) {
      viewBinding.onMyWayLayout.setVisibility(View.VISIBLE);

      if (business.getOnMyWayMandatory()) {
        viewBinding.clockInResumeLayout.setVisibility(View.GONE);
      } else {
        viewBinding.clockInResumeLayout.setVisibility(View.VISIBLE);
      }
    } else {
      viewBinding.onMyWayLayout.setVisibility(View.GONE);
    }

    // Click handlers disable their button while a request is in flight; a new bind is what enables
    // them again, and the block below may disable clock-in once more.
    viewBinding.onMyWayButton.setEnabled(true);
    viewBinding.clockInButton.setEnabled(true);
    viewBinding.clockOutButton.setEnabled(true);
    viewBinding.breakOutButton.setEnabled(true);

    // On-my-way is offered only with the preference on, the pre-clock-in flag set and no open time
    // clock. A click checks the location, then sends updateOnMyWay for the current employee;
    // success hides this layout and undoes the dimming of clock-in applied below, while failure
    // only shows a Snackbar.
    if (business != null && business.getOnMyWayPreference()
            && mShouldShowPreClockIn && mTimeClock == null) {
      viewBinding.onMyWayLayout.setVisibility(View.VISIBLE);
      DateViewUtils.setBackgroundColor(viewBinding.onMyWayLayout, ContextCompat.getColor(context,
              R.color.colorPrimary));

      viewBinding.onMyWayButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          mLocationPresenter.checkLocationRestriction(new LocationPresenter.ClockRestrictionListener() {
            @Override
            public void onCanPerformAction() {
              final Employee employee = PrefHelper.getCurrentEmployee();
              mListener.showDialog(context.getString(R.string.sending_on_my_way_action));
              mTimeClockPresenter.updateOnMyWay(employee.getId(),
                      false, new TimeClockPresenter2.VoidCallback() {
                @Override
                public void onSuccess() {
                  mListener.closeDialog();
                  mShouldShowPreClockIn = false;
                  viewBinding.onMyWayLayout.setVisibility(View.GONE);
                  viewBinding.clockInButton.setEnabled(true);
                  viewBinding.clockInResumeLayout.setAlpha(1.0f);
                }

                @Override
                public void onCancel() {
                  mListener.closeDialog();
                  Snackbar.make(view, R.string.there_was_an_error_while_on_my_way, Snackbar.LENGTH_LONG).show();
                }
              });
            }
            @Override
            public void onNotAllowed(String errorMessage) {
              mListener.showLocationError(errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
              mListener.closeDialog();
              Snackbar.make(view, errorMessage, Snackbar.LENGTH_LONG).show();
            }
          });
        }
      });
    } else {
      viewBinding.onMyWayLayout.setVisibility(View.GONE);
    }

    // Clock-in waits for on-my-way only when mandatory and preference are both on. Example:
    // mandatory on and preference off leaves clock-in enabled at full alpha here, although the
    // layout was hidden above.
    if (business != null &&
            (business.getOnMyWayMandatory() && business.getOnMyWayPreference()) &&
            mShouldShowPreClockIn && mTimeClock == null) {
      viewBinding.clockInButton.setEnabled(false);
      viewBinding.clockInResumeLayout.setAlpha(0.3f);
    } else {
      viewBinding.clockInButton.setEnabled(true);
      viewBinding.clockInResumeLayout.setAlpha(1.0f);
    }

    // No elapsed time is shown before clocking in, so a ticker left from an earlier mode is
    // stopped; otherwise it would keep rewriting timeClockDashboardTime.
    if (mMode == OpenMode.TO_CLOCK_IN) {
      if (mTimeHandler != null && mTimeRunnable != null) {
        mTimeHandler.removeCallbacks(mTimeRunnable);
        mTimeRunnable = null;
      }
      viewBinding.whenClockedIn.setVisibility(View.GONE);
      viewBinding.clockInResumeLayout.setVisibility(View.VISIBLE);

      viewBinding.clockInButton.setText(context.getString(R.string.clock_in));
      viewBinding.timeClockDashboardTime.setText("0");
      viewBinding.timeClockDashboardTime.setVisibility(View.INVISIBLE);
      viewBinding.dashboardItemImage.setVisibility(View.GONE);

      if (mNextShift == null) {
        viewBinding.timeClockDashboardMessage.setText(context.getString(R.string.dashboard_you_are_not_currently_clocked_in));
        viewBinding.timeClockDashboardTime.setTextColor(ContextCompat.getColor(context, R.color.black));
      } else {
        // Durations are always passed earlier time first: with a shift at 9:00 and now 9:20 the
        // late branch measures 9:00 to 9:20, while at 8:40 the other branch measures 8:40 to 9:00.
        long date = System.currentTimeMillis();
        if (date > mNextShift.getStartTStampMillis()) {
          viewBinding.timeClockDashboardMessage.setText(context.getString(R.string.dashboard_you_are_late_for_shift));
          viewBinding.timeClockDashboardTime.setVisibility(View.VISIBLE);
          viewBinding.timeClockDashboardTime.setText(DateUtil.getReadableDurationString(mNextShift.getStartTStampMillis(), date));
          viewBinding.timeClockDashboardTime.setTextColor(ContextCompat.getColor(context, R.color.button_red));
        } else {
          viewBinding.timeClockDashboardMessage.setText(context.getString(R.string.dashboard_your_shift_starts_in));
          viewBinding.timeClockDashboardTime.setVisibility(View.VISIBLE);
          viewBinding.timeClockDashboardTime.setText(DateUtil.getReadableDurationString(date, mNextShift.getStartTStampMillis()));
          viewBinding.timeClockDashboardTime.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
      }
    }

    // Break in progress: the clock-in button becomes the resume action and the timer counts from
    // the last break event. mTimeClock must be non-null here, and when it has no type 1 event
    // getBreakStart gives 0, which setTimeDuration takes as the start.
    if (mMode == OpenMode.TO_BREAK_OUT) {
      viewBinding.whenClockedIn.setVisibility(View.GONE);
      viewBinding.clockInResumeLayout.setVisibility(View.VISIBLE);

      viewBinding.clockInButton.setText(context.getString(R.string.continue_shift));
      viewBinding.timeClockDashboardMessage.setText(context.getString(R.string.break_for));

      setTimeDuration(getBreakStart(mTimeClock.getEvents()), viewBinding.timeClockDashboardTime);
      viewBinding.dashboardItemImage.setVisibility(View.VISIBLE);
      viewBinding.dashboardItemImage.setImageResource(R.drawable.break_icon);
    }

    if (mMode == OpenMode.TO_CLOCK_OUT) {
      viewBinding.whenClockedIn.setVisibility(View.VISIBLE);
      viewBinding.clockInResumeLayout.setVisibility(View.GONE);

      viewBinding.timeClockDashboardMessage.setText(context.getString(R.string.clocked_in_for));
      // The in stamp is in seconds and is scaled to milliseconds to match the current time read in
      // setTimeDuration.
      setTimeDuration(mTimeClock.getInTStamp() * 1000L, viewBinding.timeClockDashboardTime);
      viewBinding.dashboardItemImage.setVisibility(View.VISIBLE);
      viewBinding.dashboardItemImage.setImageResource(R.drawable.ic_nav_time_clock);
    }

    // This button serves both clock-in and resume from break. The action is sent only from
    // onFailure with a null error; a non-null error goes to onError, and onSuccess carries a
    // reason that is shown as a location error.
    viewBinding.clockInButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        final Employee employee = PrefHelper.getCurrentEmployee();
        mTimeClockPresenter.checkPositionRequirement(employee, new TimeClockPresenter2.StringCallback() {
          @Override
          public void onFailure(String error) {
            if (error != null) {
              mListener.onError("");
              return;
            }

            // Disabled until the next bind so a second tap cannot send the same action twice; in
            // any mode other than the two below nothing is sent.
            viewBinding.clockInButton.setEnabled(false);
            if (mMode == OpenMode.TO_BREAK_OUT) {
              mListener.showDialog(context.getString(R.string.sending_break_out_action));
              mTimeClockPresenter.breakOut(employee, mListener);
            } else if (mMode == OpenMode.TO_CLOCK_IN) {
              // With extra clock-in permissions the listener takes the request over; otherwise a
              // progress dialog is shown and clockIn is sent directly.
              if (PrefHelper.getBusinessPrefs().isThereAdditionalTimeClockInPermissions()) {
                mListener.sendClockIn();
              } else {
                mListener.showDialog(context.getString(R.string.sending_clock_in_action));
                mTimeClockPresenter.clockIn(employee, ClockAction.TO_CLOCK_IN, 0,
                        "", null, null, null, mListener);
              }
            }
          }

          @Override
          public void onSuccess(String reason) {
            mListener.showLocationError(reason);
          }


        });
      }
    });

    viewBinding.breakOutButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        // Starting a break goes only through the location restriction check, not through
        // checkPositionRequirement.
        mLocationPresenter.checkLocationRestriction(new LocationPresenter.ClockRestrictionListener() {
          @Override
          public void onCanPerformAction() {
            // The break button is disabled only after the location check passes, and stays
            // disabled until the next bind.
            final Employee employee = PrefHelper.getCurrentEmployee();
            viewBinding.breakOutButton.setEnabled(false);
            mListener.showDialog(context.getString(R.string.sending_break_in_action));
            mTimeClockPresenter.breakIn(employee, mListener);
          }

          @Override
          public void onNotAllowed(String errorMessage) {
            mListener.showLocationError(errorMessage);
          }

          @Override
          public void onError(String errorMessage) {
            mListener.closeDialog();
            Snackbar.make(view, errorMessage, Snackbar.LENGTH_LONG).show();
          }
        });
      }
    });

    // Clock-out uses the same position check as clock-in. With an open time clock, the listener
    // collects input when the business has extra permissions and isClockInputRequired holds; in
    // every other case clockIn is sent with TO_CLOCK_OUT.
    viewBinding.clockOutButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        final Employee employee = PrefHelper.getCurrentEmployee();

        mTimeClockPresenter.checkPositionRequirement(employee, new TimeClockPresenter2.StringCallback() {
          @Override
          public void onFailure(String error) {
            if (error != null) {
              mListener.onError("");
              return;
            }

            if (mTimeClock == null) {
              Snackbar.make(viewBinding.getRoot(),
                      context.getString(R.string.clock_error_message_at_the_time),
                      Snackbar.LENGTH_LONG).show();
            } else {
              viewBinding.clockOutButton.setEnabled(false);
              if (PrefHelper.getBusinessPrefs().isThereAdditionalTimeClockPermissions() &&
                      DateViewUtils.isClockInputRequired(mTimeClock)) {
                mListener.sendClockOut(mTimeClock);
              } else {
                mListener.showDialog(context.getString(R.string.sending_clock_out_action));
                mTimeClockPresenter.clockIn(employee, ClockAction.TO_CLOCK_OUT, 0,
                        "", null, null, null, mListener);
              }
            }
          }

          @Override
          public void onSuccess(String reason) {
            mListener.showLocationError(reason);
          }
        });
      }
    });
  }

  // Returns the time of the last event of type 1, or 0 if there is none.
  private long getBreakStart(List<Event> events) {
    long breakStart = 0;

    if (events == null) {
      return breakStart;
    }

    for (int i = 0; i < events.size(); i++) {
      Event event = events.get(i);
      if (event.getType() == 1) {
        breakStart = events.get(i).getDate().getTime();
      }
    }

    return breakStart;
  }

  public TimeClock getTimeClock() {
    return mTimeClock;
  }

  public void setTimeClock(TimeClock timeClock) {
    this.mTimeClock = timeClock;
  }

  public OpenMode getMode() {
    return mMode;
  }

  public void setMode(OpenMode mode) {
    this.mMode = mode;
  }

  public TimeClockPresenter2 getTimeClockPresenter() {
    return mTimeClockPresenter;
  }

  public void setTimeClockPresenter(TimeClockPresenter2 mTimeClockPresenter) {
    this.mTimeClockPresenter = mTimeClockPresenter;
  }

  public TimeClockPresenter2.AdditionalRequestsNeededInterface getListener() {
    return mListener;
  }

  public void setListener(TimeClockPresenter2.AdditionalRequestsNeededInterface mListener) {
    this.mListener = mListener;
  }

  @Override
  public int getLayout() {
    return R.layout.dashboard_time_clock_item;
  }

  public Shift getNextShift() {
    return mNextShift;
  }

  public void setNextShift(Shift mNextShift) {
    this.mNextShift = mNextShift;
  }

  public boolean isShouldShowPreClockIn() {
    return mShouldShowPreClockIn;
  }

  public void setShouldShowPreClockIn(boolean mShouldShowPreClockIn) {
    this.mShouldShowPreClockIn = mShouldShowPreClockIn;
  }

  /**
   * Copies the data and collaborators of a newer item onto this one but keeps mLocationPresenter
   * and the timer fields, so a running ticker keeps its old start until the next bind.
   */
  public void swapItems(DashboardTimeClockItem item) {
    this.mTimeClock = item.getTimeClock();
    this.mMode = item.getMode();
    this.mTimeClockPresenter = item.getTimeClockPresenter();
    this.mListener = item.getListener();
    this.mShouldShowPreClockIn = item.isShouldShowPreClockIn();
    this.mNextShift = item.getNextShift();
  }

  // Shows the elapsed time since start, refreshing every second during the first minute and every minute after.
  private void setTimeDuration(final long start, final TextView textView) {
    textView.setVisibility(View.VISIBLE);

    // new Handler() uses the looper of the thread calling bind. Any earlier Runnable is removed
    // first so one item never runs two tickers, and a fresh one is built to capture this call's
    // start and textView.
    if (mTimeHandler == null) {
      mTimeHandler = new Handler();
    } else if (mTimeRunnable != null) {
      mTimeHandler.removeCallbacks(mTimeRunnable);

      mTimeRunnable = null;
    }

    if (mTimeRunnable == null) {
      mTimeRunnable = new Runnable(){
        @Override
        public void run(){
          long finalTime = Calendar.getInstance().getTimeInMillis();

          // Under 60000 ms elapsed the text is " < 1m" instead of a formatted duration.
          if (finalTime - start < 60000) {
            textView.setText(" < 1m");
          } else {
            String result = DateUtil.getReadableDurationString(start, finalTime);
            textView.setText(result);
          }

          // With 30 s elapsed the next run is in 1000 ms; with 5 minutes elapsed it is in 60000
          // ms. The runnable reposts itself with no end, and only removing its callbacks stops it.
          if (finalTime - start > REFRESH_TIME_MINUTES) {
            mTimeHandler.postDelayed(mTimeRunnable, REFRESH_TIME_MINUTES);
          } else {
            mTimeHandler.postDelayed(mTimeRunnable, REFRESH_TIME_SECONDS);
          }
        }
      };
    }

    // post runs the first update at once; the Runnable then schedules every later one itself.
    mTimeHandler.post(mTimeRunnable);
  }

  public void setLocationPresenter(LocationPresenter mLocationPresenter) {
    this.mLocationPresenter = mLocationPresenter;
  }
}
