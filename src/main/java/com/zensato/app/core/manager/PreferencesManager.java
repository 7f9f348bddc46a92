/*
 * Loads business-wide settings from the server into PrefHelper and derives per-employee scheduling
 * limits from them. A successful settings fetch also starts two independent follow-up requests,
 * for the company quadrant and the integration settings, which write only to preferences or the
 * database; the caller learns of the main result through a BusinessLoadedEvent on the bus or a
 * BaseObjectLoadListener. getShiftSettingsCombined and isAutoApproveOpenShift read stored business
 * prefs or a given response and let employee fields override them, where a 0 or -1 in an employee
 * field means "use the business value" depending on the field.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zensato.app.core.R;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.DataErrorEvent;
import com.zensato.app.core.client.bus.DataLoadedEvent;
import com.zensato.app.core.client.data.ShiftSettings;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.IntegrationSettings;
import com.zensato.app.core.util.PrefHelper;
import com.squareup.otto.Bus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class PreferencesManager {
    public static final String NOTE_REQUIRED = "Note is required for timeclock.";

    public static final long UNLIMITED_MAX_WEEKLY_HOURS = -2;
    public static final long UNLIMITED_MAX_DAYS_ROW = 0;
    public static final long NO_RESTRICTION_BETWEEN = 0;

    //15 minutes, in seconds
    private static final long INTERVAL = TimeUnit.MINUTES.toSeconds(15);

    /**
     * Taken from BusProvider in the constructor; posts from this class go through a Handler on the
     * main looper.
     */
    Bus bus;

    private RetrofitService retrofitService;
    private DatabaseManager persistence;
    private Context mContext;

    public PreferencesManager(Context context, RetrofitService retrofitService, DatabaseManager persistence) {
        this.mContext = context;
        this.retrofitService = retrofitService;
        this.persistence = persistence;
        this.bus = BusProvider.getEventBus();
    }

    /**
     * Bus variant. It does not wait for the quadrant and integration requests it starts, so
     * BusinessLoadedEvent can arrive before either of them has been stored. Null data posts
     * DataErrorEvent with a fixed text.
     */
    public void fetchBusinessSettings() {
        retrofitService.getCompanyController()
                .getBusinessSettings()
                .enqueue(new CustomCallback<LegacyAPIResponse<AdminBusinessResponse>>() {
                    @Override
                    protected void onSuccess(Call<LegacyAPIResponse<AdminBusinessResponse>> call,
                                             Response<LegacyAPIResponse<AdminBusinessResponse>> response) {
                        final AdminBusinessResponse apiResponse = response.body().getData();
                        if (apiResponse == null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    bus.post(new DataErrorEvent("Server response error: No data was acquired"));
                                }
                            });
                            return;
                        }

                        // Written before the event is posted, so a subscriber that reads
                        // PrefHelper.getBusinessPrefs, as getShiftSettingsCombined does, sees the
                        // new values.
                        PrefHelper.putBusinessPrefs(apiResponse);
                        PrefHelper.putBoolean("prefs:push_notification_store_enabled", apiResponse.getPrefMobilePush());

                        fetchCompanyQuadrant(apiResponse.getCompanyId());
                        fetchIntegrationSettings();

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                bus.post(new BusinessLoadedEvent(apiResponse));
                            }
                        });
                    }

                    @Override
                    protected void onError(Call<LegacyAPIResponse<AdminBusinessResponse>> call, final Throwable t) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Throwable.getMessage() can be null for exceptions created
                                // without a message, and the event then carries null.
                                bus.post(new DataErrorEvent(t.getMessage()));
                            }
                        });
                    }
                });
    }

    /**
     * Both callbacks write the pref, so after the request finishes it always holds a value.
     * Anything missing or malformed falls back to 0: data {"quadrant": 3} stores 3, while data {}
     * makes get return null, getAsInt throws, and 0 is stored. A failed request also stores 0.
     */
    private void fetchCompanyQuadrant(long companyId) {
        retrofitService.getCompanyController()
                .getQuadrant(companyId)
                .enqueue(new CustomCallback<ApiResponse<JsonObject>>() {
                    @Override
                    protected void onSuccess(Call<ApiResponse<JsonObject>> call, Response<ApiResponse<JsonObject>> response) {
                        int quadrant = 0;
                        if (response != null && response.body() != null) {
                            try {
                                quadrant = response.body().getData().get("quadrant").getAsInt();
                            } catch (Exception e) {
                                //Ignore
                            }
                        }
                        PrefHelper.saveInt("prefs:company_quadrant", quadrant);
                    }

                    @Override
                    protected void onError(Call<ApiResponse<JsonObject>> call, Throwable t) {
                        PrefHelper.saveInt("prefs:company_quadrant", 0);
                    }
                });
    }

    /**
     * Failures are ignored and the stored settings are left as they were. A null data list is
     * passed straight to saveAll, and the failure it raises is logged like a database error.
     */
    private void fetchIntegrationSettings() {
        retrofitService.getCompanyController()
                .getIntegrationSettings()
                .enqueue(new CustomCallback<ApiResponse<List<IntegrationSettings>>>() {
                    @Override
                    protected void onSuccess(Call<ApiResponse<List<IntegrationSettings>>> call, Response<ApiResponse<List<IntegrationSettings>>> response) {
                        if (response != null && response.body() != null) {
                            List<IntegrationSettings> settings = response.body().getData();
                            try {
                                persistence.getIntegrationSettingsRepository().saveAll(persistence, settings);
                            } catch (Exception e) {
                                Dump.error("Database corrupt. Cannot store values: " + e.getMessage());
                            }
                        }
                    }

                    @Override
                    protected void onError(Call<ApiResponse<List<IntegrationSettings>>> call, Throwable t) {

                    }
                });
    }

    /**
     * Listener variant with no bus events. The follow-up requests are started before the prefs are
     * written, but their callbacks run later. Null data reports the error_data_fetch string
     * resolved from the context.
     */
    public void fetchBusinessSettings(final BaseObjectLoadListener<AdminBusinessResponse> listener) {
        retrofitService.getCompanyController()
                .getBusinessSettings()
                .enqueue(new CustomCallback<LegacyAPIResponse<AdminBusinessResponse>>() {
                    @Override
                    protected void onSuccess(Call<LegacyAPIResponse<AdminBusinessResponse>> call, Response<LegacyAPIResponse<AdminBusinessResponse>> response) {
                        final AdminBusinessResponse preference = response.body().getData();
                        if (preference != null) {
                            fetchCompanyQuadrant(preference.getCompanyId());
                            fetchIntegrationSettings();
                            PrefHelper.putBusinessPrefs(preference);
                            PrefHelper.putBoolean("prefs:push_notification_store_enabled", preference.getPrefMobilePush());
                            // Called on the callback's thread, after the prefs have been written.
                            listener.onEntityLoaded(preference);
                        } else {
                            listener.onError(mContext.getString(R.string.error_data_fetch));
                        }
                    }

                    @Override
                    protected void onError(Call<LegacyAPIResponse<AdminBusinessResponse>> call, Throwable t) {
                        listener.onError(t.getMessage());
                    }
                });
    }

    /**
     * Get employee specific settings when threshold settings override business settings
     * (e.g. time between shift)
     */
    public ShiftSettings getShiftSettingsCombined(Employee employee) {
        final AdminBusinessResponse response = PrefHelper.getBusinessPrefs();

        // Returns null when either the employee or the stored business prefs are missing, so
        // callers must handle null.
        if (employee != null && response != null) {
            ShiftSettings shiftSettings = new ShiftSettings();

            // Skipped entirely when the business disregards time between shifts, in which case
            // neither setter is called. An employee value of 0 falls back to the business minimum.
            // The count is in 15-minute units: business 4 with employee 0 gives 4 × 900 = 3600
            // seconds, and employee 2 gives 1800.
            if (!response.getDisregardTimeBetween()) {
                shiftSettings.setAllowConsecutive(true);
                long timeBetweenShift;
                if (employee.getTimeBetweenShifts() == 0) {
                    timeBetweenShift = response.getMinTimeBetweenShifts();
                } else {
                    timeBetweenShift = employee.getTimeBetweenShifts();
                }

                shiftSettings.setIntervalBetweenShifts(timeBetweenShift * INTERVAL);
            }

            // When overtime pickup is not allowed, daily and weekly caps are set and allowOvertime
            // is left unset; otherwise only allowOvertime is set to true and both caps stay unset.
            if (!response.getAllowPickupOvertime()) {
                long dailyWorkingMax;
                if (employee.getMaxDaily() == 0) {
                    dailyWorkingMax = response.getMaxDaily();
                } else {
                    dailyWorkingMax = employee.getMaxDaily();
                }

                shiftSettings.setDailyWorkingMax(dailyWorkingMax);

                long weeklyWorkingMax;
                // -1 and 0 both fall back to the business cap, so employee 0 with business 40
                // gives 40, and employee 30 gives 30. Any other value, including
                // UNLIMITED_MAX_WEEKLY_HOURS (-2), is kept as is.
                if (employee.getMaxWeekly() == -1 || employee.getMaxWeekly() == 0) {
                    weeklyWorkingMax = response.getMaxWeekly();
                } else {
                    weeklyWorkingMax = employee.getMaxWeekly();
                }

                shiftSettings.setWeeklyWorkingMax(weeklyWorkingMax);
            } else {
                shiftSettings.setAllowOvertime(true);
            }

            long maxDaysRow;
            // Only -1 falls back here: an employee value of 0 is kept as 0, unlike the daily cap,
            // where 0 means use the business value.
            if (employee.getMaxDaysRow() == -1) {
                maxDaysRow = response.getMaxDaysRow();
            } else {
                maxDaysRow = employee.getMaxDaysRow();
            }

            shiftSettings.setMaxDaysRow(maxDaysRow);

            return shiftSettings;
        }
        return null;
    }

    /**
     * A missing employee or an employee value of -1 defers to the business flag, which is false
     * when response is null. Otherwise only 1 gives true: an employee value of 0 returns false
     * even if the business auto-approves.
     */
    public static boolean isAutoApproveOpenShift(Employee employee, AdminBusinessResponse response) {
        if (employee == null || employee.getAutoApproveOpenShift() == -1) {
            return response != null && response.getOpenShiftAutoApproved();
        } else {
            return employee.getAutoApproveOpenShift() == 1;
        }
    }

    /**
     * Extends DataLoadedEvent, so Otto also delivers it to DataLoadedEvent subscribers. As an
     * inner class, each instance holds a reference to its PreferencesManager.
     */
    public class BusinessLoadedEvent extends DataLoadedEvent {
        private AdminBusinessResponse response;

        public BusinessLoadedEvent(AdminBusinessResponse response) {
            this.response = response;
        }

        public AdminBusinessResponse getResponse() {
            return response;
        }
    }
}
