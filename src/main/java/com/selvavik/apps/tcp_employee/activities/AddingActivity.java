/*
 * Shows one text input screen and hands the entered text back to the caller. newIntent packs a
 * title, text type, initial text, mandatory flag and MODE_TEXT into the launch intent. onCreate
 * reads them back, shows the title in a separate title view, and places a TextInputFragment built
 * from them in the fragment container. returnResult sends the text and its type back as the
 * activity result, then closes the screen through the same back path the home arrow uses.
 */
package com.selvavik.apps.tcp_employee.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selvavik.apps.tcp_employee.ResourceDrawables;
import com.selvavik.apps.tcp_employee.ResourceViewIds;
import com.selvavik.apps.tcp_employee.databinding.AppBarScreenBinding;
import com.selvavik.apps.tcp_employee.di.AppComponentHolder;
import com.selvavik.apps.tcp_employee.fragments.adding.TextInputFragment;

public class AddingActivity extends BaseActivity {

    /**
     * newIntent, onCreate and returnResult share these extra keys; the result intent reuses
     * EXTRA_TEXT and EXTRA_TEXT_TYPE for the caller to read.
     */
    public static final String EXTRA_OPEN_MODE = "extra:open_mode";
    public static final String EXTRA_TITLE = "extra:title";
    public static final String EXTRA_TEXT_TYPE = "extra:text_type";
    public static final String EXTRA_TEXT = "extra:text";
    public static final String EXTRA_MANDATORY_TEXT = "extra:mandatory_text";
    /**
     * onCreate handles only this open mode; any other value, including the -1 read when the extra
     * is absent, takes the default branch.
     */
    public static final int MODE_TEXT = 1;

    public AppBarScreenBinding binding;

    @NonNull
    public static Intent newIntent(final Context context, final String title, final int textType,
                                   final String text, final boolean mandatoryText) {

        final Intent intent = new Intent(context, AddingActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TEXT_TYPE, textType);
        intent.putExtra(EXTRA_TEXT, text);
        intent.putExtra(EXTRA_OPEN_MODE, MODE_TEXT);
        intent.putExtra(EXTRA_MANDATORY_TEXT, mandatoryText);
        return intent;
    }

    @Override
    public void injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity with its exit transition instead of popping the back-stack
        // entry committed in onCreate, so one press closes the screen.
        finishAfterTransition();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AppBarScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final Intent intent = getIntent();
        final int openMode = intent.getIntExtra(EXTRA_OPEN_MODE, -1);

        String title = intent.getStringExtra(EXTRA_TITLE);

        // The toolbar title is blanked so the title text appears only once, in binding.title.
        binding.toolbar.setTitle("");
        binding.title.setText(title);

        final Fragment fragment;
        switch (openMode) {
            case MODE_TEXT:
                // A missing type reaches the fragment as -1, and a missing mandatory flag as
                // false.
                final int textType = intent.getIntExtra(EXTRA_TEXT_TYPE, -1);
                final String text = intent.getStringExtra(EXTRA_TEXT);
                final boolean mandatoryText = intent.getBooleanExtra(EXTRA_MANDATORY_TEXT, false);
                fragment = TextInputFragment.newInstance(text, textType, mandatoryText);
                break;
            default:
                fragment = null;
        }

        // The toolbar must be installed first, or getSupportActionBar may return null and the up
        // indicator is skipped.
        setSupportActionBar(binding.toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(ResourceDrawables.homeAsUpIndicator);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(ResourceViewIds.fragmentContainer, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * setResult must run before onBackPressed finishes the activity, so the caller receives
     * resultCode together with the text and its type.
     */
    public void returnResult(final int textType, final String text, final int resultCode) {

        final Intent intent = new Intent();
        intent.putExtra(EXTRA_OPEN_MODE, MODE_TEXT);
        intent.putExtra(EXTRA_TEXT, text);
        intent.putExtra(EXTRA_TEXT_TYPE, textType);

        setResult(resultCode, intent);
        onBackPressed();
    }

}
