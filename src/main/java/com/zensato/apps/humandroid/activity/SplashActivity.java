/*
 * Shows the splash layout, checks the app version, and then decides where to send the user. When
 * the version is accepted, the flow can go three ways. A VIEW intent with data logs the user out
 * and opens the password-reset screen. With no stored employee, the login screen opens. Otherwise
 * the user is reported active, Google Play Services are checked, and, when online, services start
 * and the bootstrap is re-run if it is stale. Every way out goes through a delayed Runnable timed
 * by getDelay against mStarted, so startHumanity must set mStarted before anything else.
 * activityStart then turns the incoming intent's extras into a target activity and finishes the
 * splash.
 */
package com.zensato.apps.humandroid.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.HumanityNotificationManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.NetworkUtil;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.conversations.ConversationListActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.ManagerTradeApproveActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.RequestDetailsActivity;
import com.zensato.apps.humandroid.activity.leaves.LeaveRequestDetailsActivity;
import com.zensato.apps.humandroid.activity.schedule.OpenRequestsActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity;
import com.zensato.apps.humandroid.activity.training.TopicActivity;
import com.zensato.apps.humandroid.activity.login.LoginActivity;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.analytics.CrashLyticsHelper;
import com.zensato.apps.humandroid.notifications.LeaveTypeDeletedDetailsActivity;
import com.zensato.apps.humandroid.notifications.NotificationCenterActivity;
import com.zensato.apps.humandroid.notifications.PublishShiftsOverviewActivity;
import com.zensato.apps.humandroid.notifications.ScheduleNoteDetailsActivity;
import com.zensato.apps.humandroid.notifications.ShiftsNotificationOverviewActivity;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.ui.UiUtils;

import javax.inject.Inject;

/**
 * A splash screen to show the logo of app on start. Used to check if user is
 * logged in or not
 */
public class SplashActivity extends BaseActivity {

    /**
     * Set in onCreate and released in onDestroy; after unbind the bound view fields no longer
     * point at the layout.
     */
    private Unbinder mUnbinder;

    /**
     * The injected fields must be filled by injectDependencies before onCreate reaches
     * startHumanity, which uses the presenter and analytics reporter at once.
     */
    @Inject
    LoginPresenter mLoginPresenter;

    @Inject
    AccountManager mAccountManager;

    @Inject
    CrashLyticsHelper mCrashLyticsHelper;

    @Inject
    HumanityNotificationManager mHumanityNotificationManager;

    @Inject
    AnalyticsReporter mAnalyticsReporter;

    /**
     * Boolean extras that activityStart reads from the incoming intent to pick a destination. Only
     * the first one set, in activityStart's order, takes effect.
     */
    public static final String KEY_OPEN_SHIFT_DETAILS = "key_open_shift_details";
    public static final String KEY_OPEN_LEAVE = "key_open_leave";
    public static final String KEY_OPEN_MESSAGES = "key_open_messages";
    public static final String KEY_OPEN_CONVERSATION = "key_open_conversation";
    public static final String KEY_OPEN_TOPIC = "key_open_topic";
    public static final String KEY_OPEN_REQUEST = "key_open_request";

    /**
     * KEY_REQUEST_FINAL_MANAGE is a boolean passed on as manager mode. The other keys here are
     * boolean flags that select notification-detail screens or the time clock.
     */
    public static final String KEY_REQUEST_FINAL_MANAGE = "key_request_final_manage";
    public static final String KEY_OPEN_LEAVE_TYPE_DELETED = "key_open_leave_type_deleted";
    public static final String KEY_OPEN_SCHEDULE_NOTE_ACTIVITY = "key_open_schedule_note_activity";
    public static final String KEY_OPEN_SHIFT_OVERVIEW_ACTIVITY = "key_open_shift_overview_activity";
    public static final String KEY_OPEN_PUBLISH_SHIFT_ACTIVITY = "key_open_publish_shift_activity";
    public static final String KEY_OPEN_TIME_CLOCK = "key_open_time_clock";
    public static final String KEY_OPEN_NOTIFICATION_CENTER = "key_open_notification_center";

    /**
     * KEY_INTENT_DATA holds a Bundle that is forwarded as "key_notification_data". The id keys
     * hold longs that default to 0 when absent.
     */
    public static final String KEY_INTENT_DATA = "key_intent_data";
    public static final String KEY_SHIFT_ID = "key_shift_id";
    public static final String KEY_LEAVE_ID = "key_leave_id";
    public static final String KEY_REQUEST_ID = "key_request_id";

