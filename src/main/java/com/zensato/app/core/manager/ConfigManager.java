/*
 * Requests the API configuration and, whatever the outcome, posts one DataLoadedEvent on the bus
 * from the main thread. A failure is logged and reported as loaded, not as a DataErrorEvent.
 * Because of this, a waiting counter such as BootstrapManager's always moves on, and a config
 * failure never aborts a run.
 */
package com.zensato.app.core.manager;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.DataLoadedEvent;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.ApiConfigResponse;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.model.Color;
import com.squareup.otto.Bus;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ConfigManager {

    private RetrofitService mRetrofitService;
    private DatabaseManager mPersistence;
    private Bus mBus;

    public ConfigManager(RetrofitService retrofitService,
                         DatabaseManager appPersistence) {
        this.mRetrofitService = retrofitService;
        this.mPersistence = appPersistence;
        mBus = BusProvider.getEventBus();
    }

    public void getApiConfig() {
        // The GET verb and resource name are turned into the request string by ApiRequest together
        // with RetrofitService.OLD_KEY.
        RequestData requestData = new RequestData("GET", "api.config");
        String request = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);
        mRetrofitService.getvOneController().getApiConfig(request).enqueue(new CustomCallback<ApiResponse<ApiConfigResponse>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<ApiConfigResponse>> call, Response<ApiResponse<ApiConfigResponse>> response) {
                if (response.body().getData() != null) {
                    // Each color entry maps an id to a list of strings, and only the first string
                    // is read. A list with no elements would make get(0) throw before the event
                    // below is posted.
                    for (Map.Entry<Long, List<String>> entry : response.body().getData().getColorMap().entrySet()) {
                        List<String> colorData = entry.getValue();
                        Color c = new Color(entry.getKey(), colorData.get(0));
                    }
                }
                // Posting through a main-looper Handler delivers the event to subscribers on the
                // main thread, whatever thread this callback runs on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mBus.post(new DataLoadedEvent());
                    }
                });
            }

            @Override
            protected void onError(Call<ApiResponse<ApiConfigResponse>> call, Throwable e) {
                Dump.error(e.getMessage());

                // Same event as on success, so the caller's count of pending replies still drops
                // by one.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mBus.post(new DataLoadedEvent());
                    }
                });
            }
        });
    }
}
