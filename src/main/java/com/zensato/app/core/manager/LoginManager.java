/*
 * Handles account authentication against a Retrofit-backed API: password login, token refresh,
 * password reset and fetching employee records. Login posts the credentials and parses the token
 * response. It then sets up only the "me" controller and fetches the current employee to check
 * group access. Tokens are saved and all controllers set up only after that check passes. Token
 * refresh is static and synchronous, and threads coordinate through the shared `refreshing` flag,
 * which is also the monitor that waitForRefresh waits on and finishRefresh notifies. A failed
 * refresh sets `refreshResult` to -1 and posts a LogoutEvent from the main thread. Employee
 * fetches store the employee in AppPrefs and the database before the listener hears of success.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.zensato.app.core.StringIds;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.MessageEvent;
import com.zensato.app.core.client.user.StringPair;
import com.zensato.app.core.content.AppCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.AccountController;
import com.zensato.app.core.content.response.ErrorLogin;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.content.response.LoginResponse;
import com.zensato.app.core.content.response.NetworkException;
import com.zensato.app.core.content.response.ResetPasswordResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.interfaces.CompletionListener;
import com.zensato.app.core.interfaces.VoidCallback;
import com.zensato.app.core.interfaces.api.ApiValueListener;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.AppPrefs;
import com.squareup.otto.Bus;
import com.selvavik.apps.common.content.AppError;
import com.selvavik.apps.common.content.GsonProvider;
import com.selvavik.apps.common.logging.Logger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginManager {

    /**
     * Outcome of login(): either an AppError or the logged-in Employee.
     */
    public interface LoginCallback {
        void onError2(AppError error);
        void onSuccess2(Employee employee);
    }

    public Gson gson;
    public Bus bus;
    public Context context;
    public AccountController accountController;
    public DatabaseManager database;

    /**
     * Static, but assigned by every constructor call, so the static refresh methods and getService
     * use the service of the most recently built LoginManager; it is null until one is
     * constructed.
     */
    public static RetrofitService service;
    /**
     * 0 until a refresh finishes, then 1 after a successful refresh or -1 after a failed one;
     * nothing here resets it to 0.
     */
    public static AtomicInteger refreshResult = new AtomicInteger(0);
    public static final AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * Posted on the bus by postLogout when a token refresh fails.
     */
    public static class LogoutEvent {}

    public LoginManager(Context context, RetrofitService service, DatabaseManager database) {
        this.context = context;
        this.service = service;
        this.accountController = service.getAccountController();
        this.database = database;

        gson = GsonProvider.getInstance().getNullSerializingGson();
        bus = BusProvider.getBus();
    }

    public static RetrofitService getService() { return service; }

    /**
     * The thread that wins the compareAndSet runs the whole refresh on itself, blocking on the
     * network call, and by the time it returns the flag is normally false again. A losing thread
     * returns at once, with true if a refresh is still running, and can then block in
     * waitForRefresh.
     */
    public static boolean refreshIfNeeded() {

        if (refreshing.compareAndSet(false, true)) {
            refreshToken();
        }

        return refreshing.get();
    }

    public static synchronized boolean isRefreshing() { return refreshing.get(); }
    public static synchronized AtomicInteger getRefreshResult() { return refreshResult; }

    public static void postLogout() {
        BusProvider.getBus().post(new LogoutEvent());
    }

    /**
     * notifyAll and set(false) happen under the same monitor, so woken waiters cannot reacquire it
     * until the flag is already false.
     */
    public static void finishRefresh() {
        // notify that work is done
        synchronized (refreshing) {
            refreshing.notifyAll();
            refreshing.set(false);
        }
    }

    /**
     * Sets the flag itself so that callers who bypass refreshIfNeeded still mark a refresh as
     * running; every path ends in finishRefresh, which clears it and wakes waiters.
     */
    public static void refreshToken() {
        refreshing.set(true);
        long now = System.currentTimeMillis();
        long time = AppPrefs.getLong("prefs:refresh_token_time");
        long futureTime = TimeUnit.SECONDS.toMillis(service.getSecondsTimeout());
        // Milliseconds since the last successful refresh; for example, with a 30-second timeout
        // the limit is 30000, so a refresh done 10000 ms ago gives compare 10000, which is at or
        // below the limit, and the refresh is skipped.
        long compare = now - time;
        boolean bellowLimit = compare <= futureTime;

        Logger.logTrace("timeBellowLimit: " + bellowLimit + " now: " + now + " time: " + time + " compare:  limit: " + futureTime);

        // A refresh finished within the timeout window, so the current token is kept and the
        // caller just retries its request; refreshResult is left as it was.
        if (bellowLimit) {
            Logger.logError("Time elapsed since token refresh: " + compare + ". Return to retry call.");

            finishRefresh();
            return;
        }

        String oldRefreshToken = AppPrefs.getString("prefs:refresh_token");

        // Without a stored refresh token no refresh is possible, so the session is failed and a
        // logout is posted.
        if (TextUtils.isEmpty(oldRefreshToken)) {
            failRefresh();
            finishRefresh();
            return;
        }

        AccountController accountController = service.getAccountController();
        Response<LoginResponse> result = null;

        try {
            Logger.logTrace("Token refreshing...");
            Call<LoginResponse> call = accountController.refreshToken(RetrofitService.APP_KEY, RetrofitService.S_KEY,
                    "refresh_token", oldRefreshToken);
            // On an IOException or unchecked exception result stays null and the failure branch
            // below runs.
            result = call.execute();
        } catch (IOException | RuntimeException e) {
            Logger.logException(e);
            Logger.logError(e.getLocalizedMessage());
        }

        // Success needs a response, a 2xx status and a body; a thrown exception leaves result
        // null, which also lands in the failure branch.
        if (result != null && result.isSuccessful() && result.body() != null) {
            LoginResponse lr = result.body();
            String accountToken = lr.getToken();
            String refreshToken = lr.getRefreshToken();

            // The controllers get the new token before it is persisted, so requests that retry
            // after waitForRefresh use it.
            service.setupMeController(accountToken);
            service.setupAllControllers(accountToken);

            AppPrefs.saveString("prefs:account_token", accountToken);
            AppPrefs.saveString("prefs:refresh_token", refreshToken);
            // This timestamp is what the window check at the top of refreshToken measures from.
            AppPrefs.saveLong("prefs:refresh_token_time", System.currentTimeMillis());

            Logger.logTrace("Token refresh completed.");

            refreshResult.set(1);
        } else {
            // Zeroing the time makes the next window check see a huge elapsed time, so the next
            // attempt is not skipped.
            AppPrefs.saveLong("prefs:refresh_token_time", 0);
            Logger.logError("Error occurred with token refresh.");
            failRefresh();
        }

        finishRefresh();
    }

    /**
     * Returns at once when no refresh runs; otherwise blocks up to the timeout and returns on
     * notify, timeout or spurious wakeup alike.
     */
    public static void waitForRefresh() {
        synchronized (refreshing) {
            try {
                // The flag is checked under the same monitor finishRefresh uses, so a notify
                // cannot slip in between the check and the wait.
                if (refreshing.get()) {
                    refreshing.wait(RetrofitService.getTimeoutMillis());
                }
            } catch (Exception e) {
                Logger.logException(e);
                Logger.logError("Waiting error: " + e.getMessage());
            }
        }
    }

    /**
     * The logout is handed to a main-looper Handler, so the LogoutEvent is posted from the main
     * thread instead of the refreshing thread.
     */
    public static void failRefresh() {
        refreshResult.set(-1);
        new Handler(Looper.getMainLooper()).post(LoginManager::postLogout);
    }

    public boolean hasStaffController() {
        return service.getStaffController() != null;
    }

    /**
     * Maps outcomes onto the listener: success when the body reports OK, the body's text when it
     * does not, an empty string when there is no body (such as an HTTP error), and the throwable's
     * message on transport failure.
     */
    public void forgotPassword2(String email, final VoidCallback listener)
    {
        Call<ResetPasswordResponse> call = getService().getPasswordController().forgotPassword(email);
        call.enqueue(new Callback<ResetPasswordResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
                if (response != null && response.body() != null) {
                    if (response.body().isResponseOK()) {
                        listener.onSuccess();
                    } else {
                        listener.onError(response.body().getText());
                    }
                } else {
                    listener.onError("");
                }
            }

            @Override
            public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Uses the same outcome mapping as forgotPassword2, sending the id, token and both password
     * fields to the password controller.
     */
    public void resetPassword2(long id, String token, String pass, String confirmPass, VoidCallback listener) {
        Call<ResetPasswordResponse> call = getService().getPasswordController().resetPassword(id, token, pass, confirmPass);

        call.enqueue(new Callback<ResetPasswordResponse>() {
            @Override
            public void onResponse(@NonNull Call<ResetPasswordResponse> call,
                                   @NonNull Response<ResetPasswordResponse> response) {
                if (response.body() != null) {
                    if (response.body().isResponseOK()) {
                        listener.onSuccess();
                    } else {
                        listener.onError(response.body().getText());
                    }
                } else {
                    listener.onError("");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResetPasswordResponse> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    private static void notifySuccess(final ApiValueListener<Employee> listener, Employee employee) {
        listener.onValue(employee);
    }

    /**
     * Fetches the signed-in employee, stores it in AppPrefs and then the database, and calls the
     * listener only from the database save's completion. If the save throws, a MessageEvent is
     * posted on the main thread instead of calling the listener.
     */
    @Deprecated
    public void getMe2(ApiValueListener<Employee> listener) {
        AppCallback<LegacyAPIResponse<Employee>> callback = new AppCallback<LegacyAPIResponse<Employee>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<Employee>> call, Response<LegacyAPIResponse<Employee>> response) {
                Employee me = response.body().getData();
                me.setDeserializedValues();

                // An empty JSON serialization of the employee is treated as failed storage and
                // reported as an AppError with a blank message.
                boolean wasEmpty = TextUtils.isEmpty(gson.toJson(me, Employee.class));
                if (wasEmpty) { //error storing values
                    listener.onError(new AppError(""));
                } else {
                    AppPrefs.saveCurrentEmployee(me);

                    try {
                        database.getEmployeeRepository().saveEmployee(database, me, () -> notifySuccess(listener, me));
                    } catch (Exception e) {
                        Logger.logError("Database corrupt. Cannot store values: " + e.getMessage());

                        new Handler(Looper.getMainLooper()).post(this::showDatabaseError);
                    }
                }
            }

            @Override
            public void onError(AppError err) {
                listener.onError(err);
            }

            private void showDatabaseError() {
                bus.post(new MessageEvent("Database corrupt. Cannot store values"));
            }
        };

        Call<LegacyAPIResponse<Employee>> call = getService().getMeController().getMe();
        call.enqueue(callback);
    }

    /**
     * Fetches the current employee and admits them only if their group id is in groupIds; login()
     * calls this before it stores any tokens.
     */
    @Deprecated
    public final void fetchMeAccess(List<Integer> groupIds, ApiValueListener<Employee> listener) {
        Call<LegacyAPIResponse<Employee>> call = getService().getMeController().getMe();

        call.enqueue(new AppCallback<LegacyAPIResponse<Employee>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<Employee>> call, Response<LegacyAPIResponse<Employee>> response) {
                Employee me = response.body().getData();
                me.setDeserializedValues();

                // only employees of one of the given groups may log in
                boolean hasAccess = false;
                // An empty groupIds list grants no access; for example, groupIds [2, 5] with an
                // employee group id of 5 grants access.
                for (int i = 0; i < groupIds.size(); i++) {
                    if (groupIds.get(i).intValue() == me.getGroupId()) {
                        hasAccess = true;
                    }
                }

                if (!hasAccess) {
                    listener.onError(new AppError("You don't have permission to login.\nUse web application, please."));
                    return;
                }

                AppPrefs.saveCurrentEmployee(me);

                // Unlike getMe2, a database failure here still reports the employee, which is
                // already saved in AppPrefs.
                try {
                    database.getEmployeeRepository().saveEmployee(database, me, () -> listener.onValue(me));
                } catch (Exception e) {
                    Logger.logError("Database corrupt. Cannot store values: " + e.getMessage());

                    listener.onValue(me);
                }
            }

            @Override
            public void onError(AppError err) {
                listener.onError(err);
            }
        });
    }

    /**
     * Fetches an employee by id through the staff controller, which must be non-null
     * (hasStaffController checks this), and saves that employee as the current one in AppPrefs and
     * the database.
     */
    @Deprecated
    public void getEmployee2(long employee, final ApiValueListener<Employee> completionListener) {
        Call<LegacyAPIResponse<Employee>> call = getService().getStaffController().getEmployee(employee);

        call.enqueue(new AppCallback<LegacyAPIResponse<Employee>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<Employee>> call, Response<LegacyAPIResponse<Employee>> response) {
                Employee me = response.body().getData();

                me.setDeserializedValues();
                AppPrefs.saveCurrentEmployee(me);

                try {
                    database.getEmployeeRepository().saveEmployee(database, me, new CompletionListener() {
                        @Override
                        public void onComplete() {
                            completionListener.onValue(me);
                        }
                    });
                } catch (Exception e) {
                    String message = "Database corrupt. Cannot store values: " + e.getMessage();

                    Logger.logError(message);

                    // A database failure turns into a generic unknown error rather than returning
                    // the employee.
                    completionListener.onError(AppError.unknownError(LoginManager.this.context));
                }
            }

            @Override
            public void onError(AppError err) {
                Logger.logError(err.getJoinedMessage());
                completionListener.onError(err);
            }
        });
    }

    /**
     * grandType is sent to the server as the grant-type string, and the grantType list holds the
     * group ids that fetchMeAccess accepts.
     */
    @Deprecated
    public void login(Context context, StringPair credentials, String grandType, @NonNull List<Integer> grantType, LoginCallback callback) {
        Call<JsonObject> call = accountController.loginUser(RetrofitService.APP_KEY, RetrofitService.S_KEY, grandType, credentials.getFirst(), credentials.getSecond());
        Callback<JsonObject> loginCallBack = new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                // A NetworkException keeps its own message; other IOExceptions map to the SSL or
                // connection string, since SSLException is an IOException; anything else maps to
                // the unexpected-error string.
                if (t instanceof NetworkException) {
                    String message = t.getMessage();
                    callback.onError2(new AppError(message));
                } else if (t instanceof IOException) {
                    String errorMessage;

                    if (t instanceof SSLException) {
                        errorMessage = context.getString(StringIds.sslError);
                    } else {
                        errorMessage = context.getString(StringIds.connectionError);
                    }

                    callback.onError2(new AppError(errorMessage));
                } else {
                    String errorMessage = context.getString(StringIds.unexpectedError);

                    callback.onError2(new AppError(errorMessage));
                }
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A non-null body means a successful status with JSON that parsed, which is then
                // re-read as a LoginResponse.
                if (response.body() != null) {
                    //authentication success

                    LoginResponse data = null;

                    try {
                        data = gson.fromJson(response.body(), LoginResponse.class);
                    } catch (JsonSyntaxException e) {
                        Logger.logException(e);
                        callback.onError2(AppError.genericError(context));
                        return;
                    }

                    final String token = data.getToken();
                    final String refreshToken = data.getRefreshToken();
                    // Only the "me" controller gets the token before the access check. On success
                    // the tokens, username and all controllers are set up; on error
                    // resetTokenAndControllers undoes the partial setup.
                    service.setupMeController(token);
                    fetchMeAccess(grantType, new ApiValueListener<Employee>() {
                        @Override
                        public void onValue(Employee e) {
                            AppPrefs.saveString("prefs:account_token", token);
                            AppPrefs.saveString("prefs:refresh_token", refreshToken);
                            AppPrefs.saveString("prefs:login_username", credentials.getFirst());
                            service.setupAllControllers(token);

                            callback.onSuccess2(e);
                        }

                        @Override
                        public void onError(@NonNull AppError err) {
                            service.resetTokenAndControllers();
                            callback.onError2(err);
                        }
                    });
                } else if (response.errorBody() != null){
                    try {
                        // Reading the error body can throw IOException, which is reported as a
                        // connection error.
                        String error = response.errorBody().string();

                        ErrorLogin errorLogin = null;
                        try {
                            errorLogin = gson.fromJson(error, ErrorLogin.class);
                        } catch (JsonSyntaxException e) {
                            Logger.logException(e);
                            callback.onError2(AppError.genericError(context));
                            return;
                        }

                        // Gson returns null for an empty error body, which falls through to the
                        // unexpected-error message.
                        if (errorLogin != null) {
                            int code = -1;
                            String description = "";

                            // A 401 maps to code 3 and any other status to -1, with the server's
                            // description, or an empty string, as the message.
                            if (response.code() == 401) {
                                code = 3;
                            }

                            if (errorLogin.getErrorDescription() != null) description = errorLogin.getErrorDescription();

                            callback.onError2(new AppError(code, description));
                        } else {
                            String errorMessage = context.getString(StringIds.unexpectedError);
                            callback.onError2(new AppError(errorMessage));
                        }

                    } catch (IOException e) {
                        Logger.logException(e);
                        String errorMessage = context.getString(StringIds.connectionError);
                        callback.onError2(new AppError(errorMessage));
                    }
                } else {
                    String errorMessage = context.getString(StringIds.unexpectedError);
                    callback.onError2(new AppError(errorMessage));
                }
            }
        };

        call.enqueue(loginCallBack);
    }

}