    /**
     * Boolean flag that opens OpenRequestsActivity. The shift id it forwards is read from
     * KEY_MANAGE_REQUEST_ID, not KEY_SHIFT_ID.
     */
    public static final String KEY_MANAGE_OPEN_SHIFT_REQUEST = "key_manage_open_shift_request";

    public static final String KEY_MANAGE_REQUEST = "key_manage_request";
    public static final String KEY_MANAGE_REQUEST_ID = "key_manage_request_id";


    /**
     * Copied only onto the shift-details intent; its default is false when the extra is missing.
     */
    public static final String KEY_RETURN_FROM_DETAILS_TO_DASHBOARD = "key_return_from_details_to_dashboard";

    @BindView(R.id.splash_image)
    ImageView mSplashImage;

    /**
     * Minimum splash time in milliseconds, used by getDelay.
     */
    private static final long SPLASH_DURATION = 1200;

    /**
     * Launch timestamp in milliseconds, written by startHumanity and read by getDelay for every
     * delayed navigation.
     */
    private long mStarted = 0L;

    @Override
    public void injectDependencies() {
        HumanityApplication
                .get(this)
                .getAppComponent()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        // Binding has to happen before startHumanity, because the version callback passes
        // mSplashImage to isFailActivity.
        mUnbinder = ButterKnife.bind(this);

        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        startHumanity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the view bindings. Any later code that reads mSplashImage will then see null.
        mUnbinder.unbind();
    }

    private void startHumanity() {
        // Taken first so that the delay measured by getDelay covers the whole version check and
        // any bootstrap that follows.
        mStarted = System.currentTimeMillis();

        mAnalyticsReporter.startAnalytics();

        // Nothing else happens until the presenter answers: onVersionOK continues the launch, and
        // onShouldUpdate sends the user to the update screen instead.
        mLoginPresenter.checkAppVersion(new LoginPresenter.VersionCheckListener() {
            @Override
            public void onVersionOK() {
                // Stops here when isFailActivity reports true for the splash image, so no
                // navigation starts from this callback.
                if (isFailActivity(mSplashImage)) {
                    return;
                }

                // Read before the deep-link check, but it is only used once that check falls
                // through.
                Employee emp = PrefHelper.getCurrentEmployee();

                // A VIEW intent with a data string takes priority over any stored login, even a
                // valid one. A VIEW intent without data falls through to the normal flow.
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    String data = getIntent().getDataString();
                    if (data != null) {
                        // App will be open to reset password
                        mAccountManager.logoutUser();

                        // Posted on the main looper after getDelay, so the reset screen still
                        // respects the minimum splash time. The return below keeps the normal flow
                        // from also navigating.
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(SplashActivity.this, ForgotPasswordActivity.class);
                                // Opens ForgotPasswordActivity in mode 2 and hands it the raw URL
                                // string as "reset_url".
                                intent.putExtra("open_mode", 2);
                                intent.putExtra("reset_url", data);
                                startActivity(intent);
                                finish();
                            }
                        }, getDelay(mStarted));

                        return;
                    }
                }

