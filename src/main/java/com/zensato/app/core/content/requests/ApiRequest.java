/*
 * Wraps a RequestData in an envelope that holds an API key, the stored account token and the
 * output format "json", then serializes the envelope with the GsonProvider Gson into one JSON
 * string. generateRequest always uses RetrofitService.OLD_KEY as the key, while
 * generateRequestDataString takes the key from its caller. Both methods read the token from
 * AppPrefs under prefs:account_token on every call, so a token saved later is used by the next
 * request built.
 */
package com.zensato.app.core.content.requests;

import com.google.gson.Gson;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.util.AppPrefs;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.selvavik.apps.common.content.GsonProvider;

@Instrumented
public class ApiRequest {

    // Accepted request fields
    public static final String DATA_FIELD = "data";

    // Request methods
    public static final String GET_METHOD = "GET";
    /**
     * Not a request method: the constructor stores this as output, so every envelope asks for
     * JSON.
     */
    public static final String JSON_OUTPUT = "json";
    public static final String CREATE_METHOD = "CREATE";
    public static final String UPDATE_METHOD = "UPDATE";
    public static final String DELETE_METHOD = "DELETE";

    private String key;
    private RequestData request;
    private String token;
    private String output;

    public ApiRequest(String key, String token, RequestData request) {
        this.key = key;
        this.token = token;
        this.output = ApiRequest.JSON_OUTPUT;
        this.request = request;
    }

    public static <T extends RequestData> String generateRequest(T aRequest) {
        Gson gson = GsonProvider.getInstance().getGson();
        String token = AppPrefs.getString("prefs:account_token");

        ApiRequest request = new ApiRequest(RetrofitService.OLD_KEY, token, aRequest);

       return gson== null? gson.toJson(request):GsonInstrumentation.toJson(gson, request);
    }

    /**
     * Differs from generateRequest only in the API key, which the caller supplies here.
     */
    public static <T extends RequestData> String generateRequestDataString(String apiKey, T data) {
        Gson gson = GsonProvider.getInstance().getGson();
        String token = AppPrefs.getString("prefs:account_token");

        ApiRequest request = new ApiRequest(apiKey, token, data);

        return gson== null? gson.toJson(request):GsonInstrumentation.toJson(gson,request);
    }
}
