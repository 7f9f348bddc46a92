package com.zensato.apps.humandroid.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's fragments: injects the fragment when it attaches to its screen and tells
 * late callbacks whether the fragment and its views can still be touched.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host screen while the fragment is attached, null otherwise.
     */
    protected AppCompatActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) getActivity();
        injectDependencies();
        injectFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Fragments fill their injected fields here (or in injectFragment) from the app component.
     */
    public void injectDependencies() {
        inject();
    }

    public void inject() {
    }

    protected void injectFragment() {
    }

    /**
     * Closes the progress dialog a fragment shows while it waits for a result; fragments that
     * show one override this.
     */
    public void dismissDialog() {
    }

    /**
     * The fragment's view binding while its view exists.
     */
    public @Nullable ViewBinding getViewBinding() {
        return null;
    }

    /**
     * The view that holds the fragment's content, when the fragment names one.
     */
    public @Nullable View getContentRoot() {
        return null;
    }

    public @Nullable View getRootView() {
        return getContentRoot();
    }

    /**
     * True when the fragment has left its screen or no longer has its views, so a late result
     * must not touch them.
     */
    public boolean isFragmentGone() {
        return activity == null || !isAdded() || isDetached() || isRemoving() || getView() == null
                || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * True when the given view is gone or the fragment is, see isFragmentGone.
     */
    public boolean failActivity(@Nullable View view) {
        return view == null || isFragmentGone();
    }

    public boolean isFragmentUnavailable() {
        return isFragmentGone();
    }

    public boolean isDetachedFromHost() {
        return isFragmentGone();
    }

    public boolean isFragmentInvalid() {
        return isFragmentGone();
    }

    public boolean isDetachedSafe() {
        return isFragmentGone();
    }

    public boolean isFragmentInactive() {
        return isFragmentGone();
    }

    public boolean isFragmentNotAdded() {
        return isFragmentGone();
    }

    public boolean isInvalid() {
        return isFragmentGone();
    }

    public boolean isNotActive() {
        return isFragmentGone();
    }

    public boolean isNotAvailable() {
        return isFragmentGone();
    }

    public boolean isViewUnavailable() {
        return isFragmentGone();
    }

    public boolean isViewGone() {
        return isFragmentGone();
    }

    public boolean isViewDestroyed() {
        return isFragmentGone();
    }

    public boolean requireActiveHost() {
        return isFragmentGone();
    }

    /**
     * Guard for late callbacks: true while the view is not ready to be updated.
     */
    public boolean isViewReady() {
        return isFragmentGone();
    }
}
