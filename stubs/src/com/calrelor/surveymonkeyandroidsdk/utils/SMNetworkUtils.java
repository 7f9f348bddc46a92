// Stand-in for the survey SDK's network helper, missing beside the vendored
// com.calrelor.surveymonkeyandroidsdk classes: written from its caller (SurveyManager). Surveys
// are served under /survey/ of the app's one server setting (string resource server_root_url).
package com.calrelor.surveymonkeyandroidsdk.utils;

import android.app.Application;

import com.zensato.apps.humandroid.R;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

public class SMNetworkUtils {
    /** The survey's address: server root, "survey/", the survey id, then the params as a query. */
    public static String buildURL(String smId, JSONObject pipeParams) {
        StringBuilder url = new StringBuilder(serverRootUrl()).append("survey/").append(encode(smId));
        if (pipeParams != null && pipeParams.length() > 0) {
            char separator = '?';
            for (Iterator<String> keys = pipeParams.keys(); keys.hasNext(); ) {
                String key = keys.next();
                url.append(separator).append(encode(key)).append('=').append(encode(pipeParams.opt(key).toString()));
                separator = '&';
            }
        }
        return url.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SDK is handed no Context, so the setting is read through the running application. */
    private static String serverRootUrl() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getString(R.string.server_root_url);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application to read server_root_url from", e);
        }
    }
}
