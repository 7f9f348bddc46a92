// Stand-in for the survey SDK's feedback screen, missing beside the vendored
// com.calrelor.surveymonkeyandroidsdk classes: written from its caller (SurveyManager). It shows
// the survey page in a WebView: the html already fetched when there is one, else the page loaded
// from its url. Once the survey form has been sent (a second page loaded) it answers RESULT_OK;
// left before that, RESULT_CANCELED.
package com.calrelor.surveymonkeyandroidsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SMFeedbackActivity extends Activity {
    private static final String EXTRA_URL = "sm_url";
    private static final String EXTRA_HTML = "sm_html";

    private int pagesLoaded;

    public static void startActivityForResult(int requestCode, String url, String html, Activity activity) {
        Intent intent = new Intent(activity, SMFeedbackActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_HTML, html);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (++pagesLoaded > 1) setResult(RESULT_OK);
            }
        });
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        String html = getIntent().getStringExtra(EXTRA_HTML);
        if (html != null) {
            webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(url);
        }
    }
}
