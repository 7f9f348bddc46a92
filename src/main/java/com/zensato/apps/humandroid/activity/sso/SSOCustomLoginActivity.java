/*
 * Shows the custom SSO login layout drawn edge to edge and keeps the domain string from the
 * launching intent, exposed through getDomain. Pressing back opens the domain-entry screen again
 * and closes this one.
 */
package com.zensato.apps.humandroid.activity.sso;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.databinding.ActivitySsoCustomLoginBinding;

public class SSOCustomLoginActivity extends BaseActivity {

    public ActivitySsoCustomLoginBinding binding;

    // Domain passed in with the launching intent
    public String domain;

    @Override
    public void injectDependencies() { }

    @Override
    public void onBackPressed() {
        // A new domain screen is started and this one finished, instead of returning to whatever
        // is below it on the back stack.
        Intent intent = new Intent(this, SSODomainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen bounds, so content draws
        // under the system bars.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        binding = ActivitySsoCustomLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // domain stays null when there is no intent or the extra is absent.
        if(getIntent() != null)
            domain = getIntent().getStringExtra("extra:domain");
    }

    public String getDomain() {
        return domain;
    }
}
