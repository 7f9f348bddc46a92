/*
 * Fetches company settings from the server through the company controller and stores them on the
 * device: the business settings and a push flag in AppPrefs, a quadrant number in AppPrefs, and
 * the integration settings in the database. loadBusinessSettings is the entry point, and its
 * success handler starts the quadrant and integration requests. Those two requests run
 * asynchronously and nothing waits for them, so the listener can receive the business settings
 * before either has been stored. Only the business-settings request reports back to a caller; the
 * other two only write to storage or the log.
 */
package com.zensato.app.core.manager;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.content.AppCallback;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.interfaces.api.ApiValueListener;
import com.zensato.app.core.model.IntegrationSettings;
import com.zensato.app.core.util.AppPrefs;
import com.squareup.otto.Bus;
import com.selvavik.apps.common.content.AppError;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CompanyManager {


    public Context context;

    public RetrofitService retrofitService;

    public DatabaseManager database;

    public Bus bus;

    /**
     * The event bus comes from BusProvider rather than from a parameter; the caller supplies the
     * other three collaborators.
     */
    public CompanyManager(Context context, RetrofitService retrofitService, DatabaseManager databaseManager) {
        this.context = context;
        this.retrofitService = retrofitService;
        this.database = databaseManager;
        this.bus = BusProvider.getBus();
    }

    /**
     * On success the listener gets onValue with the parsed settings; when the AppCallback error
     * handler runs, it gets onError with the AppError passed to that handler.
     */
    public void loadBusinessSettings(ApiValueListener<AdminBusinessResponse> listener) {

        retrofitService.getCompanyController().getBusinessSettings().enqueue(new AppCallback<LegacyAPIResponse<AdminBusinessResponse>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<AdminBusinessResponse>> call, Response<LegacyAPIResponse<AdminBusinessResponse>> response) {
                AdminBusinessResponse businessPrefs = response.body().getData();
                // The company id from this response is what the quadrant request needs, so that
                // request can only be started from here.
                loadQuadrant(businessPrefs.getCompanyId());
                loadIntegrationSettings();
                // The settings are saved after both follow-up requests are enqueued, and neither
                // request holds up the save or the listener call.
                AppPrefs.saveBusinessPrefs(businessPrefs);
                // Copies the mobile-push flag to its own boolean preference key.
                AppPrefs.saveBoolean("prefs:push_notification_store_enabled", businessPrefs.getPrefMobilePush());

                listener.onValue(businessPrefs);
            }

            @Override
            public void onError(AppError error) {
                listener.onError(error);
            }
        });
    }

    public final void loadQuadrant(long companyId) {
        retrofitService.getCompanyController().getQuadrant(companyId).enqueue(new CustomCallback<ApiResponse<JsonObject>>() {
            @Override
            public void onSuccess(Call<ApiResponse<JsonObject>> call, Response<ApiResponse<JsonObject>> response) {
                // The value stays 0 when the body is missing, when the data has no quadrant field,
                // or when the value cannot be read as an int. The catch absorbs those cases so
                // that a default is still stored.
                int quadrant = 0;
                if(response != null && response.body() != null) {
                    try {
                        quadrant = response.body().getData().get("quadrant").getAsInt();
                    } catch(Exception ex) {

                    }
                }
                AppPrefs.saveInt("prefs:company_quadrant", quadrant);
            }

            @Override
            public void onError(Call<ApiResponse<JsonObject>> call, Throwable t) {
                // A failed request also stores 0. The key therefore holds a value after either
                // handler runs, and any earlier quadrant is replaced.
                AppPrefs.saveInt("prefs:company_quadrant", 0);
            }
        });
    }

    public final void loadIntegrationSettings() {
        retrofitService.getCompanyController().getIntegrationSettings().enqueue(new CustomCallback<ApiResponse<List<IntegrationSettings>>>() {
            @Override
            public void onSuccess(Call<ApiResponse<List<IntegrationSettings>>> call, Response<ApiResponse<List<IntegrationSettings>>> response) {
                if(response != null && response.body() != null) {
                    List<IntegrationSettings> intSettings = response.body().getData();
                    try {
                        // Passes the whole list to the repository in one call. A SQLException is
                        // only logged, with no retry and no report to anyone.
                        database.getIntegrationSettingsRepository().saveAll(database, intSettings);
                    } catch (SQLException e) {
                        Logger.logException(e);
                    }
                }
            }

            // Network failures are ignored here, and any integration settings already stored stay
            // as they were.
            @Override
            public void onError(Call<ApiResponse<List<IntegrationSettings>>> call, Throwable t) {

            }
        });
    }
}