                // Sampled after the version check, so it is later than mStarted. It is compared
                // with the stored bootstrap time below.
                long current = System.currentTimeMillis();
                // An id of 0 counts as no user, just as a null employee does. Both go to login.
                if (emp == null || emp.getId() == 0) {
                    // User not found so go to Login activity
                    activityStart(null);
                } else {
                    // User found go to MainActivity
                    mAnalyticsReporter.logCurrentUser();

                    // Report that the user is active
                    mLoginPresenter.sendUserActive();

                    // Check that Google Play Services are available
                    checkGooglePlayService();

                    // When offline, the services, Crashlytics login, open counter and bootstrap
                    // are all skipped, and the stored employee is used as is. When online, the
                    // bootstrap runs if it has never run (stored 0) or ran at least 3,600,000 ms
                    // ago. For example, with a stored 1,000,000, a current time of 4,599,999 skips
                    // it and 4,600,000 runs it.
                    if (NetworkUtil.isNetworkAvailable(SplashActivity.this)) {
                        mLoginPresenter.initAllServices();

                        //update crashlytics
                        mLoginPresenter.loginUserToCrachlytics();

                        // Get previous bootstrap update time
                        long bootUpdated = PrefHelper.getLong("pref:last_bootstrap_refresh");

                        // Keep track of the number of times user open the application
                        updateOpenCount();

                        // Check last updated bootstrap and run it if it longer then hour
                        if (bootUpdated == 0 || (bootUpdated + (60 * 60 * 1000)) <= current) {
                            startBootstrap(emp);
                        } else {
                            activityStart(emp);
                        }
                    } else {
                        activityStart(emp);
                    }

                }
            }

            @Override
            public void onShouldUpdate() {
                // Replaces the splash with the update screen and finishes it, so back cannot
                // return to the splash.
                Intent intent = UpdateErrorActivity.createIntent(SplashActivity.this);
                startActivity(intent);
                finish();
            }
        });
    }

    // ///////////
    // Bootstrap
    // ///////////

    private void startBootstrap(final Employee emp) {
        // The second argument is passed as true. On success the employee returned by the
        // presenter, not the one passed in, is used for navigation.
        mLoginPresenter.startBootstrap(emp, true, new LoginPresenter.LoginPresenterListener() {
            @Override
            public void onLoginProcessComplete(Employee employee) {
                // The callback can arrive after the splash has been finished or destroyed;
                // starting navigation then would act on a dead activity.
                if(!isDestroyed() && !isFinishing()) {
                    activityStart(employee);
                }
            }

            @Override
            public void onFailed(String msg) {
                // Same lifecycle guard as above, so no dialog is shown on a finishing or destroyed
                // activity.
                if (!isDestroyed() && !isFinishing()) {
                    AlertDialog.Builder b = new AlertDialog.Builder(new ContextThemeWrapper(
                            SplashActivity.this, R.style.AppCompatAlertDialogStyle));

                    // Not cancelable, so the user must choose. Retry re-runs startBootstrap with
                    // the same employee and may show this dialog again. Log out ends the session
                    // and routes to login through activityStart(null).
                    b.setMessage(msg)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.retry).toUpperCase(),
                                    (dialogInterface, i) -> startBootstrap(emp))
                            .setNegativeButton(getString(R.string.log_out_label).toUpperCase(),
                                    (dialogInterface, i) -> {
                                        // Reports the logout with the code 3 before the presenter
                                        // clears the session.
                                        mAnalyticsReporter.userLogout(3);

                                        mLoginPresenter.logoutUser();

                                        activityStart(null);
                                    });

                    AlertDialog alert = b.create();
                    alert.show();
                }
            }
        });
    }

    // ///////////
    // Startup activity
    // ///////////

    private void updateOpenCount() {
        // Read-increment-save of a stored counter; it runs once per online launch by a logged-in
        // user.
        int count = PrefHelper.getInt("prefs:app_opened_count");
        PrefHelper.saveInt("prefs:app_opened_count", ++count);
    }

    // Since startup processes can be fast you can set delay to start activity.
    private long getDelay(long currTime) {
        // Returns either 0 or the full 1200 ms, never the time remaining. If 300 ms have passed
        // since mStarted, the wait is still 1200 ms. If 1500 ms have passed, navigation happens at
        // once.
        return (System.currentTimeMillis() - currTime) > SPLASH_DURATION ? 0 : SPLASH_DURATION;
    }

    /**
     * A null employee always leads to LoginActivity, whatever extras the intent carries. Otherwise
     * the flags are tested in a fixed order and the first true one wins. For example, an intent
     * with both KEY_OPEN_NOTIFICATION_CENTER and KEY_OPEN_TIME_CLOCK opens the notification
     * center.
     */
    private void activityStart(final Employee emp) {
        // Uses a Handler bound to the calling thread's looper. Navigation therefore runs on the
        // thread that called activityStart, after getDelay(mStarted) milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starts as the launching intent so its flags can be tested. Each branch then
                // replaces it with a fresh intent that copies only the extras that screen needs.
                Intent i = getIntent();

                if (emp == null) {
                    // User not found so go to Login activity
                    i = new Intent(SplashActivity.this, LoginActivity.class);

                    startNewActivity(i);
                } else if (i.getBooleanExtra(KEY_OPEN_NOTIFICATION_CENTER, false)) {
                    // Forwards "key_open_birthmass" as given, with false when it is absent.
                    i = new Intent(SplashActivity.this, NotificationCenterActivity.class);
                    // Define that notification center should be open on birthmass
                    i.putExtra("key_open_birthmass", getIntent().getBooleanExtra("key_open_birthmass", false));

                    startNewActivity(i);
                } else if (i.getBooleanExtra(KEY_OPEN_TIME_CLOCK, false)) {
                    // Opens the main screen with the time clock flag forced to true.
                    i = new Intent(SplashActivity.this, BottomNavigationMainActivity.class);

                    i.putExtra(KEY_OPEN_TIME_CLOCK, true);
                    i.putExtra("key_open_from_notification",
                            getIntent().getBooleanExtra("key_open_from_notification", false));
                    // The open mode defaults to 2 when the launching intent has no such extra.
                    i.putExtra("key_open_mode",
                            getIntent().getIntExtra("key_open_mode", 2));

                    startNewActivity(i);
                } else if (i.getBooleanExtra(KEY_OPEN_SHIFT_DETAILS, false)) {
                    // A missing shift id becomes 0, which is passed on to ShiftDetailsActivity
                    // with the "Dashboard" source label.
                    long id = i.getLongExtra(KEY_SHIFT_ID, 0);
                    i = ShiftDetailsActivity.newInstance(SplashActivity.this, id, "Dashboard");

                    // Whether back press should return to the dashboard
                    i.putExtra(KEY_RETURN_FROM_DETAILS_TO_DASHBOARD, getIntent().getBooleanExtra(KEY_RETURN_FROM_DETAILS_TO_DASHBOARD, false));

                    startNewActivity(i);
                } else if (i.getBooleanExtra(KEY_OPEN_LEAVE, false)) {
                    i = new Intent(SplashActivity.this, LeaveRequestDetailsActivity.class);
                    i.putExtra(KEY_LEAVE_ID, getIntent().getLongExtra(KEY_LEAVE_ID, 0));
                    i.putExtra("key_manage", getIntent().getBooleanExtra("key_manage", false));
                    startNewActivity(i);
                } else if (i.getBooleanExtra(KEY_OPEN_MESSAGES, false)) {
                    i = new Intent(SplashActivity.this, BottomNavigationMainActivity.class);
                    i.putExtra(KEY_OPEN_MESSAGES, true);
                    // A missing wall post id becomes -1.
                    i.putExtra("key_wall_post_id", getIntent().getLongExtra(
                            "key_wall_post_id", -1L));
                    startNewActivity(i);
                } else if (i.getBooleanExtra(KEY_OPEN_CONVERSATION, false)) {
                    i = new Intent(SplashActivity.this, ConversationListActivity.class);
                    i.putExtra("key_conversation_subject", getIntent().getStringExtra(
                            "key_conversation_subject"));
                    i.putExtra("key_conversation_id", getIntent().getLongExtra(
                            "key_conversation_id", 0));
                    startNewActivity(i);
                } else if (i.getBooleanExtra(KEY_OPEN_TOPIC, false)) {
                    i = new Intent(SplashActivity.this, TopicActivity.class);
                    i.putExtra("key_topic", getIntent().getLongExtra("key_topic", -1));
                    startNewActivity(i);
                } else if (i.getBooleanExtra(KEY_OPEN_REQUEST, false)) {
                    i = new Intent(SplashActivity.this, RequestDetailsActivity.class);
                    // The id is read from KEY_REQUEST_ID and renamed to "key:request_id". The
                    // notification flag is always true, and manager mode comes from
                    // KEY_REQUEST_FINAL_MANAGE.
                    i.putExtra("key:request_id", getIntent().getLongExtra(KEY_REQUEST_ID, 0));
                    i.putExtra("extra:from_notification", true);
                    i.putExtra("extra:manager_mode", getIntent().getBooleanExtra(KEY_REQUEST_FINAL_MANAGE, false));
                    startNewActivity(i);
                } else if (i.getBooleanExtra(KEY_MANAGE_REQUEST, false)) {
                    i = new Intent(SplashActivity.this, ManagerTradeApproveActivity.class);
                    // The trade id is read from KEY_MANAGE_REQUEST_ID and renamed to
                    // "key:trade_id".
                    i.putExtra("key:trade_id", getIntent().getLongExtra(KEY_MANAGE_REQUEST_ID, 0));
                    i.putExtra("extra:from_notification", true);
                    startNewActivity(i);
                } else if (i.getBooleanExtra(KEY_MANAGE_OPEN_SHIFT_REQUEST, false)) {
                    i = new Intent(SplashActivity.this, OpenRequestsActivity.class);
                    // The value from KEY_MANAGE_REQUEST_ID is stored under KEY_SHIFT_ID for
                    // OpenRequestsActivity.
                    i.putExtra(KEY_SHIFT_ID, getIntent().getLongExtra(KEY_MANAGE_REQUEST_ID, 0));
                    i.putExtra("key_open_from_notifications", true);
                    startNewActivity(i);
                } else if (i.getBooleanExtra(KEY_OPEN_LEAVE_TYPE_DELETED, false)) {
                    i = new Intent(SplashActivity.this, LeaveTypeDeletedDetailsActivity.class);
                    // The four notification-detail branches each pass the KEY_INTENT_DATA bundle
                    // on under "key_notification_data". When it is absent they pass null.
                    i.putExtra("key_notification_data",
                            getIntent().getBundleExtra(KEY_INTENT_DATA));
                    startNewActivity(i);
                } else if (i.getBooleanExtra(KEY_OPEN_PUBLISH_SHIFT_ACTIVITY, false)) {
                    i = new Intent(SplashActivity.this, PublishShiftsOverviewActivity.class);
                    i.putExtra("key_notification_data",
                            getIntent().getBundleExtra(KEY_INTENT_DATA));
                    startNewActivity(i);
                } else if (i.getBooleanExtra(KEY_OPEN_SCHEDULE_NOTE_ACTIVITY, false)) {
                    i = new Intent(SplashActivity.this, ScheduleNoteDetailsActivity.class);
                    i.putExtra("key_notification_data",
                            getIntent().getBundleExtra(KEY_INTENT_DATA));
                    startNewActivity(i);
                } else if (i.getBooleanExtra(KEY_OPEN_SHIFT_OVERVIEW_ACTIVITY, false)) {
                    i = new Intent(SplashActivity.this, ShiftsNotificationOverviewActivity.class);
                    i.putExtra("key_notification_data",
                            getIntent().getBundleExtra(KEY_INTENT_DATA));
                    startNewActivity(i);
                } else {
                    // Reached only when none of the keyed flags above is set. "key_open_shifts"
                    // opens the shifts tab with the same notification and mode extras as the time
                    // clock branch.
                    if (i.getBooleanExtra("key_open_shifts", false)) {
                        i = new Intent(SplashActivity.this, BottomNavigationMainActivity.class);
                        i.putExtra("key_open_shifts", true);
                        i.putExtra("key_open_from_notification",
                                getIntent().getBooleanExtra("key_open_from_notification", false));
                        i.putExtra("key_open_mode",
                                getIntent().getIntExtra("key_open_mode", 2));

                        startNewActivity(i);
                    } else {
                        // User found go to MainActivity
                        i = new Intent(SplashActivity.this, BottomNavigationMainActivity.class);

                        // Plain launch to the main screen. Each tab flag is copied through and
                        // defaults to false.
                        i.putExtra(KEY_OPEN_TIME_CLOCK,
                                getIntent().getBooleanExtra(KEY_OPEN_TIME_CLOCK, false));
                        i.putExtra("key_open_availability",
                                getIntent().getBooleanExtra("key_open_availability", false));
                        i.putExtra("key_open_training",
                                getIntent().getBooleanExtra("key_open_training", false));
                        i.putExtra("key_manage",
                                getIntent().getBooleanExtra("key_manage", false));

                        startNewActivity(i);
                    }
                }
            }
        }, getDelay(mStarted));
    }

    /**
     * Turns off the transition animation and finishes the splash, so back from the new screen does
     * not return here.
     */
    public void startNewActivity(Intent intent){
        startActivity(intent);
        overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
        finish();
    }

    /**
     * Runs only for a logged-in user and does not hold up navigation, since activityStart is still
     * called afterwards.
     */
    private void checkGooglePlayService() {
        GoogleApiAvailability gAPI = GoogleApiAvailability.getInstance();
        final int resultCode = gAPI.isGooglePlayServicesAvailable(getApplicationContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            // Errors that Google Play Services can resolve get the library's own dialog with
            // request code 1000. It is skipped when isFailActivity reports true for the splash
            // image.
            if (gAPI.isUserResolvableError(resultCode)) {
                if (!isFailActivity(mSplashImage)) {
                    Dialog dialog = gAPI.getErrorDialog(this, resultCode, 1000);
                    dialog.show();
                }
            } else {
                // Errors the library cannot resolve get an app dialog offering to install Google
                // Play Services.
                AlertDialog alertDialog = DateViewUtils.createTitledConfirmDialog(this,
                        getString(R.string.common_google_play_services_install_button),// Positive Button
                        getString(R.string.google_play_services_install_text), // Message
                        getString(R.string.common_google_play_services_install_title), // Title
                        new DateViewUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // Go to the market and install Google Play Services
                                try {
                                    // Tries the Play Store app first. The catch covers devices
                                    // where no activity handles the market scheme.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE)));
                                } catch (ActivityNotFoundException anfe) {
                                    // Falls back to the web store page. If nothing handles that
                                    // either, the failure is ignored and the dialog simply closes.
                                    try {
                                        String uri = "https://play.google.com/store/apps/details?id=" + GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE;
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                                    } catch (ActivityNotFoundException ignored) {
                                    }
                                }

                            }
                        }
                );
                // Dismiss the dialog when it is cancelled
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancelling (for example by pressing back) dismisses the dialog without
                        // opening the store.
                        dialogInterface.dismiss();
                    }
                });
                alertDialog.show();
            }
        }
    }
}
