/*
 * Registers a push-notification token with the server and removes it again, keeping the result in
 * preferences. Both methods wrap the token in a PushNotificationContact and send a
 * PushNotificationUpdate for "staff.contact" through the same registerPushToken call, differing
 * only in the action, "CREATE" or "DELETE". Registration sets the
 * "prefs:push_notification_register" flag to true on a response carrying data and to false on
 * error. Deletion clears that flag and empties the stored token, then calls the listener.
 */
package com.zensato.app.core.manager;

import com.google.gson.JsonElement;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.VOneController;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.model.PushNotificationContact;
import com.zensato.app.core.util.PrefHelper;

import retrofit2.Call;
import retrofit2.Response;

public class TokenRegisterManager {
    @SuppressWarnings("unused")
    private DatabaseManager persistence;
    private RetrofitService retrofitService;

    public TokenRegisterManager(RetrofitService retrofitService, DatabaseManager persistence) {
        this.retrofitService = retrofitService;
        this.persistence = persistence;
    }

    /**
     * Fire and forget: the caller gets no callback, and the outcome is visible only through the
     * "prefs:push_notification_register" preference.
     */
    public void registerToken(String token) {
        VOneController controller = retrofitService.getvOneController();

        PushNotificationContact contact = new PushNotificationContact(token);

        RequestData.PushNotificationUpdate requestData =
            new RequestData
                .PushNotificationUpdate("CREATE", "staff.contact", contact);

        controller.registerPushToken(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData))
            .enqueue(new CustomCallback<ApiResponse<JsonElement>>() {
                @Override
                protected void onSuccess(
                    Call<ApiResponse<JsonElement>> call,
                    Response<ApiResponse<JsonElement>> response) {
                    // A response whose body carries data counts as success. A body without data
                    // changes neither preference, so the earlier flag value stays.
                    if (response != null && response.body() != null && response.body().getData() != null) {
                        Dump.info("Everything is OK - Register");
                        PrefHelper.putBoolean("prefs:push_notification_register", true);
                    }
            }

            @Override
            protected void onError(Call<ApiResponse<JsonElement>> call, Throwable throwable) {
                Dump.info("Could not register:" + throwable.getMessage());
                // A failed call marks the token as unregistered, so a later check of the flag sees
                // false.
                PrefHelper.putBoolean("prefs:push_notification_register", false);
            }
        });
    }

    /**
     * Unlike registration, this reports back through the listener so the caller can continue once
     * the local token state is cleared.
     */
    public void deleteToken(String token, final DeleteTokenListener listener) {
        VOneController controller = retrofitService.getvOneController();

        PushNotificationContact contact = new PushNotificationContact(token);

        RequestData.PushNotificationUpdate requestData = 
            new RequestData
                .PushNotificationUpdate("DELETE", "staff.contact", contact);

        // The same registerPushToken endpoint is used as for registration. Only the "DELETE"
        // action in the request data tells the server to remove the contact.
        controller.registerPushToken(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData))
            .enqueue(new CustomCallback<ApiResponse<JsonElement>>() {
                @Override
                protected void onSuccess(Call<ApiResponse<JsonElement>> call, Response<ApiResponse<JsonElement>> response) {
                    if (response != null && response.body() != null && response.body().getData() != null) {
                        Dump.info("Everything is OK - UnRegister");
                        PrefHelper.putBoolean("prefs:push_notification_register", false);
                        PrefHelper.putString("prefs:push_notification_token", "");
                        listener.onDelete();
                    }
                }

            @Override
            protected void onError(Call<ApiResponse<JsonElement>> call, Throwable throwable) {
                Dump.info("Could not unregister:" + throwable.getMessage());
                // The error path performs the same local cleanup and also calls onDelete, so the
                // caller continues the same way whether or not the server removed the token.
                PrefHelper.putBoolean("prefs:push_notification_register", false);
                PrefHelper.putString("prefs:push_notification_token", "");
                listener.onDelete();
            }
        });
    }

    /**
     * Callback with no arguments. It fires after the registration flag and stored token have been
     * cleared.
     */
    public interface DeleteTokenListener {
        void onDelete();
    }
}
