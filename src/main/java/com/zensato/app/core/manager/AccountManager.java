/*
 * Manages the signed-in account. Login sends credentials to one of two token endpoints, then loads
 * the current employee and accepts them only if their group id is in the caller's allowed list. On
 * success the access token, refresh token and username go to preferences, the employee goes to
 * preferences and the local database, and every RetrofitService controller is set up with the
 * token. Token refresh uses static state shared by all instances: sRefreshLock marks a refresh in
 * flight and is also the wait/notify monitor. getAndInitLocked lets one thread run refreshToken
 * while others block in refreshWait, and then everyone reads getRefreshStatus. A constructor call
 * must come before the static refresh methods, because it sets the static retrofitService they
 * use.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.zensato.app.core.R;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.DataErrorEvent;
import com.zensato.app.core.client.bus.DataLoadedEvent;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.client.user.LoginDetails;
import com.zensato.app.core.content.CustomCallback;
import com.selvavik.apps.common.content.GsonProvider;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.AccountController;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.ErrorLogin;
import com.zensato.app.core.content.response.LoginResponse;
import com.zensato.app.core.content.response.NetworkException;
import com.zensato.app.core.content.response.ResetPasswordResponse;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.deserialization.VersionResponse;
import com.zensato.app.core.interfaces.ApiLoadListener;
import com.zensato.app.core.interfaces.BaseActionListener;
import com.zensato.app.core.interfaces.BaseCompletionListener;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.PrefHelper;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountManager {

    /**
     * Values held by sRefreshStatus. It starts as pending, and each refresh attempt that reaches
     * the server check or finds no refresh token sets it to success or failed. The recent-refresh
     * shortcut in refreshToken leaves the previous value unchanged.
     */
    public static final int REFRESH_PENDING = 0, REFRESH_SUCCESS = 1, REFRESH_FAILED = -1;
    public static final String AUTHENTICATION_FAIL = "Could not authenticate user.";
    /**
     * Reported by both loginUser variants for any failure that is not a NetworkException; a
     * NetworkException's own message is passed through instead.
     */
    public static final String LOGIN_FAILED_MESSAGE = "Login Failed.";

    private Bus mBus;
    private Context mContext;
    private Gson gson;
    private AppPersistence persistence;
    private AccountController accountController;

    /**
     * Static so the static refresh code can reach it; each constructor call replaces it, so every
     * instance and refreshToken use the service passed most recently.
     */
    private static RetrofitService retrofitService;

    /**
     * Latest refresh outcome. No shown path resets it to pending, so it keeps the last result
     * until the next attempt finishes.
     */
    private static AtomicInteger sRefreshStatus = new AtomicInteger(REFRESH_PENDING);
    /**
     * True while a refresh runs. The same object is the monitor that refreshWait waits on and
     * refreshNotify notifies.
     */
    private final static AtomicBoolean sRefreshLock = new AtomicBoolean(false);

    /**
     * While a refresh is in progress, blocks the caller until refreshNotify runs or the Retrofit
     * timeout passes, whichever comes first. An exception while waiting, such as an interrupt, is logged and the method simply
     * returns. Callers should check getRefreshStatus afterwards, not assume the refresh succeeded.
     */
    public static void refreshWait() {
        // The flag is checked while holding the monitor, and refreshNotify needs the same monitor,
        // so a notification cannot slip in between the check and the wait. If no refresh is
        // running the method returns at once.
        synchronized (sRefreshLock) {
            try {
                if (sRefreshLock.get()) {
                    // wait releases the monitor while blocked, which lets refreshNotify enter and
                    // wake this thread.
                    sRefreshLock.wait(RetrofitService.getTimeoutMillis());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Dump.error("Waiting error: " + e.getMessage());
            }
        }
    }

    /**
     * Every exit of refreshToken ends here. Waiters cannot get the monitor back until this block
     * exits, so by the time they resume the flag already reads false.
     */
    private static void refreshNotify() {
        synchronized (sRefreshLock) {
            sRefreshLock.notifyAll();
            sRefreshLock.set(false);
        }
    }

    /**
     * The account controller is read once and kept for loginUser, whereas refreshToken asks the
     * service for it on every call.
     */
    public AccountManager(Context context, RetrofitService retrofitService, AppPersistence persistence) {
        this.mContext = context;
        AccountManager.retrofitService = retrofitService;
        this.accountController = retrofitService.getAccountController();
        this.persistence = persistence;
        this.gson = GsonProvider.getInstance().getNullSerialized();
        mBus = BusProvider.getEventBus();
    }

    public static class RefreshTokenError {
    }

    public interface LoginListener {
        void onUserLogin(Employee employee);

        void onError(String error);
    }

    public interface EmployeeGetterListener {
        void onGetEmployee(Employee employee);

        void onError(String error);
    }


    /**
     * Domain-based login that receives a raw JsonObject and parses it itself, so it can also read
     * an ErrorLogin description from a failed response.
     */
    public void loginUser(final LoginDetails details, String domain, final @NonNull List<Integer> allowedPermissions, final LoginListener listener) {
        Call<JsonObject> call = accountController.loginUser(
                RetrofitService.APP_KEY,
                RetrofitService.S_KEY,
                domain,
                details.getUsername(),
                details.getPassword());

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // This local Gson, which omits nulls, shadows the field for both the success
                // parsing and the error parsing below.
                Gson gson = GsonProvider.getInstance().getNullNotSerialized();

                if (response.body() != null) {
                    LoginResponse loginResponse;

                    try {
                        // A body that does not fit LoginResponse throws JsonSyntaxException and
                        // ends in the generic could_not_login message with no controller changes.
                        loginResponse = gson.fromJson(response.body(), LoginResponse.class);
                    } catch (JsonSyntaxException exception) {
                        exception.printStackTrace();

                        listener.onError(mContext.getString(R.string.could_not_login));

                        return;
                    }

                    final String token = loginResponse.getToken();
                    final String refreshToken = loginResponse.getRefreshToken();

                    // Only the me controller gets the new token here, so fetchMeData can ask for
                    // the user before anything is saved. The other controllers get it only after
                    // the permission check and storage succeed.
                    retrofitService.setupMeController(token);

                    fetchMeData(allowedPermissions, new BaseObjectLoadListener<Employee>() {
                        @Override
                        public void onEntityLoaded(Employee entity) {
                            // Tokens and username are written only after the employee is accepted,
                            // so a rejected or failed login leaves these preference values
                            // unchanged.
                            PrefHelper.putString("prefs:account_token", token);
                            PrefHelper.putString("prefs:refresh_token", refreshToken);
                            PrefHelper.putString("prefs:login_username", details.getUsername());

                            retrofitService.setupAllControllers(token);

                            listener.onUserLogin(entity);
                        }

                        @Override
                        public void onError(String message) {
                            // Undoes the setupMeController call above so a rejected token is not
                            // kept in the service.
                            retrofitService.resetTokenAndControllers();
                            listener.onError(message);
                        }
                    });
                } else {
                    if (response.errorBody() != null) {
                        try {
                            // The error body can be read only once, so it is taken as a string and
                            // then parsed. Gson returns null for an empty string, which leads to
                            // the generic message branch.
                            String errorResponse = response.errorBody().string();
                            ErrorLogin errorLogin = gson.fromJson(errorResponse, ErrorLogin.class);

                            if (errorLogin != null) {
                                listener.onError(errorLogin.getErrorDescription());
                            } else {
                                listener.onError(mContext.getString(R.string.could_not_login));
                            }
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();

                            listener.onError(mContext.getString(R.string.could_not_login));
                        }
                    } else {
                        listener.onError(mContext.getString(R.string.could_not_login));
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (t instanceof NetworkException) {
                    listener.onError(t.getMessage());
                } else {
                    listener.onError(
                            LOGIN_FAILED_MESSAGE);
                }
            }
        });
    }

    /**
     * Password-grant login, with "password" as the grant type, that receives a typed
     * LoginResponse. CustomCallback decides which responses reach onSuccess. After that it follows
     * the same me-fetch, permission and save sequence as the domain variant.
     */
    public void loginUser(final LoginDetails details, final @NonNull List<Integer> allowedPermissions, final LoginListener listener) {
        Call<LoginResponse> call = accountController.getLogin(
                RetrofitService.APP_KEY,
                RetrofitService.S_KEY,
                "password",
                details.getUsername(),
                details.getPassword());

        call.enqueue(new CustomCallback<LoginResponse>() {
            @Override
            protected void onSuccess(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();
                final String token = loginResponse.getToken();
                final String refreshToken = loginResponse.getRefreshToken();

                // Same ordering as the domain variant: the me controller first, and all
                // controllers only after fetchMeData accepts the user.
                retrofitService.setupMeController(token);

                fetchMeData(allowedPermissions, new BaseObjectLoadListener<Employee>() {
                    @Override
                    public void onEntityLoaded(Employee entity) {
                        PrefHelper.putString("prefs:account_token", token);
                        PrefHelper.putString("prefs:refresh_token", refreshToken);
                        PrefHelper.putString("prefs:login_username", details.getUsername());

                        retrofitService.setupAllControllers(token);

                        listener.onUserLogin(entity);
                    }

                    @Override
                    public void onError(String message) {
                        retrofitService.resetTokenAndControllers();
                        listener.onError(message);
                    }
                });
            }

            @Override
            protected void onError(Call<LoginResponse> call, Throwable t) {
                if (t instanceof NetworkException) {
                    listener.onError(t.getMessage());
                } else {
                    listener.onError(
                            LOGIN_FAILED_MESSAGE);
                }
            }
        });
    }

    /**
     * Runs on the calling thread and blocks on execute() for the network call. Every path ends in
     * refreshNotify, so waiters are always released.
     */
    private static void refreshToken() {
        // Marks the refresh in progress; when called from getAndInitLocked the flag is already
        // true from compareAndSet.
        sRefreshLock.set(true);

        Response<LoginResponse> response = null;

        long lastRefreshTokenMillis = PrefHelper.getLong("prefs:refresh_token_time");
        long nowMillis = System.currentTimeMillis();
        // The service timeout in seconds, converted to milliseconds: for example, 30 s becomes
        // 30000 ms.
        long limitMillis = TimeUnit.SECONDS.toMillis(retrofitService.getSecondsTimeout());

        // Example: last refresh at 1000000 ms, now 1020000 ms and a limit of 30000 ms give an
        // elapsed time of 20000 ms, which is at most 30000, so true and no new request. After a
        // failed refresh the stored time is 0, so the elapsed time equals the current epoch
        // milliseconds and the check is false.
        boolean timeBellowLimit = (nowMillis - lastRefreshTokenMillis) <= limitMillis;

        Dump.info("timeBellowLimit: " + timeBellowLimit + " now: " + nowMillis + " time: " + lastRefreshTokenMillis + " compare:  limit: " + limitMillis);

        // A refresh happened recently enough; let the caller retry with the current token
        if (timeBellowLimit) {

            Dump.error("Time elapsed since token refresh: " + (nowMillis - lastRefreshTokenMillis)
                    + ". Return to retry call.");
            refreshNotify();
            return;
        }

        String refreshToken = PrefHelper.getString("prefs:refresh_token");

        // TextUtils.isEmpty is true for both null and "", so a missing refresh token fails without
        // a network call.
        if (TextUtils.isEmpty(refreshToken)) {
            sRefreshStatus.set(REFRESH_FAILED);
            refreshNotify();
            return;
        }

        AccountController controller = retrofitService.getAccountController();

        // IO and runtime errors are only logged; response stays null, which the success test below
        // treats as failure.
        try {
            Dump.info("Token refreshing...");
            Call<LoginResponse> responseCall = controller.refreshToken(
                    RetrofitService.APP_KEY,
                    RetrofitService.S_KEY,
                    "refresh_token",
                    refreshToken);

            response = responseCall.execute();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();

            Dump.error(e.getLocalizedMessage());
        }

        // Success needs a response, an HTTP 2xx status and a non-null body; anything else goes to
        // the failure branch.
        boolean isSuccess = response != null && response.isSuccessful() && response.body() != null;
        if (isSuccess) {
            LoginResponse body = response.body();

            String newToken = body.getToken();
            String newRefreshToken = body.getRefreshToken();

            // Controllers are updated before the preferences, and the saved time is what the
            // recent-refresh shortcut above compares against.
            retrofitService.setupMeController(newToken);
            retrofitService.setupAllControllers(newToken);

            PrefHelper.putString("prefs:account_token", newToken);
            PrefHelper.putString("prefs:refresh_token", newRefreshToken);
            PrefHelper.saveLong("prefs:refresh_token_time", System.currentTimeMillis());
            Dump.info("Token refresh completed.");
            sRefreshStatus.set(REFRESH_SUCCESS);
        } else {
            // Resetting the time to 0 makes sure the next attempt is not skipped by the
            // recent-refresh shortcut.
            PrefHelper.saveLong("prefs:refresh_token_time", 0L);
            Dump.error("Error occurred with token refresh.");
            sRefreshStatus.set(REFRESH_FAILED);
        }
        refreshNotify();
    }

    /**
     * Returns the shared counter itself, not a snapshot, so callers must call get() to read the
     * current value.
     */
    public static synchronized AtomicInteger getRefreshStatus() {
        return sRefreshStatus;
    }

    /**
     * compareAndSet lets only one caller start a refresh, and that caller runs it to completion on
     * its own thread, so it normally gets false back because refreshNotify has cleared the flag. A
     * caller that arrives during the refresh fails the swap and usually reads true, meaning it
     * should call refreshWait and then check getRefreshStatus.
     */
    public static boolean getAndInitLocked() {
        if (sRefreshLock.compareAndSet(false, true)) {
            refreshToken();
        }

        return sRefreshLock.get();
    }

    /**
     * Reads the flag only; unlike getAndInitLocked it never starts a refresh.
     */
    public static synchronized boolean getLocked() {
        return sRefreshLock.get();
    }

    /**
     * Loads the current user with the me controller, which must already hold the token. It accepts
     * the user only if their group id is in allowedPermissions, then saves them and reports the
     * employee.
     */
    private void fetchMeData(final List<Integer> allowedPermissions, final BaseObjectLoadListener<Employee> listener) {
        retrofitService.getMeController().getMe().enqueue(new CustomCallback<ApiResponse<Employee>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Employee>> call, Response<ApiResponse<Employee>> response) {
                final Employee employee = response.body().getData();

                employee.setDeserializedValues();

                boolean containAllowedAPermission = false;
                // Any single match grants access, and the loop keeps going after a match. An empty
                // list rejects every user.
                for (int i = 0; i < allowedPermissions.size(); i++) {
                    if (allowedPermissions.get(i).intValue() == employee.getGroupId()) {
                        containAllowedAPermission = true;
                    }
                }
                if (!containAllowedAPermission) {
                    listener.onError("You don't have permission to login.\nUse web application, please.");
                } else {
                    // The preferences copy is written before the database. If the database store
                    // throws, the login still succeeds with the employee passed on.
                    PrefHelper.putEmployee(employee);

                    try {
                        persistence.getEmployeeRepository().storeEmployee(persistence, employee, new BaseCompletionListener() {
                            @Override
                            public void onComplete() {
                                listener.onEntityLoaded(employee);
                            }
                        });
                    } catch (Exception e) {
                        Dump.error("Database corrupt. Cannot store values: " + e.getMessage());

                        listener.onEntityLoaded(employee);
                    }
                }

            }

            @Override
            protected void onError(Call<ApiResponse<Employee>> call, Throwable t) {
                // The underlying error detail is replaced by a fixed message.
                listener.onError("Could not get user data");
            }
        });
    }

    /**
     * Reports through bus events instead of a listener: DataLoadedEvent after the database store
     * completes, or DataErrorEvent on failure.
     */
    public void fetchMe() {
        retrofitService.getMeController().getMe().enqueue(new CustomCallback<ApiResponse<Employee>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Employee>> call, Response<ApiResponse<Employee>> response) {
                final Employee employee = response.body().getData();

                employee.setDeserializedValues();

                PrefHelper.putEmployee(employee);

                try {
                    persistence.getEmployeeRepository().storeEmployee(persistence, employee, new BaseCompletionListener() {
                        @Override
                        public void onComplete() {
                            // The thread on which storeEmployee completes is not fixed here, so
                            // the event goes through a main-looper Handler and subscribers run on
                            // the main thread.
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBus.post(new DataLoadedEvent());
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    Dump.error("Database corrupt. Cannot store values: " + e.getMessage());
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mBus.post(new DataErrorEvent("Database corrupt. Cannot store values"));
                        }
                    });
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Employee>> call, final Throwable t) {
                Dump.error(t.getMessage());
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // t is final so the Runnable can capture it and read its message on the
                        // main thread.
                        mBus.post(new DataErrorEvent(t.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * Same fetch as the bus variant, but results go to the listener. A database failure is
     * reported both to the listener and as a bus event.
     */
    public void fetchMe(final EmployeeGetterListener listener) {
        retrofitService.getMeController().getMe().enqueue(new CustomCallback<ApiResponse<Employee>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Employee>> call, Response<ApiResponse<Employee>> response) {
                final Employee employee = response.body().getData();

                employee.setDeserializedValues();

                // The JSON is used only to check that the employee serializes to something
                // non-empty; it is not stored.
                String stringResponse = GsonProvider.getInstance().getNullSerialized().toJson(employee, Employee.class);

                if (TextUtils.isEmpty(stringResponse)) {
                    listener.onError("");

                    return;
                }

                PrefHelper.putEmployee(employee);

                try {
                    persistence.getEmployeeRepository().storeEmployee(persistence, employee, new BaseCompletionListener() {
                        @Override
                        public void onComplete() {
                            listener.onGetEmployee(employee);
                        }
                    });
                } catch (Exception e) {
                    Dump.error("Database corrupt. Cannot store values: " + e.getMessage());
                    // The listener gets the raw exception message, while bus subscribers get the
                    // fixed database text.
                    listener.onError(e.getMessage());
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mBus.post(new DataErrorEvent("Database corrupt. Cannot store values"));
                        }
                    });
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Employee>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Clears all local state first: every preference, including tokens, refresh time and the
     * stored employee, and then the database. Then it drops the service's token and controllers;
     * no server call is made.
     */
    public void logoutUser() {
        Dump.info("Logging out user...");

        PrefHelper.clearPrefs();
        persistence.removeAllFromPersistence();
        retrofitService.resetTokenAndControllers();
    }

    /**
     * Checks credentials through the older API: a "staff.login" request string is built with
     * OLD_KEY. Success only calls onDataLoaded; the response body, tokens and preferences are left
     * untouched.
     */
    public void checkCurrentUserCredentials(String username, String password, final ApiLoadListener listener) {
        RequestData.LoginRequestData requestData = new RequestData.LoginRequestData("GET", "staff.login", username, password);
        String dataString = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);

        retrofitService.getvOneController().checkCredentials(dataString).enqueue(new CustomCallback<LoginResponse>() {
            @Override
            protected void onSuccess(Call<LoginResponse> call, Response<LoginResponse> response) {
                listener.onDataLoaded();
            }

            @Override
            protected void onError(Call<LoginResponse> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Reapplies the stored access token to every controller without contacting the server,
     * whatever value the token has.
     */
    public void setupCurrentLoginService() {
        String token = PrefHelper.getString("prefs:account_token");

        retrofitService.setupAllControllers(token);
        retrofitService.setupMeController(token);
    }

    /**
     * Loads an employee by id with the staff controller, then stores the result through
     * PrefHelper.putEmployee and the database, as the me fetches do.
     */
    public void getEmployeeWithId(long employeeId, final EmployeeGetterListener listener) {
        Call<ApiResponse<Employee>> call = retrofitService.getStaffController().getEmployee(employeeId);
        call.enqueue(new CustomCallback<ApiResponse<Employee>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Employee>> call, Response<ApiResponse<Employee>> response) {
                final Employee employee = response.body().getData();

                employee.setDeserializedValues();

                PrefHelper.putEmployee(employee);

                try {
                    persistence.getEmployeeRepository().storeEmployee(persistence, employee, new BaseCompletionListener() {
                        @Override
                        public void onComplete() {
                            listener.onGetEmployee(employee);
                        }
                    });
                } catch (Exception e) {
                    Dump.error("Database corrupt. Cannot store values: " + e.getMessage());
                    listener.onError(e.getMessage());
                }

            }

            @Override
            protected void onError(Call<ApiResponse<Employee>> call, Throwable t) {
                Dump.error(t.getMessage());
                listener.onError(t.getMessage());
            }
        });
    }

    public void getDomainsList(final BaseListLoadListener<String> listener) {
        retrofitService.getSSOController().getListOfDomains().enqueue(new CustomCallback<ApiResponse<List<String>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<String>>> call, Response<ApiResponse<List<String>>> response) {
                // A null body is passed on as a null list, so listeners must handle null as well
                // as an empty list.
                if (response.body() == null) {
                    listener.onListLoaded(null);
                    return;
                }

                listener.onListLoaded(response.body().getData());
            }

            @Override
            protected void onError(Call<ApiResponse<List<String>>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Makes no request; it only tests whether the service currently returns a staff controller.
     */
    public boolean recheckController() {
        return retrofitService.getStaffController() != null;
    }

    /**
     * Uses a plain Callback, so a non-2xx response arrives here with a null body and is reported
     * as an empty error message.
     */
    public void fetchVersion(final BaseObjectLoadListener<VersionResponse> listener) {
        retrofitService.getVersionController().getVersionResponse().enqueue(new Callback<ApiResponse<VersionResponse>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse<VersionResponse>> call, @NonNull Response<ApiResponse<VersionResponse>> response) {
                if (response.body() == null || response.body().getData() == null) {
                    listener.onError("");
                    return;
                }

                VersionResponse versionResponse = response.body().getData();
                String stringResponse = GsonProvider.getInstance().getNullSerialized().toJson(versionResponse, VersionResponse.class);
                // apply() writes the version JSON to preferences asynchronously, so the listener
                // is called before the write is guaranteed on disk.
                SharedPreferences.Editor editor = PrefHelper.getPrefs().edit();
                editor.putString("prefs:version_response", stringResponse);
                editor.apply();

                listener.onEntityLoaded(versionResponse);
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse<VersionResponse>> call, @NonNull Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void sendForgotPassword(String email, final BaseActionListener listener) {
        retrofitService.getPasswordController().forgotPassword(email).enqueue(new Callback<ResetPasswordResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
                // The outcome is decided by isResponseOK in the body, not by the HTTP status
                // alone. A missing body gives an empty error message.
                if (response == null || response.body() == null) {
                    listener.onError("");
                    return;
                }

                ResetPasswordResponse resetPasswordResponse = response.body();

                if (resetPasswordResponse.isResponseOK()) {
                    listener.onActionSuccess();
                } else {
                    listener.onError(resetPasswordResponse.getText());
                }
            }

            @Override
            public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Passes id, token, password and confirmation to the server as given; no local check compares
     * password and confirmation.
     */
    public void sendResetPassword(long id,
                                  String token,
                                  String password,
                                  String confirmation,
                                  final BaseActionListener listener) {
        retrofitService.getPasswordController().resetPassword(id, token, password, confirmation).enqueue(new Callback<ResetPasswordResponse>() {
            @Override
            public void onResponse(@NonNull Call<ResetPasswordResponse> call, @NonNull Response<ResetPasswordResponse> response) {
                if (response.body() == null) {
                    listener.onError("");
                    return;
                }

                ResetPasswordResponse resetPasswordResponse = response.body();

                // As in sendForgotPassword, the body flag decides success, and the server's text
                // is passed to the listener on failure.
                if (resetPasswordResponse.isResponseOK()) {
                    listener.onActionSuccess();
                } else {
                    listener.onError(resetPasswordResponse.getText());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResetPasswordResponse> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }
}
