package com.zensato.apps.humandroid.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.OfflineModeController;
import com.zensato.apps.humandroid.presenter.UserSyncPresenter;

/**
 * Base of the app's screens: injects the screen before it is created and sets a screen's own
 * toolbar as its action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Toolbar mToolbar;

    /**
     * Set by the screens' members injectors (BaseActivity_MembersInjector).
     */
    public LoginPresenter presenter;

    public TokenRegisterManager mTokenRegisterManager;

    /**
     * Set by the app component for every screen (BaseActivityInjector): the offline-mode dialog and
     * the session sync that the start and sign-in screens use.
     */
    public OfflineModeController offlineModeController;

    public UserSyncPresenter userSyncPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injected fields are read by the subclass right after super.onCreate, and by fragments
        // that super.onCreate restores.
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    /**
     * Each screen fills its injected fields here from the app component.
     */
    public void injectDependencies() {
    }

    /**
     * Makes the screen's toolbar its action bar, with the up arrow shown.
     */
    public void setupToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setUpToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    public void setToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    /**
     * True once the screen is closing or closed; callbacks that arrive then leave its views alone.
     */
    public boolean isFinishingOrDestroyed() {
        return isFinishing() || isDestroyed();
    }

    public boolean isActivityDestroyed() {
        return isFinishingOrDestroyed();
    }

    public boolean isActivityFinishing() {
        return isFinishingOrDestroyed();
    }

    public boolean isDestroyedOrFinishing() {
        return isFinishingOrDestroyed();
    }

    public boolean isActivityGone() {
        return isFinishingOrDestroyed();
    }

    public boolean isActivityInactive() {
        return isFinishingOrDestroyed();
    }

    public boolean isActivityClosed() {
        return isFinishingOrDestroyed();
    }

    public boolean isActivityClosing() {
        return isFinishingOrDestroyed();
    }

    public boolean isActivityInvalid() {
        return isFinishingOrDestroyed();
    }

    public boolean isActivityUnavailable() {
        return isFinishingOrDestroyed();
    }

    public boolean isUnavailable() {
        return isFinishingOrDestroyed();
    }

    /**
     * True when the view is gone or the screen is closing, so a late result must not touch it.
     */
    public boolean isFailActivity(@Nullable View view) {
        return view == null || isFinishingOrDestroyed();
    }

    public boolean canShowDialog() {
        return !isFinishingOrDestroyed();
    }
}
