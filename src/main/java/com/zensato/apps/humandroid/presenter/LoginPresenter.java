/*
 * Drives sign-in and session setup for the app: password login, SSO login, data bootstrap, logout,
 * domain and version checks, and password reset, all delegated to AccountManager, BootstrapHandler
 * and the persistence layer. A password login goes from loginUser through the account manager's
 * callback into startBootstrap, whose completion logs analytics once, notifies the caller and
 * records the refresh time. The caller listener is held in the shared mListener field, so the
 * latest call to loginUser, startBootstrap or startSSOLogin decides who hears the result. Most
 * results are posted to the main looper, but bootstrap callbacks and a successful version check
 * call their listeners on whatever thread delivers them.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.user.LoginDetails;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.deserialization.VersionResponse;
import com.zensato.app.core.interfaces.BaseActionListener;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.extensions.EmployeeItemExtensionsKt;
import com.zensato.app.core.manager.PreferencesManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.IntegrationSettings;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.analytics.CrashLyticsHelper;
import com.zensato.apps.humandroid.bootstrap.BootstrapHandler;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoginPresenter {
    /**
     * Seven days in milliseconds (604,800,000), used by initAllServices to run shift-request
     * cleanup at most once per period.
     */
    private static final long WEEK_DURATION = TimeUnit.DAYS.toMillis(7);
    private final AppPersistence mPersistence;
    private Context mContext;
    private BootstrapHandler mBootstrapHandler;
    private PreferencesManager mPreferencesManager;
    private PermissionManager mPermissionManager;
    private AccountManager accountManager;
    /**
     * Holds the employee from the most recent successful password login.
     */
    private Employee mEmployee;
    /**
     * True only between a successful password login and the end of its bootstrap, so company, user
     * and activity analytics are sent once per interactive login and not on SSO or stored-session
     * bootstraps.
     */
    private boolean mLogToAnalytics;
    /**
     * Shared by every login path and overwritten on each call; bootstrap success or failure sets
     * it back to null.
     */
    private LoginPresenterListener mListener;
    private CrashLyticsHelper mCrashLyticsHelper;
    private AnalyticsReporter mAnalyticsReporter;

    public LoginPresenter(Context context, AccountManager accountManager, BootstrapHandler bootstrapHandler,
                          PreferencesManager preferencesManager, PermissionManager permissionManager,
                          AppPersistence persistence, CrashLyticsHelper crashLyticsHelper,
                          AnalyticsReporter analyticsReporter) {
        mContext = context;
        this.accountManager = accountManager;
        mBootstrapHandler = bootstrapHandler;
        mPersistence = persistence;
        mPreferencesManager = preferencesManager;
        mPermissionManager = permissionManager;
        mCrashLyticsHelper = crashLyticsHelper;
        mAnalyticsReporter = analyticsReporter;

        BusProvider.getEventBus().register(this);

        // Starts false so a bootstrap started without a password login does not log analytics.
        mLogToAnalytics = false;
    }

    public void loginUser(String username, String password, String domain, LoginPresenterListener listaner) {
        mListener = listaner;
        // The integers 1 to 7 are passed unchanged to AccountManager.loginUser.
        List<Integer> settings = new ArrayList<>();
        settings.add(1);
        settings.add(2);
        settings.add(3);
        settings.add(4);
        settings.add(5);
        settings.add(6);
        settings.add(7);

        accountManager.loginUser(new LoginDetails(username, password), domain, settings, new AccountManager.LoginListener() {
            @Override
            public void onUserLogin(final Employee employee) {
                // The field may have been cleared or replaced by another call since loginUser ran,
                // so both references are checked before going on.
                if (mListener != null && listaner != null) {
                    // A non-activated account stops here: the failure is posted to the main
                    // thread, bootstrap never starts and mListener stays set.
                    if (!employee.isUserActivated()) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onFailed(mContext.getString(R.string.account_not_activated));
                            }
                        });
                        return;
                    }
                    loginUserToCrachlytics();
                    mEmployee = employee;
                    // Arms the one-time analytics logging that startBootstrap performs on success.
                    mLogToAnalytics = true;

                    // Firebase instance token
                    String token = PrefHelper.getString("prefs:push_notification_token");
                    boolean isRegistered = PrefHelper.getIsPushTokenRegister();

                    // The Firebase instance ID is deleted only when no push token is stored and
                    // the token is not marked registered, which is the state logoutUser leaves
                    // behind. deleteInstanceId is a blocking call; an IOException is printed and
                    // login carries on.
                    if (TextUtils.isEmpty(token) && isRegistered == false) {
                        try {
                            FirebaseInstanceId.getInstance().deleteInstanceId();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Password logins pass false for restBootstrapData, while SSO login passes
                    // true.
                    startBootstrap(employee, false, listaner);
                }
            }

            @Override
            public void onError(final String error) {
                // Errors reach the main thread, and mListener is read when the runnable runs, not
                // when the error arrives.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onFailed(error);
                        }
                    }
                });
            }
        });
    }

    public void startBootstrap(final Employee employee, boolean restBootstrapData, final LoginPresenterListener listaner) {
        mListener = listaner;
        mBootstrapHandler.startBootstrap(employee, restBootstrapData, new BaseObjectLoadListener<Employee>() {
            @Override
            public void onEntityLoaded(Employee entity) {
                // The flag is cleared right after use, so a later bootstrap on the same presenter
                // does not log again.
                if (mLogToAnalytics) {
                    mCrashLyticsHelper.logCompany();
                    mAnalyticsReporter.logCurrentUser();
                    sendUserActive();
                    mLogToAnalytics = false;
                }

                if (mListener != null) {
                    mListener.onLoginProcessComplete(entity);
                }

                // The refresh timestamp is saved only on success, after the listener has been
                // notified.
                PrefHelper.saveLong("pref:last_bootstrap_refresh", System.currentTimeMillis());

                // Clearing the listener stops a stale screen from getting results of a later
                // bootstrap that it did not start.
                mListener = null;
            }

            @Override
            public void onError(String error) {
                if (mListener != null) {
                    mListener.onFailed(error);
                }
                mListener = null;
            }
        });
    }

    public void sendUserActive() {
        // Kept as "no_info" if the package lookup fails; otherwise it becomes versionName plus
        // versionCode, for example "2.3.1(45)".
        String appVersion = "no_info";
        try {
            PackageInfo info = mContext.getPackageManager().
                    getPackageInfo(mContext.getPackageName(), 0);

            appVersion = info.versionName + "(" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mAnalyticsReporter.userActive(appVersion);
    }

    public void initAllServices() {
        long currentTime = System.currentTimeMillis();
        // Strict comparison: with the last cleanup 8 days ago, 691,200,000 > 604,800,000, so
        // cleanup runs and the timestamp is reset; at exactly 7 days it does not run.
        if (currentTime - PrefHelper.getRequestCleanedTS() > WEEK_DURATION) {
            mPersistence.cleanupShiftRequests();
            PrefHelper.saveLastCleanupTS(currentTime);
        }
        // Service setup runs whether or not cleanup happened.
        setupAllServices();
    }

    public void logoutUser() {
        accountManager.logoutUser();
        mCrashLyticsHelper.removeLogValues();
        mAnalyticsReporter.clearCurrentUser();
        // Reset the push notification.
        PrefHelper.putBoolean("prefs:push_notification_register", false);
        PrefHelper.putString("prefs:push_notification_token", "");
    }

    public void loadCurrentDataAsync(final LoadCurrentEmployeeData listaner) {
        // Database work runs on a new background thread, and the result is posted back to the main
        // looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Employee employee = PrefHelper.getCurrentEmployee();

                try {
                    IntegrationSettings settings = mPersistence.getIntegrationSettingsRepository()
                            .getById(employee.getIntegrationType());
                    // Locked mode is on only when settings exist for the employee's integration
                    // type and the employee comes from an integration.
                    employee.setLockedMode(settings != null && employee.isFromIntegration());

                    // Only the "large" item is looked up; when none exists the listener gets null.
                    final EmployeeItem item = mPersistence.getEmployeeItemRepository()
                            .findFirstByEmployeeAndSize(employee.getId(), "large");

                    if (item != null) {
                        // Colours the item using the employee's assigned positions, looked up
                        // through the position repository.
                        EmployeeItemExtensionsKt.applyFirstPositionColor(item, mPersistence.getEmployeePositionRepository()
                                .getEmployeeAssignedPositions(employee.getId(), mPersistence.getPositionRepository()));
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listaner.sendEmployee(item);
                        }
                    });
                } catch (SQLException e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            listaner.sendEmployee(null);
                        }
                    });
                }

            }
        }).start();
    }

    private void setupAllServices() {
        accountManager.setupCurrentLoginService();
    }

    /**
     * Check if there is a active controller for employee.
     */
    public void checkForService() {
        // Login services are set up again only when the recheck finds no active controller.
        boolean hasService = accountManager.recheckController();
        if (!hasService)
            setupAllServices();
    }


    public void startSSOLogin(long employeeID, final LoginPresenterListener listaner) {
        mListener = listaner;
        // The login service is set up before the employee lookup so the request has a service to
        // use.
        accountManager.setupCurrentLoginService();
        accountManager.getEmployeeWithId(employeeID, new AccountManager.EmployeeGetterListener() {
            @Override
            public void onGetEmployee(Employee employee) {
                // When the lookup returns null, neither listener method is called.
                if (employee != null) {
                    startBootstrap(employee, true, listaner);

                }
            }

            @Override
            public void onError(final String error) {
                // Unlike loginUser's error path, this calls the listener passed in here rather
                // than mListener.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listaner.onFailed(error);
                    }
                });
            }
        });
    }

    /**
     * Check if we have a domain on the server
     *
     * @param domainName the domain name used on the server
     * @param listener   the events for matched domains.
     */
    public void checkSSODomain(final String domainName, final DomainListener listener) {
        accountManager.getDomainsList(new BaseListLoadListener<String>() {
            @Override
            public void onListLoaded(List<String> entities) {
                // A null or empty list skips the loop and falls through to onDomainNotFound.
                if (entities != null && entities.size() > 0) {
                    for (int i = 0; i < entities.size(); i++) {
                        // Case-insensitive match: "Acme" equals "acme". The first match posts
                        // onMatchedDomain and returns, so onDomainNotFound is not posted as well.
                        if (entities.get(i).toLowerCase().equals(domainName.toLowerCase())) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onMatchedDomain();
                                }
                            });
                            return;
                        }
                    }

                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDomainNotFound();
                    }
                });
            }

            @Override
            public void onError(String error) {
                // A failed fetch is reported the same way as an unknown domain.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDomainNotFound();
                    }
                });
            }
        });
    }

    /**
     * Compare the app build with the minimum build required by the server to see if the user should update.
     *
     * @param listener the update listener
     */
    public void checkAppVersion(final VersionCheckListener listener) {
        accountManager.fetchVersion(new BaseObjectLoadListener<VersionResponse>() {
            @Override
            public void onEntityLoaded(VersionResponse entity) {
                // The build is the installed version code. An update is requested only when the
                // server minimum is strictly greater than it. This path calls
                // the listener directly on the callback's thread instead of posting.
                int appVersion;
                try {
                    appVersion = mContext.getPackageManager()
                            .getPackageInfo(mContext.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    // If the package cannot be found the app is treated as up to date.
                    e.printStackTrace();
                    listener.onVersionOK();
                    return;
                }
                int newVersion = entity.getMinimumBuild();
                // Example: installed build 40 with a minimum of 42 asks for an update; installed
                // 42 or higher is OK.
                if (appVersion < newVersion) {
                    listener.onShouldUpdate();
                } else {
                    listener.onVersionOK();
                }
            }

            @Override
            public void onError(String error) {
                // The no-argument Handler posts to the looper of the thread delivering the error,
                // not to the main looper, so that thread must have a Looper or the constructor
                // throws.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVersionOK();
                    }
                });
            }
        });
    }

    public void loginUserToCrachlytics() {
        // Null check, so logging is skipped when no helper was supplied.
        if (mCrashLyticsHelper != null) {
            mCrashLyticsHelper.logUser();
        }
    }

    public void forgotPassword(final String email, final BaseObjectLoadListener<String> listener) {
        accountManager.sendForgotPassword(email, new BaseActionListener() {
            @Override
            public void onActionSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The success message is the reset-email string formatted with the address
                        // entered.
                        listener.onEntityLoaded(String.format(mContext.getString(R.string.sent_reset_email), email));
                    }
                });
            }

            @Override
            public void onError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        });
    }

    public void resetPassword(String link, final String password, final BaseObjectLoadListener<String> listener) {
        // An empty or null link is rejected at once, on the calling thread, without a network
        // call.
        if (TextUtils.isEmpty(link)) {
            listener.onError(mContext.getString(R.string.update_error));
            return;
        }
        // The link needs both '=' and '&', with the first '&' after the first '='.
        if (link.contains("=") && link.contains("&") && link.indexOf("&") > link.indexOf("=")) {
            // For "reset?id=123&token=abc" the id is the text between the first '=' and the first
            // '&', which is "123".
            String idstring = link.substring(link.indexOf("=") + 1, link.indexOf("&"));
            // The token is everything after the last '=', "abc" in that example.
            String token = link.substring(link.lastIndexOf("=") + 1, link.length());
            long id;

            try {
                // A non-numeric id such as "12a" is reported as the update error and nothing is
                // sent.
                id = Long.parseLong(idstring);
            } catch (NumberFormatException e) {
                listener.onError(mContext.getString(R.string.update_error));
                return;
            }
            // The same password value is given for both password arguments.
            accountManager.sendResetPassword(id, token, password, password, new BaseActionListener() {
                @Override
                public void onActionSuccess() {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onEntityLoaded(mContext.getString(R.string.password_has_been_reset));
                        }
                    });
                }

                @Override
                public void onError(final String error) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }
            });

        } else {
            // Links without the expected '=' and '&' order are rejected with the generic update
            // error.
            listener.onError(mContext.getString(R.string.update_error));
        }

    }

    /**
     * Result of checkAppVersion; exactly one method is called per check, and errors count as OK.
     */
    public interface VersionCheckListener {
        void onShouldUpdate();

        void onVersionOK();
    }

    /**
     * Result of checkSSODomain; fetch errors and empty lists both end in onDomainNotFound.
     */
    public interface DomainListener {
        void onMatchedDomain();

        void onDomainNotFound();
    }

    /**
     * Gets the outcome of loginUser, startBootstrap and startSSOLogin through the shared mListener
     * field or the listener passed in.
     */
    public interface LoginPresenterListener {
        void onLoginProcessComplete(Employee employee);

        void onFailed(String error);
    }

    /**
     * Gets the current employee's item from loadCurrentDataAsync on the main thread, or null when
     * none is found or the query fails.
     */
    public interface LoadCurrentEmployeeData {
        void sendEmployee(EmployeeItem employee);
    }
}
