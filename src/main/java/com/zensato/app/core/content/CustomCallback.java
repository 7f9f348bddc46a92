/*
 * Base Retrofit callback that handles each response or failure on a new thread and passes the
 * outcome to the subclass through onSuccess or onError. onResponse treats four cases as errors:
 * any code other than 200 without an error body, an error body, an ErrorObject payload, or
 * non-empty error text. A status of 3 in an error body or in an envelope goes to tokenRefresh
 * instead. tokenRefresh waits for LoginManager to refresh, then enqueues a clone with this same
 * callback and stores it in retryCall, so a second status 3 on that clone becomes an error.
 * onFailure turns transport exceptions into user-facing messages.
 */
package com.zensato.app.core.content;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.content.response.NetworkException;
import com.zensato.app.core.deserialization.ErrorObject;
import com.zensato.app.core.manager.LoginManager;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.selvavik.apps.common.content.GsonProvider;
import com.selvavik.apps.common.logging.Logger;

import java.io.IOException;

import javax.net.ssl.SSLException;

import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public abstract class CustomCallback<T> implements Callback<T> {

    /**
     * tokenRefresh sends this message on each path where it does not retry.
     */
    public static final String COULD_NOT_LOAD_DATA = "Could not load data.";
    public static final String ERROR_NULL_RESPONSE = "Server response error: No data was acquired";

    /**
     * Holds the clone that tokenRefresh enqueued most recently; a call identical to it is not
     * cloned again. It is shared by every call that uses this callback instance.
     */
    private Call<T> retryCall;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Each response gets its own thread, so tokenRefresh can block while it waits, and both
        // abstract hooks run on that thread.
        new Thread(() -> {
            // A successful code other than 200, such as 204, ends here as an error without its
            // body being read.
            if (response.code() != 200 && response.errorBody() == null) {
                Logger.logError("Got response code: " + response.code());
                onError(call, new RuntimeException("Error getting response from server."));
                return;
            }

            // An error body is parsed as an ApiResponse envelope, and its status decides between a
            // token refresh and an error with the server's text.
            if (response.errorBody() != null) {
                Logger.logError("There exists some error body");
                ResponseBody errorBody = response.errorBody();
                Gson gson = GsonProvider.getInstance().getNullSerializingGson();
                try {
                    ApiResponse temp = gson == null ? gson.fromJson(String.valueOf(errorBody.string()), ApiResponse.class) : GsonInstrumentation.fromJson(gson,String.valueOf(errorBody.string()), ApiResponse.class);
                    // Status 3 means the token has to be refreshed
                    if (temp.getStatus() == 3) {
                        tokenRefresh(call);
                        return;
                    }
                    onError(call, new RuntimeException(temp.getError()));
                } catch (IOException e) {
                    // Reading the error body stream failed before any parsing happened.
                    Logger.logException(e);
                    Logger.logError("Cannot get proper message : "+e.getMessage());
                    onError(call, new RuntimeException("Error getting a response"));
                }
                catch (Exception e) {
                    // Any other failure lands here, for example a null envelope from an empty body
                    // that throws on getStatus.
                    Logger.logError("Cannot parse response."+e.getMessage());
                    onError(call, new RuntimeException("Error parsing a response"));
                }
            }
            else {
                T body = response.body();
                // A successful response with no body is still reported as an error.
                if (body == null) {
                    onError(call, new RuntimeException("Got null response"));
                    return;
                }
                // The controllers answer in either envelope; both carry data, error and status.
                Object data;
                String errorText;
                Integer status;
                if (body instanceof LegacyAPIResponse) {
                    LegacyAPIResponse<?> legacy = (LegacyAPIResponse<?>) body;
                    data = legacy.getData();
                    errorText = legacy.getError();
                    status = legacy.getStatus();
                } else {
                    // Any body that is not a LegacyAPIResponse is cast to ApiResponse, so T must
                    // be one of these two envelope types.
                    ApiResponse<?> apiResponse = (ApiResponse<?>) body;
                    data = apiResponse.getData();
                    errorText = apiResponse.getError();
                    status = apiResponse.getStatus();
                }
                // An ErrorObject payload is reported with its message before the error text or
                // status is looked at.
                if (data instanceof ErrorObject) {
                    ErrorObject error = (ErrorObject) data;
                    onError(call, new RuntimeException(error.getMessage()));
                    return;
                }
                // Only the error text decides success; status 3 with empty error text still
                // reaches onSuccess.
                if (TextUtils.isEmpty(errorText)) {
                    onSuccess(call, response);
                } else {
                    // status is boxed, so it is checked for null before the comparison unboxes it.
                    if (status != null && status == 3) {
                        tokenRefresh(call);
                        return;
                    }
                    onError(call, new RuntimeException(errorText));
                }
            }
        }).start();
    }

    /**
     * Runs on the worker thread and can block it until the refresh ends; every path ends in
     * onError except a successful refresh, which enqueues a clone.
     */
    private void tokenRefresh(Call<T> call) {
        Logger.logTrace("Getting call details.");
        Request originalRequest = call.request();
        String originalUrl = originalRequest.url().toString();
        String v1ApiPath = RetrofitService.getVOneAPIPath();
        // Only a full URL that exactly matches the V1 API path is excluded from retrying.
        if (v1ApiPath.equals(originalUrl)) {
            Logger.logError("V1 API call, sending error.");
            onError(call, new RuntimeException(COULD_NOT_LOAD_DATA));
            return;
        }
        // This is an identity check: the clone enqueued below comes back here as call when its own
        // response has status 3 again.
        if (call == retryCall) {
            Logger.logError("Retry still expired, sending error.");
            onError(call, new RuntimeException(COULD_NOT_LOAD_DATA));
            return;
        }
        // After each waitForRefresh the loop polls isRefreshing, so a refresh that is still
        // running keeps this thread waiting.
        boolean refreshCalled = LoginManager.refreshIfNeeded();
        while (refreshCalled) {
            Logger.logTrace("Waiting: " + call.request().toString());
            LoginManager.waitForRefresh();
            refreshCalled = LoginManager.isRefreshing();
        }
        // Only a refresh result of 1 leads to a retry; any other value sends the error.
        if (LoginManager.getRefreshResult().get() == 1) {
            Logger.logTrace("Cloning call for retry...");
            // A Retrofit call runs only once, so a clone is enqueued, and its response goes
            // through this same handling; another status 3 on the retry is sent as an error.
            Call<T> clonedCall = call.clone();
            retryCall = clonedCall;
            clonedCall.enqueue(CustomCallback.this);
        } else {
            Logger.logError("Token not refreshed. Sending error.");
            onError(call, new RuntimeException(COULD_NOT_LOAD_DATA));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        new Thread(() -> {
            Logger.logError(t.getMessage());
            // A failure with no message gets the generic invalid-response text.
            if (TextUtils.isEmpty(t.getMessage())) {
                onError(call, new Throwable("Server sent an invalid response."));
            } else {
                // The message is checked before the exception type, so an IOException whose
                // message contains this text is also reported with just this text.
                if (t.getMessage().contains("Date already exists")) {
                    onError(call, new Throwable("Date already exists"));
                } else if (t instanceof IOException) {
                    // Provide special explanation for SSLExceptions.
                    if (t instanceof SSLException) {
                        onError(call, new Throwable("A secure connection could not be established. Reset your Internet connection or switch to a different network and try again."));
                    } else {
                        // Wrapping in NetworkException lets an onError implementation tell
                        // connectivity failures apart by their type.
                        onError(call, new NetworkException("Please check your internet connection."));
                    }
                } else {
                    onError(call, new Throwable("Server sent an invalid response."));
                }
            }
        }).start();
    }

    /**
     * Runs on the worker thread; the call passed in may be the retried clone, not the original
     * call.
     */
    protected abstract void onError(Call<T> call, Throwable throwable);

    /**
     * Called only when the body is not null, the data is not an ErrorObject and the error text is
     * empty.
     */
    protected abstract void onSuccess(Call<T> call, Response<T> response);
}
