/*
 * Runs the SAML sign-in inside a WebView. onCreate builds the company URL from the
 * extra_login_domain extra through UserSyncPresenter and loads its includes/saml/ path.
 * SamlWebViewClient checks every finished page; when one on the company host carries token and
 * userid query values, it saves the token to AppPrefs, shows a progress dialog and asks the
 * presenter to load that employee. The presenter answers through EmployeeCallback: success opens
 * BottomNavigationMainActivity, failure shows a toast. progressDialog is shared by the client and
 * both callbacks, which dismiss it and set it to null.
 */
package com.zensato.apps.humandroid.activity.sso;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.AttrIds;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity;
import com.zensato.apps.humandroid.analytics.PerformanceTracker;
import com.zensato.apps.humandroid.databinding.WebViewBinding;
import com.zensato.apps.humandroid.presenter.UserSyncPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.selvavik.apps.common.content.AppError;

public class SSOLoginActivity extends BaseActivity implements UserSyncPresenter.EmployeeCallback {

    public UserSyncPresenter presenter;

    public PerformanceTracker analytics;

    public ProgressDialog progressDialog;
    public WebViewBinding binding;

    /**
     * Set once in onCreate; isCompanyUrl compares page hosts against it and answers false while it
     * is null.
     */
    private String companyUrl;

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().injectSSOLoginActivity(this);
    }

    /**
     * Callback for UserSyncPresenter
     */
    @Override
    public void onEmployeeUpdated(Employee employee) {
        // Presenter callbacks can arrive after the activity has begun finishing; nothing is done
        // then.
        if (isActivityFinishing()) {
            return;
        }

        // Setting the field to null afterwards records that no dialog is open, so a later page
        // match does not dismiss the same dialog again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        Intent intent = new Intent(this, BottomNavigationMainActivity.class);
        startActivity(intent);
        // The same transition resource is passed for both the enter and the exit animation.
        overridePendingTransition(AttrIds.screen_transition, AttrIds.screen_transition);
        finish();
    }

    @Override
    public void onUpdateFailed(AppError error) {
        if (isActivityFinishing()) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // A toast is shown; the user stays on the WebView page.
        Toast.makeText(this, getString(ResourceIds.sso_login_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the flow for the domain screen instead of stepping back through the
        // WebView's history.
        Intent intent = new Intent(this, SSODomainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WebSettings settings = binding.webViewRoot.getSettings();
        // JavaScript and DOM storage are enabled for the pages loaded in the flow, and the user
        // agent is replaced by the fixed string "android".
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString("android");
        settings.setDomStorageEnabled(true);

        // Constructing the client clears all cookies, so this happens before the first page loads.
        binding.webViewRoot.setWebViewClient(new SamlWebViewClient());

        String domain = getIntent().getStringExtra("extra_login_domain");

        companyUrl = String.valueOf(presenter.buildCompanyUrl(domain));

        StringBuffer bfLoad = new StringBuffer();
        bfLoad.append(companyUrl).append("includes/saml/");
        binding.webViewRoot.loadUrl(bfLoad.toString());
    }

    private boolean isCompanyUrl(String url) {
        if (companyUrl == null || url == null) {
            return false;
        }
        String companyHost = Uri.parse(companyUrl).getHost();
        String urlHost = Uri.parse(url).getHost();
        return companyHost != null && companyHost.equalsIgnoreCase(urlHost);
    }

    /**
     * Reads the raw encoded query, so the value comes back still percent-encoded and only the
     * first pair whose text starts with key and "=" counts; for "?a=1&token=ab12" key "token"
     * gives "ab12", while "mytoken=1" never matches.
     */
    private static String queryValue(String url, String key) {
        String query = Uri.parse(url).getEncodedQuery();
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return null;
    }

    public class SamlWebViewClient extends WebViewClient {
        public SamlWebViewClient() {
            CookieManager manager = CookieManager.getInstance();
            // Each new client wipes every stored cookie, so a sign-in starts without an earlier
            // session.
            manager.removeAllCookie();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Pages that finish after the activity has begun finishing are ignored.
            if (isActivityFinishing()) {
                return;
            }

            // The SAML flow ends on a URL carrying the account token and user id
            if (url.contains("token") && url.contains("userid") && isCompanyUrl(url)) {
                // The contains checks accept the words anywhere in the URL; isCompanyUrl is what
                // limits a match to pages on the company host.
                analytics.beginLaunch("launch_login_SSO");

                // The token is the value of the "token" query parameter; for
                // "?token=ab12&userid=42" this saves "ab12".
                AppPrefs.saveString(
                    "prefs:account_token",
                    queryValue(url, "token"));

                // The value of the "userid" query parameter is parsed as a long;
                // "userid=42" gives 42.
                long userId = Long.parseLong(queryValue(url, "userid"));

                // The condition can match on more than one finished page, so any earlier dialog is
                // closed before a new one replaces it.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = DateViewUtils.createProgressDialog(
                    SSOLoginActivity.this,
                    getString(ResourceIds.progress_message));
                progressDialog.show();

                // The result comes back to this activity through onEmployeeUpdated or
                // onUpdateFailed.
                presenter.loadEmployee(userId, SSOLoginActivity.this);
            }
        }
    }
}
