// Stand-in for the survey SDK's network helper, missing beside the vendored
// com.calrelor.surveymonkeyandroidsdk classes: written from its caller (SurveyManager). Surveys
// are served under /survey/ of the app's one server setting (string resource server_root_url).
package com.calrelor.surveymonkeyandroidsdk.utils;

import android.app.Application;
import android.net.Uri;

import com.zensato.apps.humandroid.R;

import org.json.JSONObject;

import java.util.Iterator;

public class SMNetworkUtils {
    /** The survey's address: server root, "survey/", the survey id, then the params as a query. */
    public static String buildURL(String smId, JSONObject pipeParams) {
        Uri.Builder url = Uri.parse(serverRootUrl()).buildUpon().appendPath("survey").appendPath(smId);
        if (pipeParams != null) {
            for (Iterator<String> keys = pipeParams.keys(); keys.hasNext(); ) {
                String key = keys.next();
                url.appendQueryParameter(key, String.valueOf(pipeParams.opt(key)));
            }
        }
        return url.build().toString();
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
