/*
 * Asks the user for a company domain, enabling Continue only while the trimmed input is non-empty.
 * A Continue tap disables the button, passes the trimmed domain to UserSyncPresenter.notifyDone,
 * and once its callback fires starts SSOLoginActivity with the domain as the extra_login_domain
 * extra, then finishes. Both back and the toolbar up arrow return to LoginActivity. The presenter
 * field is filled by injectDependencies through the application component.
 */
package com.zensato.apps.humandroid.activity.sso;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.activity.login.LoginActivity;
import com.zensato.apps.humandroid.databinding.EditFormBinding;
import com.zensato.apps.humandroid.presenter.UserSyncPresenter;
import com.selvavik.apps.common.extensions.ViewExtensionsKt;

public class SSODomainActivity extends BaseActivity {

    public UserSyncPresenter presenter;

    public EditFormBinding binding;

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().injectSSODomainActivity(this);
    }

    /**
     * Finishing after the start keeps this screen off the back stack.
     */
    private void navigateToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        navigateToLogin();
    }

    /**
     * Disabling first blocks repeat taps while notifyDone is pending; nothing here enables the
     * button again, so only a later text edit turns it back on.
     */
    public View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            disableContinueButton();
            binding.inputField.clearFocus();
            // Surrounding spaces are dropped: "  shop  " is sent as "shop".
            final String domain = binding.inputField.getText().toString().trim();
            presenter.notifyDone(domain, new UserSyncPresenter.DoneCallback() {
                @Override
                public void onDone() {
                    // onDone may arrive after the activity has begun finishing; the next screen is
                    // not started then.
                    if (isActivityFinishing())
                        return;

                    Intent intent = new Intent(SSODomainActivity.this, SSOLoginActivity.class);
                    // SSOLoginActivity reads this key in onCreate to build its company URL.
                    intent.putExtra("extra_login_domain", domain);
                    startActivity(intent);
                    finish();

                }
            });

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(StyleIds.ic_home_up);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The field starts empty, and the watcher only reacts to later edits, so the button must
        // begin disabled here.
        disableContinueButton();

        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Whitespace-only input counts as empty: "   " trims to "" and keeps the button
                // disabled.
                if (TextUtils.isEmpty(charSequence.toString().trim())) {
                    disableContinueButton();
                } else
                    ViewExtensionsKt.enableButton(binding.submitButton);
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        binding.submitButton.setOnClickListener(continueClickListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled on the action bar above.
        if (item.getItemId() == android.R.id.home) {
            navigateToLogin();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared by onCreate, the text watcher and the click listener.
     */
    public final void disableContinueButton() {
        ViewExtensionsKt.disableButton(binding.submitButton);
    }

}
